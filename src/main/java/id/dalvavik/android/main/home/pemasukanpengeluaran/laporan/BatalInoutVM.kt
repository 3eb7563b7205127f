/*
 * Checks and fills in the COA code for one invoice number. Assigning noFaktur immediately starts
 * cekKodeCoaTerisi, which publishes to cekKodeCoaTerisiState. updateKodeCoaKosong sends a chosen
 * code and kas/bank id for the same noFaktur and publishes to updateKodeCoaKosongState. Both
 * requests are asynchronous: each sets STATE_LOADING first, and its listener later sets one
 * STATE_LOAD_DONE value. catatan, coaTerpilih, namaKasBank, idKasbank and accountModel are plain
 * holders that these request methods do not read.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.laporan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.AccountModel
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.main.home.pemasukanpengeluaran.coa.Coa
import org.json.JSONArray
import org.json.JSONObject

class BatalInoutVM : ViewModel() {
    var accountModel: AccountModel? = null
    /**
     * Every assignment re-runs the check, including one that repeats the current value.
     */
    var noFaktur: String = ""
        set(value) {
            field = value
            cekKodeCoaTerisi()
        }
    var catatan: String = ""
    var coaTerpilih: Coa? = null
    var namaKasBank: String = ""
    var idKasbank: String = ""

    val cekKodeCoaTerisiState = MutableLiveData<UiState2<FakturCoaKosong>>()
    val updateKodeCoaKosongState = MutableLiveData<UiState>()

    fun cekKodeCoaTerisi() {
        // LiveData.value may only be set on the main thread, so noFaktur must be assigned and this
        // method called from the main thread.
        cekKodeCoaTerisiState.value = UiState2(UiState2.STATE_LOADING)
        val body = Util.createJsonPostBody("CEK_KODECOA_TERISI")
        val listFaktur = JSONArray()
        // The request carries a list with exactly one invoice, the current noFaktur.
        listFaktur.put(JSONObject(mapOf("nofaktur" to noFaktur)))
        body.put("listfaktur", listFaktur)

        AndroidNetworking.post("https://member.store.example/api_pemasukkanpengeluaran.php")
            .addJSONObjectBody(body)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(
                CekKodeCoaTerisiResponse::class.java,
                object : ParsedRequestListener<CekKodeCoaTerisiResponse?> {
                    // A null error gives the literal message "null", because toString is called on
                    // a null detail.
                    override fun onError(anError: ANError?) {
                        cekKodeCoaTerisiState.value = UiState2(
                            UiState2.STATE_LOAD_DONE,
                            message = anError?.errorDetail.toString()
                        )
                    }

                    override fun onResponse(response: CekKodeCoaTerisiResponse?) {
                        // A success reply sets the flag to true with an empty message and no data.
                        if (response?.success == true) {
                            cekKodeCoaTerisiState.value = UiState2(
                                UiState2.STATE_LOAD_DONE,
                                "",
                                true
                            )
                        } else {
                            // Otherwise the flag is false, and data is the first listed invoice
                            // when the list has entries. A null reply or an empty list leaves data
                            // unset. Only the first entry matters because only one invoice was
                            // sent.
                            val s = UiState2<FakturCoaKosong>(
                                UiState2.STATE_LOAD_DONE,
                                "",
                                false
                            )
                            val list = response?.listFakturCoaKosong
                            if (response != null && !list.isNullOrEmpty()) {
                                s.data = list[0]
                            }
                            cekKodeCoaTerisiState.value = s
                        }
                    }

                })
    }

    /**
     * The idKasbank parameter shadows the property of the same name. The value sent is the
     * argument, not the stored field.
     */
    fun updateKodeCoaKosong(kodeCoa: String, idKasbank: String) {
        updateKodeCoaKosongState.value = UiState(UiState.STATE_LOADING)
        val body = Util.createJsonPostBody("UPDATE_KODECOA_KOSONG")
        val listFaktur = JSONArray()
        listFaktur.put(
            JSONObject(
                mapOf(
                    "nofaktur" to noFaktur,
                    "kodecoa" to kodeCoa,
                    "idkasbank" to idKasbank
                )
            )
        )
        body.put("listfakturupdatecoa", listFaktur)
        AndroidNetworking.post("https://member.store.example/api_pemasukkanpengeluaran.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(
                BaseApiResponse::class.java,
                object : ParsedRequestListener<BaseApiResponse?> {
                    override fun onError(anError: ANError?) {
                        updateKodeCoaKosongState.value = UiState(
                            UiState.STATE_LOAD_DONE,
                            anError?.errorDetail.toString()
                        )
                    }

                    // A null reply gives success false and the message "null". A null message
                    // alone also becomes "null".
                    override fun onResponse(response: BaseApiResponse?) {
                        updateKodeCoaKosongState.value = UiState(
                            UiState.STATE_LOAD_DONE,
                            message = response?.message.toString(),
                            success = response?.success ?: false
                        )
                    }
                })
    }
}
