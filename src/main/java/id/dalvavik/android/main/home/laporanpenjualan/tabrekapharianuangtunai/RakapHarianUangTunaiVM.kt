/*
 * Loads a daily cash recap for the selected outlet, date range and user filter, and publishes its
 * progress through loadStateLD. Constructing the ViewModel starts the first load for today's date.
 * Callers then change tanggalAwal, tanggalAkhir or idpenggunaFilter and call
 * loadRekapHarianUangTunai again. Each load first cancels any request still running under the same
 * tag, so overlapping loads are not left running side by side. formatedDate turns the current
 * range into a display label.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tabrekapharianuangtunai

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.UiState2

import java.text.SimpleDateFormat
import java.util.Locale

class RakapHarianUangTunaiVM: ViewModel() {
    val loadStateLD = MutableLiveData<UiState2<RekapHarianUangTunaiResponse>>()
    val dateFormat = SimpleDateFormat("yyyy-MM-dd",Locale.getDefault())
    /**
     * today is computed once, in yyyy-MM-dd form, when the ViewModel is built, and both range ends
     * start at it.
     */
    val today = dateFormat.format(System.currentTimeMillis())
    var tanggalAwal = today
    var tanggalAkhir = today

    var idpenggunaFilter = ""
    var namaPengguna = ""

    var idpenggunaTemp = ""
    var namaPenggunaTemp= ""



    /**
     * This tag is used for the JSON body and the network request, and it lets a running load be
     * found and cancelled.
     */
    val TAG = "GET_REKAP_PEMBAYARAN_TUNAI"
    init{
        loadRekapHarianUangTunai()
    }
    fun loadRekapHarianUangTunai(){
        if (AndroidNetworking.isRequestRunning(TAG)){
            AndroidNetworking.forceCancel(TAG)
        }
        // Assigning through value requires the main thread, so this function must be called from
        // it.
        loadStateLD.value = UiState2(UiState2.STATE_LOADING)
        val jsonBody = Util.createJsonPostBody(TAG)
        jsonBody.put("idoutlet",Util.getSelectedOutletId())
        jsonBody.put("tanggalawal",tanggalAwal)
        jsonBody.put("tanggalakhir",tanggalAkhir)
        jsonBody.put("idpenggunafilter",idpenggunaFilter)
        AndroidNetworking.post("https://api.shop.example/api_app_laporan.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonBody)
            .setTag(TAG)
            .build()
            .getAsObject(RekapHarianUangTunaiResponse::class.java,object :ParsedRequestListener<RekapHarianUangTunaiResponse>{
                override fun onResponse(response: RekapHarianUangTunaiResponse?) {
                    loadStateLD.value = UiState2<RekapHarianUangTunaiResponse>(UiState2.STATE_LOAD_DONE,response?.message.toString(),
                        response?.success?:false).apply {
                        // Data is attached only when success is true; a failed reply carries just
                        // its message and false.
                        if(response?.success==true)this.data = response
                    }
                }

                override fun onError(anError: ANError?) {
                    // On a network or parsing failure, the done state carries the error detail,
                    // and this code attaches no data.
                    loadStateLD.value  = UiState2(UiState2.STATE_LOAD_DONE,anError?.errorDetail.toString())
                }
            })
    }
    val formatedDate: String get() {
        val dateformatFormat = SimpleDateFormat("d MMMM yyyy",Locale.getDefault())
        // Each end of the range shows "Hari Ini" when it equals today. Otherwise it is parsed from
        // yyyy-MM-dd and rendered as the day, the full month name and the year.
        val strTanggalAwal =    if(tanggalAwal.equals(today))"Hari Ini"
        else dateformatFormat.format(dateFormat.parse(tanggalAwal)?.time)
        // A single day yields one label. A range yields, for example, "<start> s/d Hari Ini" when
        // only the end is today.
        return if(tanggalAwal == tanggalAkhir){
            strTanggalAwal
        }else{
            val strTanggalAkhir = if(tanggalAkhir.equals(today))"Hari Ini"
            else dateformatFormat.format(dateFormat.parse(tanggalAkhir)?.time)
            "$strTanggalAwal s/d $strTanggalAkhir"
        }
    }

}
