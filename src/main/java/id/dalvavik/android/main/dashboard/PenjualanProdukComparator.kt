/*
 * Sorts sales products from highest to lowest by the value the bubble-chart spinner selects: omset
 * at 2, laba at 3.
 */
package id.dalvavik.android.main.dashboard

import id.dalvavik.android.common.toFloatOrZero

class PenjualanProdukComparator : Comparator<Any> {
    // urutkan menurun berdasarkan nilai yang dipilih di spinner (omset atau laba)
    override fun compare(o1: Any, o2: Any): Int {
        // Any element that is not a DaftarProduk makes this cast throw.
        val produk2 = o2 as PenjualanProdukResponse.PenjualanProduk.DaftarProduk
        // Every other spinner value gives 0f to both products, so all compare equal.
        val nilai2 = when (DashboardViewModel.SPINNER_SELECTED_BUBBLE_CHART) {
            2 -> produk2.nilaiOmset.toFloatOrZero()
            3 -> produk2.nilaiLaba.toFloatOrZero()
            else -> 0f
        }
        val produk1 = o1 as PenjualanProdukResponse.PenjualanProduk.DaftarProduk
        val nilai1 = when (DashboardViewModel.SPINNER_SELECTED_BUBBLE_CHART) {
            2 -> produk1.nilaiOmset.toFloatOrZero()
            3 -> produk1.nilaiLaba.toFloatOrZero()
            else -> 0f
        }
        // Arguments are swapped for descending order: 500 versus 200 calls compareValues(200,
        // 500), which is negative, so 500 comes first.
        return compareValues(nilai2, nilai1)
    }
}
