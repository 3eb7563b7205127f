/*
 * Keeps the filter state for one product variant's stock card and fetches a page of its rows from
 * the server, publishing Loading, Success or Failed through kartuStokDetailLiveData. Callers set
 * idProdukVar and the filters, then call loadData. setSearchBy maps a picker position to a
 * transaction type, resets page to 1 and reloads. When isShowAllData is set, both the request and
 * getParamEkspor send empty dates, and the request also sends an empty transaction filter.
 */
package id.dalvavik.android.main.home.produk.kartustok.detail

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.DateUtils
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.login.LoginResponse
import id.dalvavik.android.main.home.produk.kartustok.data.KartuStokDetailModel
import id.dalvavik.android.main.home.produk.kartustok.data.KartuStokDetailResponse

class KartuStokDetailViewModel(app : Application) : AndroidViewModel(app) {

    val statusTransaksiLiveData = MutableLiveData<String>()


    val kartuStokDetailLiveData = MutableLiveData<ViewState<List<KartuStokDetailModel>>>()

    var idProdukVar = ""
    /**
     * Read once when the ViewModel is created and never reassigned here, so every request uses the
     * outlet that was selected at that moment.
     */
    private var idOutlet = Util.getSelectedOutletId(app)
    var transaksi = ""
    var page = 1

    var startDate = DateUtils.getTodayDate()
    var endDate = DateUtils.getTodayDate()

    var isShowAllData = false

    /**
     * The network check runs before Loading is posted, so with no connection only Failed is
     * emitted and any earlier request is left running. Passing cancelCurrent false keeps an
     * in-flight request with the same tag alive.
     */
    fun loadData(cancelCurrent : Boolean = true){

        val searchBy = if (isShowAllData) "" else transaksi
        val sDate = if (isShowAllData) "" else startDate
        val eDate = if (isShowAllData) "" else endDate

        if (!Util.isNetworkConnected()) {
            kartuStokDetailLiveData.postValue(ViewState.Failed("No network"))
            return
        }

        kartuStokDetailLiveData.postValue(ViewState.Loading)

        if (cancelCurrent){
            // This is the same string as the request tag below, so the cancel drops the previous
            // pending fetch and its response never reaches the LiveData.
            AndroidNetworking.cancel("GET_KARTUSTOKDETAIL")
        }

        val json = Util.createJsonPostBody("GET_KARTUSTOKDETAIL")
        json.put("idoutlet", idOutlet)
        json.put("idproduk_var", idProdukVar)
        json.put("searchby", searchBy)
        // Page size is fixed at 50 and rows are sorted newest first by TANGGAL; page selects which
        // block of 50 is requested.
        json.put("limit", 50)
        json.put("page", page)
        json.put("startdate", sDate)
        json.put("enddate",  eDate)
        json.put("sortby", "TANGGAL")
        json.put("sortorder", "DESC")

        AndroidNetworking.post("https://member.store.example/api_kartustok.php")
            .setTag("GET_KARTUSTOKDETAIL")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(json)
            .build()
            .getAsObject(KartuStokDetailResponse::class.java, object :ParsedRequestListener<KartuStokDetailResponse>{
                override fun onResponse(response: KartuStokDetailResponse) {
                    // A successful reply with a null list is posted as Failed, while an empty list
                    // is posted as Success.
                    if (response.success){
                        val data = response.listkartustokdetail
                        if (data != null){
                            kartuStokDetailLiveData.postValue(ViewState.Success(data))
                        }else{
                            kartuStokDetailLiveData.postValue(ViewState.Failed("Data Null"))
                        }
                    }else{
                        kartuStokDetailLiveData.postValue(ViewState.Failed(response.message))
                    }
                }

                override fun onError(anError: ANError?) {
                    kartuStokDetailLiveData.postValue(ViewState.Failed(anError?.message))
                }
            })

    }

    fun setSearchBy(pos : Int){
        // Positions 1 to 9 pick a type; 0 or any other value sends an empty searchby.
        transaksi = when(pos){
            1 -> "TERIMAPRODUK"
            2 -> "RETURPEMBELIAN"
            3 -> "PENJUALAN"
            4 -> "RETURPENJUALAN"
            5 -> "TRANSFERMASUK"
            6 -> "TRANSFERKELUAR"
            7 -> "STOKOPNAME"
            8 -> "PRODUKSI"
            9 -> "DELIVERY ORDER"
            else -> ""
        }

        page = 1
        loadData()
    }


    /**
     * Values are inserted into the query text as they are. With isShowAllData on, sdate and edate
     * are empty, for example "...&sdate=&edate=&idproduk_var=12".
     */
    fun getParamEkspor(auth: LoginResponse): String {

        val sDate = if (isShowAllData) "" else startDate
        val eDate = if (isShowAllData) "" else endDate

        return "token=${auth.token}" +
                "&idklien=${auth.idklien}" +
                "&idpengguna=${auth.idpengguna}" +

                "&idoutlet=${idOutlet}" +
                "&sdate=${sDate}" +
                "&edate=${eDate}" +
                "&idproduk_var=${idProdukVar}"
    }


}
