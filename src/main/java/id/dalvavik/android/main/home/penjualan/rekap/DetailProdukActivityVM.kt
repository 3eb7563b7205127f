/*
 * Manages one cart line of a sales recap. It loads the recap row, exposes the cart row as
 * LiveData, and writes discount, price-cut and free-item edits straight to the app database off
 * the main thread. Those writes take four routes: a single-thread dispatcher for the discount
 * type, a new thread per call for most fields, an IO coroutine for the free count, and a
 * HandlerThread whose queue keeps only the newest pending value for each extra discount.
 * initialize must run first, because idCart and idRekap key every query. Tiered prices are read
 * locally, refreshed from the server, then read again.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import android.os.Handler
import android.os.HandlerThread
import android.os.Message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.MasterHargaBertingkat
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.logE
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.model.BaseApiResponse3
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.konversistok.GetKonversiStokListProdukRespone
import id.dalvavik.android.main.home.penjualan.kasir.Cart
import id.dalvavik.android.main.home.penjualan.kasir.CartUi

import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The handler casts msg.obj back to this alias, so senders must put a Double in the message.
 */
private typealias DiskPerRp = Double

class DetailProdukActivityVM : ViewModel() {
    /**
     * Key for getSingleCart in the handler and in loadHargaBertingkatFromDb; it stays empty until
     * initialize sets it.
     */
    var idCart: String = ""
    /**
     * Setting this starts a background load of the recap row; a non-numeric value falls back to id
     * 0, so "" queries 0L.
     */
    var idRekap: String = ""
        set(value) {
            field = value
            viewModelScope.launch(Dispatchers.Default) {
                // Runs on Dispatchers.Default, so the result must go to the LiveData through
                // postValue, not value.
                rekapUi = AppDatabase.instance.rekapDao().getRekapById(idRekap.toLongOrNull() ?: 0L)
                rekapLiveData.postValue(rekapUi)
            }
        }

    var rekapUi: RekapUi? = null
    val rekapLiveData = MutableLiveData<RekapUi>()

    /**
     * Each read returns a new DAO LiveData keyed by the current idRekap and idCart, so observe it
     * only after initialize.
     */
    val cartLiveData: LiveData<CartUi?>
        get() = AppDatabase.instance.cartDao().getSingleCartLiveData(idRekap, idCart)

    /**
     * quitSafely lets messages that are already due finish before the looper stops; closing the
     * dispatcher shuts its executor thread.
     */
    override fun onCleared() {
        bgThread?.quitSafely()
        mySingleThreadDispatcher.close()
        super.onCleared()
    }

    /**
     * The ids are set before the loads so loadHargaBertingkatFromDb finds the cart; the local list
     * shows first, then the server refresh replaces it.
     */
    fun initialize(idCart: String?, idRekap: String?) {
        this.idCart = idCart ?: ""
        this.idRekap = idRekap ?: ""
        viewModelScope.launch {
            loadHargaBertingkatFromDb()
            loadHargaBertingkatFromServer()
        }
    }

    /**
     * One thread, so setJenisDiskon updates run one at a time in the order they were submitted.
     */
    private val mySingleThreadDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    //thread untuk menyimpan diskonPlus1 / diskonPlus2 ke cart secara berurutan
    private var bgThread: BgThread? = BgThread().apply { start() }

