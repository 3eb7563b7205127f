/*
 * Returns the list that getPrinterKasirListAktif gives from the AppDatabase singleton, on the
 * caller's thread.
 */
package id.dalvavik.android.main.home.penerimaan

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.printer.PrinterEntityUI

internal fun loadPrinterList(): List<PrinterEntityUI> {
    return AppDatabase.getInstance().printerDao().getPrinterKasirListAktif()
}
