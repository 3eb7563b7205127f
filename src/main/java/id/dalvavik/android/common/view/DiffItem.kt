/*
 * Lets an adapter's list property update the RecyclerView by itself. Items implement DiffItem. The
 * delegate holds the current list, and every assignment diffs the old list against the new one and
 * sends the resulting inserts, removes, moves and changes to the adapter that owns the property.
 */
package id.dalvavik.android.common.view

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** An item of a list that an adapter diffs: getItemId names it, getDiff stands for its content. */
interface DiffItem {
    /**
     * Compared with == to pair old and new rows, so it should stay the same for one item and
     * differ between items.
     */
    fun getItemId(): String
    /**
     * Rows with the same id but a different getDiff string are redrawn in place.
     */
    fun getDiff(): String
}

/**
 * A list property of an adapter that dispatches the change from the old list to the new one on
 * every set. Items are the same when their ids match; their content is the same when getDiff
 * matches, or, when strong, when they are equal.
 */
fun <T : DiffItem> autoNotifyDelegate(initial: List<T>, strong: Boolean = false) =
    object : ReadWriteProperty<RecyclerView.Adapter<*>, List<T>> {
        // Set up from initial without any notification, so the adapter must start out showing this
        // list.
        private var list = initial

        override fun getValue(thisRef: RecyclerView.Adapter<*>, property: KProperty<*>) = list

        // The old list is captured before the field is replaced. Because the field changes before
        // dispatch, the adapter's bind calls already read the new list.
        override fun setValue(thisRef: RecyclerView.Adapter<*>, property: KProperty<*>, value: List<T>) {
            val old = list
            list = value
            // The diff is computed on the calling thread. For example, old [a, b] and new [b, c]
            // gives a removal for a and an insertion for c, while b is kept.
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = old.size

                override fun getNewListSize() = value.size

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    old[oldItemPosition].getItemId() == value[newItemPosition].getItemId()

                // Strong mode uses the items' equals, so a data class compares all of its fields
                // instead of the getDiff string.
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    if (strong) old[oldItemPosition] == value[newItemPosition]
                    else old[oldItemPosition].getDiff() == value[newItemPosition].getDiff()
            }).dispatchUpdatesTo(thisRef)
        }
    }
