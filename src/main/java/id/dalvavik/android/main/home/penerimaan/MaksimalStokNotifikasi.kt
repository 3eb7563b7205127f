/*
 * Builds a maximum-stock notification for one product variant and passes it to SaveNotifWorker to
 * be saved. The message gives the product, the stock amount and the configured maximum, each in
 * the product's unit looked up from the local database.
 */
package id.dalvavik.android.main.home.penerimaan

import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterProduk
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.fcm.SaveNotifWorker
import id.dalvavik.android.main.notifications.NotifikasiEntity

class MaksimalStokNotifikasi(
    private val produk: MasterProduk,
    private val detail: MasterProdukDetail,
    private val jumlah: Double
) {

    operator fun invoke() {
        val notif = NotifikasiEntity()
        var namaproduk = produk.namaproduk

        // The second variant is added only when the first is present, so Kaos with Merah and XL
        // gives Kaos|Merah|XL.
        if (detail.varian1.isNotEmpty()) {
            namaproduk += "|" + detail.varian1
            if (detail.varian2.isNotEmpty()) {
                namaproduk += "|" + detail.varian2
            }
        }

        notif.id = System.currentTimeMillis()
        notif.type = 5
        notif.title = "Maksimal Stok"
        // If no unit is found, satuan is null and both templates print null in its place.
        val satuan = AppDatabase.getInstance().masterDao()
            .getMasterSatuanProduk(produk.idsatuanproduk)

        notif.message =
            "Stok $namaproduk : ${Util.trimZeroDecimal(jumlah)} ${satuan?.namasatuanproduk}. " +
                    "Maksimal stok adalah ${detail.notifikasiMaksimalStok} ${satuan?.namasatuanproduk}"
        notif.idKlien = (Util.getAuth()?.idklien).toString()

        SaveNotifWorker.saveNotif(notif, true)
    }
}
