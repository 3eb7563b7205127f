/*
 * Builds the kitchen ticket as a list of tagged text lines, may turn each line into a laid-out
 * view, then hands the list to PrintWorker and starts the print. The [L], [R] and [C] tags mark
 * left, right and centred parts. PrintWorker formats them, and the view branch splits on them
 * itself. The list is typed Any so it can hold strings or views. addFormatedTextOrView must run
 * before startPrint so the job has its content.
 */
package id.dalvavik.android

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View.MeasureSpec
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView

import id.dalvavik.android.main.home.printer.PrintWorker
import id.dalvavik.android.main.home.printer.PrinterEntity

/**
 * Prints the kitchen ticket of an order from the Dart side on the given kitchen printer: the order
 * header, then one line per product with its quantity and variants. Prices and payment stay off the
 * ticket. The product lists are read by index, so a shorter list leaves its field empty. Called on
 * the main thread (it builds views for a printer in picture mode).
 */
suspend fun FlutterChannel.print_kitchen(
    activity: Activity?,
    printer: PrinterEntity,
    id_transaksi: String?,
    id_pelanggan: String?,
    invoice: String?,
    nama_pelanggan: String?,
    no_hp: String?,
    email: String?,
    jenis_pengiriman: String?,
    nama_kurir: String?,
    alamat_kirim: String?,
    nama_produk: List<String?>,
    kategori_produk: List<String?>,
    jumlah_produk: List<String?>,
    harga: List<String?>,
    varian1: List<String?>,
    varian2: List<String?>,
    total: String?,
    bayar: String?,
    kembalian: String?,
    diskon_nominal: String?,
    diskon: String?,
    biaya_lain: String?,
    metodebayar: String?,
    tanggal: String?
) {
    // The header always has these three lines, and a null invoice, date or customer prints as an
    // empty field rather than "null".
    val lines = arrayListOf<Any>(
        "[C]${invoice.orEmpty()}",
        "[L]Tanggal[R]${tanggal.orEmpty()}",
        "[L]Pelanggan[R]${nama_pelanggan.orEmpty()}"
    )
    if (!jenis_pengiriman.isNullOrEmpty()) lines.add("[L]Pengiriman[R]$jenis_pengiriman")
    lines.add(printer.generateHorizontalLine('-'))
    nama_produk.forEachIndexed { i, nama ->
        lines.add("[L]${jumlah_produk.getOrNull(i).orEmpty()} x ${nama.orEmpty()}")
        // For example, varian1 ["Large"] with varian2 [""] gives item 0 the line "  Large". Both
        // empty or missing add no variant line.
        val varian = listOfNotNull(varian1.getOrNull(i), varian2.getOrNull(i)).filter { it.isNotEmpty() }
        if (varian.isNotEmpty()) lines.add("[L]  ${varian.joinToString(" ")}")
    }
    lines.add(printer.generateHorizontalLine('-'))
    // A printer in picture mode prints images only, so there each line is drawn as a view the
    // paper's width (the [L] part left, the [R] part right, a [C] line centred), as the other
    // kitchen tickets send their preview's views.
    if (printer.printMode == PrinterEntity.PRINT_MODE_GAMBAR) lines.replaceAll { line ->
        FrameLayout(activity!!).apply {
            setBackgroundColor(Color.WHITE)
            // In picture mode activity must be non-null. Splitting "[L]A[R]B" gives "[L]A", placed
            // at START, and "B", placed at END. A line without [R] gives one part.
            line.toString().split("[R]").forEachIndexed { i, part ->
                val gravity = if (i > 0) Gravity.END else if (part.startsWith("[C]")) Gravity.CENTER_HORIZONTAL else Gravity.START
                // Both prefixes are removed so the tags never show on paper; the parts after [R]
                // carry none.
                addView(TextView(activity).apply { text = part.removePrefix("[L]").removePrefix("[C]"); setTextColor(Color.BLACK) },
                    FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, gravity))
            }
            // The view is measured at exactly the paper width with any height, then laid out at
            // that size, so it has real dimensions before PrintWorker uses it. toInt drops any
            // fraction of paperWidth.
            measure(MeasureSpec.makeMeasureSpec(printer.paperWidth.toInt(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED)
            layout(0, 0, measuredWidth, measuredHeight)
        }
    }
    PrintWorker.addFormatedTextOrView(lines, printer)
    PrintWorker.startPrint(printer)
}
