/*
 * Gives pesanan pelanggan fragments one PesananPelangganVM shared through their activity; it is
 * fetched in onCreate, before onViewCreated calls each subclass's onObserveViewModel hook.
 */
package id.dalvavik.android.main.home.pesananpelanggan

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders

import id.dalvavik.android.main.BaseFragment

abstract class BasePesananPelangganFragment : BaseFragment() {

    protected lateinit var activityViewModel: PesananPelangganVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity means every fragment of the same activity gets the same
        // instance.
        activityViewModel = ViewModelProviders
            .of(requireActivity())
            .get(PesananPelangganVM::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onObserveViewModel()
    }

    abstract fun onObserveViewModel()

}
