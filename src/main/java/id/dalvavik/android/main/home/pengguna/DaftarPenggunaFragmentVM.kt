/*
 * Holds the user list for one outlet, narrowed by a search filter. The ViewModel is its own
 * LifecycleOwner, so it can observe the database's user LiveData without a view, and each change
 * to that data runs query again. query reads on a new background thread and posts the result to
 * penggunaListListLiveData. Assigning idOutlet or filter also runs query again.
 */
package id.dalvavik.android.main.home.pengguna

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import kotlin.concurrent.thread

class DaftarPenggunaFragmentVM : ViewModel(), LifecycleOwner {

    val penggunaListListLiveData = MutableLiveData<List<PenggunaUi>>()

    /**
     * The "0" initializer is stored without calling the setter, so no query runs until init
     * assigns the selected outlet.
     */
    var idOutlet: String = "0"
        set(value) {
            field = value
            query()
        }

    var filter = ""
        set(value) {
            field = value
            query()
        }

    private val registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = registry

    init {
        // The registry must be at least STARTED, or the observer below never receives database
        // changes.
        registry.markState(Lifecycle.State.STARTED)

        val liveData = AppDatabase
            .getInstance()
            .penggunaDao()
            .getPenggunaListLiveData()!!
        liveData.observe(this) {

            query()
        }

        idOutlet = Util.getSelectedOutletId().toString()
    }

    fun query() {
        thread {
            val list = AppDatabase
                .getInstance()
                .penggunaDao()
                .getPenggunaListOfOutlet(filter, idOutlet)
            penggunaListListLiveData.postValue(list)
        }
    }

    override fun onCleared() {
        // Moving the registry to DESTROYED makes LiveData remove the observer that was registered
        // with this owner.
        registry.markState(Lifecycle.State.DESTROYED)
        super.onCleared()
    }
}
