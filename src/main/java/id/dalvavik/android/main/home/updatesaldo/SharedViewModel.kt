/*
 * Shares menu, report-filter and outlet state between screens, and keeps outletListLiveData set to
 * the outlets assigned to the logged-in user. Two database sources, outlets and users, are
 * observed forever from construction. A change in either one reruns the same filter, which posts a
 * list only when both sources have values and an auth record exists. onCleared removes both
 * observers so that the database LiveData stops calling into this ViewModel.
 */
package id.dalvavik.android.main.home.updatesaldo

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.OutletSimpleEntity
import id.dalvavik.android.main.home.pengguna.PenggunaUi
import id.dalvavik.android.main.home.updatesaldo.laporankasbank.FilterReportKasBank

import kotlinx.coroutines.launch

class SharedViewModel (application: Application) : AndroidViewModel(application) {

    var disableClickMenu = MutableLiveData<Boolean>()
    var filterReportLiveData : MutableLiveData<FilterReportKasBank> = MutableLiveData()

    val outletListLiveData = MutableLiveData<List<OutletSimpleEntity>>()
    private val dbOutletListLiveData = AppDatabase.getInstance().outletDao().getOutletSimpleListLiveData()
    /**
     * Both observers run the same update, so the list follows outlet edits and changes to the
     * user's assignments alike.
     */
    private val dbOutletListObserver = Observer<List<OutletSimpleEntity>> {
        updateOutletList()
    }
    private val penggunaListLiveData = AppDatabase.getInstance().penggunaDao().getPenggunaListLiveData()
    private val penggunaListObserver = Observer<List<PenggunaUi>> {
        updateOutletList()
    }
    init {
        dbOutletListLiveData.observeForever(dbOutletListObserver)
        // The user source may be null; in that case updateOutletList returns early and no filtered
        // list is ever posted.
        penggunaListLiveData?.observeForever(penggunaListObserver)
    }

    // Keeps only the outlets assigned to the logged-in user
    private fun updateOutletList() {
        viewModelScope.launch {
            val dbOutletList = dbOutletListLiveData.value
            if (dbOutletList!=null) {
                val penggunaList = penggunaListLiveData?.value
                if (penggunaList!=null) {
                    val auth = Util.getAuth()
                    if (auth!=null) {
                        // The numeric user id is turned into text to match auth.idpengguna; if no
                        // user matches, nothing is posted and the previous list stays.
                        val currePengguna = penggunaList.find { it.idpengguna.toString()==auth.idpengguna }
                        currePengguna?.apply {
                            // An outlet is kept when its IDOUTLET, converted to Int, is in
                            // daftaroutlet; for example, daftaroutlet [3, 7] keeps outlets 3 and 7
                            // and drops outlet 5.
                            val outletList = dbOutletList.filter { daftaroutlet.contains(it.IDOUTLET.toInt()) }
                            outletListLiveData.postValue(outletList)
                        }
                    }
                }
            }
        }
    }

    override fun onCleared() {
        dbOutletListLiveData.removeObserver(dbOutletListObserver)
        penggunaListLiveData?.removeObserver(penggunaListObserver)
        super.onCleared()
    }

}
