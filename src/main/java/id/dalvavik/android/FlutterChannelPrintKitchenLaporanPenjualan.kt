/*
 * Decides how a sales report reaches a kitchen printer. It reads the active kitchen printers, then
 * on the main thread it either sends the user to printer setup, asks for Bluetooth, or hands the
 * report and its detail to the channel's preview or printer-choice dialog. This function prints
 * nothing itself, and every branch that starts an activity needs a non-null activity.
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

/**
 * Reads the active kitchen printers and, after the Bluetooth check, either previews directly or
 * shows a printer choice dialog.
 */
suspend fun printKitchenLaporanPenjualan(
    activity: Activity?,
    channel: FlutterChannel,
    detailLaporanResponse: DetailLaporanResponse,
    result: Detillaporan
) {
    // The query runs before withContext, so it runs on whatever dispatcher the caller uses.
    val printerKitchenListAktif =
        AppDatabase.getInstance().printerDao().getPrinterKitchenListAktif()
    withContext(Dispatchers.Main) {
        // With no active printer, this opens PrinterActivity with "pilih" set and stops.
        if (printerKitchenListAktif.isEmpty()) {
            val intent = Intent(activity, PrinterActivity::class.java)
            intent.putExtra("pilih", true)
            activity!!.startActivity(intent)
            return@withContext
        }
        // Every Bluetooth printer is checked before either branch. A single disabled adapter stops
        // both the preview and the dialog.
        for (printerEntity in printerKitchenListAktif) {
            if (printerEntity.typeConnection == 1) {
                val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                if (!bluetoothAdapter.isEnabled) {
                    // The enable request is started as a plain activity with no result handling,
                    // so the user has to start the print again after turning Bluetooth on.
                    val enableAdapter = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    activity!!.startActivity(enableAdapter)
                    return@withContext
                }
            }
        }
        // A single active printer goes straight to the preview; several let the user choose
        if (printerKitchenListAktif.size == 1) {
            // The preview receives both the report response and the chosen row, the same pair the
            // dialog gets.
            channel.goToPrintPreview(
                printerKitchenListAktif.first(),
                activity!!,
                detailLaporanResponse,
                result
            )
        } else {
            channel.dialogPilihPrinterKasir(
                printerKitchenListAktif,
                activity!!,
                detailLaporanResponse,
                result
            )
        }
    }
}
