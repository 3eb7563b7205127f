/*
 * Accepts an incoming product transfer on the backend and reports progress to the screen through
 * prosesStateLiveData. tfMasuk must be set before terimaTransfer is called, because every request
 * body field about the transfer and its products is read from it. The flow is a network check,
 * then a loading state, then a POST of one send-data object built by the private builders, then a
 * finished state. After a successful acceptance, a second, separate request asks for marketplace
 * stock to be synced for the transferred variants. Its outcome never reaches the LiveData.
 */
package id.dalvavik.android.main.home.transferproduk.rekaptransfermasuk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.logE
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.transferproduk.GetTransferMasukResponse
import id.dalvavik.android.main.home.transferproduk.PostTransferKeluarResponse

import org.json.JSONArray
import org.json.JSONObject

class RekapTransferMasukVM : ViewModel() {
    var tfMasuk: GetTransferMasukResponse.DetailLaporan? = null
    val prosesStateLiveData = MutableLiveData<UiState>()

    fun terimaTransfer() {

        // With no connection, no request is made and a finished state carrying only a message is
        // emitted at once.
        if(!Util.isNetworkConnected()) {
            prosesStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, "Tindakan ini membutuhkan koneksi internet")
            return
        }

        prosesStateLiveData.value = UiState(UiState.STATE_LOADING)
        // The send-data array always holds exactly one object, built from tfMasuk together with
        // the selected outlet and the logged-in user.
        val body = Util.createJsonPostBody("POST_TRANSFER_PRODUK").apply {
            put("statusfasilitas", "")
            put("senddata", createSendDataJsonArray())
        }

        AndroidNetworking.post("https://api.retail-backend.example/api_transferproduk_android.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .getAsObject(PostTransferKeluarResponse::class.java,
                object : ParsedRequestListener<PostTransferKeluarResponse> {
                    override fun onError(anError: ANError?) {
                        prosesStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail.toString())
                    }

                    override fun onResponse(response: PostTransferKeluarResponse) {
                        // The backend errcode becomes the state message, and the success flag is
                        // copied as is.
                        val hasil = UiState(UiState.STATE_LOAD_DONE, response.errcode.toString(), response.success)
                        if (response.success) {
                            // The transfer number in obj is what the activity forwards as the
                            // invoice. The marketplace sync is fired before the state is posted
                            // and is not waited on.
                            hasil.obj = response.notransferproduk
                            syncMarketPlace()
                        }
                        prosesStateLiveData.value = hasil
                    }
                })
    }

    /**
     * Requests a stock-only sync (syncstok 1, syncharga 0) for the selected outlet, listing each
     * product variant id of the transfer. Nothing is sent when there are no product lines. A
     * response is ignored and an error is only logged.
     */
    private fun syncMarketPlace() {
        val idproduks = tfMasuk?.detilproduk ?: emptyList()
        if (idproduks.isEmpty()) return
        val idprodukvars = JSONArray()
        for (idproduk in idproduks) {
            idprodukvars.put(idproduk.idproduk_var)
        }

        val body = Util.createJsonPostBody("SYNC_PRODUK").apply {
            put("idprodukvars", idprodukvars)
            put("syncstok", 1)
            put("syncharga", 0)
            put("idoutlet", Util.getSelectedOutletId())
        }

        AndroidNetworking.post("https://member.retail-backend.example/api_marketplace.php")
            .addJSONObjectBody(body)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {}

                override fun onError(anError: ANError?) {
                    val msg = anError?.message ?: "Terjadi kesalahan"
                    logE(this, msg, anError)
                }
            })
    }

    private fun createSendDataJsonArray(): JSONArray {
        val senddata = JSONArray()
        senddata.put(createSendDataJsonObject())
        return senddata
    }

    private fun createSendDataJsonObject(): JSONObject {
        val senddata = JSONObject()
        senddata.put("idoutlet", Util.getSelectedOutletId())
        // outlet code is the outlet id left-padded with zeros to at least three digits
        var kodeoutlet = senddata["idoutlet"].toString()
        // For example, id 7 becomes "007", 42 becomes "042", and 1234 stays "1234".
        while (kodeoutlet.length < 3) {
            kodeoutlet = "0$kodeoutlet"
        }
        senddata.put("kodeoutlet", kodeoutlet)
        senddata.put("tanggal", Util.getDefaultDateFormat().format(System.currentTimeMillis()))
        // A transfer type of 0 is the same value the activity sends to the success screen as
        // tipe_transfer.
        senddata.put("tipetransfer", 0)
        senddata.put("notransferproduk_pengirim", tfMasuk?.notransfer2)
        senddata.put("idoutletpengirim", tfMasuk?.idoutlet_pengirim)
        // The receiving outlet is the currently selected outlet, the same value stored under
        // idoutlet.
        senddata.put("idoutletpenerima", senddata["idoutlet"])
        senddata.put("idpengguna", Util.getAuth()?.idpengguna.toString())
        // The grand total is the sum of line subtotals, so lines of 15000.0 and 2500.5 give
        // 17500.5. It is 0.0 when there is no transfer or no line.
        var gt = 0.0
        tfMasuk?.detilproduk?.forEach {
            gt += it.subtotal
        }
        senddata.put("grandtotal", gt)
        senddata.put("detilproduk", createDetailProdukJsonArray())
        return senddata
    }

    private fun createDetailProdukJsonArray(): JSONArray {
        val detilproduk = JSONArray()
        tfMasuk?.detilproduk?.forEach {
            detilproduk.put(createDetailProdukJsonObject(it))
        }
        return detilproduk
    }

    /**
     * Only the variant id, quantity and note of each product line are sent. The subtotals reach
     * the backend only through the grand total.
     */
    private fun createDetailProdukJsonObject(produk: GetTransferMasukResponse.DetailProduk): JSONObject = JSONObject(
        mapOf(
            "idproduk_var" to produk.idproduk_var,
            "jumlah" to produk.jumlah,
            "catatan" to produk.catatan
        )
    )
}
