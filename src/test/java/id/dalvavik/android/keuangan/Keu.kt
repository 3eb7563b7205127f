package id.dalvavik.android.keuangan

import android.app.Dialog
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.dalvavik.android.Program
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterProduk
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.model.BaseApiResponse3
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlin.concurrent.thread

/** What the P8/P9 tests share: the owner logged in at an outlet with the add-ons as the server has them. */
object Keu {
    /** A phone's screen (Robolectric's default is smaller than any the app supports). */
    const val PHONE = "w360dp-h720dp"

    /** Requests before this mark belong to earlier tests (the server lives as long as the JVM). */
    private var mark = 0

    fun login(vararg paidAddons: Int, outlet: Int = 1) {
        mark = Program.server.requests().size
        Program.loginAsDemo(outlet)
        // the add-ons of these parts (2 transfers, 11 cash and bank) as this test needs them
        listOf(2, 11).forEach { if (it in paidAddons) Program.server.markAddonPaid(it) else Program.server.markAddonUnpaid(it) }
        // as the shell does after login: the add-ons the gates read, stored from the server's answer
        runBlocking { InAppPurchaseRepository(Program.app).sync() }
    }

    /** Lets animations and delayed posts run. */
    fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()

    fun dialogTexts(): List<String> = dialog()?.takeIf { it.isShowing }?.window?.decorView?.let { Program.texts(it) } ?: emptyList()

    fun sent(type: String) = Program.server.requests().drop(mark).lastOrNull { it.type == type }

    fun waitSent(type: String) = Program.waitUntil { sent(type) != null }.let { sent(type)!! }

    fun click(root: View, id: Int) = root.findViewById<View>(id).performClick()

    /** The products and their stock per outlet, fetched and stored as SynchronizationWorker does. */
    fun syncProducts() {
        val db = AppDatabase.getInstance().masterDao()
        thread {
            db.insertMasterProduk(page("GET_DATAPRODUK", object : TypeToken<BaseApiResponse3<MasterProduk>>() {}))
            db.insertMasterProdukDetail(page("GET_DATAPRODUK_DETAIL", object : TypeToken<BaseApiResponse3<MasterProdukDetail>>() {}))
        }.join()
    }

    private fun <T> page(type: String, token: TypeToken<BaseApiResponse3<T>>): List<T> {
        val body = Util.createJsonPostBody(Util.getAuth()!!, type).put("namatabel", "masterproduk").put("page", 1)
        val answer = OkHttpClient().newCall(Request.Builder().url(Program.server.baseUrl() + "/sqliteapi.php")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()).execute().body!!.string()
        return Gson().fromJson<BaseApiResponse3<T>>(answer, token.type).isidata
    }
}
