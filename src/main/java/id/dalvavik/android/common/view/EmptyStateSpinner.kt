/*
 * Wraps any spinner adapter in EmptyItemAdapter, which adds one extra slot after the wrapped items
 * to stand for nothing chosen. setAdapter wraps the given adapter and then selects that slot. The
 * wrapper caches the wrapped count and refreshes it only when the wrapped adapter reports a
 * change. That cached count is both the index of the empty slot and the boundary that decides
 * whether a position belongs to the wrapped adapter or to the empty item.
 */
package id.dalvavik.android.common.view

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner

/**
 * Spinner that starts on an empty item, shown as emptyText, until something is chosen. The empty
 * item comes after the real ones and is hidden in the drop-down, so positions and selectedItem
 * stay those of the wrapped adapter, and selectedItem is emptyText while nothing is chosen.
 */
class EmptyStateSpinner(context: Context, attrs: AttributeSet?) : AppCompatSpinner(context, attrs) {

    /**
     * Null only when no adapter is set, because every adapter set here is wrapped.
     */
    val adapterAsEmptyItemAdapter: EmptyItemAdapter? get() = adapter as? EmptyItemAdapter

    /**
     * The one-argument form passes an empty string as emptyText.
     */
    override fun setAdapter(adapter: SpinnerAdapter?) = setAdapter(adapter, "")

    fun setAdapter(adapter: SpinnerAdapter?, emptyText: String) {
        // A null adapter is passed through unwrapped. Otherwise the empty slot is selected right
        // after wrapping.
        super.setAdapter(adapter?.let { EmptyItemAdapter(it, emptyText) })
        adapterAsEmptyItemAdapter?.notifyItemHasEmpty()
    }

    inner class EmptyItemAdapter(private val wrapped: SpinnerAdapter, private val emptyText: String) : BaseAdapter() {
        /**
         * Refreshed only inside onChanged, so getCount matches what the spinner was last told.
         */
        private var wrappedCount = wrapped.count

        init {
            wrapped.registerDataSetObserver(object : DataSetObserver() {
                override fun onChanged() {
                    // a list refilled while nothing was chosen keeps the empty item chosen
                    val empty = selectedItemPosition >= wrappedCount
                    // The count has to be refreshed before notifyItemHasEmpty, which selects the
                    // index wrappedCount. For example, three items with nothing chosen puts the
                    // selection at 3; if the list refills to five, the selection moves to 5.
                    wrappedCount = wrapped.count
                    notifyDataSetChanged()
                    if (empty) notifyItemHasEmpty()
                }

                override fun onInvalidated() = notifyDataSetInvalidated()
            })
        }

        /** Chooses the empty item again. */
        fun notifyItemHasEmpty() = setSelection(wrappedCount)

        /**
         * There is always one more slot than the wrapped adapter has, so an empty wrapped adapter
         * gives a count of 1.
         */
        override fun getCount() = wrappedCount + 1

        /**
         * The empty slot returns emptyText, which is why selectedItem is that text while nothing
         * is chosen.
         */
        override fun getItem(position: Int): Any? = if (position < wrappedCount) wrapped.getItem(position) else emptyText

        /**
         * The empty slot reports -1 as its id.
         */
        override fun getItemId(position: Int) = if (position < wrappedCount) wrapped.getItemId(position) else -1L

        // A Spinner takes one view type only, so the empty item's view is never handed back to
        // the wrapped adapter for reuse.
        override fun getViewTypeCount() = 1

        override fun getItemViewType(position: Int) = 0

        /**
         * A recycled view tagged with this adapter is the empty item's TextView, so it is held
         * back and never given to the wrapped adapter.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
            if (position < wrappedCount) wrapped.getView(position, convertView?.takeIf { it.tag != this }, parent)
            else TextView(parent.context).apply { text = emptyText; tag = this@EmptyItemAdapter }

        /**
         * In the drop-down, the empty slot is a bare View with no content, tagged so that it too
         * stays out of the wrapped adapter's recycling.
         */
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
            if (position < wrappedCount) wrapped.getDropDownView(position, convertView?.takeIf { it.tag != this }, parent)
            else View(parent.context).apply { tag = this@EmptyItemAdapter }
    }
}
