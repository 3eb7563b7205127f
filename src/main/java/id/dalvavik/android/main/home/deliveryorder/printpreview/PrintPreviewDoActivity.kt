/*
 * Shows an on-screen preview of a delivery order and, in the same pass, builds a tagged line list
 * for the printer. onCreate checks the intent extras and picks a layout by paper width. bindView
 * then fills the views and appends entries to listFormatedText in print order, ending with a call
 * to doPrint. doPrint makes sure Bluetooth is on when needed, clears this printer's old queue, and
 * sends either the text list or the preview views to PrintWorker, depending on printMode.
 * generateQrCode renders the QR image once the image view has a size, and onActivityResult retries
 * printing after the user turns Bluetooth on.
 */
package id.dalvavik.android.main.home.deliveryorder.printpreview

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.formatString
import id.dalvavik.android.common.log
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.printer.PrintWorker
import id.dalvavik.android.main.home.printer.PrinterEntityUI
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrintPreviewDoActivity : BaseLogedinActivity() {

    /**
     * Read lazily from the intent under PRINT_OUT_DO_EXTRA. It is null when the caller did not
     * pass a DetailPrintOut, and onCreate then closes the screen.
     */
    private val printOutDo: DetailPrintOut? by lazy { intent.getParcelableExtra(PRINT_OUT_DO_EXTRA) }
    /**
     * Set once in onCreate. Later code uses !! on it because onCreate finishes early when it is
     * null.
     */
    var printer: PrinterEntityUI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        printer = getPrinterExtra()
        // Both values are required. Every later method dereferences them with !!, so the screen
        // closes here before any layout is set.
        if (printOutDo == null || printer == null) {
            toast("Terjadi Kesalahan")
            finish()
            return
        }
        // The match uses exact float equality. For example, 376F gives the 58 layout, 560F gives
        // the 80 layout, and any other width, including 200F, falls back to the dot-matrix layout.
        when (printer!!.paperWidth) {
            376F -> {
                setContentView(R.layout.activity_print_preview_do_58)
            }
            560F -> {
                setContentView(R.layout.activity_print_preview_do_80)
            }
            else -> {
                setContentView(R.layout.activity_print_preview_do_dotmatrix_75)
            }
        }
        bindView()
    }

    /**
     * Entries are printed in the order they are added. Most are strings with a tag prefix such as
     * [L], [R], [C], [CB] or [QRC], and the loaded logo is added as an ImageView.
     */
    val listFormatedText = mutableListOf<Any>()
    /**
     * Fills the views and builds listFormatedText in a single coroutine, then calls doPrint. It
     * only runs from onCreate, after both printOutDo and printer are known to be non-null.
     */
    private fun bindView() = with(printOutDo!!) {
        lifecycleScope.launch {
            //logo
            val bitmapLogo = try {
                // Any failure while loading the logo, including a bad URL, is turned into null so
                // the rest of the receipt is still built.
                getBitmapLogo(logooutlet)
            } catch (ex: Throwable) {
                null
            }
            if (bitmapLogo != null) {
                findViewById<ImageView>(R.id.imageViewLogo)
                    .setImageBitmap(bitmapLogo)
                listFormatedText.add(findViewById<ImageView>(R.id.imageViewLogo))
            } else {
                // With no logo, the image view is shrunk to 10 px high and no image entry goes
                // into the print list.
                findViewById<ImageView>(R.id.imageViewLogo).apply {
                    val lp = layoutParams
                    lp.height = 10
                    layoutParams = lp
                }
            }

            listFormatedText.add("[CB]DELIVERY ORDER")
            //alamat outlet
            findViewById<TextView>(R.id.textViewNamaOutlet).text = namaoutlet
            listFormatedText.add("[CB]$namaoutlet")
            findViewById<TextView>(R.id.textViewLokasiOutlet).text = alamatoutlet
            listFormatedText.add("[C]$alamatoutlet")
            findViewById<TextView>(R.id.textViewTelpOutlet).text =
                listOf(teleponoutlet1, teleponoutlet2).joinToString("-")
            listFormatedText.add("[C]${findViewById<TextView>(R.id.textViewTelpOutlet).text}")
            listFormatedText.add(printer!!.generateHorizontalLine())
            //info pelanggan
            listFormatedText.add("[CB]CUSTOMER")
            findViewById<TextView>(R.id.textViewNamaPelanggan).text = namapelanggan
            listFormatedText.add("[C]$namapelanggan")
            findViewById<TextView>(R.id.textViewLokasiPelanggan).text = alamatpelanggan
            listFormatedText.add("[C]$alamatpelanggan")
            findViewById<TextView>(R.id.textViewTelpPelanggan).text = teleponpelanggan
            listFormatedText.add("[C]$teleponpelanggan")

            listFormatedText.add("")
            findViewById<TextView>(R.id.tvDate).text = "$tanggal - $jam"
            listFormatedText.add("[L]${findViewById<TextView>(R.id.tvDate).text}")

            listFormatedText.add(printer!!.generateHorizontalLine('='))
            //qrcode
            lifecycleScope.launchWhenCreated {
                generateQrCode(nodeliveryorder).onEach {
                    if (it != null) {
                        findViewById<ImageView>(R.id.imageViewQrCode).setImageBitmap(it)
                    }
                }.launchIn(this)

                log("PRINT_LOG: ${printer}!!")
                // Inflating rows and adding them to layoutProduk must happen on the main thread.
                withContext(Main)
                {
                    val inflater = LayoutInflater.from(this@PrintPreviewDoActivity)
                    listproduk.indices.forEach { index ->
                        val produk = listproduk[index]
                        val row = inflater.inflate(
                            R.layout.item_print_preview_do_produk,
                            null,
                            false
                        )
                        row.findViewById<TextView>(R.id.textViewNamaProduk).text =
                            produk.namaproduk
                        row.findViewById<TextView>(R.id.textViewQty).text =
                            produk.jumlah.formatString()
                        row.findViewById<TextView>(R.id.textViewNamaSatuan).text =
                            produk.namasatuanproduk

                        // The length counts the name, the formatted quantity and the unit, but not
                        // the joining space. For example, with rowCharNumber 32, a 20-character
                        // name, "1.000" and "PCS" give 28, so all three fit on one line. A
                        // 30-character name gives 38, so the name and the quantity go on separate
                        // lines.
                        val count = produk.namaproduk.length + "${toRupiahString(produk.jumlah)}".length + produk.namasatuanproduk.length
                        if (count > printer!!.rowCharNumber) {
                            listFormatedText.add("[L]${produk.namaproduk}")
                            listFormatedText.add("[R]${toRupiahString(produk.jumlah)} ${produk.namasatuanproduk}")
                        } else {
                            listFormatedText.add("[L]${produk.namaproduk}[R]${toRupiahString(produk.jumlah)} ${produk.namasatuanproduk}")
                        }

                        printer?.apply {
                            // Text size is tuned per paper width: 11 (sp, through the plain
                            // setter) for 200F and 26sp for 560F. Other widths keep the layout's
                            // own size.
                            if (this.paperWidth == 200.toFloat()) {
                                row.findViewById<TextView>(R.id.textViewNamaProduk).textSize = 11F
                                row.findViewById<TextView>(R.id.textViewQty).textSize = 11F
                                row.findViewById<TextView>(R.id.textViewNamaSatuan).textSize = 11F
                            } else if (this.paperWidth == 560.toFloat()) {
                                row.findViewById<TextView>(R.id.textViewNamaProduk).setTextSize(COMPLEX_UNIT_SP, 26F)
                                row.findViewById<TextView>(R.id.textViewQty).setTextSize(COMPLEX_UNIT_SP, 26F)
                                row.findViewById<TextView>(R.id.textViewNamaSatuan).setTextSize(COMPLEX_UNIT_SP, 26F)
                            }
                        }
                        //produk penyusun
                        val listprodukpenyusun = listproduk[index].listprodukpenyusun
                        val layoutProdukPenyusun =
                            row.findViewById<LinearLayout>(R.id.layoutProdukPenyusun)
                        // The component block is hidden when the product has no component rows, so
                        // an empty container takes no space.
                        layoutProdukPenyusun.isVisible = listprodukpenyusun.isNotEmpty()
                        listprodukpenyusun.indices.forEach { indexPenyusun ->
                            val penyusun = listprodukpenyusun[indexPenyusun]
                            val rowPenyusun = LayoutInflater.from(row.context)
                                .inflate(
                                    R.layout.item_print_preview_do_produk_penyusun,
                                    null,
                                    false
                                )
                            rowPenyusun.findViewById<TextView>(R.id.textViewNamaProdukPenyusun).text = "${penyusun.namaproduk} ${penyusun.jumlah.formatString()} ${penyusun.namasatuanproduk}"


                            printer?.apply {
                                if (this.paperWidth == 200.toFloat()) {
                                    rowPenyusun.findViewById<TextView>(R.id.textViewNamaProdukPenyusun).textSize = 11F
                                } else if (this.paperWidth == 560.toFloat()) {
                                    rowPenyusun.findViewById<TextView>(R.id.textViewNamaProdukPenyusun).setTextSize(COMPLEX_UNIT_SP, 14F)
                                }
                            }
                            layoutProdukPenyusun.addView(rowPenyusun)

                            // This length adds the " . " prefix (3 characters) and the two joining
                            // spaces (1 each) to the name, quantity and unit. For example, a
                            // 12-character name with "10" and "KG" gives 3+12+1+2+1+2 = 21.
                            val countPenyusun = "".length + " . ".length + penyusun.namaproduk.length + " ".length + "${toRupiahString(penyusun.jumlah)}".length + " ".length + penyusun.namasatuanproduk.length
                            if (countPenyusun > printer!!.rowCharNumber) {
                                listFormatedText.add("[L] . ${penyusun.namaproduk}")
                                listFormatedText.add("[R]${toRupiahString(penyusun.jumlah)} ${penyusun.namasatuanproduk}")
                            } else {
                                listFormatedText.add("[L] . ${penyusun.namaproduk}[R]${toRupiahString(penyusun.jumlah)} ${penyusun.namasatuanproduk}")
                            }
                        }
                        //end produk penyusun

                        findViewById<LinearLayout>(R.id.layoutProduk).addView(row)
                        // Every product ends with a thin separator. The removeAt after the loop
                        // drops the last one so that the double line can take its place.
                        listFormatedText.add(printer!!.generateHorizontalLine())
                    }
                }
                //total
                listFormatedText.removeAt(listFormatedText.size - 1)

               // If listproduk is empty, the removeAt above drops the double line added before the
               // product loop, and this line puts it back.
               listFormatedText.add(printer!!.generateHorizontalLine('='))
                findViewById<TextView>(R.id.textViewTotalJenisProduk).text =
                    "$totaljenisproduk Jenis Produk"
                findViewById<TextView>(R.id.textViewTotal).text =
                    totaljumlahproduk.formatString()
                // The Qty total here uses toRupiahString, while the on-screen total uses
                // formatString.
                listFormatedText.add("[L]${findViewById<TextView>(R.id.textViewTotalJenisProduk).text}[R]Qty: ${toRupiahString(totaljumlahproduk)}")
                listFormatedText.add(printer!!.generateHorizontalLine())



                findViewById<TextView>(R.id.textViewSisaTagihan).text =
                    "Sisa Tagihan: Rp ${sisatagihan.toRupiahString()}"
                // The on-screen text adds "Rp " and a label. The printed line keeps only the
                // value, right-aligned.
                listFormatedText.add("[L]Sisa Tagihan[R]${sisatagihan.toRupiahString()}")
                listFormatedText.add(printer!!.generateHorizontalLine('='))

                //catatan
                findViewById<TextView>(R.id.textViewCatatan).isVisible = catatan.isNotBlank()
                findViewById<TextView>(R.id.textViewCatatan).text = "Catatan: $catatan"
                if (catatan.isNotBlank()) {
                    listFormatedText.add("[L]Catatan:")
                    listFormatedText.add("[L]$catatan")
                }
                listFormatedText.add("")

                // Both labels are 9 characters long, so 18 is both words together. Each label gets
                // its own length plus a third of the spare width. For example, rowCharNumber 32
                // gives 14/3+9 = 13, so "Disiapkan" gets 4 leading spaces and "Diperiksa" gets 4
                // trailing spaces. Below 18 the Kotlin division truncates toward zero, the result
                // is never less than the word length, and padding adds nothing.
                val paddingLeft = (printer!!.rowCharNumber - 18) / 3 + 9
                val listTitleDraft = listOf(
                    "Disiapkan".padStart(paddingLeft, ' '),
                    "Diperiksa".padEnd(paddingLeft, ' ')
                )
                listFormatedText.add("[L]${listTitleDraft[0]}[R]${listTitleDraft[1]}")

                // Same rule for the 4-character "Oleh": twice the word is 8. For example, with 32
                // columns the result is 24/3+4 = 12.
                val paddingLeft2 = (printer!!.rowCharNumber - 8) / 3 + 4
                val oleh = "Oleh"
                val listTitleDraft2 = listOf(
                    oleh.padStart(paddingLeft2, ' '),
                    oleh.padEnd(paddingLeft2, ' ')
                )
                listFormatedText.add("[L]${listTitleDraft2[0]}[R]${listTitleDraft2[1]}")
                listFormatedText.add("")
                listFormatedText.add("")

                // The bracket placeholder is 9 characters, the same as "Disiapkan" and
                // "Diperiksa", so it lines up under those titles using the same padding.
                val listValueDraft = listOf(
                    "(       )".padStart(paddingLeft, ' '),
                    "(       )".padEnd(paddingLeft, ' ')
                )
                listFormatedText.add("[L]${listValueDraft[0]}[R]${listValueDraft[1]}")
                listFormatedText.add("")
                listFormatedText.add("")


                // The longer of "Dikirim" (7) and "Diterima" (8) sets the base of 16. For example,
                // with 32 columns the result is 16/3+8 = 13.
                val paddingLeft3 = (printer!!.rowCharNumber - 16) / 3 + 8
                val listTitle2 = listOf(
                    "Dikirim".padStart(paddingLeft3, ' '),
                    "Diterima".padEnd(paddingLeft3, ' ')
                )
                listFormatedText.add("[L]${listTitle2[0]}[R]${listTitle2[1]}")

                // The "Oleh" line and the signature placeholder from the first block are reused
                // under the second pair of titles.
                listFormatedText.add("[L]${listTitleDraft2[0]}[R]${listTitleDraft2[1]}")

                listFormatedText.add("")
                listFormatedText.add("")
                listFormatedText.add("[L]${listValueDraft[0]}[R]${listValueDraft[1]}")
                listFormatedText.add("")

                //no DO
                findViewById<TextView>(R.id.textViewDo).text = nodeliveryorder
                listFormatedText.add("[C]$nodeliveryorder")
                //no SO
                findViewById<TextView>(R.id.textViewSo).text = nokontrakpenjualan.ifEmpty { "Sample" }
                listFormatedText.add("[QRC]${findViewById<TextView>(R.id.textViewSo).text}")

                // Waits 100 ms after the last view update before doPrint collects the views.
                delay(100L)
                doPrint()
            }
        }
    }

    /**
     * Glide's submit().get() blocks until the bitmap is ready or throws on failure, so it runs on
     * IO. The caller catches the failure.
     */
    private suspend fun getBitmapLogo(logo: String) = withContext(IO) {
        Glide.with(this@PrintPreviewDoActivity)
            .asBitmap()
            .load(logo)
            .submit()
            .get()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This retries printing only when the Bluetooth enable request was accepted. If the user
        // declines, nothing is printed and the screen stays open.
        if (requestCode == REQ_ENABLE_BLUETOOTH && resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch(Main) {
                doPrint()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * OneShotPreDrawListener runs once, just before the image view's next draw, when its width and
     * height are known. Util.generateQrCode uses that size. awaitClose keeps the flow open until
     * the collecting scope is cancelled.
     */
    fun generateQrCode(noDo: String) = callbackFlow {
        OneShotPreDrawListener.add(findViewById<ImageView>(R.id.imageViewQrCode)) {
            trySend(
                Util.generateQrCode(
                    noDo,
                    findViewById<ImageView>(R.id.imageViewQrCode).width,
                    findViewById<ImageView>(R.id.imageViewQrCode).height,
                    BarcodeFormat.QR_CODE
                )
            )
        }
        awaitClose { }
    }.flowOn(IO)
    /**
     * Runs on Main because it reads views and may start an activity. It is called at the end of
     * bindView and again from onActivityResult.
     */
    internal suspend fun doPrint(){
        withContext(Main){
            // connection type 3 is bluetooth
            if (printer!=null && printer!!.typeConnection == 3) {
                // If Bluetooth is off, the user is asked to turn it on and the method returns
                // without queuing anything. onActivityResult calls it again afterwards.
                if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
                    startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQ_ENABLE_BLUETOOTH)
                    return@withContext
                }
            }
            // These sections are listed in print order: logo, outlet address, customer, segment 3,
            // one entry per product row, then segments 4 and 5. This list is only used when
            // printMode is 1.
            val listView = mutableListOf<View>()
            listView.add(findViewById<ImageView>(R.id.imageViewLogo))
            listView.add(findViewById<LinearLayout>(R.id.layoutAlamatOutlet))
            listView.add(findViewById<LinearLayout>(R.id.layoutInfoPelanggan))
            listView.add(findViewById<LinearLayout>(R.id.layoutSegment3))
            val countProduk = findViewById<LinearLayout>(R.id.layoutProduk).childCount
            (0 until countProduk).forEach { i ->
                listView.add(findViewById<LinearLayout>(R.id.layoutProduk).getChildAt(i))
            }
            listView.add(findViewById<LinearLayout>(R.id.layoutSegment4))
            listView.add(findViewById<LinearLayout>(R.id.layoutSegment5))

            withContext(IO) {
                // Queued jobs for this printer id are deleted before new ones are added, so the
                // queue holds only this document.
                AppDatabase.getInstance().PrintQueueDao().deleteAllByIdPrinter(printer!!.id)
            }

            // print mode 1 prints the preview views, any other mode prints the formatted text
            if(printer!!.printMode != 1){
                // In text mode the list is queued and printing starts, and the screen closes right
                // away.
                PrintWorker.addFormatedTextOrView(listFormatedText, printer!!, false)
                PrintWorker.startPrint(printer!!)
                finish()
            }else{
                PrintWorker.addViewsToQueu(
                    printer!!,
                    listView,
                    object : PrintWorker.Callback {
                        // In view mode, printing waits until PrintWorker reports that the views
                        // are queued. The screen then closes 100 ms later through a post on
                        // layoutProduk.
                        override fun onDone() {
                            PrintWorker.startPrint(printer!!)
                            findViewById<LinearLayout>(R.id.layoutProduk).postDelayed({
                                finish()
                            }, 100L)
                        }
                    },
                    0
                )
            }
        }
    }

    companion object {
        /**
         * Callers put the DetailPrintOut under this key. printOutDo reads it back.
         */
        const val PRINT_OUT_DO_EXTRA = "printOutExtra"
        /**
         * Request code for the Bluetooth enable prompt. onActivityResult checks it.
         */
        private const val REQ_ENABLE_BLUETOOTH = 3
    }
}
