/*
 * Robolectric tests of the stock take and stock card tabs of ProdukActivity, chosen by the tab_pos
 * string given to open. The first test saves a stock take for one product, then opens the stock
 * card again in a new activity and finds that entry in the product's detail. Other tests filter
 * the card by product status and by a category set directly in the activity's view model. The last
 * test recreates the activity while a search is pending and passes as long as nothing throws. open
 * marks add-on 2 paid and syncs before each screen starts.
 */
package id.dalvavik.android.produk

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.apotek.pilihproduk.PilihProdukActivity
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.main.home.produk.ProdukActivity
import id.dalvavik.android.main.home.produk.ProdukActivityViewModel
import id.dalvavik.android.main.home.produk.kartustok.SelectStatusProdukActivity
import id.dalvavik.android.main.home.produk.kartustok.detail.KartuStokDetailActivity
import id.dalvavik.android.main.home.produk.stokopname.StokOpnameSuccessActivity
import id.dalvavik.android.masterdata.latestAlert
import id.dalvavik.android.masterdata.row
import id.dalvavik.android.masterdata.startedBy
import id.dalvavik.android.masterdata.waitFor
import id.dalvavik.android.masterdata.waitRow
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class StokTest {

    /** ProdukActivity at a tab, as AllFacilities opens it (44 stock take, 6 stock card); add-on 2 paid. */
    private fun open(tab: String): ProdukActivity {
        Program.server.markAddonPaid(2)
        Program.loginAsDemo(1)
        Program.syncNow()
        runBlocking { InAppPurchaseRepository(Program.app).sync() }
        return Program.start(ProdukActivity::class.java, Intent().putExtra("tab_pos", tab))
    }

    @Test
    fun takesStockThatTheStockCardThenShows() {
        // Tab "2" is the stock take page.
        val a = open("2")
        // The search icon is only tapped once the page shows it.
        waitFor { a.findViewById<View>(R.id.imageSearch)?.isShown == true }
        a.findViewById<View>(R.id.imageSearch).performClick()
        // Robolectric only records the launch, so the picker is started by hand from the recorded
        // request and its result is fed back with receiveResult.
        val picker = Program.start(PilihProdukActivity::class.java, shadowOf(a).nextStartedActivityForResult.intent)
        picker.window.decorView.waitRow("Roti Bakar").findViewById<View>(R.id.layoutProduk).performClick()
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        // Roti Bakar's new counted amount is set to 18 in its row.
        a.window.decorView.waitRow("Roti Bakar").findViewById<EditText>(R.id.editJumlah).setText("18")
        a.findViewById<View>(R.id.simpanStok).performClick()
        // Saving asks for confirmation; the positive button sends the stock take.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val sukses = startedBy(a, StokOpnameSuccessActivity::class.java)
        // The success screen gets a JSON "data" extra, whose totalstokbaru must be the 18 that was
        // entered.
        assertEquals("18", JSONObject(sukses.getStringExtra("data")!!).getString("totalstokbaru"))
        // The stock take goes out as one listproduk entry holding variant 1021 and the new amount
        // "18" as strings.
        val item = Program.server.lastRequest("POST_STOKOPNAME").body.getAsJsonArray("listproduk")[0].asJsonObject
        assertEquals("1021", item.get("idproduk_var").asString)
        assertEquals("18", item.get("jumlahbaru").asString)

        // A second ProdukActivity, on tab "3" (the stock card), must show the stock take saved
        // above.
        val kartu = open("3")
        val row = kartu.window.decorView.waitRow("Roti Bakar")
        row.performClick()
        val detail = Program.start(KartuStokDetailActivity::class.java, startedBy(kartu, KartuStokDetailActivity::class.java))
        detail.window.decorView.waitRow("Stok opname")
        // The detail request names the same variant, 1021, that the stock take changed.
        assertEquals("1021", Program.server.lastRequest("GET_KARTUSTOKDETAIL").get("idproduk_var"))
        // Some text on the detail screen has to contain the 18 entered above.
        assertTrue(Program.texts(detail.window.decorView).any { it.contains("18") })
    }

    @Test
    fun filtersTheStockCardByProductStatus() {
        val kartu = open("3")
        kartu.window.decorView.waitRow("Roti Bakar")
        kartu.findViewById<View>(R.id.textViewKategori).performClick()
        val status = Program.start(SelectStatusProdukActivity::class.java, startedBy(kartu, SelectStatusProdukActivity::class.java))
        // Picking this status must send tipecari "1" and leave the list empty, so Roti Bakar's row
        // is gone and the no-data view shows.
        status.window.decorView.waitRow("Produk yang stoknya kosong").performClick()
        shadowOf(kartu).receiveResult(status.intent, Activity.RESULT_OK, shadowOf(status).resultIntent)
        waitFor { Program.server.lastRequest("GET_LISTKARTUSTOK").get("tipecari") == "1" && kartu.findViewById<View>(R.id.tvNodata).isShown }
        assertNull(kartu.window.decorView.row("Roti Bakar"))
        // The chosen status label replaces the category text.
        assertEquals("Produk yang stoknya kosong", kartu.findViewById<TextView>(R.id.textViewKategori).text.toString())
    }

    @Test
    fun filtersTheStockCardByACategoryWhoseIdHasAZero() {
        val kartu = open("3")
        kartu.window.decorView.waitRow("Roti Bakar")
        // The category is set straight on the view model that ViewModelProvider gives for this
        // activity, without going through a picker.
        ViewModelProvider(kartu)[ProdukActivityViewModel::class.java].idCategoryProdukLiveData.value = "10"
        // The id "10" must reach the server unchanged, with its zero kept.
        waitFor { Program.server.lastRequest("GET_LISTKARTUSTOK").get("idkategoriproduk") == "10" }
    }

    @Test
    fun aSearchStillPendingWhenTheStockCardViewGoesDoesNotCrash() {
        val kartu = open("3")
        kartu.window.decorView.waitRow("Roti Bakar")
        // Text goes into the search box of the stock card fragment, found by its "fragment2" tag,
        // and the activity is recreated right after.
        kartu.supportFragmentManager.findFragmentByTag("fragment2")!!.requireView().findViewById<EditText>(R.id.editTextSearch).setText("Roti")
        kartu.recreate()
        // Advancing the paused main looper by 300 ms runs any delayed task due in that time after
        // the recreation; the test has no assertion and passes only if none of them throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }
}
