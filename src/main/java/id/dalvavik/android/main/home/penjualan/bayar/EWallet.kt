package id.dalvavik.android.main.home.penjualan.bayar

/**
 * Holds one e-wallet payment option with checked and unchecked icons and a mutable selection flag.
 */
data class EWallet(
    val name: String,
    val tipePembayaran: Int,
    val tipeWallet: String,
    val checkedDrawable : Int,
    val unCheckedDrawable : Int,
) {
    var checked = false
    override fun toString(): String {
        return name
    }
}
