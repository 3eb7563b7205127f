/*
 * Holds the sales invoices chosen for a receipt-number update and turns them into a summary and a
 * network request. Callers fill listPenjualan. loadRincian then counts invoices per logistics
 * status on a background dispatcher and posts the rows to rincianLaporanLiveData. validasi looks
 * for receipt numbers used more than once, and updateResi posts every invoice as JSON while
 * reporting progress through updateResiStateLiveData.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.updateresi

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.R
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.Detillaporan

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

class UpdateResiVM(val app: Application) : AndroidViewModel(app) {

    /**
     * Read in place by loadRincian, validasi and updateResi, so it must be filled before any of
     * them is called.
     */
    val listPenjualan: MutableList<Detillaporan> = mutableListOf()

    val updateResiStateLiveData = MutableLiveData<UiState>()
    val rincianLaporanLiveData = MutableLiveData<List<Map<String, String>>>()

    var barcodeClickedIndex: Int = -1



    var torchOn = false

    fun loadRincian() {
        // Runs on Dispatchers.Default, which is why the result is delivered with postValue rather
        // than value.
        viewModelScope.launch(Dispatchers.Default) {
            val rincian = mutableListOf<Map<String, String>>()
            val statusLogistik = app.resources.getStringArray(R.array.pilihan_filter_status_logistik)

            // Index i of the string array is compared with statuslogistik, so the array order must
            // match the status codes. Only invoices with useongkir "1" are counted, and statuses
            // with no invoices get no row. For example, three such invoices at status 1 give "3
            // invoice" and "berstatus " plus array entry 1.
            for (i in statusLogistik.indices) {
                val filterData = listPenjualan.filter { it.statuslogistik == i && it.useongkir == "1" }
                if (filterData.isNotEmpty()) {
                    rincian.add(
                        mapOf(
                            "jumlah" to "${filterData.size} invoice",
                            "status" to "berstatus ${statusLogistik[i]}"
                        )
                    )
                }
            }

            // All invoices not using shipping cost share one row, whatever their status.
            val invoiceTidakUseOngkir = listPenjualan.filter { it.useongkir != "1" }
            if (invoiceTidakUseOngkir.isNotEmpty()) {
                rincian.add(mapOf(
                    "jumlah" to "${invoiceTidakUseOngkir.size} invoice",
                    "status" to app.resources.getString(R.string.tidak_menggunakan_ongkir)
                ))
            }

            rincianLaporanLiveData.postValue(rincian)
        }
    }

    /**
     * Returns the first group sharing a non-empty noresi. For invoices A, B and C where B and C
     * are both "X", it returns [B, C], and it returns an empty list when all numbers differ.
     */
    fun validasi(): List<Detillaporan> {
        log("validasi noresi ganda")
        for (detil in listPenjualan) {
            if (detil.noresi.isNotEmpty()) {
                val listSama = listPenjualan.filter { it.noresi == detil.noresi }
                if (listSama.size > 1) return listSama
            }
        }
        return emptyList()
    }

    fun updateResi(statusBaru: Int = 0) {
        // statusBaru 0 selects the resi-only action, and any other value selects the action that
        // also sets the status. statuslogistik is sent in both cases.
        val json = Util.createJsonPostBody(if (statusBaru == 0) "UPDATE_NORESI" else "UPDATE_NORESI_DAN_STATUSLOGISTIK")
        try {
            json.put("waktu",  Util.getCurrentDateString())
            json.put("statuslogistik", statusBaru)
            val npd = JSONArray()
            listPenjualan.forEach {
                val jo = JSONObject()
                jo.put("nopenjualan", it.nopenjualan)
                jo.put("noresi", it.noresi)
                npd.put(jo)
            }
            json.put("nopenjualan", npd)
        } catch (ignored: Exception) {

        }

        // state 1 = request running, state 2 = request finished with a message
        updateResiStateLiveData.value = UiState(UiState.STATE_LOADING)
        // Both outcomes end in STATE_LOAD_DONE, and only a response whose success is true counts
        // as success.
        AndroidNetworking.post("https://api.store.example/api_app_laporan.php")
            .setPriority(Priority.MEDIUM)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(json)
            .setTag("UPDATE_NORESI")
            .build()
            .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                override fun onResponse(response: BaseApiResponse?) {
                    // A null response or message becomes the literal text "null" through the
                    // string template.
                    updateResiStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, message = "${response?.message}", success = response?.success == true)
                }

                override fun onError(anError: ANError?) {
                    // success is not passed here, so it takes UiState's default, and the error
                    // detail is shown as the message.
                    updateResiStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, message = "${anError?.errorDetail}")
                }
            })

    }

}
