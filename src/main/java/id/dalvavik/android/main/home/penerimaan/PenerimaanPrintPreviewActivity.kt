/*
 * Builds and prints a receipt for a PenerimaanRekap, using a printer passed in the intent.
 * onCreate reads the printer and a JSON recap, inflates the printer's own receipt layout and
 * registers two rich-text views with an RTManager. A coroutine then fills the layout from the
 * selected outlet's database record and the recap. At the same time it builds listFormatedText, a
 * parallel list of alignment-tagged text lines and image views. doPrint then hands either the
 * rendered views (printMode 1) or that list to PrintWorker, starts printing and finishes the
 * activity shortly after.
 */
package id.dalvavik.android.main.home.penerimaan

import android.graphics.Bitmap
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.onegravity.rteditor.RTEditText
import com.onegravity.rteditor.RTManager
import com.onegravity.rteditor.api.RTApi
import com.onegravity.rteditor.api.RTMediaFactoryImpl
import com.onegravity.rteditor.api.RTProxyImpl
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.printer.PrintWorker
import id.dalvavik.android.main.home.printer.PrinterEntity
import id.dalvavik.android.main.home.printer.PrinterEntityUI
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.absoluteValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PenerimaanPrintPreviewActivity: BaseLogedinActivity() {

    companion object {
        const val EXTRA_PRINTER_ENTITY_UI = "extra_printer_entity_ui"
    }

    private var printer: PrinterEntityUI? = null
    /**
     * Stays null unless the "rekap" extra parses; bindData dereferences it with !! and relies on
     * onCreate having finished the activity when it is null.
     */
    private var rekap: PenerimaanRekap? = null
    /**
     * Empty when the extra is absent. When set, it takes precedence over rekap.norekap as the QR
     * content and is printed as its own centred line.
     */
    private var noRekapServer: String = ""
    /**
     * Holds tagged Strings ([L], [C], [R], [LB], [RB], [CB], [QRC]) and the logo ImageView, in
     * print order; only the text print mode uses it. Order matters, because the total step removes
     * the last element.
     */
    private val listFormatedText: MutableList<Any> = arrayListOf()
    private var rtManager: RTManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing printer stops here before any layout is set, so none of the later view lookups
        // run.
        printer = getPrinterExtra()
        if (printer == null) {
            toast(this, getString(R.string.terjadi_kesalahan))
            log(this, "Printer null")
            return
        }

        val rekap = intent.getStringExtra("rekap") ?: ""

        // Only a value starting with "{" is parsed, so a missing extra (read as "") leaves rekap
        // null and ends in the error branch below.
        if (rekap.startsWith("{")) {
            val gson = Gson()
            val obj = gson.fromJson(rekap, PenerimaanRekap::class.java)
            if (obj != null) {
                this.rekap = obj
            }
        }

        if (this.rekap == null) {
            toast(this, getString(R.string.terjadi_kesalahan))
            log(this, "rekap is null")
            finish()
            return
        }

        noRekapServer = intent.getStringExtra("no_rekap_server") ?: ""

        // The layout comes from the printer, so every view id looked up in bindData and doPrint
        // must exist in each printer's receipt layout.
        setContentView(printer!!.resourcesLayoutStrukKasir)

        // lifecycleScope runs on Dispatchers.Main.immediate, so bindData runs only until its first
        // withContext and onCreate then continues. The editors below are therefore registered
        // before bindData sets their text.
        lifecycleScope.launch {
            bindData()
        }

        val rtApi = RTApi(this, RTProxyImpl(this), RTMediaFactoryImpl(this, false))
        // savedInstanceState is passed so the manager can restore its own state on recreation; it
        // is released again in onDestroy.
        val rtManager = RTManager(rtApi, savedInstanceState)
        this.rtManager = rtManager
        val et1 = findViewById<RTEditText>(R.id.textViewSetiganOutlet)
        rtManager.registerEditor(et1, true)

        val et2 = findViewById<RTEditText>(R.id.textViewKebijakanRetur)
        rtManager.registerEditor(et2, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing tells the manager whether the activity is going away for good or only being
        // recreated.
        rtManager?.onDestroy(isFinishing)
        rtManager = null
    }

    /**
     * Runs on the main thread, switching to Dispatchers.Default only for database, settings and
     * image loading. Each receipt section is written to its views and, when shown, appended to
     * listFormatedText in print order. It ends by calling doPrint, so nothing is printed if the
     * outlet lookup fails.
     */
    private suspend fun bindData() {
        val outlet = withContext(Dispatchers.Default) {
            AppDatabase.getInstance().outletDao().getOutletDetail(Util.selectedOutletId.toString())
        }

        // Without an outlet record the method returns after the toast; the activity stays open and
        // nothing is printed.
        if (outlet == null) {
            toast(this, getString(R.string.terjadi_kesalahan))
            return
        }

        val printLogo = withContext(Dispatchers.Default) {
            Util.isCetakLogoOutlet()
        }
        val printBarcode = withContext(Dispatchers.Default) {
            Util.isCetakBarcode()
        }
        var bm: Bitmap? = null
        // Glide's submit().get() blocks until the image loads, so it must run off the main thread.
        // Any failure is caught and leaves bm null.
        withContext(Dispatchers.Default) {
            if (printLogo && outlet.LOGOOUTLET.isNotEmpty()) {
                try {
                    bm = Glide.with(this@PenerimaanPrintPreviewActivity)
                        .asBitmap()
                        .load(outlet.LOGOOUTLET)
                        .submit().get()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        if (bm != null) {
            findViewById<ImageView>(R.id.imageViewLogo).setImageBitmap(bm)
        } else {
            // With no bitmap, the logo view is shrunk to 10 px rather than hidden. doPrint still
            // adds it whenever printLogo is true.
            findViewById<ImageView>(R.id.imageViewLogo).layoutParams.height = 10
        }

        if (bm != null) {
            listFormatedText.add(findViewById<ImageView>(R.id.imageViewLogo))
        }

        findViewById<AppCompatTextView>(R.id.textViewNamaOutlet).text = outlet.NAMAOUTLET
        listFormatedText.add("[CB]${outlet.NAMAOUTLET}")
        findViewById<AppCompatTextView>(R.id.textViewLokasiOutlet).text = outlet.ALAMAT
        listFormatedText.add("[C]${outlet.ALAMAT}")
        findViewById<AppCompatTextView>(R.id.textViewTelpOutlet).text = outlet.TELEPON1
        if (outlet.TELEPON2.isNotEmpty()) {
            findViewById<AppCompatTextView>(R.id.textViewTelpOutlet).append(" - ${outlet.TELEPON2}")
        }
        // Read back from the view so the printed line includes the " - TELEPON2" suffix appended
        // just above.
        listFormatedText.add("[C]${findViewById<AppCompatTextView>(R.id.textViewTelpOutlet).text}")

        findViewById<TextView>(R.id.textViewUser).text = auth?.namapengguna
        findViewById<TextView>(R.id.textViewKasir).text = getString(R.string.pembuat)
        // "[L]label[R]name" puts the label at the left and the user name at the right of one
        // printed row.
        listFormatedText.add("[L]${findViewById<TextView>(R.id.textViewKasir).text}[R]${auth?.namapengguna}")

        findViewById<TextView>(R.id.textViewTanggal).text = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
            .format(System.currentTimeMillis())

        findViewById<TextView>(R.id.textViewJam).text = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            .format(System.currentTimeMillis())

        findViewById<TextView>(R.id.textViewMataUang).text = auth?.simbolmatauang
        listFormatedText.add("[L]${findViewById<TextView>(R.id.textViewTanggal).text}-${findViewById<TextView>(R.id.textViewJam).text}[R]${auth?.simbolmatauang}")

        //add divider
        listFormatedText.add(printer!!.generateHorizontalLine('='))

        //nama pesanan
        if (rekap!!.namakontrak.isNotEmpty()) {
            // The order row is only shown when namakontrak is non-empty. doPrint checks this
            // layout's visibility to decide whether to print it.
            findViewById<AppCompatTextView>(R.id.tvNamaPesanan).text = "${getString(R.string.order_)} ${rekap!!.namakontrak}"
            findViewById<LinearLayout>(R.id.layoutNamaPesanan).show()
            listFormatedText.add("[C]${findViewById<AppCompatTextView>(R.id.tvNamaPesanan).text}")
            listFormatedText.add((printer as PrinterEntity).generateHorizontalLine())
        }

        //produk
        val produkInflater = LayoutInflater.from(this)
        // Each product inflates its own row and adds it to layoutProduk. doPrint later sends each
        // row as a separate view.
        for (d in rekap!!.dataproduk) {
            val produkLayout = produkInflater.inflate(R.layout.item_print_produk_58, null, false)

            // Font sizes depend on paper width: 200 gives 11 sp, 560 gives 26 sp, and any other
            // width keeps the sizes from the item layout.
            if (printer?.paperWidth == 200f) {
                produkLayout.findViewById<TextView>(R.id.textNamaProduk).textSize = 11f
                produkLayout.findViewById<TextView>(R.id.textVarian).textSize = 11f
                produkLayout.findViewById<TextView>(R.id.textKeterangan).textSize = 11f
                produkLayout.findViewById<TextView>(R.id.textViewHargaSatuan).textSize = 11f
                produkLayout.findViewById<TextView>(R.id.textViewSubTotal).textSize = 11f
                produkLayout.findViewById<TextView>(R.id.textViewSubTotalDiskon).textSize = 11f
                produkLayout.findViewById<TextView>(R.id.textJumlah).textSize = 11f
                produkLayout.findViewById<TextView>(R.id.textViewDiskonPersen).textSize = 11f

            } else if (printer?.paperWidth == 560f) {
                produkLayout.findViewById<TextView>(R.id.textNamaProduk).setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                produkLayout.findViewById<TextView>(R.id.textVarian).setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                produkLayout.findViewById<TextView>(R.id.textKeterangan).setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                produkLayout.findViewById<TextView>(R.id.textViewHargaSatuan).setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                produkLayout.findViewById<TextView>(R.id.textViewSubTotal).setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                produkLayout.findViewById<TextView>(R.id.textViewSubTotalDiskon).setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                produkLayout.findViewById<TextView>(R.id.textJumlah).setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                produkLayout.findViewById<TextView>(R.id.textViewDiskonPersen).setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
            }

            produkLayout.findViewById<TextView>(R.id.textNamaProduk).text = d.namaProduk
            produkLayout.findViewById<TextView>(R.id.textJumlah).text = "Qty:${d.jumlah.toRupiahString()}"
            produkLayout.findViewById<TextView>(R.id.textVarian).text = d.namaVarian1
            if (d.namaVarian2.isNotEmpty()) {
                produkLayout.findViewById<TextView>(R.id.textVarian).append(" - ${d.namaVarian2}")
            }
            produkLayout.findViewById<TextView>(R.id.textVarian).visibility = if (d.namaVarian1.isEmpty()) View.GONE else View.VISIBLE
            produkLayout.findViewById<TextView>(R.id.textKeterangan).text = d.catatan
            produkLayout.findViewById<TextView>(R.id.textKeterangan).visibility = if (d.catatan.isEmpty()) View.GONE else View.VISIBLE
            produkLayout.findViewById<TextView>(R.id.textViewHargaSatuan).text = "@${d.hppbeli.toRupiahString()}"
            // Line subtotal is quantity times unit price, e.g. jumlah 3 and hppbeli 2500 give 7500
            // before formatting.
            produkLayout.findViewById<TextView>(R.id.textViewSubTotal).text = "${(d.jumlah * d.hppbeli).toRupiahString()}"
            // The amount is made positive and any "-" is stripped, so a discount stored as -1500
            // still prints in parentheses without a sign.
            produkLayout.findViewById<TextView>(R.id.textViewSubTotalDiskon).text = "(${d.diskonRp.absoluteValue.toRupiahString()})".replace("-", "")
            produkLayout.findViewById<TextView>(R.id.textViewSubTotalDiskon).visibility = if (d.diskonRp.absoluteValue > 0.0) View.VISIBLE else View.GONE
            // The percent label shares the amount's visibility, so both disappear when diskonRp is
            // 0.
            produkLayout.findViewById<TextView>(R.id.textViewDiskonPersen).visibility = produkLayout.findViewById<TextView>(R.id.textViewSubTotalDiskon).visibility
            var diskonText = "Disc: ${Util.trimZeroDecimal(d.diskonproduk.diskon)}%"
            // tipeDiskon 2 prints a fixed label and 4 prints diskonplus1, plus diskonplus2 only
            // when above 0. Every other type prints the plain diskon percentage.
            when (d.diskonproduk.tipeDiskon) {
                2 -> {
                    diskonText = "Potongan harga"
                }
                4 -> {
                    diskonText = "Disc: ${Util.trimZeroDecimal(d.diskonproduk.diskonplus1)}%"
                    diskonText += if (d.diskonproduk.diskonplus2 > 0) " + ${Util.trimZeroDecimal(d.diskonproduk.diskonplus2)}%" else ""
                }
            }
            produkLayout.findViewById<TextView>(R.id.textViewDiskonPersen).text = diskonText

            findViewById<LinearLayout>(R.id.layoutProduk).addView(produkLayout)
            listFormatedText.add(d.namaProduk)
            // Tests the view text rather than its visibility. A variant with only namaVarian2
            // yields " - x", which is printed even though the view is hidden.
            if (produkLayout.findViewById<TextView>(R.id.textVarian).text.isNotEmpty()) {
                listFormatedText.add("${produkLayout.findViewById<TextView>(R.id.textVarian).text}")
            }
            if (d.catatan.isNotEmpty()) {
                listFormatedText.add(d.catatan)
            }
            listFormatedText.add("[L]Qty: ${d.jumlah.toRupiahString()}[C]${produkLayout.findViewById<TextView>(R.id.textViewHargaSatuan).text}[R]${produkLayout.findViewById<TextView>(R.id.textViewSubTotal).text}")
            if (produkLayout.findViewById<TextView>(R.id.textViewSubTotalDiskon).visibility == View.VISIBLE) {
                listFormatedText.add("[L]Qty: ${produkLayout.findViewById<TextView>(R.id.textViewDiskonPersen).text}[R]${produkLayout.findViewById<TextView>(R.id.textViewSubTotalDiskon).text}")
            }
        }
        // Closes the product block with the printer's default line before the subtotal row.
        listFormatedText.add((printer as PrinterEntity).generateHorizontalLine())

        //subtotal
        findViewById<TextView>(R.id.textViewSubTotal1).text = "${(rekap!!.subTotal-rekap!!.totalDiskonProduk).toRupiahString()}"
        // Subtotal is subTotal minus product discounts, e.g. 100000 − 5000 gives 95000.
        listFormatedText.add("[LB]SUBTOTAL[RB]${findViewById<TextView>(R.id.textViewSubTotal1).text}")

        //diskon invoice plus atau normal
        findViewById<LinearLayout>(R.id.layoutDiskonTransaksi).visibility = if (rekap!!.usediskonperinvoice == 1) {
            View.VISIBLE
        } else {
            if (rekap!!.usediskonplusperinvoice == 1) View.VISIBLE else View.GONE
        }
        findViewById<TextView>(R.id.textViewNominalDiskonTambahan).text = "(${rekap!!.diskonTransaksiRp.toRupiahString()})".replace("-", "")
        if (rekap!!.usediskonplusperinvoice == 1) {
            // toInt truncates, so 7.5 prints as "7%". The second percentage is appended only when
            // above 0.
            findViewById<TextView>(R.id.textDiskonTransaksiPersen).text = "${rekap!!.diskonperinvoicediskonplus1.toInt()}%"
            if ((rekap!!.diskonperinvoicediskonplus2 > 0)) {
                findViewById<TextView>(R.id.textDiskonTransaksiPersen).append(" + ${rekap!!.diskonperinvoicediskonplus2.toInt()}%")
            }
        } else {
            findViewById<TextView>(R.id.textDiskonTransaksiPersen).text = "${rekap!!.diskonperinvoicediskon.toInt()}%"
        }

        //subtotal 2
        findViewById<TextView>(R.id.textViewSubTotal2).text = (rekap!!.subTotal - rekap!!.totalDiskonProduk - rekap!!.diskonTransaksiRp).toRupiahString()
        // The discount row, a divider and the second subtotal enter the text list only when the
        // discount section is visible.
        if (findViewById<LinearLayout>(R.id.layoutDiskonTransaksi).visibility == View.VISIBLE) {
            listFormatedText.add("[L]Disc: ${findViewById<TextView>(R.id.textDiskonTransaksiPersen).text}[R]${findViewById<TextView>(R.id.textViewNominalDiskonTambahan).text}")
            listFormatedText.add((printer as PrinterEntity).generateHorizontalLine())
            listFormatedText.add("[LB]SUBTOTAL[RB]${findViewById<TextView>(R.id.textViewSubTotal2).text}")
        }

        //Pajak
        findViewById<FrameLayout>(R.id.layoutPajak).visibility = if (rekap!!.usePajak) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.textiewPajakPersen).text = "${rekap!!.pajakPersen.toInt()}%"
        findViewById<TextView>(R.id.textViewNominalajak).text = "${rekap!!.getPajakRp().toRupiahString()}"

        //Total
        findViewById<TextView>(R.id.textViewTotal).text = "${rekap!!.getGrandTotal().toRupiahString()}"
        // The last list element at this point is always a SUBTOTAL row. With no tax, that row is
        // removed and replaced by TOTAL, e.g. "…SUBTOTAL 95000" becomes "…TOTAL 95000". With tax,
        // it is kept and followed by tax, divider and TOTAL.
        if (findViewById<FrameLayout>(R.id.layoutPajak).visibility == View.VISIBLE) {
            listFormatedText.add("[L]Pajak[C]${findViewById<TextView>(R.id.textiewPajakPersen).text}[R]${findViewById<TextView>(R.id.textViewNominalajak).text}")
            listFormatedText.add((printer as PrinterEntity).generateHorizontalLine())
            listFormatedText.add("[LB]TOTAL[RB]${findViewById<TextView>(R.id.textViewTotal).text}")
        } else {
            listFormatedText.removeAt(listFormatedText.size - 1)
            listFormatedText.add("[LB]TOTAL[RB]${findViewById<TextView>(R.id.textViewTotal).text}")
        }

        //pembayaran
        for (p in rekap!!.pembayaran) {
            val pembayaranLayout = produkInflater.inflate(R.layout.item_print_pembayaran, null, false)

            // The lambda's p shadows the loop's payment only inside the let block; the lines after
            // it use the payment again.
            printer?.let { p ->
                if (p.paperWidth == 200f) {
                    pembayaranLayout.findViewById<AppCompatTextView>(R.id.textView).textSize = 12f
                    pembayaranLayout.findViewById<AppCompatTextView>(R.id.textViewNominal).textSize = 12f
                } else if (p.paperWidth == 560f) {
                    pembayaranLayout.findViewById<AppCompatTextView>(R.id.textView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                    pembayaranLayout.findViewById<AppCompatTextView>(R.id.textViewNominal).setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                }
            }

            pembayaranLayout.findViewById<AppCompatTextView>(R.id.textView).text = p.namatipepembayaran
            pembayaranLayout.findViewById<AppCompatTextView>(R.id.textViewNominal).text = "${p.jumlah.toRupiahString()}"
            findViewById<LinearLayout>(R.id.layoutPembayaran).addView(pembayaranLayout)
            listFormatedText.add("[L]${p.namatipepembayaran}[R]${p.jumlah.toRupiahString()}")
        }

        //kembalian
        findViewById<FrameLayout>(R.id.layoutKembalian).gone()

        //catatan
        findViewById<FrameLayout>(R.id.layoutCatatanInvoice).visibility = if (rekap!!.catatan.isEmpty()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.textViewCatatanInvoice).text = rekap!!.catatan
        // The invoice note is preceded by a divider and printed as raw text without an alignment
        // tag.
        if (findViewById<FrameLayout>(R.id.layoutCatatanInvoice).visibility == View.VISIBLE) {
            listFormatedText.add((printer as PrinterEntity).generateHorizontalLine())
            listFormatedText.add(rekap!!.catatan)
        }

        //kebijakan retur
        findViewById<FrameLayout>(R.id.layoutKebijakanRetur).visibility = if (outlet.CETAKKEBIJAKANRETUR.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The rich-text view renders the outlet text, while the text list below receives the same
        // string unchanged.
        findViewById<RTEditText>(R.id.textViewKebijakanRetur).setText(outlet.CETAKKEBIJAKANRETUR)
        if (findViewById<FrameLayout>(R.id.layoutKebijakanRetur).visibility == View.VISIBLE) {
            listFormatedText.add((printer as PrinterEntity).generateHorizontalLine())
            listFormatedText.add(outlet.CETAKKEBIJAKANRETUR)
        }

        //setingan outlet
        findViewById<FrameLayout>(R.id.layoutSetinganOulet).visibility = if (outlet.CETAKCATATAN.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        findViewById<RTEditText>(R.id.textViewSetiganOutlet).setText(outlet.CETAKCATATAN)
        if (findViewById<FrameLayout>(R.id.layoutSetinganOulet).visibility == View.VISIBLE) {
            listFormatedText.add((printer as PrinterEntity).generateHorizontalLine())
            listFormatedText.add(outlet.CETAKCATATAN)
        }
        log(this, "Kebijakan retur:${outlet.CETAKKEBIJAKANRETUR} cetak catatan:${outlet.CETAKCATATAN}")

        //qrcode
        if (printBarcode) {
            // Polls while the QR view still has zero width. Because i starts at 1 and the loop
            // breaks once it reaches 10, it waits at most nine times 100 ms before using whatever
            // size the view has.
            var i = 1
            //tunggu lebar layout QR code enak dulu
            //kemudian dibuat qr code
            while (findViewById<ImageView>(R.id.imageViewQrCode).width == 0) {
                log(this, "Delay($i) proses pembuatan QR code karena lebar image view masih nol")
                delay(100)
                i++
                if (i >= 10) {
                    break
                }
            }
            // Prefers the server recap number and falls back to the local one.
            val data = if (noRekapServer.isNotEmpty()) noRekapServer else rekap!!.norekap
            val qrcode = Util.generateQrCode(
                data,
                findViewById<ImageView>(R.id.imageViewQrCode).width,
                findViewById<ImageView>(R.id.imageViewQrCode).height,
                BarcodeFormat.QR_CODE
            )
            withContext(Dispatchers.Main) {
                findViewById<ImageView>(R.id.imageViewQrCode).setImageBitmap(qrcode)
            }
            // The [QRC] tag carries the same data that was encoded into the on-screen QR image.
            listFormatedText.add("[QRC]${data}")
        }

        // On screen, the local number comes first and the server number is bold beneath it. The
        // text list below prints the server number, when present, before the local one.
        val html = "<html>${rekap!!.norekap}<br/><b>$noRekapServer</b></html>"
        findViewById<TextView>(R.id.textViewInvoice).text =  HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        if (noRekapServer.isNotEmpty()) {
            listFormatedText.add("[C]${noRekapServer}")
        }
        listFormatedText.add("[C]${rekap!!.norekap}")
        listFormatedText.add("[C]Powered by APS")

        delay(50)
        doPrint(printLogo, printBarcode)
    }

    /**
     * Collects the views to print in the same top-to-bottom order as the text list, then chooses
     * the print path by printMode. Either way it starts the print and finishes the activity after
     * a short delay.
     */
    private suspend fun doPrint(printLogo: Boolean, printBarcode: Boolean) {
        //start print
        val printedViews = arrayListOf<View>()

        // Added whenever logos are enabled, even when loading failed and the view was shrunk to 10
        // px.
        if (printLogo) {
            printedViews.add(findViewById<ImageView>(R.id.imageViewLogo))
        }

        printedViews.add(findViewById<LinearLayout>(R.id.layoutAlamatOutlet))
        printedViews.add(findViewById<ConstraintLayout>(R.id.layoutTanggal))
        if (findViewById<LinearLayout>(R.id.layoutNamaPesanan).isVisible) {
            printedViews.add(findViewById<LinearLayout>(R.id.layoutNamaPesanan))
        }
        val produkChildCount = findViewById<LinearLayout>(R.id.layoutProduk).childCount
        for (i in 0 until produkChildCount) {
            printedViews.add(findViewById<LinearLayout>(R.id.layoutProduk).getChildAt(i))
        }
        printedViews.add(findViewById<LinearLayout>(R.id.layoutSubTotal))
        if (findViewById<FrameLayout>(R.id.layoutPajak).visibility == View.VISIBLE) {
            printedViews.add(findViewById<FrameLayout>(R.id.layoutPajak))
        }
        printedViews.add(findViewById<ConstraintLayout>(R.id.layoutTotal))
        printedViews.add(findViewById<LinearLayout>(R.id.layoutPembayaran))
        if (findViewById<FrameLayout>(R.id.layoutCatatanInvoice).visibility == View.VISIBLE) {
            printedViews.add(findViewById<FrameLayout>(R.id.layoutCatatanInvoice))
        }
        if (printBarcode) {
            printedViews.add(findViewById<FrameLayout>(R.id.layoutBarcode))
        }
        printedViews.add(findViewById<TextView>(R.id.textViewInvoice))
        printedViews.add(findViewById<TextView>(R.id.textViewPowered))

        // printMode 1 prints rendered views; any other value prints listFormatedText.
        if (printer!!.printMode == 1) {
            PrintWorker.addViewsToQueu(printer!! as PrinterEntity, printedViews, object : PrintWorker.Callback {
                // Printing starts only once PrintWorker reports the views are queued. finish is
                // then posted 500 ms later on a view still attached to this activity.
                override fun onDone() {
                    PrintWorker.startPrint(printer!! as PrinterEntity)
                    findViewById<TextView>(R.id.textViewInvoice).postDelayed({
                        finish()
                    }, 500)
                }
            }, 0)
        } else {
            // The text path queues and starts in sequence without a callback, and finishes 100 ms
            // later.
            PrintWorker.addFormatedTextOrView(listFormatedText, printer!! as PrinterEntity, true)
            PrintWorker.startPrint(printer!! as PrinterEntity)
            findViewById<TextView>(R.id.textViewInvoice).postDelayed({
                finish()
            }, 100)
        }
    }
}
