/*
 * Tests the product picker, which returns the product id, the variant id and the name in its
 * result intent. A product with one variant is returned on the first tap, while one with several
 * variants lists them first. Extras narrow the list to products without stock tracking, or drop
 * variant ids the caller already holds.
 */
package id.dalvavik.android.masterdata

import android.app.Activity
import android.content.Intent
import android.view.View
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.apotek.pilihproduk.PilihProdukActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PilihProdukTest {

    @Before
    fun synced() {
        Program.loginAsDemo(1)
        Program.syncNow()
    }

    @Test
    fun picksAProductWithOneVariantAtOnce() {
        val a = Program.start(PilihProdukActivity::class.java)
        a.window.decorView.waitRow("Roti Bakar").findViewById<View>(R.id.layoutProduk).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        // Roti Bakar, product 102, has only variant 1021, so one tap on the product row finishes
        // the pick.
        assertEquals("1021", shadowOf(a).resultIntent.getStringExtra("extra_result_idproduk_var"))
        assertEquals("102", shadowOf(a).resultIntent.getStringExtra("extra_result_idproduk"))
        assertEquals("Roti Bakar", shadowOf(a).resultIntent.getStringExtra("extra_result_nama_produk"))
    }

    @Test
    fun opensTheVariantsOfAProductToPickOne() {
        val a = Program.start(PilihProdukActivity::class.java)
        a.window.decorView.waitRow("Kopi Susu").findViewById<View>(R.id.layoutProduk).performClick()
        // Kopi Susu has several variants, so the tap lists them, and Large is variant 1012.
        a.window.decorView.waitRow("Large").performClick()
        assertEquals("1012", shadowOf(a).resultIntent.getStringExtra("extra_result_idproduk_var"))
    }

    @Test
    fun offersOnlyProductsWithoutStockForCompoundMedicine() {
        val a = Program.start(PilihProdukActivity::class.java, Intent().putExtra("extra_only_non_kelola_stok", true))
        a.window.decorView.waitRow("Cuci Gelas")
        // With extra_only_non_kelola_stok set, a stock-tracked product such as Roti Bakar is left
        // out.
        assertNull(a.window.decorView.row("Roti Bakar"))
    }

    @Test
    fun leavesOutTheProductsTheCallerAlreadyHas() {
        // Excluding 1021, Roti Bakar's only variant, removes Roti Bakar while Kopi Susu stays.
        val a = Program.start(PilihProdukActivity::class.java, Intent().putExtra("extra_pengecualian", arrayOf("1021")))
        a.window.decorView.waitRow("Kopi Susu")
        assertNull(a.window.decorView.row("Roti Bakar"))
    }
}
