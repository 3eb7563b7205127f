/*
 * Exposes an activity as a no-argument function that returns its default ViewModel factory,
 * reading the property on each call.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
