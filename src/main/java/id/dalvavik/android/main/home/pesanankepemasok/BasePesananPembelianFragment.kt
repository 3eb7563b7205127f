/*
 * Gives order fragments a view model scoped to the host activity, so every fragment and the
 * activity read and write the same state.
 */
package id.dalvavik.android.main.home.pesanankepemasok

import androidx.fragment.app.activityViewModels

import id.dalvavik.android.main.BaseFragment

abstract class BasePesananPembelianFragment : BaseFragment() {
   protected val activityViewModel:PesananKePemasokActivityVM by activityViewModels()
}
