/*
 * Runs a background sync pass as a WorkManager coroutine worker. It first uploads pending sales
 * recaps and stored done recaps, then asks the server which tables changed and downloads master
 * data into the local Room database through the per-table syncTable methods. Progress reaches the
 * UI through the companion's shared syncStateLiveData, which most steps update by mutating and
 * reposting the single syncState object, and reaches the user through one notification under
 * NOTIFICATION_ID. The companion schedules the job as unique daily periodic work, and doWork is
 * gated by allowDowork, which it clears on entry. Most table methods send the locally saved update
 * date and the server's date, insert the rows that come back, and record the server date so the
 * next run can send it.
 */
package id.dalvavik.android.common

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.ANRequest
import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import id.dalvavik.android.App
import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.GetMasterBadanUsahaResponse
import id.dalvavik.android.common.database.GetMasterBankResponse
import id.dalvavik.android.common.database.GetMasterKategoriPenggunaResponse
import id.dalvavik.android.common.database.GetMasterPenggunaResponse
import id.dalvavik.android.common.database.GetUpdatedTableResponse
import id.dalvavik.android.main.home.penjualan.ongkir.TipePengirimanEntity as LogistikTipePengiriman
import id.dalvavik.android.common.database.MasterBrandProduk
import id.dalvavik.android.common.database.MasterCatatan
import id.dalvavik.android.common.database.MasterDropshipper
import id.dalvavik.android.common.MasterHargaBertingkat
import id.dalvavik.android.common.database.MasterKategoriDropshipper
import id.dalvavik.android.common.database.MasterKategoriPelanggan
import id.dalvavik.android.common.database.MasterKategoriProduk
import id.dalvavik.android.common.database.MasterKecamatan
import id.dalvavik.android.common.database.MasterLogistik
import id.dalvavik.android.common.database.MasterMdr
import id.dalvavik.android.common.database.MasterNegara
import id.dalvavik.android.common.database.MasterOutlet
import id.dalvavik.android.common.database.MasterOutletTipePembayaran
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.database.MasterPemasok
import id.dalvavik.android.common.database.MasterProduk
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.database.MasterProdukPemasok
import id.dalvavik.android.common.model.MasterPaketProdukPenyusun as MasterProdukPenyusun
import id.dalvavik.android.common.database.MasterPromoInvoice
import id.dalvavik.android.common.database.MasterPromoInvoiceKategoriPelanggan
import id.dalvavik.android.common.database.MasterPromoInvoiceOutlet
import id.dalvavik.android.common.database.MasterPromoInvoiceSyaratPromo as MasterPromoInvoiceSyartaPromo
import id.dalvavik.android.common.database.MasterPromoProduk
import id.dalvavik.android.common.database.MasterPromoProdukOutlet
import id.dalvavik.android.common.database.MasterSatuanHarga
import id.dalvavik.android.common.database.MasterSatuanProduk
import id.dalvavik.android.common.database.OutletDetailEntity
import id.dalvavik.android.common.database.OutletSimpleEntity
import id.dalvavik.android.common.database.MasterPromoProdukDataProduk as PromoProdukDataProduk
import id.dalvavik.android.common.database.MasterPromoProdukKategoriPelanggan as PromoProdukKategoriPelanggan
import id.dalvavik.android.common.database.MasterPromoProdukSyaratPromo as PromoProdukSyartaPromo
import id.dalvavik.android.common.database.TableUpdateDate
import id.dalvavik.android.common.fcm.SaveNotifWorker
import id.dalvavik.android.common.model.BaseApiResponse2
import id.dalvavik.android.common.model.BaseApiResponse3
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.login.LoginResponse
import id.dalvavik.android.main.MainActivity
import id.dalvavik.android.main.home.penjualan.RekapUtil
import id.dalvavik.android.main.home.penjualan.rekap.DoneRekapJsonEntity
import id.dalvavik.android.main.home.penjualan.rekap.PostRekapResponse
import id.dalvavik.android.main.home.transfersaldo.repository.TransferBalanceRepository
import id.dalvavik.android.main.notifications.NotifikasiEntity

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

/**
 * Each instance handles one run. WorkManager builds it with params, whose inputData may carry the
 * boolean "wipe" flag set by startSyncrhronization; the constructor context is also kept as the
 * public property c.
 */
