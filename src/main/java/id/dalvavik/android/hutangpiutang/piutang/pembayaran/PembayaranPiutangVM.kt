/*
 * Holds the state of a receivable payment form: the invoices being settled, the payment rows the
 * user adds, and the remainder published through sisaLiveData. Setting listFaktur sums the
 * invoices' sisa into total and takes the customer id from the first invoice, which in turn loads
 * that customer's DP balance from the local database. On creation the view model fetches payment
 * types, cash/bank accounts and two account-code lists one after another on the IO dispatcher and
 * posts a single state for them, and addPembayaran copies those lists into each new row. The
 * row-editing methods recompute the remainder after they change a row, and submitPembayaran may
 * first check a back-dated date with the server before it posts the whole payment.
 */
package id.dalvavik.android.hutangpiutang.piutang.pembayaran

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
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.model.AccountModel
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.DropDownKasBankResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.toRupiah
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.hutangpiutang.giro.Giro
import id.dalvavik.android.hutangpiutang.hutang.pembayaran.DropdownCoaModel
import id.dalvavik.android.hutangpiutang.hutang.pembayaran.DropdownCoaResponse
import id.dalvavik.android.hutangpiutang.hutang.pembayaran.GetTipePembayaranResponse
import id.dalvavik.android.hutangpiutang.hutang.pembayaran.PembayaranPelunasan
import id.dalvavik.android.hutangpiutang.hutang.pembayaran.TipePembayaranPelunasan
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.LaporanKontrabonPiutang

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

class PembayaranPiutangVM() : ViewModel() {

    /**
     * Customer's DP balance, written by loadSaldoDp; it stays 0.0 until that database read
     * finishes and is copied into each row that addPembayaran creates.
     */
    var saldoDp = 0.0
    var pembayaranGiroTemp: TipePembayaranPelunasan? = null
    var pembayaranGiroPosTemp = 0
    /**
     * Total still owed on the selected invoices; assigning it recomputes the remainder right away,
     * so sisaLiveData follows every change.
     */
    var total = 0.0
        set(value) {
            field = value
            calculateSisa()
        }
    var tanggal = ""

    /**
     * Read inside loadDropdwon, which starts in init, so only its value at the moment the
     * payment-type response is handled decides whether tipe "11" is kept.
     */
    var isDpPelangganAllowed: Boolean = true

    /**
     * Row index held between setPickCatatanPosition and getPickCatatanPosition; it starts at -1,
     * which is outside any valid row index.
     */
    private var pickCatatanPosition = -1

    var catatan = ""
    val listGiro: MutableList<Giro> = mutableListOf()
    /**
     * Example: invoices with sisa 100000 and 50000 give total 150000. The customer id comes from
     * the first invoice only; an empty list sets total to 0.0 and leaves idPelanggan unchanged.
     */
    var listFaktur = emptyList<LaporanKontrabonPiutang>()
        set(value) {
            field = value
            var tmpTotal = 0.0
            for (faktur in value) {
                tmpTotal += faktur.sisa
            }
            total = tmpTotal
            if (field.isNotEmpty()) {
                idPelanggan = field[0].idpelanggan.toString()
            }
        }

    /**
     * Every assignment, even of the same value, starts a fresh DP balance lookup.
     */
    var idPelanggan = ""
        set(value) {
            field = value
            loadSaldoDp()
        }
    /**
     * Remainder equals total minus the nominal of every payment row; it goes negative when the
     * rows exceed the total.
     */
    val sisaLiveData = MutableLiveData<Double>()

    fun getPickCatatanPosition(): Int {
        return pickCatatanPosition
    }

    /**
     * The lookup runs on the IO dispatcher and writes saldoDp later, so code reading saldoDp right
     * after idPelanggan is set may still see the old value; if no master row is found, saldoDp
     * keeps its previous value.
     */
    private fun loadSaldoDp() {
        if (idPelanggan.isEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            AppDatabase.getInstance().masterDao().getMasterPelanggan(idPelanggan)?.let {
                saldoDp = it.sisasaldodp
            }
        }
    }

    /**
     * Example: total 150000 with rows of 100000 and 20000 gives 30000. It uses setValue, which
     * LiveData only accepts on the main thread.
     */
    fun calculateSisa() {
        var nSisa = total
        for (pelunasan in pembayaranList) {
            nSisa -= pelunasan.nominal
        }
        sisaLiveData.value = nSisa
    }

    /**
     * Payment rows in display order; the position arguments of the update and delete methods index
     * into this list.
     */
    val pembayaranList: MutableList<PembayaranPelunasan> = mutableListOf()
    /**
     * One state for the whole dropdown load, posted after all four requests have finished.
     */
    val loadTipePembayaranState = MutableLiveData<UiState>()

