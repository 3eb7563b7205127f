/*
 * Keeps the state of a product-picking screen and turns it into product lists published through
 * LiveData. That state covers the filter, category, row limit, exclusion list and the currently
 * expanded product. query() runs on a private single-thread dispatcher and reads the
 * hidden-category set from default shared preferences, keyed by client and outlet. It fetches rows
 * through a query built by CommonDaoObj and posts them after applyMode trims and marks them. A
 * preference listener re-runs the query when the outlet, the hidden set or the show-all flag
 * changes. loadMore widens the limit and setMode re-marks the current list for a new selection.
 */
package id.dalvavik.android.apotek.pilihproduk

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.database.dao.CommonDao
import id.dalvavik.android.common.database.dao.CommonDaoObj
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.penjualan.kasir.KategoriProdukWithRecent
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItemDetail
import java.util.concurrent.Executors
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

class PilihProdukActivityVM(app:Application) :AndroidViewModel(app) {
    var hideRacikanStok = false
    var idOutlet: Int = -1
    var modeStokAsli = false
    var onlyKelolaStokOrPaket = false
    var onlyNonKelolaStok = false
    /**
     * idproduk_var values removed from every item's details in applyMode; when empty, no details
     * are removed.
     */
    var pengecualianList: List<String> = listOf()
    var selectedDetailProduk:MasterProdukDetail? = null
    var selectedMode = ProdukItem.MODE_COLLAPSED
    var selectedProdukItem: ProdukItem? = null
    var showAllStockRequested = false
    val dataBaseLoadingLiveData = MutableLiveData<Boolean>()
    val mpopScannerRunningLiveData = MutableLiveData<UiState>()
    val namaKategoriLiveData = MutableLiveData<String>()
    val prosesBarcodeResultLiveData = MutableLiveData<UiState>()
    val recentKategoryListLiveData = MutableLiveData<List<KategoriProdukWithRecent>>()
    val produkItemListLiveData = MutableLiveData<List<ProdukItem>>()
    var categoriId: String = "0"
    var filter: String = ""
    /**
     * Size of the list at the last successful loadMore, so repeated calls on an unchanged list do
     * not raise the limit again.
     */
    var lastResultSize = 0
    /**
     * Row cap passed to every query; loadMore raises it in steps of 50.
     */
    var limit:Int = 50
    var tipeKategori:Int = 0
    var tampilkanSemuaProduk = false
    private val preference:SharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplication())
    private val idKlien = Util.auth?.idklien ?: "0"
    /**
     * Queries and category loads all run on this one thread, so they execute one at a time, in
     * launch order.
     */
    private val mySingleThreadDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    override fun onCleared() {
        mySingleThreadDispatcher.close()
        super.onCleared()
    }

    enum class Mode {
        NORMAL,
        VARIAN,
        SUBVARIAN,
    }

    init {
        // The value is -1 when no outlet is stored, and it becomes part of the hidden-category
        // preference key.
        idOutlet = preference.getInt("outlet",-1)
        tampilkanSemuaProduk = preference.getBoolean("is_show_all_produk",true)

        namaKategoriLiveData.value = app.getString(R.string.semua_produk)
    }

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly. The
     * hidden-category key is built from idOutlet when each change arrives, so after an outlet
     * change it matches the new outlet's set.
     */
    private val prefListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        when (key) {
            "outlet" -> {
                idOutlet = sharedPreferences.getInt(key, -1)
                query()
            }
            "hidden_kategori_${idKlien}_$idOutlet" -> {
                query()
                loadRecentKategori()
            }
            "is_show_all_produk" -> {
                tampilkanSemuaProduk = sharedPreferences.getBoolean(key,true)
                query()
            }
        }
    }

    /**
     * This block must come after prefListener, since Kotlin runs initializers in textual order and
     * prefListener would still be null earlier.
     */
    init {
        preference.registerOnSharedPreferenceChangeListener(prefListener)
    }


    private fun loadRecentKategori() = viewModelScope.launch(mySingleThreadDispatcher) {
        val recentList = AppDatabase.getInstance().recentKategoriProdukDao().getAllKategoriProdukWithUsedCount()
        val hiddenList = preference.getStringSet("hidden_kategori_${idKlien}_$idOutlet", setOf()) ?: setOf()
        log(this,"doLoadRecentKategori hiddenList.size:${hiddenList.size}")
        // A null result becomes an empty list, and categories whose id is in the hidden set are
        // dropped.
        recentKategoryListLiveData.postValue(recentList.orEmpty().filter { !hiddenList.contains(it.idkategoriproduk) })
    }

    private var commonDao: CommonDao?=null

    // Drops excluded variants and sets each item's display mode from the current selection
    private fun applyMode(productList: List<ProdukItem>, animate:Boolean = false):List<ProdukItem> {
        val produkList = mutableListOf<ProdukItem>()
        productList.forEach {
            if (pengecualianList.isNotEmpty()) {
                // Details are replaced on the item itself; an item left with no details is skipped
                // and so vanishes from the result.
                it.details = it.details.filter { !pengecualianList.contains(it.idproduk_var) }.toMutableList()
                if (it.details.isEmpty()) {
                    return@forEach
                }
            }
            // Only the item whose idproduk matches the selection gets selectedMode, the chosen
            // variant and the animate flag; all other items are collapsed.
            if (selectedProdukItem != null) {
                if (it.idproduk == selectedProdukItem?.idproduk) {
                    it.mode = selectedMode
                    it.selectedProdukDetail = selectedDetailProduk
                    it.animate = animate
                } else {
                    it.mode = ProdukItem.MODE_COLLAPSED
                }
            } else {
                it.mode = ProdukItem.MODE_COLLAPSED
            }
            produkList.add(it)
        }
        return produkList
    }

    fun query() = viewModelScope.launch(mySingleThreadDispatcher) {
        log(this, "querying... filter:$filter tampilkanSemuaProduk:$tampilkanSemuaProduk tipeKategori:$tipeKategori categoriId:$categoriId pengecualian:$pengecualianList")
        val hiddenList = (preference.getStringSet("hidden_kategori_${idKlien}_$idOutlet", setOf()) ?: setOf()).toList()
        // The DAO is fetched once, on the dispatcher thread, and reused.
        if (commonDao == null) commonDao = AppDatabase.getInstance().commonDao()
        commonDao?.let {
            val list: List<ProdukItem> = if (onlyKelolaStokOrPaket) {
                // Either preference-driven show-all or an explicit request sets the show-all
                // argument.
                val query = CommonDaoObj.getProdukItemListQueryOnlyKelolaStokOrPaket(filter, hiddenList, limit, tampilkanSemuaProduk || showAllStockRequested, tipeKategori, categoriId, -1)
                it.getProdukItemList(query)
            } else {
                val query = CommonDaoObj.getProdukItemListQuery(filter, hiddenList, limit, tampilkanSemuaProduk || showAllStockRequested, tipeKategori, categoriId, if(onlyNonKelolaStok) 1 else -1)
                it.getProdukItemList(query)
            }
            produkItemListLiveData.postValue(applyMode(list))
        }
    }

    fun loadMore() {
        // Example: with limit 50 and 50 items, 50 % 50 == 0, 50 >= 50 and lastResultSize is 0, so
        // limit becomes 100 and a query starts. A following result of 73 fails 73 % 100, so
        // loading stops. An empty list fails the >= 50 check, and a null list counts as 1.
        val size = produkItemListLiveData.value?.size ?: 1

        if (size % limit == 0 && size >= 50 && size != lastResultSize) {
            lastResultSize = size
            limit += 50
            query()
            // setValue must run on the main thread, so loadMore must be called there.
            dataBaseLoadingLiveData.value = true
            return
        }
        dataBaseLoadingLiveData.value = false
    }

    fun prosesBarcode(code: String) {
    }

    /**
     * Records the selection, then re-applies modes on a background coroutine; MODE_SUBVARIAN turns
     * on animation for the selected item.
     */
    fun setMode(mode:Int, produkItem:ProdukItem, selectedVarian: ProdukItemDetail? = null) {
        fun doChangeMode() {
            selectedProdukItem = produkItem
            // Null passes the cast; a non-null variant that is not a MasterProdukDetail throws
            // ClassCastException.
            selectedDetailProduk = selectedVarian as MasterProdukDetail?
            selectedMode = mode

            produkItemListLiveData.value?.apply {
                GlobalScope.launch {
                    // applyMode changes the items' fields in place, so posting the same list
                    // instance carries the new modes.
                    applyMode(this@apply, mode == ProdukItem.MODE_SUBVARIAN)
                    produkItemListLiveData.postValue(this@apply)
                }
            }
        }
        log(this,"setMode mode:$mode")
        doChangeMode()
    }
}
