/*
 * Drives the product-upkeep screens reached from the product screen's more menu under Robolectric,
 * against the test server in Program. Every test first runs the setup method, which marks add-on 2
 * as paid, logs in, syncs and syncs in-app purchases. fromMoreMenu clicks a labelled row and
 * returns the Intent of the activity it launched, which the test then starts itself. Tests click
 * through the UI and assert on toasts, alert dialogs and the last request the server recorded
 * under a given action name.
 */
package id.dalvavik.android.produk

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.main.home.produk.ProdukActivity
import id.dalvavik.android.main.home.produk.editfavorit.EditFavoritActivity
import id.dalvavik.android.main.home.produk.editkategori.EditKategoriActivity
import id.dalvavik.android.main.home.produk.hapusproduk.HapusProdukActivity
import id.dalvavik.android.masterdata.latestAlert
import id.dalvavik.android.masterdata.row
import id.dalvavik.android.masterdata.waitFor
import id.dalvavik.android.masterdata.waitRow
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The more menu's product upkeep: favourites (behind add-on 2), categories, deleting products. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class KelolaProdukTest {

    @Before
    fun synced() {
        // Add-on 2 is marked paid before login and sync, and the purchase sync runs blocking so it
        // has finished before any test body starts.
        Program.server.markAddonPaid(2)
        Program.loginAsDemo(1)
        Program.syncNow()
        runBlocking { InAppPurchaseRepository(Program.app).sync() }
    }

    /** Opens the more-menu entry of the product screen and gives the screen it starts. */
    private fun fromMoreMenu(title: String): Intent {
        // The tab position is passed as the string "0", not an Int.
        val produk = Program.start(ProdukActivity::class.java, Intent().putExtra("tab_pos", "0"))
        produk.window.decorView.waitRow(title).performClick()
        var next: Intent? = null
        // Polls until a started activity is seen, capturing it through also, so the non-null
        // assertion on the next line cannot fail once the wait returns.
        waitFor { Program.nextStarted(produk)?.also { next = it } != null }
        return next!!
    }

    @Test
    fun marksAFavouriteProduct() {
        val next = fromMoreMenu("edit favorit")
        // Checks where the menu row leads before starting that screen with the same Intent.
        assertEquals(EditFavoritActivity::class.java.name, next.component!!.className)
        val a = Program.start(EditFavoritActivity::class.java, next)
        // Toggles the status icon in the "Teh Manis" row, then waits for the check button to be
        // shown before pressing it.
        a.window.decorView.waitRow("Teh Manis").findViewById<View>(R.id.imageStatus).performClick()
        waitFor { a.findViewById<View>(R.id.buttonCheck).isShown }
        a.findViewById<View>(R.id.buttonCheck).performClick()
        waitFor { Program.server.lastRequest("ADD_PRODUKFAVORIT") != null }
        // The favourite id list must hold exactly one id, "103".
        assertEquals("[\"103\"]", Program.server.lastRequest("ADD_PRODUKFAVORIT").body.get("daftaridproduk").toString())
    }

    @Test
    fun renamesACategoryButNotToANameInUse() {
        val a = Program.start(EditKategoriActivity::class.java, fromMoreMenu("edit kategori"))
        val jasa = a.window.decorView.waitRow("Jasa").findViewById<EditText>(R.id.editText)
        // A name the screen treats as a duplicate is refused with a toast when saving.
        jasa.setText("minuman")
        a.findViewById<View>(R.id.buttonSimpan).performClick()
        assertEquals("Ada Kategori duplikat", ShadowToast.getTextOfLatestToast())

        jasa.setText("Jasa Cuci")
        a.findViewById<View>(R.id.buttonSimpan).performClick()
        // The second save asks for confirmation, which is accepted through the dialog's positive
        // button.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { Program.server.lastRequest("UPDATE_KATEGORIPRODUKBATCH") != null }
        val sent = Program.server.lastRequest("UPDATE_KATEGORIPRODUKBATCH").body.getAsJsonArray("listkategoriproduk")
        // Only the renamed category is sent: one entry with id "3" and the new name.
        assertEquals(1, sent.size())
        assertEquals("3", sent[0].asJsonObject.get("idkategoriproduk").asString)
        assertEquals("Jasa Cuci", sent[0].asJsonObject.get("namakategoriproduk").asString)
    }

    @Test
    fun deletesTheCheckedCategory() {
        val a = Program.start(EditKategoriActivity::class.java, fromMoreMenu("edit kategori"))
        val makanan = a.window.decorView.waitRow("Makanan")
        // Pressing delete with no box checked only shows a toast.
        a.findViewById<View>(R.id.image_view_hapus_kategori).performClick()
        assertEquals("Belum ada yang dipilih", ShadowToast.getTextOfLatestToast())

        makanan.findViewById<View>(R.id.checkBox).performClick()
        a.findViewById<View>(R.id.image_view_hapus_kategori).performClick()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // latestAlert is re-read on each poll, so this waits for the later result dialog rather
        // than the confirmation.
        waitFor { Program.texts(latestAlert().window!!.decorView).contains("Proses penghapusan kategori berhasil") }
        // The batch holds only the checked category's id, "2".
        assertEquals("[\"2\"]", Program.server.lastRequest("DELETE_KATEGORIPRODUKBATCH").body.get("listkategoriproduk").toString())
    }

    @Test
    fun deletesAProductOutOfStock() {
        // The product is created on the server before the delete screen opens, so the screen's
        // load includes it.
        addProductWithoutStock("Wedang Es Batu")
        val a = Program.start(HapusProdukActivity::class.java, fromMoreMenu("hapus produk"))
        a.window.decorView.waitRow("Wedang Es Batu").findViewById<View>(R.id.checkView).performClick()
        // A product from the demo data must not be listed on this screen.
        assertNull(a.window.decorView.row("Kopi Susu"))
        a.findViewById<View>(R.id.buttonHapus).performClick()
        // Waits for both the request and the row's removal from the list.
        waitFor { Program.server.lastRequest("DELETE_MASTERPRODUK") != null && a.window.decorView.row("Wedang Es Batu") == null }
        assertEquals(1, Program.server.lastRequest("DELETE_MASTERPRODUK").body.getAsJsonArray("daftaridproduk").size())
    }

    /** Setup: the back office adds a product whose stock is 0 at every outlet. */
    private fun addProductWithoutStock(name: String) {
        // Builds an authenticated ADD request for one variant with empty variant names and
        // barcode, stock 0 and price 5000 at outlets 1 and 2.
        val body = Util.createJsonPostBody(Util.getAuth()!!, "POST_MASTERPRODUK").put("proses", "ADD").put("namaproduk", name)
            .put("tipestok", 0).put("idkategoriproduk", "1").put("idsatuanproduk", "1").put("updatestok", true)
            .put("daftarvarian", JSONArray().put(JSONObject().put("varian1", "").put("varian2", "").put("barcode", "")
                .put("daftarstokharga", JSONArray(listOf(1, 2).map { JSONObject().put("idoutlet", "$it").put("jumlahstok", 0).put("hargajual", 5000) }))))
        // Posts synchronously and closes the response without checking its status.
        OkHttpClient().newCall(Request.Builder().url(Program.server.baseUrl() + "/api_app_produk.php")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()).execute().close()
    }
}
