/*
 * Shows the result of a saved balance update, taking the number, the two amounts and the cash/bank
 * name from the launching Intent's extras. It offers four actions: starting a new update, print
 * preview, opening the cash drawer and sharing. Print preview and the cash drawer both read the
 * active cashier printers from the database off the main thread. When there are none,
 * PrinterActivity is opened for picking with request code 1, and an OK result in onActivityResult
 * reruns print preview. Sharing passes the number and name to WaUpdateSaldoActivity.
 */
package id.dalvavik.android.main.home.updatesaldo.sukses

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.printer.PrintWorker
import id.dalvavik.android.main.home.printer.PrinterActivity
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoActivity
import id.dalvavik.android.main.home.updatesaldo.laporan.detail.printpreview.LaporanUpdateSaldoPreview
import id.dalvavik.android.main.home.updatesaldo.laporan.detail.sharingwa.WaUpdateSaldoActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateSaldoSuksesActivity : BaseLogedinActivity() {

    /**
     * Set once in onCreate and read later by print preview and share.
     */
    var noFaktur: String = ""
    var namaKasbank = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_saldo_sukses)

        findViewById<AppCompatImageView>(R.id.ivMenu)?.setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer)?.openDrawer(Gravity.START)
        }


        // A missing extra becomes an empty string and is shown as is.
        noFaktur = intent?.getStringExtra("no") ?: ""
        findViewById<TextView>(R.id.tvNoFaktur).text = noFaktur

        // Amounts are read as doubles and default to 0.0 when the extra is absent, so they display
        // as a zero rupiah string.
        findViewById<TextView>(R.id.tvSaldoAwal).text = toRupiahString(intent?.getDoubleExtra("update_saldo", 0.0) ?: 0.0)
        findViewById<TextView>(R.id.tvSaldoAkhir).text = toRupiahString(intent?.getDoubleExtra("saldo_akhir", 0.0) ?: 0.0)
        namaKasbank = intent?.getStringExtra("nama_kasbank") ?: ""


        findViewById<FrameLayout>(R.id.btnUpdateSaldo).setOnClickListener {
            startActivity(Intent(this, UpdateSaldoActivity::class.java).apply {
                // The position is passed as the string "1", not as an int.
                putExtra("pos", "1")
            })
            // Finishing means that Back from the new update screen does not return to this result
            // screen.
            finish()
        }
        findViewById<LinearLayout>(R.id.printInvoice).setOnClickListener {
            toPrintPreview()
        }
        findViewById<LinearLayout>(R.id.openCashdrawer).setOnClickListener {
            cashDrawer()
        }
        findViewById<LinearLayout>(R.id.shareInvoice).setOnClickListener {
            share(noFaktur)
        }
    }

    private fun toPrintPreview() {
        lifecycleScope.launch {
            // The query runs on Dispatchers.Default, and the rest of the coroutine resumes on the
            // main thread through lifecycleScope.
            val printerAktifs =
                    withContext(Dispatchers.Default) { AppDatabase.getInstance().printerDao().getPrinterKasirListAktif() }
            if (printerAktifs.isEmpty()) {
                // No active printer yet: let the user pick one first
                startActivityForResult(Intent(this@UpdateSaldoSuksesActivity, PrinterActivity::class.java).apply {
                    putExtra("pilih", true)
                }, 1)
                return@launch
            }
            // One preview activity is started for each active printer, in list order.
            for (printer in printerAktifs) {
                // Connection type 1 is Bluetooth
                val bluetoothPermision = printer.typeConnection == 1
                if (bluetoothPermision) {
                    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                    // With Bluetooth off, the enable request uses code 9 and the loop stops.
                    // Previews already started for earlier printers stay open, and an OK result
                    // reruns the whole method, so those printers get a second preview.
                    if (!bluetoothAdapter.isEnabled) {
                        val enableBluetooth = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        startActivityForResult(enableBluetooth, 9)
                        return@launch
                    }
                }
                val intent = Intent(this@UpdateSaldoSuksesActivity, LaporanUpdateSaldoPreview::class.java).apply {
                    putExtra("no", noFaktur)
                    putExtra("nama", auth?.namapengguna)
                    putExtra("kasbank", namaKasbank)
                    // The printer is passed as its toString text, not as a serialized object.
                    putExtra("extra_printer_entity_ui", printer.toString())
                }
                startActivity(intent)

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The request code is not checked. An OK result from the printer pick started by
        // cashDrawer therefore opens print preview, not the drawer.
        if (resultCode == Activity.RESULT_OK) {
            toPrintPreview()
        }
    }

    private fun cashDrawer() {
        lifecycleScope.launch {
            val printerAktifs =
                    withContext(Dispatchers.Default) { AppDatabase.getInstance().printerDao().getPrinterKasirListAktif() }
            if (printerAktifs.isEmpty()) {
                startActivityForResult(Intent(this@UpdateSaldoSuksesActivity, PrinterActivity::class.java).apply {
                    putExtra("pilih", true)
                }, 1)
                return@launch
            }

            for (printer in printerAktifs) {
                // A drawer-open command is sent to every active printer, not just the first.
                PrintWorker.startOpenDrawer(printer)
            }

        }

    }

    private fun share(no: String) {
        // The extras come from the activity's fields; the no argument is not read.
        startActivity(Intent(this, WaUpdateSaldoActivity::class.java)
                .putExtra("no", noFaktur)
                .putExtra("kasbank", namaKasbank))
    }
}
