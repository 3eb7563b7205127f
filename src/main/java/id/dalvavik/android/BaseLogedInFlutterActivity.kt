/*
 * Base for screens shown after login. It waits for the shared auth state to report a login
 * response, then stores it with the selected outlet id and calls onAuthReady. That call can attach
 * a Firebase Realtime Database listener on the user's node, and a changed token or a deleted node
 * ends the session through akhiriSesi. A second observer reacts to the sync worker's expiry code
 * with a dialog. Auth clearing runs on a background thread. Between onStart and onStop, messages
 * broadcast by the print worker appear as toasts.
 */
package id.dalvavik.android

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.logE
import id.dalvavik.android.common.toast
import id.dalvavik.android.login.BaseLogedinViewModel
import id.dalvavik.android.login.LoginActivity
import id.dalvavik.android.login.LoginResponse
import kotlin.concurrent.thread
import kotlinx.coroutines.launch

abstract class BaseLogedInFlutterActivity : BaseFlutterActivity(), ViewModelStoreOwner {

    /**
     * Obtained from a provider scoped to the App instance, so every subclass activity observes the
     * same auth state rather than a per-activity copy.
     */
    private lateinit var baseLogedInViewModel: BaseLogedinViewModel
    private var dbRef: DatabaseReference? = null
    /**
     * Guards onStop so the receiver is only unregistered after onStart registered it.
     */
    private var receiverRegistered = false
    /**
     * Kept so a repeated expiry emission reuses the visible dialog instead of stacking a second
     * one.
     */
    private var expiredDialog: Dialog? = null
    var auth: LoginResponse? = null
    /**
     * Stays -1 until the auth state delivers a login response.
     */
    var outletID: Int = -1


    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                printWorkerMessageReceiver,
                IntentFilter("intent_action_print_worker_message")
            )
        receiverRegistered = true
    }

    override fun onStop() {
        if (receiverRegistered) {
            LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(printWorkerMessageReceiver)
            receiverRegistered = false
        }
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run after super.onCreate because the observers below need the lifecycle owner to be
        // initialised.
        baseLogedInViewModel = ViewModelProvider(application as App).get(BaseLogedinViewModel::class.java)
        baseLogedInViewModel.authStateLiveData.observe(this) {
            if (it == null) return@observe

            // Only state 2 is acted on; other states leave auth and outletID untouched.
            if (it.state == 2) {
                // A null payload in state 2 means no usable login, so the user is sent to
                // LoginActivity with a cleared task and no transition animation.
                if (it.obj != null) {
                    auth = it.obj as LoginResponse?
                    outletID = Util.getSelectedOutletId(application)
                    onAuthReady()
                } else {
                    val intent = Intent(application, LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    application.startActivity(intent)
                    overridePendingTransition(0, 0)
                }
            }
        }

        // 111 marks an expired login session reported by the sync worker
        SynchronizationWorker.syncStateLiveData.observe(this) {
            if (it != null && it.obj is Int
                && it.obj == 111
                && it.state == 2
            ) {
                // Builds a new dialog only when none exists or the previous one was dismissed.
                if (expiredDialog == null || expiredDialog!!.isShowing.not()) {
                    expiredDialog =
                        AlertDialog.Builder(this)
                            .setTitle(R.string.sesi_login_kadaluarsa)
                            .setMessage(R.string.sessi_login_kadaluarsa_silakan_)
                            .setPositiveButton("OK") { _: DialogInterface?, _: Int ->
                                val intent = Intent(applicationContext, LoginActivity::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                            }.show()
                }
                // Auth is cleared on a worker thread whether or not a new dialog was shown.
                thread {
                    Util.clearAuth()
                }
            }
        }
    }

    protected open fun onAuthReady() {
        // The check is on unless the preference explicitly disables it.
        val multiLoginBlocker = preferences.getBoolean("block_multi_login", true)
        if(multiLoginBlocker){
            log(this,"OnAuthReady. multi login blocker is on")
            // The reference is built once and reused if onAuthReady runs again.
            if (dbRef == null) {
                // The database root is "klien" when the fixed endpoint string lacks "apidev",
                // otherwise "klien_dev".
                val prodMode = "https://api.shop.example".contains("apidev", true).not()
                val debugSuffix = if (prodMode) { "" } else { "_dev" }
                val db: FirebaseDatabase = FirebaseDatabase.getInstance()
                val ref = db.getReference("klien$debugSuffix")
                // The node watched is <root>/id_<idklien>/pengguna/id_<idpengguna>, holding at
                // least the active token and device.
                dbRef = ref.child("id_" + auth?.idklien).child("pengguna").child("id_" + auth?.idpengguna)
            }
            // Uses the same listener object that onDestroy removes.
            dbRef?.addValueEventListener(dbListener)
        }else{
            log(this,"OnAuthReady. Multi login blocker is off")
        }
    }

    override fun onDestroy() {
        dbRef?.removeEventListener(dbListener)
        // Clears the store this class declares below, dropping view models kept in it.
        viewModelStore.clear()
        super.onDestroy()
    }

    private fun akhiriSesi(device: String = "") {
        logE(this, "akhiri sessi login...")
        // Without a stored login there is nothing to end, so neither the dialog nor auth clearing
        // happens.
        if (auth == null) return
        AlertDialog.Builder(this)
            .setTitle("Multilogin")
            .setMessage("Sesi login anda berakhir karena akun (${auth!!.emailpengguna}) anda telah digunakan untuk masuk di perangkat lain. $device\n\nSilakan login ulang dan pastikan akun anda tidak digunakan di lebih dari 1 perangkat dalam waktu bersamaan")
            .setCancelable(false)
            .setPositiveButton("Login Ulang") { _, _ ->
                Handler(Looper.getMainLooper()).postDelayed({
                    // Launched 200 ms after the button press. The clear-task flags remove this
                    // activity stack, so back does not return to a logged-out screen.
                    val intent = Intent(applicationContext, LoginActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    applicationContext.startActivity(intent)
                }, 200)
            }
            .show()
        // Auth is cleared right after the dialog is shown, without waiting for the button.
        thread {
            Util.clearAuth()
        }
    }

    private val dbListener = object : ValueEventListener {

        override fun onDataChange(ds: DataSnapshot) {
            // A node with children holds the session record. An empty or deleted node counts as
            // logged out.
            if (ds.hasChildren()) {
                // A null auth falls through with no action; only a mismatched token triggers
                // logout.
                val value = ds.value as Map<String, Any?>
                debug(javaClass, "db changed $value")
                //informasi token untuk autentifikasi ke server selama menggunakan aplikasi
                if (auth == null) {
                } else if (auth!!.token != value["token"]) {
                    // These two fixed accounts are exempt, so they can be logged in on several
                    // devices at once.
                    if (auth!!.emailpengguna == "demo@demo.example"
                        || auth!!.emailpengguna == "test@test.example"
                    ) {
                        return
                    }
                    // The device field is shown in the dialog to say where the other login
                    // happened.
                    akhiriSesi(value["device"].toString())
                }
            } else {
                akhiriSesi()
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {}
    }

    /***
     *
     * mencetak pesan dari PrinterWorker tanpa menampilkan dialog
     **/
    val printWorkerMessageReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(c: Context?, intent: Intent?) {
                // Broadcasts without the message extra are ignored.
                if (intent == null || intent.hasExtra("intent_extra_message")
                        .not()
                ) return

                // Launched in lifecycleScope so the toast runs on the main thread and is dropped
                // once the activity is destroyed.
                lifecycleScope.launch {
                    toast(this@BaseLogedInFlutterActivity, intent.getStringExtra("intent_extra_message") ?: "")
                }
            }
        }

    /**
     * A fresh store per activity instance, separate from the application-scoped provider used for
     * the auth view model.
     */
    override val viewModelStore: ViewModelStore = ViewModelStore()
}
