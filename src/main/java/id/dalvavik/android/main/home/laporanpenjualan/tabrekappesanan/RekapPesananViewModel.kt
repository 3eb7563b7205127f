/*
 * The view model loads two order-recap reports, one for sales and one for goods received, over
 * HTTP. Each report reaches the screen through its own LiveData as a loading, success or error
 * state. A caller builds a filter with createNewFilter and passes it with a tag to
 * getLaporanRekap, which picks the endpoint by comparing the tag with TAG_PENJUALAN. Product lists
 * from responses are kept unfiltered in copy-on-write lists. applyFilter narrows the list shown in
 * each LiveData by filterProduk, running again whenever that text changes or a response arrives.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tabrekappesanan

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.login.LoginResponse
import id.dalvavik.android.main.home.laporanpembelian.rekappesanan.RekapPesananPembelianResponse
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse
import id.dalvavik.android.main.home.laporanpenjualan.tabrekappenjualan.RekapPenjualanFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONException
import org.json.JSONObject

class RekapPesananViewModel(val app: Application) : AndroidViewModel(app) {
    /**
     * After filtering, observers receive the same ProgressResponse object again, with its product
     * list replaced in place.
     */
    val dataResponsePenjualan = MutableLiveData<ProgressResponse<RekapPesananResponse>>()
    val dataResponsePembelian = MutableLiveData<ProgressResponse<RekapPesananPembelianResponse>>()

    var auth: LoginResponse? = Util.getAuth(app)

    /**
     * This is the unfiltered copy of the last sales list. applyFilter reads it on a background
     * dispatcher while network callbacks clear and refill it, and copy-on-write iteration works on
     * a snapshot, so that overlap raises no ConcurrentModificationException.
     */
    private val produkPenjualanFullList: MutableList<Daftarproduk> = CopyOnWriteArrayList()
    private val produkPembelianFullList: MutableList<Daftarproduk> = CopyOnWriteArrayList()

    var filterProduk: String = ""
        set(value) {
            // An empty string keeps every product, because contains("") is always true.
            field = value
            // Each assignment starts its own coroutine, so quick typing can run several filter
            // passes that each post a result.
            viewModelScope.launch {
                applyFilter()
            }
        }

    // Keeps the products whose name or one of the variants contains the filter text
    private suspend fun applyFilter() = withContext(Dispatchers.Default) {
        // If the full list is empty, the shown data is left untouched, so a filter set before any
        // data arrives only takes effect when the response triggers its own pass.
        if (produkPenjualanFullList.isNotEmpty()) {
            val currentResponse = dataResponsePenjualan.value
            val data = currentResponse?.data
            if (data != null) {
                // For example, the filter "mer" keeps a product named "Kaos" whose varian1 is
                // "Merah", because the match ignores case.
                val listResult = produkPenjualanFullList.filter {
                    it.namaproduk.contains(filterProduk, ignoreCase = true) ||
                            it.varian1.contains(filterProduk, ignoreCase = true) ||
                            it.varian2.contains(filterProduk, ignoreCase = true)
                }
                data.setDaftarproduk(listResult)
                // postValue is needed here because this code runs on Dispatchers.Default, not on
                // the main thread.
                dataResponsePenjualan.postValue(currentResponse)
            }
        }

        if (produkPembelianFullList.isNotEmpty()) {
            val currentResponse = dataResponsePembelian.value
            val data = currentResponse?.data
            if (data != null) {
                val listResult = produkPembelianFullList.filter {
                    it.namaproduk.contains(filterProduk, ignoreCase = true) ||
                            it.varian1.contains(filterProduk, ignoreCase=true) ||
                            it.varian2.contains(filterProduk, ignoreCase = true)
                }
                // The purchase data replaces its list through a property, while the sales data
                // uses a setter; both change what observers see.
                data.daftarproduk = listResult
                dataResponsePembelian.postValue(currentResponse)
            }
        }
    }

    val TAG_PENJUALAN = "GET_REKAP_PESANAN_PRODUK"
    val TAG_PENERIMAAN = "GET_REKAP_PESANAN_PENERIMAANPRODUK"

    fun getLaporanRekap(filter: RekapPenjualanFilter, tag: String) {
        // Any tag other than TAG_PENJUALAN goes to the receiving report, not only TAG_PENERIMAAN.
        if (tag == TAG_PENJUALAN) {
            getLaporanRekapPenjualan(filter, tag)
        } else {
            getLaporanRekapPenerimaan(filter, tag)
        }
    }

    fun createNewFilter(): RekapPenjualanFilter {
        val filter = RekapPenjualanFilter()

        val auth = Util.getAuth()
        // Users without the LIHATLAPORANSEMUAPENGGUNA authority get usetanggal set to "1". When no
        // auth is stored, the filter keeps its defaults.
        if ((auth != null) && (auth.hasAuthority("LIHATLAPORANSEMUAPENGGUNA").not())) {
            filter.usetanggal = "1"
        }

        return filter
    }

    fun getLaporanRekapPenjualan(filter: RekapPenjualanFilter, tag: String) {
        log(tag)

        // Cancelling the request still running under the same tag stops an older reply from
        // replacing a newer one.
        if (AndroidNetworking.isRequestRunning(tag)) {
            AndroidNetworking.cancel(tag)
        }
        // This value is set synchronously, so the method must be called on the main thread.
        dataResponsePenjualan.value = ProgressResponse.loading("Memuat data...")

        val gson = Gson()
        val body = Util.createJsonPostBody(tag)
        try {
            body.put("idoutlet", Util.getSelectedOutletId())

            // The filter is serialized with Gson and its top-level keys are copied into the body,
            // so a filter field named idoutlet would overwrite the outlet id put above.
            val filterAsString = gson.toJson(filter)
            val filterAsJson = JSONObject(filterAsString)
            val iterator = filterAsJson.keys()
            while (iterator.hasNext()) {
                val nextKey = iterator.next()
                body.put(nextKey, filterAsJson.get(nextKey))
            }

            AndroidNetworking.post("https://api.retailpos.example/api_app_laporan.php")
                .setPriority(Priority.HIGH)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(body)
                .setTag(tag)
                .build()
                .getAsObject(RekapPesananResponse::class.java,
                    object : ParsedRequestListener<RekapPesananResponse> {
                        override fun onResponse(response: RekapPesananResponse) {
                            // The success state is published even when response.success is false,
                            // with the flag passed through. Only a true flag refills the full
                            // list, so on failure applyFilter finds the list empty and leaves the
                            // response's own list shown.
                            produkPenjualanFullList.clear()
                            dataResponsePenjualan.value = ProgressResponse.success(
                                response.message,
                                response,
                                response.success
                            )
                            if (response.success){
                                produkPenjualanFullList.addAll(response.getDaftarproduk())
                            }

                            // Filtering after every response applies the current filterProduk text
                            // to the new data.
                            viewModelScope.launch {
                                applyFilter()
                            }
                        }

                        override fun onError(anError: ANError?) {
                            // When the error or its detail is null, toString() gives the text
                            // "null" as the message.
                            dataResponsePenjualan.value =
                                ProgressResponse.error(anError?.errorDetail.toString(), null)
                            produkPenjualanFullList.clear()
                        }
                    })
        } catch (e: JSONException) {
            // A JSONException while building the body is only printed, and the LiveData stays in
            // the loading state.
            e.printStackTrace()
        }
    }

    fun getLaporanRekapPenerimaan(filter: RekapPenjualanFilter, tag: String) {
        log(tag)

        if (AndroidNetworking.isRequestRunning(tag)) {
            AndroidNetworking.cancel(tag)
        }
        dataResponsePembelian.value = ProgressResponse.loading("Memuat laporan rekap...")


        val gson = Gson()
        val body = Util.createJsonPostBody(tag)
        try {
            body.put("idoutlet", Util.getSelectedOutletId())

            val filterAsString = gson.toJson(filter)
            val filterAsJson = JSONObject(filterAsString)
            val iterator = filterAsJson.keys()
            while (iterator.hasNext()) {
                val nextKey = iterator.next()
                body.put(nextKey, filterAsJson.get(nextKey))
            }

            AndroidNetworking.post("https://api.retailpos.example/api_app_laporanpenerimaan.php")
                .setPriority(Priority.HIGH)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(body)
                .setTag(tag)
                .build()
                .getAsObject(RekapPesananPembelianResponse::class.java,
                    object : ParsedRequestListener<RekapPesananPembelianResponse> {
                        override fun onResponse(response: RekapPesananPembelianResponse) {
                            // Here success is judged by errcode equal to "OK", ignoring case. The
                            // full list is refilled whatever the code is.
                            dataResponsePembelian.value =
                                ProgressResponse.success(
                                    response.message,
                                    response,
                                    response.errcode.equals("OK", ignoreCase = true)
                                )
                            produkPembelianFullList.clear()
                            produkPembelianFullList.addAll(response.daftarproduk)
                            viewModelScope.launch {
                                applyFilter()
                            }
                        }

                        override fun onError(anError: ANError?) {
                            // Clearing the full list makes later filter changes skip this report
                            // until a new response arrives.
                            dataResponsePembelian.value =
                                ProgressResponse.error(anError?.errorDetail.toString(), null)
                            produkPembelianFullList.clear()
                        }
                    })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
