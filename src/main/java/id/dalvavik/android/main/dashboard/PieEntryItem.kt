/*
 * One pie-chart slice; its label is both its item id and its diff string, and value and color play
 * no part in either.
 */
package id.dalvavik.android.main.dashboard

import id.dalvavik.android.common.view.DiffItem

data class PieEntryItem(
    val value: Double,
    val label: String,
    val color: Int,
) : DiffItem {
    override fun getItemId(): String {
        return label
    }

    override fun getDiff(): String {
        return label
    }
}
