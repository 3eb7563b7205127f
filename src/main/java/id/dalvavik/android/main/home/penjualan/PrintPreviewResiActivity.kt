/*
 * Builds a print preview of one sale record's delivery details (courier and estimated cost, a
 * CODE_128 barcode of noresi, invoice date and number, cashier, sender, receiver and product
 * rows), sends it to the chosen printer, then closes itself. onCreate picks a layout by the
 * printer's paper width and gets the RekapUi either from a JSON extra or from the view model's
 * LiveData, and bindRekap runs once for whichever arrives first. bindRekap reads settings,
 * dropshipper, outlet and logo on a background dispatcher, fills the views on Main and, step by
 * step, appends the same content to listFormatedText. doPrint then queues either the section views
 * as images or listFormatedText as text through PrintWorker, starts printing and finishes; if
 * Bluetooth is off it first asks to enable it and resumes from onActivityResult.
 */
package id.dalvavik.android.main.home.penjualan

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterDropshipper
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import id.dalvavik.android.main.home.penjualan.ongkir.OngkirEntity
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import id.dalvavik.android.main.home.printer.PrintPreviewActivityVM
import id.dalvavik.android.main.home.printer.PrintWorker
import id.dalvavik.android.main.home.printer.PrinterEntityUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale

class PrintPreviewResiActivity : BaseLogedinActivity() {

    /**
     * Set once a rekap has been bound, so the second source (intent extra or LiveData) does not
     * bind again and duplicate rows or print lines. It is set even when bindRekap bailed out
     * because ongkir data was missing.
     */
    var binded: Boolean = false
    private var printer: PrinterEntityUI? = null
    /**
     * Latest record; replaced on every non-null LiveData emission, although the views keep showing
     * the one that was bound first.
     */
    private var rekapUi : RekapUi?=null
    private val viewModel : PrintPreviewActivityVM by viewModels()

    /**
     * Ordered print content for text mode, mixing Strings that start with tags such as [L], [R],
     * [C], [LB], [LI], [RB], separator lines generated by the printer, and ImageViews (logo,
     * barcode) added as views. Entries are only appended, in the same order as the sections on the
     * preview.
     */
    private val listFormatedText :MutableList<Any> = mutableListOf()

    /**
     * Section switches; the true defaults only last until bindRekap reads the saved settings, and
     * doPrint reads them again to choose which layouts to send in image mode.
     */
    private var isCetakKurir : Boolean=true
    private var isCetakResi : Boolean=true
    private var isCetakKasir : Boolean=true
    private var isCetakPengirim : Boolean=true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a printer there is no layout, paper width or queue id to work with, so the
        // method returns before any layout is set or any data is observed.
        printer= getPrinterExtra()
        if(printer == null){
            Toast.makeText(this,"Terjadi kesalahan",Toast.LENGTH_SHORT).show()
            log(this,"printer is null")
            return
        }

        printer?.also {
            // Layout by paper width: 376 uses the 58 layout, 560 the 80 layout, and any other
            // width, 200 included, falls to the dot-matrix layout.
            val rId = when (it.paperWidth) {
                376f -> R.layout.activity_print_preview_resi_58
                560f -> R.layout.activity_print_preview_resi_80
                else -> R.layout.activity_print_preview_resi_dotmatrix_75
            }
            setContentView(rId)
        }



        // A rekap passed as JSON is bound right away, before the observer is registered, so it
        // wins over the copy coming from the view model.
        if(intent.hasExtra("extra_rekap")){
            rekapUi= Gson().fromJson(intent.getStringExtra("extra_rekap"),RekapUi::class.java)
        }

        rekapUi?.also {
            bindRekap(it)
            binded=true
        }

