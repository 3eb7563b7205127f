/*
 * Backs a debt payment screen: it holds the selected invoices, the payment rows a user adds, and
 * the remaining amount still to pay, then sends the whole payment to the server. Assigning
 * listFaktur sets total and idPemasok, and setting idPemasok starts a background load of the
 * supplier's down payment balance, the payment types, the cash and bank accounts and two COA
 * lists. Every change to total or to the rows reruns calculateSisa, which publishes the remainder
 * through sisaLiveData. submitPembayaran first runs an optional backdate check, then posts one
 * JSON body and reports progress and the outcome through submitPembayaranLiveData.
 */
package id.dalvavik.android.hutangpiutang.hutang.pembayaran

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.AccountModel
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.DropDownKasBankResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.toRupiah
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.hutangpiutang.giro.Giro
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.LaporanKontrabonHutang

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

class PembayaranHutangVM : ViewModel() {
    /**
     * Sum of the selected invoices' sisa; each assignment recomputes the remainder, so
     * calculateSisa must run on the main thread because it uses setValue.
     */
    var total = 0.0
        set(value) {
            field = value
            calculateSisa()
        }

    /**
     * Sent as is; the backdate check only runs when it contains '-' and expects the pattern
     * yyyy-MM-dd HH:mm:ss.
     */
    var tanggal = ""

    var pickCatatanPosition = -1
    var catatan = ""
    /**
     * Supplier down payment balance from the CEK_SALDO_DP_PEMASOK call; it caps the nominal of
     * rows with type id 11.
     */
    var saldoDp = 0.0

    /**
     * Filled only by setListGiroRaw and sent as listgiro on submit.
     */
    val listGiro = mutableListOf<Giro>()

    /**
     * Order matters here: total is set first, so the remainder is published, and then the first
     * invoice's idpemasok becomes idPemasok, which starts loadDropdwon. An empty list sets total
     * to 0 and leaves idPemasok as it was.
     */
    var listFaktur = listOf<LaporanKontrabonHutang>()
        set(value) {
            field = value
            total = value.sumOf { it.sisa }
            if(listFaktur.isNotEmpty())
                idPemasok = listFaktur[0].idpemasok.toString()
        }

    /**
     * Each assignment, even of the same value, starts a new loadDropdwon run.
     */
    var idPemasok = ""
        set(value) {
            field = value
            loadDropdwon()
        }

    val sisaLiveData = MutableLiveData<Double>()

    val pembayaranList = mutableListOf<PembayaranPelunasan>()
    /**
     * Remainder is total minus every row's nominal; for example, a total of 1,000,000 with rows of
     * 300,000 and 200,000 gives 500,000, and rows whose sum exceeds the total give a negative
     * value.
     */
    fun calculateSisa() {
        var sisaPelunasan = total
        pembayaranList.forEach {
            sisaPelunasan -= it.nominal
        }
        sisaLiveData.value = sisaPelunasan
    }

    val loadTipePembayaranState = MutableLiveData<UiState>()
    /**
     * These four lists are copied into each new row by addPembayaran, so rows added before
     * loadDropdwon finishes get whatever the lists hold at that moment.
     */
    val tipePembayaranList = mutableListOf<TipePembayaranPelunasan>()
    val dropdownKasBank = mutableListOf<AccountModel>()
    val dropdownCoaPositive = mutableListOf<DropdownCoaModel>()
    val dropdownCoaNegative = mutableListOf<DropdownCoaModel>()

    var pembayaranGiroTemp: TipePembayaranPelunasan? = null
    var pembayaranGiroPosTemp = 0


