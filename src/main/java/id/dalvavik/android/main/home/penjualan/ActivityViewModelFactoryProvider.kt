/*
 * Wraps a fragment as a zero-argument function that looks up its host activity's default ViewModel
 * factory on each call.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Provides the Activity's default ViewModelProvider.Factory.
 */
internal class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {

    override operator fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached, so call this only after
        // attachment.
        val activity = fragment.requireActivity()
        return activity.defaultViewModelProviderFactory
    }
}
