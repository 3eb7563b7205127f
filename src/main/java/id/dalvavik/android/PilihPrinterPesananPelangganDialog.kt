/*
 * Shows the same picker for a customer order. The tapped row goes into the shared IntRef, and
 * PRINT sends the matching printer and the raw JSON text to the customer order print preview.
 */
package id.dalvavik.android

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.main.home.printer.PrinterEntityUI
import kotlin.jvm.internal.Ref

class PilihPrinterPesananPelangganDialog(
    private val array: Array<String>,
    private val index: Ref.IntRef,
    private val channel: FlutterChannel,
    private val printerList: List<id.dalvavik.android.main.home.printer.PrinterEntityUI>,
    private val activity: Activity,
    private val jsonResponse: String
) : (AlertDialog.Builder) -> Unit {

    override fun invoke(builder: AlertDialog.Builder) {
        builder.setCancelable(true)
        builder.setTitle(R.string.pilih_printer)
        builder.setSingleChoiceItems(array, 0) { dialog, which ->
            index.element = which
        }
        // The index selects from printerList, so array must follow the same order; a stale or
        // out-of-range index throws here.
        builder.setPositiveButton("PRINT") { _, _ ->
            channel.goToPrintPreviewPesananPelanggan(
                printerList[index.element],
                activity,
                jsonResponse
            )
        }
        builder.setNegativeButton(R.string.batal, null)
    }
}
