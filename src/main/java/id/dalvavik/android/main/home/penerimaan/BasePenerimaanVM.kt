/*
 * Keeps one editable draft of received products (a PenerimaanRekap) for the currently selected
 * outlet. The draft is read from the database as JSON and published through
 * penerimaanRekapLiveData. The UI-facing methods change that one object in place and republish it.
 * savePerubahanPenerimaanEntity writes it back as JSON, and postRekap and doPreBackDate send it to
 * the server. A database observer reloads the draft whenever its row changes, and a preference
 * listener saves, reloads and re-observes when the "outlet" preference changes. Loads, saves and
 * barcode handling run on one private thread so they do not interleave.
 */
package id.dalvavik.android.main.home.penerimaan

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.ANResponse
import com.androidnetworking.common.Priority
import com.google.gson.Gson
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.dao.CommonDaoObj
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItemDetail
import id.dalvavik.android.main.home.penjualan.rekap.PostRekapResponse
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * The init block registers a preference listener and a database observer, and starts an executor;
 * onCleared releases all three.
 */
class BasePenerimaanVM(app: Application) : AndroidViewModel(app) {
    val mpopScannerRunningLiveData = MutableLiveData<UiState>()
    /**
     * Receives the UiState values posted by prosesBarcode: first the scanned code, then a result
     * that holds the matched ProdukItem in obj when a product is found.
     */
    val prosesBarcodeResultLiveData = MutableLiveData<UiState>()
    /**
     * Holds the single in-memory rekap. Mutating methods change this object in place and republish
     * the same instance. Coroutine methods use postValue, while the plain methods use setValue and
     * so must be called on the main thread.
     */
    val penerimaanRekapLiveData = MutableLiveData<PenerimaanRekap>()
    /**
     * Set by decreaseJumlah when a line's quantity is already 1, in place of decrementing it, so
     * the UI can ask whether to remove the line.
     */
    val konfirmasiHapusLiveData = MutableLiveData<PenerimaanDataProduk>()
    /**
     * The draft-row LiveData for the outlet currently observed; initializeLiveData replaces it
     * when the outlet changes.
     */
    private var dbLiveData: LiveData<PenerimaanRekapEntity?>? = null
    /**
     * Reset to false at the end of loadPenerimaanFromDatabase, on the loaded, created and failed
     * paths alike.
     */
    internal var isLoadingRekap = false

