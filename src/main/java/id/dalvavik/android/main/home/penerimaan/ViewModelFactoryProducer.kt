/*
 * Supplies a ViewModel factory for a lazily produced owner. It uses the owner's default factory
 * when the owner provides one, and otherwise the given fragment's default factory.
 */
package id.dalvavik.android.main.home.penerimaan

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProducer(
        private val ownerProducer : () -> Any,
        private val thisViewModels: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is produced anew on each invoke rather than cached.
        val owner = ownerProducer()
        return ((owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: thisViewModels.defaultViewModelProviderFactory)
    }
}
