package id.dalvavik.android.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkManager
import id.dalvavik.android.DeepLinkActivity
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.OutletSimpleEntity
import id.dalvavik.android.login.LoginActivity
import id.dalvavik.android.main.Shell.dart
import id.dalvavik.android.main.Shell.io
import id.dalvavik.android.main.Shell.sentToDart
import id.dalvavik.android.main.Shell.tap
import id.dalvavik.android.main.home.laporanpenjualan.LaporanPenjualanActivity
import id.dalvavik.android.main.home.penerimaan.port.PenerimaanPortActivity
import id.dalvavik.android.main.home.penjualan.bayar.BayarActivity
import id.dalvavik.android.main.home.penjualan.portrait.PenjualanPortraitActivity
import id.dalvavik.android.main.home.printer.PrinterActivity
import id.dalvavik.android.main.home.produk.ProdukActivity
import id.dalvavik.android.main.home.semuafasilitas.SemuaFasilitasActivity
import id.dalvavik.android.main.notifications.NotifikasiEntity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The launcher and the Dart side's calls through aps_method_channel. */
@RunWith(RobolectricTestRunner::class)
class FlutterShellTest {

    @Test
    fun withoutLoginTheLauncherOpensLogin() {
        Program.start(FlutterMainActivity::class.java)
        Program.waitUntil { org.robolectric.Shadows.shadowOf(Program.app).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
    }

    @Test
    fun loggedInTheHomeStartsSyncAndAnswersDart() {
        Program.loginAsDemo(1)
        val home = Program.start(FlutterMainActivity::class.java)
        val route = FlutterMainActivity::class.java.getDeclaredMethod("getInitialPageRoute").apply { isAccessible = true }
        assertEquals("/homePage", route.invoke(home))
        Program.waitUntil { WorkManager.getInstance(Program.app).getWorkInfosForUniqueWork("data_sync").get().isNotEmpty() }

        assertEquals("13.1.8", dart("getAppVersion"))
        assertEquals("1", dart("getSelectedOutletId"))
        assertEquals(Program.DEMO_EMAIL, JSONObject(dart("getAuthString") as String).getString("emailpengguna"))
        assertEquals(false, dart("isHasAddon", "7"))
        assertEquals("error:1", dart("noSuchMethod"))

        val db = AppDatabase.getInstance()
        io {
            db.outletDao().insert(OutletSimpleEntity().apply { IDOUTLET = "1"; NAMAOUTLET = "Outlet Pusat" })
            db.notifikasiDao().insert(NotifikasiEntity().apply { id = 11; title = "Stok menipis" })
            db.notifikasiDao().insert(NotifikasiEntity().apply { id = 12; title = "Promo" })
        }
        val outlets = JSONObject(dart("getOutletSimpleList") as String)
        assertEquals("1", outlets.getString("selected_outlet"))
        assertEquals("Outlet Pusat", outlets.getJSONArray("outlet_list").getJSONObject(0).getString("NAMAOUTLET"))

        assertEquals(2, JSONArray(dart("getNotificationList") as String).length())
        dart("deleteNotification", 11, wait = false)
        Program.waitUntil { sentToDart("setNotificationList") != null }
        val left = JSONArray(sentToDart("setNotificationList") as String)
        assertEquals(listOf("Promo"), (0 until left.length()).map { left.getJSONObject(it).getString("title") })
    }

    @Test
    fun goToFasilitasOpensTheFacilitysScreen() {
        Program.loginAsDemo(1)
        val home = Program.start(FlutterMainActivity::class.java)
        fun open(id: Int): Intent? {
            assertEquals(true, dart("goToFasilitas", id.toString()))
            return Program.nextStarted(home)
        }
        assertEquals("4", open(1)!!.also { assertEquals(PenjualanPortraitActivity::class.java.name, it.component!!.className) }.getStringExtra("extra_tipe"))
        assertEquals("2", open(44)!!.also { assertEquals(ProdukActivity::class.java.name, it.component!!.className) }.getStringExtra("tab_pos"))
        assertEquals(PenerimaanPortActivity::class.java.name, open(16)!!.component!!.className)
        assertEquals(1, open(12)!!.also { assertEquals(LaporanPenjualanActivity::class.java.name, it.component!!.className) }.getIntExtra("pos", -1))
        assertEquals(PrinterActivity::class.java.name, open(35)!!.component!!.className)
        assertNull(open(99))

        val shown = listOf(open(-1)!!, Program.nextStarted(home)!!).associateBy { it.component!!.className }
        assertEquals(setOf(SemuaFasilitasActivity::class.java.name, FlutterMainActivity::class.java.name), shown.keys)
        assertEquals("/allFacilitiesPage", JSONObject(sentToDart("navigate") as String).getString("route"))
        val all = Program.start(SemuaFasilitasActivity::class.java, shown.getValue(SemuaFasilitasActivity::class.java.name))
        val item = all.getString(R.string.laporan_pesanan_pelangganan).lowercase()
        Program.waitUntil { item in Program.texts(all.window.decorView) }
        tap(all.window.decorView, item)
        assertEquals(1, Program.nextStarted(all)!!.also { assertEquals(LaporanPenjualanActivity::class.java.name, it.component!!.className) }.getIntExtra("pos", -1))
    }

    @Test
    fun thePaymentDeepLinkReturnsToThePayment() {
        Program.loginAsDemo(1)
        var told = false
        LocalBroadcastManager.getInstance(Program.app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { told = true }
        }, IntentFilter("kasir-apspay-success"))
        val link = Program.start(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("aps://deeplink.aps/kasir-apspay-success")))
        Program.waitUntil { told }
        assertEquals(BayarActivity::class.java.name, Program.nextStarted(link)!!.component!!.className)
    }
}
