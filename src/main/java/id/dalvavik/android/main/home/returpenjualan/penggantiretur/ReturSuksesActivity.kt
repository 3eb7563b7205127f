/*
 * Shows a completion screen for one stored recap record, which is looked up by the "idRekap" extra
 * and watched through LiveData so the invoice numbers appear once the record has a URL. Its
 * buttons start a new sale, print the receipt, open the cash drawer, or share the invoice.
 * Printing and the drawer both load the active cashier printers off the main thread. With no
 * printers they open PrinterActivity to pick one; otherwise they act directly, and printing asks
 * the user to choose when there are several. Sharing may ask the server to send the invoice, then
 * always goes on to open WhatsApp with a formatted message.
 */
package id.dalvavik.android.main.home.returpenjualan.penggantiretur

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterDropshipper
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.penjualan.landscape.PenjualanLandActivity
import id.dalvavik.android.main.home.penjualan.portrait.PenjualanPortraitActivity
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import id.dalvavik.android.main.home.printer.PrintPreviewActivity
import id.dalvavik.android.main.home.printer.PrintWorker
import id.dalvavik.android.main.home.printer.PrinterActivity
import id.dalvavik.android.main.home.printer.PrinterEntity
import id.dalvavik.android.main.home.printer.PrinterEntityUI

