/*
 * Holds one payment option's type, label, checked flag and icon resources.
 */
package id.dalvavik.android.main.home.penjualan.bayar

class PilihanBayar(val tipe: Int, val isApsPay: Boolean = false) {
    var checked = false
    var text = ""
    var keterangan = ""

    var drawable = -1
    var drawableWarna = -1
}
