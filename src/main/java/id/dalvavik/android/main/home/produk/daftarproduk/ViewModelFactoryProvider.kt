/*
 * Gives the default view model factory of the owner from ownerProducer, falling back to the
 * fragment's own default factory when that owner does not provide one.
 */
package id.dalvavik.android.main.home.produk.daftarproduk

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
   private val ownerProducer: () -> Any,
   private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {

   override operator fun invoke(): ViewModelProvider.Factory {
      return (ownerProducer() as? HasDefaultViewModelProviderFactory)?.run {
         this.defaultViewModelProviderFactory
      } ?: fragment.defaultViewModelProviderFactory
   }
}
