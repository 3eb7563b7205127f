/*
 * Sends at most one reminder notification per UTC day, for days 1 to 7 after the worker first
 * runs. start schedules one unique job every 12 hours. Each doWork run reads default shared
 * preferences and cancels the job once a stored value contains "@" or more than seven days have
 * passed; otherwise it calls buatNotif with the day offset. The first-day and last-notification
 * timestamps in shared preferences are the state carried between runs, and the offset becomes the
 * "hari" extra that NotifActivity reads.
 */
package id.dalvavik.android.notifbelumdaftar

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import id.dalvavik.android.R
import id.dalvavik.android.common.log
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class NotifWorker(val c: Context, wp: WorkerParameters) : CoroutineWorker(c, wp) {
    companion object {
        const val INTERVAL = 24 * 60 * 60 * 1000L
        const val PREF_FIRST_DAY = "first_day"
        const val PREF_LAST_NOTIF_DAY = "last_notif_day"

        /**
         * REPLACE swaps out any earlier schedule with the same unique name, so repeated calls
         * never stack jobs; the matching tag lets cancelNotif find the job.
         */
        fun start() {
            log(this, "Starting NOtifWorker")
            val notifWorker = PeriodicWorkRequestBuilder<NotifWorker>(12, TimeUnit.HOURS)
                .addTag(NotifWorker::class.java.name)
                .build()
            WorkManager.getInstance().enqueueUniquePeriodicWork(
                NotifWorker::class.java.name,
                ExistingPeriodicWorkPolicy.REPLACE,
                notifWorker
            )
        }

        fun cancelNotif() {
            WorkManager.getInstance().cancelAllWorkByTag(NotifWorker::class.java.name)
        }

    }

    override suspend fun doWork(): Result {
        log(this, "doWorking... allowDowork")
        //mengambil email
        val savedEmail = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .getString("jacbjhcb", "") ?: ""
        log(this, "savedEmail:$savedEmail")

        // Once the stored value holds an "@", the whole periodic job is cancelled and no
        // notification is sent.
        if (savedEmail.contains("@", true)) {
            cancelNotif()
            return Result.success()
        }

        //jika belum ada, maka disimpan
        var firstDayInLong =
            PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getLong(PREF_FIRST_DAY, 0L)

        log(this, "saved firstDay long:$firstDayInLong")

        // The first run only records the start time and sends nothing; commit writes
        // synchronously, so the next run is sure to see the value.
        if (firstDayInLong < 1) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .edit()
                .putLong(PREF_FIRST_DAY, System.currentTimeMillis())
                .commit()
            return Result.success()
        }

        // mencari selisih hari. jika sama, maka jangan dikirim
        val firstDay = (firstDayInLong / (24 * 60 * 60 * 1000)).toInt()
        val todaySum = (System.currentTimeMillis() / (24 * 60 * 60 * 1000)).toInt()
        log(this, "FirstDaySum:$firstDay todaySum:$todaySum")

        if (firstDay == todaySum) {
            return Result.success()
        }

        //cek last notif day.
        //jika ada last notif day dan
        // jika lastNotifDay==todaysum, maka skip
        val lastNotifLong =
            PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getLong(PREF_LAST_NOTIF_DAY, 0L)
        log(this, "LastNotifLong:$lastNotifLong")

        // Because the job runs every 12 hours, this check limits it to one notification per day; a
        // zero means no notification has been sent yet.
        if (lastNotifLong > 0) {
            val lastNotifSum = (lastNotifLong / (24 * 60 * 60 * 1000)).toInt()
            log(this, "LastNotifDaySum:$lastNotifSum")
            if (lastNotifSum == todaySum) return Result.success()
        }
        val selisih = todaySum - firstDay
        //diatas 7 hari, cancel workernya
        if (selisih > 7) {
            cancelNotif()
            return Result.success()
        }
        // The last-notification day is recorded only after buatNotif returns, so a missing
        // resource leaves it unchanged and the run returns failure.
        try {
            buatNotif(selisih)
            PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .edit()
                .putLong(PREF_LAST_NOTIF_DAY, System.currentTimeMillis())
                .commit()
        } catch (e: Resources.NotFoundException) {
            return Result.failure()
        }

        return Result.success()
    }

    /**
     * Builds and posts the reminder for an offset of 1 to 7: the ticker text is the title entry at
     * offset minus one, and a tap opens NotifActivity with the offset as "hari".
     */
    private fun buatNotif(selisihHari: Int) {
        log(this, "buatNotif:$selisihHari")
        val titleNotif = applicationContext.resources.getString(R.string.app_name)
        val tickerNotif =
            applicationContext.resources.getStringArray(R.array.notif_belum_daftar_title)[selisihHari - 1]
        val intent = Intent(applicationContext, NotifActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("hari", selisihHari)
        // From API 31 a PendingIntent has to state its mutability.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext, 2,
            intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)
        val notifManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val NOTIFICATION_CHANNEL_ID = "aps_notif_belum_daftar"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notifChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                "Notifikasi belum daftar",
                NotificationManager.IMPORTANCE_HIGH
            )
            notifChannel.description = "Notifikasi ketika ada sudah install aplikasi APS tetapi belum daftar"
            notifManager.createNotificationChannel(notifChannel)
        }

        val notif = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notif)
            .setColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
            .setContentTitle(titleNotif)
            .setContentText(tickerNotif)
            .setSound(RingtoneManager.getValidRingtoneUri(applicationContext))
            .setContentIntent(pendingIntent)
            .setPriority(4)
            .setAutoCancel(true)

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            notif.setContentTitle(applicationContext.resources.getString(R.string.app_name))
        }
        val notifFinal = notif.build()
        // Ids are random below 50, so two reminders may share an id, and the later one then
        // replaces the earlier.
        notifManager.notify(Random.nextInt(50), notifFinal)
    }


}
