/*
 * Drives the prescription add-on screens (report, new prescription, detail, packaging fee,
 * compound products, opening into a sale, report filter and paging) under Robolectric against the
 * test server. Methods run in name order because each one relies on the state the earlier ones
 * leave behind. Add-on 17 is unpaid only in the first test, and the seeded prescription RD-1-0001
 * for Andi Wijaya is edited and then cancelled. open() logs in at outlet 1, optionally pays the
 * add-on and syncs purchases before starting the report. next() follows an activity to the one it
 * started, and picker results are handed back with Robolectric's receiveResult.
 */
package id.dalvavik.android.masterdata

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.apotek.FilterLaporanResepDialogFragment
import id.dalvavik.android.apotek.ResepDokterActivity
import id.dalvavik.android.apotek.detailresep.ResepDokterDetailActivity
import id.dalvavik.android.apotek.dokter.DokterActivity
import id.dalvavik.android.apotek.obatracikan.ObatRacikanActivity
import id.dalvavik.android.apotek.pilihproduk.PilihProdukActivity
import id.dalvavik.android.apotek.tambahresep.TambahResepActivity
import id.dalvavik.android.apotek.tambahresep.TambahResepSuksesActivity
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.purchase.InAppPurchaseActivity
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import id.dalvavik.android.main.home.penjualan.rekap.RekapActivity2
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import id.dalvavik.android.main.home.penjualan.resepdokter.BukaResepDokterActivity
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** Add-on 17 (prescriptions) is marked paid by the second test on; the first sees it unpaid. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ResepTest {

    /**
     * Order matters here: the add-on is marked paid on the server before InAppPurchaseRepository
     * syncs. runBlocking makes sure the sync has finished before ResepDokterActivity starts and
     * checks the add-on.
     */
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
        // Without the add-on, the report closes itself and starts InAppPurchaseActivity for add-on
        // 17.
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
        // Robolectric does not return results between activities on its own, so the picker's
        // result intent is passed back to the report by hand.
        shadowOf(report).receiveResult(pasien.intent, Activity.RESULT_OK, shadowOf(pasien).resultIntent)
        // Once the patient is picked, the report goes on to the doctor picker and then to the
        // form, so the form opens with both.
        val dokter = next(report, DokterActivity::class.java)
        dokter.window.decorView.waitRow("dr. Hendra Wijaya").performClick()
        shadowOf(report).receiveResult(dokter.intent, Activity.RESULT_OK, shadowOf(dokter).resultIntent)

        val a = next(report, TambahResepActivity::class.java)
        a.findViewById<View>(R.id.btInputProdukResep).performClick()
        val produk = next(a, PilihProdukActivity::class.java)
        // The tap goes to the row's layoutProduk, because that view handles picking the product.
        produk.window.decorView.waitRow("Roti Bakar").findViewById<View>(R.id.layoutProduk).performClick()
        shadowOf(a).receiveResult(produk.intent, Activity.RESULT_OK, shadowOf(produk).resultIntent)
        a.window.decorView.waitRow("Roti Bakar")
        // and a compound medicine (the outlet's Cuci Gelas, 10% packaging fee) of one Teh Manis
        waitFor { a.findViewById<View>(R.id.btInputProdukResepRacikan).isShown }
        a.findViewById<View>(R.id.btInputProdukResepRacikan).performClick()
        val rows = a.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Scrolling to position 1 makes the list bind the compound row; the loop repeats until the
        // "Cuci Gelas" row exists.
        waitFor { rows.scrollToPosition(1); rows.row("Cuci Gelas") != null }
        rows.row("Cuci Gelas")!!.findViewById<View>(R.id.btInputObatPenyusun).performClick()
        val penyusun = next(a, PilihProdukActivity::class.java)
        penyusun.window.decorView.waitRow("Teh Manis").findViewById<View>(R.id.layoutProduk).performClick()
        shadowOf(a).receiveResult(penyusun.intent, Activity.RESULT_OK, shadowOf(penyusun).resultIntent)
        a.window.decorView.waitRow("Teh Manis")
        a.findViewById<View>(R.id.btSimpan).performClick()
        val dialog = latestAlert()
        dialog.findViewById<EditText>(R.id.editText)!!.setText("Resep flu Andi")
        dialog.findViewById<View>(R.id.buttonSave)!!.performClick()
        // Waits until the prescription has been posted and the form is closing.
        Program.waitUntil { Program.server.lastRequest("POST_RESEPDOKTER") != null && a.isFinishing }

        val sent = Program.server.lastRequest("POST_RESEPDOKTER")
        // The seeded ids are patient "2" for Andi Wijaya and doctor "1" for dr. Hendra Wijaya.
        assertEquals("2", sent.get("idpelanggan"))
        assertEquals("1", sent.get("iddokter"))
        assertEquals("Resep flu Andi", sent.get("namaresep"))
        val line = sent.body.getAsJsonArray("listproduk")[0].asJsonObject
        // The first product line is Roti Bakar, variant 1021, at its price of 15,000.
        assertEquals("1021", line.get("idproduk_var").asString)
        assertEquals(15000.0, line.get("hargajual").asDouble, 0.0)
        // The form must have started TambahResepSuksesActivity; the returned intent is not used.
        startedBy(a, TambahResepSuksesActivity::class.java)
        // its detail shows the compound line as saved: its component and its fee, 10% of 8,000
        val again = open(paid = true)
        again.window.decorView.waitRow("Resep flu Andi").performClick()
        val detail = next(again, ResepDokterDetailActivity::class.java)
        waitFor { Program.texts(detail.window.decorView).contains("Cuci Gelas") }
        // The collected texts are put in the failure message, so a failed check shows what the
        // screen held.
        assertTrue(Program.texts(detail.window.decorView).toString(), Program.texts(detail.window.decorView).containsAll(listOf("Teh Manis", "800")))
    }

    @Test
    fun bb_editsAPrescriptionFromItsDetail() {
        val report = open(paid = true)
        report.window.decorView.waitRow("Resep batuk Andi").performClick()
        val detail = next(report, ResepDokterDetailActivity::class.java)
        waitFor { Program.texts(detail.window.decorView).contains("Teh Manis") }
        detail.window.decorView.row("Edit Resep")!!.findViewById<View>(R.id.imageButton).performClick()
        val a = next(detail, TambahResepActivity::class.java)
        a.window.decorView.waitRow("Teh Manis")
        a.findViewById<View>(R.id.btSimpan).performClick()
        val dialog = latestAlert()
        dialog.findViewById<EditText>(R.id.editText)!!.setText("Resep batuk Andi lanjutan")
        dialog.findViewById<View>(R.id.buttonSave)!!.performClick()
        // The wait is on the new name, because b's earlier POST_RESEPDOKTER already counts as a
        // last request.
        Program.waitUntil { Program.server.lastRequest("POST_RESEPDOKTER")?.get("namaresep") == "Resep batuk Andi lanjutan" }
        val sent = Program.server.lastRequest("POST_RESEPDOKTER")
        // The edit keeps the seeded number RD-1-0001 instead of creating a new prescription.
        assertEquals("RD-1-0001", sent.get("noresepdokter"))
        assertEquals("2", sent.get("idpelanggan"))
        assertEquals("1031", sent.body.getAsJsonArray("listproduk")[0].asJsonObject.get("idproduk_var").asString)
    }

    @Test
    fun c_cancelsAPrescriptionFromItsDetail() {
        val report = open(paid = true)
        report.window.decorView.waitRow("Resep batuk Andi").performClick()
        val a = next(report, ResepDokterDetailActivity::class.java)
        // Waits until the header and its product have loaded, so the cancel button acts on a
        // loaded prescription.
        waitFor { Program.texts(a.window.decorView).containsAll(listOf(": Andi Wijaya", ": dr. Hendra Wijaya", "Teh Manis")) }
        a.window.decorView.row("Batal Resep")!!.findViewById<View>(R.id.imageButton).performClick()
        // Confirms the cancel dialog with its positive button; the next dialog must report
        // success.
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
        // The dialog opens with the outlet's current fee of 10 percent, which b's compound line
        // used.
        waitFor { persen.text.toString() == "10" }
        persen.setText("12")
        dialog.findViewById<View>(R.id.buttonSave).performClick()
        waitFor { !dialog.isShowing }
        val sent = Program.server.lastRequest("POST_RESEPDOKTERSETTING")
        // The new percentage is saved, and the fee stays switched on with useembalase "1".
        assertEquals("12", sent.get("persentaseembalase"))
        assertEquals("1", sent.get("useembalase"))
    }

    @Test
    fun e_savesTheCompoundMedicineProductsOfTheOutlet() {
        Program.loginAsDemo(1)
        val a = Program.start(ObatRacikanActivity::class.java)
        a.window.decorView.waitRow("Cuci Gelas").findViewById<View>(R.id.ivDelete).performClick()
        // Leaving with back saves the list; with Cuci Gelas deleted, inputproduk is sent empty.
        a.onBackPressed()
        waitFor { a.isFinishing }
        assertEquals(0, Program.server.lastRequest("POST_PRODUKRACIKAN").body.getAsJsonArray("inputproduk").size())
    }

    @Test
    fun f_opensAPrescriptionIntoTheSale() {
        Program.loginAsDemo(1)
        Program.syncNow()
        val a = Program.start(BukaResepDokterActivity::class.java)
        a.window.decorView.waitRow("Resep batuk Andi").performClick()
        // The sale screen opens with extra_tipe 4.
        assertEquals(4, startedBy(a, RekapActivity2::class.java).getIntExtra("extra_tipe", 0))
        assertEquals("RD-1-0001", Program.server.lastRequest("GET_RESEP").get("noresepdokter"))
        // the sale opens the outlet's draft, which now holds the prescription's patient and products
        var draft: RekapUi? = null
        var carts: List<CartUi> = emptyList()
        // Room by default refuses queries on the main thread, so the draft is read on a separate
        // thread that join() waits for.
        thread {
            draft = AppDatabase.getInstance().rekapDao().getDraftRekapUiByKlienAndOutletId(Util.getAuth()!!.idklien, "1")
            carts = AppDatabase.getInstance().cartDao().getCartListByIdRekap(draft!!.id.toString())
        }.join()
        assertEquals("RD-1-0001", draft!!.noresepdokter)
        assertEquals("2", draft!!.idPelanggan)
        assertEquals(listOf("1031"), carts.map { it.idProdukVarian })
        // The opened prescription carries 2 Teh Manis at 8,000 each.
        assertEquals(2.0, carts[0].jumlah, 0.0)
        assertEquals(8000.0, carts[0].hargaJualFinal, 0.0)
    }

    @Test
    fun g_filtersTheReportByThePickedPatient() {
        shadowOf(Program.app).grantPermissions(Manifest.permission.CAMERA)
        val report = open(paid = true)
        report.window.decorView.waitRow("Andi")
        report.findViewById<View>(R.id.imageFilter).performClick()
        waitFor { report.supportFragmentManager.fragments.any { it is FilterLaporanResepDialogFragment } }
        val dialog = (report.supportFragmentManager.fragments.first { it is FilterLaporanResepDialogFragment } as DialogFragment).dialog!!
        // radio_search_by switches the filter to search by a person, and tvSearchBy opens the
        // customer picker.
        dialog.findViewById<View>(R.id.radio_search_by).performClick()
        dialog.findViewById<View>(R.id.tvSearchBy).performClick()
        val pasien = next(report, DaftarPelangganActivity::class.java)
        pasien.window.decorView.waitRow("CV Maju Jaya").performClick()
        shadowOf(report).receiveResult(pasien.intent, Activity.RESULT_OK, shadowOf(pasien).resultIntent)
        waitFor { dialog.findViewById<android.widget.TextView>(R.id.tvSearchBy).text.toString() == "CV Maju Jaya" }
        dialog.findViewById<View>(R.id.btnClose).performClick()
        // Patient "3" is CV Maju Jaya; once the report is filtered to that patient, the rows of
        // Andi are gone.
        waitFor { Program.server.lastRequest("GET_LAPORAN_RESEP").get("idpelanggan") == "3" && report.window.decorView.row("Andi") == null }
        assertEquals("1", Program.server.lastRequest("GET_LAPORAN_RESEP").get("statuskeaktifan"))
    }

    @Test
    fun gg_aDoctorFilterStaysOnTheDoctorWhenTheFilterOpensAgain() {
        val report = open(paid = true)
        report.window.decorView.waitRow("Andi")
        fun filter(): android.app.Dialog {
            report.findViewById<View>(R.id.imageFilter).performClick()
            // The wait is for a showing dialog, so the second open does not pick up the first
            // one's closed fragment.
            waitFor { report.supportFragmentManager.fragments.any { it is FilterLaporanResepDialogFragment && it.dialog?.isShowing == true } }
            return (report.supportFragmentManager.fragments.first { it is FilterLaporanResepDialogFragment } as DialogFragment).dialog!!
        }
        var dialog = filter()
        dialog.findViewById<View>(R.id.radio_search_by).performClick()
        // Position 1 switches the search to doctors, so tvSearchBy opens DokterActivity instead of
        // the customer picker.
        dialog.findViewById<android.widget.Spinner>(R.id.spinnerSearchBy).setSelection(1)
        waitFor { true }
        dialog.findViewById<View>(R.id.tvSearchBy).performClick()
        val dokter = next(report, DokterActivity::class.java)
        dokter.window.decorView.waitRow("dr. Hendra Wijaya").performClick()
        shadowOf(report).receiveResult(dokter.intent, Activity.RESULT_OK, shadowOf(dokter).resultIntent)
        dialog.findViewById<View>(R.id.btnClose).performClick()
        waitFor { Program.server.lastRequest("GET_LAPORAN_RESEP").get("iddokter") == "1" }
        // opened again and closed unchanged, the report stays filtered by that doctor
        dialog = filter()
        dialog.findViewById<View>(R.id.btnClose).performClick()
        // Lets the main looper run two seconds of delayed work, so that any late reload has
        // already been sent before the check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        waitFor { true }
        // Closing the filter unchanged must keep the doctor filter, so the last request still
        // carries iddokter "1".
        assertEquals("1", Program.server.lastRequest("GET_LAPORAN_RESEP").get("iddokter"))
    }

    /** Has the back office write a page (50) of prescriptions more, named "<name> 1".."<name> 50". */
    private fun postPage(name: String, tanggal: String) {
        // The 50 posts go straight to the server's api_resepdokter.php with OkHttp, outside the
        // app. Util.getAuth()!! needs a login first, and each response is closed after use.
        val client = OkHttpClient()
        for (i in 1..50) {
            val body = Util.createJsonPostBody(Util.getAuth()!!, "POST_RESEPDOKTER").put("idoutlet", "1").put("namaresep", "$name $i")
                .put("tanggal", tanggal).put("idpelanggan", "2").put("iddokter", "1").put("statuskeaktifan", "1")
                .put("listproduk", JSONArray().put(JSONObject().put("idproduk_var", "1031").put("jumlah", 1).put("hargajual", 8000)))
            client.newCall(Request.Builder().url(Program.server.baseUrl() + "/api_resepdokter.php")
                .post(body.toString().toRequestBody("application/json".toMediaType())).build()).execute().close()
        }
    }

    @Test
    fun h_loadsTheNextPageAtTheEndOfTheReport() {
        Program.loginAsDemo(1)
        // The extra 50 prescriptions carry an earlier date than the seeded ones, so they fill the
        // first page of 50 and push the seeded ones onto the next.
        postPage("Resep arsip", "2024-10-01 08:00:00")
        val report = open(paid = true)
        // the first page holds these 50; binding its last row asks for the next, which brings the older ones
        report.window.decorView.waitRow("Resep arsip 50")
        // A request with limit "100", twice the page size, marks the load of the next page.
        waitFor { Program.server.lastRequest("GET_LAPORAN_RESEP").get("limit") == "100" }
        val list = report.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Scrolls to the current last row until a row for Andi, from the older prescriptions, is
        // shown.
        waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); report.window.decorView.row("Andi") != null }
        // all rows shown, with the top and the end bound together: the report stops asking
        fun asked() = Program.server.requests().count { it.type == "GET_LAPORAN_RESEP" }
        val before = asked()
        // Five rounds of 100 ms plus a waitFor pass give the list time to bind, and no further
        // GET_LAPORAN_RESEP may be sent.
        repeat(5) { Thread.sleep(100); waitFor { true } }
        assertEquals(before, asked())
    }

    @Test
    fun hh_opensAPrescriptionTappedAfterTheNextPageOfTheReport() {
        Program.loginAsDemo(1)
        postPage("Resep lama", "2024-09-01 08:00:00")
        val report = open(paid = true)
        val list = report.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); report.window.decorView.row("Andi") != null }
        report.window.decorView.row("Andi")!!.performClick()
        val sent = startedBy(report, ResepDokterDetailActivity::class.java)
        // the intent holds the tapped prescription, not the pages loaded (an intent is kept under the Binder limit)
        val size = Parcel.obtain().run { writeBundle(sent.extras); dataSize().also { recycle() } }
        assertTrue("$size bytes", size < 2048)
        val detail = Program.start(ResepDokterDetailActivity::class.java, sent)
        waitFor { Program.texts(detail.window.decorView).contains("Teh Manis") }
    }

    @Test
    fun i_theSavedPrescriptionShowsItsNumberAndItsName() {
        Program.loginAsDemo(1)
        // as TambahResepActivity opens it once the server has saved a prescription
        val a = Program.start(TambahResepSuksesActivity::class.java, Intent()
            .putExtra("extra_nama_resep", "Resep flu Andi").putExtra("extra_nomor_resep", "RD-1-0002"))
        // The success screen shows the number and name exactly as passed in extra_nomor_resep and
        // extra_nama_resep.
        assertEquals("RD-1-0002", a.findViewById<android.widget.TextView>(R.id.tvNomorResep).text.toString())
        assertEquals("Resep flu Andi", a.findViewById<android.widget.TextView>(R.id.tvNamaResep).text.toString())
    }
}