import java.net.URLEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReturSuksesActivity : BaseLogedinActivity() {
    /**
     * Set by the LiveData observer and null until the first emission or if no row matches;
     * shareInvoice stops with a wait toast while it is null.
     */
    private var rekapEntity: RekapUi? = null
    /**
     * Filled by the dropshipper lookup in shareInvoice and kept for later shares on this screen.
     */
    var dropshipper: MasterDropshipper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaksi_sukses)

        // A missing extra falls back to id 0. The observer runs on every change to the row, but
        // the views only update once url is non-empty, so the progress bar stays visible until
        // then.
        AppDatabase.getInstance().rekapDao().getRekapLiveDataById(intent.getLongExtra("idRekap", 0)).observe(this) {
            rekapEntity = it
            if (it == null) return@observe
            if (it.url.isNotEmpty()) {
                findViewById<AppCompatImageView>(R.id.imageView).alpha = 1f
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.textViewInvoice).text = it.invoiceLocal
                // The server invoice goes on a second line under the local one, giving text like
                // "local\nserver".
                if (it.invoiceServer.isNotEmpty()) {
                    findViewById<TextView>(R.id.textViewInvoice).append("\n" + it.invoiceServer)
                }
            }
        }

        findViewById<ConstraintLayout>(R.id.layoutShareInvoice).setOnClickListener {
            shareInvoice()
        }

        findViewById<CardView>(R.id.cardViewPenjualanBaru).setOnClickListener {
            // isTablet() picks the landscape or portrait sale screen. FLAG_ACTIVITY_CLEAR_TOP
            // reuses an existing instance of that screen, and "reset" plus "extra_tipe" 4 are
            // passed along to it.
            startActivity(Intent(applicationContext, if (isTablet()) PenjualanLandActivity::class.java else PenjualanPortraitActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("reset", true)
                putExtra("extra_tipe", 4)
            })
        }

        findViewById<LinearLayout>(R.id.layoutPrintInvoice).setOnClickListener {
            lifecycleScope.launch {
                val printerList =
                    withContext(Dispatchers.Default) { AppDatabase.getInstance().printerDao().getPrinterKasirListAktif() }
                if (printerList.isEmpty()) {
                    // Request code 1 has no case in onActivityResult, so the result only reaches
                    // super and the user must tap print again.
                    startActivityForResult(
                        Intent(this@ReturSuksesActivity, PrinterActivity::class.java).apply {
                            putExtra("pilih", true)
                        }, 1
                    )
                } else {
                    // A single printer skips the choice dialog.
                    if (printerList.size == 1) {
                        goToPrintPreview(printerList[0])
                    } else {
                        dialogPilihPrinterKasir(printerList)
                    }
                }
            }
        }

        findViewById<LinearLayout>(R.id.layoutBukaCashDrawer).setOnClickListener {
            lifecycleScope.launch {
                val printers =
                    withContext(Dispatchers.Default) { AppDatabase.getInstance().printerDao().getPrinterKasirListAktif() }
                if (printers.isEmpty()) {
                    startActivityForResult(
                        Intent(this@ReturSuksesActivity, PrinterActivity::class.java).apply {
                            putExtra("pilih", true)
                        }, 1
                    )
                } else {
                    // Every active cashier printer gets an open-drawer job. The cast throws if a
                    // list item is not a PrinterEntity instance.
                    for (printer in printers) PrintWorker.startOpenDrawer(printer as PrinterEntity)
                }
            }
        }
    }

    private fun dialogPilihPrinterKasir(printerList: List<PrinterEntityUI>) {
        // Starts at 0 to match the preselected item, so pressing PRINT without touching the list
        // uses the first printer.
        var itemIndex = 0
        val listIem = ArrayList<CharSequence>()
        for (p in printerList) {
            // Labels fall back to the printer name when customName is empty.
            listIem.add(if (p.customName.isNotEmpty()) p.customName else p.name)
        }
        val items = listIem.toTypedArray()
        alert {
            setCancelable(true)
            setTitle(R.string.pilih_printer)
            setSingleChoiceItems(items, 0) { _, i -> itemIndex = i }
            setPositiveButton("PRINT") { _, _ ->
                goToPrintPreview(printerList[itemIndex])
            }
            setNegativeButton(R.string.batal, null)
        }
    }

    private fun goToPrintPreview(printer: PrinterEntityUI) {
        // Bluetooth printers need the adapter switched on first
        if (printer.typeConnection == 1) {
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
                startActivityForResult(
                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                    9
                )
                // The preview is not opened now. If the user enables Bluetooth, onActivityResult
                // with code 9 clicks the print layout again, which reloads the printer list and
                // starts the choice over.
                return
            }
        }

        startActivity(Intent(this, PrintPreviewActivity::class.java).apply {
            putExtra("extra_rekap_id", intent.getLongExtra("idRekap", 0))
            // The printer travels as its toString() text, so PrintPreviewActivity has to rebuild
            // it from that form.
            putExtra("extra_printer_entity_ui", printer.toString())
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a granted Bluetooth enable request (code 9, RESULT_OK) is handled here; a refusal
        // ends the flow silently.
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            findViewById<LinearLayout>(R.id.layoutPrintInvoice).callOnClick()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun shareInvoice() {
        lifecycleScope.launch {
            debug(this::class.java, "Sharing invoice...")

            if (rekapEntity == null) {
                debug(this::class.java, "Rekap entity null")
                Toast.makeText(this@ReturSuksesActivity, "Harap tunggu", Toast.LENGTH_SHORT).show()
                return@launch
            }

            // A local val copy lets the later non-null checks smart-cast, which the mutable
            // property does not allow.
            val rekapEntity = rekapEntity

            // The server request is sent when either an email or a dropshipper id is present. It
            // runs asynchronously and only toasts the response message or the error detail. The
            // WhatsApp steps below run right away without waiting for it.
            if ((rekapEntity?.emailPelanggan?.isNotEmpty() == true || rekapEntity?.iddropshipper?.isNotEmpty() == true)) {
                val jsonObject = Util.createJsonPostBody("SHARE_INVOICE")
                jsonObject.put("nopenjualan", rekapEntity?.invoiceServer.toString())
                debug(this::class.java, "Sending email...")
                AndroidNetworking.post("https://api.shopapp.example/api_app_laporan.php").addJSONObjectBody(jsonObject)
                    .build().getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                        override fun onResponse(response: BaseApiResponse?) {
                            Toast.makeText(this@ReturSuksesActivity, response?.message.toString(), Toast.LENGTH_SHORT).show()
                        }

                        override fun onError(anError: ANError?) {
                            Toast.makeText(this@ReturSuksesActivity, anError?.errorDetail.toString(), Toast.LENGTH_SHORT).show()
                        }
                    })
            }

            if(rekapEntity == null) {
                Toast.makeText(this@ReturSuksesActivity, R.string.terjadi_kesalahan, Toast.LENGTH_SHORT).show()
                debug(this::class.java, "Rekap is null")
                return@launch
            }

            // The customer's number must be present even when a dropshipper's number will replace
            // it below.
            if (rekapEntity.hpPelanggan.isEmpty()) {
                Toast.makeText(this@ReturSuksesActivity, R.string.tidak_ada_nomor_whatsapp, Toast.LENGTH_SHORT).show()
                return@launch
            }

            var phoneNumber = rekapEntity.hpPelanggan

            // When a dropshipper row is found, its HP replaces the customer's number. If the
            // lookup returns null, the customer's number stays.
            if (rekapEntity.iddropshipper.isNotEmpty()) {
                withContext(Dispatchers.Default) {
                    AppDatabase.getInstance().masterDao().getMasterDropshipper(rekapEntity.iddropshipper)?.also {
                        phoneNumber = it.HP
                        dropshipper = it
                    }
                }
            }

            var namaDropshipper = "--"
            dropshipper?.also {
                // Formatted as "NAME (STORE)" and used as the greeted name in place of the
                // customer's name.
                namaDropshipper = it.NAMADROPSHIPPER + " (" + it.NAMATOKO + ")"
            }

            // Numbers are normalised to the +62 prefix. For example, "08123" becomes "8123" and
            // then "+628123", while "+62812" is left unchanged.
            if (phoneNumber.startsWith("0", true)) {
                phoneNumber = phoneNumber.substring(1)
            }

            if (!phoneNumber.startsWith("+")) {
                phoneNumber = "+62$phoneNumber"
            }

            // The asterisks mark bold text in the WhatsApp message. The text holds the total, the
            // server and local invoice ids, the date and the greeting, and is extended below.
            var msg = StringBuilder().append("Total *").append(rekapEntity.grandTotal.toRupiahString()).append("*\n\n")
                .append("INVOICE ").append(rekapEntity.invoiceServer).append("\n").append("Trx ID  ")
                .append(rekapEntity.invoiceLocal).append("\n").append(rekapEntity.tanggal).append("\n\n")
                .append("Pelanggan *").append(if (dropshipper == null) rekapEntity.namaPelanggan else namaDropshipper)
                .append("* yang terhormat, terima kasih telah bertransaksi di *").append(rekapEntity.namaOutlet).append("*, ")
                .toString()

            if (rekapEntity.ongkirs.isNotEmpty()) {
                // Recipient details are read but not added to the message
                val örder = rekapEntity.ongkirs[0]
                val penerima = örder.namapenerima.toString() + "\n" + örder.alamatpenerima
                örder.telepon
            }

            // The dropshipping phrase finishes the greeting sentence only when a dropshipper was
            // found.
            if (dropshipper != null) msg += "dengan sistem dropshipping."
            msg += "\n\nSilakan klik link ini untuk bukti invoice Anda \n"
            // The invoice link from the recap row ends the message.
            msg += rekapEntity.url

            val packageManager = this@ReturSuksesActivity.packageManager
            val i = Intent(Intent.ACTION_VIEW)
            try {
                debug(this::class.java, "Launching wa")
                // Only the message text is URL-encoded; the phone number is put into the query as
                // it stands.
                val url = "https://api.whatsapp.com/send?phone=$phoneNumber&text=" + URLEncoder.encode(msg, "UTF-8")
                i.setPackage("com.whatsapp")
                i.data = Uri.parse(url)
                // The consumer app is tried first and the business package is the fallback. If
                // neither resolves, startActivity throws, and the catch shows a not-installed
                // toast and opens the store page.
                if (i.resolveActivity(packageManager) != null) {
                    startActivity(i)
                } else {
                    i.setPackage("com.whatsapp.w4b")
                    startActivity(i)
                }
            } catch (e: Exception) {
                toast(this@ReturSuksesActivity, getString(R.string.whatsapp_belum_diinstall))
                openPlayStore("com.whatsapp")
            }
        }
    }

    /**
     * This extension is declared inside the class, so it can only be called from this activity.
     * FLAG_ACTIVITY_NEW_TASK opens the store page in its own task.
     */
    fun Activity.openPlayStore(packageName: String) {
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")
        val i = Intent(Intent.ACTION_VIEW, uri)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(i)
    }
}
