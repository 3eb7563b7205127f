/*
 * Loads the account list for the transfer screen from the local database and publishes it through
 * dataListLiveData as Loading, Success or Failed. query picks the connected or all-accounts DAO by
 * type and runs it on the IO dispatcher with the stored filter and limit. loadMore and syncData
 * both end by calling query. Paging raises limit and repeats the query from the start rather than
 * appending rows.
 */
package id.dalvavik.android.main.home.transfersaldo.selectaccount

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.parseAll
import id.dalvavik.android.common.database.wrapAll
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.AccountModel
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.main.home.transfersaldo.repository.TransferBalanceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelecAccountViewModel(application: Application) : AndroidViewModel(application) {
    private val repo = TransferBalanceRepository(application)
    val dataListLiveData = MutableLiveData<ViewState<List<AccountModel>>>()

    /**
     * Kept between calls, so query(null) reuses it. It is wrapped as %filter%, so an empty filter
     * matches every row.
     */
    private var filter = ""
    // "1" selects connected accounts, anything else all accounts
    var type = "1"

    var limit = 20
    private var lastResultSize = 0

    init {
        query()
    }

    /**
     * This only changes the limit for the next query, so the caller must call query afterwards.
     */
    fun resetLimit() {
        limit = DEFAULT_QUERY_LIMIT
    }

    fun query(q: String? = null) {
        q?.let {
            filter = it
        }
        dataListLiveData.postValue(ViewState.Loading)
        viewModelScope.launch(Dispatchers.Main) {
            runCatching {
                withContext(Dispatchers.IO) {
                    if (type == "1") {
                        AppDatabase.getInstance()
                            .connectedAccountKasBankDao()
                            .queryAccount("%$filter%", limit)
                            .parseAll()
                    } else {
                        AppDatabase.getInstance().allAccountKasBankDao()
                            .queryAccount("%$filter%", limit)
                            .wrapAll()
                    }
                }
            }.onSuccess { list ->
                log("AccountSize ${list.size}")
                if (list != null) {
                    dataListLiveData.postValue(ViewState.Success(list))
                } else {
                    dataListLiveData.postValue(ViewState.Failed("Data Null"))
                }
                lastResultSize = list.size
            }.onFailure { e ->
                log("Error : ${e.message}")
                dataListLiveData.postValue(ViewState.Failed("Gagal memuat data"))
            }


        }
    }

    /**
     * A last result that is not a multiple of the page size means there are no more rows. With
     * limit 40, 35 rows stop here, while 40 rows raise limit to 60. An empty result (0) still
     * passes the check.
     */
    fun loadMore() {
        // agar menghindari query berulang
        if (lastResultSize % DEFAULT_QUERY_LIMIT != 0) return

        limit += DEFAULT_QUERY_LIMIT
        query()
    }

    fun syncData(): Job {
        return viewModelScope.launch {
            // The list is re-queried only when the repository sync reports success; otherwise it
            // is replaced by a failure state.
            if (repo.syncDropDownKasBank()) {
                query()
            } else {
                dataListLiveData.postValue(ViewState.Failed("Data tidak ditemukan"))
            }
        }
    }

}
