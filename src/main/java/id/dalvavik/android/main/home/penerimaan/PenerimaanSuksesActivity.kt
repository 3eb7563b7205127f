/*
 * Shows the success screen after a receipt is saved, using a recap passed as JSON text and the
 * server recap number. From here the user can start a new receipt, open the cash drawer, or print
 * the invoice. Both printer actions first load the active cashier printers off the main thread. If
 * a printer picker or a Bluetooth enable request is needed, the pressed button is remembered in
 * pendingClickId. An OK result replays that click, so every check runs again before any printer is
 * used.
 */
package id.dalvavik.android.main.home.penerimaan

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.penerimaan.land.PenerimaanLandActivity
import id.dalvavik.android.main.home.penerimaan.port.PenerimaanPortActivity
import id.dalvavik.android.main.home.printer.PrintWorker
import id.dalvavik.android.main.home.printer.PrinterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PenerimaanSuksesActivity : BaseLogedinActivity(), View.OnClickListener {
    companion object {
        const val EXTRA_PENERIMAAN_REKAP = "rekap"
        const val PILIH_PRINTER_REQUEST_CODE = 1
        const val ENABLE_BLUETOOTH_REQUEST_CODE = 2
        const val EXTRA_NO_REKAP_SERVER = "no_rekap_server"
        /**
         * Sends the recap as its toString text. onCreate only parses it back when that text starts
         * with {.
         */
        fun start(c: Context, rekap: PenerimaanRekap, noRekapServer: String) {
            val i = Intent(c, PenerimaanSuksesActivity::class.java)
            i.putExtra(EXTRA_PENERIMAAN_REKAP, rekap.toString())
            i.putExtra(EXTRA_NO_REKAP_SERVER, noRekapServer)
            c.startActivity(i)
        }
    }

    private lateinit var rekap: PenerimaanRekap
    var noRekapServer: String = ""
    /**
     * Button whose click is replayed when a picker or Bluetooth request returns OK. Each printer
     * button sets it before its coroutine runs.
     */
    private var pendingClickId: Int = R.id.layoutPrintInvoice
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rekapStr = intent.getStringExtra(EXTRA_PENERIMAAN_REKAP) ?: ""
        // Text not starting with { leaves rekap uninitialized. The check below then toasts an
        // error and finishes before any view or listener is set up, so onClick never reads an
        // unset rekap.
        if (rekapStr.startsWith("{")) {
            rekap = Gson().fromJson(rekapStr, PenerimaanRekap::class.java)
        }
        if (!::rekap.isInitialized) {
            toast(this, getString(R.string.terjadi_kesalahan))
            finish()
            return
        }
        noRekapServer = intent.getStringExtra(EXTRA_NO_REKAP_SERVER) ?: ""
        setContentView(R.layout.activity_transaksi_sukses)
        val layoutShareInvoice: ConstraintLayout = findViewById(R.id.layoutShareInvoice)
        // Sharing is hidden here. The invoice label shows the server recap number, which is empty
        // if the extra was absent.
        layoutShareInvoice.gone()
        val tvNomorInvoice: TextView = findViewById(R.id.textViewInvoice)
        tvNomorInvoice.text = noRekapServer

        val cardViewPenjualanBaru: CardView = findViewById(R.id.cardViewPenjualanBaru)
        cardViewPenjualanBaru.setOnClickListener(this)
        val layoutBukaCashDrawer: LinearLayout = findViewById(R.id.layoutBukaCashDrawer)
        layoutBukaCashDrawer.setOnClickListener(this)
        val layoutPrintInvoice: LinearLayout = findViewById(R.id.layoutPrintInvoice)
        layoutPrintInvoice.setOnClickListener(this)
        val tvPenjualanBaru: TextView = findViewById(R.id.tvPenjualanBaru)
        tvPenjualanBaru.text = getString(R.string.penerimaan_baru)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cardViewPenjualanBaru -> {
                val intent = Intent(
                    this,
                    if (isTablet()) PenerimaanLandActivity::class.java else PenerimaanPortActivity::class.java
                )
                // With CLEAR_TOP, an instance of the receipt screen already in the back stack is
                // brought forward and the activities above it are closed. ui_mode carries this
                // recap's mode over.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("ui_mode", rekap.uiMode)
                startActivity(intent)
            }
            R.id.layoutBukaCashDrawer -> {
                // Stored before the coroutine starts, so onActivityResult can replay this button
                // if a request below is launched.
                pendingClickId = R.id.layoutBukaCashDrawer
                lifecycleScope.launch {
                    val listPrinter =
                        withContext(Dispatchers.Default) { AppDatabase.getInstance().printerDao().getPrinterKasirListAktif() }
                    when {
                        // With no active printer, the printer list opens in picking mode. The
                        // forEach below then iterates an empty list and does nothing, so no return
                        // is needed.
                        listPrinter.isEmpty() -> {
                            val intent = Intent(this@PenerimaanSuksesActivity, PrinterActivity::class.java)
                            intent.putExtra("pilih", true)
                            startActivityForResult(intent, PILIH_PRINTER_REQUEST_CODE)
                        }
                        // If any printer has typeConnection 1 and the default Bluetooth adapter is
                        // off, this asks to enable it and stops. No printer gets a job until the
                        // click is replayed.
                        listPrinter.any { it.typeConnection == 1 } -> {
                            if (BluetoothAdapter.getDefaultAdapter().isEnabled.not()) {
                                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                                startActivityForResult(enableBtIntent, ENABLE_BLUETOOTH_REQUEST_CODE)
                                return@launch
                            }

                        }
                    }
                    // Every active printer gets its own open-drawer job, so two printers start two
                    // jobs.
                    listPrinter.forEach { PrintWorker.startOpenDrawer(it) }
                }

            }
            R.id.layoutPrintInvoice -> {
                pendingClickId = R.id.layoutPrintInvoice
                lifecycleScope.launch {
                    val listPrinter =
                        withContext(Dispatchers.Default) { AppDatabase.getInstance().printerDao().getPrinterKasirListAktif() }
                    when {
                        listPrinter.isEmpty() -> {
                            val intent = Intent(this@PenerimaanSuksesActivity, PrinterActivity::class.java)
                            intent.putExtra("pilih", true)
                            startActivityForResult(intent, PILIH_PRINTER_REQUEST_CODE)
                        }
                        listPrinter.any { it.typeConnection == 1 } -> {
                            if (BluetoothAdapter.getDefaultAdapter().isEnabled.not()) {
                                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                                startActivityForResult(enableBtIntent, ENABLE_BLUETOOTH_REQUEST_CODE)
                                return@launch
                            }

                        }
                    }

                    // Starts one preview screen per active printer. Each gets the recap JSON, the
                    // server number and that printer's own JSON text.
                    listPrinter.forEach {
                        val intent = Intent(this@PenerimaanSuksesActivity, PenerimaanPrintPreviewActivity::class.java)
                        intent.putExtra(EXTRA_PENERIMAAN_REKAP, rekap.toString())
                        intent.putExtra(EXTRA_NO_REKAP_SERVER, noRekapServer)
                        intent.putExtra("extra_printer_entity_ui", it.toString())
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A picked printer or newly enabled Bluetooth replays the click of the button that
        // started the request.
        if ((requestCode == PILIH_PRINTER_REQUEST_CODE || requestCode == ENABLE_BLUETOOTH_REQUEST_CODE)
            && resultCode == Activity.RESULT_OK
        ) {
            // The view with the stored id is passed to onClick, whose when matches on that id. The
            // printer lookup and checks therefore run again, and a still-empty list opens the
            // picker once more.
            this.onClick(findViewById<LinearLayout>(pendingClickId))
        } else {
            // Other request codes, and results that are not OK, get default handling with no
            // retry.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
