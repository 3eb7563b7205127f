/*
 * Loads one product's details for a dialog. The local database supplies the product, its stored
 * photo and its promos, and then a server request replaces the photo list. Setting idProduk starts
 * a coroutine on the IO dispatcher, which posts each result to its LiveData in turn. The server
 * callback sets the final photo state. So listFotoLiveData may show the local photo, then a
 * loading state, then the server result.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterProduk
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.MasterPromoProdukUi
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.main.home.produk.daftarproduk.Foto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProdukDetailDialogVM : ViewModel() {
    val masterProdukLiveData = MutableLiveData<MasterProduk?>()
    val listFotoLiveData = MutableLiveData<UiState2<List<Foto>>>()
    val promoListLiveData = MutableLiveData<List<MasterPromoProdukUi>>()
    /**
     * Every assignment starts a new load, even one that repeats the current value, and the setter
     * does not cancel earlier jobs.
     */
    var idProduk = ""
        set(idProduk) {
            field = idProduk
            loadProduk()
        }

    fun loadProduk(): Job = viewModelScope.launch(Dispatchers.IO) {
        val dao = AppDatabase.getInstance().masterDao()
        val masterProduk = dao.getMasterprodukById(idProduk)
        // This posts null when no row matches, so observers must handle a missing product.
        masterProdukLiveData.postValue(masterProduk)
        // Show the locally stored photo unless it is known to be blank
        if (masterProduk?.fotoproduk?.isBlank() != true) {
            val listFoto = UiState2<List<Foto>>(UiState2.STATE_LOAD_DONE, "", true)
            val foto = Foto()
            foto.NO = 1
            // A null product or a null photo path also passes the check above, and then ends up as
            // an empty FOTOPRODUK.
            foto.FOTOPRODUK = masterProduk?.fotoproduk?:""
            listFoto.data = listOf(foto)
            listFotoLiveData.postValue(listFoto)
        }

        // The second argument appends a dot and a percent sign to the id. For example, P01 gives
        // P01.%. The query is scoped to the selected outlet.
        val promoList= dao.getPromoProduk(idProduk, "$idProduk.%", Util.selectedOutletId.toString())
        log("Load promo result:$promoList")
        promoListLiveData.postValue(promoList)

        loadFotoProdukFromServer()
    }

    private fun loadFotoProdukFromServer() {
        // This runs after the database reads. An empty id skips the request, so the local photo
        // state stays as the last value posted.
        if (idProduk.isEmpty()) {
            return
        }
        val jo = Util.createJsonPostBody("GET_FOTOPRODUK")
        jo.put("idproduk", idProduk)
        listFotoLiveData.postValue(UiState2(UiState2.STATE_LOADING, "Memuat foto produk...", false))

        AndroidNetworking.post("https://api.shop.example/api_app_produk.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jo)
            .build().getAsObject(DaftarFotoResponse::class.java,
                object : ParsedRequestListener<DaftarFotoResponse?> {
                    override fun onResponse(response: DaftarFotoResponse?) {
                        // Unlike postValue above, setValue must run on the main thread. A null
                        // response gives success false and the message text "null".
                        listFotoLiveData.setValue(UiState2<List<Foto>>(UiState2.STATE_LOAD_DONE, response?.message.toString(), response?.success?:false).apply {
                            data = response?.daftarfoto
                        })
                        log("OnResponse: listFoto: " + response?.daftarfoto)
                    }

                    override fun onError(anError: ANError?) {
                        // Failures still end in STATE_LOAD_DONE, with success false and no data,
                        // so observers always leave the loading state.
                        listFotoLiveData.setValue(UiState2(UiState2.STATE_LOAD_DONE, anError?.errorDetail.toString(), false))
                    }
                })
    }

}
