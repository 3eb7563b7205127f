/*
 * Loads the contract detail of a customer order from the backend, keeps a filtered list of its
 * products that the user can select and adjust, and can send a cancellation request. Posting a
 * non-null value to pesananSimpleLiveData triggers loadDetailPesanan through the observer. The
 * response fills pesananDetailLiveData, and applyFilter then rebuilds dinamicProdukPesananDetail
 * from detailProduk. The selection and quantity methods change items of that filtered list in
 * place and re-emit the same PesananDetail instance. Loading and cancelling each report progress
 * and results through their own UiState LiveData.
 */
package id.dalvavik.android.main.home.pesananpelanggan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.pesananpelanggan.rekappesanan.PesananDetail
import id.dalvavik.android.main.home.pesananpelanggan.rekappesanan.PesananDetailResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.ArrayList

class PesananPelangganVM : ViewModel() {

    var isCopyTransaksi = false
    var isTambahDP = false

    var batalKan : Boolean = true

    val pesananSimpleLiveData = MutableLiveData<DataPesananSimple>()
    val loadStateLiveData = MutableLiveData<UiState>()

    /**
     * Fires for every value posted to pesananSimpleLiveData, so each new order starts a fresh
     * detail load; a null value is ignored.
     */
    private val pesananSimpleObserver: Observer<DataPesananSimple> =
        Observer<DataPesananSimple> {
            if (it != null) {
                loadDetailPesanan()
            }
        }

    //filter produk detail pesanan
    var filter: String = ""
        set(value) {
            // Every assignment reruns the filter, even when the value is unchanged; before any
            // detail has loaded, applyFilter does nothing.
            field = value
            applyFilter()
        }

    //live data detail pesanan
    var pesananDetailLiveData = MutableLiveData<PesananDetail>()

    val cameraBarcodeIsOnLiveData = MutableLiveData<Boolean>()
    val pembatalanPesananStateLiveData = MutableLiveData<UiState>()

    init {
        // A ViewModel has no LifecycleOwner, so the observer is registered forever and must be
        // removed in onCleared.
        pesananSimpleLiveData.observeForever(pesananSimpleObserver)
    }

    override fun onCleared() {
        // Without this removal, the LiveData would keep a reference to the observer, and through
        // it to this ViewModel.
        pesananSimpleLiveData.removeObserver(pesananSimpleObserver)
        super.onCleared()
    }

