/*
 * Fetches the customer master record matching the recap's idPelanggan from the app database's
 * master DAO; the result may be null.
 */
package id.dalvavik.android.main.home.printer

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi

suspend fun loadPelanggan(rekap: RekapUi): MasterPelanggan? {
    return AppDatabase.getInstance().masterDao().getMasterPelanggan(rekap.idPelanggan)
}
