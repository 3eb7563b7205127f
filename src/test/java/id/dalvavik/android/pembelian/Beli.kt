package id.dalvavik.android.pembelian

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import id.dalvavik.android.Program
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** What the P5 tests share: the owner at outlet 1, master data synced into Room, the add-ons as the server has them. */
object Beli {
    fun login(vararg paidAddons: Int) {
        Program.letWorkRun()
        Program.loginAsDemo(1)
        // the gates of this part: 1 orders, 2 advanced products, 6 consignment
        listOf(1, 2, 6).forEach { if (it in paidAddons) Program.server.markAddonPaid(it) else Program.server.markAddonUnpaid(it) }
        runBlocking { InAppPurchaseRepository(Program.app).sync() }
        // Room outlives a test here, as on a device: a later sync fetches only what changed
        val n = Program.server.requests().size
        SynchronizationWorker.startSyncrhronization()
        synced(n)
        mark = Program.server.requests().size
    }

    /**
     * Waits for a sync started since request [from] to end (saving a receipt starts one). Its table
     * refresh would race the next test's reads of Room, which outlives a test.
     */
    fun synced(from: Int = mark) {
        val work = WorkManager.getInstance(Program.app)
        Program.waitUntil(60_000) {
            Program.server.requests().drop(from).any { it.type == "GET_LISTTABLEUPDATED" } && SynchronizationWorker.syncStateLiveData.value?.state == 2 &&
                work.getWorkInfosForUniqueWork("data_sync").get().none { it.state == WorkInfo.State.RUNNING }
        }
    }

    private var n = 0
    private var mark = 0

    /** A customer order of outlet 1 for Andi Wijaya, posted as the sync posts one (POST_REKAP); returns its number. */
    fun postOrder(vararg items: Pair<String, Double>, name: String = "Pesanan uji",
                  price: Map<String, Double> = mapOf("1011" to 18000.0, "1021" to 15000.0, "1031" to 8000.0)): String {
        val total = items.sumOf { price.getValue(it.first) * it.second }
        val order = JSONObject().put("norekap", "P5-" + ++n).put("idoutlet", "1").put("tanggal", Util.getCurrentDateString())
            .put("idpelanggan", "2").put("namapelanggan", "Andi Wijaya").put("namakontrak", name).put("rekap_mode", "kontrak penjualan")
            .put("idpengguna", "1").put("subtotal", total).put("grandtotal", total).put("sisa", total)
            .put("dataproduk", JSONArray(items.map { JSONObject().put("idproduk_var", it.first).put("jumlah", it.second).put("hargajual", price[it.first]) }))
        val body = Util.createJsonPostBody("POST_REKAP").put("rekap_mode", "kontrak penjualan").put("rekap", JSONArray().put(order))
        return post("api_app_rekap.php", body).getJSONArray("listnorekap").getJSONObject(0).getString("norekapbaru")
    }

    /** A supplier order of outlet 1 to UD Roti Segar, posted as the sync posts one (POST_REKAP, uiMode 2); returns its number. */
    fun postSupplierOrder(vararg items: Pair<String, Double>): String {
        val total = items.sumOf { 7000 * it.second }
        val order = JSONObject().put("norekap", "P5-" + ++n).put("uiMode", 2).put("idoutlet", "1").put("tanggal", Util.getCurrentDateString())
            .put("idpelanggan", "2").put("namapelanggan", "UD Roti Segar").put("namakontrak", "Pesanan uji").put("idpengguna", "1")
            .put("subtotal", total).put("grandtotal", total)
            .put("dataproduk", JSONArray(items.map { JSONObject().put("idproduk_var", it.first).put("jumlah", it.second).put("hargabeli", 7000) }))
        val body = Util.createJsonPostBody("POST_REKAP").put("rekap_mode", "penerimaan produk").put("rekap", JSONArray().put(order))
        return post("api_app_rekap.php", body).getJSONArray("listnorekap").getJSONObject(0).getString("norekapbaru")
    }

    /** A delivery order of that customer order, posted as InputDeliveryOrderActivity posts one; returns its number. */
    fun postDelivery(order: String, vararg items: Pair<String, Double>): String {
        val body = Util.createJsonPostBody("POST_DELIVERYORDER").put("nokontrakpenjualan", order).put("idoutlet", "1")
            .put("idoutlettujuan", "1").put("idpelanggan", "2").put("catatan", "")
            .put("listproduk", JSONArray(items.map { JSONObject().put("idproduk_var", it.first).put("jumlah", it.second) }))
        return post("api_deliveryorder.php", body).getString("nodeliveryorder")
    }

    private fun post(script: String, body: JSONObject) = JSONObject(OkHttpClient().newCall(Request.Builder().url(Program.server.baseUrl() + "/" + script)
        .post(body.toString().toRequestBody("application/json".toMediaType())).build()).execute().body!!.string())

    /** Lets animations and delayed posts run. */
    fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { Program.texts(it) } ?: emptyList()

    /** Presses a button (DialogInterface.BUTTON_*) of the dialog on screen. */
    fun press(which: Int) = when (val d = idle().let { ShadowDialog.getLatestDialog() }) {
        is androidx.appcompat.app.AlertDialog -> d.getButton(which).performClick()
        else -> (d as android.app.AlertDialog).getButton(which).performClick()
    }

    /** Waits until the activity starts one of this class and returns its intent (other starts are dropped). */
    fun started(a: Activity, cls: Class<*>): Intent {
        var found: Intent? = null
        waitUntil { generateSequence { shadowOf(a).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }?.also { found = it } != null }
        return found!!
    }

    /** The requests of this type since this test logged in (the server outlives a test). */
    fun sentAll(type: String) = Program.server.requests().drop(mark).filter { it.type == type }

    fun sent(type: String) = sentAll(type).lastOrNull()

    /** Program.waitUntil with the clock running, so delayed posts (debounces, auto-clicks) happen too. */
    fun waitUntil(condition: () -> Boolean) = Program.waitUntil { idle(100); condition() }

    fun waitSent(type: String) = waitUntil { sent(type) != null }.let { sent(type)!! }

    /** Taps the item that shows this text: the nearest view up the tree that takes clicks, or in it. */
    fun tap(root: View, text: String) {
        var v: View? = shown(root, text)
        while (v != null && !v.hasOnClickListeners() && find(v) { it.hasOnClickListeners() } == null) v = v.parent as? View
        checkNotNull(v?.let { if (it.hasOnClickListeners()) it else find(it) { c -> c.hasOnClickListeners() } }) { "nothing to tap shows \"$text\"" }.performClick()
    }

    /** The label (not a field) on screen that reads this text. */
    fun shown(root: View, text: String) = find(root) { it is TextView && it !is EditText && it.isShown && it.text.toString() == text }

    fun find(v: View, match: (View) -> Boolean): View? =
        if (match(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }
}
