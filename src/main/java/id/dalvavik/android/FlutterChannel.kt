/*
 * Bridges a Flutter UI and native Android screens over one method channel named
 * "aps_method_channel". A single instance is built by initialize and registered as an engine
 * plugin. It receives Dart calls in onMethodCall and answers each through its Result, starting
 * native activities, dialogs, printing and database work on its coroutine scope, and it pushes
 * events back to Dart with invokeMethod. Lifecycle callbacks set and clear the activity and the
 * scope, and most handlers skip their work but still reply when either is null. Pick calls keep
 * their Result in methodChannelResult until onActivityResult answers it.
 */
package id.dalvavik.android

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.view.Gravity
import android.widget.ArrayAdapter
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import id.dalvavik.android.apotek.dokter.DokterActivity
import id.dalvavik.android.apotek.pilihproduk.PilihProdukActivity
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.log
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.ShareInvoice
import id.dalvavik.android.common.SubsribtionCheckerWorker
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.OutletSimpleEntity
import id.dalvavik.android.login.LoginActivity
import id.dalvavik.android.main.AllFacilities
import id.dalvavik.android.main.FlutterMainActivity
import id.dalvavik.android.main.home.laporanpenjualan.LaporanPenjualanActivity
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.CekTransaksiSiapPickupResponse
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.Detillaporan
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.RequestPickupDialogFragment
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.DetailLaporanResponse
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.PrintPreviewFragment
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.statuspengiriman.StatusPengiriman
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.statuspengiriman.StatusPengirimanDetailActivity
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail.PrintLapPesananFragment
import id.dalvavik.android.main.home.printer.PrinterEntityUI
import id.dalvavik.android.main.notifications.NotifikasiEntity

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry
import io.flutter.plugins.GeneratedPluginRegistrant

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref
import kotlin.math.absoluteValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

/**
 * The private constructor means instances come only from initialize, which replaces any earlier
 * one. One object implements all four interfaces, so it owns the channel, the current activity and
 * any pending pick result together.
 */
class FlutterChannel private constructor(): FlutterPlugin, MethodCallHandler, ActivityAware, PluginRegistry.ActivityResultListener{
    /**
     * The activity setter rebuilds this for each non-null activity. Setting the activity to null
     * leaves it unchanged.
     */
    private var allFacilities: AllFacilities? = null

    /**
     * A Main-dispatcher scope created in onAttachedToEngine and cancelled and nulled by
     * onDetachedFromEngine or clear. Handlers launch with ?.launch, so while it is null their work
     * is skipped, and most of them then answer with an empty value themselves.
     */
    var coroutineScope: CoroutineScope? = null
    /**
     * The current host activity from the plugin binding; it is null between detach and reattach.
     * Every non-null assignment also builds a new AllFacilities around it.
     */
    var activity: Activity? = null
        set(value) {
            field = value
            if(value != null)
                allFacilities =  AllFacilities(value)
        }
    /**
     * Assigned in onAttachedToEngine. clear, goTo, setOutlet and every other sender use it
     * directly, so calling them before the engine attaches throws
     * UninitializedPropertyAccessException.
     */
    lateinit var methodChannel: MethodChannel

    /**
     * Only one pending pick is tracked: each pick call replaces the stored Result, and
     * onActivityResult sets it back to null after replying.
     */
    var methodChannelResult: Result? = null

    companion object {
        /**
         * The Dart method name that goTo invokes, with the route and extras as one JSON string.
         */
        private const val ACTION_NAVIGATE = "navigate"
        private const val RESET_APP = "resetApp"

        /**
         * onActivityResult claims these two request codes and returns false for every other code.
         */
        const val PICK_DOKTER_REQUEST_CODE = 1
        const val PICK_PRODUK_REQUEST_CODE = 2

        /**
         * The action of the local broadcast sent by the selectMainPageTab call, with the tab index
         * under EXTRA_SELECTED_MAINPAGE_TAB_POSITION.
         */
        const val ACTION_SELECT_MAINPAGE_TAB = "selectMainPageTab"
        const val ACTION_GOTO_FACILITY = "action_goto_facility"
        const val EXTRA_SELECTED_MAINPAGE_TAB_POSITION = "extra_selected_main_page_tab"
        const val EXTRA_FACILITY_ID = "extra_facility_id"

        /**
         * Flutter route names passed to goTo as its route field; ROUTE_TAMBAH_DP is used by
         * tambahDpPesanan and ROUTE_DASHBOARD is the fixed route in GoToDashboardParam.
         */
        const val ROUTE_DASHBOARD = "/dashboardPage"
        const val ROUTE_ALL_FACILITIES = "/allFacilitiesPage"
        const val ROUTE_LAPORAN_PENJUALAN = "/laporanPenjualan"
        const val ROUTE_TAMBAH_DP = "/tambahDpPelanggan"
        const val ROUTE_HOME = "/homePage"
        const val ROUTE_MAIN = "/main"


        /**
         * Throws instead of returning null, so code that can run before initialize should use
         * getInstanceOrNull.
         */
        fun getInstance(): FlutterChannel{
            return myInstance ?: throw NullPointerException("Flutter Channel instance is null, dont forget to call FlutterChannel.initialize()")
        }

        /**
         * The single live instance, which is replaced rather than reused on each initialize.
         */
        private var myInstance: FlutterChannel? = null

        /**
         * Null until initialize has run: a process started by a notification or a push message
         * has no Flutter screen yet, so there is no Dart side to tell.
         */
        fun getInstanceOrNull(): FlutterChannel? = myInstance

        /**
         * The order matters. The old instance is cleared first, so it stops handling calls and
         * cancels its coroutines. A fresh instance then takes the plugin slot, and only after that
         * are the generated plugins registered.
         */
        fun initialize(flutterEngine: FlutterEngine){
            log(this,"FLUTTER initializing flutterChannel")
            myInstance?.clear()
            myInstance = FlutterChannel()
            // The engine's plugin registry is keyed by class, so the earlier FlutterChannel is
            // removed first to let the new instance be added and attached.
            if(flutterEngine.plugins.has(FlutterChannel::class.java)){
                flutterEngine.plugins.remove(FlutterChannel::class.java)
            }
            // Adding the plugin runs onAttachedToEngine on the new instance, which creates its
            // channel and scope.
            flutterEngine.plugins.add(myInstance!!)
            GeneratedPluginRegistrant.registerWith(flutterEngine)
        }
    }
    /**
     * Unhooks this instance from the channel and cancels all coroutines it launched. Assigning a
     * null activity does not touch allFacilities.
     */
    private fun clear(){
        methodChannel.setMethodCallHandler(null)
        coroutineScope?.cancel()
        coroutineScope = null
        activity = null
    }

