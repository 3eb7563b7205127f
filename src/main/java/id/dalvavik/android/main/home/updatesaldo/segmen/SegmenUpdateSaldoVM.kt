/*
 * Loads invoices from a remote endpoint page by page, marks those already saved locally, and
 * publishes them grouped by date through resultLiveData. refresh restarts at page 1, and loadMore
 * advances the page until the loaded count reaches totalData; both call getDataFaktur, whose
 * callback passes the parsed response to responseHandling on a background thread. The updateSaldo
 * overloads insert or delete invoices in the local database. Each database pass ends by posting
 * the stored total for the current FilterParam tipe and idKasbank to saldo. LiveData is set only
 * through postValue, so background threads can update it.
 */
package id.dalvavik.android.main.home.updatesaldo.segmen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.updatesaldo.common.Faktur
import id.dalvavik.android.main.home.updatesaldo.segmen.filter.FilterParam

import kotlin.concurrent.thread

class SegmenUpdateSaldoVM : ViewModel() {

    val REQ_FAKTUR = "request_faktur"

    val resultLiveData = MutableLiveData<List<FakturGroup>>()

    val uiState = MutableLiveData<UiState>()

    val saldo = MutableLiveData<Double>(0.0)

    val map = HashMap<String,Double>()

    /**
     * page is 1-based and is sent as the page parameter, with limit items requested per page.
     */
    var page = 1
    var limit = 50

    /**
     * Holds the total from the last response. It is reset to 0 on error, so loadMore then returns
     * early until refresh succeeds.
     */
    var totalData = 0

    fun refresh() {
        page = 1

        getDataFaktur()
    }

    fun loadMore() {
        // Counts invoices across all groups. For example, groups of 30 and 20 give 50; with
        // totalData 120 the page moves from 1 to 2, and once 120 are loaded the method returns.
        var totalItem = 0
        resultLiveData.value?.forEach {
            totalItem += it.listFaktur.size
        }

        if (totalItem >= totalData) {
            return
        }

        page += 1

        getDataFaktur()
    }


    fun getDataFaktur() {

        uiState.postValue(UiState(UiState.STATE_LOADING))

        val body = Util.createJsonPostBody("GET_KASBANK")

        for (item in FilterParam.param){
            body.put(item.key,item.value)
        }

        // The page is captured now so the reply is merged as the page it asked for, even if page
        // changes before the reply arrives.
        val requestPage = page

        body.put("page", requestPage)

        body.put("limit", limit)

        AndroidNetworking
            .post("https://member.example/api_kasbank.php")
            .setOkHttpClient(
                Tls12SocketFactory.createClent()
            )
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(body)
            .setTag(REQ_FAKTUR)
            .build()
            .getAsObject(
                SegmenUpdateSaldoResponse::class.java,
                object : ParsedRequestListener<SegmenUpdateSaldoResponse> {

                    override fun onResponse(response: SegmenUpdateSaldoResponse?) {
                        // A null response resets totalData to 0 and skips responseHandling.
                        totalData = response?.totalData?:0

                        response?.let {
                            responseHandling(it, requestPage)
                        }
                    }

                    override fun onError(anError: ANError?) {
                        // On failure, the existing results stay as they are and loading is marked
                        // done.
                        totalData = 0

                        uiState.postValue(UiState(UiState.STATE_LOAD_DONE))
                    }

                })

    }

    // Marks results already stored locally as selected, then groups all loaded items by date.
    private fun responseHandling(response: SegmenUpdateSaldoResponse, requestPage: Int) {
        // Database calls run on a separate thread rather than in the network callback.
        thread {
            val dao = AppDatabase.getInstance()
                .fakturDao()

            // The lookup key noFaktur + noPembayaran matches the id that updateSaldo stores, so a
            // saved invoice replaces the server copy and is marked selected.
            response.results.forEachIndexed { index, it ->
                val local = dao.getFaktur(it.noFaktur + it.noPembayaran)

                if (local != null){
                    local.selected = true

                    response.results[index] = local
                }
            }

            val list = ArrayList<Faktur>()

            // Later pages are appended to the items already shown, while page 1 replaces them.
            if (requestPage > 1) {
                resultLiveData.value?.forEach {
                    list.addAll(it.listFaktur)
                }
            }

            list.addAll(response.results)

            resultLiveData.postValue(
                list.groupBy {
                    it.tanggal
                }.map {
                    val group = FakturGroup()
                    group.tanggal = it.key
                    group.listFaktur = it.value.toMutableList()
                    group
                })

            uiState.postValue(UiState(UiState.STATE_LOAD_DONE))

            saldo.postValue(
                AppDatabase.getInstance()
                    .fakturDao()
                    .getTotal(
                        FilterParam.tipe,
                        FilterParam.idKasbank
                    )
            )
        }
    }

    /**
     * The invoice is stamped with the current filter type, kasbank and composite id so the stored
     * row matches the lookup in responseHandling. Its selected flag decides between insert and
     * delete.
     */
    fun updateSaldo(faktur:Faktur){

        faktur.kategori = FilterParam.tipe
        faktur.idKasbank = FilterParam.idKasbank
        faktur.id = faktur.noFaktur + faktur.noPembayaran

        thread {
            if (faktur.selected){
                AppDatabase.getInstance()
                    .fakturDao()
                    .insert(faktur)
            }
            else {
                AppDatabase.getInstance()
                    .fakturDao()
                    .delete(faktur)
            }

            saldo.postValue(
                AppDatabase.getInstance()
                    .fakturDao()
                    .getTotal(
                        FilterParam.tipe,
                        FilterParam.idKasbank
                    )
            )
        }
    }

    /**
     * The group's own selected flag decides insert or delete for every item in it, whatever each
     * item's flag says.
     */
    fun updateSaldo(retur:FakturGroup){

        retur.listFaktur.forEach {
            it.kategori = FilterParam.tipe
            it.idKasbank = FilterParam.idKasbank
            it.id = it.noFaktur + it.noPembayaran
        }

        thread {

            if (retur.selected){
                AppDatabase.getInstance()
                    .fakturDao()
                    .insertAll(retur.listFaktur)

            }
            else {

                AppDatabase.getInstance()
                    .fakturDao()
                    .deleteAll(retur.listFaktur)
            }

            saldo.postValue(
                AppDatabase.getInstance()
                    .fakturDao()
                    .getTotal(
                        FilterParam.tipe,
                        FilterParam.idKasbank
                    )
            )
        }
    }

}
