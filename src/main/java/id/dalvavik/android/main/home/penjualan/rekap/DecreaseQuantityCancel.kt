/*
 * Callback that deletes the activity's cart line, if any, then closes the screen.
 */
package id.dalvavik.android.main.home.penjualan.rekap

class DecreaseQuantityCancel(private val activity: DetailProdukActivity) : () -> Unit {
    override fun invoke() {
        activity.cart?.let { activity.viewModel.hapusCart(it) }
        activity.finish()
    }
}
