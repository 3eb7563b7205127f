/*
 * Wraps a ComponentActivity as a no-argument function that returns its default
 * ViewModelProvider.Factory, read from the activity on each call.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultFactoryProvider(private val activity: ComponentActivity): () -> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
