/*
 * Chooses how to print a sales report detail from the active printers. With none, it opens the
 * printer screen. With Bluetooth off and a type-1 printer present, it asks to enable the adapter.
 * Otherwise it shows a preview for one printer or a selection dialog for several. The query runs
 * on the caller's dispatcher, and all activity and channel work runs on Main.
 */
package id.dalvavik.android

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.Detillaporan
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.DetailLaporanResponse
import id.dalvavik.android.main.home.printer.PrinterActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadPrintersAndShow(activity: Activity, channel: FlutterChannel, detailLaporanResponse: DetailLaporanResponse, detailLaporan: Detillaporan) {
    val printers = AppDatabase.getInstance().printerDao().getPrinterKasirListAktif()
    withContext(Dispatchers.Main) {
        if (printers.isEmpty()) {
            val intent = Intent(activity, PrinterActivity::class.java).also { it.putExtra("pilih", true) }
            activity.startActivity(intent)
        } else {
            // Only the first type-1 printer met while Bluetooth is off matters, since the labelled
            // return also ends the loop.
            printers.forEach {
                // Type 1 is a Bluetooth printer; ask to enable Bluetooth and stop here
                if (it.typeConnection == 1) {
                    if(!BluetoothAdapter.getDefaultAdapter().isEnabled) {
                        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        activity.startActivity(enableBtIntent)
                        return@withContext
                    }
                }
            }
            // Two or more printers always reach the dialog, for example one Bluetooth and one
            // other printer with Bluetooth already on.
            if (printers.size == 1) {
                channel.goToPrintPreview(printers.first(), activity, detailLaporanResponse, detailLaporan)
            } else {
                channel.dialogPilihPrinterKasir(printers, activity, detailLaporanResponse, detailLaporan)
            }
        }
    }
}
