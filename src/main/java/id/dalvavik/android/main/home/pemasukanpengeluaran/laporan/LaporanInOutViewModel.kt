/*
 * Holds the report screen's filter values and sends three kinds of POST request to one endpoint,
 * each publishing its outcome through its own LiveData. loadDataLaporan sends the current filter
 * fields, groups the returned flat items by tanggal into LaporanInOutModel entries and posts them
 * newest day first. Callers edit mFilter and then call applyFilter, which copies those values into
 * the request fields before reloading. cancelLaporan sends a cancel request for one number.
 * cekKodeCoaTerisiUntukPembatalan checks one number and exposes the first FakturCoaKosong the
 * server reports.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.laporan

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.main.home.pemasukanpengeluaran.FilterLaporanInOut

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

class LaporanInOutViewModel(application: Application) : AndroidViewModel(application) {

    var childPos = 0
    var parenPost = 0

    /**
     * Receives Loading when a load starts, then either Success with the day groups or Failed with
     * the error detail, which can be null.
     */
    val laporanListLiveData = MutableLiveData<ViewState<List<LaporanInOutModel>>>()
    /**
     * Follows the same Loading, Success, Failed sequence for cancelLaporan; Success wraps the raw
     * BaseApiResponse.
     */
    val cancelLaporanLiveData = MutableLiveData<ViewState<BaseApiResponse>>()
    /**
     * Edited by the filter UI. Its date, creator, note, status and kas values reach the request
     * only after applyFilter, while caritipedp and cariid are read directly on every load.
     */
    var mFilter = FilterLaporanInOut()
    var tipefilter = 1
    var cariinput = ""
    var tipeStatus = ""
    var tipeKas = ""
    var cariCatatan = ""
    var cariNo = ""
    var caritanggalawal = ""
    var caritanggalakhir = ""
    var carinamapembuat = "" //idpembuat
    var cariidpengguna = ""
    var caristatuskeaktifan = ""
    /**
     * Written with setValue, so the check and its callbacks must run on the main thread. Data is
     * filled only when the check fails and the server lists a FakturCoaKosong.
     */
    val cekKodeCoaTerisiState = MutableLiveData<UiState2<FakturCoaKosong>>()

    fun loadDataLaporan() {
        // postValue lets this start from any thread; observers get Loading before the request goes
        // out.
        laporanListLiveData.postValue(ViewState.Loading)

        val selectedOutletId = Util.getSelectedOutletId(getApplication())

        val body = Util.createJsonPostBody("GET_LAPORANPEMASUKKANPENGELUARAN")
        // These three keys are always sent empty; the carinamapembuat field is sent under
        // cariidpembuat further down instead.
        body.put("carinoataucatatan", "")
        body.put("carinominal", "")
        body.put("carinamapembuat", "")
        body.put("tipefilter", tipefilter)
        body.put("cariinput", cariinput)
        body.put("tipestatus", tipeStatus)
        body.put("cariidkasbank", tipeKas)
        body.put("caricatatan", cariCatatan)
        body.put("carino", cariNo)
        body.put("caritanggalawal", caritanggalawal)
        body.put("caritanggalakhir", caritanggalakhir)
        body.put("cariidpembuat", carinamapembuat)
        body.put("cariidpengguna", cariidpengguna)
        // A status of "2" is sent as an empty string; every other value passes through unchanged.
        body.put("caristatuskeaktifan", if (caristatuskeaktifan != "2") caristatuskeaktifan else "")
        body.put("idoutlet", selectedOutletId)
        body.put("tanggal", Util.getCurrentDateString())
        body.put("caritipedp", mFilter.caritipedp)
        body.put("cariid", mFilter.cariid)

        // put replaces the tipestatus set above, so a non-empty caritipedp overrides tipeStatus:
        // "1" sends "Pemasukkan" and any other value sends "Pengeluaran".
        if (mFilter.caritipedp.isNotEmpty())
            body.put("tipestatus", if (mFilter.caritipedp == "1") "Pemasukkan" else "Pengeluaran")

        log(this, "BodyJson : $body")

        // Cancels an earlier load still running under the same tag, so only the newest load stays
        // in flight.
        if (AndroidNetworking.isRequestRunning("PEMASUKKANPENGELUARAN"))
            AndroidNetworking.cancel("PEMASUKKANPENGELUARAN")

        val url = "https://member.myshop.example/api_pemasukkanpengeluaran.php"

        AndroidNetworking
                .post(url)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .setPriority(Priority.HIGH)
                .addJSONObjectBody(body)
                .setTag("PEMASUKKANPENGELUARAN")
                .build()
                .getAsObject(LaporanInOutResponse::class.java, object : ParsedRequestListener<LaporanInOutResponse> {
                    override fun onResponse(response: LaporanInOutResponse) {

                        val list = arrayListOf<LaporanInOutModel>()

                        val listresult = response.listresult

                        log(this, "LaporanResponseSize : ${listresult.size}")

                        // groupBy keeps the order in which each tanggal first appears; for
                        // example, items dated A, B, A become two groups, A with two items and B
                        // with one.
                        val groupedList = listresult.groupBy {
                            it.tanggal
                        }

                        // Within each day, items are ordered by jam from highest to lowest before
                        // being wrapped with their tanggal key.
                        groupedList.forEach { map: Map.Entry<String, List<LaporanInOutItem>> ->

                            val items = map.value.sortedByDescending { laporanInOutItem ->
                                laporanInOutItem.jam
                            }

                            list.add(LaporanInOutModel(items, map.key))
                        }

                        // Days are ordered by parsed tanggal, newest first, so every tanggal the
                        // server returns must match formatDate's pattern or parsing throws inside
                        // this callback.
                        val listSorted = list.sortedByDescending {
                            formatDate(it.tanggal)
                        }

                        if (listSorted != null)
                            laporanListLiveData.postValue(ViewState.Success(listSorted))
                        else
                            laporanListLiveData.postValue(ViewState.Failed("Data Null"))
                    }

                    // Failed carries errorDetail, which is null when anError is null.
                    override fun onError(anError: ANError?) {
                        laporanListLiveData.postValue(ViewState.Failed(anError?.errorDetail))
                    }
                })
    }

    fun cancelLaporan(noFaktur: String) {
        cancelLaporanLiveData.postValue(ViewState.Loading)

        // The category comes from the number itself: a "CI." prefix means "Pemasukkan", and
        // anything else means "Pengeluaran".
        val kategori = if (noFaktur.startsWith("CI.")) "Pemasukkan" else "Pengeluaran"

        val body = Util.createJsonPostBody("BATAL_PEMASUKKANPENGELUARAN")

        body.put("tipestatus", kategori)
        body.put("no", noFaktur)
        body.put("tanggal", Util.getCurrentDateString())

        log(this, "BodyJson : $body")

        val url = "https://member.myshop.example/api_pemasukkanpengeluaran.php"

        // This request has no tag, so a later call does not cancel it.
        AndroidNetworking
                .post(url)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .setPriority(Priority.HIGH)
                .addJSONObjectBody(body)
                .build()
                .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                    override fun onResponse(response: BaseApiResponse?) {
                        if (response != null)
                            cancelLaporanLiveData.postValue(ViewState.Success(response))
                        else
                            cancelLaporanLiveData.postValue(ViewState.Failed("Data Null"))
                    }

                    override fun onError(anError: ANError?) {
                        cancelLaporanLiveData.postValue(ViewState.Failed(anError?.errorDetail))
                    }
                })
    }


    /**
     * Copies filter values into the request fields and reloads. A typeStatus of "Semua" becomes an
     * empty tipeStatus, and idPelanggan goes into carinamapembuat.
     */
    fun applyFilter() {
        log(this, "applying filter...")
        caritanggalawal = mFilter.startDate
        caritanggalakhir = mFilter.endDate
        carinamapembuat = mFilter.idPelanggan
        cariCatatan = mFilter.keterangan
        caristatuskeaktifan = mFilter.statusKeaktifan
        tipeKas = mFilter.typeKas
        tipeStatus = if (mFilter.typeStatus == "Semua") "" else mFilter.typeStatus
        loadDataLaporan()
    }

    /**
     * Parses with the English pattern "dd MMMM yyyy", so a tanggal must give the day, then an
     * English month name, then the year. A new formatter on each call means no formatter state is
     * shared between calls.
     */
    fun formatDate(date: String): Date? {
        val format = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)
        return format.parse(date)
    }

    fun cekKodeCoaTerisiUntukPembatalan(noFaktur: String) {
        // Loading is set synchronously, so observers see it before the request starts.
        cekKodeCoaTerisiState.value = UiState2(UiState2.STATE_LOADING)
        val url = "https://member.myshop.example/api_pemasukkanpengeluaran.php"

        val body = Util.createJsonPostBody("CEK_KODECOA_TERISI")
        // The single number is wrapped as a one-element listfaktur array holding one {nofaktur:
        // noFaktur} object.
        val listFaktur = JSONArray()
        val faktur = JSONObject(mapOf("nofaktur" to noFaktur))
        listFaktur.put(faktur)
        body.put("listfaktur", listFaktur)

        AndroidNetworking.post(url)
                .addJSONObjectBody(body)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(CekKodeCoaTerisiResponse::class.java, object : ParsedRequestListener<CekKodeCoaTerisiResponse> {
                    override fun onError(anError: ANError?) {
                        cekKodeCoaTerisiState.value = UiState2(UiState2.STATE_LOAD_DONE, "${anError?.errorDetail}")
                    }

                    override fun onResponse(response: CekKodeCoaTerisiResponse?) {
                        // A successful check sets true with no data; anything else, including a
                        // null response, sets false.
                        if (response != null && response.success) {
                            cekKodeCoaTerisiState.value = UiState2(UiState2.STATE_LOAD_DONE, "", true)
                        } else {
                            // When the check fails, data is the first listFakturCoaKosong entry if
                            // that list is non-empty; otherwise it stays unset.
                            cekKodeCoaTerisiState.value = UiState2<FakturCoaKosong>(UiState2.STATE_LOAD_DONE, "", false).also { state ->
                                response.takeIf { it?.listFakturCoaKosong != null && it.listFakturCoaKosong!!.isNotEmpty() }?.let { resp ->
                                    state.data = resp.listFakturCoaKosong!![0]
                                }
                            }
                        }
                    }
                })
    }
}
