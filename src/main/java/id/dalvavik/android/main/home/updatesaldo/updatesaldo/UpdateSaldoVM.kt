/*
 * Holds the state of a balance-update screen for one kasbank. The opening balance comes from the
 * server, and the segment totals come from the local faktur table. Their sum is recomputed and
 * posted to LiveData on every change. updateSaldo sends the stored fakturs, the chosen date and
 * the note to the server, and deletes them locally once the server accepts them. Set idKasbank
 * before calling loadSaldo, getDataSegmen or updateSaldo, and fill paramUpdateSaldo before
 * updateSaldo.
 */
package id.dalvavik.android.main.home.updatesaldo.updatesaldo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.gson.Gson

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam
import id.dalvavik.android.main.home.updatesaldo.segmen.filter.FilterParam

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.concurrent.thread

import org.json.JSONArray
import org.json.JSONObject

class UpdateSaldoVM : ViewModel() {

    /**
     * Keys both the server requests and the local faktur queries, and stays 0 until the screen
     * assigns it.
     */
    var idKasbank = 0
    var namaKasbank = ""
    var catatan = ""

    var tanggalLiveData = MutableLiveData<String>()
    /**
     * This setter uses value= rather than postValue, so it must be assigned on the main thread.
     * Like the segment setters, it recomputes the total after storing.
     */
    var saldo:Double = 0.0
        set(value) {
            field = value
            saldoLiveData.value = value
            countTotal()
        }
    val saldoLiveData = MutableLiveData<Double>()

    /**
     * The segment setters use postValue, so getDataSegmen can assign them from its worker thread.
     */
    var penjualan:Double = 0.0
        set(value) {
            field = value
            penjualanLiveData.postValue(value)
            countTotal()
        }
    val penjualanLiveData = MutableLiveData<Double>()

    var penerimaan:Double = 0.0
        set(value) {
            field = value
            penerimaanLiveData.postValue(value)
            countTotal()
        }
    val penerimaanLiveData = MutableLiveData<Double>()

    var pesanan:Double = 0.0
        set(value) {
            field = value
            pesananLiveData.postValue(value)
            countTotal()
        }
    val pesananLiveData = MutableLiveData<Double>()

    var pemasukan:Double = 0.0
        set(value) {
            field = value
            pemasukanLiveData.postValue(value)
            countTotal()
        }
    val pemasukanLiveData = MutableLiveData<Double>()

    var penyesuaian:Double = 0.0
        set(value) {
            field = value
            penyesuaianLiveData.postValue(value)
            countTotal()
        }
    val penyesuaianLiveData = MutableLiveData<Double>()

    val totalLiveData = MutableLiveData<Double>()

    /**
     * Starts as today in dd-MM-yyyy, the same pattern updateSaldo splits back apart.
     */
    init {
        val currentDate = Calendar.getInstance()
        val format = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        tanggalLiveData.value = format.format(currentDate.timeInMillis)
    }

    /**
     * Example: saldo 100 with segments 20, 30, 0, 0 and -5 gives a total of 45 and a saldoAkhir of
     * 145. Both grandTotal and totalLiveData receive the 45, not the 145.
     */
    var saldoAkhir:Double = 0.0
    fun countTotal() {
        val total = penjualan + penerimaan + pesanan + pemasukan + penyesuaian
        saldoAkhir = saldo + total
        grandTotal.postValue(total)
        totalLiveData.postValue(total)
    }

