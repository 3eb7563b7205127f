/*
 * Suspending query that returns the list from getPrinterKasirListAktif on the shared AppDatabase
 * printer DAO.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.printer.PrinterEntityUI

internal suspend fun loadPrinterList(): List<PrinterEntityUI> {
    return AppDatabase.getInstance().printerDao().getPrinterKasirListAktif()
}
