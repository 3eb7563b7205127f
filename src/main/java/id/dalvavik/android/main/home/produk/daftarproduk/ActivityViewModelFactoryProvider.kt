/*
 * Returns the default view model factory of the fragment's host activity, looked up afresh on each
 * call.
 */
package id.dalvavik.android.main.home.produk.daftarproduk

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
   private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
   override operator fun invoke(): ViewModelProvider.Factory {
      return fragment.requireActivity().defaultViewModelProviderFactory
   }
}
