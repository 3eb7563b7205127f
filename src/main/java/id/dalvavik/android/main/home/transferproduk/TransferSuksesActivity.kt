/*
 * Shows the result screen after a product transfer: it fills the invoice, product-type count and
 * stock total from intent extras, and offers three actions, which are starting a new transfer,
 * printing, or sharing through WhatsApp. A background thread started in onCreate sets jam, tanggal
 * and outletPengirim. share reads outletPengirim and jam, which stay empty until that thread has
 * set them. Printing loads the active cashier printers off the main thread, then either asks for a
 * printer or for Bluetooth to be turned on, or opens a print preview. typeTf, read from the
 * intent, decides whether print and share are shown and which mode the next transfer starts in.
 */
package id.dalvavik.android.main.home.transferproduk

import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.printer.PrinterActivity
import id.dalvavik.android.main.home.printer.PrinterEntity

import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.concurrent.thread

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransferSuksesActivity : BaseLogedinActivity() {
    /**
     * Written by the background thread in onCreate and read on the main thread by share; each
     * starts as an empty string.
     */
    var jam = ""
    var tanggal = ""
    var outletPengirim = ""
    /**
     * Holds 1 until onCreate reads the extra further down; the new-transfer click handler reads it
     * only when clicked, after that read has run.
     */
    private var typeTf = 1

    companion object {
        /**
         * Request code for the printer picker, which is opened when no active printer is found.
         */
        private const val REQ_CODE_PILIH_PRINTER = 1

        const val EXTRA_INVOICE = "invoice"
        const val EXTRA_JENIS_PRODUK = "jenis_produk"
        const val EXTRA_TOTAL_STOK = "total_stok"
        const val EXTRA_OUTLET_PENENERIMA = "outlet_penerima"
        const val EXTRA_KODE_SHARE = "kode_share"
        const val EXTRA_TIPE_TRANSFER = "tipe_transfer"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_transfer_sukses)

        findViewById<TextView>(R.id.textViewInvoice).text = intent.getStringExtra(EXTRA_INVOICE)
        findViewById<TextView>(R.id.textViewJenisProduk).text = intent.getStringExtra(EXTRA_JENIS_PRODUK)
        findViewById<TextView>(R.id.textViewTotalStok).text = intent.getStringExtra(EXTRA_TOTAL_STOK)

        findViewById<CardView>(R.id.cardViewTransferBaru)
            .setOnClickListener {
            
            // commit writes synchronously, so the flag is stored before TransferProdukActivity
            // starts 200 ms later.
            preferences.edit().putBoolean("reset_tf", true).commit()

            findViewById<CardView>(R.id.cardViewTransferBaru)
                .postDelayed({
                    val i = Intent(this@TransferSuksesActivity, TransferProdukActivity::class.java)
                    // If TransferProdukActivity is already in the back stack, the activities above
                    // it are cleared and it receives this intent.
                    i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    i.putExtra("reset", true)
                    // Maps the transfer type to a mode; for example, typeTf 0 gives mode 1 and
                    // typeTf 1 gives mode 0.
                    i.putExtra("mode", if (typeTf == 1) 0 else 1)
                    startActivity(i)
                    finish()
                }, 200)
        }

        typeTf = intent.getIntExtra(EXTRA_TIPE_TRANSFER, 1)
        // For typeTf 0, share and print are hidden with INVISIBLE, which keeps their space in the
        // layout.
        if (typeTf == 0) {
            findViewById<ConstraintLayout>(R.id.layoutShareInvoice)
                .visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.layoutPrintInvoice)
                .visibility = View.INVISIBLE

            // On tablets, the card is constrained to both edges of cardView3 with width 0 (match
            // constraints), so it takes that card's width.
            if (isTablet()) {
                val p = findViewById<CardView>(R.id.cardViewTransferBaru).layoutParams as ConstraintLayout.LayoutParams
                p.endToEnd = R.id.cardView3
                p.startToStart = R.id.cardView3
                p.width = 0
            }
        }

        findViewById<LinearLayout>(R.id.layoutPrintInvoice).setOnClickListener {
            // The coroutine runs on the main thread; only the database query moves to
            // Dispatchers.Default, so the activities below start from the main thread.
            lifecycleScope.launch {
                val printer =
                    withContext(Dispatchers.Default) {
                        AppDatabase.getInstance().printerDao().getPrinterKasirListAktif()
                    }
                // With no active printer, the printer screen opens in picking mode ("pilih") and
                // its result is handled in onActivityResult.
                if (printer.isEmpty()) {
                    val intent = Intent(this@TransferSuksesActivity, PrinterActivity::class.java)
                    intent.putExtra("pilih", true)
                    startActivityForResult(intent, REQ_CODE_PILIH_PRINTER)
                    return@launch
                }
                // Every printer is checked before any preview opens. One Bluetooth printer with
                // the adapter off is enough to request enabling and stop, so no preview is shown.
                for (pr in printer) {
                    if (pr.typeConnection == PrinterEntity.TYPE_CONNECTION_BLUETOOTH) {
                        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
                            val enableBtIntent =
                                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                            startActivityForResult(enableBtIntent,   9)
                            return@launch
                        }
                    }
                }
                // Opens one preview for each active printer and passes the printer's toString.
                for (pr in printer) {
                    val intent = Intent(this@TransferSuksesActivity, PrintPreviewActivity::class.java)
                    intent.putExtra("extra_printer_entity_ui", pr.toString())
                    startActivity(intent)
                }
            }
        }

        findViewById<ConstraintLayout>(R.id.layoutShareInvoice).setOnClickListener {
            // Reads the same key as EXTRA_KODE_SHARE; a missing extra becomes an empty code.
            val kodeShare = intent.getStringExtra("kode_share")
            share(kodeShare ?: "")
        }

        thread{
            jam = SimpleDateFormat("H:mm", Locale.getDefault()).format(System.currentTimeMillis())
            tanggal = Util.getCurrentDateString()
            outletPengirim =
                AppDatabase.getInstance().outletDao().getOutletSimple(
                    Util.selectedOutletId.toString())
                    ?.NAMAOUTLET ?: ""
        }
    }

    private fun share(kodeShare: String) {
        debug(javaClass, "kode share = $kodeShare")
        // Without a network connection, only a toast is shown and no message is built.
        if (!Util.isNetworkConnected()) {
            val errNetwork =
                getString(R.string.tindakan_ini_butuh_koneksi_internet)
            toast(this, errNetwork)
            return
        }

        val shareWA = Intent(Intent.ACTION_SEND)
        shareWA.type = "text/plain"
        shareWA.setPackage("com.whatsapp")


        // The placeholders are filled in this order: sender outlet, receiver outlet extra, idklien
        // (a null auth gives the text "null"), share code, invoice, current date, jam,
        // product-type count and quantity.
        shareWA.putExtra(
            Intent.EXTRA_TEXT, String.format(
                """Outlet *%s* mentransfer kan produk ke *%s*. 

Untuk melihat produk yang ditransfer silakan masuk ke link berikut: 

https://content.retail.example/landingpage_invoice.php?idklien=%s&code=%s

*%s*
%s %s
*%s* Jenis Produk
Qty: *%s*""",
                outletPengirim, intent.getStringExtra("outlet_penerima"),
                auth?.idklien.toString(),
                kodeShare,
                findViewById<TextView>(R.id.textViewInvoice).text.toString(),
                Util.getCurrentDateString(), jam,
                findViewById<TextView>(R.id.textViewJenisProduk).text.toString(),
                findViewById<TextView>(R.id.textViewTotalStok).text.toString()
            )
        )

        try {
            // If standard WhatsApp cannot handle the intent, the business package is tried
            // instead. If neither is installed, startActivity throws and the catch below runs.
            if (shareWA.resolveActivity(packageManager) == null) {
                shareWA.setPackage("com.whatsapp.w4b")    // for business
            }
            startActivity(shareWA)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "WhatsApp belum di Install", Toast.LENGTH_SHORT)
                    .show()
            // The install prompt always points to standard WhatsApp, even if the business package
            // was the one last tried.
            openPlayStore("com.whatsapp")
        }

    }

    /**
     * Opens the store listing through the market scheme, with flags that start it in its own task
     * and keep it out of history. When no app handles that scheme, it falls back to the web
     * listing.
     */
    fun openPlayStore(packageName: String) {
        val uri = Uri.parse("market://details?id=" + packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }

    }


    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any OK result, whether from the printer picker or the Bluetooth request, opens a preview
        // without a printer extra, because the request code is not checked.
        if (resultCode == RESULT_OK) {
            startActivity(Intent(this@TransferSuksesActivity, PrintPreviewActivity::class.java))
        }
    }
}