    /**
     * Makes five blocking requests one after another on the IO dispatcher and posts a single
     * UiState once they have all run. Only the saldo, payment type and COA steps write into
     * uiState, so a later failure overwrites the message of an earlier success.
     */
    private fun loadDropdwon() {
        viewModelScope.launch(Dispatchers.IO) {
            val uiState: UiState

            //get saldo dp
            val jsonSaldo = Util.createJsonPostBody("CEK_SALDO_DP_PEMASOK")
            jsonSaldo.put(
                "idpemasok", idPemasok
            )
            val saldoDpReq =
                AndroidNetworking.post("https://member.app.example/api_hutangpiutang.php")
                    .addJSONObjectBody(jsonSaldo)
                    .setOkHttpClient(Tls12SocketFactory.createClent())
                    .setPriority(Priority.HIGH)
                    .build().executeForObject(SaldoDpPemasokResponse::class.java)
            // Both a transport error and a response with success false end in STATE_LOAD_DONE, and
            // saldoDp keeps its previous value.
            if (!saldoDpReq.isSuccess) {
                uiState = UiState(state = UiState.STATE_LOAD_DONE, message = saldoDpReq.error.errorDetail)
            } else {
                val saldoResponse = saldoDpReq.result as SaldoDpPemasokResponse
                if (!saldoResponse.success) {
                    uiState = UiState(state = UiState.STATE_LOAD_DONE, message = "Gagal cek saldo dp pemasok")
                } else {
                    saldoDp = saldoResponse.sisaSaldoDp
                    uiState = UiState(
                        state = UiState.STATE_LOAD_DONE, message = "Berhasil ambil sado dp pemasok", true
                    )
                }
            }

            //load tipe pembayaran
            val json = Util.createJsonPostBody("GET_DAFTAR_TIPEPEMBAYARAN")
            val listRemotePelunasan =
                AndroidNetworking.post("https://member.app.example/api_hutangpiutang.php")
                    .addJSONObjectBody(json)
                    .setOkHttpClient(Tls12SocketFactory.createClent())
                    .setPriority(Priority.HIGH)
                    .build()
                    .executeForObject(GetTipePembayaranResponse::class.java)
            if (listRemotePelunasan.isSuccess) {
                val result = listRemotePelunasan.result as GetTipePembayaranResponse

                // Only the first entry with id 11 gets the balance appended to its name; the loop
                // stops there.
                for (it in result.listresult) {
                    if (it.idtipepembayaran == "11") {
                        it.namatipepembayaran += " (Saldo ${saldoDp.toRupiahString()})"
                        break
                    }
                }
                // The list is replaced only when the request succeeds; on failure it keeps its old
                // entries.
                tipePembayaranList.clear()
                tipePembayaranList.addAll(result.listresult)
                UiState(
                    state = UiState.STATE_LOAD_DONE,
                    message = "${result.message}",
                    success = true
                )
            } else {
                uiState.success = false
                uiState.message = listRemotePelunasan.error.errorDetail
            }
            //load from api
            val jsonKasBank = Util.createJsonPostBody("GET_DROPDOWN_KASBANK")
            val ANRequestKasBank =
                AndroidNetworking.post("https://member.app.example/api_kasbank.php")
                    .setPriority(Priority.HIGH)
                    .setOkHttpClient(Tls12SocketFactory.createClent())
                    .addJSONObjectBody(jsonKasBank)
                    .build()
                    .executeForObject(DropDownKasBankResponse::class.java)
            if (!ANRequestKasBank.isSuccess) {
                UiState2<List<AccountModel>>(
                    state = UiState2.STATE_LOAD_DONE, message = "${ANRequestKasBank.error?.errorDetail}"
                )
            } else {
                val result = ANRequestKasBank.result as DropDownKasBankResponse
                UiState2<List<AccountModel>>(
                    state = UiState2.STATE_LOAD_DONE, message = "${result.message}", result.success
                ).data = result.listResult

                // As with the payment types, the account list is only replaced after a successful
                // response.
                dropdownKasBank.clear()
                dropdownKasBank.addAll(result.listResult)
            }

            //load from api
            val jsonPositiveCoa = Util.createJsonPostBody("GET_LISTSUBAKUNCOA")
            // Empty kodecoa, namacoa and kodekategoricoa filters are sent.
            jsonPositiveCoa.put("kodecoa", "")
            jsonPositiveCoa.put("namacoa", "")
            jsonPositiveCoa.put("kodekategoricoa", "")
            val requestPost =
                AndroidNetworking.post("https://member.app.example/api_coa.php")
                    .setPriority(Priority.HIGH)
                    .setOkHttpClient(Tls12SocketFactory.createClent())
                    .addJSONObjectBody(jsonPositiveCoa)
                    .build()
                    .executeForObject(DropdownCoaResponse::class.java)
            if (!requestPost.isSuccess) {
                uiState.success = false
                uiState.message = requestPost.error.errorDetail
            } else {
                val result = requestPost.result as DropdownCoaResponse
                dropdownCoaPositive.clear()
                dropdownCoaPositive.addAll(result.listresult)
            }


            //load from api
            val jsonNegativeCoa = Util.createJsonPostBody("GET_LISTSUBAKUNCOA")
            jsonNegativeCoa.put("kodecoa", "")
            jsonNegativeCoa.put("namacoa", "")
            jsonNegativeCoa.put("kodekategoricoa", "")
            val requestPostNegative =
                AndroidNetworking.post("https://member.app.example/api_coa.php")
                    .setPriority(Priority.HIGH)
                    .setOkHttpClient(Tls12SocketFactory.createClent())
                    .addJSONObjectBody(jsonNegativeCoa)
                    .build()
                    .executeForObject(DropdownCoaResponse::class.java)
            if (!requestPostNegative.isSuccess) {
                uiState.success = false
                uiState.message = requestPostNegative.error.errorDetail
            } else {
                val result = requestPostNegative.result as DropdownCoaResponse
                dropdownCoaNegative.clear()
                dropdownCoaNegative.addAll(result.listresult)
            }

            // postValue is used because this runs off the main thread.
            loadTipePembayaranState.postValue(
                uiState
            )
        }
    }

