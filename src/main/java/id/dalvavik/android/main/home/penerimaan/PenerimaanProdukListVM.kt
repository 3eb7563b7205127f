/*
 * Keeps a paged, filtered product list for the receiving screen and publishes it, along with
 * recently used categories, through LiveData. Queries, mode changes and category loads all run on
 * one single-thread dispatcher, so they execute one at a time in submission order, and applyMode
 * changes list items only on that thread. Preference changes for outlet, hidden categories and
 * show-all trigger a new query. loadMore raises the limit by PAGE_OFFSET and queries again.
 * setMode stores the selected product and variant, and applyMode copies that selection onto the
 * matching items before each list is posted.
 */
package id.dalvavik.android.main.home.penerimaan

import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager

import id.dalvavik.android.App
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.database.dao.CommonDaoObj
import id.dalvavik.android.common.log
import id.dalvavik.android.main.home.penjualan.kasir.KategoriProdukWithRecent
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItemDetail

import java.util.concurrent.Executors

import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PenerimaanProdukListVM : ViewModel() {
    companion object {
        var PAGE_OFFSET = 50
    }

    /**
     * List size at the last accepted loadMore, so an unchanged list cannot raise the limit twice.
     */
    var lastResultSize: Int = 0

    var selectedDetailProduk: MasterProdukDetail? = null
    var selectedProdukItem: ProdukItem? = null
    var tipeKategori: Int = 0
    val produkItemListLiveData = MutableLiveData<List<ProdukItem>>()
    val recentKategoryListLiveData = MutableLiveData<List<KategoriProdukWithRecent>>()
    var selectedMode = ProdukItem.MODE_COLLAPSED
    /**
     * Serializes the database work and the item changes made by applyMode. It is closed in
     * onCleared.
     */
    private val mSingleExecutor = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    var filter = ""
    var categoriId = "0"
    val namaKategoriLiveData = MutableLiveData<String>()
    var tampilkanSemuaProduk = true
    var limit = PAGE_OFFSET
    var idOutlet: Int = -1
    private val idKlien: String = Util.getAuth()?.idklien ?: "0"

    /**
     * The hidden-category key is built from idOutlet at each event, so only edits for the
     * currently selected outlet cause a reload.
     */
    private val prefListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        when (key) {
            "outlet" -> {
                idOutlet = sharedPreferences.getInt(key, -1)
                query()
            }
            "hidden_kategori_${idKlien}_${idOutlet}" -> {
                query()
                viewModelScope.launch {
                    loadRecentKategori()
                }
            }
            "is_show_all_produk_penerimaan" -> {
                tampilkanSemuaProduk = sharedPreferences.getBoolean(key,true)
                query()
            }
        }
    }

    private val pref: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(App.app!!)
    }

    init {
        // The listener is kept in a field because SharedPreferences holds registered listeners
        // only weakly.
        pref.registerOnSharedPreferenceChangeListener(prefListener)
        idOutlet = Util.getSelectedOutletId()
        tampilkanSemuaProduk = pref.getBoolean("is_show_all_produk_penerimaan", true)
        namaKategoriLiveData.value = App.app?.getString(R.string.semua_produk)
        viewModelScope.launch {
            loadRecentKategori()
        }
    }

    override fun onCleared() {
        pref.unregisterOnSharedPreferenceChangeListener(prefListener)
        mSingleExecutor.close()
        super.onCleared()
    }

    fun query() {
        viewModelScope.launch(mSingleExecutor) {
            // The hidden set is read again on every query, so a query always uses the current
            // outlet's hidden categories.
            val hiddenKategori = pref.getStringSet("hidden_kategori_${idKlien}_${idOutlet}", emptySet()) ?: emptySet()
            val tmpList = hiddenKategori.toList()
            log(this, "Querying... filter:$filter Limit:$limit kategori:$tipeKategori semuaProduk:$tampilkanSemuaProduk")
            val produkItemList = AppDatabase.getInstance().commonDao().getProdukItemList(CommonDaoObj
                    .getProdukItemListQuery(filter, tmpList, limit, tampilkanSemuaProduk, tipeKategori,
                            categoriId))
            // Selection state is applied before posting, so observers never see a fresh list with
            // stale modes.
            applyMode(produkItemList)
            produkItemListLiveData.postValue(produkItemList)
        }
    }

    fun setMode(mode: Int, produkItem: ProdukItem, selectedVarian: ProdukItemDetail? = null) {
        log(this, "setMode mode:$mode")
        selectedProdukItem = produkItem
        // The cast requires any non-null variant to be a MasterProdukDetail, otherwise it throws.
        selectedDetailProduk = selectedVarian as MasterProdukDetail?
        selectedMode = mode
        // Reuses the current list without querying again, and does nothing if no list has been
        // posted yet. Animation is set only for MODE_SUBVARIAN.
        produkItemListLiveData.value?.let {
            viewModelScope.launch(mSingleExecutor) {
                applyMode(it, (mode == ProdukItem.MODE_SUBVARIAN))
                produkItemListLiveData.postValue(it)
            }
        }
    }

    /**
     * Only the item whose idproduk matches the selection gets selectedMode, the variant and the
     * animate flag. Every other item collapses, and all items collapse when nothing is selected.
     */
    private fun applyMode(list: List<ProdukItem>, animate: Boolean = false) {
        log(this, "ApplyMode listSize:" + list.size)
        val selected = selectedProdukItem
        if (selected != null) {
            list.forEach { produkItem ->
                if (produkItem.idproduk == selected.idproduk) {
                    produkItem.mode = selectedMode
                    produkItem.selectedProdukDetail = selectedDetailProduk
                    produkItem.animate = animate
                    log(this, "Apply mode. selected produk nama:${produkItem.namaproduk}")
                } else {
                    produkItem.mode = ProdukItem.MODE_COLLAPSED
                }
            }
        } else {
            list.forEach {
                it.mode = ProdukItem.MODE_COLLAPSED
            }
        }
    }

    suspend fun loadRecentKategori() {
        withContext(mSingleExecutor) {
            val list = AppDatabase.getInstance().recentKategoriProdukDao().getAllKategoriProdukWithUsedCount()
            val hiddenKategori = pref.getStringSet("hidden_kategori_${idKlien}_${idOutlet}", emptySet()) ?: emptySet()
            // Categories hidden for this client and outlet are dropped before posting.
            recentKategoryListLiveData.postValue(list!!.filter { !hiddenKategori.contains(it.idkategoriproduk) })
        }
    }

    fun loadMore() {
        // With no list yet the size defaults to 1, which never passes the check below.
        val currentProdukSize = produkItemListLiveData.value?.size ?: 1
        var shouldLoadMore = true
        log(this, "Load more. Current total:$currentProdukSize")

        // Loads more only when the last page was full. With limit 50 and size 50, the limit
        // becomes 100. If the next result has 73 items, 73 % 100 is not 0, so loading stops. A
        // repeated call at size 50 is blocked by lastResultSize.
        if (currentProdukSize % limit == 0 && currentProdukSize >= PAGE_OFFSET && currentProdukSize != lastResultSize) {
            lastResultSize = currentProdukSize
            limit += PAGE_OFFSET
            query()
            shouldLoadMore = false
        }

        if (shouldLoadMore) {
            log(this, "Load more aborted")
        }
    }
}
