/*
 * Runs as background work that refreshes purchase and outlet data, re-downloads the signed-in
 * user's active addon list and authorities, and saves them back into the stored login. It then
 * uses each active addon's remaining days to write subscription reminders into the local
 * notification table, with at most one reminder per addon per day. Last, it asks the server for
 * the pending-notification total and passes the raw reply to Flutter on the main thread. It stores
 * a notice when the total changed and deletes entries older than thirty days. startCheck enqueues
 * it as unique work, and every step in doWork relies on the auth saved through Util and on the
 * notification DAO.
 */
package id.dalvavik.android.common

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.androidnetworking.AndroidNetworking

import id.dalvavik.android.FlutterChannel
import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.fcm.SaveNotifWorker
import id.dalvavik.android.common.model.CekTotalNotifResponse
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.login.LoginResponse
import id.dalvavik.android.main.MainActivity
import id.dalvavik.android.main.notifications.NotifikasiEntity

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SubsribtionCheckerWorker(app: Context, params: WorkerParameters) : CoroutineWorker(app, params) {
    private var notifBuilder: NotificationCompat.Builder
    private var notificationManager: NotificationManagerCompat
    companion object {
        /**
         * With the KEEP policy, a call is ignored while work with this name is still pending or
         * running, so repeated calls never stack up runs.
         */
        fun startCheck() {
            val checkNotifRequest = OneTimeWorkRequest.Builder(SubsribtionCheckerWorker::class.java)
                .build()
            WorkManager.getInstance().enqueueUniqueWork(
                "subscribtion_checker", ExistingWorkPolicy.KEEP,
                checkNotifRequest
            )
        }

        const val NOTIF_ID = 2
    }

    /**
     * This runs each time WorkManager creates the worker. Creating a channel whose id already
     * exists only updates its name and description.
     */
    init {
        notificationManager = NotificationManagerCompat.from(applicationContext)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Notification channels exist only on API 26+
            val notificationChannel = NotificationChannel("app_notification", "Notifikasi Aplikasi", NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.description = "Notifikasi ketika ada pesan atau peringatan masa berlangganan"
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // FLAG_ONE_SHOT lets the intent fire only once. Android 12 and later also need an explicit
        // mutability flag, so FLAG_IMMUTABLE is added there.
        val resultPendingIntent = PendingIntent.getActivity(applicationContext, 0, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_ONE_SHOT)
        notifBuilder = NotificationCompat.Builder(applicationContext, "app_notification")
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setOngoing(false)
            .setContentTitle(applicationContext.getString(R.string.app_name))
            .setContentText("Terdapat notifikasi baru")
            .setContentIntent(resultPendingIntent)
    }

    /**
     * The order of steps matters: the auth is refreshed and saved before the reminder rules read
     * it back from storage.
     */
    override suspend fun doWork(): Result {

        val repo = InAppPurchaseRepository(applicationContext)
        repo.sync()

        val repo2 = InAppPurchaseRepository(applicationContext)
        repo2.getAllOutletFromServer()

        // The server refresh runs only when a login is stored. A failed request or an unsuccessful
        // reply leaves the stored auth unchanged.
        var auth = Util.getAuth()
        if(auth != null) {
            val apiParams = Util.createJsonPostBody("GET_KLIEN_ADDON_STATUS")
            apiParams.put("useremail", auth.emailpengguna)

            val response = AndroidNetworking.post("https://api.shop.example/api_app_global.php").setOkHttpClient(
                Tls12SocketFactory.createClent()
            ).addJSONObjectBody(apiParams).build().executeForObject(LoginResponse::class.java)
            if(response.isSuccess) {
                val r = response.result as LoginResponse
                if(r.success) {
                    // The lists are replaced in place, so the serialized auth written next holds
                    // exactly the server's addons and authorities.
                    auth!!.daftaraddonaktif.clear()
                    auth!!.daftaraddonaktif.addAll(r.daftaraddonaktif)

                    auth!!.daftaruserauthority.clear()
                    auth!!.daftaruserauthority.addAll(r.daftaruserauthority)
                    val json_data = auth.toString()
                    Util.saveAuth(applicationContext, json_data)
                }
            }
        }

        // The auth is reloaded from storage, so the rules below see what was just saved. With no
        // login, the work ends as a success, so WorkManager does not retry it.
        auth = Util.getAuth(applicationContext)
        if (auth == null) {
            return Result.success()
        }
        // Sets the local midnight at the start of today. Example: at 15:20 this becomes today
        // 00:00:00.000, and tomorrow below becomes 23:59:59.995 of the same day, because it adds
        // 86,400,000 ms and subtracts 5.
        var cal = Calendar.getInstance()
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        var dayInMiliseconds = cal.timeInMillis
        var tomorrow = Calendar.getInstance()
        tomorrow.timeInMillis = (dayInMiliseconds + 86400000L) - 5
        val notifikasiDao = AppDatabase.getInstance().notifikasiDao()
        // Only addons with statusaddon 1 are handled. Above 40 days, their stored notifications
        // are deleted. At exactly 40 days, or 1 to 5 days, a countdown is written. Below 1 day, an
        // expiry message is written. From 6 to 39 days, nothing is done. Example: 3 days left
        // gives the "3 days left" text once today.
        auth.daftaraddonaktif.forEach { addon ->
            if(addon.statusaddon == 1) {
                val sisaHari = addon.sisaHari
                if (sisaHari > 40) {
                    notifikasiDao.deleteNotifByAddonId(addon.idaddon)
                } else if (sisaHari == 40L || sisaHari in 1..5) {
                    // jika ada notif masa berlangganan hari ini abaikan
                    val notifHari = notifikasiDao.getNotifikasiForToday(
                        addon.idaddon,
                        auth.idklien,
                        dayInMiliseconds,
                        tomorrow.timeInMillis
                    )
                    if (notifHari == null) {
                        val notif = NotifikasiEntity()
                        notif.id = System.currentTimeMillis()
                        notif.idAddon = addon.idaddon
                        notif.idKlien = auth.idklien
                        notif.title = "Masa Aktif"
                        if(sisaHari == 1L) {
                            notif.message = "<html>Hi! Periode berlangganan APS (<b>Addon ${addon.namaaddon}</b>) kamu berakhir malam ini jam 24:00. Yuk perpanjang sekarang supaya kamu terus mendapatkan kemudahan pengelolaan usaha bersama APS.</html>"

                        } else {
                            notif.message =
                                "<html>Halooo!! Waktu periode berlangganan APS (<b>Addon ${addon.namaaddon}</b>) kamu <font color=\"#01AFE4\">tersisa ${sisaHari} hari lagi.</font><br/>Perpanjang sekarang biar ga kelupaan dan ganggu kerjaan.</html>"
                        }

                        notif.type = 1
                        SaveNotifWorker.saveNotif(notif, true)
                    }
                } else if (sisaHari < 1) { // sudah expired
                    // jika ada notif masa berlangganan hari ini abaikan, hanya tampilkan notif h-5 sd h+5 expired
                    val notifList = notifikasiDao.getNotifikasiByIdAddon(addon.idaddon)
                    // Goes on when the addon has no stored notifications, or when the first
                    // returned entry's id, a millisecond timestamp, is later than six days before
                    // today's midnight. Example: an entry made five days ago passes, but one made
                    // seven days ago stops the expiry notice.
                    if (notifList.isEmpty() || (notifList[0].id > (dayInMiliseconds - (6 * 86400000L)))) {
                        val notifHari = notifikasiDao.getNotifikasiForToday(
                            addon.idaddon,
                            auth.idklien,
                            dayInMiliseconds,
                            tomorrow.timeInMillis
                        )
                        if (notifHari == null) {
                            val notif = NotifikasiEntity()
                            notif.id = System.currentTimeMillis()
                            notif.idAddon = addon.idaddon
                            notif.idKlien = auth.idklien
                            notif.title = "Masa Aktif"
                            notif.message = "Masa berlangganan Addon ${addon.namaaddon} telah habis"
                            notif.type = 1
                            SaveNotifWorker.saveNotif(notif, true)
                        }
                    }
                }
            }
            // Suspends for 10 ms after each addon. This spaces out the millisecond timestamps used
            // as ids and gives cancellation a chance to take effect.
            delay(10)

        }

        val params = Util.createJsonPostBody("GET_TOTALNOTIFIKASI")
        params.put("idoutlet", Util.selectedOutletId)
        val response = AndroidNetworking.post("https://member.shop.example/api_home.php").setOkHttpClient(
            Tls12SocketFactory.createClent()
        ).addJSONObjectBody(params).build().executeForObject(CekTotalNotifResponse::class.java)
        // Even when the request fails, entries older than 2,592,000,000 ms (30 days) before
        // today's midnight are deleted, the same cutoff used at the end.
        if(!response.isSuccess) {
            notifikasiDao.deleteVeryOldNotif(dayInMiliseconds - (2592000000L))
            return Result.success()
        }

        val notifResp = response.result as CekTotalNotifResponse

        // The Flutter channel is called on the main thread. If no channel instance exists, the
        // call is skipped.
        withContext(Dispatchers.Main) {
            FlutterChannel.getInstanceOrNull()?.setOnlineNotificationRaw(notifResp.toString())
        }
        // The notice is written only when the total is positive and the raw reply differs from the
        // cached one. An unchanged total seen again on a later run therefore adds no duplicate.
        if(notifResp.totalNotif() > 0 && Util.getFromCache("cek_total_notif") != notifResp.toString()) {
            val notif = NotifikasiEntity()
            notif.id = System.currentTimeMillis()
            // Unlike the type 1 subscription reminders, this notice is tied to no addon (-1) and
            // uses type 6.
            notif.idAddon = -1
            notif.idKlien = auth.idklien
            notif.title = "Perhatian"
            notif.type = 6
            notif.message = notifResp.totalDetail

            SaveNotifWorker.saveNotif(notif, true)
            Util.saveToCache(notifResp.toString(), "cek_total_notif")

        }
        // Deletes entries from before the 30-day cutoff counted back from today's midnight.
        // Example: run on day D, anything from before midnight of D minus 30 is removed.
        notifikasiDao.deleteVeryOldNotif(dayInMiliseconds - (30 * 86400000L))

        return Result.success()
    }
}
