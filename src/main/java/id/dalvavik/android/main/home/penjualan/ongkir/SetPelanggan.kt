/*
 * Suspends while the activity's view model applies the customer id that was passed in at
 * construction.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

class SetPelanggan(private val activity: OngkirActivity, private val idpelanggan: String) {
    suspend operator fun invoke() {
        activity.viewModel.setPelanggan(idpelanggan)
    }
}
