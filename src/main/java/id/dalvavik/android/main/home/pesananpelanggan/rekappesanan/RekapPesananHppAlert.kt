/*
 * Extends the order-recap fragment with a suspending call that raises a dialog warning that a sale
 * is priced below HPP. The dialog's content comes entirely from RekapPesananHppAlertBuilder, which
 * is passed to alert.
 */
package id.dalvavik.android.main.home.pesananpelanggan.rekappesanan

import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.MasterProduk
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.main.home.penjualan.kasir.Cart
import kotlin.jvm.internal.Ref

suspend fun RekapPesananFragment.showHppAlert(
        masterProduk: MasterProduk,
        masterProdukDetail: MasterProdukDetail,

        cart: Cart,
        subTotalActual: Double,
        diskonProduk: Double,
        namaDiskon: String,
        diskonTambahan: Double,
        namaDiskonTambahan: Ref.ObjectRef<String?>
) {
    // Arguments pass through unchanged and in order. namaDiskonTambahan stays the same Ref object,
    // so its element is read when the builder's invoke runs, not here.
    alert(RekapPesananHppAlertBuilder(masterProduk, masterProdukDetail, cart, subTotalActual, diskonProduk, namaDiskon, diskonTambahan, namaDiskonTambahan))
}
