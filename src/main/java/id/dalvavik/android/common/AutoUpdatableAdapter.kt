/*
 * Adds an extension to any RecyclerView adapter that diffs an old and a new list with DiffUtil and
 * sends only the resulting insert, remove, move and change notifications. Callers decide item
 * identity through compare, while content equality uses equals.
 */
package id.dalvavik.android.common

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

interface AutoUpdatableAdapter{
    fun <T> RecyclerView.Adapter<*>.autoNotify(old: List<T>, new: List<T>, compare: (T, T) -> Boolean){
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return compare(old[oldItemPosition], new[newItemPosition])
            }

            override fun getOldListSize(): Int {
                return old.size
            }

            override fun getNewListSize(): Int {
                return new.size
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return old[oldItemPosition] == new[newItemPosition]
            }
        })
        // The adapter should already return data from the new list when this runs, because the
        // notifications make the RecyclerView read items at their new positions.
        diff.dispatchUpdatesTo(this)
    }
}
