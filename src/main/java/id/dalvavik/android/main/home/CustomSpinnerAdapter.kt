/*
 * Shows a list of arbitrary objects in a spinner as plain text rows, each built in code from the
 * item's toString(). Both the closed view and the drop-down rows come from createTextView. That
 * method caches the screen density and one shared arrow drawable across calls. getView attaches
 * the arrow at the end edge of the closed view only when useDrawable is true.
 */
package id.dalvavik.android.main.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.SpinnerAdapter
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import id.dalvavik.android.R

class CustomSpinnerAdapter(
        val list: List<Any>,
        val useDrawable:Boolean = true

) : BaseAdapter(), SpinnerAdapter {
    override fun getItem(position: Int): Any = list[position]
    override fun getItemId(position: Int): Long = position.toLong()
    override fun getCount(): Int = list.size

    override fun getView(position: Int, p1: View?, parent: ViewGroup): View {
        val c = parent.context
        return createTextView(
                c,
                false
        ).also {
            it.text = list[position].toString()
            if (useDrawable) {
                it.setCompoundDrawablesRelative(
                        null,
                        null,
                        drawable,
                        null
                )
            }
            it.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun getDropDownView(position: Int, p1: View?, parent: ViewGroup): View {
        val c = parent.context
        return createTextView(
                c,
                true
        ).also {
            it.text = list[position].toString()
        }
    }

    private var density = 1f
    private var drawable: Drawable? = null

    /**
     * Sizes come from density. At density 2.0, p is 20 px of horizontal padding, vertical padding
     * is 15 px for drop-down rows and 8 px for the closed view, and the arrow bounds become 40 by
     * 40 px.
     */
    private fun createTextView(c: Context, dropDown: Boolean): TextView {
        if (density == 1f) density = c.resources.displayMetrics.density
        if (drawable == null) {
            drawable = AppCompatResources.getDrawable(c, R.drawable.selector_arrow_dropdown)
        }

        // setCompoundDrawablesRelative draws the drawable with whatever bounds it already has, so
        // they are set here before getView attaches it; without this step the arrow keeps its
        // default bounds and is not sized.
        drawable?.setBounds(
                0,
                0,
                (density * 20F).toInt(),
                (density * 20F).toInt()
        )
        val p = (density * 10).toInt()
        return TextView(c).also {
            it.setPaddingRelative(
                    p,
                    (p * if (dropDown) 0.75F else 0.4F).toInt(),
                    p,
                    (p * if (dropDown) 0.75F else 0.4F).toInt()
            )
            it.setTextColor(ContextCompat.getColor(c, R.color.colorBlack))
        }
    }
}
