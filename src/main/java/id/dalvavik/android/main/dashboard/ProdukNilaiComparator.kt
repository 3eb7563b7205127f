/*
 * Sorts stock products from highest to lowest by the value the bubble-chart spinner selects: HPP
 * at 0, harga jual at 1.
 */
package id.dalvavik.android.main.dashboard

import id.dalvavik.android.common.toFloatOrZero

class ProdukNilaiComparator : Comparator<Any> {
    // urutkan menurun berdasarkan nilai yang dipilih di spinner (HPP atau harga jual)
    override fun compare(o1: Any, o2: Any): Int {
        val produk2 = o2 as NilaiStokResponse.ListAset.ListProduk
        // Other spinner values score every product 0f, making all pairs equal.
        val nilai2 = when (DashboardViewModel.SPINNER_SELECTED_BUBBLE_CHART) {
            0 -> produk2.nilaiHpp.toFloatOrZero()
            1 -> produk2.nilaiHargaJual.toFloatOrZero()
            else -> 0f
        }
        val produk1 = o1 as NilaiStokResponse.ListAset.ListProduk
        val nilai1 = when (DashboardViewModel.SPINNER_SELECTED_BUBBLE_CHART) {
            0 -> produk1.nilaiHpp.toFloatOrZero()
            1 -> produk1.nilaiHargaJual.toFloatOrZero()
            else -> 0f
        }
        // Swapping the arguments makes the order descending: HPP 300 versus 100 gives
        // compareValues(100, 300) < 0, so 300 sorts first.
        return compareValues(nilai2, nilai1)
    }
}
