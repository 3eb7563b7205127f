/*
 * Supplies an empty product-item list when invoked.
 */
package id.dalvavik.android.main.home.penerimaan.land

import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem

internal object ProdukItemListFactory : () -> List<ProdukItem> {
    /**
     * Each call returns a new mutable list, and the return type narrows List to MutableList.
     */
    override fun invoke(): MutableList<ProdukItem> {
        return mutableListOf()
    }
}
