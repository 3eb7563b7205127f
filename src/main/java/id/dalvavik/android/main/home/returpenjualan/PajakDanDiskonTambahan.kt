/*
 * Holds the three texts of one extra list row plus a tipe flag, TIPE_PAJAK or TIPE_DISKON.
 */
package id.dalvavik.android.main.home.returpenjualan

class PajakDanDiskonTambahan(
    val textKiri: String,
    val textTengah: String,
    val textKanan: String,
    val tipe: Int
) {
    companion object {
        const val TIPE_PAJAK = 1
        const val TIPE_DISKON = 2
    }
}
