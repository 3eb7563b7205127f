/*
 * Holds the state of a cashier sales screen: a draft transaction (the rekap), its saved cart, an
 * editable temporary cart and the results of server checks, all published through LiveData. The
 * view model is its own LifecycleOwner, so it can observe Room LiveData for the draft rekap and
 * its cart without a UI lifecycle. When the outlet preference changes, it switches to that
 * outlet's draft rekap, and each new rekap id swaps the cart observer. Edits go to the temporary
 * cart in memory first and are written back through saveTempCartSuspendable. Several writes share
 * one single-thread dispatcher, so they run in the order they were submitted.
 */
package id.dalvavik.android.main.home.penjualan

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.common.MasterHargaBertingkat
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterOutletTipePembayaran
import id.dalvavik.android.common.database.dao.CommonDaoObj
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.main.home.penjualan.kasir.Cart
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItemDetail
import id.dalvavik.android.main.home.penjualan.ongkir.OngkirEntity
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import id.dalvavik.android.main.home.pesananonline.PilihanPembayaranResponse
import java.security.SecureRandom
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.random.Random
import kotlin.random.asKotlinRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

open class BasePenjualanVM(val app: Application) : AndroidViewModel(app), LifecycleOwner {

    /**
     * Starts at INITIALIZED. The init block moves it to STARTED so that the database observers
     * added with observe(this, ...) become active. onCleared moves it to DESTROYED, which detaches
     * them.
     */
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry
    /**
     * Runs the jobs launched on it one at a time in submission order (incrementCart,
     * doSetPelanggan, loadTempCartList), so two of these jobs never touch the same rekap or cart
     * rows at the same time. It is closed in onCleared.
     */
    private val mySingleThreadDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    val rekapLiveData = MutableLiveData<RekapUi>()
    val cartListLiveData = MutableLiveData<List<CartUi>>()
    val cartIncrementLiveData = MutableLiveData<UiState>()
    val prosesBarcodeResultLiveData = MutableLiveData<UiState>()
    val mpopScannerRunningLiveData = MutableLiveData<UiState>()
    val produkDahMasukLiveData = MutableLiveData<UiState>()
    val tempCartListLiveData = MutableLiveData<List<CartUi>>()
    val tukarBarangSamaDilarangLiveData = MutableLiveData<Cart>()
    val cekMultiTokoOnlineState = MutableLiveData<UiState2<List<TokoOnline>>>()
    val tipePembayaranLiveData = MutableLiveData<UiState2<List<MasterOutletTipePembayaran>>>()
    val listHargaBertingkatLiveData = MutableLiveData<List<MasterHargaBertingkat>>()
    val cekStokMinusLiveData = MutableLiveData<UiState>()

    var isAdaDp = false
    private var codeSudahDikirim = false
    private var rId: Long = 0
    /**
     * Id of the rekap whose cart is edited through tempCartListLiveData. The setter acts only when
     * the value changes: a positive id reloads the temporary cart from the database, and zero or a
     * negative id empties it.
     */
    var idRekap: Long = 0
        set(value) {
            if (field != value) {
                field = value
                if (value > 0) {
                    loadTempCartList()
                } else {
                    tempCartListLiveData.value = emptyList()
                }
            }
        }

    fun incrementCart(cart: Cart) {
        viewModelScope.launch(mySingleThreadDispatcher) {
            incrementCartCoroutine(cart)
        }
    }


    /**
     * Id of the rekap that the cart observer currently follows. rekapObserver uses it to tell a
     * switch to another rekap from an update of the same one. The OTP helpers also compare against
     * it.
     */
    private var rekapId: Long = 0L
    private var rekapDatabaseLiveData: LiveData<RekapUi>? = null
    private var cartListDatabaseLiveData: LiveData<List<CartUi>>? = null
    /**
     * Forwards each draft rekap to rekapLiveData. A new id re-subscribes the saved cart list for
     * that id. The same id re-emits the current cart list so observers recompute against the
     * updated rekap. A null rekap, or the same id with no cart list loaded yet, resets rekapId to
     * 0, so the next non-null rekap counts as a switch.
     */
    private val rekapObserver = Observer<RekapUi?> { t ->
        rekapLiveData.value = t


        var needToResetRekapId = true
        if (t != null) {
            // Terjadi perubahan rekap?
            if (rekapId != t.id) {
                rekapId = t.id
                loadCartList()


                needToResetRekapId = false
            } else {
                //datanya berubah
                val r = cartListLiveData.value
                if (r != null) {
                    cartListLiveData.value = r
                    needToResetRekapId = false
                }
            }
        }
        if (needToResetRekapId) rekapId = 0L
    }

    private val cartListObserver = Observer<List<CartUi>> { list ->
        cartListLiveData.value = list
    }

