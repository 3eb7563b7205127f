/*
 * Feeds the cashier product list: database reads run on a HandlerThread whose BgHandler acts on
 * numbered messages, and results are posted to LiveData. A query is triggered by preference
 * changes (outlet, hidden categories, show-all), by cart changes observed with the ViewModel
 * acting as its own LifecycleOwner, by the online-sale-done local broadcast, and by loadMore,
 * which grows the row limit by 50. setMode and applyMode mark which product is expanded and in
 * which mode before a list is posted. onCleared undoes the registrations and stops the thread.
 */
package id.dalvavik.android.main.home.penjualan.kasir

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
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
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
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

const val PAGE_OFFSET = 50

class KasirViewModel(val app: Application) : AndroidViewModel(app), LifecycleOwner {
    private lateinit var lifecycleRegistry: LifecycleRegistry
    /**
     * Read once at construction, with "0" when there is no auth; it is part of the hidden-category
     * preference key.
     */
    private val idKlien = Util.auth?.idklien ?: "0"

    enum class Mode {
        NORMAL, VARIAN, SUBVARIAN
    }

    /**
     * The list size at the last accepted loadMore, so the same size cannot ask for another page
     * twice.
     */
    var lastResultSize = 0
    /**
     * Holds ProdukItem MODE_* values (1 collapsed, 2 varian, 3 subvarian), which applyMode copies
     * onto the selected product.
     */
    var selectedMode = 1

    val produkItemListLiveData = MutableLiveData<List<ProdukItem>>()
    val dataBaseLoadingLiveData = MutableLiveData<Boolean>()
    val prosesBarcodeResultLiveData = MutableLiveData<UiState>()

    private val preference = PreferenceManager.getDefaultSharedPreferences(app)
    var filter = ""
    var tipeKategori = 0
    var categoriId = "0"
    val namaKategoriLiveData = MutableLiveData<String>()
    /**
     * Maximum number of rows passed to the query; it starts at 50 and loadMore adds 50 each time.
     */
    var limit = 50
    var idOutlet = -1
    var selectedProdukItem: ProdukItem? = null
    var selectedDetailProduk: MasterProdukDetail? = null
    private var tampilkanSemuaProduk = false

