/*
 * Supplies the given activity's default ViewModel factory each time it is invoked, wherever a
 * factory-producing function is expected.
 */
package id.dalvavik.android.main.home.penjualan.landscape

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
