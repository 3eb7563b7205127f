/*
 * Backs the landscape sales screen with a ViewModel that has its own lifecycle and a HandlerThread
 * whose BgHandler runs product, category and cart lookups off the main thread, posting results
 * into LiveData. Public calls such as query, loadRecentKategori and the idRekap setter only queue
 * numbered messages. handleMessage dispatches those messages, and repeated product queries
 * collapse into one pending message. Preference changes, a local broadcast and cart table changes
 * each trigger a fresh query. The worker reads filter, limit, categoriId, tipeKategori and the
 * selection when the query runs, and applyMode marks the selected item before each post.
 */
package id.dalvavik.android.main.home.penjualan.landscape

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.database.RecentKategoriProduk
import id.dalvavik.android.common.database.dao.CommonDao
import id.dalvavik.android.common.database.dao.CommonDaoObj
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.penjualan.kasir.Cart
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import id.dalvavik.android.main.home.penjualan.kasir.KategoriProdukWithRecent
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItemDetail
import id.dalvavik.android.main.home.penjualan.rekap.RekapEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

const val DEFUALT_LIMIT = 50

@Suppress("ObjectLiteralToLambda")
class PenjualanLandVM(val app: Application) : AndroidViewModel(app), LifecycleOwner {

    enum class Mode {
        NORMAL, VARIAN, SUBVARIAN
    }

    var tipeKategori: Int = 0
    val produkItemListLiveData = MutableLiveData<List<ProdukItem>>()
    val dataBaseLoadingLiveData = MutableLiveData<Boolean>()
    val prosesBarcodeResultLiveData = MutableLiveData<UiState?>()
    val tempCartListLiveData = MutableLiveData<List<CartUi>>()
    val tukarBarangSamaDilarangLiveData = MutableLiveData<Cart>()
    /**
     * Mode written to the selected item by applyMode; 1 is what every other item is reset to.
     */
    var selectedMode: Int = 1

    /**
     * Lets the VM act as its own LiveData owner; set to STARTED in init and DESTROYED in
     * onCleared, which detaches the cart observer.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    var selectedProdukItem: ProdukItem? = null
    var selectedDetailProduk: MasterProdukDetail? = null
    /**
     * Size of the list when loadMore last accepted a page.
     */
    var lastResultSize = 0
    var filter = ""
    var categoriId = "0"
    val namaKategoriLiveData :MutableLiveData<String> = MutableLiveData()
    /**
     * Row limit passed to the product query; grows by 50 for each accepted loadMore.
     */
    var limit = 50
    var idOutlet: Int = -1
    /**
     * Falls back to "0" when Util.auth is null; part of the hidden category preference key.
     */
    private val idKlien: String = Util.auth?.idklien ?: "0"
    private val preference: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(getApplication())


