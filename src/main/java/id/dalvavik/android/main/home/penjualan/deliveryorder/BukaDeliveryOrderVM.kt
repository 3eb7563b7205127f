/*
 * Loads delivery orders for the selected outlet and the product lines of one chosen order,
 * publishing each load as a UiState2 through its own LiveData. loadDoList posts a loading state,
 * sends the search term in cariInput, groups the returned orders by date and posts the result.
 * loadDoDetail records the tapped order in selectedDo and loads its products into
 * loadDoProdukState. cariInput must be set before loadDoList is called, because the request body
 * reads it at call time.
 */
package id.dalvavik.android.main.home.penjualan.deliveryorder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class BukaDeliveryOrderVM : ViewModel() {
    // state untuk daftar DO
    val loadDoState: MutableLiveData<UiState2<List<DoGroup>>> = MutableLiveData<UiState2<List<DoGroup>>>()
    val loadDoProdukState: MutableLiveData<UiState2<List<DoProduk>>> = MutableLiveData<UiState2<List<DoProduk>>>()
    val mySingleThreadExecutor: ExecutorService =
        Executors.newSingleThreadExecutor()

    var selectedDo: DO? = null

    var cariInput = ""

    private val doListRequestId = AtomicInteger()

    fun loadMore() {
    }

    fun loadDoList() {
        // Set with value, so loadDoList must be called on the main thread; the callbacks below use
        // postValue because they are delivered on mySingleThreadExecutor.
        loadDoState.value = UiState2(UiState2.STATE_LOADING)
        val requestId = doListRequestId.incrementAndGet()

        val body = Util.createJsonPostBody("SHOW_LISTTX_DO").apply {
            put("cariinput", cariInput)
            put("idoutlet", Util.selectedOutletId)
            put("carinofaktur", "")
            put("carinamafaktur", "")
            put("cariid", "")
            // Removes any tanggal key the shared body builder added, so it is not sent with this
            // request.
            remove("tanggal")
        }

        AndroidNetworking.post("https://api.sales-app.example/api_app_rekap.php")
            .addJSONObjectBody(body)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .setExecutor(mySingleThreadExecutor)
            .build()
            .getAsObject(DoListResponse::class.java, object : ParsedRequestListener<DoListResponse> {
                override fun onResponse(response: DoListResponse?) {
                    // Drops results from superseded searches: with calls 1 and 2 in flight, call
                    // 1's response sees 1 != 2 and returns, so a slow older search cannot
                    // overwrite a newer list.
                    if (requestId != doListRequestId.get()) return
                    response?.splitTanggal()
                    val uiState = UiState2<List<DoGroup>>(UiState2.STATE_LOAD_DONE, response?.message ?: "", response?.success ?: false)
                    // On failure data stays null and only the message and success flag are
                    // published.
                    if (uiState.success) {
                        val list = response?.isidata ?: listOf()
                        uiState.data = groupingData(list)
                    }
                    loadDoState.postValue(uiState)
                    log("do list size: ${uiState.data?.size}")
                }

                override fun onError(anError: ANError?) {
                    if (requestId != doListRequestId.get()) return
                    loadDoState.postValue(UiState2<List<DoGroup>>(UiState2.STATE_LOAD_DONE, anError?.errorDetail ?: ""))
                    anError?.printStackTrace()
                }
            })
    }

    private fun groupingData(listresult: List<DO>): List<DoGroup> {
        // groupBy keeps keys in order of first appearance and items in their original order, so
        // orders dated A, B, A become groups A:[1,3] then B:[2].
        if (listresult.isEmpty()) return listOf()

        // group by tanggalyyyyMMdd
        val groupedMap = listresult.groupBy { it.tanggalyyyyMMdd }

        // convert ke list DoGroup
        return groupedMap.map { entry ->
            DoGroup(
                entry.key,
                entry.value.toMutableList()
            )
        }
    }

    fun loadDoDetail(doItem: DO) {
        loadDoProdukState.value = UiState2(UiState2.STATE_LOADING)

        // Stored before the body is built, because the body reads nolisttx from it.
        selectedDo = doItem

        val body = Util.createJsonPostBody("GET_LISTTX_PRODUK_DELIVERYORDER").apply {
            put("nolisttx", selectedDo?.nolisttx)
        }

        AndroidNetworking.post("https://api.sales-app.example/api_app_rekap.php")
            .addJSONObjectBody(body)
            .build()
            .getAsObject(DoProdukResponse::class.java, object : ParsedRequestListener<DoProdukResponse> {
                override fun onResponse(response: DoProdukResponse?) {
                    val uiState =
                        UiState2<List<DoProduk>>(UiState2.STATE_LOAD_DONE, response?.message ?: "", response?.success ?: false)
                    // Product data is attached only when success is exactly true; a null response
                    // counts as failure and leaves data null.
                    if (response?.success == true) {
                        uiState.data = response?.isidata
                    }
                    loadDoProdukState.value = uiState
                }

                override fun onError(anError: ANError?) {
                    loadDoProdukState.value = UiState2<List<DoProduk>>(UiState2.STATE_LOAD_DONE, anError?.errorDetail ?: "")

                }
            })
    }

    fun resetLimit() {

    }
}
