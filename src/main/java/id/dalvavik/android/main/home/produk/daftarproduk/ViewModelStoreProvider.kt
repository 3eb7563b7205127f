/*
 * Returns the view model store of the owner from ownerProducer; the cast throws if that owner is
 * not a ViewModelStoreOwner.
 */
package id.dalvavik.android.main.home.produk.daftarproduk

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
   private val ownerProducer: () -> Any
) : Function0<ViewModelStore> {

   override operator fun invoke(): ViewModelStore {
      return (ownerProducer() as ViewModelStoreOwner).viewModelStore
   }
}
