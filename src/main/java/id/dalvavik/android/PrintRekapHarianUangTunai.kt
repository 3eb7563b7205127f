/*
 * Prints the daily cash recap text on an active cashier printer. The printer list is read on the
 * caller's dispatcher and the UI steps run on Main. With no printer, the user is sent to pick one;
 * when Bluetooth is needed but off, the user is asked to enable it; otherwise a print preview
 * dialog opens.
 */
package id.dalvavik.android

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.printer.PrinterActivity
import id.dalvavik.android.printrekapuangtunai.PrintPreviewRekapUangTunaiFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun printRekapHarianUangTunai(activity: Activity, printText: String) {
    val db = AppDatabase.getInstance()
    val printerList = db.printerDao().getPrinterKasirListAktif()
    withContext(Dispatchers.Main) {
        if (printerList.isEmpty()) {
            val intent = Intent(activity, PrinterActivity::class.java)
            // The "pilih" extra set to true opens PrinterActivity for choosing a printer, and
            // nothing is printed in this call.
            intent.putExtra("pilih", true)
            activity.startActivity(intent)
        } else {
            // One printer with typeConnection 1 is enough to require Bluetooth, even if the first
            // printer does not use it.
            val notFound = printerList.find { it.typeConnection == 1 }
            if (notFound != null && !BluetoothAdapter.getDefaultAdapter().isEnabled) {
                activity.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            } else {
                // The preview is always given the first active printer, passed as its toString
                // text.
                val fragment = PrintPreviewRekapUangTunaiFragment.getInstance(
                    printText,
                    printerList.first().toString()
                )
                fragment.show((activity as FragmentActivity).supportFragmentManager, "")
            }
        }
    }
}
