/*
 * Base for screens that need a logged-in user: it waits for the view model's auth state, stores
 * the LoginResponse and outlet id, then calls onAuthReady, which by default watches this user's
 * Firebase Realtime Database node so the session ends when another device takes it over. It also
 * reacts to a sync-worker result that forces a new login, shows toasts relayed from the print
 * worker through a local broadcast, reads a printer passed as JSON in the launch intent, and gates
 * features behind add-on checks. The multi-login and expired-session dialogs both clear stored
 * auth on a background thread and restart LoginActivity in a new, cleared task. The broadcast
 * receiver lives from onStart to onStop, and the database listener from onAuthReady to onDestroy.
 */
package id.dalvavik.android

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson

import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.log
import id.dalvavik.android.common.purchase.InAppPurchaseActivity
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.common.purchase.setOnCheckStatusAddonListener
import id.dalvavik.android.common.toast
import id.dalvavik.android.login.BaseLogedinViewModel
import id.dalvavik.android.login.LoginActivity
import id.dalvavik.android.login.LoginResponse
import id.dalvavik.android.main.home.printer.PrinterEntityUI

import kotlinx.coroutines.launch

import kotlin.concurrent.thread

abstract class BaseLogedinActivity : BaseActivity() {
    private val viewModel by viewModels<BaseLogedinViewModel>()
    /**
     * Stays null until the auth state delivers a LoginResponse; while it is null, akhiriSesi shows
     * nothing and the token check is skipped.
     */
    var auth: LoginResponse? = null
    /**
     * Built at most once, in onAuthReady; its listener is removed in onDestroy.
     */
    private var dbRef: DatabaseReference? = null

    private val dbListener = object : ValueEventListener {
        // Runs on every change to this user's node. A node with children has its stored token
        // compared to the local one, and a mismatch ends the session, showing the stored device
        // value. A node with no children, such as a deleted one, also ends the session, but with
        // no device name.
        override fun onDataChange(ds: DataSnapshot) {

            if (ds.hasChildren()) {
                val dataDB = ds.value as Map<String, Any?>
                debug(javaClass, "db changed $dataDB")
                if (auth != null) {
                    // The demo account is exempt from the single-device check
                    if (auth!!.emailpengguna != "demo@store.example") {
                        if (auth!!.token != dataDB["token"]) {
                            akhiriSesi(dataDB["device"].toString())
                        }
                    }
                }
            } else {
                akhiriSesi()
            }
        }

        override fun onCancelled(p0: DatabaseError) {

        }
    }

    /**
     * A missing extra becomes "" and returns null; only text starting with "{" is parsed. For
     * example, {"x":1} is handed to Gson, while "abc" gives null.
     */
    fun getPrinterExtra(): PrinterEntityUI? {
        val json = intent.getStringExtra("extra_printer_entity_ui") ?: ""
        if (json.startsWith("{")) {
            return Gson().fromJson(json, PrinterEntityUI::class.java)
        }
        return null
    }

    /**
     * Shows a non-cancelable Multilogin dialog naming the account and the device, then clears
     * auth. The login button restarts LoginActivity with NEW_TASK and CLEAR_TASK, so the whole
     * back stack is dropped.
     */
    private fun akhiriSesi(device: String = "") {
        auth?.also {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Multilogin")
            builder.setMessage("Sesi login anda berakhir karena akun (${it.emailpengguna}) anda telah digunakan untuk masuk di perangkat lain. " + "$device\n\nSilakan login ulang dan pastikan akun anda tidak digunakan di lebih dari 1 perangkat dalam waktu bersamaan")
            builder.setCancelable(false)
            builder.setPositiveButton("Login Ulang") { dialog, it ->
                val intent = Intent(applicationContext, LoginActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                applicationContext.startActivity(intent)
            }
            builder.show()
            // Auth is cleared right away on a background thread, whether or not the user ever taps
            // the button.
            thread {
                Util.clearAuth()
            }
        }
    }

    /**
     * Lets onStop unregister only what onStart registered, so an unmatched unregister is never
     * attempted.
     */
    private var receiverRegistered = false


    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(this).registerReceiver(
            printWorkerMessageReceiver, IntentFilter(
                "intent_action_print_worker_message"
            )
        )
        receiverRegistered = true
    }

