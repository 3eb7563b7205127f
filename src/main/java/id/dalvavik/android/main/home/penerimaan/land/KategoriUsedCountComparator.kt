/*
 * Sorts categories for display so the most-used ones come first.
 */
package id.dalvavik.android.main.home.penerimaan.land

import id.dalvavik.android.main.home.penjualan.kasir.KategoriProdukWithRecent

// Orders categories by used count, highest first.
class KategoriUsedCountComparator : Comparator<KategoriProdukWithRecent> {
    override fun compare(first: KategoriProdukWithRecent?, second: KategoriProdukWithRecent?): Int {
        // The arguments are swapped to give descending order: first=5 and second=2 gives
        // 2.compareTo(5), a negative result, so 5 sorts first. The !! operators throw on null
        // input.
        return second!!.usedCount.compareTo(first!!.usedCount)
    }
}
