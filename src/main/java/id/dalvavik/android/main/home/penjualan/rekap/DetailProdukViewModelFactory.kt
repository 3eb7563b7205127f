/*
 * Supplies a lambda factory that returns the given activity's default ViewModelProvider.Factory on
 * each invocation.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DetailProdukViewModelFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
