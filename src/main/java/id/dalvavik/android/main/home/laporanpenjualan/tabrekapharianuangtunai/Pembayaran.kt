/*
 * Holds one payment-type row: its type name and amount.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tabrekapharianuangtunai

class Pembayaran {
    var namatipepembayaran: String = ""
    var jumlah: Double = 0.0
}
