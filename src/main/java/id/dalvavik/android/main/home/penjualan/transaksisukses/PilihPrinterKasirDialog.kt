/*
 * Sets up an AlertDialog builder where the user picks one printer from a single-choice list, then
 * PRINT opens a print preview for that printer.
 */
package id.dalvavik.android.main.home.penjualan.transaksisukses

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R
import id.dalvavik.android.main.home.printer.PrinterEntityUI
import kotlin.jvm.internal.Ref

class PilihPrinterKasirDialog(
    val array : Array<String>,
    val index: Ref.IntRef,
    val activity: TransaksiSuksesActivity,
    val printerList: List<PrinterEntityUI>
) : (AlertDialog.Builder) -> Unit {
    override fun invoke(builder: AlertDialog.Builder) {
        builder.setCancelable(true)
        builder.setTitle( R.string.pilih_printer)
        // Item 0 is shown as checked, but index changes only when an item is tapped. Without a
        // tap, PRINT uses whatever value index already held.
        builder.setSingleChoiceItems(array, 0) { dialog, i ->
            index.element = i
        }
        // The chosen position indexes printerList directly, so array must list the printers in the
        // same order.
        builder.setPositiveButton("PRINT") { _, _ ->
            activity.goToPrintPreview(printerList[index.element])
        }
        builder.setNegativeButton(R.string.batal, null)
    }

}