    /**
     * A new row starts with a "-pilih-" entry ahead of the payment types, so a spinner position in
     * the row is one more than the index in tipePembayaranList.
     */
    fun addPembayaran() {
        pembayaranList.add(PembayaranPelunasan().apply {
            listTipePembayaran.add("-pilih-")
            listTipePembayaran.addAll(tipePembayaranList)
            listKasBank.addAll(dropdownKasBank)
            listCoaPositive.addAll(dropdownCoaPositive)
            listCoaNegative.addAll(dropdownCoaNegative)
        })

        calculateSisa()
    }

    /**
     * Throws if position is out of range; the remainder is recomputed after the removal.
     */
    fun deletePembayaran(position: Int) {
        pembayaranList.removeAt(position)
        calculateSisa()
    }

    /**
     * Sets the row's type and adjusts its nominal to match, returning false with nothing changed
     * when the type object or its id equals the current one; two null ids count as equal. For type
     * id 10 with giro JSON, the nominal becomes the sum of the giros' jumlah, for example 250,000
     * plus 150,000 gives 400,000.
     */
    fun updateTipePembayaran(position: Int, tipePembayaran: TipePembayaranPelunasan?,giroListRaw:String = ""):Boolean {
        val item = pembayaranList[position]
        if (item.tipePembayaran == tipePembayaran) {
            return false
        }

        val old = pembayaranList[position]
        if (old.tipePembayaran?.idtipepembayaran == tipePembayaran?.idtipepembayaran) {
            return false
        }

        //cek saldo
        val totalSaldoDipakai = saldoDp
        val thisRow = pembayaranList[position]
        if ( tipePembayaran?.idtipepembayaran == "10" && giroListRaw.isNotEmpty()) {
            val giroList = Gson().fromJson(giroListRaw, object : TypeToken<List<Giro>>() {}.type) as List<Giro>
            var totalGiro = 0.0
            giroList.forEach {
                totalGiro+=it.jumlah
            }
            thisRow.nominal = totalGiro

        }else if (tipePembayaran?.idtipepembayaran == "11") {
            if (thisRow.nominal < 0) {
                thisRow.nominal *= -1
            }
            var nominalWithoutThisRow = 0.0
            pembayaranList.forEachIndexed { index, it ->
                if (index != position && it.tipePembayaran?.idtipepembayaran == "11") {
                    nominalWithoutThisRow += it.nominal
                }
            }
            val remSaldo = totalSaldoDipakai - nominalWithoutThisRow
            // When the row is empty but the remainder is zero or negative, min(0, remSaldo) leaves
            // the nominal at 0.
            thisRow.nominal = if(thisRow.nominal == 0.0 && remSaldo > 0){
                //first set saldo
                if (sisaLiveData.value ?: 0.0 > 0){
                    min(remSaldo, sisaLiveData.value ?: 0.0)
                }else {
                    min(thisRow.nominal, remSaldo)
                }
            }else
            {
                min(thisRow.nominal, remSaldo)
            }
        } else {
            // Any other non-null type fills an empty row with the current remainder, so the new
            // row settles the rest; a row that already has a nominal keeps it.
            if (thisRow.nominal == 0.0 && tipePembayaran != null) {
                thisRow.nominal = sisaLiveData.value ?: 0.0
            }
        }
        thisRow.tipePembayaran = tipePembayaran
        calculateSisa()
        return true
    }

