/*
 * Returns the produced owner's ViewModel store, and throws ClassCastException if that owner is not
 * a ViewModelStoreOwner.
 */
package id.dalvavik.android.main.home.penerimaan

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(private val ownerProducer : () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