    /**
     * Writes route and remove_current_route into the caller's extra map, which is changed in
     * place, and sends the whole map as a JSON string. For example, tambahDpPesanan sends route
     * /tambahDpPelanggan with remove_current_route false plus its two own keys. The message is
     * sent even without an activity; only bringing FlutterMainActivity forward needs one.
     */
    fun goTo(route: String, removeCurrentRoute: Boolean = true, extra: MutableMap<String, Any> = mutableMapOf()){
        extra["route"] = route
        extra["remove_current_route"] = removeCurrentRoute
        val javaMap = extra.toMap()
        methodChannel.invokeMethod(ACTION_NAVIGATE, JSONObject(javaMap).toString())
        activity?.let {
            val facilityIntent = Intent(it, FlutterMainActivity::class.java)
            // CLEAR_TOP brings an existing FlutterMainActivity forward and finishes the activities
            // above it in the task, so the native screen that called goTo closes.
            facilityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            it.startActivity(facilityIntent)
        }
    }
    /**
     * Sends the selected id and each outlet's id, name and coordinates as one JSON string. The
     * Dart method is named setOutlet, the same name Dart uses when it calls into onMethodCall.
     */
    fun setOutlet(outletList: List<OutletSimpleEntity> ,selectedOutletId: String){
        val payload = JSONObject()
        payload.put("selected_outlet", selectedOutletId)
        val outletListArray = JSONArray()
        outletList.forEach {
            val outletJson = JSONObject()
            outletJson.put("IDOUTLET", it.IDOUTLET)
            outletJson.put("NAMAOUTLET", it.NAMAOUTLET)
            outletJson.put("LAT", it.LAT)
            outletJson.put("LON", it.LON)
            outletListArray.put(outletJson)
        }
        payload.put("outlet_list", outletListArray)
        methodChannel.invokeMethod("setOutlet", payload.toString())
    }
    /**
     * The string is passed to Dart unchanged.
     */
    fun setOnlineNotificationRaw(notif: String){
        methodChannel.invokeMethod("setNotificationRaw", notif)
    }
    /**
     * The activity is captured before launching, so the coroutine keeps using it even if the field
     * is cleared later. Nothing happens without an activity or a scope.
     */
    private fun shareProduk(produkList: List<ShareProdukParam>){
        val activity = this.activity ?: return
        coroutineScope?.launch{
            shareProdukToWhatsApp(produkList, activity)
        }
    }
    /**
     * Gson writes the three constructor fields and route under their SerializedName keys. toString
     * returns that JSON, so putting the object in a string template yields the payload.
     */
    class GoToDashboardParam(
        @SerializedName("selected_outlet_id")
        val selectedOutletId: String,
        @SerializedName("outlet_list")
        val outletList: List<OutletSimpleEntity>,
        @SerializedName("version_code")
        val versionCode: String
        ){
        /**
         * This is not a constructor parameter, so every instance serialises ROUTE_DASHBOARD as its
         * route.
         */
        @SerializedName("route")
        val dashboardRoute: String = ROUTE_DASHBOARD
        override fun toString(): String {
            return Gson().toJson(this)
        }

    }
    /**
     * The activity must be a FragmentActivity for the dialog. When Bluetooth is off, only the
     * enable request is made and no preview is shown, so the caller has to run this again
     * afterwards.
     */
    fun goToPrintPreview(printer: PrinterEntityUI, activity: Activity, detailResponse: DetailLaporanResponse, detailLaporan: Detillaporan){
        // Connection type 1 is Bluetooth; ask to enable the adapter first
        if (printer.typeConnection == 1 && !BluetoothAdapter.getDefaultAdapter().isEnabled){
            // Request code 9 is not one of the pick codes, so onActivityResult leaves its result
            // alone.
            val btEnableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            activity.startActivityForResult(btEnableIntent, 9)
        } else {
            val dialogPrintPreview = PrintPreviewFragment.newInstance(detailResponse, detailLaporan, printer)
            // The tag includes the printer id, so previews for different printers get distinct
            // fragment tags.
            dialogPrintPreview.show((activity as FragmentActivity).supportFragmentManager, "preview${printer.id}")
        }
    }
    /**
     * Each printer is labelled by customName, or by name when customName is empty. List order is
     * kept, so a position in choice is the same position in printerList. The IntRef is a shared
     * mutable int, starting at 0, that is handed to the dialog.
     */
    fun dialogPilihPrinterKasir(printerList: List<PrinterEntityUI>, activity: Activity, detailResponse: DetailLaporanResponse, detailLaporan: Detillaporan){
        val choice = printerList.map {
            if(it.customName.isNotEmpty())
                it.customName
            else
                it.name
        }.toTypedArray()
        val pilihanPrinter = Ref.IntRef()
        alert(activity, PilihPrinterKasirDialog(choice, pilihanPrinter, this, printerList, activity, detailResponse, detailLaporan))
    }
    /**
     * Works like goToPrintPreview but has no Bluetooth check; the raw JSON text goes straight to
     * the fragment.
     */
    fun goToPrintPreviewPesananPelanggan(printer: PrinterEntityUI, activity: Activity, jsonResponse: String){
        val dialog = PrintLapPesananFragment.newInstance(jsonResponse, printer)
        dialog.show((activity as FragmentActivity).supportFragmentManager, "preview${printer.id}")
    }
    /**
     * Builds labels the same way as dialogPilihPrinterKasir, but the dialog gets the raw JSON text
     * instead of parsed report objects.
     */
    fun dialogPilihPrinterPesananPelanggan(printerList: List<PrinterEntityUI>, activity: Activity, jsonResponse: String){
        val choice = printerList.map {
            if(it.customName.isNotEmpty())
                it.customName
            else
                it.name
        }.toTypedArray()
        val pilihanPrinter = Ref.IntRef()
        alert(activity, PilihPrinterPesananPelangganDialog(choice, pilihanPrinter, this, printerList, activity, jsonResponse))
    }
    /**
     * Only JSON-object text is printed: anything not starting with an opening brace returns at
     * once, which covers the case where the handler was given null arguments. The activity is
     * captured first, and the printing runs on the IO dispatcher.
     */
    private fun printRekapHarianUangTunai(rekap: String){
        if(!rekap.startsWith("{"))
            return
        val myActivity = activity ?: return
        coroutineScope?.launch(Dispatchers.IO){
            printRekapHarianUangTunai(myActivity, rekap)
        }
    }

