/*
 * setFilter resets paging but does not query. query runs the lookup on the IO dispatcher with the
 * current filter and limit, and posts the result. Each new page re-reads every row up to the new
 * limit.
 */
package id.dalvavik.android.main.home.pemasok

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPemasok
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Active suppliers from the local database whose name, company or phone contains the filter,
 * 50 more a page.
 */
class DaftarPemasokVM : ViewModel() {
    val pemasokListLiveData = MutableLiveData<List<MasterPemasok>>()
    private var filter = ""
    private var limit = PAGE

    fun setFilter(filter: String) {
        this.filter = filter
        limit = PAGE
    }

    fun query() {
        viewModelScope.launch(Dispatchers.IO) {
            // Example: filter "ab" is sent as "%ab%", so the pattern matches values that contain
            // ab anywhere.
            pemasokListLiveData.postValue(AppDatabase.getInstance().commonDao().queryMasterPemasok("%$filter%", limit))
        }
    }

    /** Asks for the next page only when the last one came back full. */
    fun loadMore() {
        // Example: 50 rows with limit 50 raises the limit to 100, while 37 rows means the end has
        // been reached.
        if ((pemasokListLiveData.value?.size ?: 0) < limit) return
        limit += PAGE
        query()
    }

    companion object {
        private const val PAGE = 50
    }
}
