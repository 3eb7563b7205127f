/*
 * Robolectric tests of the product list on the first tab of ProdukActivity. They cover the
 * outlet's list and a search for a scanned code, the photo preview opened from a row's icon, and
 * sharing a product to WhatsApp. The a_, b_ and c_ prefixes fix the run order, so c_, the only
 * test that marks add-on 4 paid on the demo server, runs after b_, which expects it unpaid. Each
 * test builds its own activity through open, and the sharing tests reach WhatsApp through the
 * shared helper shareToWhatsApp.
 */
package id.dalvavik.android.produk

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.OpenFotoDialogFragment
import id.dalvavik.android.common.purchase.InAppPurchaseActivity
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.main.home.produk.ProdukActivity
import id.dalvavik.android.masterdata.clickPopupItem
import id.dalvavik.android.masterdata.row
import id.dalvavik.android.masterdata.waitFor
import id.dalvavik.android.masterdata.waitRow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner

/** Add-on 4 (online store, which sharing needs) is marked paid by the last test only. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ProdukListTest {

    /** The product list as AllFacilities.goToFacility(2) opens it. */
    private fun open(): ProdukActivity {
        Program.loginAsDemo(1)
        Program.syncNow()
        runBlocking { InAppPurchaseRepository(Program.app).sync() }
        // tab_pos is passed as the string "0", not as an int extra.
        return Program.start(ProdukActivity::class.java, Intent().putExtra("tab_pos", "0"))
    }

    @Test
    fun a_listsTheProductsOfTheOutletAndSearchesTheScannedCode() {
        val a = open()
        a.window.decorView.waitRow("Kopi Susu")
        // The list request carries idoutlet "1", the outlet that loginAsDemo(1) was given.
        assertEquals("1", Program.server.lastRequest("GET_MASTERPRODUK").get("idoutlet"))
        // a code read by the scanner carries a suffix after "APS" that the search leaves out
        a.findViewById<EditText>(R.id.editTextSearch).setText("RotiAPS05")
        // Both conditions are needed: "RotiAPS05" must reach the server as "Roti", and Kopi Susu
        // must be gone, which shows the list was redrawn from the answer and not only requested.
        waitFor { Program.server.lastRequest("GET_MASTERPRODUK").get("search") == "Roti" && a.window.decorView.row("Kopi Susu") == null }
        a.window.decorView.waitRow("Roti Bakar")
    }

    @Test
    fun a_showsTheProductPhotoFromItsIconAndClosesOnATap() {
        val a = open()
        a.window.decorView.waitRow("Kopi Susu")
        // A RecyclerView only binds rows near what is on screen, so the list is scrolled first to
        // let the Cuci Gelas row exist.
        a.findViewById<RecyclerView>(R.id.recyclerViewProduk).scrollToPosition(3)
        a.window.decorView.waitRow("Cuci Gelas").findViewById<View>(R.id.imageIcon).performClick()
        var f: OpenFotoDialogFragment? = null
        // f keeps the fragment found under the "foto" tag, and the wait only ends once that
        // fragment's dialog is showing.
        waitFor { (a.supportFragmentManager.findFragmentByTag("foto") as? OpenFotoDialogFragment)?.also { f = it }?.dialog?.isShowing == true }
        // The fragment receives the photo address in its "url" argument.
        assertEquals("https://foto.demo.example/104.jpg", f!!.requireArguments().getString("url"))
        // Tapping the first view in the dialog's custom area should close it, which the next wait
        // checks by the "foto" tag disappearing.
        f!!.dialog!!.findViewById<ViewGroup>(R.id.custom).getChildAt(0).performClick()
        waitFor { a.supportFragmentManager.findFragmentByTag("foto") == null }
    }

    /** Share mode from the bottom bar, a product, then WhatsApp in its menu. */
    private fun shareToWhatsApp(a: ProdukActivity) {
        // Picking this bottom-bar item switches the list into share mode, so the next row tap
        // opens a popup menu instead of the product.
        a.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.menuUploadProdukMasal
        a.window.decorView.waitRow("Kopi Susu").performClick()
        clickPopupItem("WhatsApp")
    }

    @Test
    fun b_sharingWaitsForTheOnlineStoreAddOn() {
        val a = open()
        shareToWhatsApp(a)
        var next: Intent? = null
        // next holds the first intent the activity starts after WhatsApp is chosen.
        waitFor { Program.nextStarted(a)?.also { next = it } != null }
        // Without add-on 4 the flow goes to the purchase screen.
        assertEquals(InAppPurchaseActivity::class.java.name, next!!.component!!.className)
        // The SHARE_PRODUK request for product 101 is still sent, even though the share stops at
        // the purchase screen.
        assertEquals("101", Program.server.lastRequest("SHARE_PRODUK").body.getAsJsonArray("senddata")[0].asJsonObject.get("idproduk").asString)
    }

    @Test
    fun c_sharesAProductWithItsLinkToWhatsApp() {
        // Marked before open so that the purchase sync in open already counts add-on 4 as paid.
        Program.server.markAddonPaid(4)
        val a = open()
        shareToWhatsApp(a)
        var next: Intent? = null
        waitFor { Program.nextStarted(a)?.also { next = it } != null }
        assertEquals(Intent.ACTION_SEND, next!!.action)
        // A prefix check accepts any package name that starts with com.whatsapp.
        assertTrue(next!!.`package`!!.startsWith("com.whatsapp"))
        val text = next!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // Passing the text as the assertion message shows the whole shared text when the check
        // fails.
        assertTrue(text, text.startsWith("Produk Kopi Susu") && text.endsWith("https://katalog.demo.example/001/101"))
    }
}
