/*
 * Backs a screen for composing a doctor's prescription (resepDokter) and saving it to the server.
 * On construction it fetches the compounded-product list and the embalase setting in parallel, and
 * reports the combined outcome through loadSettingState. tambahProdukBebas and tambahObatPenyusun
 * add or increment lines on a private single-thread dispatcher, while inputObatRacikan adds a
 * compounded line on the caller's thread. Every addition recomputes the grand total into
 * grandTotalLiveData. simpanResep serialises the whole prescription, its components and its totals
 * into one JSON POST and starts synchronization when the server reports success.
 */
package id.dalvavik.android.apotek.tambahresep

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.apotek.GetEmbalaseSettingResponse
import id.dalvavik.android.apotek.ProdukPenyusunResep
import id.dalvavik.android.apotek.ProdukResep
import id.dalvavik.android.apotek.ResepDokter
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.toRupiah

import java.util.concurrent.Executors

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

class TambahResepActivityVM : ViewModel() {

    /**
     * Runs the two tambah coroutines one at a time, so the lookup of an existing line and the
     * later add or increment of resepDokter.listproduk are never interleaved with another
     * addition. It is closed in onCleared.
     */
    private val mySingleThreadDispacther: ExecutorCoroutineDispatcher
    var posisiProdukPenyusun = -1
    /**
     * Index into resepDokter.listproduk of the compounded line that receives new components; while
     * it is -1, tambahObatPenyusun returns without doing anything.
     */
    var posisiProdukRacikan = -1
    var resepDokter = ResepDokter()
    val loadSettingState = MutableLiveData<UiState>()

    /**
     * Holds a default instance until loadEmbalanseSetting succeeds. inputObatRacikan reads
     * useembalase and persentaseembalase from it.
     */
    var embalanseSetting = GetEmbalaseSettingResponse()

    /**
     * Empty until loadProdukRacikanList succeeds, so inputObatRacikan reports that no compounded
     * product exists before then.
     */
    var listProdukRacikan: List<ProdukRacikan> = mutableListOf()

    val grandTotalLiveData = MutableLiveData<Double>()

    val simpanResepState = MutableLiveData<UiState>()

    init {
        // loadSetting does not touch the dispatcher, so it can be launched before the dispatcher
        // is assigned.
        loadSetting()
        val mySingleThreadExecutor = Executors.newSingleThreadExecutor()
        mySingleThreadDispacther = mySingleThreadExecutor.asCoroutineDispatcher()
    }

    override fun onCleared() {
        mySingleThreadDispacther.close()
        super.onCleared()
    }

    /**
     * Fills the pharmacist fields of resepDokter. It first looks up idpengguna in the local
     * database, then falls back to the logged-in user from Util.getAuth(). If both come back null,
     * the prescription keeps its previous values.
     */
    suspend fun loadApoteker(idpengguna: String?): Unit = withContext(Dispatchers.Default) {
        var result = false
        if (idpengguna != null) {
            val penggunaDB = AppDatabase.getInstance().penggunaDao().getPengguna(idpengguna)
            if (penggunaDB != null)  {
                resepDokter.idpengguna = idpengguna
                resepDokter.namaApoteker = penggunaDB.namapengguna
                result = true
            }
        }
        if (!result) {
            val activePengguna = Util.getAuth()
            if (activePengguna != null) {
                resepDokter.idpengguna = activePengguna.idpengguna
                resepDokter.namaApoteker = activePengguna.namapengguna
            }
        }
        log(this, "loadApoteker: result nama:${resepDokter.namaApoteker}")
    }


    fun loadSetting() {
        viewModelScope.launch(Dispatchers.Default) {
            loadSettingState.postValue(UiState(UiState.STATE_LOADING))
            // Both requests start as children of this coroutine and run concurrently. Each one
            // assigns its own field as a side effect.
            val loadProdukRacikanAsync = async { loadProdukRacikanList() }
            val loadSettingEmbalaseAsyc = async { loadEmbalanseSetting() }

            val listproduk = loadProdukRacikanAsync.await()
            val embalaseState = loadSettingEmbalaseAsyc.await()

            val uiState = UiState(UiState.STATE_LOAD_DONE)

            // If both loads fail, only the compounded-product message is shown. success is set
            // only by the else branch, when both loads succeeded.
            when {
                !listproduk.success -> {
                    //failed
                    uiState.message = listproduk.message
                }
                !embalaseState.success -> {
                    //failed
                    uiState.message = embalaseState.message
                }
                else -> {
                    uiState.message = "Berhasil"
                    uiState.success = true
                    //sukses
                }
            }

            loadSettingState.postValue(uiState)
        }
    }

