/*
 * Holds the contact list screen's state and runs its two server calls: fetching contacts filtered
 * by search, kategoriKontak and tipeKontak, and deleting one contact by id. Each call first
 * publishes a loading state to its LiveData and posts a JSON body through AndroidNetworking. It
 * then publishes a done state with the server message and success flag, or with the error detail
 * on failure.
 */
package id.dalvavik.android.kontak

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.UiState2

class KontakVM : ViewModel() {

    val kontakListStateLd = MutableLiveData<UiState2<List<Kontak>>>()
    val deleteKontakState = MutableLiveData<UiState>()
    /**
     * These filters are read when loadKontakList builds its body, so change them before calling
     * it.
     */
    var tipeKontak = "1"
    var kategoriKontak = ""
    var search = ""

    fun loadKontakList() {
        val uiState = UiState2<List<Kontak>>(UiState2.STATE_LOADING)
        // Copies the previous list into the loading state so the screen can keep showing it while
        // the reload runs.
        uiState.data = kontakListStateLd.value?.data
        kontakListStateLd.value = uiState
        val body = Util.createJsonPostBody("GET_DAFTAR_KONTAK")
        body.put("namakontak", search)
        body.put("idkategorikontak", kategoriKontak)
        body.put("tipekontak", tipeKontak)
        AndroidNetworking.post("https://api.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(
                GetKontakListResponse::class.java,
                object : ParsedRequestListener<GetKontakListResponse> {
                    // On a network or parse failure no data is set, so the list carried by the
                    // loading state is not passed on.
                    override fun onError(anError: ANError?) {
                        val uiState =
                            UiState2<List<Kontak>>(UiState2.STATE_LOAD_DONE, anError?.errorDetail.toString())
                        kontakListStateLd.value = uiState
                    }

                    override fun onResponse(response: GetKontakListResponse?) {
                        val uiState = UiState2<List<Kontak>>(
                            UiState2.STATE_LOAD_DONE,
                            response?.message.toString(),
                            response?.success ?: false
                        )
                        // A null response gives success false, and the list is attached only when
                        // success is true.
                        if (uiState.success) uiState.data = response?.listresult
                        kontakListStateLd.value = uiState
                    }
                })
    }

    /**
     * The state carries no payload; observers learn only the message and success flag once the
     * request finishes.
     */
    fun hapusKontak(idkontak: String) {
        deleteKontakState.value = UiState(UiState.STATE_LOADING)
        val body = Util.createJsonPostBody("HAPUS_KONTAK")
        body.put("idkontak", idkontak)
        AndroidNetworking.post("https://api.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(
                BaseApiResponse::class.java,
                object : ParsedRequestListener<BaseApiResponse> {
                    override fun onError(anError: ANError?) {
                        val uiState = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail.toString())
                        deleteKontakState.value = uiState
                    }

                    override fun onResponse(response: BaseApiResponse?) {
                        val uiState = UiState(
                            UiState.STATE_LOAD_DONE,
                            response?.message.toString(),
                            response?.success ?: false
                        )
                        deleteKontakState.value = uiState
                    }

                })
    }
}