    /**
     * Kept in a field because SharedPreferences holds its listeners weakly, and an inline lambda
     * could be collected and stop firing.
     */
    private val prefListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, s ->
        when (s) {
            "outlet" -> {
                idOutlet = sharedPreferences.getInt(s, -1)
                query()
            }
            "hidden_kategori_${idKlien}_$idOutlet" -> {
                query()
                loadRecentKategori()
            }
            "is_show_all_produk" -> {
                tampilkanSemuaProduk = sharedPreferences.getBoolean(s, true)
                query()
            }
        }
    }

    private var transaksiOnlineReceiverRegistered = false

    private val transaksiOnlineDoneReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            log(this, "onReceived action: ${intent?.action}")
            if (intent?.action == "penjualan_toko_online_done") {
                // With no selection, the next applyMode collapses every product.
                selectedProdukItem = null
                query()
            }
        }
    }

    private var queryThread: QueryThread? = null

    init {
        // Must exist before the cart LiveData below is observed with this ViewModel as owner.
        lifecycleRegistry = LifecycleRegistry(this)
        preference.registerOnSharedPreferenceChangeListener(prefListener)
        idOutlet = preference.getInt("outlet", -1)
        tampilkanSemuaProduk = preference.getBoolean("is_show_all_produk", true)
        // queryThread is still null at this point, so the elvis branch creates and starts the
        // thread.
        queryThread?.let {
            if (!it.isAlive) {
                queryThread = QueryThread().apply { start() }
            }
        } ?: QueryThread().apply {
            queryThread = this
            start()
        }
        // The cart observer only receives values while the owner is at least STARTED, and each
        // cart emission runs query.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        AppDatabase.getInstance().cartDao().getAllCartLiveData().observe(this) {
            query()
        }
        namaKategoriLiveData.value = app.getString(R.string.semua_produk)
        // The flag keeps the receiver from being registered twice and tells onCleared whether to
        // unregister it.
        if (!transaksiOnlineReceiverRegistered) {
            LocalBroadcastManager.getInstance(app)
                .registerReceiver(transaksiOnlineDoneReceiver, IntentFilter("penjualan_toko_online_done"))
            transaksiOnlineReceiverRegistered = true
        }
    }

    val recentKategoryListLiveData = MutableLiveData<List<KategoriProdukWithRecent>>()

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    fun loadRecentKategori() {
        queryThread?.loadRecentKategori()
    }

    fun query() {
        queryThread?.let {
            // getLooper waits for a started thread's looper, and doQuery drops any pending query,
            // so repeated calls collapse into one database read.
            if (it.looper != null) {
                it.doQuery()
            }
        }
    }

    fun prosesBarcode(code: String) {
        queryThread?.prosesBarcode(code)
    }

    override fun onCleared() {
        preference.unregisterOnSharedPreferenceChangeListener(prefListener)
        queryThread?.let {
            if (it.isAlive) {
                // quitSafely lets messages that are already due finish, then stops the looper.
                it.quitSafely()
            }
        }
        // Moving to DESTROYED removes the cart observer registered in init.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        if (transaksiOnlineReceiverRegistered) {
            LocalBroadcastManager.getInstance(app).unregisterReceiver(transaksiOnlineDoneReceiver)
            transaksiOnlineReceiverRegistered = false
        }
        super.onCleared()
    }

    // Background thread that runs the database work through BgHandler.
    private inner class QueryThread : HandlerThread("QueryThread") {
        private lateinit var bgHandler: Handler

        /**
         * Runs on the query thread once its looper exists. Message 2 refreshes idOutlet before the
         * first query message is queued behind it.
         */
        override fun onLooperPrepared() {
            super.onLooperPrepared()
            bgHandler = BgHandler(looper).apply {
                sendMessage(obtainMessage(2))
                sendMessage(obtainMessage(3))
                sendMessage(obtainMessage(4))
            }
            doQuery()
        }

        fun doQuery() {
            // Drops a query that is still waiting, so a burst of triggers runs only one read.
            bgHandler.removeMessages(1)
            bgHandler.sendMessage(bgHandler.obtainMessage(1))
        }

        fun addToCart(masterProdukDetail: MasterProdukDetail, tipe: String) {
            // The tipe is written onto the caller's own object before it is queued.
            masterProdukDetail.tipe = tipe
            bgHandler.sendMessage(bgHandler.obtainMessage(5, masterProdukDetail))
        }

        fun prosesBarcode(code: String) {
            bgHandler.obtainMessage(6, code).sendToTarget()
        }

        fun loadRecentKategori() {
            bgHandler.obtainMessage(7).sendToTarget()
        }
    }

    private inner class BgHandler(looper: Looper) : Handler(looper) {

        private var commonDao: CommonDao? = null

        /**
         * Runs on the query thread: 1 runs the product query, 2 reloads the outlet id, 6 looks up
         * a barcode and 7 loads recent categories.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> query()
                2 -> idOutlet = Util.getSelectedOutletId(getApplication<Application>())
                6 -> doProsesBarcode(msg.obj.toString())
                7 -> doLoadRecentKategori()
            }
        }

        /**
         * Drops categories whose id is in the hidden set for the current client and outlet;
         * postValue is used because this runs off the main thread.
         */
        private fun doLoadRecentKategori() {
            val list = AppDatabase.getInstance().recentKategoriProdukDao().getAllKategoriProdukWithUsedCount()
                    val prefKey = "hidden_kategori_${idKlien}_$idOutlet"
                    val hiddenList = preference.getStringSet(
                        prefKey,
                        emptySet()
                    ) ?: emptySet()
                    log(this, "doLoadRecentKategori hiddenList.size:${hiddenList.size}")
                    recentKategoryListLiveData.postValue(list.filter { !hiddenList.contains(it.idkategoriproduk) })
        }

        private fun query() {
            val prefKey = "hidden_kategori_${idKlien}_$idOutlet"
            val hiddenList = preference.getStringSet(
                prefKey,
                emptySet()
            ) ?: emptySet()
            debug("Querying... filter:$filter Limit:$limit kategori:$tipeKategori ")
            // The DAO is fetched once and then reused for every later query on this handler.
            if (commonDao == null) {
                commonDao = AppDatabase.getInstance().commonDao()
            }
            commonDao?.let { dao ->
                dao.getProdukItemList(
                    CommonDaoObj.getProdukItemListQueryForKasir(
                        filter = filter,
                        hidden = hiddenList.toList(),
                        limit = limit,
                        tampilkanSemuaProduk = tampilkanSemuaProduk,
                        tipeKategori = tipeKategori,
                        kategoriId = categoriId
                    )
                )
            }?.apply {
                // The newly loaded objects get their mode flags from the current selection before
                // they are posted, so an expanded product stays expanded after a requery.
                applyMode(this)
                produkItemListLiveData.postValue(this)
            }
        }

        private fun doProsesBarcode(barcode: String) {
            // LOADING is posted first so the UI can react before the lookup finishes.
            prosesBarcodeResultLiveData.postValue(UiState(UiState.STATE_LOADING, barcode))
            AppDatabase.getInstance().apply {
                val item = commonDao().getProdukdetailByBarcode(barcode,idOutlet.toString())
                if (item != null) {
                    val masterProduk = masterDao().getMasterprodukById(item.idproduk)
                    // When the master product is not found, tipe defaults to "0".
                    item.tipe = masterProduk?.tipe ?: "0"
                }
                // When a detail is found, the result carries a third argument of true and the
                // detail in obj; otherwise only LOAD_DONE and the barcode are posted.
                prosesBarcodeResultLiveData.postValue(if (item != null) UiState(UiState.STATE_LOAD_DONE, barcode, true).apply {
                    obj = item
                } else UiState(UiState.STATE_LOAD_DONE, barcode))
            }
        }
    }

    fun loadMore() {
        // A list that was never loaded counts as 1, which fails the checks below, so nothing is
        // requested.
        val totalItems = produkItemListLiveData.value?.size ?: 1
        debug("Load more. Current total:$totalItems")
        // For example, with limit 50 and 50 rows: 50 % 50 == 0 and 50 differs from 0, so the limit
        // becomes 100. If the next result has 73 rows, or still 50, then size % 100 != 0 and
        // loading stops.
        if (totalItems % limit == 0 && totalItems >= 50 && totalItems != lastResultSize) {
            lastResultSize = totalItems
            limit += 50
            query()
            debug("Loading more...")
            // setValue, so loadMore must be called on the main thread.
            dataBaseLoadingLiveData.value = true
        } else {
            debug("Load more aborted")
            dataBaseLoadingLiveData.value = false
        }
    }

    private fun debug(message: String) {
        // Logs at error level under the class name.
        Log.e(javaClass.simpleName, message)
    }

    fun updateKategoriUsedCound(recent: KategoriProdukWithRecent) {
        // Stores the usedCount the caller passes, without changing it here.
        GlobalScope.launch {
            AppDatabase.getInstance().recentKategoriProdukDao().insert(RecentKategoriProduk().apply {
                idKategoriProduk = recent.idkategoriproduk
                usedCount = recent.usedCount
            })
        }
    }

    fun setMode(mode: Int, produkItem: ProdukItem, selectedVarian: ProdukItemDetail? = null) {
        log(this, "setMode mode:$mode")
        selectedProdukItem = produkItem
        // The cast succeeds because ProdukItemDetail extends MasterProdukDetail, and a null value
        // stays null.
        selectedDetailProduk = selectedVarian as MasterProdukDetail?
        selectedMode = mode
        produkItemListLiveData.value?.let {
            GlobalScope.launch {
                // The current list instance is updated in the background and posted again; only
                // mode 3 sets the animate flag.
                applyMode(it, mode == 3)
                produkItemListLiveData.postValue(it)
            }
        }
    }

    private fun applyMode(list: List<ProdukItem>, animate: Boolean = false) {
        // Products are matched by idproduk. Every product that does not match, or every product
        // when nothing is selected, is set back to mode 1.
        selectedProdukItem?.let {
            list.forEach { produkItem ->
                if (produkItem.idproduk == it.idproduk) {
                    produkItem.mode = selectedMode
                    produkItem.selectedProdukDetail = selectedDetailProduk
                    produkItem.animate = animate
                } else
                    produkItem.mode = 1
            }
        } ?: list.forEach { produkItem ->
            produkItem.mode = 1
        }
    }
}
