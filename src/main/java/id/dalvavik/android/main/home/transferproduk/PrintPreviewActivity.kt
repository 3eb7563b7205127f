/*
 * Shows a print preview of an outgoing product transfer and sends it to the selected printer.
 * onCreate picks a layout by paper width, then loadData reads the saved transfer JSON on a
 * background thread and adds outlet and user details. bindData fills the preview on the UI thread
 * and builds listFormatedText alongside it. In image mode, doPrint queues the rendered views after
 * any needed Bluetooth enable request. In other modes the text list is sent to PrintWorker
 * directly, and the activity finishes after printing starts.
 */
package id.dalvavik.android.main.home.transferproduk

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.printer.PrintWorker
import id.dalvavik.android.main.home.printer.PrinterEntity
import id.dalvavik.android.main.home.printer.PrinterEntityUI
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import kotlin.concurrent.thread
import kotlinx.android.synthetic.main.activity_print_preview_tf_80.*
import kotlinx.android.synthetic.main.item_tf_produk_print.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class PrintPreviewActivity : BaseLogedinActivity(){

    companion object {
        /**
         * Request code that lets onActivityResult recognise the answer to the Bluetooth enable
         * prompt launched from bindData.
         */
        private const val REQ_ENABLE_BLUETOOTH = 1
    }

    /**
     * Set once in onCreate; bindData and doPrint dereference it with !!, so both rely on onCreate
     * having returned a non-null printer.
     */
    private var printer: PrinterEntityUI? = null
    /**
     * Holds the text-mode print content in print order, mixing markup strings with the logo View.
     * It is filled only by bindData.
     */
    private val listFormatedText = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        printer = getPrinterExtra()

        // Returns before any layout is set or data is loaded, so nothing below runs without a
        // printer.
        if (printer == null){
            Toast.makeText(this, "Terjadi kesalahan", Toast.LENGTH_SHORT).show()
            return
        }

        val p = printer!!
        // layout depends on the paper width of the selected printer
        when(p.paperWidth){
            PrinterEntity.PAPER_WIDTH_58 -> setContentView(R.layout.activity_print_preview_tf_58)
            PrinterEntity.PAPER_WIDTH_80 -> setContentView(R.layout.activity_print_preview_tf_80)
            else -> {
                // Any paper width other than 58 or 80 uses the dot-matrix layout.
                setContentView(R.layout.activity_print_preview_tf_dotmatrix75)
            }
        }
        loadData()
    }

    private fun loadData(){
        // Preference and database reads run off the main thread, and only the final binding goes
        // back to the UI thread.
        thread {

            val prefs = PreferenceManager.getDefaultSharedPreferences(this)
            val response = prefs.getString("tf_keluar", "") ?: ""

            // Anything not starting with "{", including the empty default, is treated as no data,
            // so no binding or printing happens.
            if (response.startsWith("{", true)){
                val data = JSONObject(response)
                val dao = AppDatabase.getInstance().outletDao()
                val outletInfo = dao.getOutletDetail(Util.selectedOutletId.toString())
                val namaOutlet : String
                val lokasiOutlet : String
                val logoOutlet : String
                var telepon : String
                // If the current outlet is not found, all header fields become empty strings, so
                // bindData's getString calls still find their keys.
                if (outletInfo != null){
                    namaOutlet = outletInfo.NAMAOUTLET
                    lokasiOutlet = outletInfo.ALAMAT
                    logoOutlet = outletInfo.LOGOOUTLET
                    telepon = outletInfo.TELEPON1

                    // A second phone number is joined to the first, for example "111" and "222"
                    // give "111 - 222".
                    if (outletInfo.TELEPON2.isNotEmpty()){
                        telepon += " - ${outletInfo.TELEPON2}"
                    }

                }
                else{
                    namaOutlet = ""
                    lokasiOutlet = ""
                    logoOutlet = ""
                    telepon = ""
                }

                data.put("namaOutlet", namaOutlet)
                data.put("teleponOutlet", telepon)
                data.put("lokasiOutlet", lokasiOutlet)
                data.put("logoOutlet", logoOutlet)
                data.put("namaPengguna", Util.auth?.namapengguna.toString())

                val nullOutlet = ""
                // getString throws if the saved JSON has no receiving outlet id. An unknown id
                // only leaves the receiver name empty.
                val idPenerima = data.getString("idoutletpenerima")
                val destOutlet = dao.getOutletSimple(idPenerima)
                data.put("namaOutletPenerima", destOutlet?.NAMAOUTLET ?: nullOutlet)

                runOnUiThread {
                    bindData(data)
                }
            }
        }
    }

    private fun bindData(data: JSONObject){
        // Each step sets a preview view and appends the same text to listFormatedText, so the
        // screen and the text printout stay in the same order.
        val logoUrl = data.getString("logoOutlet")
        if (logoUrl.isNotEmpty()){
            Glide.with(this).load(logoUrl).into(imageViewLogo)
            // The logo is added to the list as a View, so text mode also receives the image and
            // not a string.
            listFormatedText.add(imageViewLogo)
        }
        else{
            // Without a logo the image view is shrunk to 10 pixels, not hidden, and doPrint still
            // includes it.
            imageViewLogo.layoutParams.height = 10
        }

        textViewNamaOutlet.text = data.getString("namaOutlet")
        listFormatedText.add("[CB]${textViewNamaOutlet.text}")

        textViewLokasiOutlet.text = data.getString("lokasiOutlet")
        listFormatedText.add("[C]${textViewLokasiOutlet.text}")

        textViewTelpOutlet.text = data.getString("teleponOutlet")
        listFormatedText.add("[C]${textViewTelpOutlet.text}")

        textViewUser.text = data.getString("namaPengguna")
        listFormatedText.add("[L]Pembuat[R]${textViewUser.text}")

        val date = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        textViewTanggal.text = date.format(System.currentTimeMillis())
        textViewJam.text = timeFormat.format(System.currentTimeMillis())
        listFormatedText.add("[L]${textViewTanggal.text}[R]${textViewJam.text}")
        listFormatedText.add(printer!!.generateHorizontalLine('='))

        // Only the first element of senddata is read; its detilproduk array gives one preview row
        // per product.
        val senddata = data.getJSONArray("senddata").getJSONObject(0)
        val datakirim = senddata.getJSONArray("detilproduk")
        val inflater = LayoutInflater.from(this)

        textViewTotal.text = "Total Stok ${senddata.get("totalStok")}"
        textViewJenisProduk.text = "${datakirim.length()} Jenis Produk"
        for(i in 0 until  datakirim.length()){

            val item = datakirim.getJSONObject(i)
            val produkView = inflater.inflate(R.layout.item_tf_produk_print, null, false)

            produkView.textNamaProduk.text = item.getString("nama")
            produkView.textVarian.text = item.getString("varian")
            produkView.textKeterangan.text = item.getString("catatan")
            produkView.textViewTotal.text = item.getString("jumlah")

            printer?.run {
                if (paperWidth == PrinterEntity.PAPER_WIDTH_DOTMATRIX_75){
                    // This one-argument setTextSize uses scaled pixels, the same unit the 80 mm
                    // branch states explicitly, so the dot-matrix rows get 11 and 80 mm rows get
                    // 26. For 58 mm, the sizes from the item layout are kept.
                    produkView.textNamaProduk.setTextSize(11f)
                    produkView.textVarian.setTextSize(11f)
                    produkView.textKeterangan.setTextSize(11f)
                    produkView.textViewTotal.setTextSize(11f)
                }
                else if (paperWidth == PrinterEntity.PAPER_WIDTH_80){
                    produkView.textNamaProduk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                    produkView.textVarian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                    produkView.textKeterangan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                    produkView.textViewTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                }
            }

            //content
            if (produkView.textVarian.text.isNotEmpty()){
                listFormatedText.add("[L]${produkView.textNamaProduk.text}")
                listFormatedText.add("[L]${produkView.textVarian.text}[R]${produkView.textViewTotal.text}")
            }
            else{
                listFormatedText.add("[L]${produkView.textNamaProduk.text}[R]${produkView.textViewTotal.text}")
            }
            // The note line is appended for every product, even when it is empty.
            listFormatedText.add("[L]${produkView.textKeterangan.text}")

            layoutProduk.addView(produkView)
        }

        listFormatedText.add(printer!!.generateHorizontalLine('='))
        listFormatedText.add("[L]${textViewJenisProduk.text}[R]${textViewTotal.text}")

        val catatan = senddata.getString("catatan")
        // The separator and note appear only when the transfer has a note, but layoutCatatan is
        // still added to the image printout.
        if (catatan.isNotEmpty()){
            textViewCatatan.text = "Catatan: $catatan"

            listFormatedText.add(printer!!.generateHorizontalLine('-'))
            listFormatedText.add(textViewCatatan.text.toString())
        }

        val invoice = data.getString("invoice")
        // The QR size comes from the view's current measured width and height, so it depends on
        // the layout having been measured first.
        val bm = Util.generateQrCode(
            invoice,
            imageViewQrCode.width,
            imageViewQrCode.height,
            BarcodeFormat.QR_CODE)
        imageViewQrCode.setImageBitmap(bm)

        textViewInvoice.text = data.getString("invoice")
        listFormatedText.add("[QRC]${textViewInvoice.text}")
        listFormatedText.add("[C]${textViewInvoice.text}")
        listFormatedText.add("")
        // The blank lines after "Penerima," leave room for a signature above the next rule.
        listFormatedText.add("[L]Penerima,\n\n\n")
        listFormatedText.add(printer!!.generateHorizontalLine('='))

        outletPenerima.text = data.getString("namaOutletPenerima")
        listFormatedText.add("[L]${outletPenerima.text}")
        listFormatedText.add("")
        listFormatedText.add("[C]Powered by APS")

        if (printer!!.printMode == PrinterEntity.PRINT_MODE_GAMBAR){

            // Printing waits 400 ms so the views filled above have been drawn before they are
            // captured.
            printView.postDelayed({
                val btAdapter = BluetoothAdapter.getDefaultAdapter()

                // For a Bluetooth printer with the adapter off, the user is asked to enable it,
                // and printing continues in onActivityResult.
                if (printer != null && printer!!.typeConnection == PrinterEntity.TYPE_CONNECTION_BLUETOOTH && !btAdapter.isEnabled){
                    startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQ_ENABLE_BLUETOOTH)
                }
                else if (printer == null){
                    toast("Printer belum dipilih")
                }
                else{
                    doPrint()
                }

            }, 400)//delay agar view render dulu, tidak cepat2 dicetak views nya
        }
        else{
            lifecycleScope.launch {
                // Text mode sends listFormatedText and starts printing. It then waits 200 ms
                // before closing the activity.
                PrintWorker.addFormatedTextOrView(listFormatedText, printer as PrinterEntity, true)
                PrintWorker.startPrint(printer as PrinterEntity)
                withContext(Dispatchers.Default){
                    delay(200)
                    finish()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the user declines to enable Bluetooth, nothing is printed and the activity stays
        // open.
        if (requestCode == REQ_ENABLE_BLUETOOTH && resultCode == RESULT_OK){
            doPrint()
        }
    }

    private fun doPrint(){
        // The order of views here is the print order, from header to footer, with one entry per
        // product row.
        val list = ArrayList<View>()

        list.add(imageViewLogo)
        list.add(layoutAlamatOutlet)
        list.add(layoutTanggal)
        for(i in  0 until layoutProduk.childCount){
            list.add(layoutProduk.getChildAt(i))
        }
        list.add(layoutTotal)
        list.add(layoutCatatan)
        list.add(layoutBarcode)
        list.add(textViewInvoice)
        list.add(layoutPenerima)
        list.add(textViewPowered)

        thread {
            val dao = AppDatabase.getInstance().PrintQueueDao()
            // Existing queue entries for this printer are cleared first, on a background thread,
            // so only this document's views are queued.
            dao.deleteAllByIdPrinter(printer!!.id)
            runOnUiThread {
                PrintWorker.addViewsToQueu(
                    printer as PrinterEntity,
                    list,
                    object : PrintWorker.Callback{
                        // Printing starts only after PrintWorker reports that every view is
                        // queued; the activity then closes after 500 ms.
                        override fun onDone() {
                            PrintWorker.startPrint(printer as PrinterEntity)
                            textViewInvoice.postDelayed({
                                finish()
                            },500)
                        }
                    },
                    0)
            }
        }

    }

}
