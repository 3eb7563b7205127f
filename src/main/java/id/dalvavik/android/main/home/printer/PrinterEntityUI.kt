/*
 * Adds to the printer entity a mutable list of product-category entries that starts empty.
 */
package id.dalvavik.android.main.home.printer

import id.dalvavik.android.main.home.printer.setting.KategoriProdukPrinterEntity

class PrinterEntityUI : PrinterEntity() {
    var listKategoriProdukPrinter: MutableList<KategoriProdukPrinterEntity> =
            ArrayList()

}