    /**
     * Recomputes only when the value really changes; no cap from saldoDp is applied here.
     */
    fun updateNominal(position: Int, nominal: Double) {
        if (pembayaranList[position].nominal != nominal) {
            pembayaranList[position].nominal = nominal
            calculateSisa()
        }
    }



    /**
     * Publishes STATE_LOADING, runs the backdate check, builds the payment body and sends it
     * asynchronously; listFaktur must not be empty because idoutlet is read from its first item.
     */
    fun submitPembayaran() = viewModelScope.launch(Dispatchers.IO) {
        submitPembayaranLiveData.postValue(
            UiState(
                state = UiState.STATE_LOADING
            )
        )

        //cek pre backdate
        if (tanggal.contains('-')) {
            // Today's hour, minute and second are cleared, so a date earlier than today triggers
            // CEK_PRE_BACKDATE, while a date later on the same day does not.
            val newFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault())
            val now = Calendar.getInstance()
            now.set(Calendar.HOUR_OF_DAY, 0);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);

            val formatDate = newFormat.parse(tanggal)
            if (formatDate != null) {

                if (formatDate.time < now.timeInMillis) {
                    val jsonPostBody = Util.createJsonPostBody("CEK_PRE_BACKDATE")
                    jsonPostBody.put("tanggal", tanggal)
                    jsonPostBody.put("idoutlet", Util.selectedOutletId)
                    jsonPostBody.put("sumber", "hutangpiutang")
                    jsonPostBody.put("item_data", JSONArray())

                    val preBacdate = AndroidNetworking.post("https://api.app.example/api_app_rekap.php")
                        .setOkHttpClient(Tls12SocketFactory.createClent())
                        .addJSONObjectBody(jsonPostBody)
                        .setPriority(Priority.HIGH).build()
                        .executeForObject(BaseApiResponse::class.java)

                    // A failed request or success false from the backdate check stops the
                    // submission with that message.
                    if (!preBacdate.isSuccess) {
                        submitPembayaranLiveData.postValue(
                            UiState(
                                state = UiState.STATE_LOAD_DONE,
                                message = preBacdate.error.errorDetail.toString()
                            )
                        )
                        return@launch
                    }else {
                        val results = preBacdate.result as BaseApiResponse
                        if (!results.success) {
                            submitPembayaranLiveData.postValue(
                                UiState(
                                    state = UiState.STATE_LOAD_DONE,
                                    message = results.message.toString()
                                )
                            )
                            return@launch
                        }
                    }
                }
            }
        }

        val json = Util.createJsonPostBody("POST_PEMBAYARANHUTANG")
        json.put("tanggal", tanggal)
        json.put("idoutlet", listFaktur[0].idoutlet)
        json.put("idpemasok", idPemasok)
        // Sends the remainder shown to the user, using the same toRupiah conversion as the other
        // amounts.
        json.put("sisapelunasan", sisaLiveData.value?.toRupiah())

        // Type id 18 rows are left out of jumlah and summed on their own into jumlahpenyesuaian;
        // rows of 300,000 and a type 18 row of 50,000 give jumlah 300,000 and jumlahpenyesuaian
        // 50,000.
        json.put("jumlah", pembayaranList.sumOf {
            if(it.tipePembayaran?.idtipepembayaran == "18") return@sumOf 0.0
            return@sumOf it.nominal
        }.toRupiah())
        json.put("catatan", catatan)


        json.put("jumlahpenyesuaian", pembayaranList.sumOf {
            if(it.tipePembayaran?.idtipepembayaran == "18")
                return@sumOf it.nominal
            return@sumOf 0.0
        }.toRupiah())

        val listFakturObject = JSONArray()
        // Each invoice is sent only by its nofaktur and nopembayaran.
        listFaktur.forEach {
            val map =
                mapOf(
                    "nofaktur" to it.nofaktur,
                    "nopembayaran" to it.nopembayaran
                )
            listFakturObject.put(JSONObject(map))
        }
        json.put("listfaktur", listFakturObject)

        val listPembayaranObject = JSONArray()
        // Rows are numbered from 1 in list order; a missing account or COA is sent as an empty
        // string, and a row with no type sends a null type id.
        pembayaranList.forEachIndexed { index, it ->
            val map = mapOf(
                "no" to (index + 1),
                "idtipepembayaran" to it.tipePembayaran?.idtipepembayaran,
                "jumlah" to it.nominal.toRupiah(),
                "catatan" to it.catatan,
                "idkasbank" to (it.kasBank?.id ?: ""),
                "kodecoa_penyesuaian" to (it.coaModel?.kodecoa ?: "")
            )
            listPembayaranObject.put(JSONObject(map))
        }
        json.put("listpembayaran", listPembayaranObject)

        val listGiroArray = JSONArray()
        listGiro.forEachIndexed { index, item ->
            val map = mapOf(
                "no" to (index + 1),
                "nogiro" to item.nogiro,
                "idbank" to item.idbank,
            )
            listGiroArray.put(JSONObject(map))
        }
        json.put("listgiro", listGiroArray)

        AndroidNetworking.post("https://member.app.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(json)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(
                PembayaranResponse::class.java,
                object : ParsedRequestListener<PembayaranResponse> {
                    // Unlike the IO steps above, which use postValue, both callbacks set the value
                    // directly. A null response counts as a failure, and on success the message is
                    // replaced with the new payment number.
                    override fun onResponse(response: PembayaranResponse?) {
                        submitPembayaranLiveData.value =
                            UiState(
                                state = UiState.STATE_LOAD_DONE,
                                message = response?.message.toString(),
                                success = response?.success ?: false
                            ).apply {
                                if(response != null && response.success){
                                    message = "No pembayaran ${response.nopembayaranhutang}"
                                }
                            }
                    }

                    override fun onError(anError: ANError?) {
                        submitPembayaranLiveData.setValue(
                            UiState(
                                state = UiState.STATE_LOAD_DONE,
                                message = anError?.errorDetail.toString()
                            )
                        )
                    }
                })
    }

    /**
     * Declared after submitPembayaran but initialised with the ViewModel, before any submission
     * can run.
     */
    val submitPembayaranLiveData = MutableLiveData<UiState>()


    /**
     * With no rows, the remainder goes back to total.
     */
    fun deleteAllPembayaran() {
        pembayaranList.clear()
        calculateSisa()
    }

    /**
     * An empty string leaves listGiro unchanged; otherwise the parsed list replaces the whole
     * content.
     */
    fun setListGiroRaw(extraList: String) {
        if(extraList.isNotEmpty()){
            val giroList = Gson().fromJson(extraList, object : TypeToken<List<Giro>>() {}.type) as List<Giro>
            listGiro.clear()
            listGiro.addAll(giroList)
        }
    }
}
