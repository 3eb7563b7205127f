/*
 * Supplies the host activity's ViewModelStore as a function, so view models outlive the dialog and
 * are shared across the activity.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class DialogFilterLaporanInOutViewModelStore(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