    /**
     * Dispatches on the method name. Each branch replies in one of three ways: at once, from the
     * coroutine it starts, or, for the pick calls, later in onActivityResult. Unknown names get
     * error code 1 with the method name as details.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        when(call.method){
            "isFullScreen" -> {
                // Without an activity there are no preferences to read, so Dart is told the
                // default, true.
                val act = activity
                if(act == null) {
                    result.success(true)
                    return
                }
                val prefs = PreferenceManager.getDefaultSharedPreferences(act)
                // The default true matches the fallback above and the one in
                // dialogOnOffFullScreen.
                val isFullScreen = prefs.getBoolean("pref_use_full_screen", true)
                result.success(isFullScreen)
            }
            "toggleFullscreen" -> {
                // Answers true as soon as the dialog is shown, before the user chooses anything.
                dialogOnOffFullScreen()
                result.success(true)
            }
            "getAppVersion" -> {
                result.success("13.1.8")
            }
            "getTanggalTutupBuku" -> {
                // Formatted as yyyy-MM-dd in the device locale. When no date is set, Dart gets an
                // empty string.
                val tb = Util.tanggalTutupBuku
                if(tb != null){
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    result.success(dateFormat.format(tb.timeInMillis))
                } else {
                    result.success("")
                }
            }
            "getBaseUrl" -> {
                val baseUrls = mapOf("bo_base_url" to "https://member.shop.example", "app_base_url" to "https://api.shop.example")
                result.success(Gson().toJson(baseUrls))
            }
            "startSynchronization" -> {
                // Answers at once without waiting for the synchronisation to run.
                SynchronizationWorker.startSyncrhronization()
                result.success("")
            }
            "getSynchronizationState" -> {
                // Reads the LiveData's current value once, without observing it. Before any state
                // has been posted, Dart receives null.
                val syncState = SynchronizationWorker.syncStateLiveData.value
                result.success(syncState?.toString())
            }

            "getBarcodeReaderType" -> {
                result.success(Util.barcodeReaderTipe)
            }

            "getNotificationList" -> {
                // A null job means there is no scope, so the handler answers with an empty JSON
                // array itself; otherwise the launched helper is handed result.
                val job = coroutineScope?.launch{
                    fetchNotifikasiList(result)
                }
                if(job == null)
                    result.success("[]")
            }
            "deleteNotification" -> {
                // The deletion runs off the main thread. The returned list is then pushed to Dart
                // through setNotificationList and also sent, in its toString form, as the call's
                // answer.
                val job = coroutineScope?.launch{
                    val deletedIds = withContext(Dispatchers.Default){
                        deleteNotifikasiAndGetAll(call)
                    }
                    setNotificationList(deletedIds)
                    result.success("$deletedIds")
                }
                if(job == null)
                    result.success("[]")
            }
            "isHasAddon" -> {
                // Unlike the other coroutine branches, a missing scope is reported here as an
                // error rather than as an empty success.
                if(coroutineScope == null) {
                    result.error("FlutterChannel","Coroutine scope is null","")
                    return
                }
                coroutineScope!!.launch {
                    checkAddOnStatus(call, this@FlutterChannel, result)
                }
            }
            "reloadOnlineNotification" -> {
                SubsribtionCheckerWorker.startCheck()
                result.success(true)
            }
            "loadTransaksiOffline" -> {
                // The argument is cast to a Map, so a null or non-map argument throws here before
                // anything is launched.
                val status = (call.arguments as Map<*, *>)["status"]
                val search = (call.arguments as Map<*, *>)["search"]
                val job = coroutineScope?.launch {
                    sendRekapJsonArray(result, status, search)
                }
                if(job == null)
                    result.success("")
            }
            "loadTransaksiOfflineByNoRekap" -> {
                // A null argument becomes the text null, because Any?.toString gives that for
                // null.
                val noRekap = call.arguments.toString()
                val job = coroutineScope?.launch {
                    sendOfflineTransaction(result, noRekap)
                }
                if(job == null)
                    result.success("")
            }
            "deleteOfflineTransaction" -> {
                val rekapList = call.arguments
                // A missing, non-list or empty argument is refused with error 1 before any work
                // starts.
                if(rekapList == null || rekapList !is List<*> || rekapList.isEmpty()) {
                    return result.error("1", "Gagal", "No rekap is empty")
                }
                val job = coroutineScope?.launch {
                    setRekapListStatus(result, rekapList)
                }
                if(job == null)
                    result.success("")
            }
            "ulangiTransaksi" -> {
                val noRekap = call.arguments
                if(noRekap == null || noRekap !is String) {
                    return result.error("1", "Gagal", "No rekap is empty")
                }
                // The status is reset on the Default dispatcher first. Navigating to facility 1
                // and answering Dart happen only after setRekapStatusDraft returns.
                val job = coroutineScope?.launch {
                   withContext(Dispatchers.Default) {
                       setRekapStatusDraft(noRekap)
                   }
                    allFacilities?.goToFacility(1)
                    result.success("")
                }
                if(job == null)
                    result.success("")
            }
            "getAuthString" -> {
                val auth = Util.auth
                if(auth != null)
                    result.success(auth.toString())
                else
                    result.success("")
            }
            "selectMainPageTab" -> {
                // A non-numeric argument selects tab 0. Without an activity no broadcast is sent,
                // but the call still answers true.
                activity?.let {
                    val broadcastManager = LocalBroadcastManager.getInstance(it)
                    val broadcastIntent = Intent(ACTION_SELECT_MAINPAGE_TAB)
                    broadcastIntent.putExtra(EXTRA_SELECTED_MAINPAGE_TAB_POSITION, call.arguments.toString().toIntOrNull() ?: 0)
                    broadcastManager.sendBroadcast(broadcastIntent)
                }
                result.success(true)
            }
            "getSelectedOutletId" -> {
                result.success(Util.selectedOutletId.toString())
            }
            "getOutletSimpleList" -> {
                // This runs in GlobalScope, so it is not cancelled when coroutineScope is. The
                // call is answered once the list has loaded.
                GlobalScope.launch {
                    sendOutletList(result)
                }
            }
            "setOutlet" -> {
                activity?.let {
                    // toInt throws NumberFormatException for a non-numeric argument, unlike the
                    // toIntOrNull used for tabs and facilities.
                    Util.saveSelectedOutlet(it, call.arguments.toString().toInt())
                }
                result.success(true)
            }
            "reloadDb" -> {
                // Answers true immediately. The reload runs later on the IO dispatcher and is
                // dropped if the scope is cancelled first.
                coroutineScope?.launch(Dispatchers.IO) {
                    waitForSyncAndStart()
                }
                result.success(true)
            }
            "shareProduk" -> {
                // The argument arrives as a JSON array string. The TypeToken keeps the generic
                // element type, so Gson builds ShareProdukParam objects rather than maps.
                val produkList: List<ShareProdukParam> = Gson().fromJson(call.arguments.toString(), object : TypeToken<List<ShareProdukParam>>() {}.type)
                shareProduk(produkList)
                result.success("")
            }
            "isHasUserAuthority" -> {
                val action = call.arguments.toString()
                // Comparing with true turns a missing auth into false instead of null.
                result.success(Util.auth?.hasAuthority(action) == true)
            }
            "printLaporanPesananPelanggan" -> {
                activity?.let {
                    if (call.arguments == null || call.arguments !is Map<*, *>) {
                        result.error("1", "invalid argument ${call.arguments}", "")
                        return
                    }
                    // These are unchecked casts: item and detail must both be maps, or the handler
                    // throws.
                    val arg = call.arguments as Map<String, Any?>
                    val penjualan = arg["item"] as Map<String, Any?>
                    val detailLaporanJson = (arg["detail"] as Map<String, Any?>).toMutableMap()
                    // Dart sends the logistics status as text, and it is replaced in place by a
                    // numeric code before printing. For example, "Request pickup" becomes 3. Any
                    // unlisted text becomes 1, including a missing key, whose toString is null.
                    val statusLogistik = when(detailLaporanJson["statuslogistik"].toString()){
                        "Siap dikirim" -> 2
                        "Diterima kurir" -> 4
                        "Diterima konsumen" -> 5
                        "Request pickup" -> 3
                        "Persiapan" -> 1
                        "Belum selesai" -> 0
                        else  -> 1
                    }
                    detailLaporanJson["statuslogistik"] = statusLogistik
                    // The printing work moves to IO. The call is answered below without waiting
                    // for it, and is answered even when no activity is attached.
                    coroutineScope?.launch(Dispatchers.IO) {
                        loadPesananPrinters(it, this@FlutterChannel, detailLaporanJson)
                    }
                }
                result.success("")
            }
            "goToLaporanTransaksiGagal" -> {
                activity?.let {
                    val intent = Intent(it, LaporanPenjualanActivity::class.java)
                    intent.putExtra("failedOnly", true)
                    it.startActivity(intent)
                }
                result.success(true)
            }
            "printResiLaporanPenjualan" -> {
                activity?.let {
                    if (call.arguments == null || call.arguments !is Map<*, *>) {
                        result.error("1", "invalid argument ${call.arguments}", "")
                        return
                    }
                    val arg = call.arguments as Map<String, Any?>
                    val penjualan = arg["item"] as Map<String, Any?>
                    val detailLaporanJson = (arg["detail"] as Map<String, Any?>).toMutableMap()
                    val statusLogistik = when(detailLaporanJson["statuslogistik"].toString()){
                        "Siap dikirim" -> 2
                        "Diterima kurir" -> 4
                        "Diterima konsumen" -> 5
                        "Request pickup" -> 3
                        "Persiapan" -> 1
                        "Belum selesai" -> 0
                        else  -> 1
                    }
                    detailLaporanJson["statuslogistik"] = statusLogistik
                    // The map is turned into JSONObject text so that Gson can build the typed
                    // response, which now has a numeric statuslogistik.
                    val response: DetailLaporanResponse = Gson().fromJson(JSONObject(detailLaporanJson).toString(), DetailLaporanResponse::class.java)
                    val detillaporan = Detillaporan().apply {
                        nopenjualan = response.nopenjualan
                        norekap = response.norekap
                        jam = penjualan["jam"].toString()
                        namapelanggan = response.namapelanggan
                        useongkir = response.useongkir
                        totalongkir = response.totalongkir.toDoubleOrZero()
                        grandtotal = penjualan["grandtotal"].toString().toDoubleOrZero()
                        noresi = response.noresi
                        namalogistik = response.namalogistik
                        tipepengririman = ""
                        statuskeaktifan = ""
                        statuslogistik = 1
                        tanggal = penjualan["tanggal"].toString()
                    }
                    coroutineScope?.launch(Dispatchers.IO) {
                        printResiLaporanPenjualan(it, response)
                    }
                }
                result.success("")
            }
            "pickProduk" -> {
                activity?.let {
                    val intent = Intent(it, PilihProdukActivity::class.java)
                    intent.putExtra("extra_hide_harga", true)
                    intent.putExtra("extra_hide_racikan_stok", true)
                    intent.putExtra("extra_hide_stok_dan_harga", true)
                    intent.putExtra("extra_pick_id_produk", true)
                    it.startActivityForResult(intent, PICK_PRODUK_REQUEST_CODE)
                }
                methodChannelResult = result

            }
            "pickIdProdukVar" -> {
                activity?.let {
                    val intent = Intent(it, PilihProdukActivity::class.java)
                    intent.putExtra("extra_hide_harga", true)
                    intent.putExtra("extra_hide_racikan_stok", true)
                    intent.putExtra("extra_hide_stok_dan_harga", true)
                    it.startActivityForResult(intent, PICK_PRODUK_REQUEST_CODE)
                }
                // The call is left unanswered here; onActivityResult replies when the picker
                // returns.
                methodChannelResult = result

            }
            "pickDokter" -> {
                activity?.let {
                    val intent = Intent(it, DokterActivity::class.java)
                    intent.putExtra("action_pick", true)
                    it.startActivityForResult(intent, PICK_DOKTER_REQUEST_CODE)
                }
                methodChannelResult = result
            }
            "logout" -> {
                activity?.let {
                    val intent = Intent(it, LoginActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK starts the login screen as the only
                    // activity in a fresh task. Auth is then cleared on a plain background thread
                    // rather than on the main thread.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    it.startActivity(intent)
                    thread {
                        ClearAuthAction()
                    }
                }
                result.success(true)
            }
            "startMpopScanner" -> {
                activity?.let {
                    // The broadcast carries only the action string, with no extras.
                    val launchIntent = Intent("startMpopScanner")
                    LocalBroadcastManager.getInstance(it).sendBroadcast(launchIntent)
                }
                result.success("")
            }
            "stopMpopScanner" -> {
                activity?.let {
                    val launchIntent = Intent("stopMpopScanner")
                    LocalBroadcastManager.getInstance(it).sendBroadcast(launchIntent)
                }
                result.success("")
            }
            "goToFasilitas" -> {
                // A non-numeric argument falls back to facility 0. Nothing happens until an
                // activity has been set, because allFacilities is built only then.
                allFacilities?.goToFacility(call.arguments.toString().toIntOrNull() ?: 0)
                result.success(true)
            }
            "shareTextToWaNumber" -> {
                if (activity != null) {
                    if (call.arguments == null || call.arguments !is Map<*, *>) {
                        result.error("1", "invalid argument ${call.arguments}", "")
                        return
                    }
                    val arg = call.arguments as Map<String, Any?>
                    val phoneNumber = arg["phoneNumber"]
                    val text = arg["text"]
                    // Both values are turned into strings, so a missing key is passed on as the
                    // text null.
                    ShareInvoice.shareTextToWaNumber(text.toString(), phoneNumber.toString(), activity!!)
                }
                result.success("")
            }
            "printRekapHarianUangTunai" -> {
                printRekapHarianUangTunai((call.arguments ?: "").toString())
                result.success("")
            }
            "printKitchenLaporanPesananPelanggan" -> {
                activity?.let {
                    if (call.arguments == null || call.arguments !is Map<*, *>) {
                        result.error("1", "invalid argument ${call.arguments}", "")
                        return
                    }
                    val arg = call.arguments as Map<String, Any?>
                    val penjualan = arg["item"] as Map<String, Any?>
                    val detailLaporanJson = (arg["detail"] as Map<String, Any?>).toMutableMap()
                    val statusLogistik = when(detailLaporanJson["statuslogistik"].toString()){
                        "Siap dikirim" -> 2
                        "Diterima kurir" -> 4
                        "Diterima konsumen" -> 5
                        "Request pickup" -> 3
                        "Persiapan" -> 1
                        "Belum selesai" -> 0
                        else  -> 1
                    }
                    detailLaporanJson["statuslogistik"] = statusLogistik
                    coroutineScope?.launch(Dispatchers.IO) {
                        printKitchenLaporanPesananPelanggan(it, this@FlutterChannel, detailLaporanJson)
                    }
                }
                result.success("")
            }
            "trackingOngkirGosend" -> {
                activity?.let {
                    // A null argument becomes an empty sales number rather than the text null.
                    val norekap = call.arguments ?: ""
                    val tracking = StatusPengiriman()
                    tracking.nopenjualan = norekap.toString()
                    val intent = Intent(it, StatusPengirimanDetailActivity::class.java)
                    // StatusPengiriman is put into the intent as an extra, so it travels as a
                    // Parcelable or Serializable copy, not as the same object.
                    intent.putExtra("status_pengiriman", tracking)
                    it.startActivity(intent)
                }
                result.success("")
            }
            "requestPickup" -> {
                activity?.let {
                    val payload = call.arguments
                    // Only JSON-object strings open the dialog; any other payload is still
                    // answered with success.
                    if(payload is String && payload.startsWith("{")){
                        val gson = Gson()
                        val cekTransaksiSiapPickupResponse = gson.fromJson(payload, CekTransaksiSiapPickupResponse::class.java)
                        val requestDialog = RequestPickupDialogFragment.getInstance(cekTransaksiSiapPickupResponse)
                        requestDialog.show((it as FragmentActivity).supportFragmentManager, "dialog")
                    }
                }
                result.success("")
            }
            "openUrl" -> {
                val mUrl = call.arguments.toString()
                if(mUrl.isNotEmpty()){
                    // An empty string opens nothing. startActivity throws
                    // ActivityNotFoundException when no installed app can view the URI.
                    val launchIntent = Intent(Intent.ACTION_VIEW, Uri.parse(mUrl))
                    activity?.startActivity(launchIntent)
                }
                result.success(true)
            }
            "printLaporanPenjualan" -> {
                activity?.let {
                    if (call.arguments == null || call.arguments !is Map<*, *>) {
                        result.error("1", "invalid argument ${call.arguments}", "")
                        return
                    }
                    val arg = call.arguments as Map<String, Any?>
                    val penjualan = arg["item"] as Map<String, Any?>
                    val detailLaporanJson = (arg["detail"] as Map<String, Any?>).toMutableMap()
                    val statusLogistik = when(detailLaporanJson["statuslogistik"].toString()){
                        "Siap dikirim" -> 2
                        "Diterima kurir" -> 4
                        "Diterima konsumen" -> 5
                        "Request pickup" -> 3
                        "Persiapan" -> 1
                        "Belum selesai" -> 0
                        else  -> 1
                    }
                    detailLaporanJson["statuslogistik"] = statusLogistik
                    val response: DetailLaporanResponse = Gson().fromJson(JSONObject(detailLaporanJson).toString(), DetailLaporanResponse::class.java)
                    // Discounts are made positive before printing, both the totals and each
                    // product's own values. For example, a totaldiskontambahan of -5000 becomes
                    // 5000.
                    response.totaldiskonmanualperproduk = response.totaldiskonmanualperproduk.absoluteValue
                    response.totaldiskontambahan = response.totaldiskontambahan.absoluteValue
                    response.detilproduk.forEach {detilProduk->
                        detilProduk.totaldiskonmanual = detilProduk.totaldiskonmanual.absoluteValue
                        detilProduk.potonganharga = detilProduk.potonganharga.absoluteValue
                    }
                     val detillaporan = Detillaporan().apply {
                        nopenjualan = response.nopenjualan
                        norekap = response.norekap
                        jam = penjualan["jam"].toString()
                        namapelanggan = response.namapelanggan
                        useongkir = response.useongkir
                        totalongkir = response.totalongkir.toDoubleOrZero()
                        grandtotal = penjualan["grandtotal"].toString().toDoubleOrZero()
                        noresi = response.noresi
                        namalogistik = response.namalogistik
                        tipepengririman = ""
                        statuskeaktifan = ""
                        statuslogistik = 1
                        tanggal = penjualan["tanggal"].toString()
                    }
                    coroutineScope?.launch(Dispatchers.IO) {
                        // Printers are loaded on IO, and the helper receives this channel together
                        // with both the parsed response and the Detillaporan built above.
                        loadPrintersAndShow(it, this@FlutterChannel, response, detillaporan)
                    }
                }
                result.success("")
            }
            "printKitchenLaporanPenjualan" -> {
                activity?.let {
                    if (call.arguments == null || call.arguments !is Map<*, *>) {
                        result.error("1", "invalid argument ${call.arguments}", "")
                        return
                    }
                    val arg = call.arguments as Map<String, Any?>
                    val penjualan = arg["item"] as Map<String, Any?>
                    val detailLaporanJson = (arg["detail"] as Map<String, Any?>).toMutableMap()
                    val statusLogistik = when(detailLaporanJson["statuslogistik"].toString()){
                        "Siap dikirim" -> 2
                        "Diterima kurir" -> 4
                        "Diterima konsumen" -> 5
                        "Request pickup" -> 3
                        "Persiapan" -> 1
                        "Belum selesai" -> 0
                        else  -> 1
                    }
                    detailLaporanJson["statuslogistik"] = statusLogistik
                    val response: DetailLaporanResponse = Gson().fromJson(JSONObject(detailLaporanJson).toString(), DetailLaporanResponse::class.java)
                    val detillaporan = Detillaporan().apply {
                        nopenjualan = response.nopenjualan
                        norekap = response.norekap
                        jam = penjualan["jam"].toString()
                        namapelanggan = response.namapelanggan
                        useongkir = response.useongkir
                        totalongkir = response.totalongkir.toDoubleOrZero()
                        grandtotal = penjualan["grandtotal"].toString().toDoubleOrZero()
                        noresi = response.noresi
                        namalogistik = response.namalogistik
                        tipepengririman = ""
                        statuskeaktifan = ""
                        statuslogistik = 1
                        tanggal = penjualan["tanggal"].toString()
                    }
                    coroutineScope?.launch(Dispatchers.IO) {
                        printKitchenLaporanPenjualan(it, this@FlutterChannel, response, detillaporan)
                    }
                }
                result.success("")
            }
            else -> {
                result.error("1","Method tidak dikenali", call.method)
            }
        }
    }
    /**
     * Uses the given activity or falls back to the current one, and does nothing if neither
     * exists. Confirming flips the stored flag with commit, which writes synchronously before the
     * restart. FlutterMainActivity is then started from the application context, which needs
     * NEW_TASK, and CLEAR_TASK drops the old screens.
     */
    fun dialogOnOffFullScreen(act: Activity? = null) {
        val myScope = act ?: activity
        if(myScope == null)
            return
        val curr = myScope.application
        val prefs = PreferenceManager.getDefaultSharedPreferences(myScope)
        val isFullScreen = prefs.getBoolean("pref_use_full_screen", true)
        AlertDialog.Builder(myScope)
            .setCancelable(true)
            .setMessage("Aplikasi akan direstart untuk menerapkan perubahan")
            .setNeutralButton("Batal", null)
            .setPositiveButton(if(isFullScreen) "Nonaktifkan Fullscreen" else "Gunakan Fullscreen"){ _, _ ->
                prefs.edit().putBoolean("pref_use_full_screen", !isFullScreen).commit()
                val intent = Intent(curr, FlutterMainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                curr.startActivity(intent)
            }.show()
    }

    /**
     * A fresh Main scope is made on each attach, because detaching cancels the old one and a
     * cancelled scope cannot launch new work.
     */
    override fun onAttachedToEngine(
        flutterPluginBinding: FlutterPlugin.FlutterPluginBinding
    ) {
        log(this, "FLUTTER PLUGIN onAttachedToEngine")
        coroutineScope = CoroutineScope(Dispatchers.Main)
        methodChannel = MethodChannel(flutterPluginBinding.binaryMessenger, "aps_method_channel")
        methodChannel.setMethodCallHandler(this)
    }

    /**
     * Cancelling the scope also cancels in-flight handlers that still hold a Result; methodChannel
     * itself stays assigned.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        log(this, "FLUTTER PLUGIN onDetachedFromEngine")
        coroutineScope?.cancel()
        coroutineScope = null
        methodChannel.setMethodCallHandler(null)
    }

    /**
     * Registers for activity results so that pick calls can be answered. This is done again on
     * every reattach, with the new binding.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        log(this, "FLUTTER PLUGIN onAttachedToActivity")
        activity = binding.activity
        binding.addActivityResultListener(this)
    }

    /**
     * Only the activity is dropped; the scope and the channel survive a configuration change.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        log(this, "FLUTTER PLUGIN onDetachedFromActivityForConfigChanges")
        activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        log(this, "FLUTTER PLUGIN onReattachedToActivityForConfigChanges")
        activity = binding.activity
        binding.addActivityResultListener(this)
    }

    override fun onDetachedFromActivity() {
        log(this, "FLUTTER PLUGIN onDetachedFromActivity")
        activity = null
    }
    /**
     * Sends outlets only when the selected outlet still exists in the local table, and then only
     * the outlets listed in the current user's daftaroutlet. For example, with outlets 1, 2 and 3
     * stored and daftaroutlet [1, 3], Dart gets 1 and 3. No matching user row means nothing is
     * sent, and a non-numeric IDOUTLET makes toInt throw.
     */
    fun reloadOutlet(){
        coroutineScope?.launch(Dispatchers.IO){
            val outletList = AppDatabase.getInstance().outletDao().getOutletSimpleList()
            val selectedOutlet = Util.selectedOutletId
            val selectedOutletList = outletList.filter {
                it.IDOUTLET == selectedOutlet.toString()
            }
            if(selectedOutletList.isNotEmpty()){
                AppDatabase.getInstance().penggunaDao().getPengguna(Util.auth?.idpengguna.toString())?.let {
                    val matchedOutlet = outletList.filter { outlet->
                        it.daftaroutlet.contains(outlet.IDOUTLET.toInt())
                    }
                    // Flutter method channels must be called on the main thread, so the coroutine
                    // switches back before sending.
                    withContext(Dispatchers.Main){
                        setOutletSelection(this@FlutterChannel, matchedOutlet, selectedOutlet)
                    }
                }
            }
        }
    }
    fun setNotificationList(list: List<NotifikasiEntity>){

        // The payload is the list's toString, so its text format depends on
        // NotifikasiEntity.toString.
        methodChannel.invokeMethod("setNotificationList", list.toString())
    }
    fun reloadNotificationList(){
        coroutineScope?.launch{
            // The notifications load on the Default dispatcher; the send then runs on Main, the
            // scope's dispatcher, as invokeMethod requires.
            val list = withContext(Dispatchers.Default) {
                loadAllNotifikasi()
            }
            setNotificationList(list)
        }
    }
    fun sendMpopEvent(event: String) {
        // The event string is forwarded to Dart unchanged.
        methodChannel.invokeMethod("mpopScanEvent", event)
    }

    /**
     * Only the pick request codes are handled; any other result is left to other listeners. A
     * pick result that is not RESULT_OK answers the pending Dart call with "". The pending call is
     * answered once and then forgotten.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if(requestCode != PICK_DOKTER_REQUEST_CODE && requestCode != PICK_PRODUK_REQUEST_CODE)
            return false
        if(resultCode != Activity.RESULT_OK){
            methodChannelResult?.success("")
            methodChannelResult = null
            return true
        }
        when(requestCode){
            PICK_DOKTER_REQUEST_CODE -> {
                if(data != null){
                   // If extra_dokter is missing, control falls through to the empty answer below.
                   data.getStringExtra("extra_dokter")?.let {
                       methodChannelResult?.success(it)
                       methodChannelResult = null
                       return true
                   }
                }
                methodChannelResult?.success("")

            }
            PICK_PRODUK_REQUEST_CODE -> {
                if(data != null){
                    // Missing extras become empty strings, so Dart always gets all three keys once
                    // data is present. For example, if only extra_result_idproduk is set,
                    // idprodukvar and namaproduk come back empty.
                    val idProduk = data.getStringExtra("extra_result_idproduk") ?: ""
                    val idProdukVar = data.getStringExtra("extra_result_idproduk_var") ?: ""
                    val namaProduk = data.getStringExtra("extra_result_nama_produk") ?: ""
                    methodChannelResult?.success(JSONObject(mapOf(
                        "idproduk" to idProduk,
                        "idprodukvar" to idProdukVar,
                        "namaproduk" to namaProduk
                    )).toString())
                    methodChannelResult = null
                    return true
                }
                methodChannelResult?.success("")

            }
        }
        // Reached only after an empty answer. It clears the pending call so that a later result
        // cannot reply to it a second time.
        methodChannelResult = null
        return true
    }
    fun onSynchronizationEvent(eventCode: Int?) {
        // A null code sends nothing to Dart.
        eventCode?.let {
            methodChannel.invokeMethod("onSynchronizationEvent", it)
        }
    }
    fun onRekapSent(list: List<String>) {
        // The list is passed as is, and the standard codec sends it to Dart as a list of strings.
        methodChannel.invokeMethod("onPenjualanSent", list)
    }
    /**
     * Writes the bitmap to one fixed cache file, replacing the previous one, and returns a content
     * URI for it from the app's FileProvider authority. A null bitmap skips the write entirely,
     * since the safe call does not evaluate its arguments. That case, a failed write or a missing
     * activity all lead to null.
     */
    suspend fun getUriFromBm(bm: Bitmap?): Uri? {
        return withContext(Dispatchers.IO){
            try {
                val mediaFile = File(activity!!.cacheDir, "bm.jpg")
                if (mediaFile.exists()) {
                    // Deleting first means a failed or skipped write leaves no file behind, so an
                    // earlier image is never returned.
                    mediaFile.delete()
                }

                try {
                    bm?.compress(Bitmap.CompressFormat.PNG, 90, FileOutputStream(mediaFile))
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                var photoURI: Uri? = null
                if (mediaFile.exists()) {
                    mediaFile.setReadable(true, false)
                    photoURI = FileProvider.getUriForFile(
                        activity!!,
                        "id.dalvavik.android.fileprovider",
                        mediaFile
                    )
                }
                photoURI
            } catch (e: Exception){
                e.printStackTrace()
                null
            }
        }

    }
    /**
     * Keeps the current Flutter route (removeCurrentRoute is false) and sends the contract number
     * with tambahdp true. As in every goTo call, FlutterMainActivity is then brought back to the
     * front.
     */
    fun tambahDpPesanan(noKontrakPenjualan: String){
        goTo(ROUTE_TAMBAH_DP, false, mutableMapOf("nokontrakpenjualan" to noKontrakPenjualan, "tambahdp" to true))
    }
}
