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
        val app = Program.app
        val pi = app.packageManager.getProviderInfo(android.content.ComponentName(app, "androidx.startup.InitializationProvider"), android.content.pm.PackageManager.GET_META_DATA)
        println("PI " + pi + " meta " + pi.metaData?.keySet())
        println("INIT " + androidx.work.WorkManager.isInitialized() + pi.metaData.keySet().map { it + "=" + pi.metaData.get(it) } + " S=" + app.getString(androidx.startup.R.string.androidx_startup))
        println("FB " + com.google.firebase.FirebaseApp.getApps(app))
        println("ISINIT " + androidx.startup.AppInitializer.getInstance(app).isEagerlyInitialized(androidx.work.WorkManagerInitializer::class.java))
        val cfg = androidx.work.Configuration.Builder().build()
        androidx.work.impl.WorkManagerImpl.setDelegate(androidx.work.impl.WorkManagerImpl(app, cfg, androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(cfg.taskExecutor), true))
        Program.loginAsDemo(1)
        SynchronizationWorker.startSyncrhronization()
        Program.waitUntil(60_000) { SynchronizationWorker.syncStateLiveData.value?.state == 2 }
        var n = 0; kotlin.concurrent.thread { n = AppDatabase.getInstance().masterDao().getAllMasterProduk().size }.join(); println("PRODUK " + n + " " + SynchronizationWorker.syncStateLiveData.value?.message)
        val a = Program.start(PenjualanPortraitActivity::class.java, Intent().putExtra("extra_tipe", "4"))
        Program.waitUntil { Program.texts(a.window.decorView).any { it.contains("Kopi") } }
        println(Program.texts(a.window.decorView))
        println(Program.server.requests().joinToString("\n"))
    }
}
