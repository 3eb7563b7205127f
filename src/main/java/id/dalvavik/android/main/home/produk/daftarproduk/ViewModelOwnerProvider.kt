/*
 * Returns the wrapped fragment itself on every call, as a no-argument function.
 */
package id.dalvavik.android.main.home.produk.daftarproduk

import androidx.fragment.app.Fragment

class ViewModelOwnerProvider(
   private val fragment: Fragment
) : Function0<Fragment> {
   override operator fun invoke(): Fragment {
      return fragment
   }
}
