/*
 * Loads the outlet's ProdukRacikan list from the pharmacy API and saves the edited list back.
 * listProdukRacikan is the working copy that the screen edits, while loadProdukRacikanState.obj
 * keeps the list as it was last received. simpanListRacikan compares the two so that an unchanged
 * list is not sent. A load starts from init, so one request is always issued when the ViewModel is
 * created. Each LiveData is updated from its request's callbacks.
 */
package id.dalvavik.android.apotek.obatracikan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.apotek.tambahresep.GetProdukRacikanResponse
import id.dalvavik.android.apotek.tambahresep.ProdukRacikan
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState

import org.json.JSONArray
import org.json.JSONObject

class ObatRacikanActivityVM : ViewModel() {

    /**
     * This is the working copy the screen edits. A load fills it in place with clear then addAll
     * instead of reassigning it, so any holder of this reference, such as an adapter, keeps seeing
     * the current contents.
     */
    val listProdukRacikan = mutableListOf<ProdukRacikan>()
    val loadProdukRacikanState = MutableLiveData<UiState>()
    val simpanRacikanState = MutableLiveData<UiState>()

    init {
        loadProdukRacikan()
    }

    fun loadProdukRacikan() {
        val jpost = Util.createJsonPostBody("GET_PRODUKRACIKAN").apply {
            put("idoutlet", Util.selectedOutletId)
        }
        // state loading, data lama tetap dibawa
        val state = UiState(UiState.STATE_LOADING).apply {
            obj = loadProdukRacikanState.value?.obj
        }
        loadProdukRacikanState.value = state
        AndroidNetworking.post("https://pharmacy.example/api_resepdokter.php")
            .addJSONObjectBody(jpost)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build().getAsObject(GetProdukRacikanResponse::class.java,
                object : ParsedRequestListener<GetProdukRacikanResponse> {
                    // On failure the same loading state object is reused, so obj keeps the
                    // previous list and the working list is not touched; the user keeps the last
                    // loaded data.
                    override fun onError(anError: ANError?) {
                        loadProdukRacikanState.value = state.apply {
                            this.state = UiState.STATE_LOAD_DONE
                            message = anError?.errorDetail.toString()
                        }
                    }

                    override fun onResponse(response: GetProdukRacikanResponse?) {
                        // A null listresult leaves the working list as it was but still sets obj
                        // to null. A later save then compares against null and goes ahead unless
                        // the list is empty.
                        response?.listresult?.let {
                            listProdukRacikan.clear()
                            listProdukRacikan.addAll(it)
                        }
                        loadProdukRacikanState.value = state.apply {
                            this.state = UiState.STATE_LOAD_DONE
                            message = response?.message.toString()
                            success = response?.success ?: false
                            obj = response?.listresult
                        }
                    }
                })
    }

    fun simpanListRacikan() {
        //cek apakah ada perubahan. cek jika newList vs oldList sama
        val newList = listProdukRacikan.toString()
        // Both sides are compared as toString text, so equality depends on how ProdukRacikan
        // renders itself. For example, loading [A, B] and then deleting B gives "[A]" against "[A,
        // B]", so the save continues.
        val oldList = loadProdukRacikanState.value?.obj?.toString()
        log(this, "newList: $newList")
        log(this, "oldList: $oldList")
        // The second clause covers a list that was never loaded. An empty list renders as "[]"
        // while a null obj stays null, which would otherwise count as a change.
        if (newList == oldList || (listProdukRacikan.isEmpty() && loadProdukRacikanState.value?.obj == null)) {
            simpanRacikanState.value =
                UiState(UiState.STATE_LOAD_DONE, "Tidak ada perubahan", true)
            return
        }

        //cek dulu apakah ada list yg produknya sama
        for (item in listProdukRacikan) {
            // Each item is matched against the whole list by idProdukVar. Any two entries with the
            // same id stop the save before a request is sent, and the message names the first of
            // them.
            val boolean = listProdukRacikan.filter { it.idProdukVar == item.idProdukVar }
            if (boolean.size > 1) {
                simpanRacikanState.value = UiState(
                    2,
                    "Tidak boleh ada dua data dengan id produk sama (${boolean[0].namaproduk})",
                    false
                )
                return
            }
        }

        // Only each item's idproduk_var is sent, in list order, together with the selected outlet;
        // the whole list goes up every time, not only the changed entries.
        val jpost = Util.createJsonPostBody("POST_PRODUKRACIKAN").apply {
            val jsonArray = JSONArray()
            listProdukRacikan.forEach {
                jsonArray.put(JSONObject(mapOf("idproduk_var" to it.idProdukVar)))
            }
            put("inputproduk", jsonArray)
            put("idoutlet", Util.selectedOutletId)
        }

        log(this, "simpan produk racikan. jpost: $jpost")
        simpanRacikanState.value = UiState(UiState.STATE_LOADING)
        AndroidNetworking.post("https://pharmacy.example/api_resepdokter.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(jpost)
            .build().getAsObject(BaseApiResponse::class.java,
                object : ParsedRequestListener<BaseApiResponse> {
                    override fun onError(anError: ANError?) {
                        simpanRacikanState.value = UiState(
                            2,
                            anError?.errorDetail.toString()
                        )
                    }

                    // Every reply ends in a state with code 2, whether it succeeded or not;
                    // success falls back to false when the body is missing.
                    override fun onResponse(response: BaseApiResponse?) {
                        simpanRacikanState.value = UiState(
                            2,
                            response?.message.toString(),
                            response?.success ?: false
                        )
                    }
                })
    }
}