    override fun onStop() {
        if (receiverRegistered) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(printWorkerMessageReceiver)
            receiverRegistered = false
        }
        super.onStop()
    }

    /**
     * Turns print-worker broadcasts carrying intent_extra_message into toasts; broadcasts without
     * that extra are ignored.
     */
    val printWorkerMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(p0: Context?, intent: Intent?) {
            intent?.let {
                if (it.hasExtra("intent_extra_message")) {
                    // lifecycleScope runs the block on the main thread and drops it once the
                    // activity is destroyed.
                    lifecycleScope.launch {
                        val msg = it.getStringExtra("intent_extra_message") ?: ""
                        toast(this@BaseLogedinActivity, msg)
                    }
                }
            }
        }
    }


    /**
     * Holds -1 until onCreate's observer receives a logged-in state.
     */
    var outletID: Int = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Acts only when the state equals 2. A non-null obj is taken as the login and starts
        // onAuthReady; a null obj sends the user to LoginActivity.
        viewModel.authStateLiveData.observe(this) { state ->
            if (state != null) {
                if (state.state == 2) {
                    if (state.obj != null) {
                        auth = state.obj as LoginResponse
                        outletID = Util.getSelectedOutletId(application)
                        onAuthReady()
                    } else {
                        val intent = Intent(application, LoginActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                        application.startActivity(intent)
                        // Zero animation resources make the switch to login show no transition.
                        overridePendingTransition(0, 0)
                    }
                }
            }
        }

        SynchronizationWorker.syncStateLiveData.observe(this) { state ->
            val idklien = state?.obj
            // Code 111 from the sync marks an expired login session
            if (idklien is Int && idklien == 111) {
                if (state.state == 2) {
                    // Repeated emissions while the dialog is visible do not stack a second dialog.
                    if (expiredDialog == null || !expiredDialog!!.isShowing) {
                        expiredDialog = AlertDialog.Builder(this)
                            .setTitle(R.string.sesi_login_kadaluarsa)
                            .setMessage(R.string.sessi_login_kadaluarsa_silakan_)
                            .setPositiveButton("OK") { d, w ->
                                val intent = Intent(
                                    applicationContext,
                                    LoginActivity::class.java
                                ).apply {
                                    flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                }
                                startActivity(intent)
                            }.show()
                    }
                    // Runs on every matching emission, even when the dialog was already showing.
                    thread {
                        Util.clearAuth()
                    }
                }
            }
        }
    }

    private var expiredDialog: Dialog? = null

    /**
     * Subclasses that override this without calling super also skip the multi-login listener. The
     * preference defaults to true, so the check is on unless it was turned off.
     */
    open fun onAuthReady() {
        val preferences = this.preferences
        val blockMultiLogin = preferences.getBoolean("block_multi_login", true)
        if (blockMultiLogin) {
            log(this, "OnAuthReady. multi login blocker is on")

            if (dbRef == null) {
                var referencePath = "klien"
                // The case-insensitive "apidev" test on the API host string picks the klien_dev
                // root instead of klien.
                if ("https://api.store.example".contains("apidev", true)) {
                    referencePath = "klien_dev"
                }
                // For example, idklien 5 and idpengguna 9 give klien/id_5/pengguna/id_9; a null
                // auth would put id_null in the path.
                dbRef =
                    FirebaseDatabase.getInstance().getReference(referencePath).child("id_${auth?.idklien}")
                        .child("pengguna").child("id_${auth?.idpengguna}")
            }


            // Added on each call of onAuthReady, and removed only in onDestroy.
            dbRef?.addValueEventListener(dbListener)

        } else {
            log(this, "OnAuthReady. Multi login blocker is off")
        }
    }

    /**
     * Looks up the add-on in a coroutine and runs action only when the status check reports it OK.
     * If findAddOn returns null, nothing happens at all.
     */
    protected fun checkHasAddOn(idAddOn: String, action: (DataAddOn) -> Unit) {
        val repository = InAppPurchaseRepository(this)
        lifecycleScope.launch {
            repository.findAddOn(idAddOn)?.let {
                it.setOnCheckStatusAddonListener(object : OnCheckStatusAddonListener {
                    override fun onNeverSubscribe(dataAddOn: DataAddOn) {
                        Intent(this@BaseLogedinActivity, InAppPurchaseActivity::class.java).apply {
                            putExtra("idAddonExtra", idAddOn)
                        }.also { startActivity(it) }
                        // Finishing after opening the purchase screen means Back does not return
                        // to this gated screen.
                        finish()
                    }

                    override fun onExpired(dataAddOn: DataAddOn) {
                        Intent(this@BaseLogedinActivity, InAppPurchaseActivity::class.java).apply {
                            putExtra("idAddonExtra", idAddOn)
                        }.also { startActivity(it) }
                        finish()
                    }

                    override fun onOK(dataAddOn: DataAddOn) {
                        action(dataAddOn)
                    }

                    override fun onFailed() {
                        toast(this@BaseLogedinActivity, "Terjadi kesalahan")
                    }
                })
            }
        }
    }

    override fun onDestroy() {
        // Removing the listener stops Firebase callbacks, which could open dialogs, from reaching
        // a destroyed activity.
        dbRef?.removeEventListener(dbListener)
        super.onDestroy()
    }
}
