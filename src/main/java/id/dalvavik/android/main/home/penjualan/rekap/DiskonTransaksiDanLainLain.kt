/*
 * Holds one row of a transaction's discounts and extras: type is one of the TYPE_ constants,
 * alongside two discount values, totalRp, label text, an untyped obj payload and promo details.
 */
package id.dalvavik.android.main.home.penjualan.rekap

class DiskonTransaksiDanLainLain {
    companion object {
        const val TYPE_DISKON = 1
        const val TYPE_CATATAN = 5
        const val TYPE_ONGKIR = 2
        const val TYPE_PAJAK = 4
        const val TYPE_SERVICE = 3
    }

    var diskon1 = 0.0
    var diskon2 = 0.0
    var totalRp = 0.0
    var text = ""
    var type = TYPE_DISKON
    var obj: Any = ""
    var isDiskonFromPromo = false
    var namaPromo = ""
}
