/*
 * Shows a receipt preview for one sales recap and then prints it, shares it, or saves it as an
 * image. onCreate reads the printer from the intent and picks a layout. It binds a recap from the
 * JSON extra if one is present, and otherwise waits for the view model's live data for the recap
 * id; the binded flag makes sure the layout is bound only once. doPrint runs on the main
 * dispatcher and does one of three things: shares, asks for Bluetooth to be enabled, or collects
 * the visible receipt views in paper order and hands them to PrintWorker. onActivityResult retries
 * printing once Bluetooth is on. The storage permission methods lead to createBitmap, which passes
 * the preview view to the view model.
 */
package id.dalvavik.android.main.home.printer

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.onegravity.rteditor.RTEditText
import com.onegravity.rteditor.RTManager
import com.onegravity.rteditor.api.RTApi
import com.onegravity.rteditor.api.RTMediaFactoryImpl
import com.onegravity.rteditor.api.RTProxyImpl
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrintPreviewActivity : BaseLogedinActivity() {

    companion object {
        const val EXTRA_PRINTER_UI = "extra_printer_ui"
        const val EXTRA_REKAP_ID = "extra_rekap_id"
        const val EXTRA_REKAP_GSON = "extra_rekap"
        /**
         * Request code passed to requestPermissions for the storage permission.
         */
        private const val REQ_PERMISSION_CODE = 121
    }

    private val viewModel by viewModels<PrintPreviewActivityVM>()
    /**
     * Set to true after the first bindRekap, so later live-data updates only replace rekapUi and
     * do not bind the layout again.
     */
    var binded = false
    private var rekapUi: RekapUi? = null
    private var rtManager: RTManager? = null
    var printer: PrinterEntityUI? = null
    /**
     * Handed to PrintWorker.addFormatedTextOrView when the printer is not in image mode; this
     * class only reads it.
     */
    val listFormatedText: MutableList<Any> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        printer = getPrinterExtra()
        // Without a printer the method returns early, so no layout, rich-text editors or observer
        // are set up.
        if (printer == null) {
            Toast.makeText(this, "Terjadi kesalahan", Toast.LENGTH_SHORT).show()
            log(this, "printer is null")
            return
        }

        // Share mode uses the fixed 80 layout and pads it by 16dp on each side; at density 2.0
        // that is 32px.
        if (intent.hasExtra("share")) {
            setContentView(R.layout.activity_print_preview_80)
            val paddingPx = (16 * resources.displayMetrics.density).toInt()
            findViewById<LinearLayout>(R.id.printView).setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        } else setContentView(printer!!.resourcesLayoutStrukKasir)


        // A recap passed as JSON lets the preview bind at once instead of waiting for the view
        // model's live data.
        if (intent.hasExtra(EXTRA_REKAP_GSON)) {
            rekapUi = Gson().fromJson(intent.getStringExtra(EXTRA_REKAP_GSON), RekapUi::class.java)
        }

        rekapUi?.let {
            bindRekap(it)
            binded = true
        }

        val context = this
        val rtApi = RTApi(context, RTProxyImpl(this), RTMediaFactoryImpl(context, false))
        // savedInstanceState lets the rich-text manager restore its state. The manager is released
        // in onDestroy.
        val rtManager = RTManager(rtApi, savedInstanceState)
        this.rtManager = rtManager
        rtManager.registerEditor(findViewById<RTEditText>(R.id.textViewSetiganOutlet), true)
        rtManager.registerEditor(findViewById<RTEditText>(R.id.textViewKebijakanRetur), true)

        observerViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing tells the manager whether the activity is closing for good or only being
        // recreated.
        rtManager?.onDestroy(isFinishing)
        rtManager = null
    }

    private fun observerViewModel() {
        // If the extra is missing, the id defaults to 0L and is still observed.
        val rekapId = intent.getLongExtra(EXTRA_REKAP_ID, 0L)
        viewModel.getRekapUiLiveData(rekapId).observe(this, {
            debug(this.javaClass, "Rekap onChanged isnull:${it == null}")
            if (it != null) {
                log(this, "Rekap changed. invoiceLocal:${it.invoiceLocal} invoiceServer:${it.invoiceServer}")
                rekapUi = it
                if (!binded) {
                    bindRekap(it as RekapUi)
                    binded = true
                }
            }
        })
    }

    private fun bindRekap(rekap: RekapUi) {
        // printRekap receives the coroutine scope, the recap and this activity, and runs on the
        // Default dispatcher rather than the main thread.
        lifecycleScope.launch(Dispatchers.Default) {
            printRekap(this, rekap, this@PrintPreviewActivity)
        }
    }

    suspend fun doPrint(
        cetakLogo: Boolean,
        cetakBarcode: Boolean
    ): Unit = withContext(Dispatchers.Main) {

        // In share mode nothing is printed. An empty or missing share_text makes this method do
        // nothing.
        if (intent.hasExtra("share")) {
            val shareText = intent.getStringExtra("share_text") ?: ""
            if (shareText.isEmpty()) return@withContext
            shareKeWa(shareText)
            return@withContext
        }

        // Bluetooth printer with Bluetooth off: ask to enable it, printing resumes in onActivityResult
        if (printer?.typeConnection == PrinterEntity.TYPE_CONNECTION_BLUETOOTH
            && !BluetoothAdapter.getDefaultAdapter().isEnabled
        ) {
            // Request code 3 is the one onActivityResult matches to retry printing.
            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 3)
            return@withContext
        }

        // The order of this list is the order of sections on the receipt. Optional sections join
        // only while they are visible, so hidden parts such as tax or shipping are left out.
        val printViews = mutableListOf<View>()
        if (cetakLogo) {
            printViews.add(findViewById<ImageView>(R.id.imageViewLogo))
        }
        printViews.add(findViewById<LinearLayout>(R.id.layoutAlamatOutlet))

        if (findViewById<ConstraintLayout>(R.id.layoutPelanggan).isVisible) {
            printViews.add(findViewById<ConstraintLayout>(R.id.layoutPelanggan))
            if (findViewById<LinearLayout>(R.id.layoutAlamatPelanggan).isVisible) {
                printViews.add(findViewById<LinearLayout>(R.id.layoutAlamatPelanggan))
            }
        }

        printViews.add(findViewById<ConstraintLayout>(R.id.layoutTanggal))

        if (findViewById<LinearLayout>(R.id.layoutNamaPesanan).isVisible) {
            printViews.add(findViewById<LinearLayout>(R.id.layoutNamaPesanan))
        }

        // Each product row is added as its own view, not as the whole container.
        findViewById<LinearLayout>(R.id.layoutProduk).forEach { printViews.add(it) }

        if (findViewById<LinearLayout>(R.id.layoutSubTotal).isVisible) {
            printViews.add(findViewById<LinearLayout>(R.id.layoutSubTotal))
        }

        if (findViewById<FrameLayout>(R.id.layoutService).isVisible) {
            printViews.add(findViewById<FrameLayout>(R.id.layoutService))
        }

        if (findViewById<FrameLayout>(R.id.layoutPajak).isVisible) {
            printViews.add(findViewById<FrameLayout>(R.id.layoutPajak))
        }

        if (findViewById<FrameLayout>(R.id.layoutOngkir).isVisible) {
            printViews.add(findViewById<FrameLayout>(R.id.layoutOngkir))
        }

        if (findViewById<FrameLayout>(R.id.layoutMdrFee).isVisible) {
            printViews.add(findViewById<FrameLayout>(R.id.layoutMdrFee))
        }

        if (findViewById<ConstraintLayout>(R.id.layoutTotal).isVisible) {
            printViews.add(findViewById<ConstraintLayout>(R.id.layoutTotal))
        }

        // Payment rows are added one by one, like the product rows.
        findViewById<LinearLayout>(R.id.layoutPembayaran).forEach { printViews.add(it) }

        if (findViewById<FrameLayout>(R.id.layoutKembalian).isVisible) {
            printViews.add(findViewById<FrameLayout>(R.id.layoutKembalian))
        }

        printViews.add(findViewById<LinearLayout>(R.id.layoutJumlahProduk))

        if (findViewById<FrameLayout>(R.id.layoutCatatanInvoice).isVisible) {
            printViews.add(findViewById<FrameLayout>(R.id.layoutCatatanInvoice))
        }

        if (findViewById<FrameLayout>(R.id.layoutKebijakanRetur).isVisible) {
            printViews.add(findViewById<FrameLayout>(R.id.layoutKebijakanRetur))
        }

        if (findViewById<FrameLayout>(R.id.layoutSetinganOulet).isVisible) {
            printViews.add(findViewById<FrameLayout>(R.id.layoutSetinganOulet))
        }

        // The barcode block is added only when the caller asks for it, whatever its visibility.
        if (cetakBarcode) printViews.add(findViewById<FrameLayout>(R.id.layoutBarcode))

        printViews.add(findViewById<TextView>(R.id.textViewInvoice))
        printViews.add(findViewById<TextView>(R.id.textViewPowered))

        // deletePrintQueue runs on the IO dispatcher and finishes before anything new is queued
        // for this receipt.
        withContext(Dispatchers.IO) {
            deletePrintQueue(this@PrintPreviewActivity)
        }

        // Image mode prints the collected views, and PrintDoneCallback receives the outcome. Text
        // mode ignores printViews and sends listFormatedText instead, then closes the activity 50
        // ms later.
        if (printer!!.printMode == PrinterEntity.PRINT_MODE_GAMBAR) {
            PrintWorker.addViewsToQueu(printer!!, printViews, PrintDoneCallback(this@PrintPreviewActivity), 0)
        } else {
            PrintWorker.addFormatedTextOrView(listFormatedText, printer!!, false)
            PrintWorker.startPrint(printer!!)
            findViewById<TextView>(R.id.textViewInvoice).postDelayed({ finish() }, 50)
        }

    }

    /**
     * Sets the share padding to 8dp on the sides, 60dp on top and 24dp at the bottom. It then
     * waits 100 ms so the new padding can be laid out before shareInvoiceToWa runs.
     */
    private suspend fun shareKeWa(shareText: String) = withContext(Dispatchers.Main) {
        val density = resources.displayMetrics.density
        val printView = findViewById<LinearLayout>(R.id.printView)
        printView.setPadding(
            (8 * density).toInt(),
            (60 * density).toInt(),
            (8 * density).toInt(),
            (24 * density).toInt()
        )
        printView.requestLayout()
        printView.postDelayed({
            lifecycleScope.launch {
                shareInvoiceToWa(this@PrintPreviewActivity, shareText)
            }
        }, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Bluetooth was enabled: retry printing
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // Reads the logo and barcode settings off the main thread, then calls
            // doPrintAfterResult on the main thread. The barcode flag is passed before the logo
            // flag.
            GlobalScope.launch {
                val logo = Util.isCetakLogoOutlet()
                val barcode = Util.isCetakBarcode()
                withContext(Dispatchers.Main) {
                    doPrintAfterResult(this@PrintPreviewActivity, barcode, logo)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns true at once below API 23 or when the permission is already granted. Otherwise it
     * asks for the permission, either directly or after an explanation dialog, and returns false.
     * The caller must then wait for onRequestPermissionsResult.
     */
    private fun isWritePermissionGranted(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        } else if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQ_PERMISSION_CODE
            )
        } else {
            val b = AlertDialog.Builder(this)
            b.setTitle(R.string.akses_media)
            b.setMessage(R.string.ijinkan_aplikasi_mengakses_media)
            b.setPositiveButton("OK") { _, _ ->
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    REQ_PERMISSION_CODE
                )
            }
            b.show()
        }
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty result array is treated as a refusal. Any non-empty array goes on to
        // createBitmap.
        if (grantResults.isEmpty()) {
            Toast.makeText(this, "Ijin akses penyimpanan ditolak", Toast.LENGTH_SHORT).show()
        } else {
            createBitmap()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun createBitmap() {
        // Saving needs mounted external storage. Without it, the method shows a toast and stops.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            Toast.makeText(this, "Tidak dapat mengakses media", Toast.LENGTH_SHORT).show()
            return
        }
        // With no recap yet, nothing is created. Otherwise the preview root, the value 376 and the
        // recap's local invoice go to the view model.
        rekapUi?.let {
            viewModel.createBitmapFile(
                findViewById<LinearLayout>(R.id.printView),
                376,
                it.invoiceLocal
            )
        }
    }

}
