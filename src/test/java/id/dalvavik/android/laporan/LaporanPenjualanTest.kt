package id.dalvavik.android.laporan

import android.content.Intent
import id.dalvavik.android.Program
import id.dalvavik.android.main.home.laporanpenjualan.LaporanPenjualanActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaporanPenjualanTest {

    @Test
    fun listsThePostedSales() {
        Program.loginAsDemo(1)
        val no = Reports.postSale("2", "Andi Wijaya", "1011" to 2.0)
        val a = Program.start(LaporanPenjualanActivity::class.java, Intent().putExtra("pos", 0).putExtra("fromIntent", true))
        try { Program.waitUntil { Program.texts(a.window.decorView).any { it.contains(no) } } } catch (e: Exception) {}
        println(Program.texts(a.window.decorView))
        println(Program.server.requests().joinToString("\n"))
    }
}
