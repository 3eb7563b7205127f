/*
 * Holds the state for accepting balance transfers. getDaftarTransferKasBank fetches transfers sent
 * to idReceiver, groups them into dated parents for the adapter and posts them to
 * listTransfersLiveData. acceptBalance sends the chosen transferItem and posts the reply to
 * acceptBalanceLiveData. Each call posts Loading first and later Success or Failed from the
 * network listener. Callers set idReceiver, and transferItem before acceptBalance.
 */
package id.dalvavik.android.main.home.transfersaldo.acceptbalance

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
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.main.home.transfersaldo.sendbalance.SendBalanceResponse

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AcceptBalanceVM(application: Application) : AndroidViewModel(application) {

    /**
     * acceptBalance reads the sender id, transfer number and amount from this item.
     */
    var transferItem: AcceptTransferItem? = null
    var idReceiver: String = ""

    val listTransfersLiveData = MutableLiveData<ViewState<List<AcceptTransferModel>>>()
    val acceptBalanceLiveData = MutableLiveData<ViewState<SendBalanceResponse>>()
    val tanggalLiveData = MutableLiveData<String>()

    var dateFormat: SimpleDateFormat

    init {
        dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Starts at today's date in yyyy-MM-dd form, which becomes the date part of the tanggal
        // sent by acceptBalance.
        tanggalLiveData.value = dateFormat.format(System.currentTimeMillis())
    }

    fun getDaftarTransferKasBank() {
        listTransfersLiveData.postValue(ViewState.Loading)
        val jsonBody = Util.createJsonPostBody("GET_DAFTARTRANSFERSALDOKASBANK")
        // Only the receiver filter and the current date carry values; the other search fields are
        // sent empty.
        jsonBody.put("caritanggalawal", "")
        jsonBody.put("caritanggalakhir", "")
        jsonBody.put("cariidkasbank", "")
        jsonBody.put("carijumlah", "")
        jsonBody.put("carikasbank_pengirim", "")
        jsonBody.put("carinotransfersaldokasbank_pengirim", "")
        jsonBody.put("cariidkasbank_penerima", idReceiver)
        jsonBody.put("carinamakasbank_pengirim", "")
        jsonBody.put("tanggal", Util.getCurrentDateString())

        log(this, "BodyJson : $jsonBody")

        AndroidNetworking.post("https://member.shop.example/api_kasbank.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(jsonBody)
            .build()
            .getAsObject(ListBalanceTransfersResponse::class.java,
                object : ParsedRequestListener<ListBalanceTransfersResponse> {

                    override fun onResponse(response: ListBalanceTransfersResponse) {
                        val listParent = mutableListOf<AcceptTransferModel>()
                        val map: MutableMap<String, MutableList<AcceptTransferItem>> =
                            mutableMapOf()

                        // Items are grouped by their exact tanggal string, so one parent holds
                        // every item that shares that string.
                        response.listresult.forEach {
                            val date = it.tanggal
                            if (!map.contains(date)) map[date] = mutableListOf()
                            map[date]?.add(it)
                        }
                        map.forEach { entry ->
                            listParent.add(
                                AcceptTransferModel(
                                    entry.value.sortedByDescending { it.jam }.toMutableList(),
                                    entry.key
                                )
                            )
                        }
                        // Parents are ordered newest first. A tanggal that fails to parse maps to
                        // null, and null sorts below every date, so those parents go to the end.
                        val sortedList = listParent.sortedByDescending { runCatching { formatDate(it.tanggal) }.getOrNull() }

                        if (sortedList != null) {
                            listTransfersLiveData.postValue(ViewState.Success(sortedList))
                        } else {
                            listTransfersLiveData.postValue(ViewState.Failed("Data Null"))
                        }
                    }

                    override fun onError(anError: ANError?) {
                        listTransfersLiveData.postValue(ViewState.Failed(anError?.errorDetail))
                    }
                })
    }

    /**
     * Expects the same English dd MMMM yyyy form as the adapter's getDate, and throws
     * ParseException on any other text.
     */
    fun formatDate(date: String): Date {
        val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)
        return dateFormat.parse(date)
    }

    fun acceptBalance() {
        acceptBalanceLiveData.postValue(ViewState.Loading)
        val jsonBody = Util.createJsonPostBody("POST_TRANSFERSALDOKASBANK")
        jsonBody.put("idkasbank_pengirim", transferItem?.idkasbankpengirim)
        jsonBody.put("idkasbank_penerima", idReceiver)
        jsonBody.put("notransfersaldokasbank_pengirim", "${transferItem?.notransfersaldokasbank}")
        // tipetransfer is fixed at 0 and catatan is empty for every accepted transfer.
        jsonBody.put("tipetransfer", "0")
        jsonBody.put("catatan", "")
        jsonBody.put("jumlah", transferItem?.jumlah)
        // A clock reading such as 14:05:09 is appended after a space to the yyyy-MM-dd value held
        // in tanggalLiveData.
        val sdf = SimpleDateFormat("HH:mm:ss")
        val currentTime = sdf.format(System.currentTimeMillis())
        jsonBody.put("tanggal", "${tanggalLiveData.value} $currentTime")
        log(this, "BodyJson : $jsonBody")
        AndroidNetworking.post("https://member.shop.example/api_kasbank.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(jsonBody)
            .build()
            .getAsObject(SendBalanceResponse::class.java,
                object : ParsedRequestListener<SendBalanceResponse> {

                    override fun onResponse(response: SendBalanceResponse) {
                        acceptBalanceLiveData.postValue(ViewState.Success(response))
                    }

                    override fun onError(anError: ANError?) {
                        // errorDetail is read with a safe call, so a null anError posts Failed
                        // with a null message.
                        acceptBalanceLiveData.postValue(ViewState.Failed(anError?.errorDetail))
                    }

                })
    }

}
