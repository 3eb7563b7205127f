/*
 * Shows an update-saldo report in a layout that fits the chosen printer's paper width, sends the
 * rendered views to the printer, then closes. onCreate reads the printer extra, picks the layout,
 * registers the detailLaporan observer, sets noUpdateSaldo from the intent and calls getData. Each
 * emission runs bindData, which fills the header and inflates one row per listisifaktur entry. 100
 * ms later, addViews collects the info table, divider, rows and footer in print order. It hands
 * them to PrintWorker, whose onDone callback starts printing and finishes the activity.
 */
package id.dalvavik.android.main.home.updatesaldo.laporan.detail.printpreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.orStrip
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.printer.PrintWorker
import id.dalvavik.android.main.home.printer.PrinterEntityUI
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam
import id.dalvavik.android.main.home.updatesaldo.laporan.detail.DetailLaporanUpdateResponse
import id.dalvavik.android.main.home.updatesaldo.laporan.detail.DetailLaporanUpdateVM

class LaporanUpdateSaldoPreview : BaseLogedinActivity() {
    /**
     * Set only in onCreate; the !! uses in addViews rely on the early return, which stops any data
     * load when this is null.
     */
    private var printer:PrinterEntityUI? = null
    lateinit var viewModel: DetailLaporanUpdateVM
    private var namaPengguna: String = ""
    private var namaKasbank: String = ""
    private var namaOutlet: String = ""
    /**
     * Holds the views in the order they will be queued for printing.
     */
    private val views : MutableList<View> = mutableListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        printer = getPrinterExtra()
        // With no printer, no content view, ViewModel or observer is set up, so nothing further
        // runs.
        if (printer == null) {
            Toast.makeText(this, "Terjadi kesalahan", Toast.LENGTH_SHORT).show()
            return
        }
        // paper width is in pixels: 376 for 58mm, 560 for 80mm, anything else is dot matrix
        val printWidth = printer!!.paperWidth
        // Exact float equality, so a width such as 560.5 falls through to the dot-matrix layout.
        when (printWidth) {
            560.0f -> setContentView(R.layout.activity_laporan_print_preview_tf_80)
            376.0f -> setContentView(R.layout.activity_laporan_print_preview_tf_58)
            else -> setContentView(R.layout.activity_laporan_print_preview_tf_dotmatrix75)
        }

        viewModel = ViewModelProvider(this).get(DetailLaporanUpdateVM::class.java)
        // The observer is registered before getData is called.
        observeData()
        viewModel.noUpdateSaldo = intent.getStringExtra("no") ?: ""
        namaPengguna = intent.getStringExtra("nama") ?: ""
        namaKasbank = intent.getStringExtra("kasbank") ?: ""
        namaOutlet = intent.getStringExtra("outlet") ?: ""
        viewModel.getData()
    }

    private fun observeData() {
        viewModel.detailLaporan.observe(this) {
            bindData(it)
        }
    }

    private fun bindData(it: DetailLaporanUpdateResponse) {
        findViewById<TextView>(R.id.tvPembuat).text = it.namaPembuat.orStrip()
        findViewById<TextView>(R.id.tvTanggal).text = "${it.tanggal} : ${it.jam}"
        findViewById<TextView>(R.id.tvNomor).text = viewModel.noUpdateSaldo
        findViewById<TextView>(R.id.tvAkun).text = namaKasbank
        findViewById<TextView>(R.id.tvUpdate).text = it.total.toRupiahString()
        findViewById<TextView>(R.id.tvNamaOutlet).text = it.namaOutlet
        val inf = LayoutInflater.from(this)
        it.listisifaktur.forEach {
            // The comparison ignores case; for penyesuaian rows the note and transaction name
            // replace the payment type and invoice number.
            val isPenyesuaian = it.namaTransaksi.equals(UpdateSaldoParam.penyesuaian, true)
            val view = inf.inflate(R.layout.item_laporan_update_saldo_print_preview, null, false)
            if (it.jumlahKeluar.isNotEmpty()) {
                view.findViewById<TextView>(R.id.tvNominal).text = "-${it.jumlahKeluar.toDouble().toRupiahString()}"
            }else{
                view.findViewById<TextView>(R.id.tvNominal).text = "${it.jumlahMasuk.toDouble().toRupiahString()}"
            }
            view.findViewById<TextView>(R.id.tvTipePembayaran).text = if (isPenyesuaian) it.catatan else it.namaTipePembayaran
            view.findViewById<TextView>(R.id.tvTanggal).text = "${it.tanggal}:${it.jam}"
            view.findViewById<AppCompatTextView>(R.id.tvNo).text = if (isPenyesuaian) it.namaTransaksi else it.noFaktur
            findViewById<LinearLayout>(R.id.layoutReport).addView(view)
        }
        // Runs addViews on the UI thread 100 ms after the rows were added.
        findViewById<LinearLayout>(R.id.layoutReport).postDelayed({
            addViews(it)
        },100)
    }

    private fun addViews(data: DetailLaporanUpdateResponse) {
        views.add(findViewById<TableLayout>(R.id.layoutInfo))
        views.add(findViewById<View>(R.id.viewLine1))

        var x = 0
        // Entry i is taken to be child i of layoutReport, so 3 entries map to children 0, 1 and 2;
        // this holds only while layoutReport contains just these rows in this order.
        data.listisifaktur.forEachIndexed { index, update ->

            x = index
            val view = findViewById<LinearLayout>(R.id.layoutReport).getChildAt(x)
            views.add(view)
        }

        views.add(findViewById<LinearLayout>(R.id.layoutFooter))
        // Printing starts only after the queue reports onDone; the activity then closes 50 ms
        // later.
        PrintWorker.addViewsToQueu(printer!!,views, object : PrintWorker.Callback {
            override fun onDone() {
                PrintWorker.startPrint(printer!!)
                findViewById<LinearLayout>(R.id.layoutFooter).postDelayed({ finish() }, 50)
            }
        }, 0)
    }
}