    /**
     * executeForObject is a blocking call, so it runs inside withContext. The returned success
     * flag comes from the server's own success field, so a failure the server reports reaches
     * loadSetting even when the HTTP call worked.
     */
    private suspend fun loadProdukRacikanList() = withContext(Dispatchers.Default) {
        val uiState: UiState
        val jsonObject = Util.createJsonPostBody("GET_PRODUKRACIKAN")
        jsonObject.put("idoutlet", Util.getSelectedOutletId())
        val result = AndroidNetworking
            .post("https://member.pharmacy.example/api_resepdokter.php")
            .addJSONObjectBody(jsonObject)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .executeForObject(GetProdukRacikanResponse::class.java)

        if (result.isSuccess) {
            val response = result.result as GetProdukRacikanResponse
            listProdukRacikan = response.listresult
            uiState = UiState(UiState.STATE_LOAD_DONE,
                response.message,
                response.success
            ).also {
                it.obj = response.listresult
            }
        }
        else {
            // The transport error leaves listProdukRacikan unchanged.
            uiState = UiState(UiState.STATE_LOAD_DONE, result.error.errorDetail)
        }
        uiState
    }

    private suspend fun loadEmbalanseSetting() = withContext(Dispatchers.Default) {
        val uiState: UiState
        val jsonObject = Util.createJsonPostBody("GET_RESEPDOKTERSETTING")
        jsonObject.put("idoutlet", Util.getSelectedOutletId())
        val result = AndroidNetworking
            .post("https://member.pharmacy.example/api_resepdokter.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonObject)
            .build()
            .executeForObject(GetEmbalaseSettingResponse::class.java)
        if (result.isSuccess) {
            val response = result.result as GetEmbalaseSettingResponse
            embalanseSetting = response
            // Here success is set to true whenever the request and parsing succeed; the response
            // body's own flag is not consulted.
            uiState = UiState(UiState.STATE_LOAD_DONE, response.message.toString(), true).also {
                it.obj = response
            }
        }
        else {
            uiState = UiState(UiState.STATE_LOAD_DONE, result.error.errorDetail.toString())
        }
        uiState
    }

    /**
     * Adds the first compounded product in listProdukRacikan whose idProdukVar is not yet in the
     * prescription, so this path adds each one at most once. For example, with list [A, B] and A
     * already present, B is added; with both present, the "no more" message is returned.
     */
    fun inputObatRacikan(): UiState {

        if (listProdukRacikan.isEmpty()) {
            return UiState(UiState.STATE_LOAD_DONE, "Belum ada produk racikan yang tersimpan",false)
        }
        //find non exist produk racikan
        var produkRacikan: ProdukRacikan? = null
        for (racikan in listProdukRacikan) {
            val exists = resepDokter.listproduk.filter {
                it.idproduk_var == racikan.idProdukVar
            }
            if (exists.isNotEmpty()) {
                //continue
            }
            else {
                //add
                produkRacikan = racikan
                break
            }
        }
        if (produkRacikan != null) {
            resepDokter.listproduk.add(ProdukResep().apply {
                isRacikan = true
                idproduk_var = produkRacikan.idProdukVar
                namaproduk = produkRacikan.namaproduk
                persentaseembalase =
                    if (embalanseSetting.useembalase == 1) embalanseSetting.persentaseembalase else 0
            })
            // The grand total is recomputed asynchronously, so the returned state does not wait
            // for grandTotalLiveData.
            kalkulasiGrandTotal()
            return UiState(UiState.STATE_LOAD_DONE, "", true)
        }
        else {
            return UiState(UiState.STATE_LOAD_DONE, "Tidak ada lagi produk obat racikan", false)
        }
    }

    /**
     * Adds a free (non-compounded) line or increments an existing one. Duplicates are matched by
     * idproduk_var. When either id is null, or the product has no master record for the selected
     * outlet, nothing changes and no total is posted.
     */
    fun tambahProdukBebas(idProduk: String?, idProdukVar: String?, namaProduk: String?) = viewModelScope.launch(
        mySingleThreadDispacther){
        if (idProdukVar != null && idProduk != null) {
            val existingResep = resepDokter.listproduk.find { it.idproduk_var == idProdukVar }
                val masterDao = AppDatabase.getInstance().masterDao()
                val masterDB = masterDao.getMasterProdukDetailById(idProduk, idProdukVar, Util.getSelectedOutletId().toString())
                //ada
                if (masterDB != null) {
                    log(this, "Tambah produk tipe: ${masterDB.tipe}")

                    //existingResep
                    if (existingResep == null) {
                        resepDokter.listproduk.add(ProdukResep().apply {
                            idproduk_var = masterDB.idproduk_var
                            namaproduk = namaProduk ?: ""
                            varian1 = masterDB.varian1
                            varian2 = masterDB.varian2
                            // Starting quantity: when tipe is not "1" and the master jumlah is
                            // below 1, the line starts at that fraction, otherwise at 1. For
                            // example, tipe "2" with 0.5 starts at 0.5, and tipe "1" with 0.5
                            // starts at 1.0.
                            jumlah = if (masterDB.tipe != "1" && masterDB.jumlah < 1.0) masterDB.jumlah else 1.0
                            hargajual = masterDB.hargajual
                            isRacikan = false
                            persentaseembalase = 0
                            ulangresep = 0
                        })
                    } else {
                        //sudah ada
                        if (masterDB.jumlah >= 1.0 || masterDB.tipe == "1") {
                            existingResep.jumlah += 1.0
                        } else {
                            if (masterDB.jumlah > 0.0) {
                                existingResep.jumlah += masterDB.jumlah
                            } else {
                                //nothing happen
                            }
                        }

                    }
                    kalkulasiGrandTotal()
                }
        }
    }

    /**
     * Applies the same start and increment rules as tambahProdukBebas, but to the component list
     * of the compounded line at posisiProdukRacikan. Duplicates are matched by idproduk_var_item.
     */
    fun tambahObatPenyusun(idProduk: String?, idProdukVar: String?, namaProduk: String?) = viewModelScope.launch(
        mySingleThreadDispacther){
        // no racikan selected
        if (posisiProdukRacikan == -1) {
            return@launch
        }
        if (idProdukVar != null && idProduk != null) {
            // posisiProdukRacikan must be a valid index into listproduk that points at a
            // compounded line, because its component list is modified directly.
            val produkRacikan = resepDokter.listproduk[posisiProdukRacikan]
            val existingPenyusun = produkRacikan.produkPenyusunList.find { it.idproduk_var_item == idProdukVar }
            val masterDao = AppDatabase.getInstance().masterDao()
            val masterDB = masterDao.getMasterProdukDetailById(idProduk, idProdukVar, Util.getSelectedOutletId().toString())
            if (masterDB != null) {
                log(this, "Tambah produk tipe: ${masterDB.tipe}")

                if (existingPenyusun == null) {
                    produkRacikan.produkPenyusunList.add(ProdukPenyusunResep().apply {
                        // Each component stores its parent line's idproduk_var. simpanResep sends
                        // that value so the server can attach the component to the right
                        // prescription line.
                        idproduk_var = produkRacikan.idproduk_var
                        idproduk_var_item = masterDB.idproduk_var
                        this.namaProduk = namaProduk ?: ""
                        varian1 = masterDB.varian1
                        varian2 = masterDB.varian2
                        jumlah = if (masterDB.tipe != "1" && masterDB.jumlah < 1.0) masterDB.jumlah else 1.0
                        harga = masterDB.hargajual
                    })
                } else {
                    //sudah ada
                    if (masterDB.jumlah >= 1.0 || masterDB.tipe == "1") {
                        existingPenyusun.jumlah += 1.0
                    } else {
                        if (masterDB.jumlah > 0.0) {
                            existingPenyusun.jumlah += masterDB.jumlah
                        }
                    }
                }
                kalkulasiGrandTotal()
            }
        }
    }

    /**
     * Posts the value with postValue because it is called from background coroutines. The total is
     * read from resepDokter when this coroutine runs, not when the call is made.
     */
    fun kalkulasiGrandTotal() = viewModelScope.launch(Dispatchers.Default) {
        grandTotalLiveData.postValue(resepDokter.getGrandDtotal())
    }

    fun simpanResep() {
        // The value is set directly rather than posted, so this method is expected to run on the
        // main thread.
        simpanResepState.value = UiState(UiState.STATE_LOADING)
        // Collects the manual discount of every line while the product array is built, and is sent
        // as totaldiskonmanualperproduk.
        var totaldiskonmanualperproduk = 0.0
        val listsaveproduk = JSONArray().apply {
            for (produk in resepDokter.listproduk) {
                totaldiskonmanualperproduk += produk.getDiskonRp()
                JSONObject().apply {
                    this.put("idproduk_var", produk.idproduk_var)
                    // Compounded lines are always sent with quantity 1; other lines send their
                    // jumlah formatted through toRupiah.
                    this.put("jumlah", if (produk.isRacikan) 1 else produk.jumlah.toRupiah())
                    this.put("hargajual", produk.getTotal().toRupiah())
                    this.put("hargaawal", produk.getSubTotal().toRupiah())
                    this.put("persentaseembalase", produk.persentaseembalase)
                    this.put("tuslah", produk.tuslah.toRupiah())
                    this.put("catatan", produk.catatan)
                    this.put("ulangresep", produk.ulangresep)
                    this.put("pembulatan", produk.getPembulatanRp())
                    this.put("potonganharga", produk.potonganharga)
                    this.put("usepotonganharga", produk.usepotonganharga)
                    this.put("diskon2",produk.diskon2)
                    this.put("diskon1",produk.diskon1)
                    this.put("usediskon", produk.usediskon)
                    this.put("nominaleembalase", produk.nominalembalase)
                }.also {
                    this.put(it)
                }
            }
        }


        // Components of every line are flattened into one array. Each entry carries its parent
        // idproduk_var, and the server uses that to regroup them.
        val listsaveprodukpenyusun = JSONArray().apply {
            for (produk in resepDokter.listproduk) {
                produk.produkPenyusunList.forEach { prdPnyssn->
                    JSONObject().apply {
                        this.put("idproduk_var", prdPnyssn.idproduk_var)
                        this.put("idproduk_var_item", prdPnyssn.idproduk_var_item)
                        this.put("jumlah", prdPnyssn.jumlah)
                        this.put("hargajual",
                            prdPnyssn.harga
                        )
                        this.put("catatan",
                            prdPnyssn.catatan
                        )
                    }.also {
                        this.put(it)
                    }
                }
            }
        }

        // All totals are recomputed from resepDokter at the moment of saving, so they match the
        // lines serialised above.
        val jsonObject = Util.createJsonPostBody("POST_RESEPDOKTER").apply {
            put("idoutlet", Util.getSelectedOutletId())
            put("tanggal", Util.getCurrentDateString())
            put("namaresep", resepDokter.namaresep)
            put("noresepdokter", resepDokter.noresepdokter)
            put("idpelanggan", resepDokter.idpelanggan)
            put("iddokter", resepDokter.iddokter)
            put("subtotal", resepDokter.getSubTotal().toRupiah())
            put("totaltuslah", resepDokter.getTotalTuslah().toRupiah())
            put("totalembalase", resepDokter.getTotalEmbalase().toRupiah())
            put("totalharga", resepDokter.getGrandDtotal().toRupiah())
            put("totaldiskonmanualperproduk", totaldiskonmanualperproduk)
            put("catatan", resepDokter.catatan)
            put("statuskeaktifan", 1)
            put("listproduk", listsaveproduk)
            put("listprodukpenyusun", listsaveprodukpenyusun)
        }

        // getAsObject sends the request asynchronously and returns at once. simpanResepState
        // changes again only in one of the two listener callbacks.
        AndroidNetworking
            .post("https://member.pharmacy.example/api_resepdokter.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.HIGH)
            .build().getAsObject(TambahResepResponse::class.java, object :
                ParsedRequestListener<TambahResepResponse> {
                override fun onResponse(response: TambahResepResponse?) {
                    // A null response gives success false and a message built from toString() of
                    // null.
                    val uiState = UiState(UiState.STATE_LOAD_DONE, response?.message.toString(), response?.success?:false).apply {
                        obj = response?.noresepdokter
                    }
                    if (response?.success == true) {
                        // The background synchronization starts only when the server confirms the
                        // save.
                        SynchronizationWorker.startSyncrhronization()
                    }
                    simpanResepState.value = uiState
                }

                override fun onError(anError: ANError?) {
                    // A transport or parsing error produces a finished state that never sets
                    // success.
                    val uiState = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail.toString())
                    simpanResepState.value = uiState
                }
            })
    }

}
