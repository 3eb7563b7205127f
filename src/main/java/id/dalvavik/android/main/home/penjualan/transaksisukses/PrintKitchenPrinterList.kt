/*
 * Reads the active kitchen printers from the local database. It suspends, so it has to be called
 * from a coroutine.
 */
package id.dalvavik.android.main.home.penjualan.transaksisukses

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.printer.PrinterEntityUI

/**
 * Returns the kitchen printers, unlike the other printer lists.
 */
suspend fun TransaksiSuksesActivity.printKitchenPrinterList(): List<PrinterEntityUI> {
    return AppDatabase.instance.printerDao().getPrinterKitchenListAktif()
}
