/*
 * Hands back the given activity's ViewModelStore each time it is invoked.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DetailProdukViewModelStore(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