    val pref = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * Only the "outlet" key reacts. The lambda uses singleThreadDispatcher, which is declared
     * further down; this works because the lambda runs only after the class has been constructed.
     */
    val prefListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            "outlet" -> {
                viewModelScope.launch(singleThreadDispatcher) {
                    // Saves the rekap still held in the LiveData, which belongs to the previous
                    // outlet, under its own id before the outlet switch takes effect.
                    savePerubahanPenerimaanEntity()

                    val rekapEntity = AppDatabase.getInstance().penerimaanDao()
                        .getDraftPenerimaanRekap(Util.selectedOutletId.toString())
                    // A missing draft for the new outlet is created right away by loading. An
                    // existing draft is picked up by the observer once it is re-attached below.
                    if (rekapEntity == null) {
                        loadPenerimaanFromDatabase()
                    }
                    // initializeLiveData switches to the main thread itself, so calling it from
                    // the single-thread dispatcher here is fine.
                    initializeLiveData()
                }
            }
        }
    }
    /**
     * Ignores the emitted entity and rereads the draft through loadPenerimaanFromDatabase. A write
     * made inside that load (a mode change) makes the row emit again, but the reload uses mode -1,
     * writes nothing, and the cycle stops.
     */
    val dbRekapEntityObserver = Observer<PenerimaanRekapEntity?> {
        viewModelScope.launch {
            loadPenerimaanFromDatabase()
        }
    }
    /**
     * One thread serializes database loads, saves and barcode handling; onCleared closes it.
     */
    private val singleThreadDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * Runs after the property initializers, so the listener, the observer and the dispatcher
     * already exist.
     */
    init {
        pref.registerOnSharedPreferenceChangeListener(prefListener)

        viewModelScope.launch {
            initializeLiveData()
        }
    }

    /**
     * Runs on the main thread because LiveData observeForever and removeObserver must be called
     * there. The old observer is removed first so the previous outlet's row no longer triggers
     * reloads.
     */
    internal suspend fun initializeLiveData() = withContext(Dispatchers.Main) {
        val tmpDbLiveData = dbLiveData
        tmpDbLiveData?.removeObserver(dbRekapEntityObserver)

        dbLiveData = AppDatabase.getInstance().penerimaanDao()
            .getDraftPenerimaanRekapLiveData(Util.selectedOutletId.toString())

        dbLiveData?.observeForever(dbRekapEntityObserver)
    }

    /**
     * mode -1 keeps the stored uiMode. Another value overrides it and persists the change. For
     * example, a stored uiMode of 1 with mode 2 rewrites the row's JSON with uiMode 2 before
     * posting.
     */
    suspend fun loadPenerimaanFromDatabase(mode: Int = -1) = withContext(singleThreadDispatcher) {
        log(this, "Load penerimaan rekap expected mode:$mode")

        val rekapEntity = AppDatabase.getInstance().penerimaanDao()
            .getDraftPenerimaanRekap(Util.selectedOutletId.toString())

        if (rekapEntity != null) {
            log(this, "rekap: ${rekapEntity.jsonRekap}")
            // Gson returns null for empty JSON text, which sends an unreadable row to the creation
            // path below.
            val rekap = Gson().fromJson(
                rekapEntity.jsonRekap,
                PenerimaanRekap::class.java
            )

            if (rekap != null) {
                log(this, "loadPenerimaanFromDatabase Rekap loaded. mode:${rekap.uiMode}")

                // The entity is rewritten in place using rekap.toString() as its JSON, the same
                // form savePerubahanPenerimaanEntity stores.
                if (mode != -1 && rekap.uiMode != mode) {
                    rekap.uiMode = mode
                    AppDatabase.getInstance().penerimaanDao().update(rekapEntity.apply {
                        jsonRekap = rekap.toString()
                    })
                }

                penerimaanRekapLiveData.postValue(rekap)
                isLoadingRekap = false
                return@withContext
            }
        }

        // Reached when the outlet has no draft row or its JSON parsed to null.
        log(this, " loadPenerimaanFromDatabase Rekap null, buat new reakp")
        var isSuccess = false
        // Without a requested mode the new rekap is created in mode 1
        val newRekapEntity = PenerimaanRekapEntity.createNewRekapEntity(
            if (mode == -1) 1 else mode
        )

        // createNewRekapEntity can return null; in that case nothing is posted and the LiveData
        // keeps its previous value.
        newRekapEntity?.let {
            // Parses the new entity's stored JSON, so the posted object matches what that entity
            // holds.
            val rekap = Gson().fromJson(it.jsonRekap, PenerimaanRekap::class.java)
            penerimaanRekapLiveData.postValue(rekap)
            log(
                this,
                "loadPenerimaanFromDatabase buat rekap baru berhasil. entity:${newRekapEntity}"
            )
            isSuccess = true
        }

        if (!isSuccess) {
            log(
                this,
                "loadPenerimaanFromDatabase buat rekap baru gagal"
            )
        }


        isLoadingRekap = false
    }

    /**
     * Stores the given rekap, or the current LiveData value, as JSON in the row with that rekap's
     * id. Returns true if something was written and false when there was no rekap.
     */
    suspend fun savePerubahanPenerimaanEntity(rekap: PenerimaanRekap? = null) =
        withContext(singleThreadDispatcher) {
            val rekap2 = rekap ?: penerimaanRekapLiveData.value

            if (rekap2 != null) {
                AppDatabase.getInstance().penerimaanDao().updateJsonPenerimaanRekap(
                    rekap2.toString(),
                    rekap2.id
                )
                true
            } else {
                false
            }
        }

    /**
     * The listener and observer are detached before the dispatcher closes, so they cannot launch
     * work onto a closed executor.
     */
    override fun onCleared() {
        pref.unregisterOnSharedPreferenceChangeListener(prefListener)
        dbLiveData?.removeObserver(dbRekapEntityObserver)
        singleThreadDispatcher.close()
        super.onCleared()
    }

    /**
     * Finds the line by idproduk_var. An existing line gains one unit. A new line is built from
     * the product and its variant detail with jumlah 1. Returns the line, or null when no rekap is
     * loaded.
     */
    suspend fun tambahProduk(produk: ProdukItem, produkDetail: ProdukItemDetail): PenerimaanDataProduk? =
        withContext(Dispatchers.Default) {
            log(this, "Tambah produk. idProdukVar:${produkDetail.idproduk_var} isKonsinyasi: ${produk.isprodukkonsinyasi}")
            val rekap: PenerimaanRekap
            val pRekap = penerimaanRekapLiveData.value
            var pProduk: PenerimaanDataProduk? = null

            if (pRekap != null) {
                rekap = pRekap
                for (rProduk in rekap.dataproduk) {
                    if (rProduk.idproduk_var == produkDetail.idproduk_var) {
                        pProduk = rProduk
                        break
                    }
                }
                val existingProduk = pProduk

                if (existingProduk != null) {
                    log(this, "Produk sudah ada, ubah jumlahnya")
                    // Keeps a price-cut discount proportional to quantity by adding one unit's
                    // share. For example, diskonRp 10000 over jumlah 2 adds 5000 to potonganharga
                    // before jumlah becomes 3.
                    if (existingProduk.diskonproduk.tipeDiskon == PenerimaanDiskonProduk.TIPE_POTONGAN_HARGA && existingProduk.diskonRp > 0.0) {
                        val diskonRp = existingProduk.diskonRp / existingProduk.jumlah
                        existingProduk.diskonproduk.potonganharga = existingProduk.diskonproduk.potonganharga + diskonRp
                    }
                    existingProduk.jumlah = existingProduk.jumlah + 1.0
                } else {
                    log(this, "Buat produk baru")
                    val newProduk = PenerimaanDataProduk().apply {
                        idproduk_var = produkDetail.idproduk_var
                        namaProduk = produk.namaproduk
                        idproduk = produk.idproduk
                        // Consignment products ("1") get a purchase cost of 0 here, while
                        // hppBeliAsli keeps the detail's price.
                        hppbeli =
                            if (produk.isprodukkonsinyasi == "1") 0.0 else produkDetail.hppbeli
                        hppBeliAsli = produkDetail.hppbeli
                        barcode = produkDetail.barcode
                        berat = produkDetail.berat.toDouble()
                        deskripsiproduk = produk.deskripsiproduk
                        idkategoriproduk = produk.idkategoriproduk
                        idsatuanproduk = produk.idsatuanproduk
                        hargajual = produkDetail.hargajual
                        isprodukfavorit = produkDetail.isprodukfavorit
                        jumlah = 1.0
                        namaVarian1 = produkDetail.varian1
                        namaVarian2 = produkDetail.varian2
                        namaproduk_var = produkDetail.varian1
                        persentasekonsinyasi = toDoubleOrZero(produk.persentasekonsinyasi)
                        // A non-numeric consignment flag counts as 0.
                        isprodukkonsinyasi = produk.isprodukkonsinyasi.toIntOrNull() ?: 0
                        tipe = produkDetail.tipe
                        isProdukPaket = produk.isprodukpaket
                    }
                    pProduk = newProduk

                    rekap.dataproduk.add(newProduk)
                }

                penerimaanRekapLiveData.postValue(rekap)
            }

            pProduk
        }

    /**
     * Sets the supplier id and name on the rekap and copies the supplier's contact and address
     * into ongkir. The rekap is republished only when the supplier is found.
     */
    suspend fun setPemasok(id: String) = withContext(Dispatchers.Default) {
        val rekap = penerimaanRekapLiveData.value ?: return@withContext

        val tmpPemasok = AppDatabase.getInstance().masterDao().getPemasokById(id)
        rekap?.idpelanggan = id
        rekap?.namapelanggan = tmpPemasok?.namapemasok.toString()

        tmpPemasok?.let {
            rekap.ongkir.namapenerima = it.namapemasok
            rekap.ongkir.alamatpenerima = it.alamat
            rekap.ongkir.telepon = it.hp1

            // Both phone numbers are joined when present. For example, hp1 "0811" and hp2 "0812"
            // give "0811 - 0812".
            if (it.hp1.isNotEmpty() && it.hp2.isNotEmpty()) {
                rekap.ongkir.telepon = "${rekap.ongkir.telepon} - ${it.hp2}"
            }

            rekap.ongkir.kodepos = it.kodepos
            rekap.ongkir.propinsi = it.propinsi
            rekap.ongkir.kecamatan = it.kecamatan
            rekap.ongkir.kota = it.kota

            // Resolves the ongkir ids from the district, city and province names; the ids stay
            // unchanged if no match is found.
            if (rekap.ongkir.kecamatan.isNotBlank()) {
                val tmpKcmtn = AppDatabase.getInstance().masterDao().getKecamatanByName(
                    rekap.ongkir.kecamatan,
                    rekap.ongkir.kota,
                    rekap.ongkir.propinsi
                )

                tmpKcmtn?.let {
                    rekap.ongkir.idkecamatan_ongkir = it.idkecamatan
                    rekap.ongkir.idkota_ongkir = it.idkota
                    rekap.ongkir.idpropinsi_ongkir = it.idpropinsi
                }
            }

            // A final shipping state is reset and its calculated weight zeroed, because the
            // destination has just changed.
            if (rekap.ongkir.status == PenerimaanOngkir.STATUS_FINAL) {
                rekap.ongkir.status = PenerimaanOngkir.STATUS_RESETTED
                rekap.ongkir.calculatedBerat = 0.0
            }

            penerimaanRekapLiveData.postValue(rekap)
        }
    }

    /**
     * Replaces the draft with an empty rekap in the same uiMode, reusing the old id so the save
     * overwrites the same row.
     */
    suspend fun clearRekap() = withContext(Dispatchers.Default) {
        val rekap = penerimaanRekapLiveData.value ?: return@withContext

        val emptyRekap = PenerimaanRekap.createPenerimaanRekap(rekap.uiMode)
        log(this, "clearRekap oldId:${rekap.id} newId:${emptyRekap?.id}")

        emptyRekap?.apply {
            id = rekap.id
        }

        savePerubahanPenerimaanEntity(emptyRekap)
        penerimaanRekapLiveData.postValue(emptyRekap!!)
    }

    /**
     * Resets the customer to id "1" and the default retail name.
     */
    fun deletePelanggan() {
        val rekap = penerimaanRekapLiveData.value ?: return
        rekap.idpelanggan = "1"
        rekap.namapelanggan = "No name (retail)"

        penerimaanRekapLiveData.value = rekap
    }

    /**
     * Removes the line by equality with the given object.
     */
    fun deleteProduk(produk: PenerimaanDataProduk) {
        val rekap = penerimaanRekapLiveData.value
        rekap?.dataproduk?.remove(produk)

        penerimaanRekapLiveData.value = rekap
    }

    /**
     * Subtracts one unit's share of a price-cut or free-product discount, then decrements the
     * quantity. A line already at 1 is only reported to konfirmasiHapusLiveData and stays
     * unchanged.
     */
    fun decreaseJumlah(produk: PenerimaanDataProduk) {
        val pRekap = penerimaanRekapLiveData.value ?: return
        for (mProduk in pRekap.dataproduk) {
            if (mProduk != produk) {
                continue
            }

            if (mProduk.jumlah > 1 && mProduk.diskonRp > 0.0 &&
                (mProduk.diskonproduk.tipeDiskon == PenerimaanDiskonProduk.TIPE_POTONGAN_HARGA
                        || mProduk.diskonproduk.tipeDiskon == PenerimaanDiskonProduk.TIPE_GRATIS_PRODUK)) {
                // BigDecimal.valueOf(1.0E7) has scale -6, and divide keeps the dividend's scale,
                // so setScale(0) stops results from rounding to millions. With 10000.0 (scale 1)
                // and jumlah 3, 3333.3 is subtracted.
                val diskonBigDec = BigDecimal.valueOf(mProduk.diskonRp).let { bd -> if (bd.scale() < 0) bd.setScale(0) else bd }
                    .divide(BigDecimal.valueOf(mProduk.jumlah), RoundingMode.HALF_EVEN)
                val diskonDbl = diskonBigDec.toDouble()

                mProduk.diskonproduk.potonganharga -= diskonDbl
            }

            if (mProduk.jumlah <= 1) {
                konfirmasiHapusLiveData.postValue(mProduk)
            } else {
                mProduk.jumlah--
            }

            break
        }


        penerimaanRekapLiveData.value = pRekap
    }

    /**
     * Adds one unit's share of a price-cut or free-product discount before incrementing. For
     * example, diskonRp 6000 with jumlah 2 adds 3000, and jumlah becomes 3.
     */
    fun increaseJumlah(produk: PenerimaanDataProduk) {
        val pRekap = penerimaanRekapLiveData.value ?: return
        for (mProduk in pRekap.dataproduk) {
            if (mProduk != produk) {
                continue
            }

            if (mProduk.diskonRp > 0.0 &&
                (mProduk.diskonproduk.tipeDiskon == PenerimaanDiskonProduk.TIPE_POTONGAN_HARGA
                        || mProduk.diskonproduk.tipeDiskon == PenerimaanDiskonProduk.TIPE_GRATIS_PRODUK)) {
                val diskonBigDec = BigDecimal.valueOf(mProduk.diskonRp).let { bd -> if (bd.scale() < 0) bd.setScale(0) else bd }
                    .divide(BigDecimal.valueOf(mProduk.jumlah), RoundingMode.HALF_EVEN)
                val diskonDbl = diskonBigDec.toDouble()

                mProduk.diskonproduk.potonganharga += diskonDbl
            }

            mProduk.jumlah++
            break
        }

        penerimaanRekapLiveData.value = pRekap
    }

    /**
     * Clearing is done by the rekap's own hapusDiskonTransaksi; this method only republishes the
     * result.
     */
    fun hapusDiskonTransaksi() {
        val rekap = penerimaanRekapLiveData.value
        rekap?.let {
            it.hapusDiskonTransaksi()
            penerimaanRekapLiveData.value = it
        }
    }

    /**
     * Only turns the use flag off; the ongkir details stay in the rekap.
     */
    fun hapusOnkir() {
        val rekap = penerimaanRekapLiveData.value
        rekap?.useongkir = 0

        penerimaanRekapLiveData.value = rekap
    }

    fun hapusService() {
        val rekap = penerimaanRekapLiveData.value
        rekap?.useservis = 0

        penerimaanRekapLiveData.value = rekap
    }

    fun hapusPajak() {
        val rekap = penerimaanRekapLiveData.value
        rekap?.usePajak = false

        penerimaanRekapLiveData.value = rekap
    }

    fun hapusCatatan() {
        val rekap = penerimaanRekapLiveData.value
        rekap?.catatan = ""

        penerimaanRekapLiveData.value = rekap
    }

    fun setCatatanTransaksi(s: String) {
        val rekap = penerimaanRekapLiveData.value
        rekap?.catatan = s

        penerimaanRekapLiveData.value = rekap
    }

    /**
     * Both values above 0 select the two-step invoice discount. Only disKon1 above 0 selects the
     * single discount and clears the other kind. disKon1 at 0 or below changes nothing, but the
     * rekap is still republished.
     */
    fun setDiskonTransaksi(disKon1: Double, disKon2: Double) {
        val rekap = penerimaanRekapLiveData.value
        rekap?.let {
            log(this@BasePenerimaanVM, "Set diskon transaksi diskon1:$disKon1 diskon2:$disKon2")

            if (disKon1 > 0.0) {
                if (disKon2 > 0.0) {
                    it.usediskonperinvoice = 0
                    it.diskonperinvoicediskon = 0.0

                    it.usediskonplusperinvoice = 1
                    it.diskonperinvoicediskonplus1 = disKon1
                    it.diskonperinvoicediskonplus2 = disKon2
                } else {
                    it.usediskonperinvoice = 1
                    it.diskonperinvoicediskon = disKon1

                    it.usediskonplusperinvoice = 0
                    it.diskonperinvoicediskonplus1 = 0.0
                    it.diskonperinvoicediskonplus2 = 0.0
                }
            }

            penerimaanRekapLiveData.value = it
        }
    }

    /**
     * Serializes the rekap from its toString JSON, drops outletDetailEntity, adds the consignment
     * flags and sends it as a one-element array. The request runs synchronously on the Default
     * dispatcher. Returns the response, or null when no rekap is loaded.
     */
    suspend fun postRekap(
        isUpdateKonsinyasi: Boolean = false,
        newKonsinyasi: Double = 0.0
    ): ANResponse<*>? = withContext(Dispatchers.Default) {
        val rekap = penerimaanRekapLiveData.value

        if (rekap != null) {
            val rekapJson = JSONObject(rekap.toString())
            rekapJson.remove("outletDetailEntity")
            rekapJson.put("is_update_konsinyasi", isUpdateKonsinyasi)
            rekapJson.put("nilai_konsinyasi_baru", newKonsinyasi)

            val rekapList = JSONArray()
            rekapList.put(rekapJson)

            val postBody = Util.createJsonPostBody("POST_REKAP")
            postBody.put("waktu", Util.getCurrentDateString())
            postBody.put("rekap", rekapList)
            postBody.put("rekap_mode", "penerimaan produk")

            return@withContext AndroidNetworking.post("https://api.shop.example/api_app_rekap.php")
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(postBody)
                .build()
                .executeForObject(PostRekapResponse::class.java)
        }

        null
    }

    /**
     * Stores the local norekap as trxId and the server's number on the row with the current
     * rekap's id; does nothing when there is no rekap or no row.
     */
    suspend fun updateNoRekapServer(norekapbaru: String) {
        withContext(Dispatchers.Default) {
            val rekapEntityDao = AppDatabase.getInstance().penerimaanDao()
            val pRekap = penerimaanRekapLiveData.value
            if (pRekap != null) {
                val rekapEntity = rekapEntityDao.getRekapEntityById(pRekap.id)
                if (rekapEntity != null) {
                    rekapEntity.apply {
                        trxId = pRekap.norekap
                        noRekapServer = norekapbaru
                    }
                    rekapEntityDao.update(rekapEntity)
                }
            }
        }
    }

    /**
     * Runs on the single-thread dispatcher, so scans are handled one at a time and in order. It
     * posts a UiState with 1 and the code, queries products by the code, and posts a UiState with
     * 2 when nothing is found.
     */
    fun prosesBarcode(code: String) {
        viewModelScope.launch(singleThreadDispatcher) {
            prosesBarcodeResultLiveData.postValue(
                UiState(
                    1,
                    code
                )
            )

            AppDatabase.getInstance()
            val queryResults = AppDatabase.getInstance().commonDao().getProdukItemList(
                CommonDaoObj.getProdukItemListQuery(
                    code,
                    emptyList(),
                    1,
                    true,
                    0,
                    "0"
                )
            )
            log(
                this,
                "query barcode:${code} resultSize:${queryResults.size} list:${queryResults}"
            )

            if (queryResults.isEmpty()) {
                prosesBarcodeResultLiveData.postValue(
                    UiState(
                        2,
                        code
                    )
                )
            } else {
                // Only the first result is used, and only its detail whose barcode equals the code
                // exactly. If there is no such detail, nothing more is posted.
                val produkItem = queryResults[0]
                val matchingProdukDetail = produkItem.details.firstOrNull { it.barcode == code }

                matchingProdukDetail?.let {
                    val produkDetail = ProdukItemDetail(it)
                    // Waits until the line has been added, so the done state is posted only after
                    // the rekap has been updated.
                    tambahProduk(produkItem, produkDetail)

                    val uiState = UiState(UiState.STATE_LOAD_DONE, code, true)
                    uiState.obj = produkItem
                    prosesBarcodeResultLiveData.postValue(uiState)
                }
            }
        }
    }

    /**
     * Sends the rekap's date, the outlet and each line's idproduk_var and jumlah with high
     * priority. Without a rekap, only the base body is sent.
     */
    suspend fun doPreBackDate(): BaseApiResponse = withContext(Dispatchers.IO) {
        val postBody = Util.createJsonPostBody("CEK_PRE_BACKDATE")

        val rekap = penerimaanRekapLiveData.value
        rekap?.let {
            postBody.put("tanggal", it.tanggalTrx)
            postBody.put("idoutlet", Util.selectedOutletId)
            postBody.put("sumber", "")

            val itemDataArray = JSONArray()
            it.dataproduk.forEach { item ->
                val jsonObject = JSONObject(
                    mapOf(
                        "idproduk_var" to item.namaProduk,
                        "idproduk_var" to item.idproduk_var,
                        "jumlah" to item.jumlah
                    )
                )

                itemDataArray.put(jsonObject)
            }

            postBody.put("item_data", itemDataArray)
        }

        val response = AndroidNetworking.post("https://api.shop.example/api_app_rekap.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(postBody)
            .setPriority(Priority.HIGH)
            .build()
            .executeForObject(BaseApiResponse::class.java)

        // A failed request comes back as a new BaseApiResponse whose message is the error detail,
        // so callers always receive a response object.
        if (!response.isSuccess) {
            BaseApiResponse().apply {
                message = response.error.errorDetail
            }
        } else {
            response.result as BaseApiResponse
        }
    }
}
