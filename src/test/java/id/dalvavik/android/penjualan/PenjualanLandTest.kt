/*
 * Runs the sales screen under a landscape tablet configuration, where `open(1)` lands on
 * PenjualanLandActivity. Products are tapped in the grid through `Kasir.click`, and the cart list
 * beside the grid is read directly.
 */
package id.dalvavik.android.penjualan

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

/** On a tablet the home opens the landscape sales screen: product grid and cart side by side. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
class PenjualanLandTest {

    /**
     * Each tap is settled before the next, so both reach the cart. The payment screen that opens
     * carries the same 17,600.
     */
    @Test
    fun tabletCartGoesToPayment() {
        val a = Kasir.open(1)
        assertTrue(a is PenjualanLandActivity)
        repeat(2) {
            Kasir.click(a.findViewById(R.id.recyclerView), "Teh Manis")
            Kasir.settle()
        }
        // 2 x 8,000 and 10% tax, in the cart beside the grid
        Kasir.waitFor { Kasir.texts(a).containsAll(listOf("16,000", "17,600")) }
        Kasir.click(a.window.decorView, "Bayar")
        val bayar = Kasir.next(a) as BayarActivity
        Kasir.waitFor { Kasir.texts(bayar).contains("17,600") }
    }

    /**
     * The check counts the variant label: Cokelat must appear once, on the Roti Bakar line, after
     * the Teh Manis line has taken that row's position.
     */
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
        assertEquals(1, Program.texts(cart).count { it == "Cokelat" })
    }
}
