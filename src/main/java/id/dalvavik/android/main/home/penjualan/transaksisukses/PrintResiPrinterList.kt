/*
 * Reads the active cashier printers from the local database with the same query the invoice and
 * drawer lists use.
 */
package id.dalvavik.android.main.home.penjualan.transaksisukses

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.printer.PrinterEntityUI

suspend fun TransaksiSuksesActivity.printResiPrinterList(): List<PrinterEntityUI> {
    return AppDatabase.instance.printerDao().getPrinterKasirListAktif()
}
