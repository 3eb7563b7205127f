/*
 * Makes the same printer choice as loadPesananPrinters, but for a list the caller already holds
 * and without switching dispatchers, so it runs wholly on the caller's context.
 */
package id.dalvavik.android

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent

import id.dalvavik.android.main.home.printer.PrinterActivity
import id.dalvavik.android.main.home.printer.PrinterEntityUI

import org.json.JSONObject

suspend fun showPesananPrinterSelection(printerList: List<PrinterEntityUI>, activity: Activity, channel: FlutterChannel, detail: Map<*, *>) {
    if (printerList.isEmpty()) {
        val intent = Intent(activity, PrinterActivity::class.java).also { it.putExtra("pilih", true) }
        activity.startActivity(intent)
        return
    }

    // The first type-1 printer found while Bluetooth is off ends the function before any preview
    // or dialog.
    for (it in printerList) {
        // Type 1 is a Bluetooth printer
        if (it.typeConnection == 1 && !BluetoothAdapter.getDefaultAdapter().isEnabled) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            activity.startActivity(enableBtIntent)
            return
        }
    }

    // The detail map becomes a JSON string on either path; a single printer goes straight to
    // preview.
    if (printerList.size == 1) {
        channel.goToPrintPreviewPesananPelanggan(printerList.first(), activity, JSONObject(detail).toString())
    } else {
        channel.dialogPilihPrinterPesananPelanggan(printerList, activity, JSONObject(detail).toString())
    }
}