    val tipePembayaranList: MutableList<TipePembayaranPelunasan> = mutableListOf()
    val dropdownKasBank: MutableList<AccountModel> = mutableListOf()
    val dropdownCoaPositive: MutableList<DropdownCoaModel> = mutableListOf()
    val dropdownCoaNegative: MutableList<DropdownCoaModel> = mutableListOf()

    /**
     * Starts the dropdown load as soon as the view model is created, before any invoices are
     * assigned.
     */
    init {
        loadDropdwon()
    }

    private fun loadDropdwon() {
        viewModelScope.launch(Dispatchers.IO) {
            // The four requests run in sequence with blocking executeForObject calls, which is why
            // the whole sequence sits in an IO coroutine.
            val body = Util.createJsonPostBody("GET_DAFTAR_TIPEPEMBAYARAN")
            val response = AndroidNetworking.post("https://member.shop.example/api_hutangpiutang.php")
                .addJSONObjectBody(body)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .setPriority(Priority.HIGH)
                .build()
                .executeForObject(GetTipePembayaranResponse::class.java)

            // This state is reused below: a failure of either account-code request overwrites its
            // success flag and message, so the posted message shows the last failure.
            val pembayaranState = if (response.isSuccess) {
                val getTipePembayaranResponse = response.result as GetTipePembayaranResponse
                // Cleared first so a repeated load does not duplicate payment types.
                tipePembayaranList.clear()
                // Tipe "11" is paid from the customer's DP balance, so its label shows the balance
                for (tipePembayaranPelunasan in getTipePembayaranResponse.listresult) {
                    // The label uses saldoDp as it stands when this response is handled, and the
                    // break means only the first matching entry is relabelled.
                    if (tipePembayaranPelunasan.idtipepembayaran == "11") {
                        tipePembayaranPelunasan.namatipepembayaran =
                            tipePembayaranPelunasan.namatipepembayaran + " (Saldo " +
                                saldoDp.toRupiahString() + ")"
                        break
                    }
                }
                tipePembayaranList.addAll(
                    if (isDpPelangganAllowed) getTipePembayaranResponse.listresult
                    else getTipePembayaranResponse.listresult.filter { it.idtipepembayaran != "11" }
                )

                UiState(UiState.STATE_LOAD_DONE, getTipePembayaranResponse.message.toString(), true)
            } else {
                UiState(UiState.STATE_LOAD_DONE, response.error.errorDetail.toString(), false)
            }

            val kasBankBody = Util.createJsonPostBody("GET_DROPDOWN_KASBANK")
            val kasBankResponse = AndroidNetworking.post("https://member.shop.example/api_kasbank.php")
                .setPriority(Priority.HIGH)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(kasBankBody)
                .build().executeForObject(DropDownKasBankResponse::class.java)

            // On success the accounts are appended to dropdownKasBank; a failure here leaves
            // pembayaranState unchanged.
            if (!kasBankResponse.isSuccess) {
                UiState2<List<AccountModel>>(UiState2.STATE_LOAD_DONE, kasBankResponse.error?.errorDetail.toString(), false)
            } else {
                val dropDownKasBankResponse = kasBankResponse.result as DropDownKasBankResponse
                val state = UiState2<List<AccountModel>>(
                    UiState2.STATE_LOAD_DONE,
                    dropDownKasBankResponse.message.toString(),
                    dropDownKasBankResponse.success
                )
                state.data = dropDownKasBankResponse.listResult
                dropdownKasBank.addAll(dropDownKasBankResponse.listResult)
            }

            val coaBody = Util.createJsonPostBody("GET_LISTSUBAKUNCOA")
            // The positive list is requested with all three filters empty.
            coaBody.put("kodecoa", "")
            coaBody.put("namacoa", "")
            coaBody.put("kodekategoricoa", "")
            val coaResponse = AndroidNetworking.post("https://member.shop.example/api_coa.php")
                .setPriority(Priority.HIGH).setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(coaBody)
                .build().executeForObject(DropdownCoaResponse::class.java)
            if (!coaResponse.isSuccess) {
                pembayaranState.success = false
                pembayaranState.message = coaResponse.error.errorDetail.toString()
            } else {
                val dropdownCoaResponse = coaResponse.result as DropdownCoaResponse
                dropdownCoaPositive.clear()
                dropdownCoaPositive.addAll(dropdownCoaResponse.listresult)
            }

            val coaNegativeBody = Util.createJsonPostBody("GET_LISTSUBAKUNCOA")
            coaNegativeBody.put("kodecoa", "")
            coaNegativeBody.put("namacoa", "")
            // This request differs from the positive one only in the category filter "7.1".
            coaNegativeBody.put("kodekategoricoa", "7.1")
            val coaNegativeResponse = AndroidNetworking.post("https://member.shop.example/api_coa.php")
                .setPriority(Priority.HIGH).setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(coaNegativeBody)
                .build().executeForObject(
                    DropdownCoaResponse::class.java
                )
            if (!coaNegativeResponse.isSuccess) {
                pembayaranState.success = false
                pembayaranState.message = coaNegativeResponse.error.errorDetail.toString()
            } else {
                val dropdownCoaNegativeResponse = coaNegativeResponse.result as DropdownCoaResponse
                dropdownCoaNegative.clear()
                dropdownCoaNegative.addAll(dropdownCoaNegativeResponse.listresult)
            }

            // postValue is used because this coroutine runs off the main thread.
            loadTipePembayaranState.postValue(pembayaranState)
        }
    }

