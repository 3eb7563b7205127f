/*
 * Supplies the activity's ViewModelStore as a function object, so the store is read only when
 * invoked.
 */
package id.dalvavik.android.main.home.transferproduk

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class TransferProdukStoreProvider2(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
