/*
 * Keeps one draft product transfer for the selected outlet and its cart in sync with the database,
 * and posts it to the server as an outgoing transfer. The view model is its own lifecycle owner,
 * so it observes the draft's database LiveData directly. When the draft's id changes, the draft
 * observer rebinds the cart observer, and both observers forward their data to public LiveData for
 * the UI. Work runs on three paths: a HandlerThread with BgHandler for messages, a single-thread
 * dispatcher that keeps cart and stock edits in order, and network callbacks. For items whose tipe
 * is "0", quantity moves between the product-detail stock and the cart, so the stock row and the
 * cart row always add up to the same total. Posting takes three steps: a server stock check, then
 * the transfer request, then on success a cleared cart and a fresh draft.
 */
package id.dalvavik.android.main.home.transferproduk

import android.app.Application
import android.content.SharedPreferences
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.database.OutletSimpleEntity
import id.dalvavik.android.common.log
import id.dalvavik.android.common.logE
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements LifecycleOwner so database LiveData can be observed without a UI owner. The registry
 * is set to STARTED in init so observers receive data at once. onCleared sets it to DESTROYED,
 * which detaches every observer registered with this owner.
 */
open class BaseTransferProdukVM(app : Application) : AndroidViewModel(app), LifecycleOwner {
    val app = app
    /**
     * When non-empty, this becomes the date part of "waktu" and "tanggal", with the current time
     * appended in "HH:mm:ss" format. doPreBackDate sends it alone, without a time. It is reset to
     * empty after a successful post.
     */
    var customDate = ""
    private var cartTransferListLiveDataDB:LiveData<List<CartTransferUi>>? = null
    /**
     * Id of the draft whose cart is currently observed; 0 means no draft is bound.
     */
    private var rekapId = 0L
    private var transferProdukLiveDataDB:LiveData<TransferProdukUi?>? = null
    /**
     * Has one worker thread, so doSetJumlah, decrement and tambahBarang run their
     * read-modify-write steps on cart and stock rows one at a time. onCleared closes it.
     */
    private val singleThreadDispather = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    val modeLiveData = MutableLiveData<Int>()
    val outletChangedLiveData = MutableLiveData<Int>()
    private val lifecycleRegistry: LifecycleRegistry
    override val lifecycle: Lifecycle get() {
        return lifecycleRegistry
    }
    val transferProdukLivedata = MutableLiveData<TransferProdukUi>()
    /**
     * Mirrors the database draft into transferProdukLivedata. If the draft id differs from
     * rekapId, the cart source is rebound to the new id. If the id is the same, the cart list is
     * re-emitted so its observers refresh. If the draft is null, rekapId is cleared and a new
     * draft is requested on the background thread.
     */
    private val transferProdukObserver = Observer<TransferProdukUi?>{
        debug("transfer changed isnull = ${it==null}")
        transferProdukLivedata.value = it
        if(it!=null){
            if(rekapId != it!!.id){
                rekapId = it!!.id
                loadCartList()
            }else{
                // Setting the same value again makes LiveData notify the cart observers again,
                // although the list is unchanged.
                cartTransferListLiveData.value = cartTransferListLiveData.value
            }
        }else{
            rekapId = 0L
            bgHandler?.sendEmptyMessage(MSG_CREATE_NEW_TRANSFER_IF_NEDEED)
        }

    }
    val cartTransferListLiveData = MutableLiveData<List<CartTransferUi>>()
    val prosesBarcodeResultLiveData = MutableLiveData<UiState>()
    /**
     * Message codes that BgHandler dispatches on. Queued cart additions use the literal code 2.
     */
    companion object{
        const val MSG_INCREMENT = 3
        const val MSG_DECREMENT = 4
        const val MSG_PREPARE_TRANSFER_MASAL = 5
        const val MSG_CREATE_NEW_TRANSFER_IF_NEDEED = 6
        const val MSG_LOAD_OUTLET = 7
        const val MSG_SET_JUMLAH_CART = 8
        const val MSG_PROSES_BARCODE = 9
    }

    private var cartObserver = Observer<List<CartTransferUi>?>{
        cartTransferListLiveData.value = it
    }

