/*
 * Backs a searchable, growing list of keterangan notes of one type. Creation starts syncData,
 * which posts loading, runs repo.sync, requeries and posts the sync result to loadState. query
 * reads up to limit matching rows on the IO dispatcher, puts an optional extra item first and
 * posts to dataListLiveData. tambahKeterangan inserts through the repo and reports the stored row.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.keterangan

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import id.dalvavik.android.common.log
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.KeteranganEntity
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.ViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KeteranganViewModel(
    application:Application
):AndroidViewModel(application) {

    private val repo = RepoKeterangan()
    val dataListLiveData = MutableLiveData<List<KeteranganEntity>>()
    val tambahKeteranganLiveData = MutableLiveData<ViewState<KeteranganEntity>>()
    /**
     * Type code sent with each query and insert; the new row is later matched on it as
     * tipecatatan.
     */
    var typeKeterangan = "1"
    var filter = ""
    var limit = DEFAULT_QUERY_LIMIT
    /**
     * Row count of the last successful query, not counting the extra item; loadMore uses it to
     * judge whether more rows may exist.
     */
    private var lastResultSize = 0
    private var extraItem = ""

    val loadState = MutableLiveData<UiState>()

    init {

        syncData()
    }

    fun resetLimit(){
        limit = DEFAULT_QUERY_LIMIT
    }

    fun query(q: String? = null){

        q?.let {
            filter = it
        }

        viewModelScope.launch(Dispatchers.Main) {

            kotlin.runCatching {

                withContext(Dispatchers.IO) {

                    AppDatabase.getInstance()
                        .keteranganDao()
                        .queryCatatan(
                            "%$filter%",
                            limit,
                            typeKeterangan
                        )

                }
            }.onSuccess {

                val localList = mutableListOf<KeteranganEntity>()

                // The extra item has an empty id and sits before the database rows, so the list
                // can hold limit + 1 entries.
                if(extraItem.isNotEmpty()){

                    localList.add(
                        KeteranganEntity().also {
                            it.id = ""
                            it.isicatatan = extraItem
                        }
                    )

                }
                localList.addAll(it)

                dataListLiveData.postValue(localList)
                lastResultSize = it.size

            }.onFailure {

                log(this,"Error : ${it.message}")

            }

        }
    }

    fun loadMore(){
        // With limit 20 and 20 rows returned, 20 % 20 is 0, so limit becomes 40 and query reruns;
        // 13 rows leave the limit as it is. An empty result also gives 0 and raises the limit.
        when(lastResultSize % DEFAULT_QUERY_LIMIT){
            0 -> {
                limit += DEFAULT_QUERY_LIMIT
                query()
            }
        }
    }

    fun syncData(): Job {
        return viewModelScope.launch {
            loadState.postValue(UiState(UiState.STATE_LOADING))
            val uiState = repo.sync()
            // query only launches its own coroutine, so loadState may be posted before the list is
            // refreshed.
            query()
            loadState.postValue(uiState)
        }
    }

    fun tambahKeterangan(isiCatatan: String): Job{


        return this.viewModelScope.launch {


            kotlin.runCatching {

                tambahKeteranganLiveData.postValue(ViewState.Loading)

                repo.insertNewCatatan(isiCatatan, typeKeterangan)

                query()

                // This takes the stored row of the new note. When the sync did not bring it, the
                // null becomes Failed("Data Null").
                val data = withContext(Dispatchers.IO) {

                    AppDatabase.getInstance()
                        .keteranganDao()
                        .getAllKeteranganEntity()
                        .lastOrNull { it.isicatatan == isiCatatan && it.tipecatatan == typeKeterangan }

                }

                return@runCatching data

            }.onSuccess {

                it?.let {
                    tambahKeteranganLiveData.postValue(ViewState.Success(it))
                } ?: tambahKeteranganLiveData.postValue(ViewState.Failed("Data Null"))

            }.onFailure {

                tambahKeteranganLiveData.postValue(ViewState.Failed(it.message ?: "Terjadi Kesalahan"))

            }

        }
    }

    fun reloadData(){


        viewModelScope.launch(Dispatchers.Default) {


            // The table is emptied first, so the query launched next may post an empty list until
            // syncData refills it.
            AppDatabase.getInstance()
                .keteranganDao()
                .deleteAllKeteranganEntity()

            query()

            syncData()

        }
    }

    fun setEXtraItem(s: String){
        extraItem = s
    }

}
