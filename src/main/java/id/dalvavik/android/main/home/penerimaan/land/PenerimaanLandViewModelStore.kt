/*
 * Supplies the given activity's ViewModelStore through a no-argument function.
 */
package id.dalvavik.android.main.home.penerimaan.land

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PenerimaanLandViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The activity's store is returned on every call and nothing is cached here.
        return activity.viewModelStore
    }
}
