package id.dalvavik.android.main.home.daftarpelanggan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.dalvavik.android.common.model.UiState

class ScanPelangganFragmentVM : ViewModel() {

    /**
     * The fragment reads state 1 as loading and state 2 as finished.
     */
    val queryingPelangganLiveData = MutableLiveData<UiState>()

    fun queryPelanggan(id: String) {
    }
}