    /**
     * Each new row gets its own copy of the loaded lists, with a "-pilih-" placeholder at index 0
     * of its payment-type list, so positions in a row's type picker are one higher than in
     * tipePembayaranList. A row added before the load finishes gets whatever the lists held at
     * that moment.
     */
    fun addPembayaran() {
        pembayaranList.add(
            PembayaranPelunasan().also {
                it.saldoDp = saldoDp
                it.listTipePembayaran.add("-pilih-")
                it.listTipePembayaran.addAll(tipePembayaranList)
                it.listKasBank.addAll(dropdownKasBank)
                it.listCoaPositive.addAll(dropdownCoaPositive)
                it.listCoaNegative.addAll(dropdownCoaNegative)
            })
        calculateSisa()
    }

    /**
     * removeAt throws for an index outside the list; the remainder is recomputed only after a
     * successful removal.
     */
    fun deletePembayaran(position: Int) {
        pembayaranList.removeAt(position)
        calculateSisa()
    }

    /**
     * Returns false without touching the row when the type is unchanged; otherwise it sets a
     * starting nominal suited to the new type, stores the type and recomputes the remainder,
     * returning true.
     */
    fun updateTipePembayaran(
        position: Int,
        tipePembayaran: TipePembayaranPelunasan?,
        giroListRaw: String = ""
    ): Boolean {
        if (pembayaranList[position].tipePembayaran == tipePembayaran) return false
        // Also treats a different object carrying the same id as unchanged.
        if (pembayaranList[position].tipePembayaran?.idtipepembayaran == tipePembayaran?.idtipepembayaran) return false
        // Tipe "10" takes its nominal from the sum of the giro list
        if (tipePembayaran?.idtipepembayaran == "10" && giroListRaw.isNotEmpty()) {
            // Example: a giro list with jumlah 2000000 and 500000 sets the row nominal to 2500000,
            // replacing the previous amount.
            val type = object : TypeToken<List<Giro>>() {}.type
            val list = Gson().fromJson<List<Giro>>(giroListRaw, type)
            var listNominal = 0.0
            for (giro in list) {
                listNominal +=giro.jumlah
            }
            pembayaranList[position].nominal = listNominal
        } else if (tipePembayaran?.idtipepembayaran == "11") {
            // A negative amount is made positive before the DP cap is applied.
            if (pembayaranList[position].nominal < 0.0) {
                pembayaranList[position].nominal *= -1.0
            }
            // DP already used by other tipe "11" rows, so several DP rows together stay within
            // this row's saldoDp.
            var jmlDpTerpakai = 0.0
            for ((idx, pelunasan) in pembayaranList.withIndex()) {
                if (idx != position && pelunasan.tipePembayaran?.idtipepembayaran == "11") {
                    jmlDpTerpakai += pelunasan.nominal
                }
            }
            val sisaDp = pembayaranList[position].saldoDp - jmlDpTerpakai
            // An empty row is filled with the smaller of remaining DP and remaining balance, e.g.
            // sisaDp 300000 and sisa 500000 give 300000.
            if (pembayaranList[position].nominal == 0.0 && sisaDp > 0.0) {
                val sisa = sisaLiveData.value ?: 0.0
                if (sisa > 0.0) {
                    pembayaranList[position].nominal =
                        if (sisaDp < sisa) sisaDp else sisa
                } else {
                    // Here the nominal is 0.0 and sisaDp is positive, so the row keeps 0.0 when
                    // nothing remains to be paid.
                    pembayaranList[position].nominal = if (pembayaranList[position].nominal < sisaDp) pembayaranList[position].nominal else sisaDp
                }
            } else {
                // An existing amount is capped at the remaining DP, e.g. nominal 400000 with
                // sisaDp 250000 becomes 250000.
                pembayaranList[position].nominal =
                    if (pembayaranList[position].nominal < sisaDp) pembayaranList[position].nominal else sisaDp
            }
        } else {
            // Other types fill an empty row with the current remainder; a row that already has an
            // amount keeps it, and clearing the type to null leaves the amount as it is.
            if (pembayaranList[position].nominal == 0.0 && tipePembayaran != null) {
                pembayaranList[position].nominal = sisaLiveData.value ?: 0.0
            }
        }
        pembayaranList[position].tipePembayaran = tipePembayaran
        calculateSisa()
        return true
    }

