/*
 * Supplies the activity's default ViewModel factory as a function object, so the factory is read
 * only when invoked.
 */
package id.dalvavik.android.main.home.transferproduk

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class TransferProdukFactoryProvider1(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
