/*
 * Shows an alert from the order-recap fragment about a sale below the product minimum, passing
 * every argument unchanged to ProductMinimumSalesAlert. Unlike showHppAlert it also takes
 * subTotalMin, and it passes namaDiskonTambahan as the shared Ref itself.
 */
package id.dalvavik.android.main.home.pesananpelanggan.rekappesanan

import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.MasterProduk
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.main.home.penjualan.kasir.Cart
import kotlin.jvm.internal.Ref

suspend fun RekapPesananFragment.showHppMinAlert(
        masterProduk: MasterProduk,
        masterProdukDetail: MasterProdukDetail,
        cart: Cart,
        subTotalMin: Double,
        subTotalActual: Double,
        diskonProduk: Double,
        namaDiskon: String,
        diskonTambahan: Double,
        namaDiskonTambahan: Ref.ObjectRef<String?>
) {
    alert(ProductMinimumSalesAlert(masterProduk, masterProdukDetail, cart, subTotalMin, subTotalActual, diskonProduk, namaDiskon, diskonTambahan, namaDiskonTambahan))
}
