/*
 * Loads two recap reports, sales and receipts, from remote endpoints and exposes each as a
 * ProgressResponse through its own LiveData. getLaporanRekap picks the report by request tag. Each
 * loader posts a JSON body built from the outlet id plus the serialized filter, then emits loading
 * followed by success or error. On success the full product rows are cached, and applyFilterProduk
 * narrows the published list to rows whose name or variants contain filterProduk. Changing the
 * search text re-filters from the caches without a new request.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tabrekappenjualan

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
import id.dalvavik.android.main.home.laporanpembelian.rekappenerimaan.RekapPenerimaanResponse
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class RekapPenjualanViewModel (val app: Application) : AndroidViewModel(app){

    /**
     * Each LiveData moves through loading, then success or error, for its report; the success
     * payload's product list is overwritten by the filter step.
     */
    val dataResponsePenjualan: MutableLiveData<ProgressResponse<RekapPenjualanResponse>> = MutableLiveData()
    val dataResponsePenerimaan: MutableLiveData<ProgressResponse<RekapPenerimaanResponse>> = MutableLiveData()

    var auth: LoginResponse? = Util.getAuth(app)

    /**
     * Full, unfiltered rows from the last successful response. They are kept apart because
     * filtering replaces daftarproduk inside the published response, so those rows would otherwise
     * be lost.
     */
    private val penerimaanProdukList: MutableList<id.dalvavik.android.main.home.laporanpembelian.rekappenerimaan.Daftarproduk> = mutableListOf()
    private val penjualanProdukList: MutableList<Daftarproduk> = mutableListOf()

    var filterProduk = ""
        set(value) {
            // Storing first matters because applyFilterProduk reads this field. An empty string
            // matches every product, since contains("") is true.
            field = value
            viewModelScope.launch {
                applyFilterProduk()
            }
        }

    // Rebuilds the shown product lists from the cached full lists, matching name or variants
    private suspend fun applyFilterProduk() {
        // Filtering runs on the main thread, the same thread that refills the cached lists, so
        // results are set directly on the LiveData.
        withContext(Dispatchers.Main){
            // An empty cache, whether after an error or before any load, leaves the sales LiveData
            // untouched.
            if(penjualanProdukList.isNotEmpty()) {
                dataResponsePenjualan.value?.let {pesponse ->
                    pesponse.data?.let{data ->
                        val temp: MutableList<Daftarproduk> = mutableListOf()
                        penjualanProdukList.forEach {
                            // The match ignores case. Filter "merah" keeps a row whose varian1 is
                            // "Merah Tua" even when its name does not match.
                            if (it.namaproduk.contains(filterProduk, true)
                                || it.varian1.contains(filterProduk, true)
                                || it.varian2.contains(filterProduk, true)) temp.add(it)
                        }
                        // The response object is mutated in place and reassigned, so observers get
                        // a fresh notification with the narrowed list.
                        data.daftarproduk = temp
                        dataResponsePenjualan.value = pesponse
                    }
                }
            }
            if(penerimaanProdukList.isNotEmpty()) {
                dataResponsePenerimaan.value?.let { response ->
                    response.data?.let{data ->
                        val temp: MutableList<id.dalvavik.android.main.home.laporanpembelian.rekappenerimaan.Daftarproduk> = mutableListOf()
                        penerimaanProdukList.forEach {
                            if (it.namaproduk.contains(filterProduk, true)
                                || it.varian1.contains(filterProduk, true)
                                || it.varian2.contains(filterProduk, true)) temp.add(it)
                        }
                        data.daftarproduk = temp
                        dataResponsePenerimaan.value = response
                    }
                }
            }
        }
    }

    fun getLaporanRekap(filter: RekapPenjualanFilter, tag: String) {
        log(this, "getLaporan rekap..... tag:$tag")
        // Only these two tags select the sales endpoint. Any other tag, including an unknown one,
        // loads the receipts report.
        if(tag == "GET_REKAP_PENJUALAN_PRODUK" ||
            tag == "GET_REKAP_PENJUALAN_PEMBAYARAN") getLaporanRekapPenjualan(filter, tag)
        else getLaporanRekapPenerimaan(filter, tag)
    }

    fun createNewFilter() : RekapPenjualanFilter {
        val filter = RekapPenjualanFilter()
        Util.getAuth()?.let{
            // Users without the LIHATLAPORANSEMUAPENGGUNA authority get usetanggal set to "1". If
            // no auth is stored, the filter keeps its defaults.
            if(!it.hasAuthority("LIHATLAPORANSEMUAPENGGUNA")) filter.usetanggal = "1"
        }
        return filter
    }

    fun getLaporanRekapPenjualan(filter: RekapPenjualanFilter, tag: String){
        log(this, tag)

        // Cancelling by tag keeps at most one request per tag in flight, so an older call is not
        // left running beside the new one.
        if(AndroidNetworking.isRequestRunning(tag)) AndroidNetworking.cancel(tag)

        dataResponsePenjualan.value = ProgressResponse.loading("Memuat laporan rekap...")

        val gson = Gson()
        val jsonBody = Util.createJsonPostBody(tag)

        try {
            jsonBody.put("idoutlet", Util.getSelectedOutletId())
            // The filter goes through Gson, which by default omits null fields, so only set fields
            // reach the body.
            val object1 = JSONObject(gson.toJson(filter))

            val keys = object1.keys()
            while (keys.hasNext()) {
                val keynama = keys.next()
                // Filter keys are copied after idoutlet, so a filter field with the same name
                // overwrites that entry.
                jsonBody.put(keynama, object1[keynama])
            }

            AndroidNetworking.post("https://api.retail.example/api_app_laporan.php")
                .setPriority(Priority.HIGH)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(jsonBody)
                .setTag(tag)
                .build()
                .getAsObject(RekapPenjualanResponse::class.java, object : ParsedRequestListener<RekapPenjualanResponse> {

                    override fun onError(anError: ANError?) {
                        // The error message comes from the network error detail, and no payload is
                        // attached.
                        dataResponsePenjualan.value = ProgressResponse.error(anError?.errorDetail.toString(), null)
                        // Clearing the cache stops a later search from re-showing rows from an
                        // earlier successful load.
                        penjualanProdukList.clear()
                    }

                    override fun onResponse(response: RekapPenjualanResponse) {
                        response.let {
                            // Success is flagged only when errcode equals "OK" ignoring case. "ok"
                            // counts, while "ERR" still publishes the payload with the flag false.
                            dataResponsePenjualan.value = ProgressResponse.success(it.message,it,it.errcode
                                .equals("OK", true))
                            // The LiveData is set before the cache is refilled and filtered,
                            // because applyFilterProduk narrows whatever response the LiveData
                            // currently holds.
                            penjualanProdukList.clear()
                            penjualanProdukList.addAll(it.daftarproduk!!)
                            // Re-applying the current search means a reload keeps showing only the
                            // matching products.
                            viewModelScope.launch {
                                applyFilterProduk()
                            }
                        }
                    }
                })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun getLaporanRekapPenerimaan(filter: RekapPenjualanFilter, tag: String) {
        log(this, tag)

        // This path mirrors the sales loader, but it targets the receipts endpoint and LiveData.
        if (AndroidNetworking.isRequestRunning(tag)) AndroidNetworking.cancel(tag)

        dataResponsePenerimaan.value = ProgressResponse.loading("Memuat laporan rekap...")

        val gson = Gson()
        val jsonBody = Util.createJsonPostBody(tag)

        try {
            jsonBody.put("idoutlet", Util.getSelectedOutletId())
            val object1 = JSONObject(gson.toJson(filter))

            val keys = object1.keys()
            while (keys.hasNext()) {
                val keynama = keys.next()
                // As in the sales loader, filter fields override same-named body entries, idoutlet
                // included.
                jsonBody.put(keynama, object1[keynama])
            }
            AndroidNetworking.post("https://api.retail.example/api_app_laporanpenerimaan.php")
                .setPriority(Priority.HIGH)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(jsonBody)
                .setTag(tag)
                .build()
                .getAsObject(RekapPenerimaanResponse::class.java, object : ParsedRequestListener<RekapPenerimaanResponse> {

                    override fun onError(anError: ANError?) {
                        dataResponsePenerimaan.value = ProgressResponse.error(anError?.errorDetail.toString(), null)
                        penerimaanProdukList.clear()
                    }

                    override fun onResponse(response: RekapPenerimaanResponse) {
                        response.let {
                            // The same case-insensitive "OK" check decides the success flag for
                            // the receipts payload.
                            dataResponsePenerimaan.value = ProgressResponse.success(it.message,it,it.errcode
                                .equals("OK", true))
                            penerimaanProdukList.clear()
                            // Refilling the cache here lets later filterProduk changes narrow
                            // receipts without another request.
                            penerimaanProdukList.addAll(it.daftarproduk)
                            viewModelScope.launch {
                                applyFilterProduk()
                            }
                        }
                    }
                })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
