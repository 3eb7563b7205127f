/*
 * Builds a cash recap report from a JSON string and prints it, as the dialog's own views or as
 * tagged text lines. onCreate reads the report JSON and the printer JSON from the arguments.
 * setupDialog parses the report section by section, adding each row both as a view in layoutReport
 * and as a string in listFormatedText, in the same order. onResume waits 300 ms and calls doPrint,
 * which clears the printer's queue, sends either the views (printMode 1) or the text lines, starts
 * printing and dismisses the dialog.
 */
package id.dalvavik.android.printrekapuangtunai

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.google.gson.JsonObject

import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.databinding.FragmentPrintPreviewRekapUangtunai58Binding
import id.dalvavik.android.main.home.printer.PrintWorker
import id.dalvavik.android.main.home.printer.PrinterEntityUI

import java.text.SimpleDateFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Create it through getInstance so that both "data" and "printer" arguments are set before
 * onCreate reads them.
 */
class PrintPreviewRekapUangTunaiFragment: DialogFragment() {
    /**
     * Lazy, so the layout is inflated on first access; setupDialog touches it first when it sets
     * the content view.
     */
    val layoutBinding by lazy {
        FragmentPrintPreviewRekapUangtunai58Binding.inflate(layoutInflater)
    }
    /**
     * Stays empty when the "data" argument is missing or null, which makes onCreate show an error
     * and close the dialog.
     */
    var rawData = ""
    /**
     * Holds the text form of the report, one entry per printed line; markers such as [C], [CB],
     * [L]…[R] and [LB]…[RB] are kept as written and passed to PrintWorker.addFormatedTextOrView.
     */
    private val listFormatedText = mutableListOf<Any>()
    /**
     * Set only when a "printer" argument exists; setupDialog and doPrint both read it, so that
     * argument is required.
     */
    lateinit var printer: PrinterEntityUI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey("data")) {
                // A present key with a null value also becomes "".
                rawData = it.getString("data") ?: ""
            }
        }
        if (rawData.isEmpty()) {
            toast("Terjadi kesalahan")
            // Dismiss is posted to the main looper, so it runs after onCreate returns instead of
            // inside it.
            Handler(Looper.getMainLooper()).post {
                dismiss()
            }
        }
        arguments?.let {
            if (it.containsKey("printer")) {
                // An empty printer string makes Gson return null, which this non-null property
                // cannot hold.
                printer = Gson().fromJson(it.getString("printer") ?: "", PrinterEntityUI::class.java)
            }
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.setContentView(layoutBinding.root)
        val scale = resources.displayMetrics.density
        // Only a paper width of exactly 560 widens the preview; e.g. at density 2.0 both views get
        // 1120 px. Other widths keep the layout's own sizes.
        if (printer.paperWidth == 560f) {
            layoutBinding.scrollView.layoutParams = FrameLayout.LayoutParams((560 * scale).toInt(), FrameLayout.LayoutParams.WRAP_CONTENT)
            layoutBinding.printView.layoutParams = FrameLayout.LayoutParams((560 * scale).toInt(), FrameLayout.LayoutParams.WRAP_CONTENT)
        }
        // Gson returns null for empty input, so setup stops here with only the width applied.
        // Every key read below must be present, or the .asString/.asDouble call throws.
        val json = Gson().fromJson(rawData, JsonObject::class.java) ?: return
        // Header
        val namaOutlet = json["namaoutlet"].asString
        layoutBinding.run {
            tvNamaOutlet.text = namaOutlet
        }
        listFormatedText.add("[CB]$namaOutlet")
        // Periode
        val sdf1 = SimpleDateFormat("yyyy-MM-dd")
        val sdf2 = SimpleDateFormat("dd/MM/yyyy")
        // Each date is parsed as year-month-day and rewritten day-first with slashes; a string in
        // another pattern makes parse throw.
        val tanggalAwal = sdf2.format(sdf1.parse(json["tanggalawal"].asString))
        val tanggalAkhir = sdf2.format(sdf1.parse(json["tanggalakhir"].asString))
        val tanggal = "$tanggalAwal sd $tanggalAkhir"
        layoutBinding.run {
            tvTanggal.text = tanggal
        }
        listFormatedText.add("[C]$tanggal")
        listFormatedText.add(" ")
        listFormatedText.add("[CB]TOTAL UANG TUNAI")
        // The formatted total is shown on screen and reused unchanged as the next text line.
        val totalUangTunai = toRupiahString(json["total"].asDouble)
        layoutBinding.run {
            tvTotalUangTuanai.text = totalUangTunai
        }
        listFormatedText.add("[CB]$totalUangTunai")
        // Rekap Penjualan Item Rp
        listFormatedText.add(printer.generateHorizontalLine('-'))
        val grandtotal = json["grandtotal"].asDouble
        // A zero total skips the row in both outputs, so the view list and the text list stay
        // matched.
        if (grandtotal != 0.0) {
            val textRp = toRupiahString(grandtotal)
            // Each row uses item_print, with the title in tvTitle and the amount in tvRp. The same
            // title and amount go into the text list as [L]title[R]amount.
            View.inflate(context, R.layout.item_print, null).let { v ->
                v.findViewById<TextView>(R.id.tvTitle).let {
                    it.text = "Penjualan"
                }
                v.findViewById<TextView>(R.id.tvRp).let {
                    it.text = textRp
                }
                listFormatedText.add("[L]Penjualan[R]$textRp")
                layoutBinding.layoutReport.addView(v)
            }
        }
        // List pembayaran
        val listPembayaran = json["listpembayaran"].asJsonArray
        // An empty array adds nothing. Each element must be an object with namatipepembayaran and
        // jumlah, and its title gets a "- " prefix.
        if (listPembayaran.size() > 0) {
            listPembayaran.forEach { p ->
                val namaTipePembayaran = "- " + p.asJsonObject["namatipepembayaran"].asString
                val rp = toRupiahString(p.asJsonObject["jumlah"].asDouble)
                View.inflate(context, R.layout.item_print, null).let { v ->
                    v.findViewById<TextView>(R.id.tvTitle).let {
                        it.text = namaTipePembayaran
                    }
                    v.findViewById<TextView>(R.id.tvRp).let {
                        it.text = rp
                    }
                    listFormatedText.add("[L]$namaTipePembayaran[R]$rp")
                    layoutBinding.layoutReport.addView(v)
                }
            }
        }
        // Rekap Penjualan Tunai
        val totalPenjualanTunai = json["totalpenjualantunai"].asDouble
        if (totalPenjualanTunai != 0.0) {
            // The plain 2 dp black bar belongs only to the screen; the text list gets the
            // printer's '-' line instead.
            val line = View(context).apply {
                setBackgroundColor(Color.BLACK)
                val scale = context!!.resources.displayMetrics.density
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (2 * scale).toInt())
            }
            layoutBinding.layoutReport.addView(line)
            listFormatedText.add(printer.generateHorizontalLine('-'))
            val textRpPenjualanTunai = toRupiahString(totalPenjualanTunai)
            View.inflate(context, R.layout.item_print, null).let { v ->
                v.findViewById<TextView>(R.id.tvTitle).let {
                    it.text = "Penjualan Tunai"
                    it.typeface = Typeface.DEFAULT_BOLD
                }
                v.findViewById<TextView>(R.id.tvRp).let {
                    it.text = textRpPenjualanTunai
                    it.typeface = Typeface.DEFAULT_BOLD
                }
                // The bold [LB]/[RB] markers match the bold typeface set on both TextViews above.
                listFormatedText.add("[LB]Penjualan Tunai[RB]$textRpPenjualanTunai")
                layoutBinding.layoutReport.addView(v)
            }
            // Line
            layoutBinding.layoutReport.addView(generateBoldHorizontalLineWithSpaceTop())
            listFormatedText.add(" ")
            listFormatedText.add(printer.generateHorizontalLine('='))
        }
        // Rekap Pembayaran DP Pelanggan
        val totalDpPelanggan = json["totaldppelanggan"].asDouble
        if (totalDpPelanggan != 0.0) {
            val textRpDpPelanggan = toRupiahString(totalDpPelanggan)
            View.inflate(context, R.layout.item_print, null).let { v ->
                v.setPadding(0, (8 * scale).toInt(),0, 0)
                v.findViewById<TextView>(R.id.tvTitle).let {
                    it.text = "DP Pelanggan (tunai)"
                    it.typeface = Typeface.DEFAULT_BOLD
                }
                v.findViewById<TextView>(R.id.tvRp).let {
                    it.text = textRpDpPelanggan
                    it.typeface = Typeface.DEFAULT_BOLD
                }
                listFormatedText.add("[LB]DP Pelanggan (tunai)[RB]$textRpDpPelanggan")
                layoutBinding.layoutReport.addView(v)
            }
            // Line
            layoutBinding.layoutReport.addView(generateBoldHorizontalLineWithSpaceTop())
            listFormatedText.add(" ")
            listFormatedText.add(printer.generateHorizontalLine('='))
        }
        // Rekap Pembayaran Piutang
        val totalPembayaranPiutang = json["totalpembayaranpiutang"].asDouble
        if (totalPembayaranPiutang != 0.0) {
            val textRpPembayaranPiutang = toRupiahString(totalPembayaranPiutang)
            View.inflate(context, R.layout.item_print, null).let { v ->
                v.setPadding(0, (8 * scale).toInt(),0, 0)
                v.findViewById<TextView>(R.id.tvTitle).let {
                    it.text = "Pembayaran Piutang (tunai)"
                    it.typeface = Typeface.DEFAULT_BOLD
                }
                v.findViewById<TextView>(R.id.tvRp).let {
                    it.text = textRpPembayaranPiutang
                    it.typeface = Typeface.DEFAULT_BOLD
                }
                listFormatedText.add("[LB]Pembayaran Piutang [RB]$textRpPembayaranPiutang")
                layoutBinding.layoutReport.addView(v)
            }
            // Line
            layoutBinding.layoutReport.addView(generateBoldHorizontalLineWithSpaceTop())
            listFormatedText.add(" ")
            listFormatedText.add(printer.generateHorizontalLine('='))
        }
        // Rekap Pembayaran Hutang
        val totalPembayaranHutang = json["totalpembayaranhutang"].asDouble
        // This section has no separator of its own. It shares the closing line with Penerimaan
        // below.
        if (totalPembayaranHutang != 0.0) {
            val textRpPembayaranHutang = toRupiahString(totalPembayaranHutang)
            View.inflate(context, R.layout.item_print, null).let { v ->
                v.setPadding(0, (8 * scale).toInt(),0, 0)
                v.findViewById<TextView>(R.id.tvTitle).let {
                    it.text = "Pembayaran Hutang (tunai)"
                    it.typeface = Typeface.DEFAULT_BOLD
                }
                v.findViewById<TextView>(R.id.tvRp).let {
                    it.text = textRpPembayaranHutang
                    it.typeface = Typeface.DEFAULT_BOLD
                }
                listFormatedText.add("[LB]Pembayaran Hutang (tunai)[RB]${textRpPembayaranHutang}")
                layoutBinding.layoutReport.addView(v)
            }
        }
        // Rek Pembayaran Penerimaan
        val totalPembayaranPenerimaan = json["totalpembayaranpenerimaan"].asDouble
        if (totalPembayaranPenerimaan != 0.0) {
            val textRpPembayaranPenerimaan = toRupiahString(totalPembayaranPenerimaan)
            View.inflate(context, R.layout.item_print, null).let { v ->
                if (totalPembayaranHutang == 0.0) {
                    v.setPadding(0, (8 * scale).toInt(),0, 0)
                }
                v.findViewById<TextView>(R.id.tvTitle).let {
                    it.text = "Pembayaran Penerimaan (tunai)"
                    it.typeface = Typeface.DEFAULT_BOLD
                }
                v.findViewById<TextView>(R.id.tvRp).let {
                    it.text = textRpPembayaranPenerimaan
                    it.typeface = Typeface.DEFAULT_BOLD
                }
                listFormatedText.add("[LB]Pembayaran Penerimaan[RB]${textRpPembayaranPenerimaan}")
                layoutBinding.layoutReport.addView(v)
            }
        }
        // One closing separator for the Hutang/Penerimaan group, added when either of the two is
        // nonzero.
        if (totalPembayaranHutang != 0.0 || totalPembayaranPenerimaan != 0.0) {
            // Line
            layoutBinding.layoutReport.addView(generateBoldHorizontalLineWithSpaceTop())
            listFormatedText.add(" ")
            listFormatedText.add(printer.generateHorizontalLine('='))
        }
        // Rek pemasukan
        val totalPemasukan = json["totalpemasukan"].asDouble
        if (totalPemasukan != 0.0) {
            val textRpPemasukan = toRupiahString(totalPemasukan)
            View.inflate(context, R.layout.item_print, null).let { v ->
                v.setPadding(0, (8 * scale).toInt(),0, 0)
                v.findViewById<TextView>(R.id.tvTitle).let {
                    it.text = "Pemasukan (ke kas)"
                    it.typeface = Typeface.DEFAULT_BOLD
                }
                v.findViewById<TextView>(R.id.tvRp).let {
                    it.text = textRpPemasukan
                    it.typeface = Typeface.DEFAULT_BOLD
                }
                listFormatedText.add("[LB]Pemasukan (ke kas)[RB]${textRpPemasukan}")
                layoutBinding.layoutReport.addView(v)
            }
        }
        // Rek pengeluaran
        val totalPengeluaran = json["totalpengeluaran"].asDouble
        if (totalPengeluaran != 0.0) {
            val textRpPengeluaran = toRupiahString(totalPengeluaran)
            View.inflate(context, R.layout.item_print, null).let { v ->
                if (totalPemasukan == 0.0) {
                    v.setPadding(0, (8 * scale).toInt(),0, 0)
                }
                v.findViewById<TextView>(R.id.tvTitle).let {
                    it.text = "Pengeluaran (dari kas)"
                    it.typeface = Typeface.DEFAULT_BOLD
                }
                v.findViewById<TextView>(R.id.tvRp).let {
                    it.text = textRpPengeluaran
                    it.typeface = Typeface.DEFAULT_BOLD
                }
                listFormatedText.add("[LB]Pengeluaran (dari kas)[RB]${textRpPengeluaran}")
                layoutBinding.layoutReport.addView(v)
            }
        }
        // One closing separator for the Pemasukan/Pengeluaran group, added when either is nonzero.
        if (totalPemasukan != 0.0 || totalPengeluaran != 0.0) {
            // Line
            layoutBinding.layoutReport.addView(generateBoldHorizontalLineWithSpaceTop())
            listFormatedText.add(" ")
            listFormatedText.add(printer.generateHorizontalLine('='))
        }
        // This footer line exists only in the text list; the view route prints layoutBinding.aps
        // in its place.
        listFormatedText.add("supported by Demo Kasir App")
    }

    override fun onResume() {
        super.onResume()
        // doPrint runs 300 ms after each resume, on the main looper, inside a coroutine tied to
        // the fragment lifecycle.
        Handler(Looper.getMainLooper()).postDelayed({
            lifecycleScope.launch {
                doPrint()
            }
        }, 300)
    }

    /**
     * Returns a LinearLayout with top padding that holds a full-width black bar; at density 3.0
     * that is 30 px of padding above a 6 px bar.
     */
    fun generateBoldHorizontalLineWithSpaceTop(): View {
        val scale = resources.displayMetrics.density
        return LinearLayout(context).apply {
            setPadding(0, (10 * scale).toInt(), 0 ,0)
            View(context).let { v ->
                v.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (2 * scale).toInt())
                v.setBackgroundColor(Color.BLACK)
                addView(v)
            }
        }
    }

    /**
     * Runs on the main thread because it reads the view hierarchy and then dismisses the dialog.
     */
    private suspend fun doPrint() = withContext(Dispatchers.Main) {
        val listViews = mutableListOf<View>()
        // Views are collected in screen order: header first, then each report row in the order
        // setupDialog added them, then aps last.
        listViews.add(layoutBinding.layoutHeader)
        var i = 0
        while (i < layoutBinding.layoutReport.childCount) {
            listViews.add(layoutBinding.layoutReport.getChildAt(i))
            i++
        }
        listViews.add(layoutBinding.aps)
        // The delete runs on IO and is awaited, so it finishes before anything new is queued for
        // this printer.
        withContext(Dispatchers.IO) {
            AppDatabase.getInstance().PrintQueueDao().deleteAllByIdPrinter(printer.id)
        }
        // printMode 1 prints the rendered views; any other mode prints the tagged text list.
        if (printer.printMode == 1) {
            PrintWorker.addViewsToQueu(printer, listViews, object: PrintWorker.Callback {
                override fun onDone() {
                    // Printing starts only in onDone, after the views are queued, and the dialog
                    // closes 50 ms later.
                    PrintWorker.startPrint(printer)
                    Handler(Looper.getMainLooper()).postDelayed({ dismiss() }, 50)
                }

            }, 0)
            // Returning here keeps the view route from also queuing the text list below.
            return@withContext
        }
        // The text route queues listFormatedText for this printer, then starts printing at once.
        PrintWorker.addFormatedTextOrView(listFormatedText, printer, false)
        PrintWorker.startPrint(printer)
        val handler = Handler(Looper.getMainLooper())
        // The dismiss is delayed 50 ms and posted to the main looper instead of being called at
        // once.
        handler.postDelayed({ dismiss() }, 50)
    }

    companion object {
        /**
         * rawData is the report JSON read by setupDialog; rawPrinter is the JSON form of
         * PrinterEntityUI that onCreate parses with Gson.
         */
        fun getInstance(rawData: String, rawPrinter: String): PrintPreviewRekapUangTunaiFragment {
            val bundle = Bundle()
            bundle.putString("data", rawData)
            bundle.putString("printer", rawPrinter)
            val frg = PrintPreviewRekapUangTunaiFragment()
            frg.arguments = bundle
            return frg
        }
    }
}
