/*
 * Setting laporanList starts a background summary that is posted to rincianLaporanLiveData as a
 * list of maps, each with "jumlah" and "status" text. For each index of the logistics status
 * string array, it adds one row counting the records that use shipping (useongkir "1") and have
 * that statuslogistik, then adds one row for all records that do not use shipping. updateStatus
 * works from the same laporanList, so laporanList must be set first. It sends one JSON POST that
 * gives every shipping record the new status, and reports loading and then done through
 * updateStatusStateLiveData.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import id.dalvavik.android.R
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.UiState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

class UpdateStatusVM(val app: Application): AndroidViewModel(app){

    /**
     * The setter rebuilds the summary on every assignment. Assigning null launches a coroutine
     * that does nothing, so the last posted summary stays.
     */
    var laporanList: List<Detillaporan>? = null
        set(value) {
            field = value
            loadRincian()
        }

    val rincianLaporanLiveData = MutableLiveData<List<Map<String, String>>>()
    val updateStatusStateLiveData = MutableLiveData<UiState>()

    private fun loadRincian() {
        viewModelScope.launch(Dispatchers.Default) {
            laporanList?.let { current->
                val result = mutableListOf<Map<String, String>>()

                val statusArray = app.resources.getStringArray(R.array.pilihan_filter_status_logistik)

                for (i in statusArray.indices){
                    // The status index is compared with the record's statuslogistik. For example,
                    // three shipping records with statuslogistik 1 give the row "3 invoice" /
                    // "berstatus " plus statusArray[1]. Statuses with no records get no row, and a
                    // status outside the array's indices is never counted.
                    val filtered = current.filter { it.statuslogistik == i && it.useongkir  == "1" }
                    if (filtered.isNotEmpty()){
                        val jumlahInvoice = filtered.size
                        val s1 = "$jumlahInvoice invoice"
                        val s2 = statusArray[i]
                        val others: Map<String, String> = mapOf(
                            "jumlah" to s1, "status" to "berstatus $s2"
                        )
                        result.add(others)
                    }

                }

                // Any useongkir other than "1", including null, falls into this single row.
                val lain = current.filter {info->
                    info.useongkir != "1"
                }
                if (lain.isNotEmpty()){
                    result.add(mapOf("jumlah" to "${lain.size} invoice", "status" to app.resources.getString(R.string.tidak_menggunakan_ongkir)))
                }
                // postValue is used because this code runs on Dispatchers.Default, not the main
                // thread.
                rincianLaporanLiveData.postValue(result)
            }
        }
    }

    fun updateStatus(status: Int){
        // The code sets value directly, so this method has to be called on the main thread.
        updateStatusStateLiveData.value = UiState(UiState.STATE_LOADING)
        val data = laporanList?.filter {it.useongkir == "1"}
        // A null list, an empty list or a list without shipping records ends here with the
        // explanatory message and sends no request.
        if (data.isNullOrEmpty()){
            updateStatusStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, app.resources.getString(R.string.penjualan_yg_dipilih_tdk_mgkn_ongkir))
            return
        }
        val json = Util.createJsonPostBody("UPDATE_STATUSLOGISTIK")
        val jsonArr = JSONArray()
        // Every selected invoice gets the same status. The array goes under the "nopenjualan" key
        // of the body built by Util.
        data.forEach {
            val record = JSONObject()
            record.put("nopenjualan", it.nopenjualan)
            record.put("statuslogistik", status)
            jsonArr.put(record)
        }
        json.put("nopenjualan", jsonArr)

        AndroidNetworking.post("https://api.sales-app.example/api_app_laporan.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
                .setPriority(Priority.HIGH)
                .addJSONObjectBody(json)
                .build()
                .getAsJSONObject(object: JSONObjectRequestListener{
                    override fun onError(anError: ANError?) {
                        // A null error turns into the text "null".
                        updateStatusStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail.toString())
                    }

                    override fun onResponse(response: JSONObject?) {
                        // A null response gives the message text "null". The update counts as
                        // successful only when errcode equals "ok", ignoring case.
                        val message = response?.getString("message").toString()
                        val status = response?.getString("errcode") ?: ""
                        val itWork =  status.lowercase() == "ok"
                        updateStatusStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, message, itWork)
                    }

                })


    }
}
