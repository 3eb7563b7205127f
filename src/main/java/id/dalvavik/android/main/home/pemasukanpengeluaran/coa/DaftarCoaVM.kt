/*
 * Loads Coa items for the current type and search text, showing cached data first and then
 * refreshing from the server. Each server load republishes the cached list, reports loading and
 * posts the request. On a JSON-looking reply it saves the reply to the cache and rereads it, so
 * daftarCoaLD is only ever filled from the cache.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.coa

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.gson.Gson
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DaftarCoaVM: ViewModel() {

    val daftarCoaLD = MutableLiveData<List<Coa>>()
    val loadCoaState = MutableLiveData<UiState>()
    /**
     * Part of the cache key, so lists of different types are cached apart.
     */
    var tipeCoa = 2
    var search = ""

    fun loadDaftarCoaFromServer() {
        loadDaftarFromCache()

        loadCoaState.value = UiState(state = UiState.STATE_LOADING)

        val postObj = Util.createJsonPostBody("GET_LISTSUBAKUNCOA").apply {
            put("kodecoa", "")
            put("namacoa", "$search")
            put("kodekategoricoa", "")
        }
        AndroidNetworking.post("https://member.shop.example/api_coa.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(postObj)
                .build()
            .getAsString(object: StringRequestListener{
                override fun onResponse(response: String?) {
                    // Replies that are null or do not start with a brace are reported as a parse
                    // error and are not cached.
                    if (response == null || !response.startsWith("{")) {
                        loadCoaState.value = UiState(state = UiState.STATE_LOAD_DONE, message = "Parse error")
                        return
                    }
                    val res = Gson().fromJson(response, DaftarCoaResponse::class.java)
                    loadCoaState.value = UiState(state = UiState.STATE_LOAD_DONE, message = res.message.toString(), success = res.success)
                    // Caching and rereading run on the IO dispatcher, and the reread posts the
                    // list, so screens get it from the freshly saved cache.
                    viewModelScope.launch(Dispatchers.IO) {
                        Util.saveToCache(response, "daftar_coa_${Util.auth?.idklien}_$tipeCoa")
                        loadDaftarFromCache()
                    }
                }

                override fun onError(anError: ANError?) {
                    loadCoaState.value = UiState(state = UiState.STATE_LOAD_DONE, message = anError?.message.toString())
                }
            })
    }

    internal fun loadDaftarFromCache() {
        viewModelScope.launch(Dispatchers.IO) {
            // Key example: client id 5 and type 2 give daftar_coa_5_2, and with no auth the id
            // part becomes null.
            val cache = Util.getFromCache("daftar_coa_${Util.auth?.idklien}_$tipeCoa")
            if (cache.startsWith("{")) {
                val res = Gson().fromJson(cache, DaftarCoaResponse::class.java)
                daftarCoaLD.postValue(res.listresult)
            }
        }
    }
}
