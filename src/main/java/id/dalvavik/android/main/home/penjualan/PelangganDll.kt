/*
 * Mutable list-item model holding a type code from the companion constants, defaulting to
 * TYPE_PELANGGAN, plus title and subtitle text.
 */
package id.dalvavik.android.main.home.penjualan

class PelangganDll {
    var type = TYPE_PELANGGAN
    var title = ""
    var subTitle = ""

    companion object {
        const val TYPE_PELANGGAN = 1
        const val TYPE_SALES = 2
        const val TYPE_OUTLET = 3
        const val TYPE_DROPSHIPPER = 4
    }
}
