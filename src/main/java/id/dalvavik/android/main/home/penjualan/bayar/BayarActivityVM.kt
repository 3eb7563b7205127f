/*
 * Backs the payment screen of a sale. It reads the current draft rekap from the local database,
 * records payments against it, and reports through transaksiSelesaiLiveData when the rekap is
 * fully paid. On creation it rebuilds the automatic rounding payment for the draft, then
 * broadcasts "pembayaran_berubah". It also listens for the local "kasir-apspay-success" broadcast
 * to start an e-wallet status check. E-wallet payment takes two calls: doRequestBayarEwallet
 * stores its response in requestBayarEwalletLiveData and the wallet type in lastEwalletTipe, and
 * cekStatusPembayaranEwallet later reads both to build its own request.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util.auth
import id.dalvavik.android.common.Util.createJsonPostBody
import id.dalvavik.android.common.Util.currentDateString
import id.dalvavik.android.common.Util.selectedOutletId
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.database.PembayaranEntity
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import id.dalvavik.android.main.home.penjualan.rekap.RekapEntity
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import kotlin.concurrent.thread
import kotlin.math.abs
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Database work runs off the main thread in coroutines or plain threads. Network callbacks assign
 * LiveData with value, which LiveData only permits on the main thread.
 */
class BayarActivityVM(app: Application) : AndroidViewModel(app) {

    val transaksiSelesaiLiveData = MutableLiveData<RekapUi>()
    var sisaBayar: Double = 0.toDouble()
    var ewalletKonfirmasiManual: Boolean = false
    /**
     * Set by the caller. When its tipeKasir is 7, cekDataPiutangPelanggan returns without making a
     * request.
     */
    var rekapEntity: RekapEntity? = null
    val nominalBebasLivedata = MutableLiveData<DialogNominalBebas.NominalBebas>()

    val pelangganLiveData = MutableLiveData<MasterPelanggan?>()

    /**
     * Remembers the database source currently being observed, so loadPelanggan can detach it
     * before switching to another customer.
     */
    private var dbPelangganLiveData: LiveData<MasterPelanggan>? = null
    /**
     * Each emission from the database updates pelangganLiveData and refetches the receivable data
     * for that customer. It is attached with observeForever, so onCleared has to remove it or it
     * keeps the ViewModel alive.
     */
    private val dbPelangganObserver = Observer<MasterPelanggan> {
        pelangganLiveData.value = it
        cekDataPiutangPelanggan(it.idpelanggan)
    }

    val requestBayarEwalletLiveData = MutableLiveData<UiState>()
    val statusPembayaranEwalletLiveData = MutableLiveData<UiState>()
    val pembayaranEwalletSuksesLiveData = MutableLiveData<Boolean>()
    val dataPiutangPelangganLiveData = MutableLiveData<ViewState<PiutangPelangganResponse>>()
    val isUlangTransaksi = MutableLiveData<Boolean>()

    var nomorHp = ""
    val cekDompetLiveData = MutableLiveData<UiState>()
    val delayingState = MutableLiveData<UiState>()

