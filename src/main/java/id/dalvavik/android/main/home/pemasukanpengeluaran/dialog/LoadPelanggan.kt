/*
 * Looks up a customer by id on the calling dispatcher, then switches to the main thread to fill
 * the dialog's text field and its stored name and id.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.dialog

import id.dalvavik.android.common.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DialogFilterLaporanInOut.loadPelanggan(idPelanggan: String) {
    val pelanggan = AppDatabase.getInstance()
        .masterDao()
        .getMasterPelanggan(idPelanggan) ?: return
    withContext(Dispatchers.Main) {
        et1.setText(pelanggan.namapelanggan)
        namaPelangganPemasok = pelanggan.namapelanggan
        cariid = pelanggan.idpelanggan
    }
}
