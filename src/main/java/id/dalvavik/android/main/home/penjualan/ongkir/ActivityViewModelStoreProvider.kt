/*
 * Wraps a ComponentActivity as a no-argument function that returns its ViewModelStore, looked up
 * on each call.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val activity: ComponentActivity): () -> ViewModelStore{
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
