package id.dalvavik.android.masterdata

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.apotek.ResepDokterActivity
import id.dalvavik.android.apotek.detailresep.ResepDokterDetailActivity
import id.dalvavik.android.apotek.dokter.DokterActivity
import id.dalvavik.android.apotek.obatracikan.ObatRacikanActivity
import id.dalvavik.android.apotek.pilihproduk.PilihProdukActivity
import id.dalvavik.android.apotek.tambahresep.TambahResepActivity
import id.dalvavik.android.apotek.tambahresep.TambahResepSuksesActivity
import id.dalvavik.android.common.purchase.InAppPurchaseActivity
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Add-on 17 (prescriptions) is marked paid by the second test on; the first sees it unpaid. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ResepTest {

    private fun open(paid: Boolean): ResepDokterActivity {
        Program.loginAsDemo(1)
        Program.syncNow()
        if (paid) Program.server.markAddonPaid(17)
        runBlocking { InAppPurchaseRepository(Program.app).sync() }
        return Program.start(ResepDokterActivity::class.java)
    }

    /** The activity of this class that the given one started, started. */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T = Program.start(cls, startedBy(from, cls))

    @Test
    fun a_reportIsBehindItsAddOn() {
        val a = open(paid = false)
        Program.waitUntil { a.isFinishing }
        val next = Program.nextStarted(a)!!
        assertEquals(InAppPurchaseActivity::class.java.name, next.component!!.className)
        assertEquals("17", next.getStringExtra("idAddonExtra"))
    }

    @Test
    fun b_writesAPrescriptionForAPatientAndDoctor() {
        shadowOf(Program.app).grantPermissions(Manifest.permission.CAMERA)
        val report = open(paid = true)
        report.findViewById<View>(R.id.addResep).performClick()
        val pasien = next(report, DaftarPelangganActivity::class.java)
        pasien.window.decorView.waitRow("Andi Wijaya").performClick()
        shadowOf(report).receiveResult(pasien.intent, Activity.RESULT_OK, shadowOf(pasien).resultIntent)
        val dokter = next(report, DokterActivity::class.java)
        dokter.window.decorView.waitRow("dr. Hendra Wijaya").performClick()
        shadowOf(report).receiveResult(dokter.intent, Activity.RESULT_OK, shadowOf(dokter).resultIntent)

        val a = next(report, TambahResepActivity::class.java)
        a.findViewById<View>(R.id.btInputProdukResep).performClick()
        val produk = next(a, PilihProdukActivity::class.java)
        produk.window.decorView.waitRow("Roti Bakar").findViewById<View>(R.id.layoutProduk).performClick()
        shadowOf(a).receiveResult(produk.intent, Activity.RESULT_OK, shadowOf(produk).resultIntent)
        a.window.decorView.waitRow("Roti Bakar")
        a.findViewById<View>(R.id.btSimpan).performClick()
        val dialog = latestAlert()
        dialog.findViewById<EditText>(R.id.editText)!!.setText("Resep flu Andi")
        dialog.findViewById<View>(R.id.buttonSave)!!.performClick()
        Program.waitUntil { Program.server.lastRequest("POST_RESEPDOKTER") != null && a.isFinishing }

        val sent = Program.server.lastRequest("POST_RESEPDOKTER")
        assertEquals("2", sent.get("idpelanggan"))
        assertEquals("1", sent.get("iddokter"))
        assertEquals("Resep flu Andi", sent.get("namaresep"))
        val line = sent.body.getAsJsonArray("listproduk")[0].asJsonObject
        assertEquals("1021", line.get("idproduk_var").asString)
        assertEquals(15000.0, line.get("hargajual").asDouble, 0.0)
        startedBy(a, TambahResepSuksesActivity::class.java)
    }

    @Test
    fun c_cancelsAPrescriptionFromItsDetail() {
        val report = open(paid = true)
        report.window.decorView.waitRow("Resep batuk Andi").performClick()
        val a = next(report, ResepDokterDetailActivity::class.java)
        waitFor { Program.texts(a.window.decorView).containsAll(listOf(": Andi Wijaya", ": dr. Hendra Wijaya", "Teh Manis")) }
        a.window.decorView.row("Batal Resep")!!.findViewById<View>(R.id.imageButton).performClick()
        latestAlert().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        Program.waitUntil { Program.texts(latestAlert().window!!.decorView).contains("Resep berhasil dibatalkan") }
        assertEquals("RD-1-0001", Program.server.lastRequest("HAPUS_RESEP").get("noresepdokter"))
    }

    @Test
    fun d_setsThePackagingFeeOfTheOutlet() {
        val report = open(paid = true)
        report.window.decorView.row("Embalase")!!.findViewById<View>(R.id.imageButton).performClick()
        waitFor { report.supportFragmentManager.fragments.any { it is DialogFragment } }
        val dialog = (report.supportFragmentManager.fragments.first { it is DialogFragment } as DialogFragment).dialog!!
        val persen = dialog.findViewById<EditText>(R.id.etPersen)
        waitFor { persen.text.toString() == "10" }
        persen.setText("12")
        dialog.findViewById<View>(R.id.buttonSave).performClick()
        waitFor { !dialog.isShowing }
        val sent = Program.server.lastRequest("POST_RESEPDOKTERSETTING")
        assertEquals("12", sent.get("persentaseembalase"))
        assertEquals("1", sent.get("useembalase"))
    }

    @Test
    fun e_savesTheCompoundMedicineProductsOfTheOutlet() {
        Program.loginAsDemo(1)
        val a = Program.start(ObatRacikanActivity::class.java)
        a.window.decorView.waitRow("Cuci Gelas").findViewById<View>(R.id.ivDelete).performClick()
        a.onBackPressed()
        waitFor { a.isFinishing }
        assertEquals(0, Program.server.lastRequest("POST_PRODUKRACIKAN").body.getAsJsonArray("inputproduk").size())
    }
}
