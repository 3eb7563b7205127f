package id.dalvavik.android.main.home.updatesaldo.segmen.pembuattransaksi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.pengguna.PenggunaUi
import kotlin.concurrent.thread

class PembuatTransaksiVM: ViewModel() {

    /**
     * Both setters rerun the query, so changing either reloads the list.
     */
    var idOutlet: String = "0"
        set(value) {
            field = value
            getPembuat()
        }
    var filter: String = ""
        set(value) {
            field = value
            getPembuat()
        }
    val list = MutableLiveData<List<PenggunaUi>>()
    val uiState = MutableLiveData<UiState>()

    init {
        // Assigning through the setter also starts the first load when the ViewModel is created.
        idOutlet = Util.getSelectedOutletId().toString()
    }

    fun getPembuat() {
        // Each call starts its own thread; the last result posted wins. The finished state
        // follows the list, so the screen's refresh spinner stops.
        thread {
            list.postValue(AppDatabase.getInstance().penggunaDao()
                    .getPenggunaListOfOutlet(filter, idOutlet))
            uiState.postValue(UiState(UiState.STATE_LOAD_DONE, success = true))
        }
    }
}
