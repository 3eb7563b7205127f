/*
 * Robolectric tests of the stock-conversion dialog that opens from a prescription line's detail
 * screen. Both tests start through open, which sets up the demo account and purchases, starts
 * ProdukResepDetailActivity with the line, taps the conversion button and returns once
 * KonversiStokDialog is attached. The first test covers a product that already has one rule, which
 * converts without further input. The second covers a product with no rule: the empty-field toast,
 * the product picker, the two amounts, and saving the new rule along with the conversion. All
 * checks read the requests the demo server recorded, looked up by request type.
 */
package id.dalvavik.android.produk

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.gson.Gson
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.apotek.ProdukResep
import id.dalvavik.android.apotek.pilihproduk.PilihProdukActivity
import id.dalvavik.android.apotek.tambahresep.detail.ProdukResepDetailActivity
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.konversistok.KonversiStokDialog
import id.dalvavik.android.masterdata.latestAlert
import id.dalvavik.android.masterdata.startedBy
import id.dalvavik.android.masterdata.waitRow
import id.dalvavik.android.masterdata.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class KonversiStokTest {

    /** The conversion dialog of a prescription line's product, as TambahResepActivity opens the line's detail; add-on 2 paid. */
    private fun open(line: ProdukResep): ProdukResepDetailActivity {
        // These calls run in this order before the activity starts: mark the add-on on the server,
        // log in, sync data, then sync purchases, so the screen opens with add-on 2 already known.
        Program.server.markAddonPaid(2)
        Program.loginAsDemo(1)
        Program.syncNow()
        runBlocking { InAppPurchaseRepository(Program.app).sync() }
        // The line travels as Gson JSON text in the extra, so only the fields Gson writes (those
        // set in the apply blocks) reach the screen.
        val a = Program.start(ProdukResepDetailActivity::class.java, Intent().putExtra(ProdukResepDetailActivity.EXTRA_PRODUK_RESEP, Gson().toJson(line)))
        a.findViewById<View>(R.id.btKonversi).performClick()
        // Returning only after the dialog is attached lets a caller look it up in
        // supportFragmentManager straight away, as the second test does.
        waitFor { a.supportFragmentManager.fragments.any { it is KonversiStokDialog } }
        return a
    }

    @Test
    fun convertsStockByTheProductsOnlyRule() {
        open(ProdukResep().apply { idproduk_var = "1011"; namaproduk = "Kopi Susu"; varian1 = "Regular"; jumlah = 2.0; isRacikan = false })
        // its one rule (1 Large gives 2 Regular) is applied at once, after the stock check
        waitFor { Program.texts(latestAlert().window!!.decorView).contains("Produksi konversi stok berhasil") }
        // The stock check is sent for 1012, the rule's input variant, and not for the 1011 on the
        // line.
        assertEquals("1012", Program.server.lastRequest("CEK_STOK_MINUS").body.getAsJsonArray("listproduk")[0].asJsonObject.get("idproduk_var").asString)
        val sent = Program.server.lastRequest("PRODUKSI_KONVERSISTOK")
        // Worked numbers: the line asks for 2.0 Regular, and the rule is 1 Large to 2 Regular, so
        // one 1012 goes in and two 1011 come out.
        assertEquals("1012", sent.get("idproduk_var_input"))
        assertEquals(1.0, sent.get("jumlah_input").toDouble(), 0.0)
        assertEquals("1011", sent.get("idproduk_var_output"))
        assertEquals(2.0, sent.get("jumlah_output").toDouble(), 0.0)
    }

    @Test
    fun savesANewRuleForAProductWithoutOneThenConverts() {
        val a = open(ProdukResep().apply { idproduk_var = "1021"; namaproduk = "Roti Bakar"; jumlah = 1.0; isRacikan = false })
        val dialog = (a.supportFragmentManager.fragments.first { it is KonversiStokDialog } as KonversiStokDialog).requireView()
        // Proses is only pressed once the dialog shows its button row.
        waitFor { dialog.findViewById<View>(R.id.layoutTombol).isShown }
        // No input product has been picked yet, so pressing Proses gives the "Produk belum diisi"
        // toast.
        dialog.findViewById<View>(R.id.btnProses).performClick()
        assertEquals("Produk belum diisi", ShadowToast.getTextOfLatestToast())

        dialog.findViewById<View>(R.id.etSearchProduk).performClick()
        // Robolectric records startActivityForResult without launching anything, so the picker is
        // started by hand from the recorded intent.
        val picker = Program.start(PilihProdukActivity::class.java, startedBy(a, PilihProdukActivity::class.java))
        picker.window.decorView.waitRow("Teh Manis").findViewById<View>(R.id.layoutProduk).performClick()
        // The picker's own intent is passed back so that receiveResult can match the result to the
        // request the activity made.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        waitFor { dialog.findViewById<EditText>(R.id.etSearchProduk).text.toString() == "Teh Manis" }
        // The new rule reads: 1 of the picked Teh Manis gives 3 of Roti Bakar.
        dialog.findViewById<EditText>(R.id.etJumlahInput).setText("1")
        dialog.findViewById<EditText>(R.id.etJumlahOutput).setText("3")
        dialog.findViewById<View>(R.id.btnProses).performClick()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick() // save the rule too
        waitFor { Program.texts(latestAlert().window!!.decorView).contains("Produksi konversi stok berhasil") }
        // The saved rule sends every value as a string: input 1031 (Teh Manis) with amount 1,
        // output 1021 (Roti Bakar) with amount 3.
        val rule = Program.server.lastRequest("POST_KONVERSISTOK").body.getAsJsonArray("inputproduk")[0].asJsonObject
        assertEquals(listOf("1031", "1", "1021", "3"), listOf("idproduk_var_input", "jumlah_input", "idproduk_var_output", "jumlah_output").map { rule.get(it).asString })
        // The conversion that follows the save uses the same input variant as the new rule.
        assertEquals("1031", Program.server.lastRequest("PRODUKSI_KONVERSISTOK").get("idproduk_var_input"))
    }
}
