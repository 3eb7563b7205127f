/*
 * Builds a cancelable printer picker for a sales report detail. The tapped row index is written
 * into a shared IntRef. PRINT reads it back to pick a printer and hands that printer, the report
 * response and the detail to the channel's print preview.
 */
package id.dalvavik.android

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.Detillaporan
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.DetailLaporanResponse
import id.dalvavik.android.main.home.printer.PrinterEntityUI
import kotlin.jvm.internal.Ref

class PilihPrinterKasirDialog(
    private val array: Array<String>,
    private val index: Ref.IntRef,
    private val channel: FlutterChannel,
    private val printerList: List<PrinterEntityUI>,
    private val activity: Activity,
    private val response: id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.DetailLaporanResponse,
    private val detillaporan: id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.Detillaporan
) : (AlertDialog.Builder) -> Unit {
    override fun invoke(builder: AlertDialog.Builder) {
        builder.setCancelable(true)

        builder.setTitle(R.string.pilih_printer)
        // Row 0 starts checked, but index is written only on a tap, so PRINT without a tap uses
        // whatever value index already held.
        builder.setSingleChoiceItems(array, 0) { dialog, which ->
            index.element = which
        }
        // index.element selects from printerList, so array must list printers in the same order;
        // an index past printerList's end throws.
        builder.setPositiveButton("PRINT") { dialog, which ->
            channel.goToPrintPreview(
                printerList[index.element],
                activity,
                response,
                detillaporan
            )
        }
        builder.setNegativeButton(R.string.batal, null)
    }
}
