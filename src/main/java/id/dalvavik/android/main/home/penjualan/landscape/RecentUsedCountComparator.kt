/*
 * Orders KategoriProdukWithRecent entries by usedCount, highest first, because o2 is compared with
 * o1; any other type throws.
 */
package id.dalvavik.android.main.home.penjualan.landscape

import id.dalvavik.android.main.home.penjualan.kasir.KategoriProdukWithRecent

class RecentUsedCountComparator<T> :
    Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int = compareValues(
        (o2 as KategoriProdukWithRecent).usedCount,
        (o1 as KategoriProdukWithRecent).usedCount
    )
}
