package id.dalvavik.android.penjualan

import id.dalvavik.android.R
import id.dalvavik.android.main.home.penjualan.bayar.BayarActivity
import id.dalvavik.android.main.home.penjualan.landscape.PenjualanLandActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** On a tablet the home opens the landscape sales screen: product grid and cart side by side. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
class PenjualanLandTest {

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
}
