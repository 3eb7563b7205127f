package id.dalvavik.android.main.home.penjualan

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Provides a ViewModelStore that will be owned by an Activity.
 */
internal class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {

    /**
     * requireActivity() throws IllegalStateException while the fragment is detached. The store
     * belongs to the activity, so its ViewModels outlive the fragment.
     */
    override operator fun invoke(): ViewModelStore {
        val activity = fragment.requireActivity()
        return activity.viewModelStore
    }
}