    /**
     * Writes only when the amount changes. For tipe "11" rows a negative input is made positive
     * and capped at the DP left after other DP rows, e.g. -500000 with 200000 left becomes 200000;
     * positive inputs are stored as given.
     */
    fun updateNominal(position: Int, nominal: Double) {
        var newNominal = nominal
        val oldNominal = pembayaranList[position].nominal
        if (oldNominal != newNominal) {
            val tipePembayaran = pembayaranList[position].tipePembayaran
            if (tipePembayaran?.idtipepembayaran == "11") {
                if (newNominal < 0.0) {
                    newNominal *= -1
                    var jmlDpTerpakai = 0.0
                    for ((idx, pelunasan) in pembayaranList.withIndex()) {
                        if (idx != position && pelunasan.tipePembayaran?.idtipepembayaran == "11") {
                            jmlDpTerpakai += pelunasan.nominal
                        }
                    }
                    // This uses the view model's saldoDp rather than the row's own saldoDp copy.
                    val sisaDp = saldoDp - jmlDpTerpakai
                    newNominal = if (newNominal < sisaDp) newNominal else sisaDp
                }
            }
            pembayaranList[position].nominal = newNominal
            calculateSisa()
        }
    }

    /**
     * total is left as it is, so the remainder goes back to the full total.
     */
    fun deleteAllPembayaran() {
        pembayaranList.clear()
        calculateSisa()
    }

