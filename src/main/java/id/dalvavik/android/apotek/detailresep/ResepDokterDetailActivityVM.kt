package id.dalvavik.android.apotek.detailresep

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.apotek.ProdukResep
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.ViewState

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the prescription detail state and posts load and cancel results to the UI through
 * LiveData.
 */
class ResepDokterDetailActivityVM : ViewModel() {
    private var detailResepDokterResponse: DetailResepDokterResponse? = null
    val detailResponseLiveData: MutableLiveData<ViewState<DetailResepDokterResponse>> =
        MutableLiveData()
    val cancelResepResponse = MutableLiveData<ViewState<BaseApiResponse>>()

    fun getDetailResepDokterResponse() = detailResepDokterResponse

    fun setDetailResepDokterResponse(detailResepDokterResponse: DetailResepDokterResponse?) {
        this.detailResepDokterResponse = detailResepDokterResponse
    }

    @Throws(JSONException::class)
    fun loadResep(noResep: String) {
        // postValue can be called from any thread, but values posted before the main thread runs
        // are merged, so observers may see only the final state and not Loading.
        detailResponseLiveData.postValue(ViewState.Loading)

        val json: JSONObject = Util.createJsonPostBody("GET_RESEP")
        // put throws JSONException, which is declared on this method.
        json.put("noresepdokter", noResep)
        val url = "https://api.pharmacy-shop.example/api_resepdokter.php"
        AndroidNetworking.post(url)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(json)
            .build()
            .getAsObject(DetailResepDokterResponse::class.java,
                object : ParsedRequestListener<DetailResepDokterResponse> {
                    override fun onResponse(response: DetailResepDokterResponse) {
                        if (response.success) {
                            // The response is stored before rounding, so the loop below changes
                            // the same object that is posted as Success.
                            setDetailResepDokterResponse(response)
                            val detailResepDokterResponse = getDetailResepDokterResponse()
                            detailResepDokterResponse?.apply {
                                // Each item is rounded before observers receive the response, so
                                // they never see unrounded values.
                                for (resep: ProdukResep in listproduk) {
                                    resep.perkirakanPembulatan()
                                }
                            }
                            detailResponseLiveData.postValue(ViewState.Success(response))
                        } else {
                            // A failed response leaves any earlier stored detail unchanged.
                            detailResponseLiveData.postValue(ViewState.Failed(response.message))
                        }
                    }

                    override fun onError(anError: ANError?) {
                        // If the error or its detail is null, Failed is posted with null.
                        detailResponseLiveData.postValue(ViewState.Failed(anError?.errorDetail))
                    }

                })
    }

    @Throws(JSONException::class)
    fun cancelResep(noResep: String) {
        cancelResepResponse.postValue(ViewState.Loading)
        // Uses the same endpoint as loadResep, with a different action name in the request body.
        val json: JSONObject = Util.createJsonPostBody("HAPUS_RESEP")
        json.put("noresepdokter", noResep)
        val url = "https://api.pharmacy-shop.example/api_resepdokter.php"
        AndroidNetworking.post(url)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(json)
            .build()
            .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse>{
                override fun onResponse(response: BaseApiResponse) {
                    if (response.success) {
                        cancelResepResponse.postValue(ViewState.Success(response))
                    } else {
                        cancelResepResponse.postValue(ViewState.Failed(response.message))
                    }
                }

                override fun onError(anError: ANError?) {
                    cancelResepResponse.postValue(ViewState.Failed(anError?.errorDetail))
                }

            })

    }

}
