package id.dalvavik.android.main.home.penjualan.transaksisukses

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.printer.PrinterEntityUI

/**
 * Returns the kitchen printers, unlike the other onClick lists.
 */
suspend fun TransaksiSuksesActivity.onClick5PrinterList(): List<PrinterEntityUI> {
    return AppDatabase.instance.printerDao().getPrinterKitchenListAktif()
}
