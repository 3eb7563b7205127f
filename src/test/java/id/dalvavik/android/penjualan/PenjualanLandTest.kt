/*
 * Runs the sales screen under a tablet landscape configuration set by @Config, where Kasir.open
 * must land on PenjualanLandActivity. The tests tap products in the grid, let the screen settle
 * after each tap, and then check the cart panel rvRekap beside the grid or the payment screen that
 * follows.
 */
package id.dalvavik.android.penjualan

import android.view.View
import android.widget.EditText
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.main.home.penjualan.bayar.BayarActivity
import id.dalvavik.android.main.home.penjualan.landscape.PenjualanLandActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** On a tablet the home opens the landscape sales screen: product grid and cart side by side. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
class PenjualanLandTest {

    @Test
    fun tabletCartGoesToPayment() {
        val a = Kasir.open(1)
        assertTrue(a is PenjualanLandActivity)
        // Each tap is followed by a settle, so that two separate taps are counted.
        repeat(2) {
            Kasir.click(a.findViewById(R.id.recyclerView), "Teh Manis")
            Kasir.settle()
        }
        // 2 x 8,000 and 10% tax, in the cart beside the grid
        Kasir.waitFor { Kasir.texts(a).containsAll(listOf("16,000", "17,600")) }
        Kasir.click(a.window.decorView, "Bayar")
        // The payment screen must carry over the same taxed total.
        val bayar = Kasir.next(a) as BayarActivity
        Kasir.waitFor { Kasir.texts(bayar).contains("17,600") }
    }

    @Test
    fun aCartRowShowsOnlyItsOwnProductsVariant() {
        val a = Kasir.open(1)
        Kasir.click(a.findViewById(R.id.recyclerView), "Roti Bakar")
        Kasir.settle()
        // the newest line comes first, in the row that showed Roti Bakar's "Cokelat"
        Kasir.click(a.findViewById(R.id.recyclerView), "Teh Manis")
        Kasir.settle()
        val cart = a.findViewById<android.view.View>(R.id.rvRekap)
        Kasir.waitFor { Program.texts(cart).containsAll(listOf("Roti Bakar", "Teh Manis")) }
        // Exactly one Cokelat label may show in the cart, belonging to Roti Bakar's line.
        assertEquals(1, Program.texts(cart).count { it == "Cokelat" })
    }

    @Test
    fun theTabletCartShowsAFractionalTransactionDiscountAsAPercentage() {
        val a = Kasir.open(1)
        Kasir.click(a.findViewById(R.id.recyclerView), "Roti Bakar")
        Kasir.settle()
        Kasir.more(a, "Diskon per transaksi")
        Kasir.waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        // the dialog takes input a second after it is filled
        Kasir.settle(1500)
        val persen = dialog.findViewById<EditText>(R.id.editTextDiskon1)
        // Focus goes to the percent field first, as a user's tap would, before the value is typed.
        persen.requestFocus()
        persen.setText("12.5")
        Kasir.settle()
        dialog.findViewById<View>(R.id.buttonSave).performClick()
        Kasir.waitFor { !dialog.isShowing }
        val cart = a.findViewById<View>(R.id.rvRekap)
        Kasir.waitFor { Program.texts(cart).contains("Diskon per Transaksi") }
        // The cart's texts are the assertion message, so a failure shows what the cart held.
        assertTrue(Program.texts(cart).toString(), Program.texts(cart).contains("12.5%"))
    }
}
