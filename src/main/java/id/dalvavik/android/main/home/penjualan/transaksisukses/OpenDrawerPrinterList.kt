/*
 * Reads the active cashier printers from the local database. It suspends, so it has to be called
 * from a coroutine.
 */
package id.dalvavik.android.main.home.penjualan.transaksisukses

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.printer.PrinterEntityUI

/**
 * Returns the active cashier printers.
 */
suspend fun TransaksiSuksesActivity.openDrawerPrinterList(): List<PrinterEntityUI> {
    return AppDatabase.instance.printerDao().getPrinterKasirListAktif()
}