    /**
     * Reacts only to the "outlet" key. It rebinds the draft to the new outlet, re-emits the
     * current mode, then posts the outlet id and reloads the outlet list on a background
     * dispatcher, because loadOutlet reads the database.
     */
    private val prefListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        debug("OnPreference changed. key:$key")
        if (key == "outlet") {
            reloadTransferProduk()
            modeLiveData.value = modeLiveData.value
            viewModelScope.launch (Dispatchers.Default){
                val outletId = Util.getSelectedOutletId()
                outletChangedLiveData.postValue(outletId)
                loadOutlet()
            }
        }
    }

    private val preference = PreferenceManager.getDefaultSharedPreferences(app)
    val outletListLiveData = MutableLiveData<List<OutletSimpleEntity>>()

    val postingStateLiveData = MutableLiveData<UiState>()

    val transferMasalPreparationLiveData = MutableLiveData<UiState>()

    /**
     * Created without a looper, so it posts to the thread that builds the view model. It is used
     * for toasts and for the delayed rebind after a new draft is inserted.
     */
    private val uiHandler = Handler()

    /**
     * Pending cart additions. addToCartTransfer enqueues one item per message 2, and each message
     * 2 polls one item, so items and messages stay one to one.
     */
    internal val queue = LinkedBlockingQueue<QueueItem>()

    protected var bgHandler: BgHandler? = null

    private var bgThread: HandlerThread? = null

    /**
     * Order matters. The lifecycle must be STARTED before any observe call. The thread must be
     * started before its looper is read. The listener is registered, then called by hand with
     * "outlet", which performs the first draft binding and outlet load. The server outlet fetch
     * runs last.
     */
    init {
            lifecycleRegistry = LifecycleRegistry(this)
            lifecycleRegistry.currentState = Lifecycle.State.STARTED

            val thread = HandlerThread("")
            thread.start()
            val looper = thread.looper
            bgHandler = BgHandler(looper)
            bgHandler!!.sendEmptyMessage(MSG_CREATE_NEW_TRANSFER_IF_NEDEED)
            bgHandler!!.sendEmptyMessage(MSG_LOAD_OUTLET)
            bgThread = thread

            preference.registerOnSharedPreferenceChangeListener(prefListener)
            prefListener.onSharedPreferenceChanged(preference,"outlet")
        loadSmuaOutletFromServer()

    }

    /**
     * Sets a cart line to newJumlah on the single-thread dispatcher. For tipe "0", the available
     * amount is current stock plus what the cart already holds. The request is clamped to that
     * amount, and the rest is written back as stock. Example: stock 3, cart 2, request 7 gives max
     * 5, so the cart becomes 5 and stock 0; a request of 1 leaves stock at 4. For other tipes, the
     * quantity is not limited and stock is not touched. If the product detail or cart row is not
     * found, nothing is written.
     */
    private suspend fun doSetJumlah(cart:CartTransferUi, newJumlah:Double){
        withContext (singleThreadDispather){
            debug("doSetJumlahCart. tipe:${cart.tipe}")
            val produkDetail = AppDatabase.getInstance().commonDao().getProdukdetail(cart.idProduk, cart.idProdukVarian, cart.idOutlet)
            if(produkDetail!=null){


                val oldCart = AppDatabase.getInstance().cartTransferProdukDao().getSingleCartTransfer(cart.idTransferProduk.toString(),
                    cart.idProduk.toString(), cart.idProdukVarian.toString())
                if(oldCart!=null){
                    var requestJumlah = newJumlah
                    log(this,"produkDetail jumlah:${produkDetail.jumlah} oldCart jumlah:${oldCart.jumlah} requestJumlah:$requestJumlah")
                    // The old cart amount is read from the database rather than from the passed
                    // cart, whose jumlah the caller may already have changed.
                    val max =produkDetail.jumlah + oldCart.jumlah
                    if(cart.tipe=="0" && requestJumlah > max){
                        requestJumlah = max
                    }
                    cart.jumlah = requestJumlah
                    AppDatabase.getInstance().cartTransferProdukDao().update(cart)
                    if(cart.tipe=="0"){
                        produkDetail.jumlah = max - requestJumlah
                        log(this,"final produkDetail jumlah:${produkDetail.jumlah}")
                        AppDatabase.getInstance().masterDao().updateMasterProdukDetail(produkDetail)
                    }
                }else{
                    debug("produk detail is null")
                }

            }else{
                debug("produk detail is null")
            }

        }
    }

    /**
     * Blocks on the database, so callers run it off the main thread (BgHandler,
     * Dispatchers.Default or a raw thread). It reuses the selected outlet's draft and overwrites
     * its typeTransfer with tipeTransfer, which defaults to 1. Otherwise it inserts a draft whose
     * id is the current time in milliseconds. It returns the reused or inserted draft.
     */
    private fun doCreateNewTransferIfNeeded(tipeTransfer:Int = 1):TransferProduk{
        debug("doCreateNewTransferIfNeeded")
        val transferdao = AppDatabase.getInstance().transferProdukDao()
        val selectedOutletId = Util.getSelectedOutletId()
        var transfer = transferdao.getDraftTransferProduk(selectedOutletId.toString()) as TransferProduk?
        if(transfer!=null){
            debug("transfer already exist")
            transfer.typeTransfer = tipeTransfer
            transfer.update()
            log(this@BaseTransferProdukVM,"trasnfer produk sudah ada di database. updating livedata")
            transferProdukLivedata.postValue(transfer as TransferProdukUi)
        }
        if(transfer == null){
            debug("create new transfer")
            transfer = TransferProduk()
            transfer.id = System.currentTimeMillis()
            transfer.idOutlet = selectedOutletId.toString()
            transfer.typeTransfer = tipeTransfer
            transferdao.insert(transfer)
            val newTransfer = transferdao.getDraftTransferProduk(Util.getSelectedOutletId().toString())
            transferProdukLivedata.postValue(newTransfer)
            // After a short delay, the draft LiveData is rebound on the handler's thread, so the
            // observer follows the newly inserted row.
            uiHandler.postDelayed({
                reloadTransferProduk()
            },100L)
        }

        return transfer
    }

    /**
     * Hands the scanned code to the background thread. The result arrives through
     * prosesBarcodeResultLiveData.
     */
    fun prosesBarcode(code:String){
        val msg = bgHandler?.obtainMessage(MSG_PROSES_BARCODE, code)
        msg?.sendToTarget()
    }

    /**
     * Posts LOADING, then looks up the product detail by barcode within the selected outlet. If
     * found, it posts LOAD_DONE with the flag true and the detail in obj. If not found, it posts
     * LOAD_DONE without the flag. Both states carry the raw scanned code.
     */
    private fun doProsesBarcode(code: String){
        prosesBarcodeResultLiveData.postValue(UiState(UiState.STATE_LOADING, code))
        var barcode = code
        // A code containing "aps" in any case is cut at the first marker, and only the part before
        // it is looked up. Example: "123APS45" gives "123", and "123aps45" also gives "123".
        if(code.contains("aps",true)){
            var endString = "aps"
            if(code.contains("APS")){
                endString = "APS"
            }
            barcode = code.split(endString).first()
        }
        val ret = AppDatabase.getInstance().commonDao().getProdukdetailByBarcode(barcode,Util.getSelectedOutletId().toString())
        if(ret!=null){
            val state = UiState(UiState.STATE_LOAD_DONE, code, true)
            state.obj = ret
            prosesBarcodeResultLiveData.postValue(state)
        }else{
            prosesBarcodeResultLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, code))
        }
    }

    /**
     * Removes the old observer before binding the new source, so only the current outlet's draft
     * feeds transferProdukObserver. observe must be called on the main thread.
     */
    private fun reloadTransferProduk(){
        transferProdukLiveDataDB?.removeObserver(transferProdukObserver)
        transferProdukLiveDataDB = AppDatabase.getInstance().transferProdukDao().getDraftTransferProdukLiveData(Util.getSelectedOutletId().toString())
        transferProdukLiveDataDB?.observe(this, transferProdukObserver)
    }



    /**
     * Binds the cart list for rekapId, replacing any previous binding in the same way.
     */
    private fun loadCartList(){
        cartTransferListLiveDataDB?.removeObserver(cartObserver)
        cartTransferListLiveDataDB = AppDatabase.getInstance().cartTransferProdukDao().getCartTransferListLiveDataByIdTransfer(rekapId.toString())
        cartTransferListLiveDataDB?.observe(this, cartObserver)
    }

    /**
     * DESTROYED detaches the LiveData observers, quitSafely lets already-queued messages finish,
     * and the dispatcher's executor is then closed.
     */
    override fun onCleared() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        preference.unregisterOnSharedPreferenceChangeListener(prefListener)
        bgThread?.quitSafely()
        singleThreadDispather.close()
        super.onCleared()
    }

    /**
     * Builds the list of possible receiving outlets: every stored outlet except the selected one,
     * mapped to OutletSimpleEntity. It reads the database, and postValue lets it run off the main
     * thread.
     */
    internal fun loadOutlet(){
        val selectedOutlet = Util.getSelectedOutletId()
        val list = AppDatabase.getInstance().outletDao().getAllOutletListTanpaKecuali().orEmpty()
            .filterNot { it.idoutlet == selectedOutlet }
            .map { OutletSimpleEntity().apply {
                IDOUTLET = it.idoutlet.toString()
                NAMAOUTLET = it.namaoutlet
            } }
        outletListLiveData.postValue(list)
    }

    /**
     * Skipped when offline. Failures are only printed, and the local outlet table is left as it
     * was.
     */
    private fun loadSmuaOutletFromServer(){
        if(!Util.isNetworkConnected()){
            log(this@BaseTransferProdukVM, "load semua outlet dibatalkan karena tidak ada internet")
            return
        }
        AndroidNetworking.post("https://api.pos-app.example/api_daftaroutlet.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(Util.createJsonPostBody("not used").apply {
                put("tipe","GET_DAFTAROUTLET")
            })
            .build().getAsJSONObject(object:JSONObjectRequestListener{
                override fun onResponse(response: JSONObject?) {
                    // Moves the parsing and database writes off the response callback.
                    GlobalScope.launch {
                        // Only an "ok" errcode, in any case, replaces the table.
                        if(response != null && response.getString("errcode").equals("ok", true)){
                            val outletarray = response.getJSONArray("daftaroutlet")
                            if(outletarray!=null){

                                val list = ArrayList<AllOutletEntity>()

                                for (i : Int in 0 until outletarray.length()){
                                    val id = outletarray.getJSONObject(i).getInt("idoutlet")
                                    val nama = outletarray.getJSONObject(i).getString("namaoutlet")

                                    list.add(AllOutletEntity(id,nama))
                                }
                                val dao = AppDatabase.getInstance().outletDao()
                                // Deleting before inserting makes the local table match the server
                                // list exactly, so outlets the server no longer returns are
                                // removed.
                                dao.deletAllOutletList()
                                dao.insertAllOutletEntityList(list)
                                loadOutlet()
                            }

                        }
                    }

                }

                override fun onError(anError: ANError?) {
                    anError?.printStackTrace()
                }
            })
    }

    /**
     * Always adds a count of 1. The enqueue happens on a new thread, then message 2 makes
     * BgHandler call tambahBarang.
     */
    fun addToCartTransfer(masterProdukDetail: MasterProdukDetail, tipe:String, barcodeUnik:String){
        thread {
            val item = QueueItem(masterProdukDetail,1, tipe, barcodeUnik)
            queue.add(item)
            // 2: proses item berikutnya di queue
            bgHandler?.sendEmptyMessage(2)
        }
    }

    /**
     * Polls one queued item and applies it on the single-thread dispatcher, so queued additions
     * never overlap doSetJumlah or decrement.
     */
    private fun tambahBarang(){
        singleThreadDispather.executor.execute {
            val item = queue.poll()
            val count = item.count.toDouble()
            val produkDetail = item.produk
            val tipe = item.tipe
            doAddToCartTransfer(produkDetail,count, AppDatabase.getInstance(),tipe, item.barcodeUnik)
        }
    }

    /**
     * Returns at once; the decrement runs on the single-thread dispatcher.
     */
    fun decrementCart(cart:CartTransferUi){

        GlobalScope.launch {
            decrement(cart)
        }

    }

    /**
     * If the line holds 1 or less, it is deleted, and for tipe "0" its whole amount goes back to
     * stock. Example: cart 0.5 gives stock +0.5 and the row is removed. Otherwise the line loses 1
     * and, for tipe "0", stock gains 1. Nothing changes if the product detail is not found for the
     * selected outlet.
     */
    private suspend fun decrement(cart:CartTransferUi){
        withContext (singleThreadDispather){
            val db = AppDatabase.getInstance()
            val produkDetail = db.masterDao().getMasterProdukDetailById(cart.idProduk, cart.idProdukVarian, Util.getSelectedOutletId().toString())
            if(produkDetail!=null){
                if(cart.jumlah<=1){
                    if(cart.tipe=="0"){
                        produkDetail.jumlah = produkDetail.jumlah + cart.jumlah
                        db.masterDao().updateMasterProdukDetail(produkDetail)
                    }
                    db.cartTransferProdukDao().delete(cart)

                }else{
                    if(cart.tipe=="0"){
                        produkDetail.jumlah = produkDetail.jumlah + 1
                        db.masterDao().updateMasterProdukDetail(produkDetail)
                    }

                    cart.jumlah = cart.jumlah - 1
                    db.cartTransferProdukDao().update(cart)
                }
            }

        }

    }



    /**
     * Goes through setJumlah, so tipe "0" increments are clamped to available stock.
     */
    fun incrementCart(cart:CartTransferUi){
        setJumlah(cart, cart.jumlah + 1)
    }

    /**
     * Needs the current draft in transferProdukLivedata; without it, only an error is logged. For
     * tipe "0", the request is first clamped to stock. Example: stock 2, request 5 gives jumlah 2.
     * An existing line has jumlah added to it; otherwise a new line is inserted. Stock is reduced
     * by jumlah only if a cart row was actually changed or inserted.
     */
    private fun doAddToCartTransfer(produkDetail: MasterProdukDetail, requestJumlah:Double, db:AppDatabase, tipe:String, barcodeUnik: String){
        var jumlah = requestJumlah
        val rekap = transferProdukLivedata.value
        if(rekap!=null){
            //bila tipe "0", jumlah dibatasi oleh stok produk detail
            if(tipe=="0"){
                val detail = db.commonDao().getProdukdetail(produkDetail.idproduk, produkDetail.idproduk_var, produkDetail.idoutlet)
                if(detail!=null){
                    if(jumlah > detail.jumlah){
                        jumlah = detail.jumlah
                    }
                    detail.jumlah = detail.jumlah - jumlah
                }
            }


            // Stays false for non-"0" tipes and for a repeated unique barcode, so stock is left
            // alone in those cases.
            var isReduceBarang = false
            val dao = db.cartTransferProdukDao()
            val oldcart = dao!!.getSingleCartTransfer(rekap.id.toString(), produkDetail.idproduk, produkDetail.idproduk_var)
            if(oldcart!=null){
                // Codes without "aps" are plain counts. Codes with it are unique items, and each
                // one may be added only once.
                if(!barcodeUnik.contains("aps",true)){
                    oldcart.jumlah = oldcart.jumlah + jumlah
                    dao.update(oldcart)
                    if(tipe == "0"){
                        isReduceBarang = true
                    }
                }else{
                    val barcodesuplit = ArrayList<String>()
                    // Codes are stored joined by "___" with a trailing separator. Example:
                    // "A___B___" splits into "A", "B" and an empty string.
                    if(oldcart.barcodeUnik.contains("___")){
                        barcodesuplit.addAll(oldcart.barcodeUnik.split("___"))
                    }
                    if(barcodesuplit.contains(barcodeUnik)){
                        // The toast must be shown on the handler's thread, not the dispatcher
                        // thread.
                        uiHandler.post{
                            Toast.makeText(app,"Barang sudah masuk", Toast.LENGTH_SHORT).show()
                        }
                    }else{
                        oldcart.barcodeUnik = oldcart.barcodeUnik + barcodeUnik + "___"
                        oldcart.jumlah = oldcart.jumlah + jumlah
                        dao.update(oldcart)
                        if(tipe == "0"){
                            isReduceBarang = true
                        }
                    }
                }

            }else{
                val newCart = CartTransferEntity()
                newCart.id = System.currentTimeMillis()
                newCart.idTransferProduk = rekap.id
                newCart.idProduk = produkDetail.idproduk
                newCart.idProdukVarian = produkDetail.idproduk_var
                newCart.jumlah = jumlah
                newCart.idOutlet = rekap.idOutlet
                // An empty barcode leaves the field at its entity default.
                if(barcodeUnik.length > 0){
                    newCart.barcodeUnik = "${barcodeUnik}___"
                }

                dao.insert(newCart)
                if(tipe == "0"){
                    isReduceBarang = true
                }
            }

            if(isReduceBarang){
                // Stock is re-read so the saved value subtracts jumlah from the current row.
                val oldproduk = db.commonDao().getProdukdetail(produkDetail.idproduk, produkDetail.idproduk_var, produkDetail.idoutlet)
                if(oldproduk!=null){
                    oldproduk.jumlah = oldproduk.jumlah - jumlah
                    db.masterDao().updateMasterProdukDetail(oldproduk)
                }

            }
        }else{
            Log.e(javaClass.simpleName,"Transfer produk null")
        }


    }

    /**
     * One pending cart addition: the product detail, the count, the tipe and the scanned unique
     * barcode.
     */
    internal class QueueItem constructor(produk:MasterProdukDetail, count:Int, tipe:String, barcodeUnik: String) {
        val produk:MasterProdukDetail
        val tipe:String
        var count = 1
        val barcodeUnik:String

        init {
            this.produk = produk
            this.count = count
            this.tipe = tipe
            this.barcodeUnik = barcodeUnik
        }
    }

    /**
     * Fire-and-forget; see doSetJumlah for the clamping rules.
     */
    fun setJumlah(cart:CartTransferUi, jumlah:Double){
        debug("setJumlah")
        GlobalScope.launch {
            doSetJumlah(cart, jumlah)
        }
    }

    /**
     * Runs on the HandlerThread, so each branch may block on the database. Message codes not
     * listed here are ignored.
     */
    inner class BgHandler (looper: Looper): Handler(looper){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what){
                2 ->{
                    tambahBarang()
                }
                MSG_PREPARE_TRANSFER_MASAL ->{
                    doPrepareTransferMasal()
                }
                MSG_CREATE_NEW_TRANSFER_IF_NEDEED ->{
                    doCreateNewTransferIfNeeded()
                }
                MSG_LOAD_OUTLET -> {
                    loadOutlet()
                }
                MSG_PROSES_BARCODE ->{
                    doProsesBarcode(msg.obj.toString())
                }
            }
        }


    }




    /**
     * Runs on the main thread, because it sets .value directly. The checks run in order: a
     * non-empty cart, a chosen receiving outlet, then network. After that, the server checks
     * whether the cart would make stock go negative, and only success leads to
     * myDoPostTransferProdukKeluar.
     */
    fun doPostTransferProdukKeluar(){

        val cartList = transferProdukLivedata.value?.carts
        if(cartList==null || cartList.isEmpty()){
            postingStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, "Tidak ada produk yang dipilih")
            return
        }
        val haveOutletPenerima = transferProdukLivedata.value?.idOutletPenerima
        if(haveOutletPenerima==null || haveOutletPenerima.isEmpty()){
            val uiState = UiState(UiState.STATE_LOAD_DONE,"Harap pilih outlet penerima")
            // obj = 1 lets the UI tell the missing receiving outlet case apart from the other
            // messages.
            uiState.obj = 1
            postingStateLiveData.value = uiState
            return
        }

        if(!Util.isNetworkConnected()){
            postingStateLiveData.value = UiState(UiState.STATE_LOAD_DONE,"Tindakan ini membutuhkan koneksi internet")
            return
        }
        postingStateLiveData.value = UiState(UiState.STATE_LOADING,"Memeriksa jumlah stok...")
        val json = Util.createJsonPostBody("CEK_STOK_MINUS")
        json.put("idoutlet",Util.getSelectedOutletId())
        json.put("rekap_mode","transfer produk keluar")

        val listProduk = transferProdukLivedata.value?.carts?.map {
            mapOf("idproduk_var" to it.idProdukVarian, "jumlah" to it.jumlah )
        }

        json.put("listproduk",JSONArray(listProduk))

        AndroidNetworking.post("https://api.pos-app.example/api_app_rekap.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(json)
            .setPriority(Priority.HIGH)
            .build().getAsObject(BaseApiResponse::class.java, object :ParsedRequestListener<BaseApiResponse>{
                override fun onResponse(response: BaseApiResponse?) {
                    if(response?.success == true){
                        // The listener runs on the main thread, so this call and the .value writes
                        // are allowed here.
                        myDoPostTransferProdukKeluar()
                    }else{
                        postingStateLiveData.value = UiState(UiState.STATE_LOAD_DONE,"Dilarang. Tindakan ini akan menyebabkan stok minus")
                    }
                }

                override fun onError(anError: ANError?) {
                    postingStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail.toString())
                }
            })


    }

    /**
     * Repeats the checks, because the draft or the connection may have changed during the stock
     * check. The request carries "waktu" and "tanggal", both built the same way, the senddata
     * array and the receiving outlet.
     */
    private fun myDoPostTransferProdukKeluar() {

        val cartList = transferProdukLivedata.value?.carts
        if(cartList==null || cartList.isEmpty()){
            postingStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, "Tidak ada produk yang dipilih")
            return
        }
        val haveOutletPenerima = transferProdukLivedata.value?.idOutletPenerima
        if(haveOutletPenerima==null || haveOutletPenerima.isEmpty()){
            val uiState = UiState(UiState.STATE_LOAD_DONE,"Harap pilih outlet penerima")
            uiState.obj = 1
            postingStateLiveData.value = uiState
            return
        }

        if(!Util.isNetworkConnected()){
            postingStateLiveData.value = UiState(UiState.STATE_LOAD_DONE,"Tindakan ini membutuhkan koneksi internet")
            return
        }
        postingStateLiveData.value = UiState(UiState.STATE_LOADING,"Mengirim data...")

        val json = Util.createJsonPostBody("POST_TRANSFER_PRODUK")

        var waktuValue:String
        if(customDate.length > 0){
            val format = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis())
            waktuValue = "${customDate} $format"
        }else{
            waktuValue = Util.getCurrentDateString()
        }
        json.put("waktu", waktuValue)

        var tanggalValue:String
        if(customDate.length > 0){
            val format = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis())
            tanggalValue = "${customDate} $format"
        }else{
            tanggalValue = Util.getCurrentDateString()
        }
        json.put("tanggal", tanggalValue)

        json.put("statusfasilitas","insert")
        json.put("senddata", createSendDataJsonArray())
        json.put("idoutletpenerima", transferProdukLivedata.value?.idOutletPenerima)
        AndroidNetworking.post("https://api.pos-app.example/api_transferproduk_android.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(json)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(PostTransferKeluarResponse::class.java,object:ParsedRequestListener<PostTransferKeluarResponse>{
                override fun onResponse(response: PostTransferKeluarResponse) {
                    val state = UiState(UiState.STATE_LOAD_DONE, "Berhasil", response.success)
                    if(response.success){
                        customDate = ""
                        json.put("invoice", response.notransferproduk)
                        // Keeps the last successful request, with the server's invoice number
                        // added, in preferences under "tf_keluar".
                        preference.edit().putString("tf_keluar", json.toString()).apply()

                        state.obj = response
                    }

                    postingStateLiveData.value = state
                    if(response.success){
                        // Runs on a separate thread because clearing the cart and creating the
                        // draft block on the database. syncMarketPlace must run before clearCart,
                        // because it reads the cart list that clearing empties.
                        thread {
                            val value = transferProdukLivedata.value
                            if(value!=null){
                                syncMarketPlace()
                                value.clearCart()
                                doCreateNewTransferIfNeeded()
                            }
                        }

                    }
                }

                override fun onError(anError: ANError?) {
                    postingStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail.toString())
                }

            })



    }

    /**
     * Sends the cart's variant ids for a stock-only sync (syncstok 1, syncharga 0) for the
     * selected outlet. An empty cart sends nothing. The response is ignored, and errors are only
     * logged.
     */
    internal fun syncMarketPlace(){
        val cart = cartTransferListLiveData.value ?: emptyList()
        if(cart.isEmpty()){
            return
        }
        val array = JSONArray()
        for (item in cart){
            array.put(item.idProdukVarian)
        }
        AndroidNetworking.post("https://member.pos-app.example/api_marketplace.php")
            .addJSONObjectBody(Util.createJsonPostBody("SYNC_PRODUK").apply {
                put("idprodukvars",array)
                put("syncstok",1)
                put("syncharga",0)
                put("idoutlet",Util.getSelectedOutletId())
            })
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener{
                override fun onResponse(response: JSONObject?) {

                }

                override fun onError(anError: ANError?) {
                    logE(this, anError?.message?:"Terjadi kesalahan", anError)
                }

            })
    }

    private fun createSendDataJsonArray():JSONArray{
        val array = JSONArray()
        array.put(createSendDataJsonObject())
        return array
    }

    /**
     * Builds the single transfer header. kodeoutlet is the outlet id left-padded with zeros to at
     * least three characters: 7 gives "007", 42 gives "042", and 1234 is unchanged. The sending
     * outlet is the selected outlet, and tipetransfer is fixed at 1.
     */
    private fun createSendDataJsonObject():JSONObject{
        val json = JSONObject()
        json.put("idoutlet",Util.getSelectedOutletId())
        var kodeoutlet = json.get("idoutlet").toString()
        while (kodeoutlet.length <3){
            kodeoutlet = "0$kodeoutlet"
        }
        json.put("kodeoutlet",kodeoutlet)

        var tanggalValue:String
        if(customDate.length > 0){
            val format = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis())
            tanggalValue = "${customDate} $format"
        }else{
            tanggalValue = Util.getCurrentDateString()
        }
        json.put("tanggal",tanggalValue)
        json.put("tipetransfer",1)
        json.put("notransferproduk_pengirim","")
        json.put("idoutletpengirim", json.get("idoutlet"))
        json.put("idoutletpenerima", transferProdukLivedata.value?.idOutletPenerima)
        json.put("idpengguna",Util.getAuth()?.idpengguna.toString())

        // Totals come from the observed cart list. Example: 3 × hpp 1000 plus 1.5 × hpp 2000 gives
        // grandtotal 6000 and totalStok 4.5.
        var grandtotal = 0.0
        var totalStok:Double = 0.0
        cartTransferListLiveData.value?.let {
            for (item in it){
                grandtotal += ( item.jumlah * item.hpp)
                totalStok += item.jumlah
            }
        }
        json.put("grandtotal",grandtotal)
        json.put("totalStok",totalStok)


        json.put("catatan",transferProdukLivedata.value?.catatan)


        json.put("detilproduk",createDetailProdukJsonArray())



        return json
    }

    private fun createDetailProdukJsonArray():JSONArray{
        val array = JSONArray()
        cartTransferListLiveData.value?.let {
            for (item in it){
                array.put(createDetailProdukJsonObject(item))
            }
        }
        return array
    }

    /**
     * The variant label joins varian1 and a non-empty varian2 with " - ". Example: "Red" and "XL"
     * give "Red - XL", while an empty varian2 leaves "Red".
     */
    private fun createDetailProdukJsonObject(cart:CartTransferUi):JSONObject{
        var varian = cart.varian1
        if(cart.varian2.length > 0){
            varian += " - ${cart.varian2}"
        }
        val map:MutableMap<String,Any> = mutableMapOf("idproduk_var" to cart.idProdukVarian,
            "jumlah" to cart.jumlah,
            "catatan" to cart.catatan,
            "nama" to cart.namaproduk,
            "varian" to varian)
        return JSONObject(map as Map<*, *>)
    }

    /**
     * Updates the existing draft asynchronously. With no draft yet, it creates one on a background
     * dispatcher with this type.
     */
    fun setTipeTransfer(typeTransfer: Int){
        val ui = transferProdukLivedata.value
        if(ui != null){
            ui.typeTransfer = typeTransfer
            ui.updateAsync()
        }else{
            log(this@BaseTransferProdukVM,"Set tipe transfer. TransferProdukLive data is null. Create new")
            viewModelScope.launch (Dispatchers.Default){
                doCreateNewTransferIfNeeded(typeTransfer)
            }
        }
    }

    /**
     * Shows LOADING immediately; the work runs on BgHandler, and its result comes through
     * transferMasalPreparationLiveData.
     */
    fun prepareTransferMasal(){
        transferMasalPreparationLiveData.value = UiState(UiState.STATE_LOADING)
        bgHandler?.sendEmptyMessage(MSG_PREPARE_TRANSFER_MASAL)
    }

    /**
     * First empties the cart of any draft rekap for this client and outlet. If finished
     * transactions are still stored locally, it starts synchronization and reports LOAD_DONE
     * without the success flag. Otherwise, every stocked product in the outlet is added to the
     * transfer cart with its full amount. The list is then saved with each jumlah set to 0, so the
     * saved stock for these items ends at zero.
     */
    private fun doPrepareTransferMasal(){
        val db = AppDatabase.getInstance()
        //check rekap
        val rekap = db.rekapDao().getDraftRekapUiByKlienAndOutletId(Util.getAuth()?.idklien.toString(), Util.getSelectedOutletId().toString())
        //kalau rekap ada isinya, kosongkan keranjang
        if(rekap!=null && rekap.carts.isNotEmpty()){
            rekap.hapusSemuaIsiKeranjang()
        }

        val listrekap = db.rekapDao().getDoneTransaksiList()
        if(!listrekap.isEmpty())
        {
            transferMasalPreparationLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, ""))
            SynchronizationWorker.startSyncrhronization()
            return
        }

        val list = db.cartTransferProdukDao().getAllStockedProduk(Util.getSelectedOutletId().toString())
        for (item in list){
            doAddToCartTransfer(item, item.jumlah, db, item.tipe,"")
            item.jumlah= 0.0
        }
        db.masterDao().insertMasterProdukDetail(list)


        transferMasalPreparationLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, "", true))
    }

    private fun debug(m:String){
        log(this, m)
    }

    /**
     * Updates the draft's note asynchronously. If there is no draft yet, it creates one in the
     * background and saves the note on it.
     */
    fun setCatatanTransfer(catatan:String){
        val rekap = transferProdukLivedata.value
        if(rekap!=null){
            rekap.catatan = catatan
            rekap.updateAsync()
        }else{
            viewModelScope.launch (Dispatchers.Default){
                val newRekap = doCreateNewTransferIfNeeded()
                newRekap.catatan = catatan
                newRekap.update()
            }
        }
    }


    /**
     * Makes a blocking request on Dispatchers.IO and returns the parsed response. On failure, it
     * returns a new response whose only set field is the error detail as message. Each item entry
     * carries idproduk_var and jumlah.
     */
    suspend fun doPreBackDate () :BaseApiResponse = withContext(Dispatchers.IO){
        val json = Util.createJsonPostBody("CEK_PRE_BACKDATE")
        json.put("tanggal", customDate)
        json.put("idoutlet", Util.getSelectedOutletId())
        json.put("sumber", "transferprodukkeluar")
        val itemarray = JSONArray()
        cartTransferListLiveData.value?.let {
            for (data in it){
                itemarray.put(JSONObject(mutableMapOf("idproduk_var" to data.namaproduk,
                    "idproduk_var" to data.idProdukVarian,
                    "jumlah" to data.jumlah)as Map<*, *>))
            }
        }

        json.put("item_data", itemarray)

        val response = AndroidNetworking.post("https://api.pos-app.example/api_app_rekap.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(json)
            .setPriority(Priority.HIGH)
            .build()
            .executeForObject(BaseApiResponse::class.java)

        if(response.isSuccess){
            return@withContext response.result as BaseApiResponse
        }else{
            return@withContext BaseApiResponse().apply {
                message = response.error.errorDetail
            }
        }

    }


}
