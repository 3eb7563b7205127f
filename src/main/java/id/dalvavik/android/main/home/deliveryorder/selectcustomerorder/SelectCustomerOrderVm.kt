/*
 * Shows a searchable list of delivery-order records for the selected outlet and keeps the list of
 * outlets the user may pick from. The outlet list comes from the database: an observer filters
 * each new outlet list down to the outlets assigned to the logged-in user and posts the result to
 * outletListLiveData. loadData sends a JSON request with the search text and outlet id, groups the
 * returned rows by date, and publishes Loading, Success or Failed through dataListLiveData.
 * Setting filter starts a new load and cancels any request still running. The observer is attached
 * in init and detached in onCleared.
 */
package id.dalvavik.android.main.home.deliveryorder.selectcustomerorder

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.OutletDetailEntity
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectCustomerOrderVm(app: Application) : AndroidViewModel(app) {
    /**
     * Read once when the view model is built; each loadData call sends the current value as
     * idoutlet.
     */
    var outletIdSelected: Int = Util.selectedOutletId
    val cameraBarcodeIsOnLiveData = MutableLiveData<Boolean>()
    val outletListLiveData = MutableLiveData<List<OutletDetailEntity>>()
    val dataListLiveData = MutableLiveData<ViewState<List<DataSo>>>()

    private val dbOutletListLiveData =
            AppDatabase.getInstance().outletDao().getOutletDetailListLiveData()
    /**
     * Runs on Dispatchers.Default, so the result is sent with postValue. If Util.auth is null or
     * no user row is found, outletListLiveData keeps its old value.
     */
    private val dbOutletListObserver = Observer<List<OutletDetailEntity>> { outletList ->
        viewModelScope.launch(Dispatchers.Default) {
            val auth = Util.auth
            auth?.let {
                // keep only the outlets listed for the logged-in user
                val masterPengguna = AppDatabase.getInstance().penggunaDao().getPengguna(it.idpengguna)
                masterPengguna?.apply {
                    // For example, if daftaroutlet is [1, 3] and the outlets have IDOUTLET "1",
                    // "2" and "3", only outlets 1 and 3 are kept.
                    outletListLiveData.postValue(outletList.filter {
                        daftaroutlet.contains(
                                it.IDOUTLET.toInt())
                    })
                }
            }
        }
    }
    var limit = 50
    var filter = ""
        set(value) {
            field = value
            loadData(true)
        }

    init {
        // observeForever is used because a view model has no lifecycle owner. Without the matching
        // removeObserver in onCleared, the database LiveData would keep this observer and the view
        // model alive.
        dbOutletListLiveData.observeForever(dbOutletListObserver)
    }

    override fun onCleared() {
        dbOutletListLiveData.removeObserver(dbOutletListObserver)
        super.onCleared()
    }


    fun loadData(cancelCurrent: Boolean = false) {
        // With no network, Failed is posted at once, no request is sent and Loading is never
        // shown.
        if (!Util.isNetworkConnected()) {
            dataListLiveData.postValue(ViewState.Failed( "No network"))
            return
        }
        if (cancelCurrent) {
            // Cancels by the same tag that is set on the request below, so only requests from this
            // class are cancelled.
            AndroidNetworking.cancel(javaClass.simpleName)
        }
        dataListLiveData.postValue(ViewState.Loading)
        val requestParams = Util.createJsonPostBody("GET_LISTKONTRAKPENJUALAN")
        // The contract and customer fields are sent empty; the search text goes only through
        // inputcari.
        requestParams.put("nokontrakpenjualan", "")//NOKONTRAK
        requestParams.put("namakontrak", "")
        requestParams.put("namapelanggan", "")
        requestParams.put("inputcari", filter)
        requestParams.put("idoutlet", outletIdSelected)

        AndroidNetworking.post("https://member.retail.example/api_deliveryorder.php")
                .setTag(javaClass.simpleName)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(requestParams)
                .build()
                .getAsObject(DaftarSoResponse::class.java,
                        object : ParsedRequestListener<DaftarSoResponse> {
                            override fun onResponse(response: DaftarSoResponse) {
                                // When the server reports no success, its own message is passed to
                                // Failed.
                                if (response.success) {
                                    log(this, "DaftarSoResponse size: ${response.data.size}")

                                    viewModelScope.launch {
                                        val groupByResult =
                                                withContext(Dispatchers.IO) {
                                                    // groupBy keeps the order in which each date first
                                                    // appears. For example, rows dated A, B, A become
                                                    // two DataSo entries: A with two rows, then B with
                                                    // one. The grouping runs on Dispatchers.IO.
                                                    response.data.groupBy { it.tanggal }
                                                            .map { map ->
                                                                DataSo(map.key, map.value)
                                                            }
                                                }
                                        log(this, "DaftarSoResponse groupBy size: ${groupByResult.size}")
                                        if (groupByResult != null) {
                                            dataListLiveData.postValue(ViewState.Success(groupByResult))
                                        } else {
                                            dataListLiveData.postValue(ViewState.Failed("Data Null"))
                                        }
                                    }
                                } else {
                                    dataListLiveData.postValue(ViewState.Failed(response.message))
                                }
                            }

                            override fun onError(anError: ANError?) {
                                log(this, "DaftarSoResponse Error: ${anError?.message}")
                                // anError is nullable, so Failed may receive a null detail.
                                dataListLiveData.postValue(ViewState.Failed(anError?.errorDetail))
                            }
                        })
    }

    fun loadMore() {
        log(this, "todo load more")
    }

    companion object {
        const val DEFAULT_LIMIT = 20
    }
}
