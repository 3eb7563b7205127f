/*
 * Builds a sales recap receipt in two parallel forms: views in the print preview layout, and
 * activity.listFormatedText, a list of tagged text lines ([L], [C], [R] and bold variants) plus
 * ImageViews for the logo and QR code. printRekap blocks on the logo download, so it runs off the
 * main thread: it picks the logo and QR flags, loads the outlet, clears this printer's queue,
 * binds on the main dispatcher and then calls the activity's doPrint. bindRekapMain walks the
 * receipt top to bottom and moves to Dispatchers.Default only for database reads. Kitchen printers
 * get a timestamp header and unpriced items; cashier printers also get totals, payments and
 * change.
 */
package id.dalvavik.android.main.home.printer

import android.graphics.Bitmap
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.onegravity.rteditor.RTEditText
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.OutletDetailEntity
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Returns without printing anything when no outlet detail exists for rekap.idOutlet. The steps run
 * in a fixed order: queued jobs for this printer are deleted before binding, and doPrint runs only
 * after bindRekapMain has returned and a further 50 ms pause has passed. activity.printer must be
 * non-null throughout.
 */
suspend fun printRekap(scope: CoroutineScope, rekap: RekapUi, activity: PrintPreviewActivity) {
    scope.log("binding rekap. invoiceLocal:${rekap.invoiceLocal} invoiceServer:${rekap.invoiceServer}")
    // The logo and the QR code are each printed only when their app setting is on and the printer
    // is not a kitchen printer.
    val isCetakLogoOutlet = Util.isCetakLogoOutlet() && activity.printer!!.typePrinting != PrinterEntity.TYPE_PRINTING_KITCHEN
    val isCetakBarcode = Util.isCetakBarcode() && activity.printer!!.typePrinting != PrinterEntity.TYPE_PRINTING_KITCHEN
    val outletDetail = AppDatabase.getInstance().outletDao().getOutletDetail(rekap.idOutlet)?:return

    var logo: Bitmap? = null
    // The logo is fetched only when enabled and the outlet has a logo source. Glide's
    // submit().get() blocks the calling thread until the bitmap arrives; any failure is printed
    // and leaves logo null, which bindRekapMain treats as having no logo.
    if (isCetakLogoOutlet && outletDetail.LOGOOUTLET.isNotEmpty()) {
        try {
            logo = Glide.with(activity)
                .asBitmap()
                .load(outletDetail.LOGOOUTLET)
                .submit()
                .get()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // This does the same work as deletePrintQueue, clearing this printer's queued jobs before the
    // new receipt is bound.
    val dao = AppDatabase.getInstance().PrintQueueDao()
    dao.deleteAllByIdPrinter(activity.printer!!.id)
    // All view changes happen inside bindRekapMain, so the call is wrapped in the main dispatcher.
    withContext(Dispatchers.Main) {
        bindRekapMain(logo, activity, outletDetail, rekap, isCetakBarcode)
    }
    delay(50)
    activity.doPrint(isCetakLogoOutlet, isCetakBarcode)
}

/**
 * This must run on the main thread because it reads and changes views. Database reads are moved to
 * Dispatchers.Default and awaited one at a time, so the lines keep cart order. It only appends to
 * listFormatedText and to the item and payment containers, and never clears them, so a second call
 * on the same activity repeats content. The Boolean returned is the one from the final add.
 */
suspend fun CoroutineScope.bindRekapMain(
    logoOutlet: Bitmap?,
    activity: PrintPreviewActivity,
    outlet: OutletDetailEntity,
    rekap: RekapUi,
    isCetakBarcode: Boolean
): Boolean {
    // A loaded logo is shown, and the ImageView itself, not text, becomes the first print entry.
    // Without a logo, the image view is shrunk to a height of 10 pixels instead of being hidden,
    // and nothing is added.
    if (logoOutlet != null) {
        activity.findViewById<ImageView>(R.id.imageViewLogo).setImageBitmap(logoOutlet)
        activity.listFormatedText.add(activity.findViewById<ImageView>(R.id.imageViewLogo))
    } else {
        activity.findViewById<ImageView>(R.id.imageViewLogo).layoutParams.height = 10
    }
    // In the kitchen header, the outlet name view shows the current time using the pattern
    // dd-MM-yyyy H:mm:ss, so hours below 10 have one digit. That text is printed centred and bold,
    // and the address and phone views are hidden.
    if (activity.printer?.typePrinting == PrinterEntity.TYPE_PRINTING_KITCHEN) {
        activity.findViewById<LinearLayout>(R.id.layoutAlamatOutlet).gone()
        activity.findViewById<AppCompatTextView>(R.id.textViewNamaOutlet).text = SimpleDateFormat(
            "dd-MM-yyyy H:mm:ss",
            Locale.getDefault()
        ).format(System.currentTimeMillis())
        activity.listFormatedText.add("[CB]" + activity.findViewById<AppCompatTextView>(R.id.textViewNamaOutlet).text)
        activity.findViewById<AppCompatTextView>(R.id.textViewLokasiOutlet).gone()
        activity.findViewById<AppCompatTextView>(R.id.textViewTelpOutlet).gone()
    } else {
        activity.findViewById<AppCompatTextView>(R.id.textViewNamaOutlet).text = outlet.NAMAOUTLET
        activity.listFormatedText.add("[C]" + outlet.NAMAOUTLET)
        activity.findViewById<AppCompatTextView>(R.id.textViewLokasiOutlet).text = outlet.ALAMAT
        activity.listFormatedText.add("[C]" + outlet.ALAMAT)
        activity.findViewById<AppCompatTextView>(R.id.textViewTelpOutlet).text = outlet.TELEPON1
        if (outlet.TELEPON2.isNotEmpty()) {
            activity.findViewById<AppCompatTextView>(R.id.textViewTelpOutlet)
                .append(" - " + outlet.TELEPON2)
        }
        activity.listFormatedText.add(
            "[C]" + activity.findViewById<AppCompatTextView>(R.id.textViewTelpOutlet).text
        )
    }
    // A line holding a single space serves as a blank spacer after the header.
    activity.listFormatedText.add(" ")

    // The customer block needs a customer id that parses to an integer above 1 and a non-empty
    // name. Example: idPelanggan "1" gives 1 and is skipped; a non-numeric id falls back to 1 and
    // is skipped; "7" with a name is shown.
    if ((rekap.idPelanggan.toIntOrNull() ?: 1) > 1 && rekap.namaPelanggan.orEmpty()
            .isNotEmpty()
    ) {
        activity.findViewById<ConstraintLayout>(R.id.layoutPelanggan).show()
        activity.findViewById<TextView>(R.id.tvPelanggan).text =
            activity.getString(R.string.pelanggan)
        activity.findViewById<TextView>(R.id.tvPelangganValue).text = rekap.namaPelanggan
        activity.listFormatedText.add(
            "[L]${activity.findViewById<TextView>(R.id.tvPelanggan).text}[R]${rekap.namaPelanggan}"
        )
        // Address and phone lines, followed by a spacer, are added only when the setting is on and
        // the looked-up customer exists with a non-empty address.
        if (Util.isCetakAlamatPelanggan()) {
            val pelanggan = withContext(Dispatchers.Default) {
                loadPelanggan(rekap)
            }
            if (pelanggan != null && pelanggan.alamat.isNotEmpty()) {
                activity.findViewById<LinearLayout>(R.id.layoutAlamatPelanggan).show()
                activity.findViewById<AppCompatTextView>(R.id.tvAlamatPelanggan).text =
                    pelanggan.alamat
                activity.findViewById<AppCompatTextView>(R.id.tvHpPelanggan).text = pelanggan.hp1
                activity.listFormatedText.add("[L]${pelanggan.alamat}")
                activity.listFormatedText.add("[L]${pelanggan.hp1}")
                activity.listFormatedText.add(" ")
            }
        }
    }

    activity.findViewById<TextView>(R.id.textViewUser).text = activity.auth?.namapengguna
    activity.listFormatedText.add("[L]Kasir[R]${activity.auth?.namapengguna}")

    // The receipt date defaults to today. A non-empty tanggalTrx is parsed as yyyy-MM-dd and
    // replaces it, and SimpleDateFormat.parse throws when the text cannot be read from its start.
    // The time shown is always the current clock time, not the transaction time.
    val date = Calendar.getInstance()
    if (rekap.tanggalTrx.isNotEmpty()) {
        val convertedDate =
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(rekap.tanggalTrx)
        if (convertedDate != null) {
            date.timeInMillis = convertedDate.time
        }
    }
    activity.findViewById<TextView>(R.id.textViewTanggal).text =
        SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(date.timeInMillis)
    activity.findViewById<TextView>(R.id.textViewJam).text =
        SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis())
    activity.findViewById<TextView>(R.id.textViewMataUang).text = activity.auth?.simbolmatauang

    // The printed date line joins the date and time views and always ends in the literal IDR,
    // while the preview's currency view takes auth's simbolmatauang.
    activity.listFormatedText.add(
        "[L]" + activity.findViewById<TextView>(R.id.textViewTanggal).text + " " +
                "${activity.findViewById<TextView>(R.id.textViewJam).text}" +
                "[R]IDR"
    )

    // The printer generates a line of '=' to separate the header from the body; without a printer,
    // a single '=' is used.
    activity.listFormatedText.add(activity.printer?.generateHorizontalLine('=') ?: "=")

    // The order name block appears only for a non-empty namakontrak and is followed by a dashed
    // line.
    if (rekap.namakontrak.isNotEmpty()) {
        activity.findViewById<AppCompatTextView>(R.id.tvNamaPesanan).text =
            activity.getString(R.string.order_) + " " + rekap.namakontrak
        activity.findViewById<LinearLayout>(R.id.layoutNamaPesanan).show()
        activity.listFormatedText.add("[L]${activity.findViewById<AppCompatTextView>(R.id.tvNamaPesanan).text}")
        activity.listFormatedText.add(activity.printer?.generateHorizontalLine('-') ?: "-")
    }

    //carts
    val isCetakBeratProduk = Util.isCetakTotalBeratProduk()
    // This running weight total feeds the optional "Berat produk … Kg" line under the notes.
    var totalBeratProduk = 0.0
    val cartUis = arrayListOf<CartUi>()
    val dao = AppDatabase.getInstance().masterDao()
    // The first pass resolves each cart's product and detail on Dispatchers.Default and copies the
    // cart's pricing and discount fields into a CartUi. A missing product gives an empty name and
    // an empty category id.
    rekap.carts.forEach { cart ->
        val produk = withContext(Dispatchers.Default) {
            loadProduk(dao, cart)
        }
        val produkDetail = withContext(Dispatchers.Default) {
            loadProdukDetail(dao, cart)
        }

        // Weight is berat times quantity summed over every cart, including carts later filtered
        // out by category; a missing detail adds 0. Example: berat 0.25 with jumlah 4 adds 1.0.
        totalBeratProduk += (produkDetail?.berat ?: 0.0) * cart.jumlah
        log(
            this@bindRekapMain,
            "jumlahProduk:${cart.jumlah} beratProduk:${produkDetail?.berat} total:${totalBeratProduk}"
        )

        val cartUi = CartUi(cart.id)
        cartUi.namaproduk = produk?.namaproduk ?: ""
        cartUi.jumlah = cart.jumlah
        cartUi.varian1 = produkDetail?.varian1 ?: ""
        cartUi.varian2 = produkDetail?.varian2 ?: ""
        cartUi.catatan = cart.catatan
        cartUi.hargaJualFinal = cart.hargaJualFinal
        cartUi.diskonSatuan = cart.diskonSatuan
        cartUi.diskonPlus1 = cart.diskonPlus1
        cartUi.diskonPlus2 = cart.diskonPlus2
        cartUi.isicatatan = cart.catatan
        cartUi.isUseCatatan = cart.isUseCatatan
        cartUi.jenisDiskon = cart.jenisDiskon
        cartUi.idpromoproduk = cart.idpromoproduk
        cartUi.potonganHarga = cart.potonganHarga
        cartUi.gratisProduk = cart.gratisProduk
        cartUi.idKategoriProduk = produk?.idkategoriproduk ?: ""
        cartUis.add(cartUi)
    }
    val layoutInflater = LayoutInflater.from(activity)
    // The second pass renders only carts the printer accepts. Under the all-categories setting
    // every cart is rendered; otherwise only carts whose category id appears in the printer's
    // category list are. A cart without a product, which has an empty category id, is therefore
    // rendered under the all-categories setting, or when the list holds an empty id.
    cartUis.forEach { cartUi ->
        if (activity.printer?.setelanProduk == PrinterEntity.SETELAN_PRODUK_SEMUA_KATEGORI || activity.printer!!.listKategoriProdukPrinter.find { it.idKategoriProduk == cartUi.idKategoriProduk } != null
        ) {
            // A kitchen item prints its name with the quantity on one line, then optional variant
            // and note lines, with no prices.
            if (activity.printer?.typePrinting == PrinterEntity.TYPE_PRINTING_KITCHEN) {
                val view =
                    layoutInflater.inflate(R.layout.item_print_produk_kitchen, null, false)
                // Text sizes are overridden only for the 75 dot-matrix and 80 paper widths. The 75
                // width gets 11 through setTextSize(float), which Android reads as sp, and the 80
                // width gets 26 sp; every other width keeps the layout's sizes.
                activity.printer?.let { printer ->
                    if (printer.paperWidth == PrinterEntity.PAPER_WIDTH_DOTMATRIX_75) {
                        view.findViewById<TextView>(R.id.textNamaProduk).textSize = 11f
                        view.findViewById<TextView>(R.id.textVarian).textSize = 11f
                        view.findViewById<TextView>(R.id.textKeterangan).textSize = 11f
                        view.findViewById<TextView>(R.id.textJumlah).textSize = 11f
                    } else if (printer.paperWidth == PrinterEntity.PAPER_WIDTH_80) {
                        view.findViewById<TextView>(R.id.textNamaProduk)
                            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                        view.findViewById<TextView>(R.id.textVarian)
                            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                        view.findViewById<TextView>(R.id.textKeterangan)
                            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                        view.findViewById<TextView>(R.id.textJumlah)
                            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                    }
                }
                view.findViewById<TextView>(R.id.textNamaProduk).text = cartUi.namaproduk
                view.findViewById<TextView>(R.id.textVarian).text = cartUi.varian1
                if (cartUi.varian2.isNotEmpty()) {
                    view.findViewById<TextView>(R.id.textVarian).append(" - ${cartUi.varian2}")
                }
                view.findViewById<TextView>(R.id.textJumlah).text =
                    "Qty:${cartUi.jumlah.toRupiahString()}"
                view.findViewById<TextView>(R.id.textVarian).isVisible = cartUi.varian1.isNotEmpty()
                view.findViewById<TextView>(R.id.textKeterangan).text = cartUi.catatan
                activity.listFormatedText.add("[L]${cartUi.namaproduk}[R]${view.findViewById<TextView>(R.id.textJumlah).text}")
                if (view.findViewById<TextView>(R.id.textVarian).text.isNotEmpty()) {
                    activity.listFormatedText.add("[L]${view.findViewById<TextView>(R.id.textVarian).text}")
                }
                if (cartUi.catatan.isNotEmpty()) {
                    activity.listFormatedText.add("[L]${cartUi.catatan}")
                }
                activity.findViewById<LinearLayout>(R.id.layoutProduk).addView(view)
            } else {
                // A receipt item prints the name, variant and note lines, then quantity, unit
                // price and line subtotal on one line, then an optional discount line.
                val view = layoutInflater.inflate(R.layout.item_print_produk_58, null, false)
                activity.printer?.let { printer ->
                    if (printer.paperWidth == PrinterEntity.PAPER_WIDTH_DOTMATRIX_75) {
                        view.findViewById<TextView>(R.id.textNamaProduk).textSize = 11f
                        view.findViewById<TextView>(R.id.textVarian).textSize = 11f
                        view.findViewById<TextView>(R.id.textKeterangan).textSize = 11f
                        view.findViewById<TextView>(R.id.textViewHargaSatuan).textSize = 11f
                        view.findViewById<TextView>(R.id.textViewSubTotal).textSize = 11f
                        view.findViewById<TextView>(R.id.textViewSubTotalDiskon).textSize = 11f
                        view.findViewById<TextView>(R.id.textJumlah).textSize = 11f
                        view.findViewById<TextView>(R.id.textViewDiskonPersen).textSize = 11f
                    } else if (printer.paperWidth == PrinterEntity.PAPER_WIDTH_80) {
                        view.findViewById<TextView>(R.id.textNamaProduk)
                            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                        view.findViewById<TextView>(R.id.textVarian)
                            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                        view.findViewById<TextView>(R.id.textKeterangan)
                            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                        view.findViewById<TextView>(R.id.textViewHargaSatuan)
                            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                        view.findViewById<TextView>(R.id.textViewSubTotal)
                            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                        view.findViewById<TextView>(R.id.textViewSubTotalDiskon)
                            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                        view.findViewById<TextView>(R.id.textJumlah)
                            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                        view.findViewById<TextView>(R.id.textViewDiskonPersen)
                            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                    }
                }
                view.findViewById<TextView>(R.id.textNamaProduk).text = cartUi.namaproduk
                view.findViewById<TextView>(R.id.textJumlah).text =
                    "Qty:${cartUi.jumlah.toRupiahString()}"
                view.findViewById<TextView>(R.id.textVarian).text = cartUi.varian1
                if (cartUi.varian2.isNotEmpty()) {
                    view.findViewById<TextView>(R.id.textVarian).append(" - ${cartUi.varian2}")
                }
                view.findViewById<TextView>(R.id.textVarian).isVisible = cartUi.varian1.isNotEmpty()
                view.findViewById<TextView>(R.id.textKeterangan).text = cartUi.catatan
                view.findViewById<TextView>(R.id.textKeterangan).isVisible =
                    cartUi.catatan.isNotEmpty()
                // The subtotal is quantity times hargaJualFinal before any discount. Example:
                // jumlah 3 at 12000 gives 36000, and the unit price 12000 is shown after "@", each
                // passed through toRupiahString.
                val hargaSatuan = "@${cartUi.hargaJualFinal.toRupiahString()}"
                view.findViewById<TextView>(R.id.textViewHargaSatuan).text = hargaSatuan
                view.findViewById<TextView>(R.id.textViewSubTotal).text =
                    (cartUi.jumlah * cartUi.hargaJualFinal).toRupiahString()
                // The discount amount is shown in parentheses, taken from its absolute value with
                // any '-' stripped. The amount view and the label view both appear only when
                // abs(diskonRp) is above zero.
                view.findViewById<TextView>(R.id.textViewSubTotalDiskon).text =
                    "(${abs(cartUi.diskonRp).toRupiahString()})"
                        .replace("-", "")
                view.findViewById<TextView>(R.id.textViewSubTotalDiskon).isVisible =
                    abs(cartUi.diskonRp) > 0.0
                view.findViewById<TextView>(R.id.textViewDiskonPersen).isVisible =
                    view.findViewById<TextView>(R.id.textViewSubTotalDiskon).isVisible
                // The label depends on jenisDiskon. Types 2 and 3 print the words Potongan harga.
                // Type 4 prints diskonPlus1, and adds " + " and diskonPlus2 only when diskonPlus2
                // is above zero. Any other type prints diskonSatuan. Example: type 4 with
                // diskonPlus2 at 0 shows a single percentage.
                var displayDiskon = "Disc: ${Util.trimZeroDecimal(cartUi.diskonSatuan)}%"
                when (cartUi.jenisDiskon) {
                    2, 3 -> {
                        //potongan harga
                        displayDiskon = "Potongan harga"
                    }
                    4 -> {
                        //diskon bertingkat
                        displayDiskon = "Disc: ${Util.trimZeroDecimal(cartUi.diskonPlus1)}%"
                        if (cartUi.diskonPlus2 > 0.0) {
                            displayDiskon += " + ${Util.trimZeroDecimal(cartUi.diskonPlus2)}%"
                        }
                    }
                    else -> {
                        //diskon normal
                    }
                }
                view.findViewById<TextView>(R.id.textViewDiskonPersen).text = displayDiskon
                activity.listFormatedText.add("[L]${cartUi.namaproduk}")
                if (view.findViewById<TextView>(R.id.textVarian).text.isNotEmpty()) {
                    activity.listFormatedText.add("[L]${view.findViewById<TextView>(R.id.textVarian).text}")
                }
                if (cartUi.catatan.isNotEmpty()) {
                    activity.listFormatedText.add("[L]${cartUi.catatan}")
                }
                activity.listFormatedText.add(
                    "[L]${view.findViewById<TextView>(R.id.textJumlah).text}[C]${view.findViewById<TextView>(R.id.textViewHargaSatuan).text}[R]${
                        view.findViewById<TextView>(R.id.textViewSubTotal).text
                    }"
                )
                // The discount line is printed exactly when the amount view was made visible
                // above.
                if (view.findViewById<TextView>(R.id.textViewSubTotalDiskon).visibility == View.VISIBLE) {
                    activity.listFormatedText.add(
                        "[L]${view.findViewById<TextView>(R.id.textViewDiskonPersen).text}[R]${
                            view.findViewById<TextView>(R.id.textViewSubTotalDiskon).text
                        }"
                    )
                }
                activity.findViewById<LinearLayout>(R.id.layoutProduk).addView(view)
            }

        }
    }
    // A dashed line closes the item list whatever the printer type.
    activity.listFormatedText.add(activity.printer!!.generateHorizontalLine('-'))

    /*
    * payment info
    * */
    if (activity.printer?.typePrinting == PrinterEntity.TYPE_PRINTING_KASIR) {
        // The payment section is built only for cashier printers; every other type hides it in the
        // else branch. The first subtotal is subTotal less product discounts. Example: 100000 less
        // 10000 gives 90000.
        activity.findViewById<TextView>(R.id.textViewSubTotal1).text =
            (rekap.subTotal - rekap.totalDiskonProduk).toRupiahString()
        activity.listFormatedText.add("[L]SUBTOTAL[R]${activity.findViewById<TextView>(R.id.textViewSubTotal1).text}")
        // showSeparator records whether any line was printed after the first SUBTOTAL, which
        // decides below whether that SUBTOTAL stays.
        var showSeparator = false
        // The transaction discount appears only for a positive amount. Its percentages are
        // truncated by toInt, so 7.5 prints as 7%, and the second percentage is appended only when
        // above zero. When shown, it prints the discount, a dashed line and a second SUBTOTAL net
        // of that discount.
        activity.findViewById<LinearLayout>(R.id.layoutDiskonTransaksi).visibility =
            if (rekap.nilaiDiskonTransaksiRp > 0.0) View.VISIBLE else View.GONE
        activity.findViewById<TextView>(R.id.textViewNominalDiskonTambahan)
            .text = "(${rekap.nilaiDiskonTransaksiRp.toRupiahString()})".replace("-", "")
        activity.findViewById<TextView>(R.id.textDiskonTransaksiPersen).text =
            "${rekap.diskonTransaksi1Persen.toInt()}%"
        if (rekap.diskonTransaksi2Persen > 0) {
            activity.findViewById<TextView>(R.id.textDiskonTransaksiPersen)
                .append(" + ${rekap.diskonTransaksi2Persen.toInt()}%")
        }
        activity.findViewById<TextView>(R.id.textViewSubTotal2).text =
            (rekap.subTotal - rekap.totalDiskonProduk - rekap.nilaiDiskonTransaksiRp).toRupiahString()
        if (activity.findViewById<LinearLayout>(R.id.layoutDiskonTransaksi).visibility == View.VISIBLE) {
            activity.listFormatedText.add("[L]Disc ${activity.findViewById<TextView>(R.id.textDiskonTransaksiPersen).text}" +
                    "[R]${activity.findViewById<TextView>(R.id.textViewNominalDiskonTambahan).text}")
            activity.listFormatedText.add(activity.printer!!.generateHorizontalLine('-'))
            activity.listFormatedText.add("[L]SUBTOTAL[R]${activity.findViewById<TextView>(R.id.textViewSubTotal2).text}")
            showSeparator = true
        }
        // Service, tax, shipping and the MDR fee follow the same rule: each view is visible only
        // for an amount above zero, and a visible view adds one print line and sets showSeparator.
        activity.findViewById<FrameLayout>(R.id.layoutService).visibility =
            if (rekap.serviceRp > 0.0) View.VISIBLE else View.GONE
        activity.findViewById<TextView>(R.id.textViewServicePersen).text =
            rekap.servicePersen.toInt().toString() + "%"
        activity.findViewById<TextView>(R.id.textViewNominalService).text =
            rekap.serviceRp.toRupiahString()
        if (activity.findViewById<FrameLayout>(R.id.layoutService).visibility == View.VISIBLE) {
            activity.listFormatedText.add("[L]Service ${activity.findViewById<TextView>(R.id.textViewServicePersen).text}" +
                    "[R]${activity.findViewById<TextView>(R.id.textViewNominalService).text}")
            showSeparator = true
        }
        activity.findViewById<FrameLayout>(R.id.layoutPajak).visibility =
            if (rekap.pajakRp > 0.0) View.VISIBLE else View.GONE
        activity.findViewById<TextView>(R.id.textiewPajakPersen).text =
            rekap.pajakPersen.toInt().toString() + "%"
        activity.findViewById<TextView>(R.id.textViewNominalajak).text =
            rekap.pajakRp.toRupiahString()
        if (activity.findViewById<FrameLayout>(R.id.layoutPajak).visibility == View.VISIBLE) {
            activity.listFormatedText.add("[L]Pajak ${activity.findViewById<TextView>(R.id.textiewPajakPersen).text}" +
                    "[R]${activity.findViewById<TextView>(R.id.textViewNominalajak).text}")
            showSeparator = true
        }
        activity.findViewById<FrameLayout>(R.id.layoutOngkir).visibility =
            if (rekap.nominalOngkir > 0.0) View.VISIBLE else View.GONE
        activity.findViewById<TextView>(R.id.textViewNominalOngkir).text =
            rekap.nominalOngkir.toRupiahString()
        if (activity.findViewById<FrameLayout>(R.id.layoutOngkir).visibility == View.VISIBLE) {
            activity.listFormatedText.add("[L]Ongkir" +
                    "[R]${activity.findViewById<TextView>(R.id.textViewNominalOngkir).text}")
            showSeparator = true
        }
        //get charge
        var charge = 0.0
        // The MDR fee is the sum of biayacharge over all payments. Example: charges of 1500 and 0
        // give 1500, so the fee line shows.
        rekap.pembayaranList.forEach { pembayaran ->
            charge += pembayaran.biayacharge
        }
        activity.findViewById<FrameLayout>(R.id.layoutMdrFee).visibility =
            if (charge > 0.0) View.VISIBLE else View.GONE
        activity.findViewById<TextView>(R.id.textViewNominalMdrFee).text =
            charge.toRupiahString()
        if (activity.findViewById<FrameLayout>(R.id.layoutMdrFee).visibility == View.VISIBLE) {
            activity.listFormatedText.add("[L]${activity.getString(R.string.mdr_fee)}" +
                    "[R]${activity.findViewById<TextView>(R.id.textViewNominalMdrFee).text}")
            showSeparator = true
        }
        activity.findViewById<TextView>(R.id.textViewTotal).text =
            rekap.grandTotal.toRupiahString()
        // When nothing was printed after the first SUBTOTAL, the last list entry is that SUBTOTAL
        // line, and it is removed so that TOTAL follows the items' dashed line directly. Otherwise
        // a dashed line goes before TOTAL. The preview's subtotal view stays either way.
        if (!showSeparator) {
            activity.listFormatedText.removeAt(activity.listFormatedText.size - 1)
        } else {
            activity.listFormatedText.add(activity.printer!!.generateHorizontalLine('-'))
        }
        // TOTAL prints rekap.grandTotal as stored, not the parts summed here.
        activity.listFormatedText.add("[LB]TOTAL[RB]${activity.findViewById<TextView>(R.id.textViewTotal).text}")
        //pembayaran
        val layoutInflater2 = LayoutInflater.from(activity)
        // Each payment, in list order, gets one preview row and one print line; row text sizes
        // follow the same width rule as the items, with 12 for dot-matrix.
        rekap.pembayaranList.forEach { item ->
            val viewPembayaranItem =
                layoutInflater2.inflate(R.layout.item_print_pembayaran, null, false)
            activity.printer?.let { printer ->
                if (printer.paperWidth == PrinterEntity.PAPER_WIDTH_DOTMATRIX_75) {
                    viewPembayaranItem.findViewById<AppCompatTextView>(R.id.textView).textSize = 12f
                    viewPembayaranItem.findViewById<AppCompatTextView>(R.id.textViewNominal).textSize = 12f
                } else if (printer.paperWidth == PrinterEntity.PAPER_WIDTH_80) {
                    viewPembayaranItem.findViewById<AppCompatTextView>(R.id.textView)
                        .setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                    viewPembayaranItem.findViewById<AppCompatTextView>(R.id.textViewNominal)
                        .setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                }
            }
            viewPembayaranItem.findViewById<AppCompatTextView>(R.id.textView).text =
                item.namaJenisPembayaran
            viewPembayaranItem.findViewById<AppCompatTextView>(R.id.textViewNominal).text =
                item.nominal.toRupiahString()
            activity.findViewById<LinearLayout>(R.id.layoutPembayaran).addView(
                viewPembayaranItem
            )
            activity.listFormatedText.add("[L]${viewPembayaranItem.findViewById<AppCompatTextView>(R.id.textView).text}" +
                    "[R]${viewPembayaranItem.findViewById<AppCompatTextView>(R.id.textViewNominal).text}")
        }
        //kembalian
        log(this, "rekap kembalian: ${rekap.kembalian} sisaBayar: ${rekap.sisaBayar}")
        // Change takes priority. Any non-zero kembalian shows its absolute value in parentheses
        // with '-' stripped. Otherwise a positive sisaBayar with at least one payment is shown,
        // and the label switches to the sisa string. Otherwise the row is hidden.
        if (abs(rekap.kembalian) > 0.0) {
            activity.findViewById<FrameLayout>(R.id.layoutKembalian).show()
            activity.findViewById<TextView>(R.id.textViewNominalKembalian).text =
                abs(rekap.kembalian).toRupiahString()
            activity.findViewById<TextView>(R.id.textViewNominalKembalian).text =
                "(${activity.findViewById<TextView>(R.id.textViewNominalKembalian).text})"
                    .replace("-", "")
        } else if (rekap.sisaBayar > 0.0 && rekap.pembayaranList.isNotEmpty()) {
            //tampilkan sisa bayar, jika ada pembayaran, dan belum lunas
            activity.findViewById<FrameLayout>(R.id.layoutKembalian).show()
            activity.findViewById<TextView>(R.id.textViewNominalKembalian).text =
                abs(rekap.sisaBayar).toRupiahString()
            activity.findViewById<TextView>(R.id.tvPrintPreviewLable).text =
                activity.getString(R.string.sisa)
        } else {
            activity.findViewById<FrameLayout>(R.id.layoutKembalian).gone()
        }
        // The line uses whatever label the view holds, so the sisa label set above also reaches
        // the print list.
        if (activity.findViewById<FrameLayout>(R.id.layoutKembalian).visibility == View.VISIBLE) {
            activity.listFormatedText.add("[L]${activity.findViewById<TextView>(R.id.tvPrintPreviewLable).text}" +
                    "[R]${activity.findViewById<TextView>(R.id.textViewNominalKembalian).text}")
        }
    } else {
        // Non-cashier printers hide every payment-related view and add no payment lines.
        activity.findViewById<LinearLayout>(R.id.layoutSubTotal).gone()
        activity.findViewById<FrameLayout>(R.id.layoutService).gone()
        activity.findViewById<FrameLayout>(R.id.layoutPajak).gone()
        activity.findViewById<FrameLayout>(R.id.layoutOngkir).gone()
        activity.findViewById<FrameLayout>(R.id.layoutMdrFee).gone()
        activity.findViewById<ConstraintLayout>(R.id.layoutTotal).gone()
        activity.findViewById<LinearLayout>(R.id.layoutPembayaran).gone()
        activity.findViewById<FrameLayout>(R.id.layoutKembalian).gone()
    }

    // The note frame is shown first and hidden again only when neither a note nor a weight line
    // was written.
    activity.findViewById<FrameLayout>(R.id.layoutCatatanInvoice).show()
    var isAdaCatatan = false
    if (rekap.catatan.isNotEmpty()) {
        activity.findViewById<TextView>(R.id.textViewCatatanInvoice).text = rekap.catatan
        isAdaCatatan = true
    }
    // The weight line goes under any existing note text after a newline. Example: a total of 1.5
    // gives "Berat produk 1.5 Kg", formatted by trimZeroDecimal.
    if (isCetakBeratProduk) {
        if (activity.findViewById<TextView>(R.id.textViewCatatanInvoice).text.isNotEmpty()) {
            activity.findViewById<TextView>(R.id.textViewCatatanInvoice).append("\n")
        }
        activity.findViewById<TextView>(R.id.textViewCatatanInvoice)
            .append("Berat produk ${Util.trimZeroDecimal(totalBeratProduk)} Kg")
        isAdaCatatan = true
    }

    log(
        this@bindRekapMain,
        "adaCatatan:$isAdaCatatan catatan:${rekap.catatan} isCetakTotalBerat:$isCetakBeratProduk"
    )

    // The note and weight text print as a single entry, which may contain a newline, after a
    // dashed line.
    if (isAdaCatatan) {
        activity.listFormatedText.add(activity.printer!!.generateHorizontalLine('-'))
        activity.listFormatedText.add(activity.findViewById<TextView>(R.id.textViewCatatanInvoice).text.toString())
    } else {
        activity.findViewById<FrameLayout>(R.id.layoutCatatanInvoice).gone()
    }

    // The return policy appears, after a dashed line, only when non-empty and the printer is not a
    // kitchen printer. Its rich text is loaded into the editor even when hidden, and the print
    // entry is the editor's plain text from toString.
    activity.findViewById<FrameLayout>(R.id.layoutKebijakanRetur).visibility =
        if (outlet.CETAKKEBIJAKANRETUR.isNotEmpty() && activity.printer?.typePrinting != PrinterEntity.TYPE_PRINTING_KITCHEN)
            View.VISIBLE else View.GONE
    activity.findViewById<RTEditText>(R.id.textViewKebijakanRetur)
        .setRichTextEditing(true, outlet.CETAKKEBIJAKANRETUR)
    if (activity.findViewById<FrameLayout>(R.id.layoutKebijakanRetur).visibility == View.VISIBLE) {
        activity.listFormatedText.add(activity.printer!!.generateHorizontalLine('-'))
        activity.listFormatedText.add(activity.findViewById<RTEditText>(R.id.textViewKebijakanRetur).text.toString())
    }

    // The outlet's CETAKCATATAN text follows the same visibility and print rule as the return
    // policy.
    activity.findViewById<FrameLayout>(R.id.layoutSetinganOulet).visibility =
        if (outlet.CETAKCATATAN.isNotEmpty() && activity.printer?.typePrinting != PrinterEntity.TYPE_PRINTING_KITCHEN)
            View.VISIBLE else View.GONE
    activity.findViewById<RTEditText>(R.id.textViewSetiganOutlet)
        .setRichTextEditing(true, outlet.CETAKCATATAN)
    if (activity.findViewById<FrameLayout>(R.id.layoutSetinganOulet).visibility == View.VISIBLE) {
        activity.listFormatedText.add(activity.printer!!.generateHorizontalLine('-'))
        activity.listFormatedText.add(activity.findViewById<RTEditText>(R.id.textViewSetiganOutlet).text.toString())
    }

    // The QR code needs the image view's measured size. The loop suspends 100 ms at a time while
    // the width is 0, at most nine times with i running from 1 to 9, so it waits up to about 900
    // ms. The code is then generated with whatever size the view has.
    if (isCetakBarcode) {
        log(
            this@bindRekapMain,
            "Generatinr QR code from: ${rekap.invoiceLocal} w:${activity.findViewById<ImageView>(R.id.imageViewQrCode).width} h:${activity.findViewById<ImageView>(R.id.imageViewQrCode).height}"
        )
        var i = 1
        while (activity.findViewById<ImageView>(R.id.imageViewQrCode).width == 0 && i < 10) {
            log(
                this@bindRekapMain,
                "Delay($i) proses pembuatan QR code karena lebar image view masih nol"
            )
            delay(100)
            i++
        }
        // The QR content is the server invoice number, or the local one when the server number is
        // empty.
        val bitmap = Util.generateQrCode(
            rekap.invoiceServer.ifEmpty { rekap.invoiceLocal },
            activity.findViewById<ImageView>(R.id.imageViewQrCode).width,
            activity.findViewById<ImageView>(R.id.imageViewQrCode).height,
            BarcodeFormat.QR_CODE
        )
        withContext(Dispatchers.Main) {
            showQrCode(activity, bitmap)
        }
        // The ImageView itself, not the bitmap, goes into the print list, as with the logo.
        activity.listFormatedText.add(activity.findViewById<ImageView>(R.id.imageViewQrCode))
    }
    // With a server invoice, the preview shows the local number above the bold server number, and
    // the print list gets the server number before the local one. Without one, only the local
    // number is used.
    if (rekap.invoiceServer.isNotEmpty()) {
        val invoiceSpan = "<html>${rekap.invoiceLocal}<br/><b>${rekap.invoiceServer}</b></html>"
        activity.findViewById<TextView>(R.id.textViewInvoice)
            .text = HtmlCompat.fromHtml(invoiceSpan, HtmlCompat.FROM_HTML_MODE_LEGACY)
        activity.listFormatedText.add("[C]${rekap.invoiceServer}")
    } else {
        activity.findViewById<TextView>(R.id.textViewInvoice).text = rekap.invoiceLocal
    }
    activity.listFormatedText.add("[C]${rekap.invoiceLocal}")
    // A fixed centred footer line ends the list.
    return activity.listFormatedText.add("[C]Powered by APS")
}