    /**
     * Selected online store id. Assigning a non-empty value starts a request for that store's
     * payment types. An empty value only clears the selection.
     */
    var idtokoOnline: String = ""
        set(value) {
            field = value
            if (value.isNotEmpty()) {
                loadTipePembayaran(field)
            }
        }



    private val preference = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * Reacts only to the "outlet" key. It clears both carts and overwrites both rekap ids. The
     * idRekap assignment goes through its setter. It then replaces the draft-rekap subscription
     * with one for the new outlet, read from the preference as an int (-1 if missing). Without an
     * auth object no new subscription is made.
     */
    private val prefListener = SharedPreferences.OnSharedPreferenceChangeListener { p, s ->
        if (s == "outlet") {
            //Reset everything
            cartListLiveData.value = emptyList()
            tempCartListLiveData.value = emptyList()

            // The generator has a constant seed, so every outlet change produces the same two
            // values here.
            val random = Random(100L)
            rekapId = random.nextLong() * -1
            idRekap = random.nextLong() * -1
            rekapDatabaseLiveData?.removeObserver(rekapObserver)

            val auth = Util.getAuth()
            if (auth != null) {
                rekapDatabaseLiveData = AppDatabase.getInstance().rekapDao()
                        .getDraftRekapByKlienAndOutletId( auth.idklien, p.getInt(s, -1).toString())
                rekapDatabaseLiveData?.observe(this, rekapObserver)
            }
        }
    }

