/*
 * Loads, holds and saves a product that is being added, edited or copied, and exposes its state to
 * screens through LiveData. loadProdukDetail parses the passed product JSON, fetches its detail
 * and its variant list from the server, and hands both to applyProduk. applyProduk builds every
 * variant × subvariant combination and publishes the result in produkLiveData. saveToServer, and
 * cekStokSama, read that published product back, so either one needs a product to have been loaded
 * or set first. saveToServer checks for a duplicate product name through cekProdukGanda before it
 * posts the product.
 */
package id.dalvavik.android.main.home.produk.tambahproduk

import android.app.Application
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson

import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.toRupiah
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.KombinasiVarian
import id.dalvavik.android.common.model.Produk
import id.dalvavik.android.common.model.Subvarian
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.produk.tambahproduk.stokdanharga.AlokasiOutlet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

/**
 * app is kept so that a successful save can reach LocalBroadcastManager.
 */
class TambahProdukViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Starts at 0 in init.
     */
    val tabPostion = MutableLiveData<Int>()
    val produkLiveData = MutableLiveData<Produk>()
    /**
     * Tracks the save flow: idle at start, loading while saving, then load-done with the server
     * message and success flag.
     */
    val savageStateLiveData = MutableLiveData<UiState>()
    /**
     * Tracks loading of the product detail; obj = 1 is attached on the format errors and on the
     * final success, but not on network or server failures.
     */
    val produkLoadingStateLiveData = MutableLiveData<UiState>()

    var addVarianDialog = false
    var isEdit = false
    /**
     * When true, barcodes are blanked on load, and saves go out as ADD with no idproduk and no
     * idproduk_var.
     */
    var isCopy = false
    var saveSuccess = false
    /**
     * Stays false until the coroutine started from init finishes.
     */
    var coaIsActive = false

    init {
        tabPostion.value = 0
        savageStateLiveData.value = UiState(UiState.STATE_IDLE)
        loadIsCoaActive()
    }

    /**
     * Runs on the main dispatcher of viewModelScope, so the flag is written from the main thread.
     */
    private fun loadIsCoaActive() {
        viewModelScope.launch {
            coaIsActive = Util.isCoaAktif()
        }
    }

    /**
     * Steps run in a fixed order: parse the JSON, request the product detail, request the variants
     * for the selected outlet, merge, then apply. Any failure posts STATE_LOAD_DONE with a message
     * and stops the chain. Runs on IO, so every state change uses postValue.
     */
    fun loadProdukDetail(jsonProduk: String) {
        viewModelScope.launch(Dispatchers.IO) {
            log("Load detail produk. Current state:${produkLoadingStateLiveData.value?.state}")

            // A call made while the last known state is STATE_LOADING is dropped rather than
            // started in parallel.
            produkLoadingStateLiveData.value?.let {
                if (it.state == UiState.STATE_LOADING) {
                    log("Currently loading. skipping...")
                    return@launch
                }
            }

            // Input that does not open with a brace is rejected before Gson sees it.
            if (!jsonProduk.startsWith("{", true)) {
                produkLoadingStateLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, "Kesahalahan 301").apply { obj = 1 })
                return@launch
            }
            val produk = Gson().fromJson(jsonProduk, Produk::class.java)
                    ?: run {
                        produkLoadingStateLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, "Kesahalahan 302").apply { obj = 1 })
                        return@launch
                    }

            val jpost = Util.createJsonPostBody("GET_MASTERPRODUKDETAIL")
            jpost.put("idproduk", produk.idproduk)

            // The third argument is false while loading, just as it carries the response's success
            // flag in the save flow.
            produkLoadingStateLiveData.postValue(UiState(UiState.STATE_LOADING, "Memuat detail produk...", false))

            val anResult = AndroidNetworking
                    .post("https://api.toko-app.example/api_app_produk.php")
                    .setOkHttpClient(Tls12SocketFactory.createClent())
                    .addJSONObjectBody(jpost)
                    .build()
                    .executeForObject(ProdukDetailResponse::class.java)

            // A transport-level failure puts errorDetail into a string template, so a missing
            // detail shows as the text "null".
            if (!anResult.isSuccess) {
                produkLoadingStateLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, "${anResult?.error?.errorDetail}"))
                return@launch
            }

            val produkDetailResponse = anResult.result

            // The request went through but the server refused it; its own message is shown.
            if (!produkDetailResponse.success) {
                produkLoadingStateLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, produkDetailResponse.message))
                return@launch
            }

            //load kombinasi varian
            val reqVarian = Util.createJsonPostBody("GET_MASTERPRODUK_VARIAN")
            reqVarian.put("idproduk", produk.idproduk)
            // Unlike the detail request, the variant list is scoped to the currently selected
            // outlet.
            reqVarian.put("idoutlet", Util.getSelectedOutletId())

            val anResultVarian = AndroidNetworking
                    .post("https://api.toko-app.example/api_app_produk.php")
                    .addJSONObjectBody(reqVarian)
                    .setPriority(Priority.HIGH)
                    .setOkHttpClient(Tls12SocketFactory.createClent())
                    .build()
                    .executeForObject(DaftarVarianProdukResponse::class.java)

            if (!anResultVarian.isSuccess) {
                produkLoadingStateLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, "${anResultVarian?.error?.errorDetail}"))
                return@launch
            }

            val daftarVarianResponse = anResultVarian.result

            if (!daftarVarianResponse.success) {
                produkLoadingStateLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, daftarVarianResponse.message))
                return@launch
            }

            // Stock type, variant list and photos come from the variant response; the remaining
            // fields are copied from the detail response in applyProduk.
            produk.tipe = daftarVarianResponse.tipe
            produk.varian = daftarVarianResponse.varian
            produk.daftarfoto = daftarVarianResponse.foto

            // Load-done is posted before applyProduk finishes, so observers can see it before
            // produkLiveData carries the product.
            produkLoadingStateLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, "${produkDetailResponse.message}", produkDetailResponse.success).apply { obj = 1 })

            applyProduk(produk, produkDetailResponse)
        }
    }

    /**
     * Copies the detail fields onto the parsed product, then builds the subvariant list and the
     * combinations on a background dispatcher and publishes the product once.
     */
    private fun applyProduk(produk: Produk, produkDetailResponse: ProdukDetailResponse) {
        produk.ispromokonsinyasi = produkDetailResponse.isprodukkonsinyasi
        produk.idkategoriproduk = produkDetailResponse.idkategoriproduk
        produk.namakategoriproduk = produkDetailResponse.namakategoriproduk
        produk.idsatuanproduk = produkDetailResponse.idsatuanproduk
        produk.namasatuanproduk = produkDetailResponse.namasatuanproduk
        produk.deskripsiproduk = produkDetailResponse.deskripsiproduk
        // Weight is formatted through toRupiah and then trimZeroDecimal before it is stored as
        // text.
        produk.berat = Util.trimZeroDecimal(produkDetailResponse.berat.toDouble().toRupiah())
        produk.isProdukPaket = produkDetailResponse.isprodukpaket
        log("Apply produk berat: ${produk.berat}")

        // The combination build loops over every variant, subvariant and detail row, so it runs
        // off the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            // Flag 1 marks a product loaded from the server; saveToServer then sends EDIT unless
            // isCopy is set.
            produk.flag = 1

            //subvarian
            val setSv2 = mutableSetOf<String>()
            for (detail in produkDetailResponse.daftarsubvarian)
                setSv2.add(detail.varian2)

            for (sv2 in setSv2) {
                val subvarian = Subvarian.newSubVarian()
                subvarian.varian2 = sv2
                subvarian.saved = true
                produk.listsubvarian.add(subvarian)
            }

            // A full cross product: 2 variants and 3 subvariants give 6 combinations. Each starts
            // as unused and unsaved.
            produk.varian.forEach { v1 ->
                produk.listsubvarian.forEach { v2 ->
                    val kombinasi = KombinasiVarian()
                    kombinasi.varianName = v1.varian1
                    kombinasi.varianId = v1.idvarian
                    kombinasi.subVarianName = v2.varian2
                    kombinasi.subVarianId = v2.idproduk_var
                    kombinasi.saved = false
                    kombinasi.used = false

                    // Matching is by name, not by id, and only the first detail row with the same
                    // pair is used.
                    for (detail in produkDetailResponse.daftarsubvarian) {
                        if (detail.varian1 == kombinasi.varianName &&
                                detail.varian2 == kombinasi.subVarianName) {
                            kombinasi.used = true
                            kombinasi.saved = true
                            // A copied product must not reuse the source's barcodes.
                            kombinasi.barcode = if (isCopy) "" else detail.barcode
                            kombinasi.idproduk_var = detail.idproduk_var

                            detail.daftarsubvarianoutlet.forEach { det ->
                                val alokasiOutlet = AlokasiOutlet.newAlokasiOutlet()
                                alokasiOutlet.saved = true
                                alokasiOutlet.varian2 = kombinasi.subVarianName
                                alokasiOutlet.varian1 = kombinasi.varianName
                                alokasiOutlet.idoutlet = det.IDOUTLET.toString()
                                alokasiOutlet.subvarianId = kombinasi.subVarianId
                                alokasiOutlet.varianId = kombinasi.varianId
                                alokasiOutlet.hargajual = det.HARGAJUAL.toString()
                                // For a consignment product (isprodukkonsinyasi == 1) the cost is
                                // forced to 0.0 whatever the server sent.
                                alokasiOutlet.hpp = (if (produkDetailResponse.isprodukkonsinyasi == 1)
                                    0.0 else det.HPP).toString()
                                alokasiOutlet.jumlahstok = det.JUMLAH.toString()
                                alokasiOutlet.notifikasiminimalstok = det.NOTIFIKASIMINIMALSTOK.toString()
                                alokasiOutlet.notifikasimaksimalstok = det.NOTIFIKASIMAKSIMALSTOK.toString()
                                alokasiOutlet.hargajualminimum = det.HARGAJUALMINIMUM.toString()
                                alokasiOutlet.hargajualmaksimum = det.HARGAJUALMAKSIMUM.toString()
                                alokasiOutlet.jumlahpenjualan_minimal = det.JUMLAHPENJUALAN_MINIMAL.toString()
                                alokasiOutlet.jumlahpenjualan_maksimal = det.JUMLAHPENJUALAN_MAKSIMAL.toString()
                                alokasiOutlet.jumlahpenjualan_kelipatan = det.JUMLAHPENJUALAN_KELIPATAN.toString()

                                kombinasi.alokasiOutlets.add(alokasiOutlet)
                            }
                            break
                        }
                    }
                    // Combinations with no matching detail row are still added, left as unused, so
                    // the screen can offer them.
                    produk.listKombinasi.add(kombinasi)
                }
            }
            // Posted once, after the whole list is built, so observers never see a half-built
            // combination list.
            produkLiveData.postValue(produk)
        }
    }

    /**
     * Builds the POST_MASTERPRODUK payload on the calling thread and writes savageStateLiveData
     * with setValue, so it must be called on the main thread. It throws if produkLiveData holds no
     * product.
     */
    fun saveToServer(updateStok: Boolean = true) {
        val produk = produkLiveData.value!!
        val reqPost = Util.createJsonPostBody("POST_MASTERPRODUK")
        // Flag 2 or a copy becomes ADD with an empty idproduk; anything else is an EDIT of the
        // existing id.
        reqPost.put("proses", if (produk.flag == 2 || isCopy) "ADD" else "EDIT")
        reqPost.put("idproduk", if (produk.flag == 2 || isCopy) "" else produk.idproduk)
        reqPost.put("tipestok", produk.tipe)
        reqPost.put("waktu", Util.getCurrentDateString())
        reqPost.put("idkategoriproduk", produk.idkategoriproduk)
        reqPost.put("namaproduk", produk.namaproduk)
        reqPost.put("idsatuanproduk", produk.idsatuanproduk)
        reqPost.put("berat", produk.berat)
        reqPost.put("deskripsiproduk", produk.deskripsiproduk)
        reqPost.put("waktu", Util.getCurrentDateString())
        reqPost.put("updatestok", updateStok)

        // Only combinations marked used are sent, each with its per-outlet stock and price rows.
        val daftarVarian = JSONArray()
        produk.listKombinasi.forEach {
            if (it.used) {
                val objVarian = JSONObject()
                // Names are looked up by id; if no variant matches, the varian1 key is simply
                // absent from that entry.
                for (v1 in produk.varian) {
                    if (v1.idvarian == it.varianId) {
                        objVarian.put("varian1", v1.varian1)
                        break
                    }
                }

                for (v2 in produk.listsubvarian) {
                    if (v2.idproduk_var == it.subVarianId) {
                        objVarian.put("varian2", v2.varian2)
                        break
                    }
                }

                objVarian.put("barcode", it.barcode)

                // Existing variant row ids are sent only when editing a loaded product, so that
                // ADD and copy create new rows.
                if (produk.flag == 1 && !isCopy)
                    objVarian.put("idproduk_var", it.idproduk_var)


                val daftarAlokasi = JSONArray()
                // Stock quantities are sent as 0 unless the stock type is 0.
                it.alokasiOutlets.forEach { a ->
                    daftarAlokasi.put(JSONObject(mapOf(
                            "idoutlet" to a.idoutlet,
                            "jumlahstok" to (if (produk.tipe == 0) a.jumlahstok else 0),
                            "hpp" to a.hpp,
                            "hargajual" to a.hargajual,
                            "notifikasiminimalstok" to a.notifikasiminimalstok,
                            "notifikasimaksimalstok" to a.notifikasimaksimalstok,
                            "hargajualminimum" to a.hargajualminimum,
                            "hargajualmaksimum" to a.hargajualmaksimum,
                            "jumlahpenjualan_minimal" to a.jumlahpenjualan_minimal,
                            "jumlahpenjualan_maksimal" to a.jumlahpenjualan_maksimal,
                            "jumlahpenjualan_kelipatan" to a.jumlahpenjualan_kelipatan,
                            "catatan" to a.catatan)))
                }
                objVarian.put("daftarstokharga", daftarAlokasi)
                daftarVarian.put(objVarian)
            }
        }
        reqPost.put("daftarvarian", daftarVarian)

        // Loading is shown before the duplicate check, so the whole two-request save reads as one
        // busy state.
        savageStateLiveData.value = UiState(UiState.STATE_LOADING)

        viewModelScope.launch {

            // The duplicate-name check must pass before the product is posted; its UiState is
            // shown as is when it fails.
            val result = cekProdukGanda(reqPost)
            if (!result.success) {
                savageStateLiveData.value = result
                return@launch
            }

            AndroidNetworking.post("https://api.toko-app.example/api_app_produk.php")
                    .setPriority(Priority.HIGH)
                    .setOkHttpClient(Tls12SocketFactory.createClent())
                    .addJSONObjectBody(reqPost)
                    .setTag("post_master_produk")
                    .build()
                    .getAsObject(TambahProdukResponse::class.java, object : ParsedRequestListener<TambahProdukResponse> {
                        // On success the new or existing id is put in uiState.obj for the screen,
                        // and the local product is marked as saved.
                        override fun onResponse(response: TambahProdukResponse) {
                            val uiState = UiState(UiState.STATE_LOAD_DONE, response.message, response.success)
                            if (response.success) {
                                uiState.obj = response.idproduk
                                produkLiveData.value?.let { p ->
                                    p.idproduk = response.idproduk
                                    // Marking the product as loaded makes the next save an EDIT of
                                    // the returned id.
                                    p.flag = 1
                                    p.listKombinasi.forEach { kombinasi ->
                                        kombinasi.saved = kombinasi.used
                                        kombinasi.alokasiOutlets.forEach {
                                            it.saved = true
                                        }
                                    }
                                    // Reassigning the same object makes observers be notified of
                                    // the in-place changes.
                                    produkLiveData.value = p
                                }
                                SynchronizationWorker.startSyncrhronization()
                                // sendBroadcastSync delivers produk_saved to receivers before the
                                // save state below is published.
                                LocalBroadcastManager.getInstance(app).sendBroadcastSync(Intent("produk_saved"))
                            }
                            savageStateLiveData.value = uiState
                        }

                        // Any network or parse failure ends the save with the error detail and a
                        // false flag.
                        override fun onError(anError: ANError?) {
                            savageStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, "${anError?.errorDetail}", false)
                        }
                    })
        }
    }

    /**
     * Sends the same variant and outlet payload as saveToServer, but under CEK_STOKSAMA and
     * without the other product fields, and returns the server's CekStokSamaResponse. Reads
     * produkLiveData.value without a null check, so a product must be loaded first.
     */
    suspend fun cekStokSama() = withContext(Dispatchers.IO) {
        val produk = produkLiveData.value!!
        val jPost = Util.createJsonPostBody("CEK_STOKSAMA")
        jPost.put("idproduk", produk.idproduk)
        val daftarVarian = JSONArray()
        produk.listKombinasi.forEach {
            if (it.used) {
                val objVarian = JSONObject()
                for (v1 in produk.varian) {
                    if (v1.idvarian == it.varianId) {
                        objVarian.put("varian1", v1.varian1)
                        break
                    }
                }

                for (v2 in produk.listsubvarian) {
                    if (v2.idproduk_var == it.subVarianId) {
                        objVarian.put("varian2", v2.varian2)
                        break
                    }
                }

                objVarian.put("barcode", it.barcode)

                if (produk.flag == 1 && !isCopy)
                    objVarian.put("idproduk_var", it.idproduk_var)

                val daftarAlokasi = JSONArray()
                it.alokasiOutlets.forEach { a ->
                    daftarAlokasi.put(JSONObject(mapOf(
                            "idoutlet" to a.idoutlet,
                            "jumlahstok" to (if (produk.tipe == 0) a.jumlahstok else 0),
                            "hpp" to a.hpp,
                            "hargajual" to a.hargajual,
                            "notifikasiminimalstok" to a.notifikasiminimalstok,
                            "notifikasimaksimalstok" to a.notifikasimaksimalstok,
                            "hargajualminimum" to a.hargajualminimum,
                            "hargajualmaksimum" to a.hargajualmaksimum,
                            "jumlahpenjualan_minimal" to a.jumlahpenjualan_minimal,
                            "jumlahpenjualan_maksimal" to a.jumlahpenjualan_maksimal,
                            "jumlahpenjualan_kelipatan" to a.jumlahpenjualan_kelipatan,
                            "catatan" to a.catatan)))
                }
                objVarian.put("daftarstokharga", daftarAlokasi)
                daftarVarian.put(objVarian)
            }
        }
        jPost.put("daftarvarian", daftarVarian)

        val response = AndroidNetworking
                .post("https://api.toko-app.example/api_app_produk.php")
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(jPost)
                .build()
                .executeForObject(CekStokSamaResponse::class.java)
        // On transport failure a new response holding only the error detail as its message is
        // returned, so callers get an object either way.
        if (!response.isSuccess) {
            val r = CekStokSamaResponse()
            r.message = response.error.errorDetail
            return@withContext r
        }
        response.result
    }

    /**
     * Asks the member endpoint whether the product name already exists, using the whole save
     * payload as the request body. The answer comes back as a ready UiState: success with an empty
     * message, or failure with the server's or network's message.
     */
    suspend fun cekProdukGanda(jpost: JSONObject) = withContext(Dispatchers.IO) {
        // Copied through its string form so that overwriting ref and tipe does not change the
        // caller's payload, which saveToServer posts afterwards.
        val body = JSONObject(jpost.toString())
        body.put("ref", "CEK_NAMAPRODUKGANDA")
        body.put("tipe", "CEK_NAMAPRODUKGANDA")
        val response = AndroidNetworking
                .post("https://member.toko-app.example/api_produk.php")
                .addJSONObjectBody(body)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .setPriority(Priority.HIGH)
                .build()
                .executeForObject(BaseApiResponse::class.java)
        if(!response.isSuccess)
            return@withContext UiState(UiState.STATE_LOAD_DONE, response.error.errorDetail, false)

        val r = response.result
        // The empty message on success lets the save continue without showing anything.
        if (r.success)
            UiState(UiState.STATE_LOAD_DONE, "", true)
        else
            UiState(UiState.STATE_LOAD_DONE, r.message, false)
    }
}
