/*
 * Backs the doctor screens with three actions sent to the prescription endpoint: GET_DOKTER loads
 * the list, POST_DOKTER saves, and HAPUS_DOKTER deletes. Each request sets its LiveData to loading
 * first, then to a done state from the networking callback. The dokter object is shared between
 * the form and simpanDokter, which writes the typed fields into that same object. After a
 * successful save it holds the new values and, for a new doctor, the id returned by the server.
 */
package id.dalvavik.android.apotek.dokter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.ViewState
import org.json.JSONObject

/**
 * Doctor list (searched by search), and the doctor being added or edited (dokter) with its save and
 * delete results. The list loads when the view model is created.
 */
class DokterActivityVM : ViewModel() {
    // state 1: loading, state 2: done; obj holds the List<Dokter>
    val loadDokterStateLiveData = MutableLiveData<UiState>()
    val simpanDokterStateLiveData = MutableLiveData<ViewState<SavedDokterData>>()
    val hapusDokterStateLiveData = MutableLiveData<UiState>()

    /**
     * Read only when loadDokterList builds its body, so a new search needs another loadDokterList
     * call.
     */
    var search = ""
    /**
     * Starts as a new empty Dokter, and simpanDokter changes this object in place rather than
     * copying it.
     */
    var dokter = Dokter()

    init {
        // The first load starts at construction, so the first observer already finds a loading or
        // done state.
        loadDokterList()
    }

    fun loadDokterList() {
        loadDokterStateLiveData.value = UiState(UiState.STATE_LOADING)
        val body = Util.createJsonPostBody("GET_DOKTER").apply { put("search", search) }
        AndroidNetworking.post(URL)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .getAsObject(LoadDokterListResponse::class.java, object : ParsedRequestListener<LoadDokterListResponse> {
                override fun onResponse(response: LoadDokterListResponse) {
                    loadDokterStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, response.message, response.success).apply { obj = response.listresult }
                }

                override fun onError(anError: ANError?) {
                    loadDokterStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail ?: "")
                }
            })
    }

    /** Saves dokter with the typed fields; an empty iddokter adds a new doctor, otherwise edits it. */
    fun simpanDokter(nama: String, hp: String, email: String, alamat: String, kodepos: String) {
        // apply changes dokter itself, so data and dokter are the same object, and a failed save
        // still leaves the typed fields in it.
        val data = dokter.apply {
            namadokter = nama
            hp1 = hp
            this.email = email
            this.alamat = alamat
            this.kodepos = kodepos
        }
        simpanDokterStateLiveData.value = ViewState.Loading
        val body = Util.createJsonPostBody("POST_DOKTER")
        // Dokter's toString is parsed as a JSON object. Each of its keys is copied into the body
        // next to the action fields and overwrites any field with the same name.
        val json = JSONObject(data.toString())
        json.keys().forEach { body.put(it, json.get(it)) }
        AndroidNetworking.post(URL)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .getAsObject(SimpanDokterResponse::class.java, object : ParsedRequestListener<SimpanDokterResponse> {
                override fun onResponse(response: SimpanDokterResponse) {
                    if (response.success) {
                        // If the answer's iddokter is empty, the current id is kept, so an edited
                        // doctor keeps its id.
                        if (response.iddokter.isNotEmpty()) data.iddokter = response.iddokter
                        simpanDokterStateLiveData.value = ViewState.Success(SavedDokterData(data, response.message))
                    } else {
                        simpanDokterStateLiveData.value = ViewState.Failed(response.message)
                    }
                }

                override fun onError(anError: ANError?) {
                    simpanDokterStateLiveData.value = ViewState.Failed(anError?.errorDetail)
                }
            })
    }

    /** Deletes the doctor at pos of the shown list, then reloads the list. */
    fun hapusDokter(dokter: Dokter, pos: Int) {
        hapusDokterStateLiveData.value = UiState(UiState.STATE_LOADING)
        // Only the doctor's id is sent, and the rest of the object is not read.
        val body = Util.createJsonPostBody("HAPUS_DOKTER").apply { put("iddokter", dokter.iddokter) }
        AndroidNetworking.post(URL)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                override fun onResponse(response: BaseApiResponse) {
                    hapusDokterStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, response.message, response.success)
                    // The list reloads only after a successful delete, and it goes through the
                    // same loading and done states as any other load.
                    if (response.success) loadDokterList()
                }

                override fun onError(anError: ANError?) {
                    hapusDokterStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail ?: "")
                }
            })
    }

    companion object {
        private const val URL = "https://api.pharmacy-shop.example/api_resepdokter.php"
    }
}