    /**
     * Kept in a field because SharedPreferences holds listeners only weakly. The hidden key is
     * built from the current idOutlet, so changes for other outlets are ignored.
     */
    private val prefListener =
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            if (key == "outlet") {
                // Updated before querying, because the worker builds its hidden key from idOutlet.
                idOutlet = sharedPreferences.getInt(key, -1)
                query()
            } else if(key == ("hidden_kategori_" + idKlien + "_" + idOutlet)){

                query()
                loadRecentKategori()
            } else if (key == "is_show_all_produk") {
                tampilkanSemuaProduk = sharedPreferences.getBoolean(key, true)
                query()
            }
        }

    val mySingleThreadDispatchers: ExecutorCoroutineDispatcher by lazy {
        Executors
            .newSingleThreadExecutor()
            .asCoroutineDispatcher()
    }

    val recentKategoryListLiveData: MutableLiveData<List<KategoriProdukWithRecent>> =
        MutableLiveData()
    /**
     * Passed straight into the product query; init reads it from is_show_all_produk, defaulting to
     * true.
     */
    private var tampilkanSemuaProduk = false
    private var queryThread: QueryThread? = null

    private fun debug(msg: String) {
        log(this, msg)
    }

    /**
     * Runs on QueryThread's looper, so every lookup here executes one at a time on that worker.
     */
    private inner class BgHandler(looper: Looper) : Handler(looper) {

        /**
         * Fetched on the first query and reused afterwards.
         */
        private var commonDao: CommonDao? = null

        // 0: ensure draft rekap, 1: query produk, 2: refresh outlet, 7: recent kategori, 8: cart list
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> query()
                2 -> {
                    // Replaces the outlet read from preferences in init with the value from Util.
                    idOutlet = Util.getSelectedOutletId(getApplication())
                }
                7 -> {
                    doLoadRecentKategori()
                }
                8 -> doLoadCartList()
                0 -> doMakeSureRekapExist()
            }
        }
        /**
         * Inserts a new draft rekap when none exists for the current client and outlet. It returns
         * early when Util.auth is null, and inserts nothing if createNewRekap gives null.
         */
        private fun doMakeSureRekapExist() {
            val idOutlet = Util.getSelectedOutletId()
            val auth = Util.auth?: return
            val dao = AppDatabase.getInstance().rekapDao()

            val isRekapExist =
                dao.getDraftRekapUiByKlienAndOutletId(auth.idklien.toString(), idOutlet.toString())
            if (isRekapExist != null) {
                log(this, "Maksured Rekap exist")
            } else {

                val doc = RekapEntity.createNewRekap()
                if(doc!=null){
                    dao.insert(doc)
                }
            }
        }

        private fun doLoadCartList() {
            log(this, "Loading cartui list idRekap:$idRekap")
            // Below 1 means no rekap is chosen; the idRekap setter clears the list itself in that
            // case.
            if(idRekap<1) return
            val list =
                AppDatabase.getInstance().cartDao().getCartListByIdRekap(idRekap.toString())
            tempCartListLiveData.postValue(list)
        }

        /**
         * Keeps the DAO order and drops hidden ids. Example: DAO returns A, B, C with B in the
         * hidden set, so A and C are posted.
         */
        private fun doLoadRecentKategori() {
            val list = AppDatabase.getInstance().recentKategoriProdukDao()
                .getAllKategoriProdukWithUsedCount()
            val hiddenList = preference.getStringSet("hidden_kategori_" + idKlien + "_" + idOutlet, emptySet()) ?: emptySet()
            log(this,"doLoadRecentKategori hiddenList.size:${hiddenList.size}")
            val filteredKategoryListData = ArrayList<KategoriProdukWithRecent>()
            list.forEach {
                if(hiddenList.contains(it.idkategoriproduk)!=true){
                    filteredKategoryListData.add(it)
                }
            }
            recentKategoryListLiveData.postValue(filteredKategoryListData)
        }
        /**
         * Reads filter, limit, category and the hidden set when it runs, so the latest values win
         * even if several requests were triggered. applyMode mutates the items before postValue
         * hands them to the main thread.
         */
        private fun query() {


            val hiddenList =  (preference.getStringSet("hidden_kategori_" + idKlien +"_"+ idOutlet,emptySet()) ?: emptySet()).toList()
            debug("Querying... filter:$filter Limit:$limit kategori:${tipeKategori} ")
            if (commonDao == null) commonDao = AppDatabase.getInstance().commonDao()
            commonDao?.let {
                var query = CommonDaoObj.getProdukItemListQueryForKasir(
                    filter,
                    hiddenList,
                    limit,
                    tampilkanSemuaProduk,
                    tipeKategori,categoriId)
                var list = it.getProdukItemList(query)
                applyMode(list)
                produkItemListLiveData.postValue(list)
            }

        }
    }

    /**
     * Reads the outlet and show-all flag before starting the worker, because onLooperPrepared
     * queues a query that reads them at once.
     */
    init {

        preference.registerOnSharedPreferenceChangeListener(prefListener)
        idOutlet = preference.getInt("outlet", -1)
        tampilkanSemuaProduk = preference.getBoolean("is_show_all_produk", true)

        if (queryThread != null) {
            if (queryThread!!.isAlive != true) {
                queryThread = (QueryThread())
                    .apply { start() }
            }
        } else {
            queryThread = (QueryThread())
                .apply { start() }
        }

        // observe delivers only while STARTED or later; from then on every cart table change
        // queues a product query.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        AppDatabase.getInstance().cartDao().getAllCartLiveData().observe(this, {
            query()
        })
        namaKategoriLiveData.value = app.getString(R.string.semua_produk)
    }

    fun loadRecentKategori() {
        queryThread?.loadRecentKategori()

    }

    /**
     * getLooper waits for a live thread's looper and gives null once the thread has quit. If
     * bgHandler is not set yet the request is dropped, but onLooperPrepared queues its own query.
     */
    fun query() {

        queryThread?.let {
            it.looper?.let {
                queryThread?.doQuery()
            } ?: return

        } ?: return

    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * quitSafely still runs messages that are already due before the looper stops.
     */
    override fun onCleared() {
        preference.unregisterOnSharedPreferenceChangeListener(prefListener)
        if (queryThread != null) {
            if (queryThread?.isAlive == true) {
                queryThread?.quitSafely()
            }
        }
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED

        if (transaksiOnlineReceiverRegistered) {
            LocalBroadcastManager.getInstance(app).unregisterReceiver(transaksiOnlineDoneReceiver)
            transaksiOnlineReceiverRegistered = false
        }
        super.onCleared()
    }

    /**
     * Pages only when the list exactly fills the limit. Example: limit 50 with 50 items sets
     * lastResultSize to 50 and limit to 100, then queries; if 80 rows return, 80 % 100 ≠ 0 stops
     * the next call. With no list the size is 1, which never passes. setValue requires the main
     * thread.
     */
    fun loadMore() {
        var currentSize = produkItemListLiveData.value?.size ?: 1
        debug("Load more. Current total:$currentSize")
        if (currentSize % limit == 0 &&
            currentSize >= 50 &&
            currentSize != lastResultSize
        ) {
            lastResultSize = currentSize
            limit += 50
            query()
            debug("Loading more...")
            dataBaseLoadingLiveData.value = true
        } else {
            debug("Load more aborted")
            dataBaseLoadingLiveData.value = false
        }

    }

    /**
     * Stores the entry's id and usedCount as given on Dispatchers.Default; the count is not
     * incremented here.
     */
    fun updateKategoriUsedCound(recent: KategoriProdukWithRecent) {
        viewModelScope.launch(Dispatchers.Default) {
            AppDatabase.getInstance().recentKategoriProdukDao().insert(
                RecentKategoriProduk().apply {
                    idKategoriProduk = recent.idkategoriproduk
                    usedCount = recent.usedCount
                }
            )

        }
    }

    private var transaksiOnlineReceiverRegistered = false
    /**
     * Clearing the selection makes the next query reset every item to mode 1.
     */
    private val transaksiOnlineDoneReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            log(this, "onReceived action: ${intent?.action}")
            if (intent?.action == "penjualan_toko_online_done") {
                selectedProdukItem = null
                query()
            }
        }
    }

    /**
     * Runs after the receiver and its flag are initialized; the flag lets onCleared unregister
     * exactly once.
     */
    init {
        if (!transaksiOnlineReceiverRegistered) {
            LocalBroadcastManager.getInstance(app).registerReceiver(
                transaksiOnlineDoneReceiver,
                IntentFilter("penjualan_toko_online_done")
            )
            transaksiOnlineReceiverRegistered = true
        }
    }

    /**
     * Its methods only post to bgHandler and do nothing until onLooperPrepared has created it.
     */
    private inner class QueryThread : HandlerThread("QueryThread") {

        private var bgHandler: Handler? = null

        override fun onLooperPrepared() {
            super.onLooperPrepared()
            // Messages 0 and 2 are queued ahead of the query posted by doQuery below, so that
            // query sees the refreshed idOutlet and an existing draft rekap.
            bgHandler = BgHandler(looper).also {
                it.sendEmptyMessage(0)
                it.sendMessage(it.obtainMessage(2))
                it.sendMessage(it.obtainMessage(3))
                it.sendMessage(it.obtainMessage(4))
            }
            doQuery()

        }

        fun doQuery() {
            bgHandler?.let {
                // Removing any pending 1 first leaves at most one product query queued, so a burst
                // of triggers costs one database read.
                it.removeMessages(1)
                it.sendMessage(it.obtainMessage(1))
            }

        }

        /**
         * Writes tipe into the caller's object before queuing it as the obj of message 5.
         */
        fun addToCart(data: MasterProdukDetail, tipe: String) {
            bgHandler?.let {
                data.tipe = tipe
                it.sendMessage(it.obtainMessage(5, data))
            }

        }
        fun loadRecentKategori() {
            bgHandler?.let {
                it.obtainMessage(7).sendToTarget()
            }

        }
        fun loadCartList() {
            bgHandler?.let {
                it.obtainMessage(8).sendToTarget()
            }

        }

    }

    /**
     * The selected product, matched by idproduk, gets selectedMode, the chosen detail and the
     * animate flag, and all other items get mode 1. With nothing selected, every item gets 1.
     * Items change in place, so observers receive the same objects.
     */
    private fun applyMode(list: List<ProdukItem>, animate: Boolean = false) {

        log(this, "ApplyMode")
        selectedProdukItem?.let {
            list.forEach { item ->
                if (item.idproduk == it.idproduk) {
                    item.mode = selectedMode
                    item.selectedProdukDetail = selectedDetailProduk
                    item.animate = animate
                    log(this, "Apply mode. selected produk nama:${item.namaproduk}")

                } else {
                    item.mode = 1
                }
            }
        } ?: kotlin.run {
            list.forEach { item ->

                item.mode = 1
            }
        }
    }

    /**
     * Stores the selection, then reapplies it to the current list off the main thread, with
     * animate true only for mode 3. The variant must be a MasterProdukDetail or null, or the cast
     * throws. With no list yet, the next query applies it.
     */
    fun setMode(mode: Int, produkItem: ProdukItem, selectedVarian: ProdukItemDetail? = null) {
        log(this, "setMode mode:${mode}")
        selectedProdukItem = produkItem
        selectedDetailProduk = selectedVarian as MasterProdukDetail?
        selectedMode = mode
        produkItemListLiveData.value?.let {
            GlobalScope.launch {
                applyMode(it, animate = (mode == 3))
                produkItemListLiveData.postValue(it)
            }
        }
    }
    /**
     * Acts only on a real change. A positive id queues a cart list load, while zero or less clears
     * the list at once via setValue, so it must be set on the main thread. The initial 0 bypasses
     * the setter.
     */
    var idRekap: Long =0L
    set(value){
        if(field != value){
            field = value
            if(value>0){
                queryThread?.loadCartList()

            }else{
                tempCartListLiveData.value = emptyList()
            }
        }
    }
}
