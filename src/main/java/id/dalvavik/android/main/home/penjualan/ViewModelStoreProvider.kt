/*
 * Exposes an activity's viewModelStore as a no-argument function, reading it only when called.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