    /**
     * Its entries are copied into the updateSaldo body before catatan, tanggal and listFaktur, so
     * those three keys replace any entry of the same name.
     */
    val paramUpdateSaldo = HashMap<String, String>()
    /**
     * Asks for the balance of idKasbank in the selected outlet. The jumlah field passes through
     * the saldo setter, so the total is recomputed. Errors are ignored, and saldo keeps its
     * previous value.
     */
    fun loadSaldo() {
        val params = Util.createJsonPostBody("GET_KASBANK")
        params.put("ref", "GET_SALDOKASBANK")
        params.put("idkasbank", idKasbank)

        AndroidNetworking.post("https://member.shop.example/api_kasbank.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addQueryParameter("idoutlet", Util.selectedOutletId.toString())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(params)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener{
                override fun onResponse(result: JSONObject?) {
                    if(result!=null) {
                        saldo = result.getDouble("jumlah")
                    }
                }

                override fun onError(anError: ANError?) {

                }

            })
    }

    val grandTotal = MutableLiveData<Double>()
    val uiState = MutableLiveData<UiState>()
    /**
     * Runs on a new thread. It posts the loading state, then turns every stored faktur for this
     * kasbank into a JSONArray by way of Gson.
     */
    fun updateSaldo() {
        thread {
            uiState.postValue(
                UiState(
                    UiState.STATE_LOADING
                )
            )
            val listFaktur = AppDatabase.getInstance().fakturDao().getFakturs(idKasbank.toString())
            val gson = Gson()
            val json = gson.toJson(listFaktur)
            val dataFaktur = JSONArray(json)

            // Starts from now, so the current time of day is kept and only the day, month and year
            // are replaced. For example, parts 15 and 8 set DAY_OF_MONTH to 15 and MONTH to 7,
            // because Calendar months start at zero.
            val currentCalendar = Calendar.getInstance()

            // tanggal is stored as dd-MM-yyyy
            if (tanggalLiveData.value != null && tanggalLiveData.value!!.contains("-")) {
                val arr = tanggalLiveData.value!!.split("-")
                if (arr.size >= 3) {
                    // Parts that are not numbers fall back to these defaults instead of failing.
                    val tgl = arr[0].toIntOrNull() ?: 0
                    val bulan = arr[1].toIntOrNull() ?: 2
                    val tahun = arr[2].toIntOrNull() ?: 0
                    currentCalendar.set(Calendar.DAY_OF_MONTH, tgl)
                    currentCalendar.set(Calendar.MONTH, bulan - 1)
                    currentCalendar.set(Calendar.YEAR, tahun)
                }
            }

            val params = Util.createJsonPostBody("GET_KASBANK")

            for ((key, value) in paramUpdateSaldo) {
                params.put(key, value)
            }

            params.put(UpdateSaldoParam.catatan, catatan)
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            params.put("tanggal", sdf.format(currentCalendar.timeInMillis))
            params.put(UpdateSaldoParam.listFaktur, dataFaktur)

            AndroidNetworking.post("https://member.shop.example/api_kasbank.php")
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .setPriority(Priority.HIGH)
                .addJSONObjectBody(params)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    // Success needs errcode to equal OK, ignoring case. The server's
                    // noupdatesaldokasbank goes into obj, and the local fakturs are deleted so
                    // they are not sent again. Otherwise the server's message is passed on. A null
                    // result posts done without success.
                    override fun onResponse(result: JSONObject?) {
                        val dataUiState = UiState(UiState.STATE_LOAD_DONE)
                        if (result != null) {
                            val status = result.getString("errcode")
                            if (status.equals("OK", true)) {
                                val insertId = result.getString("noupdatesaldokasbank")
                                dataUiState.obj = insertId
                                dataUiState.success = true
                                thread {
                                    AppDatabase.getInstance().fakturDao().deleteByKasbank(idKasbank.toString())
                                }
                            } else {
                                dataUiState.message = result.getString("message")
                            }
                        }
                        uiState.postValue(dataUiState)
                    }

                    // A network failure posts done with neither success nor a message.
                    override fun onError(anError: ANError?) {
                        uiState.postValue(
                            UiState(
                                UiState.STATE_LOAD_DONE
                            )
                        )
                    }

                })
        }
    }

    /**
     * Reads four segment totals but leaves penyesuaian untouched. Each assignment calls
     * countTotal, so the total is posted four times.
     */
    fun getDataSegmen() {
        thread {
            val dao = AppDatabase.getInstance().fakturDao()
            penjualan = dao.getTotal(UpdateSaldoParam.segmen_penjualan, idKasbank.toString())
            penerimaan = dao.getTotal(UpdateSaldoParam.segmen_penerimaan, idKasbank.toString())
            pesanan = dao.getTotal(UpdateSaldoParam.segmen_pesanan, idKasbank.toString())
            pemasukan = dao.getTotal(UpdateSaldoParam.segmen_pengeluaran, idKasbank.toString())
        }
    }

    /**
     * Zeroes all five segment values, each triggering countTotal, while saldo is kept. It then
     * deletes the stored fakturs.
     */
    fun clearRekap(){
        penjualan = 0.0
        penerimaan = 0.0
        pesanan = 0.0
        pemasukan = 0.0
        penyesuaian = 0.0

        clearSegmenByKasbank()
    }

    /**
     * Deletes by FilterParam.idKasbank rather than by this object's idKasbank.
     */
    fun clearSegmenByKasbank() {
        thread {
            AppDatabase.getInstance().fakturDao().deleteByKasbank(FilterParam.idKasbank)
        }
    }
}