    /**
     * bgHandler is created only in onLooperPrepared, so it is null for a short time after start;
     * setDiskonPlus1/2 calls in that window do nothing.
     */
    inner class BgThread : HandlerThread("") {
        var bgHandler: Handler? = null
        override fun onLooperPrepared() {
            super.onLooperPrepared()

            bgHandler = object : Handler(looper) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    // what 1 writes diskonPlus1 and what 2 writes diskonPlus2; the row is read
                    // fresh from the database so other fields keep their latest stored values.
                    if (msg.what == 1 || msg.what == 2) {
                        val cartDao =
                            AppDatabase.instance.cartDao()
                        val cart = cartDao.getSingleCart(idCart)
                        if (cart != null) {
                            if (msg.what == 1) {
                                cart.diskonPlus1 = msg.obj as DiskPerRp
                            }
                            if (msg.what == 2) {
                                cart.diskonPlus2 = msg.obj as DiskPerRp
                            }
                            cartDao.update(cart)
                        }
                    }
                }
            }

        }
    }

    /**
     * Runs on the caller's thread. For tipe "0" the deleted quantity goes back to stock: a cart
     * jumlah of 3 on stock 10 gives 13; with no matching product row, only the delete happens.
     */
    fun hapusCart(cartUi: CartUi) {
        AppDatabase.instance.cartDao().delete(cartUi)
        if (cartUi.tipe == "0") {
            val produk = AppDatabase
                .instance.masterDao().getMasterProdukDetailById(
                    cartUi.idProduk,
                    cartUi.idProdukVarian,
                    cartUi.idOutlet.toString()
                )
            if (produk != null) {
                produk.jumlah = produk.jumlah + cartUi.jumlah
                AppDatabase.instance.masterDao().updateMasterProdukDetail(produk)
            }
        }
    }


    /**
     * Acts as a toggle: picking the current type again clears it, so jenisDiskon 2 with jenis 2
     * becomes 0, while jenis 1 sets 1.
     */
    fun setJenisDiskon(jenis: Int, cart: Cart?) {
        if (cart != null) {
            viewModelScope.launch(mySingleThreadDispatcher) {
                val cartDao = AppDatabase.instance.cartDao()


                if (cart.jenisDiskon != jenis) {
                    cart.jenisDiskon = jenis
                } else {
                    //aksi batalkan
                    cart.jenisDiskon = 0
                }
                cartDao.update(cart)
            }
        }
    }

    /**
     * Each call starts its own thread, changes the passed object and writes the whole row from it,
     * so calls on the same cart have no fixed order.
     */
    fun resetDiskon(cart: CartUi?) {
        if (cart != null) {
            kotlin.concurrent.thread {
                val cartDao = AppDatabase.instance.cartDao()
                cart.diskonSatuan = 0.0
                cartDao.update(cart)
            }
        }
    }

    /**
     * Adds, then caps at 100: 95 + 10 gives 100. There is no lower bound, so a negative persent
     * can push it below 0.
     */
    fun increaseDiskon(persent: Long, cart: CartUi?) {
        if (cart != null) {
            kotlin.concurrent.thread {
                val cartDao = AppDatabase.instance.cartDao()
                cart.diskonSatuan += persent
                if (cart.diskonSatuan > 100) {
                    cart.diskonSatuan = 100.0
                }
                cartDao.update(cart)
            }
        }
    }

    /**
     * Only the upper cap applies: 150 is stored as 100, and values below 0 are stored as given.
     */
    fun setDiskon(count: Double, cart: CartUi?) {
        if (cart != null) {
            kotlin.concurrent.thread {
                val cartDao = AppDatabase.instance.cartDao()
                cart.diskonSatuan = count
                if (count > 100) {
                    cart.diskonSatuan = 100.0
                }
                cartDao.update(cart)
            }
        }
    }

    fun resetPotonganHarga(cart: CartUi?) {
        if (cart != null) {
            kotlin.concurrent.thread {
                val cartDao = AppDatabase.instance.cartDao()
                cart.potonganHarga = 0.0
                cartDao.update(cart)
            }
        }
    }

    /**
     * Adds to the current cut with no cap or floor.
     */
    fun increasePotonganHarga(setelahPotonganHarga: Double, cart: CartUi?) {
        if (cart != null) {
            kotlin.concurrent.thread {
                val cartDao = AppDatabase.instance.cartDao()
                cart.potonganHarga += setelahPotonganHarga
                cartDao.update(cart)
            }
        }
    }

    /**
     * Same as the other setters but takes a non-null cart, so there is no null check.
     */
    fun setPotonganHarga(setelahPotonganHarga: Double, c: CartUi) {
        kotlin.concurrent.thread {
            val cartDao = AppDatabase.instance.cartDao()
            c.potonganHarga = setelahPotonganHarga
            cartDao.update(c)
        }
    }


    fun resetGratisProduk(cart: CartUi?) {
        if (cart != null) {
            kotlin.concurrent.thread {
                val cartDao = AppDatabase.instance.cartDao()
                cart.gratisProduk = 0.0
                cartDao.update(cart)
            }
        }
    }


    /**
     * The > 0 check runs on the caller's thread before the thread starts: 1 becomes 0, and 0 is
     * left unchanged with no write.
     */
    fun decreaseGratisProduk(cart: CartUi?) {
        if (cart != null && cart.gratisProduk > 0) {
            kotlin.concurrent.thread {
                val cartDao = AppDatabase.instance.cartDao()
                cart.gratisProduk += -1.0
                cartDao.update(cart)
            }
        }
    }

    fun increaseGratisProduk(cart: Cart?) {
        if (cart != null) {
            kotlin.concurrent.thread {
                val cartDao = AppDatabase.instance.cartDao()
                cart.gratisProduk += 1.0
                cartDao.update(cart)
            }
        }
    }

    /**
     * Runs in viewModelScope on Dispatchers.IO rather than a new thread.
     */
    fun setGratisProduk(cart: Cart?, gratis: Double) {
        if (cart != null) {
            viewModelScope.launch(Dispatchers.IO) {
                val cartDao = AppDatabase.instance.cartDao()
                cart.gratisProduk = gratis
                cartDao.update(cart)
            }
        }
    }

    /**
     * removeMessages(1) drops any value not yet handled, so a fast series of edits writes only the
     * newest one.
     */
    fun setDiskonPlus1(diskPerRp: DiskPerRp, c: CartUi) {
        val bgThread = this.bgThread
        if (bgThread != null) {
            val bgHandler = bgThread.bgHandler
            if (bgHandler != null) {
                bgHandler.removeMessages(1)
                val msg = bgHandler.obtainMessage()
                msg.obj = diskPerRp
                msg.what = 1
                bgHandler.sendMessage(msg)
            }
        }
    }

    fun setDiskonPlus2(diskPerRp: DiskPerRp, c: CartUi) {
        val bgThread = this.bgThread
        if (bgThread != null) {
            val bgHandler = bgThread.bgHandler
            if (bgHandler != null) {
                bgHandler.removeMessages(2)
                val msg = bgHandler.obtainMessage()
                msg.obj = diskPerRp
                msg.what = 2
                bgHandler.sendMessage(msg)
            }
        }
    }


    /////////////////////////////////////////////////
    //Harga bertingkat
    ////////////////////////////////////////////////

    val hargaBertingkatStateLiveData = MutableLiveData<UiState2<List<MasterHargaBertingkat>>>()
    val loadHargaBertingkatFromServerState = MutableLiveData<UiState>()


    /**
     * -1 means not yet read; the first database load fills it from Util.getSelectedOutletId and
     * later calls reuse it.
     */
    var outletId = -1

    /**
     * With no cart row it returns early and posts nothing. Otherwise the list starts with a "Harga
     * standar" entry at the variant's selling price, when that variant has a detail row, followed
     * by the stored tiers.
     */
    suspend fun loadHargaBertingkatFromDb() = withContext(Dispatchers.IO) {
        log("loadHargaBertingkatFromDb")
        if (outletId == -1) {
            outletId = Util.getSelectedOutletId()
        }
        val state = UiState2<List<MasterHargaBertingkat>>(UiState2.STATE_LOAD_DONE)
        try {
            val appDb = AppDatabase.instance
            val cart = appDb.cartDao().getSingleCart(idCart)
            if (cart == null) {
                return@withContext null
            }
            val list =
                ArrayList<MasterHargaBertingkat>()
            val produkDetailList =
                appDb.masterDao().getMasterProdukDetailByIdVarian(cart.idProdukVarian,
                    outletId.toString())
            if (produkDetailList != null) {
                list.add(MasterHargaBertingkat(
                    produkDetailList.hargajual,
                    0,
                    outletId,
                    cart.idProdukVarian,
                    "Harga standar",
                    0))
            }
            list.addAll(appDb.masterDao().getMasterHargaBertingkat(outletId,
                cart.idProdukVarian))
            state.data = list
            // Set on Main through value, so observers get the new list directly, in order.
            withContext(Dispatchers.Main) {
                hargaBertingkatStateLiveData.value = state
            }
        } catch (e: java.lang.Exception) {
            logE("loadHargaBertingkatFromDb Db Gagal", e)
        }
    }

    /**
     * Posts LOADING and makes a blocking request on a Default thread. It replaces the local tier
     * table only when the response parses and reports success; on any failure the old rows stay.
     * In every case it posts the final state and then reloads from the database.
     */
    suspend fun loadHargaBertingkatFromServer() = withContext(Dispatchers.Default) {
        log("loadHargaBertingkatFromServer")
        loadHargaBertingkatFromServerState.postValue(UiState(UiState.STATE_LOADING))
        val api =
            AndroidNetworking.post("https://api.pos-backend.example/sqliteapi.php")
                .setTag(this::class.java.simpleName)
        val bodyJson = Util.createJsonPostBody("GET_HARGABERTINGKAT")
        bodyJson.put("namatabel", "masterhargabertingkat")
        bodyJson.put("tanggal", "")
        bodyJson.put("tanggal_s", Util.getCurrentDateString())
        val response = api.addJSONObjectBody(bodyJson)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .build().executeForString()
        val state = UiState(UiState.STATE_LOAD_DONE)
        when {
            response.isSuccess -> try {
                val gson = Gson()
                val r =
                    gson.fromJson<BaseApiResponse3<MasterHargaBertingkat>>("${response.result}",
                        object :
                            TypeToken<BaseApiResponse3<MasterHargaBertingkat>>() {}.type)
                state.success = r.success
                if (r.success) {
                    log("reload harga bertingkat berhasil berhasil. listSize:${r.isidata.size}")
                    val dao = AppDatabase.instance.masterDao()
                    // The whole table is cleared and then refilled with the server list.
                    dao.deleteAllMasterHargaBertingkat()
                    dao.insertMasterHargaBertingkat(r.isidata)
                } else {
                    state.message = "Terjadi kesalahan"
                }
            } catch (e: java.lang.Exception) {
                logE("loadHargaBertingkatFromServer parse gagal", e)
                state.success = false
                state.message = "Terjadi kesalahan"
            }
            else -> {
                // For a network failure the message comes from the error detail; success keeps
                // whatever default UiState sets.
                state.message = response.error.errorDetail
            }
        }

        loadHargaBertingkatFromServerState.postValue(state)

        loadHargaBertingkatFromDb()
    }


    /**
     * The request runs in async on IO and the result is awaited on the main dispatcher; it is true
     * only when the call succeeds and returns a non-empty list.
     */
    fun getKonversiListProduk(idproduk: String) = viewModelScope.launch() {
        val body = Util.createJsonPostBody("GET_KONVERSISTOK_LISTPRODUK")
        body.put("idproduk_var_output", idproduk)
        val r = async(Dispatchers.IO) {
            val api =
                AndroidNetworking.post("https://member.pos-backend.example/api_konversistok.php")
                    .setOkHttpClient(Tls12SocketFactory.createClent()).addJSONObjectBody(body).build()
            val response = api.executeForObject(GetKonversiStokListProdukRespone::class.java)
            response.isSuccess &&
                    !(response.result as GetKonversiStokListProdukRespone).listresult.isNullOrEmpty()
        }
        val result = r.await()
        productHasListConversionStock = result
    }

    /**
     * null until getKonversiListProduk finishes; then true or false.
     */
    var productHasListConversionStock: Boolean? = null
}
