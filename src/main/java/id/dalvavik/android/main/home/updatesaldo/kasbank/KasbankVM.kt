/*
 * Fetches the kasbank list from the server and gives the UI both the full list and name searches
 * through LiveData. getKasBank posts a loading state and sends a JSON POST. On a reply it
 * publishes the list and refills the list cache. searchKasbank filters only that cache, so it
 * finds nothing until a fetch has succeeded.
 */
package id.dalvavik.android.main.home.updatesaldo.kasbank

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.UiState

class KasbankVM : ViewModel() {
    val uistate = MutableLiveData<UiState>()
    val kasbank = MutableLiveData<List<GetKasbankResponse.Kasbank>>()
    /**
     * This is the cache of the last successful fetch, and searches read it without a network call.
     */
    val list = mutableListOf<GetKasbankResponse.Kasbank>()

    fun getKasBank() {
        uistate.postValue(UiState(UiState.STATE_LOADING))
        val jb = Util.createJsonPostBody("GET_KASBANK")
        jb.put("ref", "GET_DROPDOWN_KASBANK")
        AndroidNetworking.post("https://member.app.example/api_kasbank.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(jb)
            .build()
            .getAsObject(GetKasbankResponse::class.java,
                object : ParsedRequestListener<GetKasbankResponse> {
                    override fun onResponse(response: GetKasbankResponse?) {
                        // Success posts STATE_LOAD_DONE with the true flag, while errors post the
                        // same state without it. Observers can tell the two apart by that flag and
                        // by the message prefix.
                        uistate.postValue(UiState(UiState.STATE_LOAD_DONE, "sukses ${response?.message}", true))
                        kasbank.postValue(response?.kasbankList)
                        response?.let {
                            // The cache is emptied and refilled only when a response object
                            // exists, so a null response keeps the previous entries searchable.
                            if (list.isNotEmpty()) list.clear()
                            list.addAll(it.kasbankList)
                        }
                    }

                    override fun onError(anError: ANError?) {
                        // handle error
                        uistate.postValue(UiState(UiState.STATE_LOAD_DONE, "error ${anError?.message}"))
                    }

                })
    }

    /**
     * Matches a case-insensitive substring of namaKasbank and keeps the list order, so "ba"
     * matches both "BANK A" and "Kas Bali".
     */
    fun searchKasbank(query: String) {
        val temp = mutableListOf<GetKasbankResponse.Kasbank>()
        list.forEach { kasbank ->
            if (kasbank.namaKasbank.contains(query, ignoreCase = true)) {
                temp.add(kasbank)
            }
        }
        kasbank.postValue(temp)
    }
}
