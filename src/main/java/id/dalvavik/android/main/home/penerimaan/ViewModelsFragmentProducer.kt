/*
 * Wraps a fragment as a producer that always returns that same fragment.
 */
package id.dalvavik.android.main.home.penerimaan

import androidx.fragment.app.Fragment

internal class ViewModelsFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
