/*
 * Loads the selected outlet's tiered price categories from the local database and puts a
 * standard-price entry first. It marks the entry whose id equals selectedKategoriId and publishes
 * the list through LiveData. The load starts once, from init, when the view model is created.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import id.dalvavik.android.common.MasterHargaBertingkat
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HargaBertingkatDialogVM : ViewModel() {

    val listHargaBertingkatLiveData = MutableLiveData<List<MasterHargaBertingkat>>()

    /**
     * -1 marks no selection. Because the load runs from init, a change made later shows only when
     * loadFromDb runs again.
     */
    var selectedKategoriId = -1

    init {
        viewModelScope.launch {
            loadFromDb()
        }
    }

    suspend fun loadFromDb() {
        withContext(Dispatchers.Default) {
            // The standard price entry always comes first, ahead of the outlet's tiered price categories
            val listHargaBertingkat: MutableList<MasterHargaBertingkat> = mutableListOf(
                MasterHargaBertingkat(0.0, 0, 0, "", "Harga standar", 1)
            )
            // Util.selectedOutletId is read at load time, so the list belongs to whichever outlet
            // is selected then.
            val listFromDb = AppDatabase.getInstance().masterDao().getListKategoriHargaBertingkat(Util.selectedOutletId)
            listHargaBertingkat.addAll(listFromDb)

            listHargaBertingkat.forEach {
                it.selected = it.idKategoriHargaBertingkat == selectedKategoriId
            }

            // postValue is used because this block runs on a background dispatcher, not the main
            // thread.
            listHargaBertingkatLiveData.postValue(listHargaBertingkat)
        }
    }

}