class SynchronizationWorker(
    val c: Context,
    private val params: WorkerParameters
) : CoroutineWorker(c, params) {

    /**
     * One mutable state object reused for the whole run. Every post sends this same instance, so
     * observers can see later changes to it. LiveData delivers only the latest of several
     * postValue calls made before the main thread handles them.
     */
    private val syncState = UiState(
        UiState.STATE_IDLE,
        "",
        false
    )
    /**
     * Assigned in init and then reused by notify and notifyError. Settings persist across calls:
     * notify only changes progress and text, so once notifyError has turned off ongoing and set
     * the done icon, a later notify keeps those settings.
     */
    private lateinit var notifBuilder: NotificationCompat.Builder
    /**
     * Nullable because the service lookup is cast with as NotificationManager?; every use goes
     * through ?. and is skipped when it is null.
     */
    private var notificationManager: NotificationManager? = null


    /**
     * Sends s to log with this worker as the source, so messages from this class are grouped
     * together.
     */
    internal fun debug(s: String) {
        log(this, s)
    }


    /**
     * Shows m with an indeterminate progress bar (max 0, progress 0, indeterminate true) under the
     * shared NOTIFICATION_ID, replacing whatever that id showed before.
     */
    internal fun notify(m: String) {
        notifBuilder.setProgress(0,0,true).setContentText(m)
        notificationManager?.notify(
            NOTIFICATION_ID,
            notifBuilder.build())
    }

    /**
     * Turns the notification into a final message that the user can dismiss: not ongoing, no
     * progress bar, the done icon and auto-cancel, so tapping it removes it. This method does not
     * change the run's Result; the caller returns that.
     */
    private fun notifyError(m: String) {
        notifBuilder
            .setOngoing(false)
            .setProgress(0,0,false)
            .setContentText(m)
        notifBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done)
        notifBuilder.setAutoCancel(true)
        notificationManager?.notify(NOTIFICATION_ID, notifBuilder.build())
    }

    /**
     * Marks the shared state as loading with the given message, posts it with postValue so it
     * works off the main thread, then shows the same text in the notification. The table methods
     * call this before their requests, so both the UI and the notification name the table being
     * fetched.
     */
    private fun updateLoadingState(message: String) {
        syncState.message = message
        syncState.state = UiState.STATE_LOADING
        syncStateLiveData.postValue(syncState)
        notify(syncState.message)
    }


    /**
     * Shared builder for the sqlite endpoint, with high priority, the class name as tag, an OkHttp
     * client from Tls12SocketFactory, and a JSON body built by Util.createJsonPostBody from auth
     * and ajaxRequestType. The body is fixed here, so methods that need extra fields such as
     * tanggal or page build their own request instead. Callers finish it with build() and a
     * synchronous execute call on their own thread.
     */
    private fun createSynTableRequestBuilder(
        auth: LoginResponse,
        ajaxRequestType: String
    ): ANRequest.PostRequestBuilder<*> {
        return AndroidNetworking.post("https://api.store.example/sqliteapi.php")
            .setTag(javaClass.simpleName)
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(Util.createJsonPostBody(auth, ajaxRequestType))
    }

    /**
     * Runs once per worker instance, before doWork. It prepares the channel and a base builder so
     * that later notify calls only change the text and progress.
     */
    init {

        notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Notifikasi Singkronisasi data"
            // Low importance, with sound, lights and vibration all disabled, keeps the frequent
            // progress updates silent.
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(
                "data_synchronization",
                name, importance
            )
            channel.description = "Notifikasi ketika ada proses singkronisasi data di background"
            channel.setSound(null, null)
            channel.enableLights(false)
            channel.enableVibration(false)
            // Creating a channel whose id already exists, as later runs do, only updates its name
            // and description; the settings the user changed are kept.
            notificationManager?.createNotificationChannel(channel)
        }

        val notificationIntent =
            Intent(applicationContext, MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK makes a tap open MainActivity as a fresh task,
        // clearing any activities already in it.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // added there. FLAG_ONE_SHOT lets the intent be sent only once.
        val intent = PendingIntent.getActivity(applicationContext, 0, notificationIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_ONE_SHOT)
        // The notification starts as ongoing, high priority and indeterminate on the
        // data_synchronization channel. Tapping it opens MainActivity through the PendingIntent
        // above.
        notifBuilder = NotificationCompat.Builder(applicationContext, "data_synchronization")
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOngoing(true)
            .setProgress(0,0,true)
            .setContentTitle(applicationContext.getString(R.string.app_name))
            .setContentText("Synchronizing...")
            .setContentIntent(intent)
            .setProgress(0,0,true)
    }

    /**
     * Runs one sync pass. Because allowDowork is cleared on entry, a run that starts while it is
     * false ends at once as success. Only startSyncrhronization sets the flag back to true in the
     * shown code, and allowDoworkAfterDelay is launched once the pass finishes.
     */
    override suspend fun doWork(): Result {
        debug("doWork allow dowork:"+ allowDowork)
        // Returning success rather than retry keeps WorkManager from applying backoff to the
        // skipped run; the periodic schedule decides when the next run starts.
        if (!allowDowork) return Result.success()
        allowDowork = false

        //kirim notif master if user tidak buka app via 7 hari
        val lastUsed = Util.getLastUsed()
        // Worked example: if Util.getLastUsed() is eight days before now, dateDiff is 691,200,000
        // ms, which is at least sevenDay (604,800,000 ms), so the reminder is saved; at six days
        // it is not. The check is made on every run, so each run after the threshold saves another
        // reminder.
        val dateDiff = System.currentTimeMillis() - lastUsed
        val sevenDay = TimeUnit.DAYS.toMillis(7)
        if (dateDiff >= sevenDay) {
            val notif = NotifikasiEntity()
            // Falls back to an empty client id when there is no saved login, so the reminder is
            // still saved.
            notif.idKlien = Util.getAuth()?.idklien ?: ""
            // The current time in milliseconds is used as the entity id.
            notif.id = System.currentTimeMillis()
            notif.title = "KasirApp Merindukanmu"
            notif.message = "<html>Hoola! Kamu kemana aja? <br/>Sudah 7 hari kamu tidak membuka aplikasi <b>KasirApp</b>. Jangan sungkan bertanya bila ada kesulitan atau perlu bantuan KasirApp.<br/>Temukan panduan lengkap penggunaan KasirApp di <a href=\"https://help.store.example\">Help Center</a>.<br/>Masih tidak menemukan jawaban untuk pertanyaan Anda? Silakan hubungi kami <a href=\"https://help.store.example/ticket-support\">disini</a></html>"
            notif.type = NotifikasiEntity.TYPE_PESAN
            SaveNotifWorker.saveNotif(notif, true)
        }

        // Sets the loading state before any network work, so observers and the notification show
        // progress for the whole pass.
        updateLoadingState("Synchronizing data...")

        val result = syncData()

        // Posted whatever the result, so observers leave the loading state even after a failure.
        // The message keeps whatever the last step wrote into syncState.
        syncState.state = UiState.STATE_LOAD_DONE
        syncStateLiveData.postValue(syncState)

        log(this, "dowork done:$result")

        // Launched on GlobalScope and not awaited, so doWork returns its result without waiting
        // for allowDoworkAfterDelay.
        GlobalScope.launch {
            allowDoworkAfterDelay()
        }

        return result
    }

    /**
     * The order matters: pending transactions go out first, then stored done recaps, and only then
     * is master data downloaded or wiped. A failure in either upload returns before
     * insertDataTable is reached, so wipeData, which also deletes carts and recaps, runs only
     * after both uploads have reported success.
     */
    private suspend fun syncData(): Result {

        val auth = Util.getAuth(applicationContext)
        // Without a login no request can be built. The progress notification is removed and the
        // run fails; doWork still posts the done state afterwards.
        if (auth == null){ //no authenticated
            debug("No authenticated. Exiting...")
            notificationManager?.cancel(NOTIFICATION_ID)
            return Result.failure()
        }

        
        // RekapUtil supplies the pending recaps as a JSONArray. An empty array makes
        // sendAllTransaksi succeed without sending a request.
        val sendTrxState = sendAllTransaksi(RekapUtil.getPendingRekapJsonArray())
        if (!sendTrxState.success) {
            notifyError(sendTrxState.message)
            return Result.failure()
        }

        //cek done json rekap
        val doneJsonArray = AppDatabase.getInstance().doneRekapJsonDao().getDoneJsonRekapList()
        // Recaps saved as raw JSON in doneRekapJsonDao are resent as one batch. On failure the
        // message from the response or error is shown and the run fails.
        if (doneJsonArray.isNotEmpty()) {
            val kirimDoneJsonRekap = kirimDoneJsonRekap(doneJsonArray)
            if (!kirimDoneJsonRekap.success) {
                notifyError(kirimDoneJsonRekap.message)
                return Result.failure()
            }
        }

        // deletOldDataIfAny returns at once and the deletion runs on GlobalScope, so it can
        // overlap with the downloads in insertDataTable.
        deletOldDataIfAny()
        val result = insertDataTable(auth)
        // The flag is written only when insertDataTable returned success. commit writes
        // synchronously, so the flag is already on disk before the next step runs.
        if (result == Result.success()) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
                .putBoolean(PREF_SYNCHED_ATLEAST_ONCE, true).commit()
            getTanggalTutupBukuTerakhir()
        }

        return result
    }

    private suspend fun getTanggalTutupBukuTerakhir() {

        withContext(Dispatchers.IO) {

            getTanggalTutupBukuTerakhir()

        }

    }

    /**
     * Starts deleteOldData on GlobalScope without keeping the Job, so nothing that happens there
     * changes this worker's Result.
     */
    private fun deletOldDataIfAny() {
        log(this, "deletOldDataIfAny")
        GlobalScope.launch {
            deleteOldData()
        }
    }

    /**
     * Uploads all pending recaps in one POST_REKAP request and applies the server's number mapping
     * to the local rekap rows. The returned state is successful whenever the request itself
     * succeeded, even if the server rejected some recaps; those are reported through saved
     * notifications, not through this state. The request runs synchronously on the calling thread.
     */
    private fun sendAllTransaksi(transaksiArray: JSONArray): UiState {
        // Starts as a failure with a generic message. The same object is returned on every path,
        // with success and message set along the way.
        val stateError = UiState(UiState.STATE_LOAD_DONE, "Kesalahan mengirim transaksi")
        // With nothing to send, the method reports success at once and does not contact the
        // server.
        if (transaksiArray.length() == 0) {
            stateError.success = true
            return stateError
        }

        // The body carries the current time as waktu, "kasir" as rekap_mode and the pending array
        // as rekap.
        val jsonPostBody = Util.createJsonPostBody("POST_REKAP")
        jsonPostBody.put("waktu", Util.getCurrentDateString())
        jsonPostBody.put("rekap_mode", "kasir")
        jsonPostBody.put("rekap", transaksiArray)
        val response = AndroidNetworking.post("https://api.store.example/api_app_rekap.php")
            .addJSONObjectBody(jsonPostBody)
            .setPriority(Priority.HIGH)
            .setTag(javaClass.simpleName)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .executeForObject(PostRekapResponse::class.java)
        // executeForObject blocks until the response has been parsed into a PostRekapResponse or
        // an error has been set.
        if (response.isSuccess) {
            stateError.success = true
            val responData = response.result as PostRekapResponse
            // listnorekap pairs each local recap number (norekaplama) with the server's number
            // (norekapbaru) and a url. When the list is null, no local rows are updated and no
            // broadcast is sent.
            val listnorekap = responData.listnorekap
            if (listnorekap != null) {
                val rekapDao = AppDatabase.getInstance().rekapDao()
                val addedNoPenjualanNew = ArrayList<String>()
                for (norekap in listnorekap) {
                    // Entries whose old number matches no local rekap are skipped.
                    val dbRekap = rekapDao.getRekapByInvoice(norekap.norekaplama)
                    if (dbRekap != null) {
                        dbRekap.invoiceServer = norekap.norekapbaru
                        dbRekap.url = norekap.url
                        // Status becomes 3 when the server returned a number and 0 when it
                        // returned an empty one. For example, norekapbaru "" sets status 0 and
                        // triggers the failure notification below.
                        dbRekap.status = if (dbRekap.invoiceServer.isNotEmpty()) 3 else 0
                        rekapDao.update(dbRekap)
                        // Builds a multi-line message: the recap number, the customer name when
                        // there is one, then one line per cart item with the quantity formatted by
                        // toRupiahString, the product name and both variants, and finally a hint
                        // to reload the database.
                        if (dbRekap.invoiceServer.isEmpty()) {
                            //pengiriman rekap gagal diproses
                            var notifMsg = "Transaksi penjualan ${norekap.norekaplama} tidak berhasil diproses. Harap diinput ulang."
                            if (!dbRekap.namaPelanggan.isNullOrEmpty()) {
                                notifMsg = notifMsg.plus("\nPelanggan: "+dbRekap.namaPelanggan)
                            }
                            notifMsg = notifMsg.plus("\nProduk:")
                            val cartList = AppDatabase.getInstance().cartDao().getCartListByIdRekap(dbRekap.id.toString())
                            // filterNotNull drops null cart entries so that each line can read
                            // cart fields directly.
                            for (cart in cartList.filterNotNull()) {
                                notifMsg = notifMsg.plus("\n${toRupiahString(cart.jumlah)}x ${cart.namaproduk} ${cart.varian1} ${cart.varian2}")
                            }
                            notifMsg = notifMsg.plus("\nMuat ulang database untuk memperbaiki stok pada perangkat")

                            val notif = NotifikasiEntity()
                            notif.idKlien = Util.getAuth()?.idklien ?: ""
                            notif.id = System.currentTimeMillis()
                            notif.title = "Transaksi Penjualan Gagal Diproses"
                            notif.message = notifMsg
                            notif.type = 2
                            // Saved as a notification entity through SaveNotifWorker, so the
                            // failure stays visible after this worker ends.
                            SaveNotifWorker.saveNotif(notif, true)
                        } else {
                            //success
                            addedNoPenjualanNew.add(norekap.norekapbaru)
                        }
                    }

                }
                // Sent only when listnorekap is non-null. It may carry an empty list when every
                // entry failed or matched no local rekap. Receivers get the new server numbers
                // under the extra no_penjualan_list.
                LocalBroadcastManager.getInstance(applicationContext)
                    .sendBroadcast(Intent(ACTION_REKAP_SENT).putStringArrayListExtra("no_penjualan_list", addedNoPenjualanNew))
            }
            // The server's message replaces the generic text on a successful request.
            stateError.message = responData.message
        } else {
            // On a failed request the error detail becomes the message shown by notifyError in
            // syncData.
            stateError.message = response.error.errorDetail.toString()
        }
        return stateError
    }


    /**
     * Resends recaps stored as raw JSON through the same POST_REKAP request as sendAllTransaksi.
     * It then writes the server's numbers into both the stored JSON entity and the matching rekap
     * row. The request is synchronous.
     */
    private fun kirimDoneJsonRekap(
        doneJsonArray: List<DoneRekapJsonEntity>) : UiState {
        // Starts unsuccessful with a generic message; success and message are overwritten below.
        val state = UiState(
            2,
            "Terjadi kesalahan saat mengirim rekap"
        )
        if (doneJsonArray.isEmpty()) {
            state.success = true
            return state
        }
        val rekapPendingListArray = JSONArray()
        for (r in doneJsonArray) {
            // JSONObject throws JSONException when a stored string is not valid JSON, and the
            // exception leaves this method.
            rekapPendingListArray.put(JSONObject(r.jsonRekap))
        }
        val jsonPostBody = Util.createJsonPostBody("POST_REKAP")
        jsonPostBody.put("waktu", Util.getCurrentDateString())
        jsonPostBody.put("rekap_mode", "kasir")
        jsonPostBody.put("rekap", rekapPendingListArray)
        val response = AndroidNetworking.post("https://api.store.example/api_app_rekap.php")
            .addJSONObjectBody(jsonPostBody)
            .setPriority(Priority.HIGH)
            .setTag(javaClass.simpleName)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .executeForObject(PostRekapResponse::class.java)
        if (response.isSuccess) {
            state.success = true
            val res = response.result as PostRekapResponse
            state.message = res.message
            val listnorekap = res.listnorekap
            if (listnorekap != null) {
                for (norekap in listnorekap) {
                    //save norekapbaru and url
                    val doneRekapDao = AppDatabase.getInstance().doneRekapJsonDao()
                    // Found by local number. The stored entity gets the server number, the url and
                    // status 3.
                    val breakdownEntity = doneRekapDao.getDoneJsonRekapEntityByInvoiceLocal(norekap.norekaplama)
                    if (breakdownEntity != null) {
                        breakdownEntity.invoiceServer = norekap.norekapbaru
                        breakdownEntity.invoiceUrl = norekap.url
                        breakdownEntity.status = 3
                        doneRekapDao.update(breakdownEntity)
                    }
                    //save norekapbaru and url
                    val rekapDao = AppDatabase.getInstance().rekapDao()
                    // The rekap row gets the number and the url, but its status is not touched
                    // here, unlike in sendAllTransaksi.
                    val rekapEntity = rekapDao.getRekapByInvoice(norekap.norekaplama)
                    if (rekapEntity != null) {
                        rekapEntity.invoiceServer = norekap.norekapbaru
                        rekapEntity.url = norekap.url
                        rekapDao.update(rekapEntity)
                    }
                }
            }
        } else {
            // On a failed request the error detail is passed back for syncData to show.
            state.message = response.error.errorDetail
        }

        return state
    }

    /**
     * Runs the download phase on Dispatchers.Default. The steps are an optional wipe, a
     * GET_LISTTABLEUPDATED request for the server's per-table update dates, checks on that
     * response, insertDataTableSuccess with the locally saved dates, and finally a kas/bank
     * dropdown sync. The result is failure for transport, empty-body or token errors, success when
     * errcode is false or the table list is empty, retry when the table sync fails, and success
     * otherwise.
     */
    private suspend fun insertDataTable(auth: LoginResponse): Result {

        return withContext(Dispatchers.Default) {

            //detect wiping
            val wipeMode = params.inputData.getBoolean("wipe", false)
            debug("insertDataTable wipeMode=$wipeMode")
            if (wipeMode) {
                updateLoadingState("Wipping outdated data...")

                wipeData(applicationContext)

            } else {
                // Without a wipe, an empty kecamatan table is taken to mean that master data is
                // missing, and the synched-at-least-once flag is cleared. syncData sets the flag
                // again after a successful pass.
                if (AppDatabase.getInstance().masterDao().getAllMasterKecamatan().isEmpty()) {
                    PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
                        .putBoolean(PREF_SYNCHED_ATLEAST_ONCE, false).commit()
                }
            }

            // Shown while the list of updated tables is requested, before any table method changes
            // the message.
            updateLoadingState("Initializing...")


            //get tablesUpdate from server
            val response =
                createSynTableRequestBuilder(auth, "GET_LISTTABLEUPDATED").build()
                    .executeForObject(GetUpdatedTableResponse::class.java)

            // A transport failure ends the run as failure, with the state set to done and the
            // error detail shown.
            if (!response.isSuccess) {
                syncState.state = UiState.STATE_LOAD_DONE
                syncState.message = "Error: ${response.error.errorDetail}"
                syncStateLiveData.postValue(syncState)
                notifyError(syncState.message)

                return@withContext Result.failure()
            }

            // A request that succeeded but produced no parsed body is reported as a network
            // problem, with obj 401 set for observers.
            if (response.result == null) {
                debug("Response null")
                syncState.message = "Masalah jaringan"
                syncState.state = UiState.STATE_LOAD_DONE
                syncState.obj = 401
                syncStateLiveData.postValue(syncState)
                notifyError(syncState.message)

                return@withContext Result.failure()
            }

            val modUpdateDate = response.result as GetUpdatedTableResponse

            // When the token is rejected, the server's tokendescription becomes the message and
            // obj carries CODE_INVALID_TOKEN (111), which observers can check.
            if (!modUpdateDate.isTokenValid) {
                debug("Token tidak valid")
                syncState.message = modUpdateDate.tokendescription
                syncState.state = UiState.STATE_LOAD_DONE
                syncState.obj = CODE_INVALID_TOKEN
                syncStateLiveData.postValue(syncState)
                notifyError(syncState.message)

                return@withContext Result.failure()
            }

            // Kotlin's infix or on Booleans evaluates both sides, so isidata is read even when
            // errcode is false. Both cases end as success, so WorkManager does not retry them.
            if (!modUpdateDate.errcode or modUpdateDate.isidata.isEmpty()) {
                syncState.state = UiState.STATE_LOAD_DONE
                syncState.message = "invalid login session"
                syncStateLiveData.postValue(syncState)
                notifyError(syncState.message)

                return@withContext Result.success()
            }

            //sync tables
            val savedTableUpdateList = AppDatabase.getInstance().tableUpdateDateDao()
                .getAllTableUpdateDate()
            // The saved per-table dates are logged before being passed, together with the server
            // list, to insertDataTableSuccess.
            log(this,
                "syncTable savedTableUpdateDate $savedTableUpdateList"
            )
            // runBlocking makes this thread wait until insertDataTableSuccess finishes. It
            // receives the server response, the saved dates, this worker and auth, and its Boolean
            // decides between retry and success below.
            val success = runBlocking {
                insertDataTableSuccess(
                    modUpdateDate,
                    savedTableUpdateList,
                    this@SynchronizationWorker,
                    auth
                )
            }
            // On failure the error notification and the done state are posted here, but the run
            // still continues to the kas/bank sync below.
            if (!success) {
                log(this, "sync table tidak sukses: ${syncState.message}")
                notifyError("Error:${syncState.message}")
                syncState.state = UiState.STATE_LOAD_DONE
                syncStateLiveData.postValue(syncState)
            }


            // Reached on every path that got as far as the table sync, whether it succeeded or
            // not.
            val transferBalanceRepository = TransferBalanceRepository(applicationContext)
            transferBalanceRepository.syncDropDownKasBank()

            // Removes the notification under NOTIFICATION_ID once the download phase ends.
            notificationManager?.cancel(NOTIFICATION_ID)
            syncState.state = UiState.STATE_LOAD_DONE
            syncStateLiveData.postValue(syncState)
            log(this, "worker done. success:$success")






            // retry makes WorkManager rerun the work with backoff. After a success, the daily
            // period decides the next run.
            return@withContext if (!success) {
                Result.retry()
            } else Result.success()
        }

    }

    /**
     * Switches to Dispatchers.Default and delegates to a two-argument getOutletDetail that
     * receives this worker; the Boolean returned is that call's result.
     */
    internal suspend fun getOutletDetail(idOutlet: String) : Boolean {
        return withContext(Dispatchers.Default) {

            getOutletDetail(idOutlet, this@SynchronizationWorker)

        }
    }

    /**
     * Gson response type that maps the JSON key dataoutletdetail onto an OutletDetailEntity, which
     * stays null when the key is absent, alongside the fields from BaseApiResponse2.
     */
    class GetOutletDetailRespose : BaseApiResponse2() {
        @SerializedName("dataoutletdetail")
        var dataoutletdetail: OutletDetailEntity? = null
    }

    /**
     * Moves onto Dispatchers.IO, where blocking network and database calls fit, and delegates to a
     * four-argument syncTable with the coroutine scope, this worker, the table date and auth.
     */
    internal suspend fun syncTable(tableUpdateDate: TableUpdateDate, auth: LoginResponse) : Boolean {
        return withContext(Dispatchers.IO) {

            syncTable(this, this@SynchronizationWorker, tableUpdateDate, auth)

        }
    }

    /**
     * Requests the whole package component table. tanggal is always sent empty and the server date
     * goes in tanggal_s. On a successful payload every stored row is deleted before the new list
     * is inserted, so the table matches the response. No update date is recorded, and true only
     * means that the request itself succeeded.
     */
    internal fun syncTableMasterProdukPenyusun(tableUpdateDate: TableUpdateDate, auth: LoginResponse): Boolean {

        updateLoadingState("Loading produk penyusun...")

        val builder = AndroidNetworking.post("https://api.store.example/sqliteapi.php")
            .setTag(javaClass.simpleName)

        val jsonPostBody = Util.createJsonPostBody(auth,"GET_MASTERPAKET_PRODUKPENYUSUN")
        AppDatabase.getInstance().tableUpdateDateDao()
            .getTableUpdateDateByTableName("masterprodukpenyusun")

        jsonPostBody.put("tanggal", "")
        jsonPostBody.put("tanggal_s", tableUpdateDate.tanggal)
        val response = builder
            .addJSONObjectBody(jsonPostBody)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .executeForString()

        return if (response.isSuccess) {

            // The anonymous TypeToken keeps the generic type
            // BaseApiResponse3<MasterProdukPenyusun> for Gson, which a plain class literal would
            // lose to erasure.
            val listPenyusunProduk =
                Gson().fromJson(
                    response.result.toString(),
                    object : TypeToken<BaseApiResponse3<MasterProdukPenyusun>>() {}.type
                ) as BaseApiResponse3<MasterProdukPenyusun>
            if (listPenyusunProduk.success) {
                val masterDao = AppDatabase.getInstance().masterDao()
                masterDao.deleteAllMasterPaketProdukPenyusun()
                masterDao.insertMasterPaketProdukPenyusun(listPenyusunProduk.isidata)
            }

            true
        } else {
            false
        }
    }

    /**
     * Sends the saved mastermdr date as tanggal, or an empty string when none is stored, with the
     * server date as tanggal_s. On a successful payload the rows are inserted and serverDate is
     * saved, so the next run sends this date as tanggal.
     */
    internal fun syncTableMdr(
        serverDate: TableUpdateDate
        , auth: LoginResponse): Boolean {

        val builder = AndroidNetworking.post("https://api.store.example/sqliteapi.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())



        // Built with the single-argument createJsonPostBody, without auth, unlike the sqlite
        // requests that pass auth in.
        val jsonPostBody = Util.createJsonPostBody("GET_MASTERMDR")
        val savedDate = AppDatabase.getInstance().tableUpdateDateDao()
            .getTableUpdateDateByTableName("mastermdr")
        jsonPostBody.put("namatabel", "mastermdr")
        jsonPostBody.put("tanggal", savedDate?.tanggal ?: "")
        jsonPostBody.put("tanggal_s", serverDate.tanggal)
        val respStr = builder
            .addJSONObjectBody(jsonPostBody)
            .build()
            .executeForString()

        // A transport failure prints the error and returns false. Every later path returns true,
        // even when the payload's success flag is false.
        if(!respStr.isSuccess) {
            respStr.error.printStackTrace()
            return false
        }


        if (respStr.isSuccess) {
            val base = Gson().fromJson(
                respStr.result.toString(),
                object : TypeToken<BaseApiResponse3<MasterMdr>>() {}.type
            ) as BaseApiResponse3<MasterMdr>
            if (base.success) {
                AppDatabase.getInstance().masterDao().insertMasterMdr(base.isidata)
                AppDatabase.getInstance().tableUpdateDateDao().insert(serverDate)
            }
        } else {
            debug("get ${serverDate.namatabel}: ${respStr.error.message}")
        }


        return true
    }

    /**
     * Fetches the whole masterkategoripengguna table from the global endpoint with GET_MASTERTABEL
     * and parses it straight into GetMasterKategoriPenggunaResponse. Rows and the date are saved
     * only when success is true, yet the method returns true for any request that succeeded.
     */
    internal fun syncTableMasterKategoriPengguna(
        tableUpdateDate: TableUpdateDate
        , auth: LoginResponse): Boolean {

        val builder = AndroidNetworking.post("https://api.store.example/api_app_global.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())



        val jsonPostBody = Util.createJsonPostBody("GET_MASTERTABEL")
        jsonPostBody.put("namatabel", "masterkategoripengguna")
        val response = builder
            .addJSONObjectBody(jsonPostBody)
            .build()
            .executeForObject(GetMasterKategoriPenggunaResponse::class.java)

        if(!response.isSuccess) {
            response.error.printStackTrace()
            return false
        }

        val base = response.result as GetMasterKategoriPenggunaResponse

        if (base.success) {

            AppDatabase.getInstance().masterDao().insertMasterKategoriPengguna(base.isidata)
            AppDatabase.getInstance().tableUpdateDateDao().insert(tableUpdateDate)
        }
        return true
    }

    /**
     * Same flow as syncTableMasterKategoriPengguna for the masterpengguna table. False means only
     * that the request failed; the error is printed.
     */
    internal fun syncTableMasterPengguna(
        tableUpdateDate: TableUpdateDate
        , auth: LoginResponse): Boolean {

        val builder = AndroidNetworking.post("https://api.store.example/api_app_global.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())



        val jsonPostBody = Util.createJsonPostBody("GET_MASTERTABEL")
        jsonPostBody.put("namatabel", "masterpengguna")
        val response = builder
            .addJSONObjectBody(jsonPostBody)
            .build()
            .executeForObject(GetMasterPenggunaResponse::class.java)

        if(!response.isSuccess) {
            response.error.printStackTrace()
            return false
        }

        val base = response.result as GetMasterPenggunaResponse

        if (base.success) {

            AppDatabase.getInstance().masterDao().insertMasterPengguna(base.isidata)
            AppDatabase.getInstance().tableUpdateDateDao().insert(tableUpdateDate)
        }
        return true
    }

    /**
     * Uses the shared builder, so no dates are sent and the whole list comes back. Rows are
     * inserted and the date saved only on a successful payload. False, with the error logged,
     * means the request failed.
     */
    internal fun syncTableMasterSatuanproduk(serverDate: TableUpdateDate, auth: LoginResponse): Boolean {

        updateLoadingState("Loading satuan produk...")

        val respStr = createSynTableRequestBuilder(
            auth
            , "GET_MASTERSATUANPRODUK").build().executeForString()

        if (respStr.isSuccess) {

            val base = Gson().fromJson(
                respStr.result.toString(),
                object : TypeToken<BaseApiResponse3<MasterSatuanProduk>>() {}.type
            ) as BaseApiResponse3<MasterSatuanProduk>

            if (base.success) {
                AppDatabase.getInstance().masterDao().insertMasterSatuanProduk(base.isidata)
                AppDatabase.getInstance().tableUpdateDateDao().insert(serverDate)
            }

            return true
        } else {
            debug("get ${serverDate.namatabel}: ${respStr.error.message}")
            return false
        }

    }

    /**
     * Takes no server date and records none, so the same full request is made each time it is
     * called. Rows are not cleared first, so existing rows are handled by whatever conflict rule
     * insertMasterOutletTipePembayaran has.
     */
    internal fun syncTableMasterOutletTipePembayaran(auth: LoginResponse): Boolean {

        updateLoadingState("Loading master outlet tipe pembayaran...")

        val respStr = createSynTableRequestBuilder(
            auth
            , "GET_MASTERTIPEPEMBAYARAN"
        ).build().executeForString()

        return if (respStr.isSuccess) {

            val base = Gson().fromJson(
                respStr.result.toString(),
                object : TypeToken<BaseApiResponse3<MasterOutletTipePembayaran>>() {}.type
            ) as BaseApiResponse3<MasterOutletTipePembayaran>

            if (base.success) {
                AppDatabase.getInstance().masterDao().insertMasterOutletTipePembayaran(base.isidata)
            }

            true
        } else {
            debug("get masterTipePembayaran: ${respStr.error.message}")
            false
        }


    }

    /**
     * Same flow as syncTableMasterOutletTipePembayaran with GET_MASTERTIPEPEMBAYARAN_APSPAY. It
     * writes into the same table through insertMasterOutletTipePembayaran.
     */
    private fun syncTableMasterOutletTipePembayaranApsPay(auth: LoginResponse): Boolean {

        updateLoadingState("Loading master outlet tipe pembayaran kasirapp pay...")

        val respStr = createSynTableRequestBuilder(
            auth
            , "GET_MASTERTIPEPEMBAYARAN_APSPAY"
        ).build().executeForString()

        return if (respStr.isSuccess) {

            val base = Gson().fromJson(
                respStr.result.toString(),
                object : TypeToken<BaseApiResponse3<MasterOutletTipePembayaran>>() {}.type
            ) as BaseApiResponse3<MasterOutletTipePembayaran>

            if (base.success) {
                AppDatabase.getInstance().masterDao().insertMasterOutletTipePembayaran(base.isidata)
            }

            true
        } else {
            debug("get masterTipePembayaran: ${respStr.error.message}")
            false
        }


    }

    /**
     * Returns false only when the request fails. A payload with success false returns true without
     * inserting rows or saving the date.
     */
    internal fun syncTableMasterSatuanHarga(
        serverDate: TableUpdateDate
        , auth: LoginResponse): Boolean {

        updateLoadingState("Loading satuan hargajual...")

        val respStr = createSynTableRequestBuilder(
            auth
            , "GET_MASTERSATUANHARGA"
        ).build().executeForString()

        if (respStr.isSuccess) {

            val base = Gson().fromJson(
                respStr.result.toString()
                , object : TypeToken<BaseApiResponse3<MasterSatuanHarga>>() {}.type
            ) as BaseApiResponse3<MasterSatuanHarga>

            if (base.success) {
                AppDatabase.getInstance().masterDao().insertMasterSatuanHarga(base.isidata)
                AppDatabase.getInstance().tableUpdateDateDao().insert(serverDate)
            }

            return true
        }

        return false
    }

    /**
     * Sends the body with auth only and no dates, and records no date. Rows are inserted on a
     * successful payload, and true means the request succeeded.
     */
    fun syncTableMasterPromoProdukOutlet(serverDate: TableUpdateDate, auth: LoginResponse): Boolean {

        updateLoadingState("Loading promo outlet...")

        val respStr = AndroidNetworking.post("https://api.store.example/sqliteapi.php")
            .setTag(javaClass.simpleName)
            .addJSONObjectBody(Util.createJsonPostBody(auth,"GET_PROMOPRODUK_OUTLET"))
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .executeForString()

        return if (respStr.isSuccess) {

            val base = Gson().fromJson(
                respStr.result.toString(),
                object : TypeToken<BaseApiResponse3<MasterPromoProdukOutlet>>() {}.type
            ) as BaseApiResponse3<MasterPromoProdukOutlet>

            if (base.success) {
                AppDatabase.getInstance().masterDao().insertMasterPromoProdukOutlet(base.isidata)
            }

            true
        } else {
            false
        }
    }

    /**
     * Same pattern as syncTableMasterPromoProdukOutlet for promo product customer categories: no
     * dates are sent or saved, and rows are inserted without clearing the table first.
     */
    fun syncTableMasterPromoProdukKategoriPelanggan(serverDate: TableUpdateDate, auth: LoginResponse): Boolean {

        updateLoadingState("Loading promo kategori pelanggan...")

        val respStr = AndroidNetworking.post("https://api.store.example/sqliteapi.php")
            .setTag(javaClass.simpleName)
            .addJSONObjectBody(Util.createJsonPostBody(auth,"GET_PROMOPRODUK_KATEGORIPELANGGAN"))
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .executeForString()

        return if (respStr.isSuccess) {

            val base = Gson().fromJson(
                respStr.result.toString(),
                object : TypeToken<BaseApiResponse3<PromoProdukKategoriPelanggan>>() {}.type
            ) as BaseApiResponse3<PromoProdukKategoriPelanggan>

            if (base.success) {
                AppDatabase.getInstance().masterDao().insertMasterPromoProdukKategoriPelanggan(base.isidata)
            }

            true
        } else {
            false
        }

    }

    /**
     * Same pattern for promo product conditions, with the GET_PROMOPRODUK_SYARATPROMO request
     * type.
     */
    internal fun syncTableMasterPromoProdukSyaratPromo(serverDate: TableUpdateDate, auth: LoginResponse): Boolean {

        updateLoadingState("Loading promo produk syarat promo...")

        val respStr = AndroidNetworking.post("https://api.store.example/sqliteapi.php")
            .setTag(javaClass.simpleName)
            .addJSONObjectBody(Util.createJsonPostBody(auth,"GET_PROMOPRODUK_SYARATPROMO"))
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .executeForString()

        return if (respStr.isSuccess) {

            val base = Gson().fromJson(
                respStr.result.toString(),
                object : TypeToken<BaseApiResponse3<PromoProdukSyartaPromo>>() {}.type
            ) as BaseApiResponse3<PromoProdukSyartaPromo>

            if (base.success) {
                AppDatabase.getInstance().masterDao().insertMasterPromoProdukSyaratPromo(base.isidata)
            }

            true
        } else {
            false
        }


    }

    /**
     * Same pattern for the products inside product promos. It shares its progress text with
     * syncTableMasterPromoProdukSyaratPromo.
     */
    internal fun syncTableMasterPromoProdukDataProduk(
        serverDate: TableUpdateDate,
        auth: LoginResponse
    ): Boolean {

        updateLoadingState("Loading promo produk syarat promo...")

        val respStr = AndroidNetworking.post("https://api.store.example/sqliteapi.php")
            .setTag(javaClass.simpleName)
            .addJSONObjectBody(Util.createJsonPostBody(auth, "GET_PROMOPRODUK_DATAPRODUK"))
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .executeForString()

        return if (respStr.isSuccess) {

            val base = Gson().fromJson(
                respStr.result.toString(),
                object : TypeToken<BaseApiResponse3<PromoProdukDataProduk>>() {}.type
            ) as BaseApiResponse3<PromoProdukDataProduk>

            if (base.success) {
                AppDatabase.getInstance().masterDao()
                    .insertMasterPromoProdukDataProduk(base.isidata)
            }

            true
        } else {
            false
        }


    }

    /**
     * Unlike most table methods, true needs both a successful request and a successful payload. A
     * non-empty list is inserted; an empty or null list deletes every stored promo product, so an
     * empty answer from the server clears local promos. serverDate is not recorded here.
     */
    internal fun syncTableMasterPromoProduk(serverDate: TableUpdateDate, auth: LoginResponse): Boolean {

        updateLoadingState("Loading promo produk...")

        val builder = AndroidNetworking.post("https://api.store.example/sqliteapi.php")
            .setTag(javaClass.simpleName)

        val jsonPostBody = Util.createJsonPostBody(auth,"GET_PROMOPRODUK")
        val tablePromoProduk = AppDatabase.getInstance().tableUpdateDateDao()
            .getTableUpdateDateByTableName("promoproduk")
        jsonPostBody.put("namatabel", "promoproduk")
        jsonPostBody.put("tanggal", tablePromoProduk?.tanggal ?: "")
        jsonPostBody.put("tanggal_s", serverDate.tanggal)
        val response = builder
            .addJSONObjectBody(jsonPostBody)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .executeForString()

        if (response.isSuccess) {

            val base = Gson().fromJson(response.result.toString(), object : TypeToken<BaseApiResponse3<MasterPromoProduk>>() {}.type) as BaseApiResponse3<MasterPromoProduk>

            if (base.success) {
                val masterDao = AppDatabase.getInstance().masterDao()
                if (base.isidata != null && base.isidata.isNotEmpty()) {
                    masterDao.insertMasterPromoProduk(base.isidata)
                } else if (base.isidata == null || base.isidata.isEmpty()) {
                    masterDao.deleteAllMasterPromoProduk()
                }

                return true
            }
        }

        return false
    }

    /**
     * Same pattern as the promo product link tables, for promo invoice outlets: no dates are sent
     * or saved, and true means the request succeeded.
     */
    internal fun syncTableMasterPromoInvoiceOutlet(serverDate: TableUpdateDate, auth: LoginResponse): Boolean {

        updateLoadingState("Loading promo invoice outlet...")

        val respStr = AndroidNetworking.post("https://api.store.example/sqliteapi.php")
            .setTag(javaClass.simpleName)
            .addJSONObjectBody(Util.createJsonPostBody(auth,"GET_PROMOINVOICE_OUTLET"))
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .executeForString()

        return if (respStr.isSuccess) {

            val base = Gson().fromJson(
                respStr.result.toString(),
                object : TypeToken<BaseApiResponse3<MasterPromoInvoiceOutlet>>() {}.type
            ) as BaseApiResponse3<MasterPromoInvoiceOutlet>

            if (base.success) {
                AppDatabase.getInstance().masterDao().insertMasterPromoInvoiceOutlet(base.isidata)
            }

            true
        } else {
            false
        }


    }

    /**
     * Same pattern for the customer categories of invoice promos.
     */
    internal fun syncTableMasterPromoInvoiceKategoriPelanggan(serverDate: TableUpdateDate, auth: LoginResponse): Boolean {

        updateLoadingState("Loading promo invoice kategori pelanggan...")

        val respStr = AndroidNetworking.post("https://api.store.example/sqliteapi.php")
            .setTag(javaClass.simpleName)
            .addJSONObjectBody(Util.createJsonPostBody(auth,"GET_PROMOINVOICE_KATEGORIPELANGGAN"))
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .executeForString()

        return if (respStr.isSuccess) {

            val base = Gson().fromJson(
                respStr.result.toString(),
                object : TypeToken<BaseApiResponse3<MasterPromoInvoiceKategoriPelanggan>>() {}.type
            ) as BaseApiResponse3<MasterPromoInvoiceKategoriPelanggan>

            if (base.success) {
                AppDatabase.getInstance().masterDao().insertMasterPromoInvoiceKategoriPelanggan(base.isidata)
            }

            true
        } else {
            false
        }


    }

    /**
     * Same pattern for the conditions of invoice promos.
     */
    internal fun syncTableMasterPromoInvoiceSyaratPromo(serverDate: TableUpdateDate, auth: LoginResponse): Boolean {

        updateLoadingState("Loading promo invoice syarat promo...")

        val respStr = AndroidNetworking.post("https://api.store.example/sqliteapi.php")
            .setTag(javaClass.simpleName)
            .addJSONObjectBody(Util.createJsonPostBody(auth,"GET_PROMOINVOICE_SYARATPROMO"))
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .executeForString()

        return if (respStr.isSuccess) {

            val base = Gson().fromJson(
                respStr.result.toString(),
                object : TypeToken<BaseApiResponse3<MasterPromoInvoiceSyartaPromo>>() {}.type
            ) as BaseApiResponse3<MasterPromoInvoiceSyartaPromo>

            if (base.success) {
                AppDatabase.getInstance().masterDao().insertMasterPromoInvoiceSyaratPromo(base.isidata)
            }

            true
        } else {
            false
        }


    }

    /**
     * A non-empty list is inserted, deletePromoInvoiceNonAktif then runs so it also sees the rows
     * just written, and the server date is saved. An empty or null list deletes all promo invoices
     * without saving the date, so the next run sends the old tanggal again. Returns true whenever
     * the request itself succeeded.
     */
    internal fun syncTableMasterPromoInvoice(serverDate: TableUpdateDate, auth: LoginResponse): Boolean {

        updateLoadingState("Loading promo invoice...")

        val builder = AndroidNetworking.post("https://api.store.example/sqliteapi.php")
            .setTag(javaClass.simpleName)

        val jsonPostBody = Util.createJsonPostBody(auth,"GET_PROMOINVOICE")
        val promoInvoice = AppDatabase.getInstance().tableUpdateDateDao()
            .getTableUpdateDateByTableName("promoinvoice")
        jsonPostBody.put("namatabel", "promoinvoice")
        jsonPostBody.put("tanggal", promoInvoice?.tanggal ?: "")
        jsonPostBody.put("tanggal_s", serverDate.tanggal)
        val response = builder
            .addJSONObjectBody(jsonPostBody)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .executeForString()

        if (response.isSuccess) {

            val base = Gson().fromJson(
                response.result.toString(),
                object : TypeToken<BaseApiResponse3<MasterPromoInvoice>>() {}.type
            ) as BaseApiResponse3<MasterPromoInvoice>

            if (base.success) {
                val masterDao = AppDatabase.getInstance().masterDao()
                if (base.isidata != null && base.isidata.isNotEmpty()) {
                    masterDao.insertMasterPromoInvoice(base.isidata)
                    //delete all promo non aktif
                    masterDao.deletePromoInvoiceNonAktif()
                    AppDatabase.getInstance().tableUpdateDateDao().insert(serverDate)
                } else if (base.isidata == null || base.isidata.isEmpty()) {
                    masterDao.deleteAllMasterPromoInvoice()
                }
            }

            return true
        }

        return false
    }

    /**
     * Downloads product detail page by page. page starts at 0 and totalPage at 1, so the loop runs
     * at least once; each request asks for page+1, and the response's page and totalPage drive the
     * next round. Returns true only when page reached totalPage, and false after a failed request
     * or payload. Pages saved before a failure stay in the database.
     */
    internal fun syncTableMasterProdukDetail(serverDate: TableUpdateDate, auth: LoginResponse): Boolean {

        val appDatabase = AppDatabase.getInstance()

        var totalPage = 1
        var page = 0
        while (page < totalPage) {

            // Worked example: the first round always shows 0%. After a response sets page 1 and
            // totalPage 4, the next round shows 25%.
            val progress = (page * 100) / totalPage
            updateLoadingState("Loading produk detail...$progress%")

            val builder = AndroidNetworking.post("https://api.store.example/sqliteapi.php")
                .setTag(javaClass.simpleName)


            val jsonPostBody = Util.createJsonPostBody(auth,"GET_DATAPRODUK_DETAIL")
            // The saved date is read under masterproduk, the same key syncTableMasterProduk uses.
            // This method saves no date.
            val tableProdukDetail = AppDatabase.getInstance().tableUpdateDateDao()
                .getTableUpdateDateByTableName("masterproduk")
            jsonPostBody.put("namatabel", "masterproduk")
            jsonPostBody.put("tanggal", tableProdukDetail?.tanggal ?: "")
            jsonPostBody.put("tanggal_s", serverDate.tanggal)
            // The server numbers pages from 1, so page+1 asks for the page after the last one
            // received.
            jsonPostBody.put("page", page+1)
            val response = builder
                .addJSONObjectBody(jsonPostBody)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .setPriority(Priority.HIGH)
                .build()
                .executeForString()

            if (!response.isSuccess) {
                break
            }

            val respon = Gson().fromJson<BaseApiResponse3<MasterProdukDetail>>(
                response.result.toString(),
                object : TypeToken<BaseApiResponse3<MasterProdukDetail>>() {}.type
            )
            if (!respon.success) {
                break
            }

            //adjust stok if any
            val allDraftRekap = appDatabase.rekapDao().getAllDraftRekap(auth.idklien)
            // Only draft recaps with at least one cart count. Their quantities are subtracted from
            // the downloaded stock before it is stored.
            val listDraftRekap = allDraftRekap.filter { it.carts.isNotEmpty() }
            if (listDraftRekap.isNotEmpty()) {
                val newList = mutableListOf<MasterProdukDetail>()
                val listReal = respon.isidata

                for (data in listReal) {
                    // Only rows with tipe "0" are adjusted. For each one, every cart line with the
                    // same product variant and outlet and a positive jumlah is subtracted.
                    // Example: server jumlah 10 and two matching carts of 3 and 2 store 5, while a
                    // cart of 0 is skipped. Nothing stops the result from going below zero.
                    if (data.tipe == "0") {
                        //data stok
                        for (rekap in listDraftRekap) {
                            for (cart in rekap.carts) {
                                if (cart.idProdukVarian == data.idproduk_var && cart.idOutlet == data.idoutlet.toLong() && cart.jumlah > 0) {
                                    data.jumlah -= cart.jumlah
                                }
                            }
                        }
                    }
                    newList.add(data)
                }

                appDatabase.masterDao().insertMasterProdukDetail(newList)
            } else {
                appDatabase.masterDao().insertMasterProdukDetail(respon.isidata)
            }

            // The next request follows the server's figures. For example, page 4 of 4 ends the
            // loop with true.
            totalPage = respon.totalPage
            page = respon.page
        }

        return page >= totalPage
    }

    /**
     * Uses the same paging as syncTableMasterProdukDetail, without the stock adjustment or high
     * priority. After inserting each page it rebuilds the supplier links: for every product, its
     * rows in masterProdukPemasokDao are deleted by idproduk and replaced by one
     * MasterProdukPemasok per entry in listpemasok, so an empty list leaves that product with no
     * suppliers.
     */
    internal fun syncTableMasterProduk(serverDate: TableUpdateDate, auth: LoginResponse): Boolean {


        var totalPage = 1
        var page = 0
        while (page < totalPage) {
            val progress = (page * 100) / totalPage
            // Progress works as in syncTableMasterProdukDetail. With totalPage 2, the second round
            // shows 50%.
            updateLoadingState("Loading produk...$progress%")
        val builder = AndroidNetworking.post("https://api.store.example/sqliteapi.php")
            .setTag(javaClass.simpleName)

        val jsonPostBody = Util.createJsonPostBody(auth,"GET_DATAPRODUK")
        val masterProduk = AppDatabase.getInstance().tableUpdateDateDao()
            .getTableUpdateDateByTableName("masterproduk")
        jsonPostBody.put("namatabel", "masterproduk")
        jsonPostBody.put("tanggal", masterProduk?.tanggal ?: "")
        jsonPostBody.put("tanggal_s", serverDate.tanggal)
        jsonPostBody.put("page", page + 1)
        val response = builder
            .addJSONObjectBody(jsonPostBody)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .executeForString()

        if (!response.isSuccess) {
            break
        }

        val respon = Gson().fromJson<BaseApiResponse3<MasterProduk>>(
            response.result.toString(),
            object : TypeToken<BaseApiResponse3<MasterProduk>>() {}.type
        )
        if (!respon.success) {
            break
        }
        AppDatabase.getInstance().masterDao().insertMasterProduk(respon.isidata)
        //<editor-fold desc="Masterprodukpemasok">
        val masterProdukPemasokDao = AppDatabase.getInstance().masterProdukPemasokDao()
        for (masterProduk in respon.isidata) {
            masterProdukPemasokDao.deleteByIdProduk(masterProduk.idproduk)
            val listpemasok = masterProduk.listpemasok
            masterProdukPemasokDao.insertAll(listpemasok.map { MasterProdukPemasok(masterProduk.idproduk, it.idpemasok) })
        }
        //</editor-fold>

        totalPage = respon.totalPage
        page = respon.page
        }

        return page >= totalPage
    }

    /**
     * Incremental request using the saved masterpemasok date. Rows and the date are saved on a
     * successful payload, and false means only that the request failed.
     */
    internal fun syncTableMasterPemasok(serverDate: TableUpdateDate, auth: LoginResponse): Boolean {

        updateLoadingState("Loading pemasok...")

        val builder = AndroidNetworking.post("https://api.store.example/sqliteapi.php")
            .setTag(javaClass.simpleName)


        val jsonPostBody = Util.createJsonPostBody(auth,"GET_MASTERPEMASOK")
        val masterProdukPemasok = AppDatabase.getInstance().tableUpdateDateDao()
            .getTableUpdateDateByTableName("masterpemasok")
        jsonPostBody.put("namatabel", "masterpemasok")
        jsonPostBody.put("tanggal", masterProdukPemasok?.tanggal ?: "")
        jsonPostBody.put("tanggal_s", serverDate.tanggal)
        val response = builder
            .addJSONObjectBody(jsonPostBody)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .executeForString()

        if (response.isSuccess) {

            val base = Gson().fromJson(
                response.result.toString(),
                object : TypeToken<BaseApiResponse3<MasterPemasok>>() {}.type
            ) as BaseApiResponse3<MasterPemasok>

            if (base.success) {
                AppDatabase.getInstance().masterDao().insertMasterPemasok(base.isidata)
                AppDatabase.getInstance().tableUpdateDateDao().insert(serverDate)
            }

            return true
        }

        return false
    }

    /**
     * Same incremental pattern, but it writes through masterBrandProdukDao instead of masterDao.
     */
    internal fun syncTableMasterBrandProduk(serverDate: TableUpdateDate, auth: LoginResponse): Boolean {

        updateLoadingState("Loading master brand produk...")

        val builder = AndroidNetworking.post("https://api.store.example/sqliteapi.php")
            .setTag(javaClass.simpleName)


        val jsonPostBody = Util.createJsonPostBody(auth,"GET_MASTERBRANDPRODUK")
        val masterBrandProduk = AppDatabase.getInstance().tableUpdateDateDao()
            .getTableUpdateDateByTableName("masterbrandproduk")
        jsonPostBody.put("namatabel", "masterbrandproduk")
        jsonPostBody.put("tanggal", masterBrandProduk?.tanggal ?: "")
        jsonPostBody.put("tanggal_s", serverDate.tanggal)
        val response = builder
            .addJSONObjectBody(jsonPostBody)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .executeForString()

        if (response.isSuccess) {

            val base = Gson().fromJson(
                response.result.toString(),
                object : TypeToken<BaseApiResponse3<MasterBrandProduk>>() {}.type
            ) as BaseApiResponse3<MasterBrandProduk>

            if (base.success) {
                AppDatabase.getInstance().masterBrandProdukDao().insertAll(base.isidata)
                AppDatabase.getInstance().tableUpdateDateDao().insert(serverDate)
            }

            return true
        }

        return false
    }

    /**
     * Incremental request using the saved masterpelanggan date. On a failed request the error is
     * logged and false is returned.
     */
    internal fun syncTableMasterPelanggan(serverDate: TableUpdateDate, auth: LoginResponse): Boolean {

        updateLoadingState("Loading pelanggan...")

        val builder = AndroidNetworking.post("https://api.store.example/sqliteapi.php")
            .setTag(javaClass.simpleName)

        val jsonPostBody = Util.createJsonPostBody(auth,"GET_MASTERPELANGGAN")
        val masterPelanggan = AppDatabase.getInstance().tableUpdateDateDao()
            .getTableUpdateDateByTableName("masterpelanggan")
        jsonPostBody.put("namatabel", "masterpelanggan")
        jsonPostBody.put("tanggal", masterPelanggan?.tanggal ?: "")
        jsonPostBody.put("tanggal_s", serverDate.tanggal)
        val response = builder
            .addJSONObjectBody(jsonPostBody)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .executeForString()

        if (response.isSuccess) {

            val base = Gson().fromJson(
                response.result.toString(),
                object : TypeToken<BaseApiResponse3<MasterPelanggan>>() {}.type
            ) as BaseApiResponse3<MasterPelanggan>

            if (base.success) {
                AppDatabase.getInstance().masterDao().insertMasterPelanggan(base.isidata)
                AppDatabase.getInstance().tableUpdateDateDao().insert(serverDate)
            }

            return true
        } else {
            debug("get ${serverDate.namatabel}: ${response.error.message}")
            return false
        }
    }

    /**
     * Sends the saved masterdropshipper date, but this method never saves serverDate. After a
     * successful payload the rows are inserted first and deleteAllMasterDropshipperTidakAktif runs
     * second, so it also covers the rows just written.
     */
    internal fun syncTableMasterDropshipper(serverDate: TableUpdateDate, auth: LoginResponse): Boolean {
        updateLoadingState("Loading dropshipper...")

        val builder = AndroidNetworking.post("https://api.store.example/sqliteapi.php")
            .setTag(javaClass.simpleName)

        val jsonPostBody = Util.createJsonPostBody(auth,"GET_MASTERDROPSHIPPER")
        val masterPelanggan = AppDatabase.getInstance().tableUpdateDateDao()
            .getTableUpdateDateByTableName("masterdropshipper")
        jsonPostBody.put("namatabel", "masterdropshipper")
        jsonPostBody.put("tanggal", masterPelanggan?.tanggal ?: "")
        jsonPostBody.put("tanggal_s", serverDate.tanggal)
        val response = builder
            .addJSONObjectBody(jsonPostBody)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .executeForString()



        return if (response.isSuccess) {

            val base = Gson().fromJson(response.result.toString(), object : TypeToken<BaseApiResponse3<MasterDropshipper>>() {}.type) as BaseApiResponse3<MasterDropshipper>

            if (base.success) {

                AppDatabase.getInstance().masterDao().insertMasterDropshipper(base.isidata)
                AppDatabase.getInstance().masterDao().deleteAllMasterDropshipperTidakAktif()
            }

            true
        } else {
            debug("get ${serverDate.namatabel}: ${response.error.message}")
            false
        }
    }

    internal fun syncTableMasterOutlet(serverDate: TableUpdateDate, auth: LoginResponse): Boolean {

        updateLoadingState("Loading outlet...")

        val builder = AndroidNetworking.post("https://api.store.example/sqliteapi.php")
            .setTag(javaClass.simpleName)

        val jsonPostBody = Util.createJsonPostBody(auth,"GET_MASTEROUTLET")
        AppDatabase.getInstance().tableUpdateDateDao()
            .getTableUpdateDateByTableName("masteroutlet")
        jsonPostBody.put("namatabel", "masteroutlet")
        jsonPostBody.put("tanggal", "")
        jsonPostBody.put("tanggal_s", serverDate.tanggal)
        val response = builder
            .addJSONObjectBody(jsonPostBody)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .executeForString()

        if (!response.isSuccess) {
            return false
        }

        try {
            val gson = Gson()
            val responseData = gson.fromJson(
                response.result.toString(),
                object : TypeToken<BaseApiResponse3<MasterOutlet>>() {}.type
            ) as BaseApiResponse3<MasterOutlet>
            if(!responseData.success) {

                return false
            }
            val data = responseData.isidata as MutableList<MasterOutlet>


            val outletSyncpleList = mutableListOf<OutletSimpleEntity>()
            for (master in data) {
                val outletSimple = OutletSimpleEntity()
                outletSimple.NAMAOUTLET = master.namaoutlet
                outletSimple.IDOUTLET = master.idoutlet
                outletSimple.LAT = toDoubleOrZero(master.lat)
                outletSimple.LON = toDoubleOrZero(master.lon)
                outletSyncpleList.add(outletSimple)
            }
            val outletDao = AppDatabase.getInstance().outletDao()
            outletDao.deleteAllOutletSimple()
            outletDao.insertAll(outletSyncpleList)

            AppDatabase.getInstance().tableUpdateDateDao().insert(serverDate)
            return true
        } catch (e: Exception) {
        }

        return false
    }

    /**
     * Uses the shared builder, so the whole country list comes back with no dates. false means
     * only that the request failed.
     */
    internal fun syncTableMasterNegara(serverDate: TableUpdateDate, auth: LoginResponse): Boolean {

        updateLoadingState("Loading negara...")

        val builder = createSynTableRequestBuilder(auth, "GET_MASTERNEGARA")
            .build()
        val response = builder.executeForString()
        if (response.isSuccess) {

            val base = Gson().fromJson(
                response.result.toString(),
                object : TypeToken<BaseApiResponse3<MasterNegara>>() {}.type
            ) as BaseApiResponse3<MasterNegara>

            if (base.success) {
                AppDatabase.getInstance().masterDao().insertMasterNegara(base.isidata)
                AppDatabase.getInstance().tableUpdateDateDao().insert(serverDate)
            }

            return true
        }

        return false
    }

    /**
     * A full replace: on a successful payload every logistics row is deleted before the new list
     * is inserted, and the server date is then saved.
     */
    internal fun syncTableMasterLogistik(serverDate: TableUpdateDate, auth: LoginResponse): Boolean {

        updateLoadingState("Loading logistik...")

        val builder = createSynTableRequestBuilder(auth, "GET_MASTERLOGISTIK")
            .build()
        val response = builder.executeForString()

        if (response.isSuccess) {

            val base = Gson().fromJson(
                response.result.toString(),
                object : TypeToken<BaseApiResponse3<MasterLogistik>>() {}.type
            ) as BaseApiResponse3<MasterLogistik>

            if (base.success) {
                AppDatabase.getInstance().masterDao().deleteAllMasterLogistik()
                AppDatabase.getInstance().masterDao().insertMasterLogistik(base.isidata)
                AppDatabase.getInstance().tableUpdateDateDao().insert(serverDate)
            }

            return true
        }

        return false
    }

    /**
     * A full replace of delivery types with no date involved: all rows are deleted and then
     * re-inserted on a successful payload.
     */
    internal fun syncTableLogistikTipePengiriman(auth: LoginResponse): Boolean {

        updateLoadingState("Loading logistik tipe pengiriman...")

        val builder = createSynTableRequestBuilder(auth, "GET_LIST_TIPEPENGIRIMAN")
            .build()
        val response = builder.executeForString()

        return if (response.isSuccess) {
            val base = Gson().fromJson(
                response.result.toString(),
                object : TypeToken<BaseApiResponse3<LogistikTipePengiriman>>() {}.type
            ) as BaseApiResponse3<LogistikTipePengiriman>
            if (base.success) {
                AppDatabase.getInstance().masterDao().deleteAllLogistikTipePengiriman()
                AppDatabase.getInstance().masterDao().insertLogistikTipePengiriman(base.isidata)
            }
            true
        } else {
            false
        }

    }

    /**
     * Its rows also act as the marker that insertDataTable checks: an empty kecamatan table clears
     * the synched-at-least-once flag.
     */
    internal fun syncTableMasterKecamatan(
        serverDate: TableUpdateDate
        , auth: LoginResponse
    ): Boolean {

        updateLoadingState("Loading kecamatan...")


        val builder = createSynTableRequestBuilder(auth, "GET_MASTERKECAMATAN")
            .build()
        val response = builder.executeForString()

        if (response.isSuccess) {

            val base = Gson().fromJson(
                response.result.toString(),
                object : TypeToken<BaseApiResponse3<MasterKecamatan>>() {}.type
            ) as BaseApiResponse3<MasterKecamatan>

            if (base.success) {
                AppDatabase.getInstance().masterDao().insertMasterKecamatan(base.isidata)
                AppDatabase.getInstance().tableUpdateDateDao().insert(serverDate)
            }

            return true
        }

        return false
    }

    /**
     * Shared builder with a full list. Rows and the date are saved only on a successful payload.
     */
    internal fun syncTableMasterKategoriProduk(
        serverDate: TableUpdateDate
        , auth: LoginResponse
    ): Boolean {

        updateLoadingState("Loading kategori produk...")

        val builder = createSynTableRequestBuilder(auth, "GET_MASTERKATEGORIPRODUK")
            .build()
        val response = builder.executeForString()

        if (response.isSuccess) {

            val base = Gson().fromJson(
                response.result.toString(),
                object : TypeToken<BaseApiResponse3<MasterKategoriProduk>>() {}.type
            ) as BaseApiResponse3<MasterKategoriProduk>

            if (base.success) {
                AppDatabase.getInstance().masterDao().insertMasterKategoriProduk(base.isidata)
                AppDatabase.getInstance().tableUpdateDateDao().insert(serverDate)
            }

            return true
        }

        return false
    }

    /**
     * Same as syncTableMasterKategoriProduk for customer categories.
     */
    internal fun syncTableMasterKategoriPelanggan(
        serverDate: TableUpdateDate
        , auth: LoginResponse
    ): Boolean {

        updateLoadingState("Loading kategori pelanggan...")

        val builder = createSynTableRequestBuilder(auth, "GET_MASTERKATEGORIPELANGGAN")
            .build()
        val response = builder.executeForString()

        if (response.isSuccess) {

            val base = Gson().fromJson(
                response.result.toString(),
                object : TypeToken<BaseApiResponse3<MasterKategoriPelanggan>>() {}.type
            ) as BaseApiResponse3<MasterKategoriPelanggan>

            if (base.success) {
                AppDatabase.getInstance().masterDao().insertMasterKategoriPelanggan(base.isidata)
                AppDatabase.getInstance().tableUpdateDateDao().insert(serverDate)
            }

            return true
        }

        return false
    }

    /**
     * Full-list request that inserts rows on a successful payload but records no date.
     */
    internal fun syncTableMasterKategoriDropshipper(
        serverDate: TableUpdateDate
        , auth: LoginResponse): Boolean {

        updateLoadingState("Loading kategori dropshipper...")

        val builder = createSynTableRequestBuilder(auth, "GET_MASTERKATEGORIDROPSHIPPER")
            .build()
        val response = builder.executeForString()

        return if (response.isSuccess) {

            val base = Gson().fromJson(
                response.result.toString(),
                object : TypeToken<BaseApiResponse3<MasterKategoriDropshipper>>() {}.type
            ) as BaseApiResponse3<MasterKategoriDropshipper>

            if (base.success) {
                AppDatabase.getInstance().masterDao().insertMasterKategoriDropshipper(base.isidata)
            }

            true
        } else {
            false
        }

    }

    /**
     * Incremental request using the saved mastercatatan date. It returns true whenever the request
     * succeeded, even if the payload's success is false.
     */
    internal fun syncTableMasterCatatan(serverDate: TableUpdateDate, auth: LoginResponse): Boolean {

        updateLoadingState("Loading catatan...")

        val builder = AndroidNetworking.post("https://api.store.example/sqliteapi.php")
            .setTag(javaClass.simpleName)


        val jsonPostBody = Util.createJsonPostBody(auth,"GET_MASTERCATATAN")
        val masterCatatan = AppDatabase.getInstance().tableUpdateDateDao()
            .getTableUpdateDateByTableName("mastercatatan")
        jsonPostBody.put("namatabel", "mastercatatan")
        jsonPostBody.put("tanggal", masterCatatan?.tanggal ?: "")
        jsonPostBody.put("tanggal_s", serverDate.tanggal)
        val response = builder
            .addJSONObjectBody(jsonPostBody)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .executeForString()

        if (!response.isSuccess) {
            return false
        }

        val responseData = Gson().fromJson(
            response.result.toString(),
            object : TypeToken<BaseApiResponse3<MasterCatatan>>() {}.type
        ) as BaseApiResponse3<MasterCatatan>
        if (responseData.success) {
            AppDatabase.getInstance().masterDao().insertMasterCatatan(responseData.isidata)
            AppDatabase.getInstance().tableUpdateDateDao().insert(serverDate)
        }

        return true
    }

    /**
     * Parsed straight into GetMasterBankResponse. Rows and the date are saved when errcode is
     * true, not success.
     */
    internal fun syncTableMasterBank(serverDate: TableUpdateDate, auth: LoginResponse): Boolean {
        updateLoadingState("Loading bank...")

        val builder = createSynTableRequestBuilder(auth, "GET_MASTERBANK")
            .build()
        val response = builder.executeForObject(GetMasterBankResponse::class.java)

        if (response.isSuccess) {

            val base = response.result as GetMasterBankResponse

            if (base.errcode) {
                AppDatabase.getInstance().masterDao().insertMasterBank(base.isidata)
                AppDatabase.getInstance().tableUpdateDateDao().insert(serverDate)
            }

            return true
        }

        return false
    }

    /**
     * Same as syncTableMasterBank for business entity types, and also gated on errcode.
     */
    internal fun syncTableMasterBadanUsaha(
        serverDate: TableUpdateDate
        , auth: LoginResponse): Boolean {
        updateLoadingState("Loading badan usaha...")

        val builder = createSynTableRequestBuilder(auth, "GET_MASTERBADANUSAHA")
            .build()
        val response = builder.executeForObject(GetMasterBadanUsahaResponse::class.java)

        if (response.isSuccess) {

            val base = response.result as GetMasterBadanUsahaResponse

            if (base.errcode) {
                AppDatabase.getInstance().masterDao().insertMasterBadanUsaha(base.isidata)
                AppDatabase.getInstance().tableUpdateDateDao().insert(serverDate)
            }

            return true
        }

        return false
    }

    /**
     * Incremental request using the saved masterhargabertingkat date. Tiered prices and the date
     * are saved on a successful payload.
     */
    internal fun syncTableMasterHargaBertingkat(serverDate: TableUpdateDate, auth: LoginResponse): Boolean {

        updateLoadingState("Loading Master harga bertingkat...")

        val builder = AndroidNetworking.post("https://api.store.example/sqliteapi.php")
            .setTag(javaClass.simpleName)

        val jsonPostBody = Util.createJsonPostBody(auth,"GET_HARGABERTINGKAT")
        val masterHargaBertingkat = AppDatabase.getInstance().tableUpdateDateDao()
            .getTableUpdateDateByTableName("masterhargabertingkat")
        jsonPostBody.put("namatabel", "masterhargabertingkat")
        jsonPostBody.put("tanggal", masterHargaBertingkat?.tanggal ?: "")
        jsonPostBody.put("tanggal_s", serverDate.tanggal)
        val response = builder
            .addJSONObjectBody(jsonPostBody)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .executeForString()

        if (response.isSuccess) {

            val base = Gson().fromJson(
                response.result.toString(),
                object : TypeToken<BaseApiResponse3<MasterHargaBertingkat>>() {}.type
            ) as BaseApiResponse3<MasterHargaBertingkat>

            if (base.success) {
                AppDatabase.getInstance().masterDao().insertMasterHargaBertingkat(base.isidata)
                AppDatabase.getInstance().tableUpdateDateDao().insert(serverDate)
            }

            return true
        }




        return false
    }

    private fun syncTableMasterSourcePembayaran(
        tableUpdateDate: TableUpdateDate,
        auth: LoginResponse
    ): Boolean {
        return true
    }

    /**
     * State shared by every worker instance and by callers elsewhere in the app: the sync
     * LiveData, the allowDowork gate, the scheduling and wipe helpers, and the constants.
     */
    companion object {



        /**
         * Schedules sync as unique periodic work named data_sync that repeats daily and needs a
         * connected network, with wipe in the input data. The WorkInfo future is read with get(),
         * which blocks the caller. If the existing work is running, KEEP leaves it alone and the
         * new request, including its wipe flag, is dropped; otherwise REPLACE cancels the old
         * schedule and the new request can run as soon as its constraints are met.
         */
        fun startSyncrhronization(wipe: Boolean = false) {
            // Reopens the gate that doWork closes, so the next run does real work.
            allowDowork = true
            val syncState = syncStateLiveData.value

            val constraints =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val dataSyncWork =
                PeriodicWorkRequest.Builder(SynchronizationWorker::class.java, 1, TimeUnit.DAYS)
                    .setInputData(Data.Builder().putBoolean("wipe", wipe).build())
                    .setConstraints(constraints).build()
            // The !! throws NullPointerException if this is called before App.app is set.
            val wm = WorkManager.getInstance(App.app!!)

            val workInfoo = wm.getWorkInfosForUniqueWork("data_sync").get()
            log(
                this@Companion,
                "New Start current state: " + syncState?.getStateString() + " info: " + workInfoo
            )

            var workerRunning = false

            if (!workInfoo.isNullOrEmpty()) {
                // Only the first WorkInfo in the list is checked for RUNNING.
                if (workInfoo[0].state == WorkInfo.State.RUNNING) workerRunning = true
            }

            // A LiveData still showing loading while no worker is running is reset to done, so
            // observers stop showing progress.
            if (!workerRunning && syncStateLiveData.value?.state == UiState.STATE_LOADING) {
                syncStateLiveData.postValue(UiState(UiState.STATE_LOAD_DONE))
            }

            wm.enqueueUniquePeriodicWork(
                "data_sync", if (workerRunning) ExistingPeriodicWorkPolicy.KEEP else ExistingPeriodicWorkPolicy.REPLACE,
                dataSyncWork
            )
        }

        /**
         * Clears local data in one pass: master tables, saved table dates, outlets, kas/bank
         * accounts, carts, recaps, product transfers, notifications and penerimaan, then clears
         * the synched-at-least-once flag. These are separate DAO calls with no transaction here,
         * so an exception partway through leaves the earlier tables empty and the later ones
         * intact.
         */
        fun wipeData(context: Context) {
            logE(this@Companion, "Wipping outdated data...")


            //delete outdated data
            val appDatabase = AppDatabase.getInstance()
            val masterDao = appDatabase.masterDao()
            masterDao.deleteAllMasterBadanUsaha()
            masterDao.deleteAllMasterCatatan()
            masterDao.deleteAllMasterKategoriPelanggan()
            masterDao.deleteAllMasterLogistik()
            masterDao.deleteAllMasterOutltTipePembayaran()
            masterDao.deleteAllMasterPelanggan()
            masterDao.deleteAllMasterPemasok()
            masterDao.deleteAllMasterProduk()
            masterDao.deleteAllMasterProdukDetail()
            masterDao.deleteAllMasterKategoriProduk()
            masterDao.deleteAllMasterPromoProduk()
            masterDao.deleteAllMasterPromoProdukKategoriPelanggan()
            masterDao.deleteAllMasterPromoProdukOutlet()
            masterDao.deleteAllMasterPromoProdukSyartaPromo()
            masterDao.deleteAllMasterPromoProdukDataProduk()
            masterDao.deleteAllMasterSatuanProduk()
            masterDao.deleteAllMasterSatuanHarga()
            masterDao.deleteAllMasterPenggunaa()
            masterDao.deleteAllMasterHargaBertingkat()
            masterDao.deleteAllMasterDropshipper()
            masterDao.deleteAllMasterKategoriDropshipper()
            masterDao.deleteAllMasterMdr()
            // With every saved date gone, the ?.tanggal lookups in the table methods fall back to
            // empty strings on the next pass.
            appDatabase.tableUpdateDateDao().deleteAll()
            appDatabase.outletDao().deleteAllOutletDetail()
            appDatabase.outletDao().deleteAllOutletSimple()

            appDatabase.allAccountKasBankDao().deleteAll()
            appDatabase.connectedAccountKasBankDao().deleteAll()

            appDatabase.cartDao().deletAllData()
            appDatabase.rekapDao().deletAllData()
            appDatabase.transferProdukDao().deleteAllTransferProdukData()
            appDatabase.cartTransferProdukDao().deletAllData()
            appDatabase.outletDao().deletAllOutletList()
            appDatabase.notifikasiDao().deleteAll()
            appDatabase.penerimaanDao().deleteAll()

            // commit writes synchronously, so the cleared flag is on disk before this method
            // returns.
            PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(PREF_SYNCHED_ATLEAST_ONCE, false)
                .commit()

        }

        /**
         * Shared by all runs and observers. It holds no value until the first post.
         */
        val syncStateLiveData = MutableLiveData<UiState>()
        /**
         * A plain companion var, so it lasts for the life of the process and starts as true again
         * after a restart.
         */
        var allowDowork = true

        /**
         * Set to true after a successful sync, and to false by wipeData or when the kecamatan
         * table is found empty.
         */
        const val PREF_SYNCHED_ATLEAST_ONCE = "synched_atleast_once"
        /**
         * A single id for both progress and error notifications, so each new one replaces the
         * last.
         */
        const val NOTIFICATION_ID = 1212
        /**
         * Put into syncState.obj when the server reports the token as invalid.
         */
        const val CODE_INVALID_TOKEN = 111
        /**
         * Broadcast action sent by sendAllTransaksi, with the new server numbers under
         * no_penjualan_list.
         */
        const val ACTION_REKAP_SENT = "rekap_sent"
    }
}