    /**
     * Returns the launched job; progress and result go through submitPembayaranLiveData, first a
     * loading state and then one final state.
     */
    fun submitPembayaran(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            var pembayaranResponseState = UiState(UiState.STATE_LOADING)
            submitPembayaranLiveData.postValue(pembayaranResponseState)
            // Only dates containing '-' are parsed, with the pattern yyyy-MM-dd HH:mm:ss; a string
            // that contains '-' but does not fit the pattern makes parse throw a ParseException.
            if (tanggal.contains('-')) {
                val simpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val dateTrs = simpleDateFormat.parse(tanggal)
                if (dateTrs != null) {
                    // Today at 00:00:00; a transaction dated before that counts as back-dated,
                    // while earlier times today do not.
                    val todayCal = Calendar.getInstance()
                    todayCal[Calendar.HOUR_OF_DAY] = 0
                    todayCal[Calendar.MINUTE] = 0
                    todayCal[Calendar.SECOND] = 0
                    // Back-dated transactions have to be cleared by the server first
                    if (dateTrs.time < todayCal.timeInMillis) {
                        val body = Util.createJsonPostBody("CEK_PRE_BACKDATE")
                        body.put("tanggal", tanggal)
                        body.put("idoutlet", Util.getSelectedOutletId())
                        body.put("sumber", "hutangpiutang")
                        body.put("item_data", JSONArray())
                        val response = AndroidNetworking.post("https://api.shop.example/api_app_rekap.php")
                            .setOkHttpClient(Tls12SocketFactory.createClent())
                            .addJSONObjectBody(body)
                            .setPriority(Priority.HIGH)
                            .build()
                            .executeForObject(BaseApiResponse::class.java)
                        // Both a refusal by the server and a failed request stop the submission
                        // with a failed state before anything is posted.
                        if (response.isSuccess) {
                            val result = response.result as BaseApiResponse
                            if (!result.success) {
                                pembayaranResponseState =
                                    UiState(UiState.STATE_LOAD_DONE, result.message.toString(), false)
                                submitPembayaranLiveData.postValue(pembayaranResponseState)
                                return@launch
                            }
                        } else {
                            pembayaranResponseState =
                                UiState(
                                    UiState.STATE_LOAD_DONE,
                                    response.error.errorDetail.toString(),
                                    false
                                )
                            submitPembayaranLiveData.postValue(pembayaranResponseState)
                            return@launch
                        }
                    }
                }
            }

            // listFaktur[0] below requires at least one invoice to be set.
            val body = Util.createJsonPostBody("POST_PEMBAYARANPIUTANG")
            body.put("tanggal", tanggal)
            body.put("idoutlet", listFaktur[0].idoutlet)
            body.put("idpelanggan", idPelanggan)
            // Like the other amounts, the remainder is sent in toRupiah form; if sisaLiveData has
            // never been set, the value put is null.
            body.put("sisapelunasan", sisaLiveData.value?.toRupiah())
            // Tipe "18" is an adjustment and is reported separately from the paid amount
            var jmlPembayaran = 0.0
            for (pelunasan in pembayaranList) {
                if (pelunasan.tipePembayaran?.idtipepembayaran != "18") {
                    jmlPembayaran += pelunasan.nominal
                }
            }
            body.put("jumlah", jmlPembayaran.toRupiah())
            body.put("catatan", catatan)
            // Example: a 100000 row of another type and a 50000 tipe "18" row give jumlah 100000
            // and jumlahpenyesuaian 50000.
            var pmbyrnPenyesuaian = 0.0
            for (pelunasan in pembayaranList) {
                if (pelunasan.tipePembayaran?.idtipepembayaran == "18") {
                    pmbyrnPenyesuaian += pelunasan.nominal
                }
            }
            body.put("jumlahpenyesuaian", pmbyrnPenyesuaian.toRupiah())

            val listfaktur = JSONArray()
            for (p in listFaktur) {
                listfaktur.put(JSONObject(
                    mapOf(
                        "nofaktur" to p.nofaktur,
                        "nopembayaran" to p.nopembayaran,
                    )
                ))
            }
            body.put("listfaktur", listfaktur)

            val listpembayaran = JSONArray()
            // Rows are numbered from 1 in list order; a missing kas/bank or account code is sent
            // as an empty string.
            var noPembayaran = 1
            for (p in pembayaranList) {
                val item = mapOf(
                    "no" to noPembayaran,
                    "idtipepembayaran" to p.tipePembayaran?.idtipepembayaran,
                    "jumlah" to p.nominal.toRupiah(),
                    "catatan" to p.catatan,
                    "idkasbank" to (p.kasBank?.id ?: ""),
                    "kodecoa_penyesuaian" to (p.coaModel?.kodecoa ?: "")
                )
                listpembayaran.put(JSONObject(item))
                noPembayaran++
            }
            body.put("listpembayaran", listpembayaran)
            val listgiro = JSONArray()
            // Giro numbering restarts at 1, and the giro list is sent whatever payment types the
            // rows use.
            noPembayaran = 1
            for (g in listGiro) {
                val item = mapOf(
                    "no" to noPembayaran,
                    "nogiro" to g.nogiro,
                    "idbank" to g.idbank
                )
                listgiro.put(JSONObject(item))
                noPembayaran++
            }
            body.put("listgiro", listgiro)
            // This last request is asynchronous, so the coroutine ends before the result arrives;
            // the callbacks use setValue, which requires them to be delivered on the main thread.
            AndroidNetworking.post("https://member.shop.example/api_hutangpiutang.php")
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(body)
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(
                    PembayaranResponse::class.java,
                    object : ParsedRequestListener<PembayaranResponse> {
                        override fun onResponse(response: PembayaranResponse?) {
                            val uiState =
                                UiState(
                                    UiState.STATE_LOAD_DONE,
                                    response?.message.toString(),
                                    response?.success ?: false
                                )
                            // On success the server message is replaced by the new payment number.
                            if (response?.success == true) {
                                uiState.message = "No pembayran " + response.nopembayaranpiutang
                            }
                            submitPembayaranLiveData.setValue(uiState)
                        }

                        override fun onError(anError: ANError?) {
                            val uiState = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail.toString(), false)
                            submitPembayaranLiveData.setValue(uiState)
                        }
                    })
        }
    }

    val submitPembayaranLiveData = MutableLiveData<UiState>()

    fun setPickCatatanPosition(pickCatatanPosition: Int) {
        this.pickCatatanPosition = pickCatatanPosition
    }

    /**
     * Parses a JSON array of Giro and replaces the current list; an empty string leaves the list
     * untouched.
     */
    fun setListGiroRaw(extraList: String) {
        if (extraList.isNotEmpty()) {
            val itemType = object : TypeToken<List<Giro>>(){}.type
            val tmp: List<Giro> = Gson().fromJson(extraList, itemType)
            listGiro.clear()
            listGiro.addAll(tmp)
        }
    }
}
