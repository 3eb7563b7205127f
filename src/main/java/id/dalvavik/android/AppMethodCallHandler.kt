/*
 * Connects a Flutter UI to native Android features over one method channel. The constructor
 * registers this handler on the engine's messenger, and onMethodCall routes each incoming method
 * name to a branch that answers through the supplied Result. Branches read preferences, the
 * database, auth and synchronization state, or start activities and broadcasts through the weakly
 * held activity. Slow branches run in coroutines and reply when their work finishes. dispose
 * detaches the handler and cancels its scope, while setOutlet sends data the other way by invoking
 * a Dart method.
 */
package id.dalvavik.android

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import id.dalvavik.android.common.SubsribtionCheckerWorker
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.database.OutletSimpleEntity
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.common.purchase.setOnCheckStatusAddonListener
import id.dalvavik.android.login.LoginActivity
import id.dalvavik.android.main.AllFacilities
import id.dalvavik.android.main.FlutterMainActivity
import id.dalvavik.android.main.home.laporanpenjualan.LaporanPenjualanActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AppMethodCallHandler(activity: Activity, engine: FlutterEngine): MethodChannel.MethodCallHandler {

    /**
     * Held weakly so the handler does not keep a destroyed activity alive. Branches that need it
     * call get() and handle null, usually by skipping the work but still replying success.
     */
    val activityRef = WeakReference(activity)
    private val engineRef = WeakReference(engine)
    /**
     * The Dart side must open a channel with exactly this name, or its calls never reach this
     * handler.
     */
    private val methodChannel = MethodChannel(engine.dartExecutor.binaryMessenger, "aps_method_channel")

    init {
        methodChannel.setMethodCallHandler(this)
    }

    private val allFacilities = AllFacilities(activity)
    /**
     * Uses the main dispatcher, so launched work runs on the UI thread unless it switches context.
     * dispose cancels it, and a cancelled coroutine never sends its reply.
     */
    private var coroutineScope: CoroutineScope? = CoroutineScope(Dispatchers.Main)

    /**
     * After this call the channel has no handler, and coroutines still running in the scope are
     * cancelled.
     */
    fun dispose() {
        methodChannel.setMethodCallHandler(null)
        coroutineScope?.cancel()
    }

    @SuppressLint("ApplySharedPref")
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "reloadOnlineNotification" -> {
                SubsribtionCheckerWorker.startCheck()
                result.success(true)
            }
            "toggleFullscreen" -> {
                dialogOnOffFullScreen()
                result.success(true)
            }
            "isFullScreen" -> {
                val activity = activityRef.get()
                // With no activity the reply is true, which matches the preference default read
                // below.
                if (activity == null) {
                    result.success(true)
                } else {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
                    result.success(preferences.getBoolean("pref_use_full_screen", true))
                }
            }
            "goToFasilitas" -> {
                // The argument is converted with toString and then toIntOrNull, so null or
                // non-numeric input becomes 0. For example "3" gives 3 and "abc" gives 0.
                allFacilities?.goToFacility(call.arguments<Any?>().toString().toIntOrNull() ?: 0)
                result.success(true)
            }
            "goToLaporanTransaksiGagal" -> {
                val activity = activityRef.get()
                if (activity != null) {
                    val intent = Intent(activity, LaporanPenjualanActivity::class.java)
                    // Asks the sales report screen to show only failed transactions.
                    intent.putExtra("failedOnly", true)
                    activity.startActivity(intent)
                }
                result.success(true)
            }
            "isHasUserAuthority" -> {
                val authority = call.arguments.toString()
                // With no auth object, null == true is false, so the reply is false.
                result.success(Util.auth?.hasAuthority(authority) == true)
            }
            "reloadDb" -> {
                coroutineScope?.launch(Dispatchers.IO) {
                    // Wait up to 100 x 500 ms for a running synchronization to finish
                    var i = 0
                    while (SynchronizationWorker.syncStateLiveData.value?.state == UiState.STATE_LOADING) {
                        delay(500)
                        i++
                        if (i >= 100) {
                            break
                        }
                    }
                    // The sync starts whether the wait ended because the state left loading or
                    // because the cap was reached. The reply below is sent at once, before any of
                    // this finishes.
                    SynchronizationWorker.startSyncrhronization(true)
                }
                result.success(true)
            }
            "getSynchronizationState" -> {
                // Sends the current state's string form, or null if the LiveData holds no value
                // yet.
                result.success(SynchronizationWorker.syncStateLiveData.value?.toString())
            }
            "isHasAddon" -> {
                if (coroutineScope == null) {
                    result.error("FlutterChannel", "Coroutine scope is null", "")
                }
                // The add-on check replies from inside the coroutine. If the activity is gone, the
                // coroutine returns without replying.
                coroutineScope!!.launch {
                    val addonCode = call.arguments.toString()
                    val activity = activityRef.get() ?: return@launch
                    val repository = InAppPurchaseRepository(activity)
                    val dataAddon = repository.findAddOn(addonCode)
                    // Exactly one of these callbacks answers, and only onOK reports true. When
                    // findAddOn returns null, the safe call yields null and the elvis replies
                    // false.
                    dataAddon?.setOnCheckStatusAddonListener(object : OnCheckStatusAddonListener {
                        override fun onExpired(dataAddOn: DataAddOn) {
                            result.success(false)
                        }

                        override fun onFailed() {
                            result.success(false)
                        }

                        override fun onNeverSubscribe(dataAddOn: DataAddOn) {
                            result.success(false)
                        }

                        override fun onOK(dataAddOn: DataAddOn) {
                            result.success(true)
                        }

                    }) ?: result.success(false)
                }
            }
            "getAppVersion" -> result.success("13.1.8")
            "getNotificationList" -> {
                var scope = coroutineScope
                if (scope != null) {
                    scope.launch {
                        // The query runs on the default dispatcher, and the reply is sent back on
                        // the main scope. Dart receives the list's toString form rather than
                        // structured JSON.
                        val notifikasiList = withContext(Dispatchers.Default) {
                            AppDatabase.getInstance().notifikasiDao().getAllNotifikasi()
                        }
                        result.success(notifikasiList.toString())
                    }
                } else {
                    // With no scope, Dart gets the string of an empty JSON array.
                    result.success("[]")
                }
            }
            "selectMainPageTab" -> {
                val activity = activityRef.get()
                if (activity != null) {
                    val broadcastManager = LocalBroadcastManager.getInstance(activity)
                    val intent = Intent("selectMainPageTab")
                    // Uses the same lenient integer parsing as goToFasilitas. Only receivers
                    // registered in this process for the "selectMainPageTab" action get the
                    // broadcast.
                    intent.putExtra("extra_selected_main_page_tab", call.arguments<Any?>().toString().toIntOrNull() ?: 0)
                    broadcastManager.sendBroadcast(intent)
                }
                result.success(true)
            }
            "getAuthString" -> {
                // Sends an empty string when no auth is present.
                result.success(Util.auth?.toString() ?: "")
            }
            "openUrl" -> {
                val url = call.arguments.toString()
                // An empty argument is ignored. Otherwise ACTION_VIEW lets the system choose an
                // app for the URI.
                if (url.isNotEmpty()) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    activityRef.get()?.startActivity(intent)
                }
                result.success(true)
            }
            "getBaseUrl" -> {
                val baseUrl = mapOf(
                        "bo_base_url" to "https://member.backoffice.example",
                        "app_base_url" to "https://api.backoffice.example"
                )
                // Dart receives a JSON object string with the keys bo_base_url and app_base_url.
                result.success(Gson().toJson(baseUrl))
            }
            "getOutletSimpleList" -> {
                // Runs in GlobalScope, so dispose does not cancel it. The reply is moved to the
                // main thread because Flutter expects Result calls on the platform thread.
                GlobalScope.launch {
                    val list = AppDatabase.getInstance().outletDao().getOutletSimpleList()
                    val json = JSONObject()
                    // The reply has the shape {"selected_outlet": id, "outlet_list": [{IDOUTLET,
                    // NAMAOUTLET, LAT, LON}, ...]}. No outlets gives an empty array.
                    json.put("selected_outlet", Util.selectedOutletId)
                    val jsonArray = JSONArray()
                    for (outletSimpleEntity in list) {
                        val data = JSONObject()
                        data.put("IDOUTLET", outletSimpleEntity.IDOUTLET)
                        data.put("NAMAOUTLET", outletSimpleEntity.NAMAOUTLET)
                        data.put("LAT", outletSimpleEntity.LAT)
                        data.put("LON", outletSimpleEntity.LON)
                        jsonArray.put(data)
                    }
                    json.put("outlet_list", jsonArray)
                    withContext(Dispatchers.Main) {
                        result.success(json.toString())
                    }
                }
            }
            "setOutlet" -> {
                val activity = activityRef.get()
                if (activity != null) {
                    // The argument's string form is parsed with toInt before the outlet is saved.
                    Util.saveSelectedOutlet(activity, call.arguments.toString().toInt())
                }
                result.success(true)
            }
            "logout" -> {
                val activity = activityRef.get()
                if (activity != null) {
                    val intent = Intent(activity, LoginActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK replaces the whole task with the login
                    // screen, so Back cannot return to the signed-in screens. Auth is cleared on a
                    // separate thread after the login screen is launched.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                    thread {
                        Util.clearAuth()
                    }
                }
                result.success(true)
            }
            else -> result.error("1", "Method tidak dikenali", call.method)
        }
    }

    @SuppressLint("ApplySharedPref")
    fun dialogOnOffFullScreen(_activity: Activity? = null) {
        val activity = _activity ?: activityRef.get()
        if (activity != null) {
            val _app: Application = activity.application
            val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
            val isFullScreen = preferences.getBoolean("pref_use_full_screen", true)
            AlertDialog.Builder(activity).setCancelable(true)
                .setMessage("Aplikasi akan direstart untuk menerapkan perubahan")
                .setNeutralButton("Batal", null)
                .setPositiveButton(if (isFullScreen) "Nonaktifkan Fullscreen" else "Gunakan Fullscreen") { _, _ ->
                    preferences.edit().putBoolean("pref_use_full_screen", !isFullScreen)
                        .commit()
                    val intent = Intent(_app, FlutterMainActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    _app.startActivity(intent)
                }
                .show()
        }
    }

    @Throws(JSONException::class)
    fun setOutlet(outletList: List<OutletSimpleEntity>, selectedOutletId: String) {
        val json = JSONObject()
        json.put("selected_outlet", selectedOutletId)
        val jsonArray = JSONArray()
        for (outletSimpleEntity in outletList) {
            val data = JSONObject()
            data.put("IDOUTLET", outletSimpleEntity.IDOUTLET)
            data.put("NAMAOUTLET", outletSimpleEntity.NAMAOUTLET)
            data.put("LAT", outletSimpleEntity.LAT)
            data.put("LON", outletSimpleEntity.LON)
            jsonArray.put(data)
        }
        json.put("outlet_list", jsonArray)
        methodChannel.invokeMethod("setOutlet", json.toString())
    }
}