        observerViewModel()

    }

    private fun observerViewModel() {
        // Without the extra the id defaults to 0L. This path binds only when nothing was bound
        // yet; later emissions just refresh rekapUi.
        viewModel.getRekapUiLiveData(intent.getLongExtra("extra_rekap_id",0L)).observe(this){ui->
            debug(javaClass,"Rekap onChanged isnull:${ui==null}")
            ui?.also {
                log(this,"Rekap changed. invoiceLocal:${ui.invoiceLocal} invoiceServer:${ui.invoiceServer}")
               rekapUi=it

               if(!binded){
                    bindRekap(ui)
                   binded = true
               }
            }
        }
    }

    private fun bindRekap(rekap: RekapUi) {

       // The slip is built from the first ongkir entry, so a record without any is rejected and
       // the screen closes.
       if(rekap.ongkirs.isEmpty()){
           toast(this,getString(R.string.tidak_ada_data_ongkir))
           finish()
           return
       }

        // Database reads and the blocking Glide load run on Default; every view change further
        // down switches to Main with withContext.
        lifecycleScope.launch(Dispatchers.Default){
            isCetakKurir=Util.isCetakInformasiKurirResi()
            isCetakResi=Util.isCetakBarcodeResi()
            isCetakKasir=Util.isCetakKasirResi()
            isCetakPengirim=Util.isCetakKeteranganPengirimanResi()


            var dropshipper : MasterDropshipper?=null

            log(this,"bindRekap idDropshipper:${rekap.iddropshipper}")

            // A dropshipper replaces the outlet as sender only when its id is set and a matching
            // master row exists.
            if(!rekap.iddropshipper.isNullOrEmpty()) {
                AppDatabase.getInstance().masterDao().getMasterDropshipper(rekap.iddropshipper)?.also {
                    dropshipper=it
                }
            }


            // ambil detail outlet
            var isLogOutlet=Util.isCetakLogoOutlet()
            // Without outlet details the whole coroutine stops: nothing is bound and doPrint is
            // never reached, so the screen stays open.
            val detail=AppDatabase.getInstance().outletDao().getOutletDetail(rekap.idOutlet)?:return@launch


            // siapkan print queue
            val dao = AppDatabase.getInstance().PrintQueueDao()
            // Clears this printer's pending queue before new content is produced; doPrint clears
            // it again right before queuing.
            dao.deleteAllByIdPrinter(printer!!.id)

            // siapkan logo
            var logoBitmap : Bitmap?=null
            if(isLogOutlet && detail.LOGOOUTLET.isNotEmpty()){
                var future : FutureTarget<Bitmap>?=null
                try {
                    // submit().get() blocks this background thread until the bitmap is ready; any
                    // failure is only printed and leaves logoBitmap null, so the slip goes out
                    // without a logo.
                    future = Glide.with(this@PrintPreviewResiActivity)
                        .asBitmap()
                        .load(detail.LOGOOUTLET)
                        .submit()

                    logoBitmap = future.get()
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }



            withContext(Dispatchers.Main){

                // bind kurir
                if(rekap.ongkirs.isNotEmpty()){
                    val ongkir: OngkirEntity = rekap.ongkirs[0] // index 0 asumsi expedisi hanya ada 1
                    log(this,"isLogOutlet:$isLogOutlet logUrl:${detail.LOGOOUTLET}")

                    // logo
                    if(logoBitmap!=null){
                        findViewById<ImageView>(R.id.imageViewLogo).setImageBitmap(logoBitmap)
                        // The logo ImageView itself is added as a view, ahead of every text line.
                        listFormatedText.add(findViewById(R.id.imageViewLogo))
                    }else{
                        // Without a logo the image view is shrunk to a 10 px height rather than
                        // hidden.
                        findViewById<ImageView>(R.id.imageViewLogo).layoutParams.height=10
                    }

                    // tipepengiriman 0 is labelled Kurir Dalam and has no service line; any other
                    // value shows idlogistik, plus namaservislogistik on its own line.
                    if(isCetakKurir){
                        // tampilkan dan siapkan informasi kurir
                        findViewById<TextView>(R.id.tvKurir).text="Kurir: ${if(ongkir.tipepengiriman==0) "Kurir Dalam" else ongkir.idlogistik}"
                        // Each print line copies the text just set on its view, so the preview and
                        // the printed text match.
                        listFormatedText.add("[L]${findViewById<TextView>(R.id.tvKurir).text}")
                        if(ongkir.tipepengiriman==0){findViewById<TextView>(R.id.tvNamaPaket).gone()}else{
                            findViewById<TextView>(R.id.tvNamaPaket).show()
                            findViewById<TextView>(R.id.tvNamaPaket).text=ongkir.namaservislogistik
                            listFormatedText.add("[L]${ongkir.namaservislogistik}")
                        }

                        // Weight and cost both go through toRupiahString, so they share its number
                        // formatting.
                        findViewById<TextView>(R.id.tvBeratProduk).text=getString(R.string.total_berat_kg,ongkir.calculatedBerat.toRupiahString())
                        listFormatedText.add("[L]${findViewById<TextView>(R.id.tvBeratProduk).text}")
                        findViewById<TextView>(R.id.tvEstimasi).text="Estimasi ongkir: ${ongkir.nominalBiaya.toRupiahString()}"
                        listFormatedText.add("[L]${findViewById<TextView>(R.id.tvEstimasi).text}")
                        listFormatedText.add(printer!!.generateHorizontalLine('-'))
                    }else{
                        // gone informasi kurir
                        findViewById<LinearLayout>(R.id.layoutKurir).gone()
                    }

                    if(isCetakResi){
                        // bind no resi tampilkan barcode
                        findViewById<TextView>(R.id.tvNoResi).text= HtmlCompat.fromHtml("<html>No Resi: <b>${ongkir.noresi}</b></html>",0)
                        // The printed line has no space after the colon and no bold; with an empty
                        // noresi it still prints the label with nothing after it.
                        listFormatedText.add("[C]No Resi:${ongkir.noresi}")
                        if(ongkir.noresi.isNotEmpty())
                            withContext(Dispatchers.Default){
                                // barcode, tunggu sampai lebar image view tidak nol
                                var repet=1
                                // The barcode is sized from ivBarcode, which may not have a width
                                // yet; the loop polls every 100 ms and gives up after 9 waits
                                // (repet runs 1 to 9, and the increment to 10 breaks), about 0.9
                                // s, then goes on with whatever width it reads.
                                while (findViewById<ImageView>(R.id.ivBarcode).width<1){
                                    log(this,"Delay($repet) proses pembuatan QR code karena lebar image view masih nol")
                                    delay(100)
                                    if(++repet >= 10){
                                        break
                                    }
                                }

                                var adaBarcode=false

                                if(ongkir.noresi.isNotEmpty()) {
                                    // Encoded as CODE_128 whatever the helper's name says, at the
                                    // view's current width and height.
                                    val bitmapBarcode = Util.generateQrCode(
                                        ongkir.noresi,
                                        findViewById<ImageView>(R.id.ivBarcode).width,
                                        findViewById<ImageView>(R.id.ivBarcode).height
                                        , BarcodeFormat.CODE_128
                                    )

                                    adaBarcode=true
                                    withContext(Dispatchers.Main){
                                        findViewById<ImageView>(R.id.ivBarcode).setImageBitmap(bitmapBarcode)
                                    }
                                }

                                if(!adaBarcode){
                                    findViewById<ImageView>(R.id.ivBarcode).layoutParams.height=10
                                }else{
                                    // The barcode view is queued 50 ms after its bitmap is set.
                                    delay(50)
                                    listFormatedText.add(findViewById(R.id.ivBarcode))
                                }
                            }
                        else{
                            // An empty string takes the barcode's place in the list when there is
                            // no number to encode.
                            listFormatedText.add("")
                        }

                    }else{
                        findViewById<LinearLayout>(R.id.layoutBarcode).gone()
                        listFormatedText.add("")
                    }

                    // informasi penerima
                    findViewById<AppCompatTextView>(R.id.tvAlamatPelanggan).text=ongkir.alamatpenerima.toString()
                    // District, city and province go on a second line, joined by " - ", only when
                    // kecamatan is set.
                    if(ongkir.kecamatan.isNotEmpty()){
                        findViewById<AppCompatTextView>(R.id.tvAlamatPelanggan).append("\n${ongkir.kecamatan} - ${ongkir.kota} - ${ongkir.propinsi}")
                    }
                    listFormatedText.add(printer!!.generateHorizontalLine('-'))
                }


                // bind tanggal & nomor invoice
                findViewById<TextView>(R.id.tvTanggalInvoice).text = "-"
                try {
                    // tanggalTrx is preferred over tanggal; the yyyy-MM-dd value is printed as
                    // d-M-yyyy, which drops leading zeros from day and month. If both are empty or
                    // parsing throws, the view keeps "-" and no date line is printed.
                    val tanggalInvoice=if(rekap.tanggalTrx.isNotEmpty()) rekap.tanggalTrx else rekap.tanggal
                    if(tanggalInvoice.isNotEmpty()){
                        val dateSrc= SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        val dateDest=SimpleDateFormat("d-M-yyyy", Locale.getDefault())
                        dateSrc.parse(tanggalInvoice)?.also {
                            findViewById<TextView>(R.id.tvTanggalInvoice).text=dateDest.format(it)
                            listFormatedText.add("[L]Tgl invoice[R]${findViewById<TextView>(R.id.tvTanggalInvoice).text}")
                        }
                    }

                }catch (e:Exception){
                    e.printStackTrace()
                }



                // The server invoice number is used once assigned, otherwise the local one.
                val noInvoice=if(rekap.invoiceServer.isEmpty()) rekap.invoiceLocal else rekap.invoiceServer

                findViewById<TextView>(R.id.tvNoInvoice).text=noInvoice
                listFormatedText.add("[L]INVOICE[R]$noInvoice")

                // bind nama kasir
                if(isCetakKasir){
                    // Opened from the report (from_laporan), the cashier name comes from the
                    // nama_kasir extra; otherwise from the signed-in user in auth, which may be
                    // null.
                    val namaKasir=if (intent.hasExtra("from_laporan")){
                        intent.getStringExtra("nama_kasir")
                    }else{
                        auth?.namapengguna
                    }
                    findViewById<TextView>(R.id.tvNamaKasir).text=namaKasir
                    listFormatedText.add("[L]Kasir[R]${namaKasir}")
                }
                // This separator is added even when the cashier line is skipped.
                listFormatedText.add(printer!!.generateHorizontalLine('-'))

                if(isCetakPengirim){
                    var isInformationAdded=false
                    // Dropshipper name, shop name and phone take the place of outlet name, address
                    // and phone; otherwise outlet details are used, with TELEPON2 added after " -
                    // " when present.
                    if(dropshipper!=null){
                        dropshipper!!.apply {
                            findViewById<TextView>(R.id.tvNamaOutlet).text=NAMADROPSHIPPER
                            findViewById<TextView>(R.id.tvAlamatOutlet).text=NAMATOKO
                            findViewById<TextView>(R.id.tvPhone).text=HP
                        }

                        isInformationAdded = true
                    }

                    if(!isInformationAdded){
                        findViewById<TextView>(R.id.tvNamaOutlet).text=detail.NAMAOUTLET
                        findViewById<TextView>(R.id.tvAlamatOutlet).text=detail.ALAMAT
                        findViewById<TextView>(R.id.tvPhone).text=detail.TELEPON1
                        if(detail.TELEPON2.isNotEmpty()) findViewById<TextView>(R.id.tvPhone).append(" - ${detail.TELEPON2}")
                    }

                    listFormatedText.add("[LB]Pengirim:")
                    listFormatedText.add("[L]${findViewById<TextView>(R.id.tvNamaOutlet).text}")
                    listFormatedText.add("[L]${findViewById<TextView>(R.id.tvAlamatOutlet).text}")
                    listFormatedText.add("[L]${findViewById<TextView>(R.id.tvPhone).text}")
                    listFormatedText.add(printer!!.generateHorizontalLine('-'))
                }

                // bind nama pelanggan & phone
                if((rekap.idPelanggan.toIntOrNull()?:1) > 1 && (rekap.namaPelanggan?:"").isNotEmpty()){
                    // Reached only when idPelanggan parses to an int above 1 and a name exists; a
                    // non-numeric id counts as 1, so "1" or "abc" shows "-" and leaves the phone
                    // view as the layout sets it.
                    findViewById<AppCompatTextView>(R.id.tvNamaPelanggan).text=rekap.namaPelanggan
                    findViewById<AppCompatTextView>(R.id.tvPhonePelanggan).text=rekap.hpPelanggan
                }else{
                    findViewById<AppCompatTextView>(R.id.tvNamaPelanggan).text="-"
                }



                // The receiver block is always printed, reading back whatever the views ended up
                // holding.
                listFormatedText.add("[L]Penerima:")
                listFormatedText.add("[LB]${findViewById<AppCompatTextView>(R.id.tvNamaPelanggan).text}")
                listFormatedText.add("[LI]${findViewById<AppCompatTextView>(R.id.tvAlamatPelanggan).text}")
                listFormatedText.add("[LB]${findViewById<AppCompatTextView>(R.id.tvPhonePelanggan).text}")
                listFormatedText.add(printer!!.generateHorizontalLine('-'))

            }

            // Outside the report flow cartUiList is rebuilt from carts, with names and variants
            // looked up in the master tables; this runs on the outer Default dispatcher. From the
            // report the existing cartUiList is used as it is.
            if(!intent.hasExtra("from_laporan")){
                var updatedCartUiList : MutableList<CartUi> = mutableListOf()

                for (cart in rekap.carts){
                    val daoMaster = AppDatabase.getInstance().masterDao()
                    val id = CartUi(cart.id)

                    // Missing product or detail rows leave empty strings instead of failing.
                    val produk = daoMaster.getMasterprodukById(cart.idProduk)
                    val detailProduk = daoMaster.getMasterProdukDetailById(
                        cart.idProduk,
                        cart.idProdukVarian,
                        cart.idOutlet.toString()
                    )

                    id.namaproduk = produk?.namaproduk ?: ""
                    id.jumlah = cart.jumlah
                    id.varian1 = detailProduk?.varian1 ?: ""
                    id.varian2 = detailProduk?.varian2 ?: ""
                    id.catatan = cart.catatan
                    id.hargaJualFinal = cart.hargaJualFinal
                    id.diskonSatuan = cart.diskonSatuan
                    id.diskonPlus1 = cart.diskonPlus1
                    id.diskonPlus2 = cart.diskonPlus2
                    id.isicatatan = cart.catatan
                    id.isUseCatatan = cart.isUseCatatan
                    id.jenisDiskon = cart.jenisDiskon
                    id.idpromoproduk = cart.idpromoproduk
                    id.potonganHarga = cart.potonganHarga
                    id.gratisProduk = cart.gratisProduk
                    id.idProduk = cart.idProduk

                    updatedCartUiList.add(id)
                }

                // Cleared and refilled in place, so the record keeps the same list instance.
                rekap.cartUiList.clear()
                rekap.cartUiList.addAll(updatedCartUiList)
            }



            // launch main ui thread
            withContext(Dispatchers.Main){

                // bind produk
                val layoutInflater = LayoutInflater.from(this@PrintPreviewResiActivity)
                val layoutProduk = findViewById<LinearLayout>(R.id.layoutProduk)

                // One inflated row per cart item is added to layoutProduk, which doPrint later
                // reads back child by child.
                for (cart in rekap.cartUiList) {

                    val view: View = layoutInflater.inflate(R.layout.item_produk_print_resi, null, false)

                    val textNama = view.findViewById<TextView>(R.id.textNamaProduk)
                    val tvVarian = view.findViewById<TextView>(R.id.textVarian)
                    val tvJumlah = view.findViewById<TextView>(R.id.tvJumlahProduk)


                    // Only widths 200 and 560 change text size (11 sp and 26 sp); any other width
                    // keeps the sizes set in the row layout.
                    when(printer?.paperWidth){
                        200f->{
                            textNama.setTextSize(11f)
                            tvVarian.setTextSize(11f)
                            tvJumlah.setTextSize(11f)
                        }
                        560f->{
                            textNama.setTextSize(COMPLEX_UNIT_SP,26f)
                            tvVarian.setTextSize(COMPLEX_UNIT_SP,26f)
                            tvJumlah.setTextSize(COMPLEX_UNIT_SP,26f)
                        }
                    }

                    var satuan = ""
                    // The unit name is read for each item on Default while its row is built; with
                    // no unit row the quantity is printed with an empty unit.
                    withContext(Dispatchers.Default){
                        val sp=AppDatabase.getInstance().commonDao().getSatuanProdukByIdProduk(cart.idProduk)
                        if(sp!=null){
                            satuan=sp.namasatuanproduk
                        }else{
                            log(this,"getSatuan produk(id:${cart.idProduk} result:null")
                        }
                    }

                    textNama.text = cart.namaproduk
                    tvJumlah.text = "${cart.jumlah.toRupiahString()} ${satuan}"

                    val varian1 = cart.varian1
                    val varian2 = cart.varian2

                    // Variant text is varian1, followed by " - varian2" when varian2 is set.
                    tvVarian.text = varian1
                    varian2.takeIf { it.isNotEmpty() }?.also {
                        tvVarian.append(" - $it")
                    }

                    // With a varian1 the item takes two print lines, the name and then the variant
                    // with the quantity; without one it takes a single name-and-quantity line.
                    // Example: varian1 "Merah" and varian2 "XL" give "[LB]name" and then
                    // "[LI]Merah - XL[RB]qty".
                    if(cart.varian1.isNotEmpty()){
                        listFormatedText.add("[LB]${textNama.text}")
                    }
                    val varian = if(tvVarian.text.isEmpty()) "-" else tvVarian.text.toString()
                    if(cart.varian1.isNotEmpty()){
                        listFormatedText.add("[LI]${varian}[RB]${tvJumlah.text}")
                    }

                    if(cart.varian1.isEmpty()){
                        listFormatedText.add("[LB]${textNama.text}[RB]${tvJumlah.text}")
                    }
                    layoutProduk.addView(view)
                }

                // finalisasi
                listFormatedText.add(printer!!.generateHorizontalLine('-'))

                // A short pause after the last row is added, then printing starts while still in
                // the Main context.
                delay(50)
                doPrint()
            }



        }

    }

    /**
     * The inner block returns true whenever finishing is left elsewhere (the Bluetooth prompt, or
     * the image-mode callback) and false when this method should start printing and close. After
     * the prompt, onActivityResult calls this again.
     */
    private suspend fun doPrint() {

        val isWaitingGain=withContext(Dispatchers.Main){


            // jika bluetooth belum diaktifkan
              if(printer!=null && printer!!.typeConnection == 1 &&
                !BluetoothAdapter.getDefaultAdapter().isEnabled){
                    // typeConnection 1 with the adapter off opens the system enable prompt with
                    // request code 3, which onActivityResult checks for.
                    startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),3)
                    return@withContext true
              }

                // Image mode prints these views top to bottom, in preview order and with the same
                // section switches used in bindRekap; the logo view and both separators are always
                // included.
                val listViews : MutableList<View> = mutableListOf()

                listViews.add(findViewById<ImageView>(R.id.imageViewLogo))

                if(isCetakKurir)
                    listViews.add(findViewById<LinearLayout>(R.id.layoutKurir))

                if (isCetakResi)
                    listViews.add(findViewById<LinearLayout>(R.id.layoutBarcode))

                listViews.add(findViewById<LinearLayout>(R.id.layoutTanggal))
                listViews.add(findViewById<LinearLayout>(R.id.layoutInvoice))

                if(isCetakKasir)
                    listViews.add(findViewById<LinearLayout>(R.id.layoutKasir))

                listViews.add(findViewById<View>(R.id.viewSeparatorInvoice))

                if(isCetakPengirim)
                    listViews.add(findViewById<LinearLayout>(R.id.layoutPengirim))

                listViews.add(findViewById<LinearLayout>(R.id.layoutPenerima))

                // Each product row becomes its own entry.
                for (index in 0 until findViewById<LinearLayout>(R.id.layoutProduk).childCount) {
                    listViews.add(findViewById<LinearLayout>(R.id.layoutProduk).getChildAt(index))
                }

            listViews.add(findViewById<View>(R.id.viewSeparatorFooter))


            // The queue for this printer is emptied on IO right before the new content is added.
            withContext(Dispatchers.IO){
                // hapus printqueue
                AppDatabase.getInstance().PrintQueueDao().deleteAllByIdPrinter(printer!!.id)


            }


            // printMode 1 sends the views as images; starting and closing happen in the callback
            // once they are queued, so true is returned to keep the outer code from starting
            // printing a second time.
            if(printer!!.printMode==1){
                // mode print as image
                PrintWorker.addViewsToQueu(printer!!, listViews, object : PrintWorker.Callback {
                    override fun onDone() {
                        // lalu trigger print nya
                        PrintWorker.startPrint(printer!!)

                        // finish is posted 50 ms later through a view, so it runs on Main after
                        // startPrint has returned.
                        findViewById<LinearLayout>(R.id.layoutProduk).postDelayed(
                            { finish() }, 50)
                    }
                }, 0)
                return@withContext true
            }else{
                // mode print as text
                PrintWorker.addFormatedTextOrView(listFormatedText,printer!!,false)
            }


            // Text mode has already queued listFormatedText above; false tells the outer code to
            // start printing.
            return@withContext false
        }


        if(!isWaitingGain){
            // jika sudah tidak waiting gain bluetooth yang diaktifkan maka print!

            // lalu trigger print nya
            PrintWorker.startPrint(printer!!)

            // Waits 100 ms after startPrint before closing.
            delay(100)
            finish()
        }



    }

    companion object{
         private const val REQ_PERMISSION_CODE=121
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a confirmed Bluetooth enable resumes printing; a refusal leaves the preview open
        // with nothing queued.
        if(requestCode==3 && resultCode == Activity.RESULT_OK){
            // lanjutkan print

            GlobalScope.launch{
                // Settings are read off the main thread, then doPrint runs again on Main and
                // reuses the listFormatedText and views that were already built.
                val isLogoCetak=Util.isCetakLogoOutlet()
                Util.isCetakBarcode()

                withContext(Dispatchers.Main){
                    doPrint()
                }

            }

        }

        super.onActivityResult(requestCode, resultCode, data)
    }
}
