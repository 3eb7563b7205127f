package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.alert
import id.dalvavik.android.main.home.penjualan.kasir.CartUi

/**
 * Defers showing the above-maximum dialog until invoked; the arguments go unchanged to
 * MaximumSalesMessage.
 */
internal class MaximumSalesAlert(
    private val activity: BasePenjualanActivity,
    private val cartUi: CartUi,
    private val subTotalMax: Double,
    private val subTotalActual: Double,
    private val diskonProduk: Double,
    private val namaDiskon: String,
    private val diskonTambahan: Double,
    private val namaDiskonTambahan: String
) : () -> Unit {
    override fun invoke() {
        activity.alert(MaximumSalesMessage(cartUi,
            subTotalMax,
            subTotalActual,
            diskonProduk,
            namaDiskon,
            diskonTambahan,
            namaDiskonTambahan))
    }
}
