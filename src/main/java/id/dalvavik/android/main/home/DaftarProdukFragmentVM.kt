/*
 * Loads the product list for the product list screen from the local database on a background
 * HandlerThread and publishes the results through LiveData. Each public entry point (query,
 * prosesBarcode, setMode, updateKategoriUsedCound) only posts a numbered message to BgHandler,
 * which runs the matching do* method on the worker thread, and results return with postValue. The
 * filter, category, limit and selection fields are written by callers and read later on the worker
 * thread. The list is queried again when the "outlet" preference changes or a "produk_saved"
 * broadcast arrives, and onCleared undoes every registration made in init.
 */
package id.dalvavik.android.main.home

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
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.database.RecentKategoriProduk
import id.dalvavik.android.common.database.dao.CommonDaoObj
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.penjualan.kasir.KategoriProdukWithRecent
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItemDetail

class DaftarProdukFragmentVM(
    private val app: Application
) : AndroidViewModel(app), LifecycleOwner {

    /**
     * Class : DaftarProdukFragmentVM<br>
     * Tujuan : View Model dari DaftarProdukFragment<br>
     */

    private val lifecycleRegistry = LifecycleRegistry(this)

    //waktu select produk
    var selectedMode = 1
    /**
     * The product whose mode applyMode copies onto the matching list item; while null, every item
     * is reset to mode 1.
     */
    var selectedProdukItem: ProdukItem? = null
    var selectedDetailProduk: MasterProdukDetail? = null

    /**
     * Posted from the worker thread by doQuery and doSetMode, so observers receive it on the main
     * thread.
     */
    val produkItemListLiveData = MutableLiveData<List<ProdukItem>>()
    /**
     * Set by loadMore: true when another page has been requested, false when there is nothing more
     * to load.
     */
    val dataBaseLoadingLiveData = MutableLiveData<Boolean>()
    val prosesBarcodeResultLiveData = MutableLiveData<UiState>()
    var filter: String = ""
    var categoriId: String = "0"
    var tipeKategori = 0
    val namaKategoriLiveData= MutableLiveData<String>()

    /**
     * Maximum rows per query; loadMore raises it by 50 each time the current page comes back full.
     */
    var limit = 50

    /**
     * Each read asks the DAO for a new LiveData, so observers should read it once; the !! throws
     * if the DAO returns null.
     */
    val recetKategoriprodukLiveData: LiveData<List<KategoriProdukWithRecent>>
        get() = AppDatabase.getInstance().recentKategoriProdukDao().getAllKategoriProdukWithUsedCountLiveData()!!


    private var bgHandler: Handler? = null
    private var bgThread: HandlerThread? = null
    private val preference: SharedPreferences
    /**
     * Reacts only to the "outlet" key, falling back to -1 when it is missing, then reloads the
     * list for that outlet.
     */
    private val prefListener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, s ->
        if (s == "outlet") {
            idOutlet = preferences.getInt(s, -1)
            query()
        }
    }
    /**
     * Passed as a string to the barcode lookup in doProsesBarcode.
     */
    var idOutlet = -1
    /**
     * When true, doQuery keeps only items whose tipe is "0" or whose isprodukpaket is 1.
     */
    var isTransferKeluarFragment = false

    /**
     * Any broadcast with the "produk_saved" action triggers a fresh query.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            query()
        }
    }

    /**
     * bgHandler must be assigned before query() is called, because query uses a safe call and
     * would silently drop the message while the handler is null.
     */
    init {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        preference = PreferenceManager.getDefaultSharedPreferences(getApplication())
        preference.registerOnSharedPreferenceChangeListener(prefListener)
        idOutlet = preference.getInt("outlet", -1)

        val handlerThread = HandlerThread("")
        handlerThread.start()
        bgHandler = BgHandler(handlerThread.looper)
        query()
        bgThread = handlerThread

        //set kategori adalah semua produk
        namaKategoriLiveData.value = app.getString(R.string.semua_produk)

        //register receiver
        app.registerReceiver(receiver, IntentFilter("produk_saved"))
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * quitSafely lets messages already queued finish before the thread stops; after that the
     * looper has quit, so later sends are dropped.
     */
    override fun onCleared() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        preference.unregisterOnSharedPreferenceChangeListener(prefListener)
        bgThread?.quitSafely()
        app.unregisterReceiver(receiver)
        super.onCleared()
    }

    /**
     * The message codes 1 to 4 used here and below must match the cases in
     * BgHandler.handleMessage.
     */
    fun query() {
        bgHandler?.obtainMessage(1)?.sendToTarget()
    }

    fun prosesBarcode(code: String) {
        bgHandler?.obtainMessage(2, code)?.sendToTarget()
    }

    fun setMode(mode: Int, produkItem: ProdukItem, selectedVarian: ProdukItemDetail?=null) {
        this.selectedProdukItem = produkItem
        // Casting the variant to MasterProdukDetail throws ClassCastException if any other
        // ProdukItemDetail type is passed.
        this.selectedDetailProduk = selectedVarian as MasterProdukDetail?
        this.selectedMode = mode
        bgHandler?.obtainMessage(3)?.sendToTarget()
    }

    fun updateKategoriUsedCound(recent: KategoriProdukWithRecent){
        bgHandler?.obtainMessage(4,recent)?.sendToTarget()
    }

    /**
     * With a limit of 50 and 50 items loaded, 50 % 50 == 0, so the limit becomes 100 and a new
     * query runs. If that query returns only 73 items, 73 % 100 != 0, so loading is reported
     * false. A null list counts as size 1, which never qualifies.
     */
    fun loadMore() {
        //LOAD MORE JIKA LIMIT SUDAH HABIS
        val currentSize = produkItemListLiveData.value?.size?:1
        if (currentSize%limit==0&&currentSize>=50&&currentSize!=lastResultSize){
            lastResultSize=currentSize
            limit += 50
            query()
            dataBaseLoadingLiveData.value=true
            return
        }
        dataBaseLoadingLiveData.value=false
    }

    /**
     * Runs on the worker thread. applyMode is applied before posting, so the current selection
     * survives a reload.
     */
    private fun doQuery() {

        val dao = AppDatabase.getInstance().commonDao()
        val listProdukItem =
            dao.getProdukItemList(
                CommonDaoObj.getProdukItemListQuery(
                    filter,
                    emptyList(),
                    limit,
                    false,
                    tipeKategori,
                    categoriId.toString(),
                    -1
                )
            )

        //jika transfer keluar filter produk item nya
        if (isTransferKeluarFragment){
            val list = listProdukItem.filter { it.tipe=="0"||it.isprodukpaket==1 }
            applyMode(list)
            produkItemListLiveData.postValue(list)
        }else {
            applyMode(listProdukItem)
            produkItemListLiveData.postValue(listProdukItem)
        }
    }

    /**
     * A LOADING state is posted first and then LOAD_DONE. Because LiveData merges postValue calls
     * made before the main thread runs, observers may see only the final state.
     */
    private fun doProsesBarcode(barcode: String) {
        prosesBarcodeResultLiveData.postValue(UiState(UiState.STATE_LOADING, barcode))
        val produk = AppDatabase.getInstance().commonDao()
            .getProdukdetailByBarcode(barcode, idOutlet.toString())
        // When a detail is found, the result carries the flag true with the detail in obj;
        // otherwise it carries only the barcode.
        produk?.run {
            prosesBarcodeResultLiveData.postValue(
                UiState(
                    UiState.STATE_LOAD_DONE,
                    barcode,
                    true
                ).also { it.obj = this }
            )
        }
            ?: run {
                prosesBarcodeResultLiveData.postValue(
                    UiState(
                        UiState.STATE_LOAD_DONE,
                        barcode
                    )
                )
            }
    }
    /**
     * Reads the current list from the worker thread, changes its items in place and posts the same
     * list again. Animation is requested only when selectedMode is 3.
     */
    private fun doSetMode() {
        produkItemListLiveData.value?.run {
            val animate = selectedMode == 3
            applyMode(this, animate)
            produkItemListLiveData.postValue(this)
        }
    }

    /**
     * Stores the count exactly as it appears in the passed object; any increment must already have
     * been made by the caller.
     */
    private fun doUpdateKategoriUsedCound(kategoriProdukWithRecent: KategoriProdukWithRecent){
        val dao = AppDatabase.getInstance().recentKategoriProdukDao()
        dao.insert(RecentKategoriProduk().apply {
            idKategoriProduk = kategoriProdukWithRecent.idkategoriproduk
            usedCount = kategoriProdukWithRecent.usedCount
        })
    }

    /**
     * Mutates the items in place. For example, if the selected idproduk matches one item and
     * selectedMode is 2, that item gets mode 2 along with the selected detail and the animate
     * flag, and every other item gets mode 1.
     */
    private fun applyMode(listProdukItem: List<ProdukItem>, animate: Boolean = false) {
        selectedProdukItem?.run {
            val idProduk = this.idproduk
            //kita set mode dari selected produk
            listProdukItem.forEach {
                if (it.idproduk == idProduk) {
                    it.mode = selectedMode
                    it.selectedProdukDetail = selectedDetailProduk
                    it.animate = animate
                } else {
                    it.mode = 1
                }
            }
        } ?: run {
            listProdukItem.forEach {
                it.mode = 1
            }
        }
    }

    /**
     * An inner class, so it can call the view model's private do* methods. Unknown message codes
     * are ignored.
     */
    private inner class BgHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> doQuery()
                2 -> doProsesBarcode(msg.obj.toString())
                3 -> doSetMode()
                4 -> doUpdateKategoriUsedCound(msg.obj as KategoriProdukWithRecent)
                else -> {
                }
            }
        }
    }

    /**
     * Logs at error level, tagged with this class's simple name.
     */
    private fun debug(s: String) {
        Log.e(javaClass.simpleName, s)
    }

    /**
     * The list size at which loadMore last asked for more rows; it stops repeated requests while
     * that size is unchanged.
     */
    var lastResultSize = 0
}
