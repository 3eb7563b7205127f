/*
 * Returns the host activity's view model store for the fragment; requireActivity throws while the
 * fragment is detached.
 */
package id.dalvavik.android.main.home.produk.daftarproduk

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
   private val fragment: Fragment
) : Function0<ViewModelStore> {
   override operator fun invoke(): ViewModelStore {
      return fragment.requireActivity().viewModelStore
   }
}
