/*
 * Shows one sale taken from the "detil" extra. onAuthReady asks the view model for the detail, the
 * observers toggle the loading and error views, and showDetail fills three lists and keeps the
 * answer for printing. Printing picks among the active cashier printers, or sends the user to
 * choose one and comes back through onActivityResult. Cancelling checks the BATALTRANSAKSI
 * authority, confirms, and asks the view model; its outcome either closes the screen with the
 * shared report list or shows the error.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.Detillaporan
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.LaporanPenjualanVM
import id.dalvavik.android.main.home.printer.PrinterActivity
import id.dalvavik.android.main.home.printer.PrinterEntityUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Detail of one sale from the sales report (extra "detil"): header rows, products and payments,
 * with print preview and cancel. A cancel ends with RESULT_OK and type 2, as the report expects.
 */
class LaporanPenjualanDetailActivity : BaseLogedinActivity() {

    private val viewModel: LaporanPenjualanVM by viewModels()
    private lateinit var detil: Detillaporan
    private var response: DetailLaporanResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_laporan_penjualan_detail)
        // Without the extra the activity finishes, and onCreate returns before any view is wired.
        detil = intent.getParcelableExtra("detil") ?: return finish()
        findViewById<TextView>(R.id.textTitle).text = detil.nopenjualan
        findViewById<View>(R.id.imageViewBack).setOnClickListener { onBackPressed() }
        // Retry sends the same request as onAuthReady.
        findViewById<View>(R.id.btnRetry).setOnClickListener { viewModel.getDetailLaporan(detil) }
        findViewById<View>(R.id.btnPrint).setOnClickListener { checkPrinter() }
        findViewById<View>(R.id.btnBatal).setOnClickListener { konfirmasiBatal() }

        viewModel.progressGetDetail().observe(this) { state ->
            findViewById<View>(R.id.progress).visibility = if (state?.state == UiState.STATE_LOADING) View.VISIBLE else View.GONE
            // failed is true only for a finished state without success; a null state hides both
            // the progress and the error views.
            val failed = state != null && state.state != UiState.STATE_LOADING && !state.success
            findViewById<View>(R.id.layoutError).visibility = if (failed) View.VISIBLE else View.GONE
            if (failed) findViewById<TextView>(R.id.tvError).text = state.message
        }
        // A null detail is ignored, and the content stays as it was.
        viewModel.getLaporanDetail().observe(this) { it?.let { showDetail(it) } }
        // The cancel state is shared with the report screen; an earlier result must not end this one.
        viewModel.clearResponseBatal()
        // Null and loading states return early, so the toast or error dialog appears once per
        // finished attempt.
        viewModel.progressPembatalan().observe(this) { res ->
            if (res == null || res.state == ProgressResponse.STATE_LOADING) return@observe
            // The result is cleared before it is handled, as in onCreate, so it is acted on once.
            viewModel.clearResponseBatal()
            if (res.state == ProgressResponse.STATE_SUCCESS && res.success) {
                toast(this, res.message)
                // The shared report list goes back under "data"; when it has no value, an empty
                // list is sent instead.
                setResult(RESULT_OK, Intent().putExtra("type", 2)
                    .putParcelableArrayListExtra("data", viewModel.getSharedList().value ?: arrayListOf()))
                finish()
            } else {
                // Any finished result that is not a success keeps the user on this screen and
                // shows the message.
                AlertDialog.Builder(this).setTitle(R.string.terjadi_kesalahan).setMessage(res.message)
                    .setPositiveButton("OK", null).show()
            }
        }
    }

    override fun onAuthReady() {
        super.onAuthReady()
        viewModel.getDetailLaporan(detil)
    }

    private fun showDetail(data: DetailLaporanResponse) {
        response = data
        // Prices show only with this authority. A null auth counts as not allowed, and the amounts
        // then read "-".
        val bolehLihatHarga = auth?.hasAuthority("LIHATHARGAJUALDILAPORANPENJUALAN") == true
        // statuskeaktifan "0" marks a cancelled sale: the cancel button hides and the status row
        // reads Batal.
        val batal = data.statuskeaktifan == "0"
        findViewById<View>(R.id.layoutContent).visibility = View.VISIBLE
        findViewById<View>(R.id.btnBatal).visibility = if (batal) View.GONE else View.VISIBLE
        findViewById<RecyclerView>(R.id.rvSegmentOne).adapter = SegmentOneAdapter(listOf(
            SegmentOneItem(R.drawable.ic_schedule_black_24dp, getString(R.string.tanggal_dan_jam), data.tanggal),
            SegmentOneItem(R.drawable.ic_orang, getString(R.string.nama_pelanggan), data.namapelanggan),
            SegmentOneItem(R.drawable.ic_orang, getString(R.string.kasir), data.namakasir),
            SegmentOneItem(R.drawable.ic_status_laporan, getString(R.string.status), if (batal) "Batal" else "Sukses"),
            SegmentOneItem(R.drawable.ic_notes, getString(R.string.total), if (bolehLihatHarga) data.totalpembayaran.toRupiahString() else "-"),
            SegmentOneItem(R.drawable.ic_notes, getString(R.string.kembalian), if (bolehLihatHarga) data.kembalian.toRupiahString() else "-")
        ))
        // Product and payment rows get the same price flag, so hidden prices stay hidden there
        // too.
        findViewById<RecyclerView>(R.id.rvProduk).adapter = DetailProductAdapter(bolehLihatHarga).apply { setItems(data.detilproduk) }
        findViewById<RecyclerView>(R.id.rvPembayaran).adapter = PembayaranDetailAdapter(data.detilpembayaran, bolehLihatHarga)
    }

    private fun konfirmasiBatal() {
        // A null auth also lands here, so the confirm dialog opens only with the authority.
        if (auth?.hasAuthority("BATALTRANSAKSI") != true) {
            AlertDialog.Builder(this).setMessage(R.string.no_auth_batal_laporan_transaksi)
                .setPositiveButton("OK", null).show()
            return
        }
        AlertDialog.Builder(this).setTitle(R.string.konfirmasi)
            .setMessage("Batalkan transaksi ${detil.nopenjualan}?")
            .setNegativeButton(R.string.batal, null)
            .setPositiveButton(R.string.batalkan) { _, _ -> viewModel.batalkanPenjualan(detil.nopenjualan, false) }
            .show()
    }

    private fun checkPrinter() {
        // Printing needs a loaded detail; before showDetail has run, the button does nothing.
        val data = response ?: return
        lifecycleScope.launch {
            // The printer list is read on the IO dispatcher, and the when branch runs back on the
            // lifecycle scope's main thread.
            val printers = withContext(Dispatchers.IO) {
                AppDatabase.getInstance().printerDao().getPrinterKasirListAktif()
            }
            when (printers.size) {
                // With no active cashier printer, PrinterActivity opens in pick mode, and
                // onActivityResult runs this method again after an OK.
                0 -> startActivityForResult(Intent(this@LaporanPenjualanDetailActivity, PrinterActivity::class.java)
                    .putExtra("pilih", true), REQ_PILIH_PRINTER)
                // A single printer goes straight to preview. With several, the list shows each
                // custom name, or the device name when the custom name is empty.
                1 -> showPrintPreview(data, printers[0])
                else -> AlertDialog.Builder(this@LaporanPenjualanDetailActivity).setTitle(R.string.pilih_printer)
                    .setItems(printers.map { it.customName.ifEmpty { it.name } }.toTypedArray()) { _, i ->
                        showPrintPreview(data, printers[i])
                    }.show()
            }
        }
    }

    private fun showPrintPreview(data: DetailLaporanResponse, printer: PrinterEntityUI) {
        // The tag includes the printer id, so previews for different printers get distinct tags.
        PrintPreviewFragment.newInstance(data, detil, printer).show(supportFragmentManager, "preview" + printer.id)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK from the picker runs the check again; a cancel leaves the user on this
        // screen.
        if (requestCode == REQ_PILIH_PRINTER && resultCode == RESULT_OK) checkPrinter()
    }

    companion object {
        private const val REQ_PILIH_PRINTER = 1234
    }
}
