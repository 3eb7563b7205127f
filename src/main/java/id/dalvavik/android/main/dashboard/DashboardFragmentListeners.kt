/*
 * Spinner and list helpers for the dashboard fragment. Each listener reads the fragment's lists
 * and views directly, so it may only fire while the fragment is attached and its view exists. The
 * outlet listener works off the main thread and switches back for loadData. The two bubble
 * listeners match the picked spinner text against capitalised category names and push bar data
 * into the bubble chart.
 */
package id.dalvavik.android.main.dashboard

import android.content.Context
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.capitalizeWords
import id.paniclabs.barchart.BarChart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Saves the outlet picked in the dashboard spinner, as the home screen does, and reloads the
 * dashboard for it. Picking the outlet already saved writes and reloads nothing.
 */
class OutletItemSelectedListener(private val fragment: DashboardFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The saved outlet is read and written on Dispatchers.Default; only loadData is switched
        // back to Main.
        fragment.lifecycleScope.launch(Dispatchers.Default) {
            // A position beyond the outlet list, or a null IDOUTLET, ends the job without saving.
            val outletId = fragment.listOutlet.getOrNull(position)?.IDOUTLET?.toInt() ?: return@launch
            if (Util.getSelectedOutletId(fragment.requireContext()) != outletId) {
                Util.saveSelectedOutlet(fragment.requireContext(), outletId)
                withContext(Dispatchers.Main) { fragment.loadData() }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}

/**
 * Sales modes (2 and 3): shows the bubbles of the category picked in the spinner. The spinner holds
 * the sorted category names, so the category is found by name.
 */
class DashboardFragmentBubbleCategoryListener(private val fragment: DashboardFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val name = parent?.getItemAtPosition(position)?.toString()
        // Matching uses the same capitalizeWords form as the spinner labels; when nothing matches,
        // the chart is left as it is.
        val penjualan = fragment.listPenjualan.find { it.nameCategoryProduct.capitalizeWords() == name } ?: return
        fragment.requireView().findViewById<BarChart>(R.id.bubbleChart).items = fragment.getBarDataPenjualan(penjualan.listProduct)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}

/**
 * Stock modes (0 and 1): keeps the picked position for the next reload and shows the bubbles of
 * that category.
 */
class DashboardFragmentBubbleReselectListener(private val fragment: DashboardFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position is stored before the lookup, so it is kept even when no category matches.
        fragment.lastSelection = position
        val name = parent?.getItemAtPosition(position)?.toString()
        val aset = fragment.listAset.find { it.nameCategoryProduct.capitalizeWords() == name } ?: return
        fragment.requireView().findViewById<BarChart>(R.id.bubbleChart).items = fragment.getBarDataStok(aset.listProduct)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}

/** The top-ten rows sit inside the dashboard's scroll view, so the list itself does not scroll. */
class TopTenLayoutManager(context: Context) : LinearLayoutManager(context) {
    /**
     * Returning false lets vertical drags pass to the enclosing scroll view instead of moving the
     * rows.
     */
    override fun canScrollVertically() = false
}

/** The legend rows sit inside the dashboard's scroll view, so the list itself does not scroll. */
class PieLegendLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically() = false
}
