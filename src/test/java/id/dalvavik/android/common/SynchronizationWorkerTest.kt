package id.dalvavik.android.common

import id.dalvavik.android.Program
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.penjualan.kasir.Cart
import id.dalvavik.android.main.home.penjualan.rekap.RekapEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.concurrent.thread

/** The sync as WorkManager runs it: queued sales up, master tables down into Room. */
@RunWith(RobolectricTestRunner::class)
class SynchronizationWorkerTest {

    private val db get() = AppDatabase.getInstance()
    private val states = mutableListOf<Int>()

    @Before
    fun setUp() {
        Program.letWorkRun()
        SynchronizationWorker.syncStateLiveData.observeForever { states.add(it.state) }
    }

    private fun syncAndWait() {
        states.clear()
        SynchronizationWorker.startSyncrhronization()
        Program.waitUntil(60_000) { states.lastOrNull() == 2 && states.contains(1) }
    }

    private fun <T> io(block: () -> T): T {
        var value: T? = null
        thread { value = block() }.join()
        return value as T
    }

    @Test
    fun masterTablesLandInRoomThenAQueuedSaleIsPosted() {
        Program.loginAsDemo(1)
        syncAndWait()
        assertEquals("Kopi Susu", io { db.masterDao().getMasterprodukById("101")?.namaproduk })
        assertTrue(io { db.outletDao().getOutletSimpleList() }.any { it.NAMAOUTLET == "Outlet Pusat" })

        val rekap = RekapEntity().apply {
            id = 77; idKlien = Util.auth!!.idklien; idOutlet = "1"; idPengguna = "1"
            invoiceLocal = "INV-77"; tanggal = "2024-05-02"; status = RekapEntity.STATUS_SELESAI
        }
        val cart = Cart(1).apply { idRekap = 77; idProduk = "101"; idProdukVarian = "1011"; jumlah = 2.0; hargaJualFinal = 18000.0 }
        io { db.rekapDao().insert(rekap); db.cartDao().insert(cart) }
        syncAndWait()

        val sent = Program.server.lastRequest("POST_REKAP")!!.body.getAsJsonArray("rekap")[0].asJsonObject
        assertEquals("1011", sent.getAsJsonArray("dataproduk")[0].asJsonObject["idproduk_var"].asString)
        val saved = io { db.rekapDao().getRekapByInvoice("INV-77") }
        assertEquals(RekapEntity.STATUS_TERKIRIM, saved.status)
        assertTrue(saved.invoiceServer.startsWith("PJ/1/"))
    }
}
