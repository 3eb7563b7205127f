/*
 * Looks up a supplier by id on the calling dispatcher, then switches to the main thread to fill
 * the dialog's text field and its stored name and id.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.dialog

import id.dalvavik.android.common.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DialogFilterLaporanInOut.loadPemasok(idPemasok: String) {
    val pemasok = AppDatabase.getInstance()
        .masterDao()
        .getMasterPemasok(idPemasok) ?: return

    withContext(Dispatchers.Main) {
        et1.setText(pemasok.namapemasok)
        namaPelangganPemasok = pemasok.namapemasok
        cariid = pemasok.idpemasok
    }
}
