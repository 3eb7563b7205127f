/*
 * Receives Firebase Cloud Messaging tokens and data messages for the signed-in user. A new token
 * is stored in default shared preferences, and the app then subscribes to the aps topic. An
 * incoming message is accepted only if its to field names that topic, the client or the
 * client-user pair. Its numeric aksi value then picks one action: start synchronization, save and
 * show a plain message, save and show an online-store sale, or broadcast a logistics status
 * change. Notifications are saved through SaveNotifWorker and shown by createSystemNotification.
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import id.dalvavik.android.R
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.log
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.login.LoginResponse
import id.dalvavik.android.main.MainActivity
import id.dalvavik.android.main.notifications.NotificationsFragment
import id.dalvavik.android.main.notifications.NotifikasiEntity

class FcmService : FirebaseMessagingService() {

    companion object {
        /**
         * Local broadcast action sent when a message with aksi 3 arrives; listeners need a
         * LocalBroadcastManager receiver registered for this action.
         */
        const val ACTION_STATUS_LOGISTIK_BERUBAH = "action_status_logistik_berubah"
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        debug("on new token: $token")

        // Saved under the fcm_token key, replacing any earlier token.
        val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
        editor.putString("fcm_token", token).apply()

        FirebaseMessaging.getInstance().subscribeToTopic("aps").addOnCompleteListener { task ->
            if (task.exception != null) {
                log(this, "register to topic aps gagal: ${task.exception?.message}")
            } else {
                log(this, "register topic aps berhasil:" + task.isSuccessful)
            }
        }
    }

    override fun onMessageReceived(rm: RemoteMessage) {
        super.onMessageReceived(rm)

        log(this, "on message received data: ${rm.data}")

        // 0: synchronization, 1: normal message, 2: transaksi toko online, 3: status logistik berubah
        val data = rm.data
        // Messages are dropped while no login data is available.
        val auth = Util.getAuth(this) ?: return
        // Matching ignores case; for idklien K1 and idpengguna 7 the accepted targets are aps, K1
        // and K1_7.
        if (data.containsKey("to")
                && (data["to"].equals("aps", true)
                or data["to"].equals(auth.idklien, true)
                or data["to"].equals(auth.idklien + "_" + auth.idpengguna, true))
        ) {
            if (data.containsKey("aksi")) {
                // A non-numeric aksi throws NumberFormatException, and values other than 0 to 3 do
                // nothing.
                val aksi = data["aksi"]!!.toInt()
                when (aksi) {
                    0 -> SynchronizationWorker.startSyncrhronization()
                    1 -> createNormalMessageNotification(data, auth)
                    2 -> createTransaksiTokoOnlineNotification(data, auth)
                    3 -> {
                        log(this, "Status gosend berubah")
                        LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(Intent(ACTION_STATUS_LOGISTIK_BERUBAH))
                    }
                }
            }
        }
    }

    private fun createTransaksiTokoOnlineNotification(data: Map<String, String>, auth: LoginResponse) {
        // Synchronization starts before the outlet check, so it runs even when no notification
        // follows.
        SynchronizationWorker.startSyncrhronization()
        val idoutlet = data["idoutlet"].toString()
        // Only outlets in the local outlet list count; if the id is absent the user gets no
        // notification.
        val outlet = AppDatabase.getInstance().outletDao().getOutletSimpleList().filter {
            it.IDOUTLET.equals(idoutlet)
        }

        if (outlet.isEmpty()) {
            log(this, "User tidak ada akses ke outlet $idoutlet")
            return
        }

        // A missing key yields the text null here, and a grand total that does not parse as a
        // number is shown as 0.
        val nopenjualan = data["nopenjualan"].toString()
        val grandTotal = data["grand_total"].toString()

        val notif = NotifikasiEntity()
        // The current time in milliseconds serves as the notification id.
        notif.id = System.currentTimeMillis()
        notif.idKlien = auth.idklien
        notif.title = "Transaksi Online"
        notif.message = "Outlet ${outlet[0].NAMAOUTLET}\nNo penjualan $nopenjualan\n" +
                "Grand total ${(grandTotal.toDoubleOrNull() ?: 0.0).toRupiahString()}"
        notif.type = NotifikasiEntity.TYPE_PENJUALAN_TOKO_ONLINE

        // Saved without the worker's own system notification, since one is raised directly below.
        SaveNotifWorker.saveNotif(notif)
        createSystemNotification(notif.title, notif.message)
    }

    private fun createNormalMessageNotification(data: Map<String, String>, auth: LoginResponse) {
        val notif = NotifikasiEntity()
        notif.id = System.currentTimeMillis()
        notif.idKlien = auth.idklien
        notif.title = data["message_title"].toString()
        notif.message = data["message_body"].toString()
        notif.type = NotifikasiEntity.TYPE_PESAN

        SaveNotifWorker.saveNotif(notif)

        // The system notification is skipped while NotificationsFragment reports itself resumed;
        // the message is still saved.
        if (!NotificationsFragment.RESUMED) {
            // A missing title falls back to APS here, while the saved entity keeps the text null.
            createSystemNotification(data["message_title"]?: "APS", data["message_body"].toString())
        }
    }

    private fun createSystemNotification(title: String, message: String) {
        val notifManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Android O and later require a channel before a notification can be posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notchannel = NotificationChannel(
                NOTIF_CHANNEL_ID,
                NOTIF_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            notifManager.createNotificationChannel(notchannel)
        }
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Opens MainActivity with tabPosition 2, passed as a string.
        intent.putExtra("tabPosition", "2")

        val builder = NotificationCompat.Builder(this, NOTIF_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notif)
            .setContentTitle(title)
            .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher))
            .setContentText(message)
            .setSound(RingtoneManager.getValidRingtoneUri(this))
            .setContentIntent(PendingIntent.getActivity(this, 1, intent,
                if (Build.VERSION.SDK_INT < 31) PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_IMMUTABLE))
            .setAutoCancel(true)

        // On API 21 and below the title is replaced by the app name.
        if (Build.VERSION.SDK_INT <= 21) {
            builder.setContentTitle(resources.getString(R.string.app_name))
        }

        // The fixed id 2 means each new notification replaces the previous one, including those
        // from SaveNotifWorker.
        notifManager.notify(2, builder.build())
    }

    // Debug logging is disabled.
    private fun debug(log: String) {
    }

}
