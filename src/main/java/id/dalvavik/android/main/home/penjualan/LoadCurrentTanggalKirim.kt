/*
 * Looks up the ongkir record for rekapUi.id. If a record exists, the function sets
 * tanggalKirimLoaded and writes its tanggalkirim into tvTanggalKirim on the main thread. When
 * there is no record, nothing changes, and the lookup runs on the caller's dispatcher.
 */
package id.dalvavik.android.main.home.penjualan

import android.widget.TextView

import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadCurrentTanggalKirim(rekapUi: RekapUi, dialog: KonfirmasiPesananDialog) {
    val ongkirEntity = AppDatabase.getInstance().ongkirDao().getOngkirByIdrekap(rekapUi.id)
    if (ongkirEntity != null) {
        dialog.tanggalKirimLoaded = true

        withContext(Dispatchers.Main) {
            val v = dialog.rootView
            v.findViewById<TextView>(R.id.tvTanggalKirim).text = ongkirEntity.tanggalkirim
        }
    }
}
