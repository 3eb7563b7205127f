package id.dalvavik.android.penjualan

import android.content.Intent
import id.dalvavik.android.Program
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.penjualan.portrait.PenjualanPortraitActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    @Test
    fun explore() {
        println("PN " + android.app.Application.getProcessName() + " / " + Program.app.applicationInfo.processName)
        org.robolectric.shadows.ShadowApplication.setProcessName(Program.app.applicationInfo.processName)
        Program.loginAsDemo(1)
        val cm = Program.app.getSystemService(android.net.ConnectivityManager::class.java)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        org.robolectric.Shadows.shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        org.robolectric.Shadows.shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        org.robolectric.Shadows.shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        SynchronizationWorker.startSyncrhronization()
        Thread.sleep(3000); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        println("WI " + androidx.work.WorkManager.getInstance(Program.app).getWorkInfosForUniqueWork("data_sync").get())
        try { Program.waitUntil(30_000) { SynchronizationWorker.syncStateLiveData.value?.state == 2 } } catch (e: Exception) { println("TIMEOUT") }
        var n = 0; kotlin.concurrent.thread { n = AppDatabase.getInstance().masterDao().getAllMasterProduk().size }.join(); println("PRODUK " + n + " " + SynchronizationWorker.syncStateLiveData.value?.message)
        println(Program.server.requests().joinToString("\n"))
        val a = Program.start(PenjualanPortraitActivity::class.java, Intent().putExtra("extra_tipe", "4"))
        Program.waitUntil { Program.texts(a.window.decorView).any { it.contains("Kopi") } }
        println(Program.texts(a.window.decorView))
        println(Program.server.requests().joinToString("\n"))
    }
}
