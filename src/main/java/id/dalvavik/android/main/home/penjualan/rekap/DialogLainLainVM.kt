/*
 * Gives the discount dialog LiveData of a recap and of its OngkirEntity from AppDatabase. It keeps
 * the last loaded recap in rekapUi and writes the two discount percentages back into it.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.penjualan.ongkir.OngkirEntity
import kotlin.concurrent.thread

class DialogLainLainVM : ViewModel() {
    var rekapUi: RekapUi? = null

    fun getRekapLiveData(idRekap: Long): LiveData<RekapUi> {
        return AppDatabase.getInstance().rekapDao().getRekapLiveDataById(idRekap)
    }

    fun getOngkirLiveData(idRekap: Long): LiveData<OngkirEntity?> {
        return AppDatabase.getInstance().ongkirDao().getOngkirLiveDataByIdrekap(idRekap)
    }

    /**
     * Does nothing until a recap has loaded. Otherwise it changes the held object itself on a new
     * thread and then passes it to the DAO's update.
     */
    fun saveDiskon(disk1: Double, disk2: Double) {
        rekapUi?.let { rekap ->
            thread {
                rekap.diskonTransaksi1Persen = disk1
                rekap.diskonTransaksi2Persen = disk2
                AppDatabase.getInstance().rekapDao().update(rekap)
            }
        }
    }
}
