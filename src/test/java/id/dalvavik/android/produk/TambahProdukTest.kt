/*
 * Robolectric tests of TambahProdukActivity, the step-by-step screen that adds, edits or copies a
 * product, driven by its view model's tab position. Every test logs in and syncs first; next moves
 * one step and waits for the tab to advance, save confirms the final step and returns the
 * POST_MASTERPRODUK body, and alokasi with stokHarga fill one outlet's stock and prices through a
 * dialog. Products already on the list are opened through openFromList, which can turn on copy
 * mode first. The checks cover a new product with two outlets, an edit that keeps its ids, a copy
 * that is refused under a name already in use and then saved under a new one, and the request type
 * of a save.
 */
package id.dalvavik.android.produk

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.gson.JsonObject
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.main.home.produk.ProdukActivity
import id.dalvavik.android.main.home.produk.tambahproduk.TambahProdukActivity
import id.dalvavik.android.masterdata.latestAlert
import id.dalvavik.android.masterdata.row
import id.dalvavik.android.masterdata.waitFor
import id.dalvavik.android.masterdata.waitRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TambahProdukTest {

    @Before
    fun synced() {
        Program.loginAsDemo(1)
        Program.syncNow()
    }

    private fun next(a: TambahProdukActivity) {
        // The tab is read before the tap so the wait can compare against it; waiting for a higher
        // tab, and not exactly one more, also accepts a jump of more than one step.
        val tab = a.viewModel.tabPostion.value!!
        a.findViewById<View>(R.id.btnSelanjutnya).performClick()
        waitFor { a.viewModel.tabPostion.value!! > tab }
    }

    /** Confirms the save on the last step and gives the POST_MASTERPRODUK sent. */
    private fun save(a: TambahProdukActivity): JsonObject {
        a.findViewById<View>(R.id.btnSave).performClick()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The last request must be the save itself and not the duplicate-name check, and the view
        // model must report saveSuccess.
        waitFor { Program.server.requests().lastOrNull()?.type == "POST_MASTERPRODUK" && a.viewModel.saveSuccess }
        return Program.server.lastRequest("POST_MASTERPRODUK").body
    }

    /** The stock-and-price row of the product at this outlet. */
    private fun alokasi(a: TambahProdukActivity, outlet: String): View {
        var found: View? = null
        // The outlet's row must hold a "Pcs" row before it is returned; found keeps that inner
        // row.
        waitFor { a.window.decorView.row(outlet)?.row("Pcs")?.also { found = it } != null }
        return found!!
    }

    private fun stokHarga(a: TambahProdukActivity, row: View, stok: String, harga: String, hpp: String) {
        row.performClick()
        val dialog = latestAlert()
        // The !! makes the test fail at once if the dialog lacks a field.
        dialog.findViewById<EditText>(R.id.editStok)!!.setText(stok)
        dialog.findViewById<EditText>(R.id.editHargaJual)!!.setText(harga)
        dialog.findViewById<EditText>(R.id.editHpp)!!.setText(hpp)
        dialog.findViewById<View>(R.id.btnSave)!!.performClick()
    }

    @Test
    fun addsAProductWithStockAndPricesOnEveryOutlet() {
        val a = Program.start(TambahProdukActivity::class.java)
        waitFor { a.viewModel.produkLiveData.value != null }
        a.findViewById<EditText>(R.id.editNamaProduk).setText("Wedang Jeruk")
        next(a)
        // The first step raises a variants question; answering with the negative button moves the
        // flow to tab 2.
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick() // no variants
        waitFor { a.viewModel.tabPostion.value == 2 }
        next(a)
        stokHarga(a, alokasi(a, "Outlet Pusat"), "10", "12000", "5000")
        // The second outlet is ticked first, then its Pcs row is awaited and filled.
        a.window.decorView.row("Outlet Cabang")!!.findViewById<View>(R.id.checkbox).performClick()
        stokHarga(a, alokasi(a, "Outlet Cabang"), "4", "13000", "5000")
        next(a)
        val sent = save(a)

        assertEquals("ADD", sent.get("proses").asString)
        // A new product is sent with proses "ADD" and an empty idproduk.
        assertEquals("", sent.get("idproduk").asString)
        assertEquals("Wedang Jeruk", sent.get("namaproduk").asString)
        // The first variant's stock-and-price entries are keyed by idoutlet; Outlet Pusat arrives
        // as "1" and Outlet Cabang as "2".
        val alokasi = sent.getAsJsonArray("daftarvarian")[0].asJsonObject.getAsJsonArray("daftarstokharga").map { it.asJsonObject }
            .associateBy { it.get("idoutlet").asString }
        assertEquals("10", alokasi.getValue("1").get("jumlahstok").asString)
        assertEquals("12000", alokasi.getValue("1").get("hargajual").asString)
        assertEquals("5000", alokasi.getValue("1").get("hpp").asString)
        assertEquals("13000", alokasi.getValue("2").get("hargajual").asString)
    }

    /** Opens the product from the list, as its row does (copy mode first when asked). */
    private fun openFromList(name: String, copy: Boolean = false): TambahProdukActivity {
        val list = Program.start(ProdukActivity::class.java, Intent().putExtra("tab_pos", "0"))
        // Copy mode is turned on from the "copy produk" row before the product row is tapped.
        if (copy) list.window.decorView.waitRow("copy produk").performClick()
        list.window.decorView.waitRow(name).performClick()
        val a = Program.start(TambahProdukActivity::class.java, shadowOf(list).nextStartedActivityForResult.intent)
        // The wait ends only when the loading state is 2 and the product has been loaded.
        waitFor { a.viewModel.produkLoadingStateLiveData.value?.state == 2 && a.viewModel.produkLiveData.value != null }
        return a
    }

    @Test
    fun editsAProductFromTheList() {
        val a = openFromList("Roti Bakar")
        a.findViewById<EditText>(R.id.editDeskripsi).setText("Roti bakar cokelat keju susu")
        // Four steps bring the screen from the first tab to the one holding the save button.
        repeat(4) { next(a) }
        val sent = save(a)
        assertEquals("EDIT", sent.get("proses").asString)
        // An edit keeps the product's id 102 together with its variant id and barcode.
        assertEquals("102", sent.get("idproduk").asString)
        assertTrue(sent.get("deskripsiproduk").asString.contains("Roti bakar cokelat keju susu"))
        val varian = sent.getAsJsonArray("daftarvarian")[0].asJsonObject
        assertEquals("1021", varian.get("idproduk_var").asString)
        assertEquals("899000102101", varian.get("barcode").asString)
    }

    @Test
    fun copiesAProductUnderANewName() {
        val a = openFromList("Kopi Susu", copy = true)
        repeat(4) { next(a) }
        a.findViewById<View>(R.id.btnSave).performClick()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { Program.texts(latestAlert().window!!.decorView).any { it.contains("sudah dipakai") } }
        // The last request is the name check, so no save was sent for the copied name.
        assertEquals("CEK_NAMAPRODUKGANDA", Program.server.requests().last().type)

        latestAlert().dismiss()
        // The tab is set straight on the view model to return to the name field.
        a.viewModel.tabPostion.value = 0
        a.findViewById<EditText>(R.id.editNamaProduk).setText("Wedang Kopi Susu")
        repeat(4) { next(a) }
        val sent = save(a)
        assertEquals("ADD", sent.get("proses").asString)
        assertEquals("Wedang Kopi Susu", sent.get("namaproduk").asString)
        val varian = sent.getAsJsonArray("daftarvarian").map { it.asJsonObject }
        // Both variants are copied in their order, but without a barcode and without idproduk_var.
        assertEquals(listOf("Regular", "Large"), varian.map { it.get("varian1").asString })
        assertTrue(varian.all { it.get("barcode").asString.isEmpty() && !it.has("idproduk_var") })
    }

    @Test
    fun theSaveGoesOutAsASaveNotAsTheNameCheck() {
        val a = openFromList("Roti Bakar")
        repeat(4) { next(a) }
        val sent = save(a)
        // the duplicate-name check before it has its own request type
        assertEquals("POST_MASTERPRODUK", sent.get("ref").asString)
        // Both the ref and tipe fields carry POST_MASTERPRODUK.
        assertEquals("POST_MASTERPRODUK", sent.get("tipe").asString)
    }
}
