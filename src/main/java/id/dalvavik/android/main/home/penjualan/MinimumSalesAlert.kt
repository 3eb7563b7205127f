package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.alert
import id.dalvavik.android.main.home.penjualan.kasir.CartUi

/**
 * Defers showing the below-minimum dialog until invoked; the arguments go unchanged to
 * MinimumSalesMessage.
 */
internal class MinimumSalesAlert(
    private val activity: BasePenjualanActivity,
    private val cartUi: CartUi,
    private val subTotalMin: Double,
    private val subTotalActual: Double,
    private val diskonProduk: Double,
    private val namaDiskon: String,
    private val diskonTambahan: Double,
    private val namaDiskonTambahan: String
) : () -> Unit {
    override fun invoke() {
        activity.alert(
            MinimumSalesMessage(
                cartUi,
                subTotalMin,
                subTotalActual,
                diskonProduk,
                namaDiskon,
                diskonTambahan,
                namaDiskonTambahan
            )
        )
    }
}
