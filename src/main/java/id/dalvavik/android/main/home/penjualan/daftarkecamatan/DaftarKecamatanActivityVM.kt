/*
 * Runs the master-data query for the chosen level and republishes its rows. The row limit grows in
 * steps of DEFAULT_LIMIT_QUERY as the list is scrolled. It is its own LifecycleOwner, kept STARTED
 * from construction until onCleared, so it can observe database LiveData without any view.
 */
package id.dalvavik.android.main.home.penjualan.daftarkecamatan

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterKecamatan

private const val DEFAULT_LIMIT_QUERY: Int = 55

class DaftarKecamatanActivityVM(): ViewModel(), LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)
    var filter : String = ""
    var mode = DaftarKecamatanActivity.MODE_PROPINSI
    var id = ""
    private var limit = DEFAULT_LIMIT_QUERY
    private var dbList: LiveData<List<MasterKecamatan>>? = null
    val kecamatanListLiveData = MutableLiveData<List<MasterKecamatan>>()
    init {
        lifecycleRegistry.markState(Lifecycle.State.STARTED)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    fun query(filter: String? = null){
        // A null argument keeps the previous filter, which is how loadMore re-queries with a
        // larger limit but the same search.
        filter?.let { this.filter = it }

        // Detaching first keeps emissions from an older query from overwriting the new results.
        dbList?.removeObserver(dbListObserver)

        dbList = when(mode){
            DaftarKecamatanActivity.MODE_PROPINSI->AppDatabase.getInstance().masterDao().queryPropinsiLiveData("%${this.filter}%", limit)
            DaftarKecamatanActivity.MODE_KOTA->AppDatabase.getInstance().masterDao().queryKotaLiveData("%${this.filter}%", limit, id)
            else->AppDatabase.getInstance().masterDao().queryKecamatanLiveData("%${this.filter}%", limit, id)
        }
        dbList?.observe(this, dbListObserver)
    }

    fun inCreasteLimit(){
        limit += DEFAULT_LIMIT_QUERY
    }

    fun resetLimit(){
        limit = DEFAULT_LIMIT_QUERY
        lastResultSize = 0
    }

    private val dbListObserver = Observer<List<MasterKecamatan>> { kecamatanList ->
        val list = mutableListOf<MasterKecamatan>()
        if (kecamatanList!=null)
            list.addAll(kecamatanList)
        kecamatanListLiveData.value = list
    }

    override fun onCleared() {
        lifecycleRegistry.markState(Lifecycle.State.DESTROYED)
        super.onCleared()
    }

    var lastResultSize = 0
    fun loadMore() {
        val resultSize = kecamatanListLiveData.value?.size?:1
        // A full page means more rows may exist. With limit 55, a result of 55 raises the limit to
        // 110 and re-queries, while 40 stops here. A null value gives size 1, which never passes.
        if (resultSize%limit==0&&resultSize>=DEFAULT_LIMIT_QUERY){
            // Prevents a second request for the same size when the last item is bound again.
            if (resultSize != lastResultSize){
                lastResultSize = resultSize
                inCreasteLimit()
                query()
            }
        }
    }
}
