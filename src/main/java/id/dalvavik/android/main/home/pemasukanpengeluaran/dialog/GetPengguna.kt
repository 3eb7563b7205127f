/*
 * Fetches one user record by id, passed to the DAO as a string; null if none.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.dialog

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPengguna

fun getPengguna(idPengguna: Int): MasterPengguna? {
    return AppDatabase.getInstance().penggunaDao().getPengguna(idPengguna.toString())
}