    /**
     * Re-assigns the current rekap to itself, so observers of rekapLiveData run again after a
     * "pembayaran_berubah" local broadcast. Nothing is emitted while no rekap is loaded.
     */
    private val broadcastPembayaranBerubahReceiver =  object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "pembayaran_berubah" -> {
                    val value = rekapLiveData.value
                    if (value != null) {
                        rekapLiveData.value = value
                    }
                }
            }
        }
    }

    /**
     * The order of steps matters. The lifecycle must be STARTED before the listener is invoked by
     * hand, so the draft-rekap observer it registers is active at once. The manual call loads the
     * current outlet's draft without waiting for a preference change. A sync is started unless one
     * is already in the loading state.
     */
    init {
        val syncState = SynchronizationWorker.syncStateLiveData.value
        if (syncState == null || syncState.state != UiState.STATE_LOADING) {
            SynchronizationWorker.startSyncrhronization()
        }
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        preference.registerOnSharedPreferenceChangeListener(prefListener)
        prefListener.onSharedPreferenceChanged(preference, "outlet")

        LocalBroadcastManager.getInstance(app).registerReceiver(
            broadcastPembayaranBerubahReceiver, IntentFilter("pembayaran_berubah")
        )


        // Runs once at construction. The draft rekap may not be loaded yet, in which case no harga
        // bertingkat entry is marked selected.
        viewModelScope.launch {
            loadFromDb()
        }
    }

    /**
     * The previous observer is removed first, so only the cart of the current rekapId feeds
     * cartListLiveData. Otherwise carts of earlier rekaps could overwrite it.
     */
    private fun loadCartList() {
        cartListDatabaseLiveData?.removeObserver(cartListObserver)
        cartListDatabaseLiveData = null
        cartListDatabaseLiveData = AppDatabase.getInstance().cartDao()
                .getCartListLiveDataByIdRekap(rekapId.toString())
        cartListDatabaseLiveData?.observe(this, cartListObserver)
    }

    /**
     * Unregisters the preference listener and the broadcast receiver, and moves the lifecycle to
     * DESTROYED, which detaches every database observer. It also closes the single-thread
     * dispatcher, so nothing should be launched on it after this.
     */
    override fun onCleared() {
        preference.unregisterOnSharedPreferenceChangeListener(prefListener)
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        LocalBroadcastManager.getInstance(app).unregisterReceiver(broadcastPembayaranBerubahReceiver)
        mySingleThreadDispatcher.close()
        super.onCleared()
    }


    suspend fun createNewRekap(tipe: Int = 4) = withContext(Dispatchers.Default) {
        createNewRekapCoroutine(tipe)
    }

    /**
     * Tipe 5 and 6 are refused while any cart line has a negative quantity. In that case the
     * method returns without re-emitting. Otherwise the new tipe is stored only if it differs. The
     * rekap is always re-emitted so observers refresh.
     */
    fun changeRekapTipeIfNeeded(tipe: Int) {
        log(this, "Change rekap is needed. Request tipe:$tipe")
        val rekapUi = rekapLiveData.value ?: return

        if (tipe == 5 ||
            tipe == 6) {
            val anyMinus = rekapUi.carts.any { it.jumlah < 0 }
            if (anyMinus) return
        }

        log(this, "Current tipe:${rekapUi.tipeKasir}")
        if (rekapUi.tipeKasir != tipe) {
            rekapUi.tipeKasir = tipe
            rekapUi.updateAsync()
        }
        rekapLiveData.value = rekapUi
    }

    /**
     * A null id is ignored. The work runs on the single-thread dispatcher in doSetPelanggan.
     */
    fun setPelanggan(idPelanggan: String?) {
        if (idPelanggan != null) {
            viewModelScope.launch {
                doSetPelanggan(idPelanggan)
            }
        }
    }

    /**
     * If no rekap exists yet, this creates one and calls setPelanggan again, which queues a fresh
     * attempt instead of continuing with a rekap that may not have been emitted yet. The customer
     * and outlet fields are copied onto the rekap with toString, so a missing record stores the
     * text "null".
     */
    private suspend fun doSetPelanggan(idPelanggan: String) {
        withContext(mySingleThreadDispatcher) {
            if (rekapLiveData.value == null) {
                createNewRekap()
                setPelanggan(idPelanggan)
                return@withContext
            }
            val pel = AppDatabase.getInstance().masterDao().getMasterPelanggan(idPelanggan)
            val kategori = AppDatabase.getInstance().masterDao().getMasterKategoriPelanggan(
                pel?.idkategoripelanggan.toString()
            )?.namakategoripelanggan

            val rekap = rekapLiveData.value
            if (rekap == null) {
                log(this, "set Pelanggan rekap is null")
                return@withContext
            }

            log(this, "doSetPelanggan")

            val database = AppDatabase.getInstance()
            // Only when the customer actually changes, payment lines of jenisPembayaran 9 or 11
            // are deleted from the database. Other payment types are kept.
            if (idPelanggan != rekap.idPelanggan) {

                rekap.pembayaranList.forEach {
                    if (it.jenisPembayaran == 9 ||
                            it.jenisPembayaran == 11) {
                        database.pembayaranDao().delete(it)
                    }
                }
            }
            val dao = database.rekapDao()
            rekap.idPelanggan = idPelanggan
            rekap.namaPelanggan = pel?.namapelanggan.toString()
            rekap.emailPelanggan = pel?.email.toString()
            rekap.namaKategoriPelanggan = kategori.toString()
            rekap.hpPelanggan = pel?.hp1.toString()

            val o = AppDatabase.getInstance().outletDao().getOutletSimple(
                Util.getSelectedOutletId().toString()
            )
            rekap.namaOutlet = o?.NAMAOUTLET.toString()

            dao.update(rekap)

            // Reuses the rekap's shipping record or starts a blank one. It is filled and saved
            // only when the customer record was found.
            val ongkirEntity = AppDatabase.getInstance().ongkirDao().getOngkirByIdrekap(
                    rekap.id) ?: OngkirEntity()
            if (pel != null) {
                ongkirEntity.namapenerima = pel.namapelanggan
                ongkirEntity.alamatpenerima = pel.alamat
                ongkirEntity.telepon = pel.hp1
                // Both phone numbers are kept only when both are present. For example, hp1 "0811"
                // and hp2 "0812" give "0811 - 0812". If hp1 is empty, telepon is just hp1, so it
                // stays empty.
                if (pel.hp1.isNotEmpty() && pel.hp2.isNotEmpty()) {
                    ongkirEntity.telepon += " - ${pel.hp2}"
                }
                ongkirEntity.kodepos = pel.kodepos
                ongkirEntity.propinsi = pel.propinsi
                ongkirEntity.kecamatan = pel.kecamatan
                ongkirEntity.kota = pel.kota
                ongkirEntity.idRekap = rekap.id
                ongkirEntity.lat = pel.lat.toDoubleOrZero()
                ongkirEntity.lon = pel.lon.toDoubleOrZero()
                ongkirEntity.lokasi = pel.lokasi
                // The kecamatan is matched by exact name, with kota and propinsi passed as %...%
                // patterns. Ids that do not parse as numbers become 0.
                if (!ongkirEntity.kecamatan.isNullOrBlank()) {
                    val kec = AppDatabase.getInstance().masterDao()
                            .getKecamatanByName(ongkirEntity.kecamatan,"%${ongkirEntity.kota}%",
                                "%${ongkirEntity.propinsi}%")
                    if (kec != null) {
                        ongkirEntity.idkecamatan_ongkir = kec.idkecamatan.toIntOrNull() ?:0
                        ongkirEntity.idkota_ongkir = kec.idkota.toIntOrNull() ?: 0
                        ongkirEntity.idpropinsi_ongkir = kec.idpropinsi.toIntOrNull() ?: 0
                    }
                }
                // For any non-zero tipepengiriman, a stored shipping cost is cleared. If the
                // record was in status 2, it moves to status 3 and the calculated weight is reset.
                if (ongkirEntity.tipepengiriman != 0) {
                    ongkirEntity.nominalBiaya = 0.0
                }

                if (ongkirEntity.status == 2 && ongkirEntity.tipepengiriman != 0) {
                    ongkirEntity.status = 3
                    ongkirEntity.calculatedBerat = 0.0
                }
                AppDatabase.getInstance().ongkirDao().insert(ongkirEntity)
            }

            // Pending edits are written back first. Otherwise the promo pass below would read cart
            // rows from the database that are older than the screen.
            val tempCartItems = tempCartListLiveData.value
            if (!tempCartItems.isNullOrEmpty()) {
                saveTempCartSuspendable()
            }
            val carts = AppDatabase.getInstance().cartDao().getCartListByIdRekap(rekap.id.toString())
            // Product promos are recalculated only for lines whose discount is zero or came from a
            // promo. A manually entered discount is left as it is.
            carts.forEach { c ->
                val memilikiDiskonModalSendiri = abs(c.diskonRp) == 0.0 || c.isDiskonFromPromo
                if (memilikiDiskonModalSendiri) {
                    c.loadDanTerapkanPromoProdukJikaAda(rekap)
                }
                database.cartDao().update(c)
            }
            loadTempCartList()

            rekap.loadDanTerapkanPromoInvoiceJikaAda()

            database.rekapDao().update(rekap)

        }
    }

    /**
     * The rekap is captured on the calling thread before the background job starts. The job runs
     * in GlobalScope, so it continues even if the view model is cleared.
     */
    fun hapusDiskonTransaksi() {
        val r = rekapLiveData.value ?: return
        GlobalScope.launch(Dispatchers.IO) {
            hapusDiskonTransaksiCoroutine(r)
        }
    }


    /**
     * Queued on the single-thread dispatcher, so it reads the cart after any earlier queued write.
     * postValue is used because this runs off the main thread. An idRekap below 1 leaves the
     * current list untouched.
     */
    fun loadTempCartList() {
        viewModelScope.launch(mySingleThreadDispatcher) {
            log(this, "Loading cartui list idRekap:$idRekap")


            if (idRekap < 1) return@launch

            val list = AppDatabase.getInstance().cartDao().getCartListByIdRekap(idRekap.toString())
            tempCartListLiveData.postValue(list)

        }
    }

    /**
     * Returns at once when no rekap is selected (idRekap below 1). The save runs in GlobalScope,
     * so it is not cancelled with the view model.
     */
    fun saveTempCartAsync() {
        log(this, "saving temp cartui list. idRekap:$idRekap")
        if (idRekap < 1) return
        GlobalScope.launch {
            saveTempCartSuspendable()
        }
    }

    /**
     * Replaces the rekap's stored cart with the temporary list. It first empties the cart, then
     * inserts every temporary line. For product lines (tipe "0") it then subtracts the line
     * quantity from that variant's outlet stock. For example, stock 10 and a line of 3 leave 7.
     * The reloaded cart is handed to saveTempCartCoroutine on the main thread. Nothing happens if
     * the rekap id has no row.
     */
    suspend fun saveTempCartSuspendable() {
        withContext(Dispatchers.IO) {
            val time = System.currentTimeMillis()
            log(this, "saving temp cartui list. idRekap:$idRekap" )
            val db = AppDatabase.getInstance()
            val rekap = db.rekapDao().getRekapById(idRekap)
            rekap?.let { r ->
                r.hapusSemuaIsiKeranjang(false)
                val tempCartList = tempCartListLiveData.value
                if (tempCartList != null) {
                    log(this, "Simpan tempCartlist. list size:${tempCartList.size}")
                    db.cartDao().insertAll(tempCartList)

                    //Kurangi stok
                    val dao = db.masterDao()
                    tempCartList.forEach { t ->
                        if (t.tipe == "0") {
                            val mpd = dao.getMasterProdukDetailById(
                                t.idProduk, t.idProdukVarian, t.idOutlet.toString()
                            )
                            mpd?.let { m ->
                                m.jumlah -= t.jumlah
                                dao.updateMasterProdukDetail(m)

                            }
                        }
                    }
                }
                val carts = db.cartDao().getCartListByIdRekap(r.id.toString())
                withContext(Dispatchers.Main) {
                    saveTempCartCoroutine(this@BasePenjualanVM, carts)
                }
            }
            log(this, "Save tempcart live data: ${System.currentTimeMillis() - time} miliseconds")
        }
    }


    /**
     * Refused with a toast when the rekap is a delivery order. Otherwise the top-level
     * tambahProduk does the work on the Default dispatcher.
     */
    fun tambahProduk(produk: ProdukItem, produkDetail: ProdukItemDetail, barcodeUnik: String = "") {
        val rekapIni = rekapLiveData.value
        if (rekapIni != null && rekapIni.nodeliveryorder.isNotEmpty()) {
            Toast.makeText(getApplication<Application>(),"Dilarang. (Delivery order tidak boleh ubah produk)", Toast.LENGTH_SHORT).show()
            return
        }



        viewModelScope.launch(Dispatchers.Default) {
            tambahProduk(barcodeUnik, this@BasePenjualanVM, produkDetail, produk)
        }
    }


    /**
     * Lines are matched by equality with cartUi. The line's quantity and, for jenisDiskon 2, its
     * cut are changed on the object itself.
     */
    fun incrementJumlahCart(cartUi: CartUi) {
        // Dilarang ubah produk kalau rekapnya delivery order
        val rekapIni = rekapLiveData.value
        if (rekapIni != null && rekapIni.nodeliveryorder.isNotEmpty()) {
            Toast.makeText(getApplication<Application>(),"Dilarang. (Delivery order tidak boleh ubah produk)", Toast.LENGTH_SHORT).show()
            return
        }


        val carts = tempCartListLiveData.value

        carts?.let { list ->
            for (item in list) {
                if (item == cartUi) {


                    // For jenisDiskon 2, diskonRp is treated as the discount for the whole line,
                    // and one item's share is added. For example, diskonRp 3000 over jumlah 3 adds
                    // 1000 to potonganHarga. This must run before jumlah is incremented, because
                    // the share divides by the old quantity.
                    if (item.jenisDiskon == 2) {
                        if (item.diskonRp > 0) {
                            val nominalDiskonTiapItem = item.diskonRp / item.jumlah
                            item.potonganHarga += nominalDiskonTiapItem
                        }

                    }
                    cartUi.jumlah++


                    rekapLiveData.value?.let { rekap ->
                        rekap.carts.clear()
                        rekap.carts.addAll(list)
                    }


                    cartUi.kalkulasiDiskonPromoProduk(rekapLiveData.value)




                    break
                }
            }
            // Posted even when no line matched, so observers always get the list again.
            tempCartListLiveData.postValue(list)
        }

        //Terapkan promo kalau ada
        rekapLiveData.value?.kalkulasiDiskonPromoInvoice()
    }

    /**
     * Unlike increment, the cut is recomputed from the per-item share rather than adjusted by one
     * step. For example, diskonRp 3000 at jumlah 3 set to 5 gives 1000 × 5 = 5000. The share uses
     * the old jumlah, so it must be computed before jumlah is assigned.
     */
    fun updateJumlahProduk(jumlah: Double, cart: CartUi) {
        val carts = tempCartListLiveData.value
        carts?.let { cartUis ->

            if (cart.jenisDiskon == 2) {
                if (cart.diskonRp > 0) {
                    val nominalDiskonTiapItem = cart.diskonRp / cart.jumlah
                    cart.potonganHarga = nominalDiskonTiapItem * jumlah
                }

            }
            cart.jumlah = jumlah

            // A jenisDiskon 3 line can never give away more free items than its quantity. For
            // example, gratisProduk 4 with jumlah 2 becomes 2.
            if (cart.jenisDiskon == 3 && cart.gratisProduk > cart.jumlah) {
                cart.gratisProduk = cart.jumlah
            }


            //Update rekapnya juga
            rekapLiveData.value?.let {r->
                r.carts.clear()
                r.carts.addAll(cartUis)
            }
            cart.kalkulasiDiskonPromoProduk(rekapLiveData.value)


            tempCartListLiveData.postValue(cartUis)
        }
        rekapLiveData.value?.kalkulasiDiskonPromoInvoice()
    }

    /**
     * Mirrors incrementJumlahCart. The per-item share is subtracted before the quantity drops.
     */
    fun decrementJumlahCart(cartUi: CartUi) {
        // Dilarang ubah produk kalau rekapnya delivery order
        val rekapIni = rekapLiveData.value
        if (rekapIni != null && rekapIni.nodeliveryorder.isNotEmpty()) {
            Toast.makeText(getApplication<Application>(),"Dilarang. (Delivery order tidak boleh ubah produk)", Toast.LENGTH_SHORT).show()
            return
        }
        val carts = tempCartListLiveData.value
        carts?.let { list ->
            for (item in list) {
                if (item == cartUi) {
                    if (item.jenisDiskon == 2) {
                        if (item.diskonRp > 0) {
                            val nominalDiskonTiapItem = item.diskonRp / item.jumlah
                            item.potonganHarga -= nominalDiskonTiapItem
                        }
                    }
                    item.jumlah--

                    if (item.jenisDiskon == 3 && item.gratisProduk > item.jumlah) {
                        item.gratisProduk = item.jumlah
                    }

                    // A line is removed only once its quantity falls below zero, so going from 1
                    // to 0 keeps it. The early return skips the post and the invoice promo below,
                    // because hapusCartTemp already refreshes the list, recalculates the promo and
                    // saves.
                    if (item.jumlah < 0) {

                        hapusCartTemp(item)
                        return
                    } else {

                        rekapLiveData.value?.let { rekap ->
                            rekap.carts.clear()
                            rekap.carts.addAll(list)
                        }

                        item.kalkulasiDiskonPromoProduk(rekapLiveData.value)
                    }
                    break
                }
            }
            tempCartListLiveData.postValue(list)
        }

        //Terapkan promo kalau ada
        rekapLiveData.value?.kalkulasiDiskonPromoInvoice()
    }

    /**
     * Builds a new list without the line, which is matched by equality, so LiveData observers
     * receive a different instance. setValue is used, so this must be called on the main thread.
     */
    fun hapusCartTemp(cart: CartUi) {
        // Dilarang ubah produk kalau rekapnya delivery order
        val rekapIni = rekapLiveData.value
        if (rekapIni != null && rekapIni.nodeliveryorder.isNotEmpty()) {
            Toast.makeText(getApplication<Application>(),"Dilarang. (Delivery order tidak boleh ubah produk)", Toast.LENGTH_SHORT).show()
            return
        }

        //Removing
        val carts = tempCartListLiveData.value

        if (carts != null) {
            val list = ArrayList<CartUi>()
            list.addAll(carts)
            list.remove(cart)
            tempCartListLiveData.value = list
        }



        //Update rekapnya juga
        rekapLiveData.value?.let {r->

            val listTemp = tempCartListLiveData.value
            if (listTemp != null) {
                r.carts.clear()
                r.carts.addAll(listTemp)

                // The transaction discount percentages are compared before and after the invoice
                // promo is recalculated. The rekap is persisted in the background only if one of
                // them changed.
                val old1 = r.diskonTransaksi1Persen
                val old2 = r.diskonTransaksi2Persen


                r.kalkulasiDiskonPromoInvoice()

                if (r.diskonTransaksi1Persen != old1 || r.diskonTransaksi2Persen != old2) {
                    GlobalScope.launch {
                        hapusCartTempCoroutine(r)
                    }
                }
            }
        }

        // Saves the whole temporary cart, which also reduces stock again for the remaining product
        // lines.
        saveTempCartAsync()
    }

    /**
     * Falls back to the draft rekap stored for the current client and outlet when none is loaded.
     * If there is no draft either, a new rekap is created with that tipe.
     */
    fun setTipeKasir(tipeKasir: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val rekap = rekapLiveData.value ?: AppDatabase.getInstance().rekapDao()
                    .getDraftRekapUiByKlienAndOutletId(Util.getAuth()?.idklien.toString(), Util.getSelectedOutletId().toString())

            rekap?.let {
                it.tipeKasir = tipeKasir
                it.update()
            } ?: run {
                createNewRekap(tipeKasir)
            }
        }
    }

    fun prosesBarcode(code: String) {
        viewModelScope.launch(Dispatchers.Default) {
            prosesBarcodeResultLiveData.postValue(UiState(UiState.STATE_LOADING, code))
            val db = AppDatabase.getInstance()
            var barcodeProduk = code
            // A code containing "aps" in any case is treated as a product barcode followed by a
            // unique-unit suffix. Only the text before the first separator is used for lookup. The
            // separator is "APS" when the code contains it in upper case, otherwise "aps". For
            // example, "8991APS77" looks up "8991", and the full code is kept as barcodeUnik.
            if (code.contains("aps", ignoreCase = true)) {
                val split = if (!code.contains("APS")) {
                    "aps"
                } else {
                    "APS"
                }
                barcodeProduk = code.split(split).first()
            }

            val query = CommonDaoObj.getProdukItemListQuery(barcodeProduk,
                emptyList(), 1, true, 0, "0")

            val list = db.commonDao().getProdukItemList(query)
            log(this, "query barcode:$code c: $barcodeProduk resultSize:${list.size} list:${list}")
            if (list.isNotEmpty()) {
                val firstProduct = list[0]
                // Only a variant whose barcode equals the extracted barcode is added. A product
                // found without such a variant ends the scan with a plain done state and no
                // product attached.
                val firstVariant = firstProduct.details.firstOrNull {
                                barcodeProduk == it.barcode
                            }
                firstVariant ?: run {
                    prosesBarcodeResultLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, code))
                    return@launch
                }

                tambahProduk(firstProduct, ProdukItemDetail(firstVariant),
                    if (code.contains("aps", ignoreCase = true)) code else "")
                val uiState = UiState(UiState.STATE_LOAD_DONE, barcodeProduk, true)
                uiState.obj = firstProduct
                prosesBarcodeResultLiveData.postValue(uiState)
            } else {
                prosesBarcodeResultLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, code))
            }
        }
    }

    /**
     * The response and error callbacks use setValue, so they rely on the networking library
     * delivering them on the main thread. A null response becomes a failed result whose message is
     * the text "null".
     */
    fun cekMultiTokoOnline() {

        cekMultiTokoOnlineState.value = UiState2(UiState2.STATE_LOADING)
        val json = Util.createJsonPostBody("CEK_MULTI_TOKOONLINE")
        json.put("idoutlet", Util.getSelectedOutletId())

        AndroidNetworking.post("https://api.store.example/api_app_rekap.php")
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(json)
                .build()
                .getAsObject(CekMultiTokoOnlineResponse::class.java, object : ParsedRequestListener<CekMultiTokoOnlineResponse> {
                    override fun onResponse(response: CekMultiTokoOnlineResponse?) {
                        val ui = UiState2<List<TokoOnline>>(UiState2.STATE_LOAD_DONE, response?.message.toString(),
                            response?.success ?: false)
                        ui.data = response?.listtokoonline
                        response?.listtokoonline
                        cekMultiTokoOnlineState.value = ui
                    }

                    override fun onError(anError: ANError?) {
                        val ui = UiState2<List<TokoOnline>>(UiState2.STATE_LOAD_DONE, anError?.errorDetail.toString())
                        cekMultiTokoOnlineState.value = ui
                    }

                })


    }

    /**
     * Follows the same loading-then-done pattern as cekMultiTokoOnline. On error, the network
     * error detail is kept as the message, and no data is attached.
     */
    fun loadTipePembayaran(idTokoOnline: String) {
        tipePembayaranLiveData.value = UiState2(UiState2.STATE_LOADING)
        val json = Util.createJsonPostBody("GET_TIPE_PEMBAYARAN_APSONLINE")
        json.put("idtokoonline", idTokoOnline)

        AndroidNetworking.post("https://api.store.example/api_app_pengaturan.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(json)
            .build()
            .getAsObject(PilihanPembayaranResponse::class.java, object : ParsedRequestListener<PilihanPembayaranResponse> {
                override fun onResponse(response: PilihanPembayaranResponse?) {
                    val ui = UiState2<List<MasterOutletTipePembayaran>>(UiState2.STATE_LOAD_DONE,
                        response?.message.toString(), response?.success ?: false)
                    ui.data = response?.data
                    tipePembayaranLiveData.value = ui
                }

                override fun onError(anError: ANError?) {
                    val ui = UiState2<List<MasterOutletTipePembayaran>>(UiState2.STATE_LOAD_DONE, anError?.errorDetail.toString())
                    tipePembayaranLiveData.value = ui
                }

            })
    }

    suspend fun shareTransaksiOnline(r : RekapUi, useVoucher: Boolean,
                                    tipePembayaran: MasterOutletTipePembayaran?) = withContext(Dispatchers.Default) {
        shareTransaksiOnline(r,tipePembayaran, this@BasePenjualanVM, useVoucher)
    }

    /**
     * Looks up the name of the store whose id equals idtokoOnline in the last store-list result.
     * It returns an empty string when there is no result or no match.
     */
    fun getNamaTokoOnlineTerpilih(): String {
        val data = cekMultiTokoOnlineState.value?.data
        data?.forEach {
            if (it.IDTOKOONLINE == idtokoOnline) {
                return it.NAMATOKOONLINE
            }
        }
        return ""
    }

    private var code: String = ""

    /**
     * Draws a number from 0 to 9999 with a SecureRandom source and pads it to four digits. For
     * example, 42 becomes "0042".
     */
    fun buatKodeOtp() {
        code = (0..9999).random(SecureRandom().asKotlinRandom()).toString().padStart(4, '0')
    }
    /**
     * True only if a code was marked as sent while the same rekap was active. Switching rekap
     * makes this false without resetting the flag.
     */
    fun kodeOtpSudahDikirim(): Boolean = codeSudahDikirim && rId == rekapId
    fun setKodeSudahDikirim() {
        rId = rekapId
        codeSudahDikirim = true
    }
    fun getKodeOtp(): String = code


    /**
     * Prepends a built-in "Harga standar" entry to the outlet's tier categories. It marks as
     * selected the entry whose category matches the current rekap. If no rekap is loaded, nothing
     * is selected.
     */
    suspend fun loadFromDb() = withContext(Dispatchers.Default) {
        val list = mutableListOf(MasterHargaBertingkat(0.0, 0, 0, "", "Harga standar", 1))
        list.addAll(AppDatabase.getInstance().masterDao().getListKategoriHargaBertingkat(
            Util.getSelectedOutletId()
        ))

        list.forEach {
            it.selected = rekapLiveData.value?.let { r ->
                it.idKategoriHargaBertingkat == r.idKategoriHargaBertingkat
            } ?: false
        }

        listHargaBertingkatLiveData.postValue(list)
    }

    /**
     * For each temporary cart line, the price tier of the chosen category for that variant is
     * looked up. Category 0 restores hargajual. Any other category uses the first matching tier's
     * price, and lines without a tier keep their current price. The cart is saved only when at
     * least one tier price was applied. The category is then stored on the rekap, if one is
     * loaded.
     */
    fun terapkanHargaBertingkat(idKategori: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            val db = AppDatabase.getInstance()
            var adaHargaBertingkatYangDipakai = false
            val idOutlet = Util.getSelectedOutletId()

            val list = tempCartListLiveData.value ?: return@launch
            list.forEach { ui ->
                val listHargaBertingkat = db.masterDao().getMasterHargaBertingkat(
                    idOutlet, ui.idProdukVarian
                ).filter {
                    it.idKategoriHargaBertingkat == idKategori
                }
                log(this, "listHargaBertingkat: $listHargaBertingkat")

                if (idKategori == 0) {
                    ui.hargaJualFinal = ui.hargajual
                } else {
                    if (listHargaBertingkat.isNotEmpty()) {
                        adaHargaBertingkatYangDipakai = true
                        val hb = listHargaBertingkat.first()
                        ui.hargaJualFinal = hb.hargaJual
                    }
                }

            }

            if (adaHargaBertingkatYangDipakai) {
                saveTempCartSuspendable()
            }

            rekapLiveData.value?.let {
                it.idKategoriHargaBertingkat = idKategori
                it.update()
            }
        }
    }

    fun cekStokMinus(isAdaDp : Boolean) {
        log(this, "cartSize:${cartListLiveData.value?.size}")
        log(this, "temp cartSize:${tempCartListLiveData.value?.size}")
        this.isAdaDp = isAdaDp
        // Users with the JUALSTOKMINUS authority skip the server check and get an immediate
        // success.
        if (Util.getAuth()?.hasAuthority("JUALSTOKMINUS") == true) {
            cekStokMinusLiveData.postValue(UiState(UiState.STATE_LOAD_DONE,"", true))
            return
        }
        val json = Util.createJsonPostBody("CEK_STOK_MINUS")
        json.put("idoutlet", rekapLiveData.value?.idOutlet)
        json.put("rekap_mode", "kasir")
        // The check uses the saved database cart (cartListLiveData), not the temporary one, and
        // only product lines (tipe "0"). If there are no such lines, it succeeds at once without a
        // request.
        val list = cartListLiveData.value?.filter {
            it.tipe == "0"
        }?.map {
            mapOf(
                "idproduk_var" to it.idProdukVarian,
                "jumlah" to it.jumlah
            )
        }
        if (list.isNullOrEmpty()) {
            cekStokMinusLiveData.postValue(UiState(UiState.STATE_LOAD_DONE,"", true))
            return
        }
        json.put("listproduk", JSONArray(list))
        cekStokMinusLiveData.postValue(UiState(UiState.STATE_LOADING))

        AndroidNetworking.post("https://api.store.example/api_app_rekap.php")
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(json)
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                    override fun onResponse(response: BaseApiResponse?) {
                        // An empty or missing server message is replaced with a default
                        // out-of-stock text. A null response counts as failure.
                        val msg = response?.message?.takeIf { it.isNotEmpty() } ?: "Stok produk tidak mencukupi."
                        cekStokMinusLiveData.postValue(UiState(UiState.STATE_LOAD_DONE,msg, response?.success ?: false))
                    }

                    override fun onError(anError: ANError?) {
                        cekStokMinusLiveData.postValue(UiState(UiState.STATE_LOAD_DONE,
                                "Transaksi gagal karena kendala jaringan\nHarap cek koneksi internet Anda", false))
                    }

                })
    }

    /**
     * Sends the transaction date and every cart line to the server and blocks on the IO dispatcher
     * until the reply arrives. Without a loaded rekap, the request carries only the common body. A
     * failed request returns a BaseApiResponse that holds only the error detail as its message.
     */
    suspend fun doPreBackDate() = withContext(Dispatchers.IO){
        val json = Util.createJsonPostBody("CEK_PRE_BACKDATE")
        rekapLiveData.value?.let {
            json.put("tanggal", it.tanggalTrx)
            json.put("idoutlet", Util.getSelectedOutletId())
            json.put("sumber", "kasir")
            val array = JSONArray()
            it.cartUiList.forEach { c ->
                array.put(JSONObject(mapOf(
                    "idproduk_var" to c.idProdukVarian, "namaproduk_var" to c.namaproduk,
                    "jumlah" to c.jumlah
                )))

            }
            json.put("item_data", array)
        }

        val aneResponse =  AndroidNetworking.post("https://api.store.example/api_app_rekap.php")
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(json)
                .setPriority(Priority.HIGH)
                .build()
                .executeForObject(BaseApiResponse::class.java)

        if (!aneResponse.isSuccess) {
            return@withContext BaseApiResponse().apply {
                this.message = aneResponse.error.errorDetail
            }
        }
        return@withContext aneResponse.result as BaseApiResponse
    }
}
