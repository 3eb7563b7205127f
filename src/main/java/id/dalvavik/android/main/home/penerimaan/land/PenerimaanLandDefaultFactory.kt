/*
 * Wraps the activity's default ViewModel factory in a no-argument function that returns it when
 * invoked.
 */
package id.dalvavik.android.main.home.penerimaan.land

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PenerimaanLandDefaultFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The property is read at every call, not stored when this object is built.
        return activity.defaultViewModelProviderFactory
    }
}
