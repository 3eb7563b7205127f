/*
 * Shows a non-cancelable dialog after a balance update, with its number, the updated amount and
 * the final balance taken from the fragment arguments. It also offers four actions: return to the
 * update page, print preview, open the cash drawer and share. The print and drawer actions first
 * load the active cashier printers off the main thread. If there are none, they open printer
 * selection, and a successful result comes back through onActivityResult, which reruns print
 * preview. The preview itself waits on `data`, which is filled by observing the view model's
 * detailLaporan.
 */
package id.dalvavik.android.main.home.updatesaldo.sukses

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.printer.PrintWorker
import id.dalvavik.android.main.home.printer.PrinterActivity
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoActivity
import id.dalvavik.android.main.home.updatesaldo.laporan.detail.DetailLaporanUpdateResponse
import id.dalvavik.android.main.home.updatesaldo.laporan.detail.printpreview.LaporanUpdateSaldoPreview
import id.dalvavik.android.main.home.updatesaldo.laporan.detail.sharingwa.WaUpdateSaldoActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SuksesSaldoDialog : DialogFragment() {

    companion object {
        val paramNo = "no"
        val paramUpdateSaldo = "update_saldo"
        val paramSaldoAkhir = "saldo_akhir"
        val paramNamaKasbank = "nama_kasbank"
        /**
         * Packs the four values into the arguments bundle under the companion keys. onViewCreated
         * reads them back with the same keys, so a renamed key must change in both places.
         */
        fun getInstance(no: String, updateSaldo: Double, saldoAkhir: Double, namaKasbank: String) : SuksesSaldoDialog {
            val dialog = SuksesSaldoDialog()
            val bundle = Bundle()
            bundle.putString(paramNo, no)
            bundle.putDouble(paramUpdateSaldo, updateSaldo)
            bundle.putDouble(paramSaldoAkhir, saldoAkhir)
            bundle.putString(paramNamaKasbank, namaKasbank)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Assigned only when the attached context is an AppCompatActivity. toPrintPreview builds an
     * Intent with it, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ctx: Context

    /**
     * Holds the latest value delivered by viewModel.detailLaporan and stays null until the first
     * delivery. Print preview starts an activity only when this is non-null.
     */
    private var data: DetailLaporanUpdateResponse? = null

    lateinit var viewModel: SuksesUpdateSaldoVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE,R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_update_dialog_sukses, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back press and outside touches do not dismiss the dialog, so the user leaves through the
        // buttons.
        isCancelable = false
        viewModel = ViewModelProvider(this).get(SuksesUpdateSaldoVM::class.java)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kept in the view model so that share and print preview read the same number. It becomes
        // an empty string when the argument is missing.
        viewModel.noUpdateSaldo = arguments?.getString(paramNo) ?:  ""

        // Bundle.getDouble already returns 0.0 for a missing key, so the elvis default only
        // applies when arguments itself is null.
        val saldoAkhir = arguments?.getDouble(paramSaldoAkhir) ?: 0.0
        val updateSaldo = arguments?.getDouble(paramUpdateSaldo) ?: 0.0

        namaKasbank = arguments?.getString(paramNamaKasbank) ?: ""

        observeData()

        requireView().findViewById<TextView>(R.id.tvNoFaktur).text = viewModel.noUpdateSaldo
        requireView().findViewById<TextView>(R.id.tvSaldoAkhir).text = toRupiahString(saldoAkhir)
        requireView().findViewById<TextView>(R.id.tvUpdateSaldo).text = toRupiahString(updateSaldo)

        requireView().findViewById<FrameLayout>(R.id.btnUpdateSaldo).setOnClickListener {
            toUpdateSaldoPage()
        }

        requireView().findViewById<LinearLayout>(R.id.printInvoice).setOnClickListener {
            toPrintPreview()
        }

        requireView().findViewById<LinearLayout>(R.id.openCashdrawer).setOnClickListener {
            toOpenCashDrawer()
        }

        requireView().findViewById<LinearLayout>(R.id.shareInvoice).setOnClickListener {
            share()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) ctx = context
    }

    private fun observeData() {
        // Uses the fragment, not its view lifecycle, as the lifecycle owner.
        viewModel.detailLaporan.observe(this) { data = it }
    }

    private fun toUpdateSaldoPage() {
        // Opens UpdateSaldoActivity with pos "1" and then finishes the host activity, so the user
        // does not return to the screen behind this dialog.
        val intent = Intent(getContext(), UpdateSaldoActivity::class.java)
        intent.putExtra("pos", "1")
        startActivity(intent)
        activity?.finish()
    }

    private fun share() {
        val auth = Util.getAuth()
        // The user name falls back to an empty string when no auth is stored.
        val namapengguna = auth?.namapengguna ?: ""
        val intent = Intent(getContext(), WaUpdateSaldoActivity::class.java)
        intent.putExtra("no", viewModel.noUpdateSaldo)
        intent.putExtra("nama", namapengguna)
        intent.putExtra("kasbank", namaKasbank)
        startActivity(intent)
    }

    private fun toPrintPreview() {
        // The printer query runs on Dispatchers.Default, and the rest continues on
        // lifecycleScope's main dispatcher so activities can be started. With no printers,
        // PrinterActivity opens in selection mode under reqPrinter.
        lifecycleScope.launch {
            val printerKasir = withContext(Dispatchers.Default) {
                val dao = AppDatabase.getInstance().printerDao()
                dao.getPrinterKasirListAktif()
            }

            if (printerKasir.isEmpty()) {
                val intent = Intent(ctx, PrinterActivity::class.java)
                intent.putExtra("pilih", true)
                startActivityForResult(intent, reqPrinter)
                toast(this@SuksesSaldoDialog, getString(R.string.tambahkan_printer_tipe_printing_lain2))
                return@launch
            }

            // Every active printer can start its own preview, so two active printers open two
            // previews. A Bluetooth printer with its adapter off requests enabling and stops the
            // loop, and after RESULT_OK the whole method runs again from the first printer.
            for (ui in printerKasir) {
                // connection type 1 is bluetooth
                if (ui.typeConnection == 1) {
                    val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                    if (mBluetoothAdapter.isEnabled) {
                        if (data != null) {
                            val auth = Util.getAuth()
                            val intent = Intent(getContext(), LaporanUpdateSaldoPreview::class.java)
                            intent.putExtra("no", viewModel.noUpdateSaldo)
                            intent.putExtra("nama", auth?.namapengguna)
                            intent.putExtra("kasbank", namaKasbank)
                            // The printer is passed as its toString text.
                            intent.putExtra("extra_printer_entity_ui", ui.toString())
                            startActivity(intent)
                        }
                    } else {
                        startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), reqPrinterBluetooth)
                        return@launch
                    }
                } else {
                    if (data != null) {
                        val auth = Util.getAuth()
                        val intent = Intent(getContext(), LaporanUpdateSaldoPreview::class.java)
                        intent.putExtra("no", viewModel.noUpdateSaldo)
                        intent.putExtra("nama", auth?.namapengguna)
                        intent.putExtra("kasbank", namaKasbank)
                        intent.putExtra("extra_printer_entity_ui", ui.toString())
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Filled from the arguments and forwarded to the share and preview screens.
     */
    private var namaKasbank = ""

    var no = ""

    /**
     * Request codes matched in onActivityResult. The drawer's printer selection uses 2, which is
     * not matched here, so picking a printer for the drawer does not reopen anything.
     */
    val reqPrinter = 1
    val reqPrinterBluetooth = 9
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for code 1 or 9 retries print preview. Any other result leaves the dialog
        // as it is.
        if (resultCode == AppCompatActivity.RESULT_OK) if (requestCode == reqPrinterBluetooth || requestCode == reqPrinter) toPrintPreview()
    }

    /**
     * Runs the same printer lookup and sends an open-drawer command through PrintWorker to each
     * active printer. If none exist, printer selection opens instead.
     */
    private fun toOpenCashDrawer() {
        lifecycleScope.launch {
            val printerKasir = withContext(Dispatchers.Default) {
                val dao = AppDatabase.getInstance().printerDao()
                dao.getPrinterKasirListAktif()
            }

            if (printerKasir.isEmpty()) {
                val intent = Intent(getContext(), PrinterActivity::class.java)
                intent.putExtra("pilih", true)
                startActivityForResult(intent, 2)
            } else printerKasir.forEach { printerTransaksi -> PrintWorker.startOpenDrawer(printerTransaksi) }
        }
    }
    
}
