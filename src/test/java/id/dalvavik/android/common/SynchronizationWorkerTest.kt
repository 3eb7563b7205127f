/*
 * Runs SynchronizationWorker through WorkManager against the test server. One test checks that
 * master products and outlets land in Room, and that a sale queued locally is then posted and
 * marked as sent. The other checks that a token the server refuses ends the session and tells the
 * user. syncAndWait records the request count, starts the sync and waits until Shell sees a sync
 * finished after that count.
 */
package id.dalvavik.android.common

import androidx.preference.PreferenceManager
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.FlutterMainActivity
import id.dalvavik.android.main.Shell
import id.dalvavik.android.main.Shell.io
import id.dalvavik.android.main.home.penjualan.kasir.Cart
import id.dalvavik.android.main.home.penjualan.rekap.RekapEntity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The sync as WorkManager runs it: queued sales up, master tables down into Room. */
@RunWith(RobolectricTestRunner::class)
class SynchronizationWorkerTest {

    /**
     * This is a getter, so every use asks AppDatabase.getInstance again rather than holding one
     * instance for the whole test.
     */
    private val db get() = AppDatabase.getInstance()

    @Before
    fun setUp() = Program.letWorkRun()

    /** Starts the sync as the app does (wipe as after choosing an outlet) and waits for it. */
    private fun syncAndWait(wipe: Boolean = false) {
        val since = Program.server.requests().size
        // The wipe flag is passed straight through, so the first sync of a test can start from
        // emptied tables.
        SynchronizationWorker.startSyncrhronization(wipe)
        Program.waitUntil(60_000) { Shell.synced(since) }
    }

    @Test
    fun masterTablesLandInRoomThenAQueuedSaleIsPosted() {
        Program.loginAsDemo(1)
        syncAndWait(wipe = true)
        assertEquals("Kopi Susu", io { db.masterDao().getMasterprodukById("101")?.namaproduk })
        assertTrue(io { db.outletDao().getOutletSimpleList() }.any { it.NAMAOUTLET == "Outlet Pusat" })

        val rekap = RekapEntity().apply {
            // Util.auth!! needs the login done at the start of the test. The millisecond clock
            // gives the sale an id unlikely to clash with the rows the sync stored.
            id = System.currentTimeMillis(); idKlien = Util.auth!!.idklien; idOutlet = "1"; idPengguna = "1"
            invoiceLocal = "INV-77"; tanggal = "2024-05-02"; status = RekapEntity.STATUS_SELESAI
        }
        // idRekap ties the cart line to the sale above, which is how the posted sale finds its
        // products.
        val cart = Cart(1).apply { idRekap = rekap.id; idProduk = "101"; idProdukVarian = "1011"; jumlah = 2.0; hargaJualFinal = 18000.0 }
        // Both rows go in before the second sync, which is the one that finds the queued sale and
        // posts it.
        io { db.rekapDao().insert(rekap); db.cartDao().insert(cart) }
        syncAndWait()

        val sent = Program.server.lastRequest("POST_REKAP")!!.body.getAsJsonArray("rekap")[0].asJsonObject
        // The posted line carries the variant id 1011, not the product id 101.
        assertEquals("1011", sent.getAsJsonArray("dataproduk")[0].asJsonObject["idproduk_var"].asString)
        val saved = io { db.rekapDao().getRekapByInvoice("INV-77") }
        assertEquals(RekapEntity.STATUS_TERKIRIM, saved.status)
        assertTrue(saved.invoiceServer.startsWith("PJ/1/"))
    }

    @Test
    fun aTokenTheServerRefusesEndsTheSession() {
        val login = JSONObject(Program.demoLogin()).put("token", "kedaluwarsa")
        // The refused token is saved as the current login, so the shell's sync sends it.
        Util.saveAuth(Program.app, login.toString())
        // the multi-login blocker off, as PilihOutletActivity's switch leaves it: only the sync ends the session
        PreferenceManager.getDefaultSharedPreferences(Program.app).edit().putInt("outlet", 1)
            .putBoolean("block_multi_login", false).commit()

        val since = Program.server.requests().size
        Program.start(FlutterMainActivity::class.java)
        // Both conditions are needed: the sync's refusal clears the session, and the sync must
        // also have finished before its state is read.
        Program.waitUntil(60_000) { Util.auth == null && Shell.synced(since) }

        // value!! fails the test if the sync never posted a state.
        assertEquals(SynchronizationWorker.CODE_INVALID_TOKEN, SynchronizationWorker.syncStateLiveData.value!!.obj)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(Program.texts(dialog.window!!.decorView).contains(Program.app.getString(R.string.sesi_login_kadaluarsa)))
    }
}
