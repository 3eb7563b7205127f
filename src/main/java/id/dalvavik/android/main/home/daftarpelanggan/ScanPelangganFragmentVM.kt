package id.dalvavik.android.main.home.daftarpelanggan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.model.UiState
import kotlin.concurrent.thread

class ScanPelangganFragmentVM : ViewModel() {

    /**
     * The fragment reads state 1 as loading and state 2 as finished.
     */
    val queryingPelangganLiveData = MutableLiveData<UiState>()

    fun queryPelanggan(id: String) {
        queryingPelangganLiveData.value = UiState(UiState.STATE_LOADING)
        // The scanned code is the customer's id; the read runs on a worker thread, so the result is posted.
        thread {
            val pelanggan = AppDatabase.getInstance().masterDao().getMasterPelanggan(id)
            queryingPelangganLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, success = pelanggan != null).apply { obj = pelanggan })
        }
    }
}