    fun loadDetailPesanan() {
        // When offline, this returns without touching loadStateLiveData, so the UI keeps its
        // previous state.
        if (!Util.isNetworkConnected()) {
            return
        }

        val pesanan = pesananSimpleLiveData.value ?: return

        val oldSaveData: PesananDetail? = pesananDetailLiveData.value

        loadStateLiveData.value =
            UiState(UiState.STATE_LOADING, "loadi`ng detail kontrak penjualan")


        val body = Util.createJsonPostBody("GET_KONTRAK_PENJUALAN")
        // Reads the same contract number that is held in pesanan.
        body.put("no_kontrak", pesananSimpleLiveData.value?.noKontrakPenjualan)


        // The tag is the class's simple name, which lets requests from this ViewModel be grouped
        // by tag in AndroidNetworking.
        AndroidNetworking.post("https://api.backend.example/api_app_kontrak_penjualan_kasir.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body).setTag(this@PesananPelangganVM.javaClass.simpleName).build()
            .getAsObject(PesananDetailResponse::class.java, object :
                ParsedRequestListener<PesananDetailResponse> {
                // AndroidNetworking delivers parsed responses on the main thread by default, which
                // is why the LiveData values are set directly here.
                override fun onResponse(response: PesananDetailResponse?) {
                    response?.apply {
                        if (success) {
                            loadStateLiveData.value =
                                UiState(UiState.STATE_LOAD_DONE, "Berhasil", true)
                            // If data is null, the detail LiveData becomes null and the following
                            // applyFilter does nothing.
                            pesananDetailLiveData.value = data?.apply {
                                dinamicProdukPesananDetail = ArrayList()
                                pembayaranList = ArrayList()

                                for (produk in detailProduk) {
                                    with(produk) {
                                        // Each product starts at its full remaining quantity and
                                        // is selected only if something remains; for example, sisa
                                        // 3.0 gives jumlahFinal 3.0 and selected true, while sisa
                                        // 0.0 leaves it unselected.
                                        jumlahFinal = sisa
                                        selected = sisa != 0.0
                                    }
                                }

                                // When all four conditions hold, DISKONTAMBAHAN1 is replaced by
                                // the total additional discount as a percentage of the subtotal;
                                // for example, a total of 15000 on a subtotal of 100000 gives
                                // 15.0.
                                if (this.uSEDISKONTAMBAHAN > 0 && this.DISKONTAMBAHAN2 == 0.0  && tOTALDISKONTAMBAHAN != 0.0 && this.DISKONTAMBAHAN1 % 1.0 != 0.0) {
                                    // Maka diskontambahan1 ini adalh persentase nya
                                    this.DISKONTAMBAHAN1 = tOTALDISKONTAMBAHAN * 100 / sUBTOTAL
                                }


                            }
                            // Fills the filtered list that was just reset, using the current
                            // filter text.
                            applyFilter()
                        } else {
                            // On a failed request, the server's message is passed on with the same
                            // flag value as the success path.
                            loadStateLiveData.value = UiState(
                                UiState.STATE_LOAD_DONE,
                                response.message.toString(),
                                true
                            )
                        }
                    }
                        ?: kotlin.run {
                            // A null parsed response is reported as loading done with a fixed
                            // message.
                            loadStateLiveData.value =
                                UiState(
                                    UiState.STATE_LOAD_DONE,
                                    "Response null"
                                )
                        }
                }

                override fun onError(anError: ANError?) {
                    // If anError or its detail is null, the message becomes the text "null",
                    // because Kotlin's toString on a null value returns that.
                    loadStateLiveData.value =
                        UiState(
                            UiState.STATE_LOAD_DONE,
                            anError?.errorDetail.toString()
                        )

                }

            })

    }


    /**
     * The rebuild runs in a coroutine on the main thread, so it completes after the current call
     * returns. It is announced with postValue on the same instance. Names are matched
     * case-insensitively.
     */
    private fun applyFilter() {
        pesananDetailLiveData.value?.apply {

            GlobalScope.launch(Dispatchers.Main) {

                // The list is cleared and refilled from the full detailProduk, so it is always a
                // subset kept in the original order.
                dinamicProdukPesananDetail?.clear()

                for (produk in detailProduk) {

                    if (produk.namaproduk.contains(filter, true)) {
                        dinamicProdukPesananDetail?.add(produk)
                    }
                }

                pesananDetailLiveData.postValue(this@apply)
            }

        }

    }

    /**
     * pos indexes the filtered list, not detailProduk; the items are the same objects, so a toggle
     * shows up in both lists.
     */
    fun invertSelection(pos: Int) {
        pesananDetailLiveData.value?.apply {
            dinamicProdukPesananDetail?.get(pos)?.apply { selected = !selected }

            // Setting the same instance again is what notifies the observers of the in-place
            // change.
            pesananDetailLiveData.value = this@apply
        }
    }

    fun selectAll() {
        pesananDetailLiveData.value?.apply {

            // Only products that pass the current filter are selected; hidden products keep their
            // state.
            dinamicProdukPesananDetail?.forEach { produkPesanan ->
                with(produkPesanan) {
                    // Select hanya jika jumlah yang tersisa tidak nol
                    selected = sisa != 0.0
                }
            }

            pesananDetailLiveData.value = this@apply
        }

    }

    fun deSelectAll() {
        pesananDetailLiveData.value?.apply {

            dinamicProdukPesananDetail?.forEach { produkPesanan ->
                with(produkPesanan) {
                    selected = false
                }
            }

            pesananDetailLiveData.value = this@apply
        }

    }

    /**
     * The quantity has a floor of 1.0; for example, 1.0 minus 1 gives 0.0, which is then set back
     * to 1.0.
     */
    fun decrement(position: Int) {
        pesananDetailLiveData.value?.apply {
            dinamicProdukPesananDetail?.let { list ->
                list[position].jumlahFinal = list[position].jumlahFinal - 1.0
                if (list[position].jumlahFinal < 1.0) {
                    list[position].jumlahFinal = 1.0
                }
            }
            pesananDetailLiveData.value = this@apply
        }
    }

    /**
     * The quantity is capped at sisa; for example, with sisa 2.5, going from 2.0 to 3.0 is clamped
     * to 2.5.
     */
    fun increment(pos: Int) {
        pesananDetailLiveData.value?.apply {
            dinamicProdukPesananDetail?.let { list ->
                list[pos].jumlahFinal = list[pos].jumlahFinal + 1.0
                if (list[pos].jumlahFinal > list[pos].sisa) {
                    list[pos].jumlahFinal = list[pos].sisa
                }
            }
            pesananDetailLiveData.value = this@apply
        }
    }

    /**
     * Does nothing when no order is set; unlike the detail load, it does not check the network
     * first.
     */
    fun batalkanPesanan() {
        val pesanan = pesananSimpleLiveData.value ?: return


        val jsonBody = Util.createJsonPostBody("BATAL_PESANAN").apply {
            put("nomorkontrak", pesanan.noKontrakPenjualan)
        }


        pembatalanPesananStateLiveData.value = UiState(UiState.STATE_LOADING)


        AndroidNetworking.post("https://api.backend.example/api_app_laporanpesananpelanggan.php")
            .addJSONObjectBody(jsonBody)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(
                BaseApiResponse::class.java,
                object : ParsedRequestListener<BaseApiResponse> {
                    override fun onResponse(response: BaseApiResponse?) {

                        // A null response is reported as failed, with the message text "null".
                        pembatalanPesananStateLiveData.value =
                            UiState(
                                UiState.STATE_LOAD_DONE,
                                response?.message.toString(),
                                response?.success ?: false
                            )
                    }


                    override fun onError(anError: ANError?) {
                        // Network or parse errors are reported with their detail and no success
                        // flag.
                        pembatalanPesananStateLiveData.value =
                            UiState(
                                UiState.STATE_LOAD_DONE,
                                anError?.errorDetail.toString()
                            )
                    }

                })
    }
}
