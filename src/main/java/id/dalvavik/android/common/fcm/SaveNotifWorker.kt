/*
 * Saves a NotifikasiEntity to the Room database in the background through WorkManager. saveNotif
 * packs the entity's string form and a flag into input data and enqueues a one-time request.
 * doWork parses that string back with Gson, inserts the row, optionally posts a system
 * notification, and asks the Flutter channel, if one exists, to reload its notification list.
 */
package id.dalvavik.android.common.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import id.dalvavik.android.FlutterChannel
import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.log
import id.dalvavik.android.main.MainActivity
import id.dalvavik.android.main.notifications.NotifikasiEntity

class SaveNotifWorker(c: Context, params: WorkerParameters) : CoroutineWorker(c, params) {

    companion object {
        /**
         * createSystemNotification defaults to false, so callers that post their own notification
         * get no duplicate.
         */
        fun saveNotif(notif: NotifikasiEntity, createSystemNotification: Boolean = false) {
            val data = Data.Builder()
                .putString("notif_json", notif.toString())
                .putBoolean("create_system_notification", createSystemNotification)
                .build()

            val saveNotifRequest = OneTimeWorkRequest.Builder(SaveNotifWorker::class.java)
                .setInputData(data)
                .build()

            // Uses the no-argument WorkManager instance, so WorkManager must already be
            // initialized.
            WorkManager.getInstance().enqueue(saveNotifRequest)
        }
    }

    override suspend fun doWork(): Result {
        // A missing string becomes empty, which fails the brace check and ends as success without
        // saving.
        var json = inputData.getString("notif_json")?: ""
        log(this, "doWork. json:$json")
        if (json.startsWith("{", true)) {
            try {
                val notif: NotifikasiEntity? = Gson().fromJson(json, NotifikasiEntity::class.java)
                if (notif != null) {
                    val notifDao = AppDatabase.getInstance().notifikasiDao()
                    notifDao.insert(notif)

                    if (inputData.getBoolean("create_system_notification", false)) {
                        createNormalNotification(notif)
                    }

                    // This is null while no Flutter channel exists, and then no reload is
                    // requested.
                    FlutterChannel.getInstanceOrNull()?.reloadNotificationList()
                }
            } catch(e: JsonSyntaxException) {
                e.printStackTrace()
                return Result.failure()
            }
        }

        return Result.success()
    }


    /**
     * Builds the same notification as FcmService, adding the primary colour and stripping simple
     * HTML tags from the message.
     */
    private fun createNormalNotification(notif: NotifikasiEntity) {
        val notifManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notchannel = NotificationChannel(
                NOTIF_CHANNEL_ID,
                NOTIF_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            notifManager.createNotificationChannel(notchannel)
        }
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("tabPosition", "2")

        val builder = NotificationCompat.Builder(applicationContext, NOTIF_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notif)
            .setColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
            .setContentTitle(notif.title)
            .setLargeIcon(BitmapFactory.decodeResource(applicationContext.resources, R.mipmap.ic_launcher))

        var message = notif.message
        // Only these five exact tags are removed and other markup passes through, so <b>Stok</b>
        // habis<br/> shows as Stok habis.
        message = message.replace("<html>".toRegex(), "")
        message = message.replace("<b>".toRegex(), "")
        message = message.replace("</b>".toRegex(), "")
        message = message.replace("</html>".toRegex(), "")
        message = message.replace("<br/>".toRegex(), "")

        builder.setContentText(message)
            .setSound(RingtoneManager.getValidRingtoneUri(applicationContext))
            .setContentIntent(PendingIntent.getActivity(applicationContext, 1, intent,
                if (Build.VERSION.SDK_INT < 31) PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_IMMUTABLE))
            .setAutoCancel(true)

        if (Build.VERSION.SDK_INT <= 21) {
            builder.setContentTitle(applicationContext.resources.getString(R.string.app_name))
        }

        // Shares id 2 with FcmService, so this replaces any notification currently shown from
        // either.
        notifManager.notify(2, builder.build())
    }
}
