/*
 * Reads the active cashier printers from the local database with the same query as
 * openDrawerPrinterList. It suspends while the query runs.
 */
package id.dalvavik.android.main.home.penjualan.transaksisukses

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.printer.PrinterEntityUI

/**
 * Returns the active cashier printers, like openDrawerPrinterList.
 */
suspend fun TransaksiSuksesActivity.printInvoicePrinterList(): List<PrinterEntityUI> {
    return AppDatabase.instance.printerDao().getPrinterKasirListAktif()
}
