/*
 * Picks how to print a customer order from the active printers: the printer screen when there are
 * none, a Bluetooth enable request if a type-1 printer is found while the adapter is off, a
 * preview for a single printer, and a selection dialog otherwise. The database query runs on the
 * caller's dispatcher, while the UI steps run on Main.
 */
package id.dalvavik.android

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.printer.PrinterActivity

import org.json.JSONObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadPesananPrinters(activity: Activity, channel: FlutterChannel, detail: Map<*, *>) {
    val printers = AppDatabase.getInstance().printerDao().getPrinterKasirListAktif()
    withContext(Dispatchers.Main) {
        if (printers.isEmpty()) {
            val intent = Intent(activity, PrinterActivity::class.java).also { it.putExtra("pilih", true) }
            activity.startActivity(intent)
        } else {
            printers.forEach {
                // Type 1 is a Bluetooth printer; ask to enable Bluetooth and stop here
                if (it.typeConnection == 1) {
                    if(!BluetoothAdapter.getDefaultAdapter().isEnabled) {
                        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        activity.startActivity(enableBtIntent)
                        // Leaves the whole withContext block, so with Bluetooth off neither the
                        // preview nor the dialog opens.
                        return@withContext
                    }
                }
            }
            if (printers.size == 1) {
                channel.goToPrintPreviewPesananPelanggan(printers.first(), activity, JSONObject(detail).toString())
            } else {
                channel.dialogPilihPrinterPesananPelanggan(printers, activity, JSONObject(detail).toString())
            }
        }
    }
}
