/*
 * Supplies the host activity's default ViewModel factory as a function, so view models are built
 * with the activity's factory; requireActivity throws if invoked before attachment.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DialogFilterLaporanInOutViewModelFactory(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
