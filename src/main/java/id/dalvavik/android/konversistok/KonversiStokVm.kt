/*
 * Loads a product variant's stock and the list of input products that can be converted into it,
 * then checks and sends stock conversions to a server. loadStock starts both a local database
 * lookup and a network fetch of candidate input products, and the screen observes the results
 * through LiveData. selectedInputProduct must run before saveConversionStock or
 * produksiKonversiStok, because both read the selected input product with !! and throw without it.
 * Production is a two-step chain: a negative-stock check, then the conversion request only if the
 * check succeeds. Every result is delivered with postValue, so callbacks on any thread can publish
 * it.
 */
package id.dalvavik.android.konversistok

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util.createJsonPostBody
import id.dalvavik.android.common.Util.currentDateString
import id.dalvavik.android.common.Util.selectedOutletId
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterProduk
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class KonversiStokVm(application: Application) : AndroidViewModel(application) {

    /**
     * Only selectedInputProduct assigns this; the save and production paths dereference it with
     * !!.
     */
    var selectedInputProduk: ProdukPasanganItem? = null
    /**
     * Starts true and is only ever set to false, in selectedInputProduct; nothing in this class
     * sets it back to true.
     */
    var canSaveConversion = true
    val selectedInputProdukLiveData = MutableLiveData<ProdukPasanganItem>()
    val stokProdukPair = MutableLiveData<Pair<MasterProduk?, MasterProdukDetail?>>()
    /**
     * The first value is the flag built in initializeAutoComplete and the second is the fetched
     * list, which may be empty.
     */
    val produkPasanganList = MutableLiveData<Pair<Boolean, List<ProdukPasanganItem>>>()
    val saveConversionStockLiveData = MutableLiveData<ViewState<BaseApiResponse>>()
    val produksiConversionStockLiveData = MutableLiveData<ViewState<BaseApiResponse>>()
    val loadProdukState = MutableLiveData<UiState>()

    /**
     * The product list fetch is launched first and runs alongside the database lookup, so the two
     * LiveData results can arrive in either order.
     */
    fun loadStock(id: String) {
        initializeAutoComplete(id)
        viewModelScope.launch {
            val pair = withContext(Dispatchers.IO) {
                // The outlet id is passed as a string, so the lookup is scoped to the currently
                // selected outlet.
                val stok = AppDatabase.getInstance().masterDao().getMasterProdukDetailByIdVarian(
                    id, selectedOutletId.toString()
                )
                // Expects a detail row for this variant at the selected outlet; with none, the
                // product is left null and the pair is posted without it.
                val produk = stok?.idproduk?.let { AppDatabase.getInstance().masterDao().getMasterprodukById(it) }
                Pair(produk, stok)
            }
            // postValue keeps this valid even though the pair is built on the IO dispatcher.
            stokProdukPair.postValue(pair)
        }
    }


    /**
     * The request runs on the IO dispatcher through async and is awaited here, so the LiveData
     * updates below happen only after the call has finished.
     */
    private fun initializeAutoComplete(idvar: String) = viewModelScope.launch {
        var success = false
        var message = ""
        loadProdukState.postValue(UiState(UiState.STATE_LOADING))
        val listResultAwait = async(Dispatchers.IO) {
            var result = emptyList<ProdukPasanganItem>()
            var jsonerror = false
            // Every path through the body reaches break, so the request is sent once per call.
            loop@while (true) {
                val jsonBody = createJsonPostBody("GET_KONVERSISTOK_LISTPRODUK")
                jsonBody.put("idproduk_var_output", idvar)

                // executeForObject blocks until the response arrives, which is why it runs inside
                // the IO async block.
                val response = AndroidNetworking
                    .post("https://member.retailhub.example/api_konversistok.php")
                    .setOkHttpClient(Tls12SocketFactory.createClent())
                    .addJSONObjectBody(jsonBody)
                    .build()
                    .executeForObject(GetKonversiStokListProdukRespone::class.java)
                // A list counts only if the request succeeded and the list is non-empty. A
                // successful reply with a null or empty list skips both branches, so the state
                // reports success false with an empty message.
                if (response.isSuccess && (response.result as GetKonversiStokListProdukRespone).listresult?.isNotEmpty() == true) {
                    result = (response.result as GetKonversiStokListProdukRespone).listresult!!
                    success = true
                    break@loop
                }
                if (!response.isSuccess) {
                    // Falls back to a fixed message when the error carries no detail.
                    message = response.error?.errorDetail ?: "Terjadi kesalahan"
                    if (response?.error?.errorDetail?.contains("parse", true) == true) {
                        jsonerror = true
                    }
                    // a parse error still counts as a successful request
                    if (jsonerror)
                        success = true
                }
                // first value is true whenever no list was loaded
                jsonerror = true
                break@loop
            }
            return@async Pair(jsonerror, result)
        }
        val pair = listResultAwait.await()
        // The list is posted before the done state, so an observer of loadProdukState can rely on
        // the list already being queued.
        produkPasanganList.postValue(pair)
        loadProdukState.postValue(UiState(UiState.STATE_LOAD_DONE, message, success))
    }

    /**
     * Sends a negative-stock check for the input product first, and the actual conversion runs
     * only if the server approves it.
     */
    fun produksiKonversiStok(idProdukOutput: String, jumlahInput: String, jumlahOutput: String) {
        produksiConversionStockLiveData.postValue(ViewState.Loading)

        val jsonBody = createJsonPostBody("CEK_STOK_MINUS")
        jsonBody.put("idoutlet", selectedOutletId)
        jsonBody.put("rekap_mode", "konversi stok")

        // Only the input variant and its quantity are checked; the output side is not part of this
        // request.
        val rowProduk = JSONObject(
            mapOf(
                "idproduk_var" to selectedInputProduk!!.idproduk_var_input,
                "jumlah" to jumlahInput
            )
        )

        val jsonArray = JSONArray().apply { put(rowProduk) }
        jsonBody.put("listproduk", jsonArray)

        AndroidNetworking
            .post("https://api.retailhub.example/api_app_rekap.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonBody)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                override fun onError(anError: ANError?) {
                    produksiConversionStockLiveData.postValue(ViewState.Failed(anError?.errorDetail))
                }

                override fun onResponse(response: BaseApiResponse?) {
                    // A null response or success false leads to the fixed refusal message rather
                    // than the server's own message.
                    if (response?.success == true) {
                        doProduksiKonversiStok(idProdukOutput, jumlahInput, jumlahOutput)
                    } else {
                        produksiConversionStockLiveData.postValue(ViewState.Failed("Dialarang. Tindakan ini menyebabkan stok minus"))
                    }
                }
            })
    }

    /**
     * Second step of the production chain, reached only from the success branch of
     * produksiKonversiStok. It posts Loading again before its own request.
     */
    private fun doProduksiKonversiStok(idvar_output: String, jumlah_input: String, jumlah_output: String) {
        produksiConversionStockLiveData.postValue(ViewState.Loading)

        val jsonBody = createJsonPostBody("PRODUKSI_KONVERSISTOK")
        jsonBody.put("idoutlet", selectedOutletId)
        jsonBody.put("idproduk_var_input", selectedInputProduk!!.idproduk_var_input)
        jsonBody.put("jumlah_input", jumlah_input)
        jsonBody.put("idproduk_var_output", idvar_output)
        jsonBody.put("jumlah_output", jumlah_output)
        // The date comes from Util at the moment the request is built.
        jsonBody.put("tanggal", currentDateString)

        AndroidNetworking
            .post("https://member.retailhub.example/api_konversistok.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonBody)
            .build()
            .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                // Server-side rejection is surfaced through the response message, not an error
                // code.
                override fun onResponse(response: BaseApiResponse) {
                    if (response.success) {
                        produksiConversionStockLiveData.postValue(ViewState.Success(response))
                    } else {
                        produksiConversionStockLiveData.postValue(ViewState.Failed(response.message))
                    }
                }

                override fun onError(anError: ANError?) {
                    produksiConversionStockLiveData.postValue(ViewState.Failed(anError?.errorDetail))
                }
            })

    }

    /**
     * The lock only trips when the item has a real input id, meaning not "0", and positive
     * quantities on both sides. For example, input 2.0 and output 1.0 set it, while an input of
     * 0.0 leaves it unchanged. The item is stored and posted in every case.
     */
    fun selectedInputProduct(item: ProdukPasanganItem) {
        if (item.idproduk_var_input != "0" && item.jumlah_input > 0.0 && item.jumlah_output > 0.0) {
            canSaveConversion = false
        }
        selectedInputProduk = item
        selectedInputProdukLiveData.postValue(item)
    }

    /**
     * Saves a single conversion row wrapped in an array. Unlike the production path, the body
     * carries no outlet id and runs no stock check first.
     */
    fun saveConversionStock(idProdukOutput: String, jumlahInput: String, jumlahOutput: String) {
        saveConversionStockLiveData.postValue(ViewState.Loading)

        val inputprodukArr = JSONArray().apply {
            put(JSONObject(mapOf(
                "idproduk_var_input" to selectedInputProduk!!.idproduk_var_input,
                "jumlah_input" to jumlahInput,
                "idproduk_var_output" to idProdukOutput,
                "jumlah_output" to jumlahOutput
            )))
        }

        // The action name selects the server operation; the same endpoint also serves the list
        // fetch and the production request.
        val jsonBody = createJsonPostBody("POST_KONVERSISTOK")
        jsonBody.put("inputproduk", inputprodukArr)
        jsonBody.put("tanggal", currentDateString)

        AndroidNetworking
            .post("https://member.retailhub.example/api_konversistok.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonBody)
            .build()
            .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                override fun onResponse(response: BaseApiResponse) {
                    if (response.success) {
                        saveConversionStockLiveData.postValue(ViewState.Success(response))
                    } else {
                        saveConversionStockLiveData.postValue(ViewState.Failed(response.message))
                    }
                }

                // Network and parse failures both arrive here and are posted with the error
                // detail, which may be null.
                override fun onError(anError: ANError?) {
                    saveConversionStockLiveData.postValue(ViewState.Failed(anError?.errorDetail))
                }
            })
    }

}