    /**
     * Any intent delivered on the filtered action only starts a status check. The intent itself is
     * logged and nothing from it is read.
     */
    val apsPaySuccessReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            log(this, "onReceive intent: $intent")
            cekStatusPembayaranEwallet()
        }
    }
    /**
     * Guards against registering twice in init and unregistering twice in onCleared.
     */
    var apsPaySuccessReceiverRegistered = false

    init {

        // Runs on a background dispatcher because it queries the database directly. It exits
        // quietly when there is no login or no draft rekap.
        viewModelScope.launch(Dispatchers.Default) {

            val auth = auth ?: return@launch
            val appDB = AppDatabase.getInstance()
            val rekapUi = appDB
                .rekapDao()
                .getDraftRekapUiByKlienAndOutletId(auth.idklien, selectedOutletId.toString())
                ?: return@launch

            // Posted before the return-sale exit, so the flag is set for return transactions too.
            isUlangTransaksi.postValue(rekapUi.ulangTrx == 1)
            val isReturKasir = rekapUi.tipeKasir == 5
            if (isReturKasir) //retur barang tidak memakai pembulatan otomatis
                return@launch

            val outletDetail = appDB.outletDao().getOutletDetail(rekapUi.idOutlet)
            outletDetail ?: return@launch

            // Automatic rounding applies only when the outlet flag equals exactly 1. Any other
            // value leaves the payments untouched and sends no broadcast.
            if (outletDetail.USEPEMBULATANOTOMATISDIPEMBAYARAN != 1) return@launch

            // Walks from the last index down so removeAt does not shift entries that have not been
            // visited yet. Every existing rounding row is deleted from both the table and the
            // list, so rounding is computed fresh each time the screen opens.
            for (i in (rekapUi.pembayaranList.size - 1) downTo 0) {
                val pembayaran = rekapUi.pembayaranList[i]
                if (pembayaran.jenisPembayaran == 7) { //7 = pembulatan
                    appDB.pembayaranDao().delete(pembayaran)
                    (rekapUi.pembayaranList as MutableList).removeAt(i)
                    appDB.rekapDao().update(rekapUi)
                }
            }

            // Waits 600 ms and then rereads the draft, so the remaining balance used for rounding
            // comes from the stored data after the deletions.
            delay(600)

            val newRekapUi = appDB
                .rekapDao()
                .getDraftRekapUiByKlienAndOutletId(auth.idklien, selectedOutletId.toString())
            if (newRekapUi != null) {
                // A result of exactly 0.0 means no rounding row is created.
                val pembulatan = outletDetail.getPembulatan(newRekapUi.sisaBayar)
                log(
                    this,
                    "pembulatan otomatis aktif:${outletDetail.USEPEMBULATANOTOMATISDIPEMBAYARAN == 1} pembulatan:$pembulatan"
                )
                if (pembulatan != 0.0) {
                    val pembayaranPembulatan = PembayaranEntity()
                    pembayaranPembulatan.idRekap = rekapUi.id
                    // The current time in milliseconds serves as the id of the rounding row.
                    pembayaranPembulatan.id = System.currentTimeMillis()
                    pembayaranPembulatan.waktu = currentDateString
                    pembayaranPembulatan.nominal = pembulatan
                    // When the grand total is negative, the nominal is forced negative whatever
                    // sign getPembulatan returned. For example, 300 becomes -300, and -300 stays
                    // -300.
                    if (rekapUi.grandTotal < 0)
                        pembayaranPembulatan.nominal = abs(pembayaranPembulatan.nominal) * -1
                    pembayaranPembulatan.jenisPembayaran = 7
                    pembayaranPembulatan.namaJenisPembayaran = "Pembulatan"

                    // Goes through tambahPembayaran, which runs in its own coroutine, so the
                    // rounding row alone can mark the rekap as paid and post
                    // transaksiSelesaiLiveData.
                    tambahPembayaran(pembayaranPembulatan)
                }
            }


            // Sent whenever rounding is enabled and the draft was found, whether or not a rounding
            // row was added.
            val intent = Intent("pembayaran_berubah")
            LocalBroadcastManager.getInstance(getApplication<Application>())
                .sendBroadcast(intent)

        }

        // Registration happens synchronously in the constructor, outside the coroutine, so it does
        // not depend on the database lookups.
        if (!apsPaySuccessReceiverRegistered) {
            LocalBroadcastManager.getInstance(getApplication<Application>())
                .registerReceiver(apsPaySuccessReceiver, IntentFilter("kasir-apspay-success"))
            apsPaySuccessReceiverRegistered = true
        }
    }

    /**
     * When switching customers, it first clears pelangganLiveData and detaches the old source, so
     * the previous customer cannot emit after the new one is requested. The new source then
     * reports through dbPelangganObserver.
     */
    fun loadPelanggan(idPelanggan: String) {
        dbPelangganLiveData?.let {
            pelangganLiveData.value = null
            it.removeObserver(dbPelangganObserver)
        }

        dbPelangganLiveData = AppDatabase.getInstance()
            .masterDao()
            .getMasterPelangganLiveData(idPelanggan) as LiveData<MasterPelanggan>

        dbPelangganLiveData?.observeForever(dbPelangganObserver)

    }

    override fun onCleared() {
        // Detaching here matters because the observer was attached with observeForever and would
        // otherwise outlive the screen.
        dbPelangganLiveData?.removeObserver(dbPelangganObserver)
        if (apsPaySuccessReceiverRegistered) {
            apsPaySuccessReceiverRegistered = false
            LocalBroadcastManager.getInstance(getApplication<Application>())
                .unregisterReceiver(apsPaySuccessReceiver)
        }
        super.onCleared()
    }

    /**
     * Created on first access, and the login and outlet are read only then. With no login it
     * yields an empty LiveData that never emits.
     */
    val rekapLiveData: LiveData<RekapUi> by lazy {
        val auth = auth ?: return@lazy MutableLiveData()
        AppDatabase.getInstance()
            .rekapDao()
            .getDraftRekapByKlienAndOutletId(auth.idklien, selectedOutletId.toString())
    }

    /**
     * Returns a new database LiveData on each call, so callers should observe the returned object
     * rather than call this repeatedly.
     */
    fun getCartListLiveData(idRekap: String): LiveData<List<CartUi>> {
        return AppDatabase.getInstance()
            .cartDao()
            .getCartListLiveDataByIdRekap(idRekap) as LiveData<List<CartUi>>
    }

    /**
     * Deletes every payment of the rekap and stamps it with status 1, the current date and the
     * logged-in user (empty when logged out). It suspends until the update is written.
     */
    suspend fun resetPembayaran(rekap: RekapEntity): Unit = withContext(Dispatchers.Default) {
        val appDB = AppDatabase.getInstance()
        appDB.pembayaranDao()
            .deletePembayaranByIdRekap(rekap.id)
        rekap.status = 1
        rekap.tanggal = currentDateString
        rekap.idPengguna = auth?.idpengguna ?: ""
        appDB.rekapDao().update(rekap)
    }

    /**
     * Inserts the payment first and then rereads the rekap, so isLunas sees the new payment. The
     * rekap is written back even when it is not yet paid off. Only a paid-off rekap is posted to
     * transaksiSelesaiLiveData.
     */
    fun tambahPembayaran(pembayaran: PembayaranEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            val appDB = AppDatabase.getInstance()
            appDB.pembayaranDao().insert(pembayaran)
            var isLunas = false
            appDB.rekapDao().getRekapById(pembayaran.idRekap)?.let { rekap ->
                if (rekap.isLunas()) {
                    isLunas = true
                    if (rekap.tipeKasir == 4)
                        rekap.status = 2
                    rekap.tanggal = currentDateString
                    rekap.idPengguna = auth?.idpengguna.orEmpty()
                    rekap.tanggal = currentDateString
                    //perbaiki nama sales
                    if (rekap.isBayarPesanan) {
                        // An idSales that is blank, "0", negative or not numeric, such as "abc",
                        // parses to a value below 1. In that case the order creator idPembuatSo
                        // becomes the salesperson.
                        val idSales = rekap.idSales.toIntOrNull() ?: 0 //apakh idsales 0 / valid
                        if (idSales < 1)
                            rekap.idSales = rekap.idPembuatSo
                    }
                }
                appDB.rekapDao().update(rekap)
                if (isLunas)
                    transaksiSelesaiLiveData.postValue(rekap)
                log(this, "Pembayaran saved. status lunas : $isLunas")
            }
        }
    }

    fun updateRekap(rekap: RekapUi) {
        // Fire-and-forget write on a plain thread. Callers get no completion signal and learn of
        // the change only through database LiveData.
        thread {
            val appDB = AppDatabase.getInstance()
            appDB.rekapDao().update(rekap)
        }
    }

    fun deletPembayaran(pembayaran: PembayaranEntity) {
        // Deletes on a plain thread without recomputing the paid-off state, unlike
        // tambahPembayaran, which checks it on insert.
        thread {
            val appDB = AppDatabase.getInstance()
            appDB.pembayaranDao().delete(pembayaran)
        }
    }

    /**
     * Finishes the rekap without checking isLunas. A null rekap does nothing.
     */
    fun selesaikanPembayaran(rekap: RekapUi?) {
        viewModelScope.launch(Dispatchers.IO) {
            val appDB = AppDatabase.getInstance()
            rekap?.let {
                if (rekap.tipeKasir == 4)
                    rekap.status = 2
                rekap.tanggal = currentDateString
                rekap.idPengguna = auth?.idpengguna.orEmpty()
                appDB.rekapDao().update(rekap)
                transaksiSelesaiLiveData.postValue(rekap)
            }
        }
    }

    var lastEwalletTipe = ""
    var lastNoref = ""

    /**
     * Reset to empty by each new request and sent as idpembayaran when checking status.
     */
    var idPembayaranWallet = ""
    fun doRequestBayarEwallet(
        eWallet: EWallet,
        nominal: Double,
        rekapUi: RekapUi?,
        orderId: String
    ) {
        // Stored so the later status check can send the same wallet type as tipepembayaran.
        lastEwalletTipe = eWallet.tipeWallet
        log(this, "doBayar ewallet. tipeWallet:${eWallet.tipeWallet}")
        idPembayaranWallet = ""

        val jsonObj = createJsonPostBody("REQUEST_XENDIT")
        jsonObj.put("tipe", eWallet.tipeWallet)
        jsonObj.put("hp", nomorHp)
        // The amount is rounded up to a whole number, so 10500.2 is sent as 10501.
        jsonObj.put("jumlahbayar", ceil(nominal).toLong())
        // The deeplink path has the same name as the broadcast action that apsPaySuccessReceiver
        // listens for.
        jsonObj.put("redirect_url", "aps://deeplink.aps/kasir-apspay-success")
        jsonObj.put("idoutlet", selectedOutletId)

        requestBayarEwalletLiveData.postValue(UiState(UiState.STATE_LOADING))
        AndroidNetworking.post("https://member.pos-app.example/api_payment.php")
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(jsonObj)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build().getAsObject(
            PaymentResponse::class.java,
            object : ParsedRequestListener<PaymentResponse> {
                // The parsed response is kept in obj because cekStatusPembayaranEwallet later
                // reads it to find the noref. A null response counts as a failure with a generic
                // message.
                override fun onResponse(response: PaymentResponse?) {
                    val uiState = UiState(UiState.STATE_LOAD_DONE)
                    uiState.obj = response
                    uiState.success = response?.success ?: false
                    uiState.message = response?.message ?: "Terjadi kesalahan"
                    requestBayarEwalletLiveData.postValue(uiState)

                }

                // On error, obj stays null, so a following status check sends no noref.
                override fun onError(anError: ANError?) {
                    requestBayarEwalletLiveData.postValue(
                        UiState(
                            2,
                            anError?.errorDetail.toString()
                        )
                    )
                }
            })
    }

    fun cekStatusPembayaranEwallet() {
        log(this, "cekStatusPembayaran.... curret state: ${statusPembayaranEwalletLiveData.value?.state}}")

        // Skips the call while a check is already loading, so repeated success broadcasts do not
        // start parallel requests.
        if (statusPembayaranEwalletLiveData.value?.state == UiState.STATE_LOADING)
            return

        // Set with value, so this method has to run on the main thread. LocalBroadcastManager
        // delivers to the receiver there.
        statusPembayaranEwalletLiveData.value = UiState(UiState.STATE_LOADING)

        val jsonObj = createJsonPostBody("CHECK_STATUS_XENDIT")
        jsonObj.put("idpembayaran", idPembayaranWallet)
        jsonObj.put("idoutlet", selectedOutletId)
        jsonObj.put("tipepembayaran", lastEwalletTipe)

        //cek tipe ev wallet
        val lastEwalletResponse = requestBayarEwalletLiveData.value
        // The noref comes from whichever response type the last request stored. For the
        // PaymentResponse that doRequestBayarEwallet stores, it is detail.reference_id. When that
        // is null, org.json put leaves the key out.
        lastEwalletResponse?.let {
            val obj = it.obj
            if (obj != null) {
                if (obj is RequestBayarEwalletResponse) {
                    jsonObj.put("noref", obj.orderid)
                } else if (obj is PaymentResponse) {
                    jsonObj.put("noref", obj.detail?.reference_id)
                } else if (obj is RequestBayarEwalletOvoResponse) {
                    jsonObj.put("noref", obj.orderid)
                }
            }
        }



        AndroidNetworking.post("https://member.pos-app.example/api_payment.php")
            .addJSONObjectBody(jsonObj)
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .getAsObject(
                PaymentResponse::class.java,
                object : ParsedRequestListener<PaymentResponse> {
                    override fun onResponse(response: PaymentResponse?) {
                        val uiState = UiState(
                            2,
                            response?.message.toString(),
                            response?.success ?: false
                        )
                        uiState.obj = response
                        // The response is attached as obj so observers can read the payment
                        // details alongside the success flag.
                        statusPembayaranEwalletLiveData.value = uiState

                    }

                    override fun onError(anError: ANError?) {
                        statusPembayaranEwalletLiveData.value =
                            UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail.toString())
                    }
                })
    }

    /**
     * Reports the customer's receivable terms and remaining limit for the current date through
     * dataPiutangPelangganLiveData. It is called automatically whenever the observed customer
     * record emits.
     */
    fun cekDataPiutangPelanggan(idPelanggan: String) {
        if (rekapEntity?.tipeKasir == 7) return

        val jsonObj = createJsonPostBody("CEK_TEMPOPIUTANG_DAN_GET_LIMITSISAPIUTANG_PELANGGAN")
        jsonObj.put("idpelanggan", idPelanggan)
        jsonObj.put("tanggal", currentDateString)

        AndroidNetworking.post("https://api.pos-app.example/api_app_rekap.php")
            .addJSONObjectBody(jsonObj)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(
                PiutangPelangganResponse::class.java,
                object : ParsedRequestListener<PiutangPelangganResponse> {
                    override fun onResponse(response: PiutangPelangganResponse?) {
                        // Success requires both a parsed response and its success flag. Anything
                        // else becomes Failed with the response message.
                        if (response != null && response.success)
                            dataPiutangPelangganLiveData.value = ViewState.Success(response)
                        else
                            dataPiutangPelangganLiveData.value =
                                ViewState.Failed(response?.message.toString())
                    }

                    override fun onError(anError: ANError?) {
                        dataPiutangPelangganLiveData.value =
                            ViewState.Failed(anError?.errorDetail.toString())
                    }
                })
    }

    /**
     * Fetches the outlet's wallet data. The full response is placed in obj of cekDompetLiveData,
     * after a loading state is emitted synchronously.
     */
    fun cekDompet() {
        cekDompetLiveData.value = UiState(UiState.STATE_LOADING)
        val jsonObj = createJsonPostBody("GET_DATA_DOMPET_OUTLET")
        jsonObj.put("idoutlet", selectedOutletId)

        AndroidNetworking.post("https://api.pos-app.example/api_app_global.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonObj)
            .build()
            .getAsObject(
                CekDompetResponse::class.java,
                object : ParsedRequestListener<CekDompetResponse> {
                    override fun onResponse(response: CekDompetResponse?) {
                        val uiState = UiState(
                            2,
                            response?.message.toString(), response?.success ?: false
                        )
                        uiState.obj = response
                        cekDompetLiveData.value = uiState
                    }

                    override fun onError(anError: ANError?) {
                        cekDompetLiveData.value =
                            UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail.toString())
                    }
                })
    }

}
