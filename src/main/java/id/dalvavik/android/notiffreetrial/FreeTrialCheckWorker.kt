/*
 * Runs a background check every 12 hours, only while a network is connected, for the signed-in
 * client. Each run refreshes that client's addon statuses from the server into the local database.
 * It then looks up the stored addon, clears the saved auth when no addon is found or the addon has
 * expired, and counts the days left on a free trial. It posts at most one reminder for each
 * remaining-day count, recording each one in the notification table so it is not repeated. start()
 * schedules the job and doWork() drives the whole sequence. The companion flag allowDoWork is
 * shared by every run in the process and decides whether a run does anything at all.
 */
package id.dalvavik.android.notiffreetrial

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.androidnetworking.AndroidNetworking
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import id.dalvavik.android.R
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.BaseApiResponse3
import id.dalvavik.android.main.MainActivity
import id.dalvavik.android.main.notifications.NotifikasiEntity
import id.dalvavik.android.notifbelumdaftar.NotifWorker

import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * Each return statement in doWork yields Result.success(), so WorkManager never sees a failure
 * from those exits.
 */
class FreeTrialCheckWorker(c: Context, params: WorkerParameters) : CoroutineWorker(c, params) {
    override suspend fun doWork(): Result {
        log(this, "doWorking... allowDoWork:" + allowDoWork)
        // A false flag is flipped back to true and the run ends at once. After a run that posts a
        // notification the flag stays false, so the next scheduled run does nothing. Each early
        // exit below sets it to true first.
        if (!allowDoWork) {
            allowDoWork = true
            return Result.success()
        } else allowDoWork = false
        val auth = Util.getAuth(applicationContext)
        auth?.let {
            // update addon di DB
            try {
                // The tipeaddon value 3 matches the third argument of both getAddon lookups below.
                val obj = Util.createJsonPostBody("GET_STATUS_ADDON")
                obj.put("tipeaddon", 3)
                val response = AndroidNetworking.post("https://member.store.example/api_app_inapppurchase.php").setOkHttpClient(
                    Tls12SocketFactory.createClent()
                ).addJSONObjectBody(
                    obj
                ).build().executeForString()
                // Only a successful response whose body starts with "{" is parsed. Anything else,
                // or an exception caught below, leaves the cached addon rows untouched, and the
                // checks run on that data.
                if (response.isSuccess) {
                    if ((response.result as String).startsWith("{")) {
                        val typeResp: Type = object :
                            TypeToken<BaseApiResponse3<AddonStatusEntity?>?>() {}.type
                        val respApi = Gson().fromJson<BaseApiResponse3<AddonStatusEntity>>(
                            response.result.toString(), typeResp
                        )
                        if (respApi.success) {
                            log(this, "listaddon:" + respApi.isidata)
                            val dao = AppDatabase.getInstance().addonSatatusDao()
                            // The table is cleared before inserting so rows the server no longer
                            // returns are dropped. An empty list leaves it empty, which leads to
                            // the logout below.
                            dao.deleteAll()
                            if (!respApi.isidata.isEmpty()) dao.insertAll(respApi.isidata)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // addon berbayar di atas free trial
            var addon: AddonStatusEntity? = AppDatabase.getInstance().addonSatatusDao().getAddon(
                it.idklien, "1", "3"
            )
            // The lookup with "1" is tried first; the one with "2" runs only when that finds
            // nothing.
            if (addon == null) {
                log(this, "get addon berbayar null. mencoba addon free trial")
                addon = AppDatabase.getInstance().addonSatatusDao().getAddon(
                    it.idklien, "2", "3"
                )
            }
            // jika addon null, tidak perlu cek
            if (addon == null) {
                // With no stored addon, the saved auth is cleared and cancelNotif runs before the
                // job ends.
                log(this, "addon null, mungkin never subscribe")
                // log out?
                Util.clearAuth(applicationContext)
                cancelNotif()
                allowDoWork = true
                return Result.success()
            }

            // jika sudah expired, logout
            val strExpired = if (addon.EXPDATE.contains("-")) addon.EXPDATE else "2000-01-01"
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.UK)
            // parse gives midnight of that date in the device's default time zone. A string it
            // cannot parse throws ParseException, which nothing in doWork catches.
            val expired = format.parse(strExpired)
            if (expired != null) {
                // Past this check, expired is not earlier than now, so selisihHari below is at
                // least 1.
                if (expired.time < System.currentTimeMillis()) {
                    log(this, "Sudah expired. logging out...")
                    Util.clearAuth(applicationContext)
                    cancelNotif()
                    allowDoWork = true
                    return Result.success()
                }
            } else {
                log(this, "hasil parse expired date null")
                // log out?
                Util.clearAuth(applicationContext)
                cancelNotif()
                allowDoWork = true
                return Result.success()
            }

            log(this, "Addon:$addon")
            // Only JENIS "2" continues; any other type ends the run after cancelNotif.
            if (addon.JENIS != "2") {
                log(this, "Bukan addon free trial. Exiting...")
                // tidak perlu melanjutkan job, hapus aja
                cancelNotif()
                allowDoWork = true
                return Result.success()
            }
            val offset: Long = 10 * 1000.toLong() //agar float (dlm hari) dibulatkan ke atas
            // hariIni and expdate are epoch-day numbers from integer division by 86,400,000 ms,
            // each shifted by 10 s. expdate adds 1 so the expiry day itself counts. Example: an
            // expiry at 00:00 UTC on epoch day 100 gives expdate 101. At noon UTC on day 97,
            // hariIni is 97, so selisihHari is 4.
            val hariIni = ((System.currentTimeMillis() + offset) / (24 * 3600 * 1000.toLong())).toInt()
            val expdate = ((expired.time + offset) / (24 * 3600 * 1000.toLong())).toInt() + 1
            val selisihHari = expdate - hariIni
            log(this, "jumlahHari hariIni:$hariIni  expdate:$expdate selisih:$selisihHari")
            // Together with the check below, only 1 to 14 days left, excluding 7, reach the
            // notification.
            if (selisihHari == 7) {
                log(this, "Hari -7 tidak pake notifikasi model ini")
                allowDoWork = true
                return Result.success()
            }
            if (selisihHari > 14) {
                log(this, "Selisih lebih besar dari 14. exiting....")
                allowDoWork = true
                return Result.success()
            }

            // Example: idklien 55, IDADDON 9 and 3 days left give "freetrial_55_9_3", so each day
            // count notifies once per client and addon.
            val key = "freetrial_" + it.idklien + "_" + addon.IDADDON + "_" + selisihHari
            val savedNotif = AppDatabase.getInstance().notifikasiDao().getNotifikasiByKey(key)
            log(this, "savedNotif key $key: $savedNotif")
            if (savedNotif != null) {
                //sudah pernah dinotifkan
                log(this, "sudah ada notif untuk selisih ini")
                allowDoWork = true
                return Result.success()
            }
            val titleArr = applicationContext.resources.getStringArray(R.array.notif_freetrial_title)
            val messageArr =
                applicationContext.resources.getStringArray(R.array.notif_freetrial_message)
            // The index selisihHari - 1 runs from 0 to 13, so both string arrays need at least 14
            // entries. Entry 6 is never read.
            val title = titleArr[selisihHari - 1]
            val message = messageArr[selisihHari - 1]
            val notifEntity = NotifikasiEntity()
            notifEntity.id = System.currentTimeMillis()
            notifEntity.type = 2
            // This key is what getNotifikasiByKey finds on later runs to skip a day already
            // notified.
            notifEntity.uniqKey = key
            notifEntity.title = title
            notifEntity.message = message
            notifEntity.idKlien = it.idklien
            AppDatabase.getInstance().notifikasiDao().insert(notifEntity)
            // The title entry becomes the notification text. The message entry is only stored in
            // the database row.
            buatSistemNotif(title)
        } ?: run {
            log(this, "user tidak login. Exiting....")
            allowDoWork = true
        }
        return Result.success()
    }

    /**
     * Posts a heads-up notification titled with the app name. Tapping it opens MainActivity with
     * tabPosition "2".
     */
    private fun buatSistemNotif(message: String) {
        log(this, "buatNotif:")
        val title = applicationContext.resources.getString(R.string.app_name)
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("tabPosition", "2") //informasi tab mana yang dibuka
        // A fixed request code 2 with FLAG_ONE_SHOT means the pending intent can be sent only
        // once.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext, 2 /* request code */, intent,
            PendingIntent.FLAG_ONE_SHOT
        )
        val channelId = "notifikasi_free_trial"
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        //cara menampilkan warna icon di notifikasi
        val builder = NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(R.drawable.ic_notif).setColor(
                ContextCompat.getColor(applicationContext, R.color.colorPrimary)
            )
            .setContentTitle(title)
            .setContentText(message)
            .setSound(
                RingtoneManager.getValidRingtoneUri(
                    applicationContext
                )
            )
            .setContentIntent(pendingIntent)
            .setPriority(NotificationManager.IMPORTANCE_HIGH) //tampil heads up
            .setAutoCancel(true)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            builder.setContentTitle(applicationContext.resources.getString(R.string.app_name))
        }
        // On Android 8 and later a notification needs its channel, so the channel is created on
        // every call. Creating an existing channel id again does not change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = "Notifikasi Selama Free Trial"
            val importance = NotificationManager.IMPORTANCE_HIGH
            //penting diset agar heads up muncul (default: Low). Channel name & des hanya utk info di settings
            val notificationChannel = NotificationChannel(channelId, channelName, importance)
            notificationChannel.description = "Notifikasi ketika user sedang dalam masa free trial"
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val notification = builder.build()
        // The fixed ID 113 means a new free-trial notification replaces an earlier one that is
        // still showing.
        notificationManager.notify(NOTIF_FREE_TRIAL_ID, notification)
    }

    companion object {
        const val NOTIF_FREE_TRIAL_ID = 113
        /**
         * The flag lives in the companion, so all runs in the process share it, and it is true
         * again after the process restarts.
         */
        private var allowDoWork = true

        /**
         * REPLACE cancels any periodic work already under this unique name and schedules a fresh
         * 12-hour cycle, so each call restarts the schedule.
         */
        fun start() {
            log(this, "Starting FreeTrialCheckWorker")
            val workRequest = PeriodicWorkRequest.Builder(
                FreeTrialCheckWorker::class.java, 12 /*interval*/, TimeUnit.HOURS
            )
                .addTag(NotifWorker::class.java.name) //tag class. agar bisa dicancel / replace
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED) // hanya jalankan job saat terkoneksi internet
                        .build()
                ).build()
            WorkManager.getInstance().enqueueUniquePeriodicWork(
                FreeTrialCheckWorker::class.java.name, ExistingPeriodicWorkPolicy.REPLACE,
                workRequest
            )
        }

        /**
         * Cancels every WorkManager request tagged with this class's full name. It does not remove
         * notifications already posted.
         */
        fun cancelNotif() {
            WorkManager.getInstance().cancelAllWorkByTag(
                FreeTrialCheckWorker::class.java.name
            )
        }
    }

}
