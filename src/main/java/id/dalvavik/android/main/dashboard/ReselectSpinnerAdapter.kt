/*
 * Supplies spinner rows from a list of arbitrary objects, showing each item's toString() text in a
 * TextView built in code. Both getView and getDropDownView go through createTextView, which caches
 * the arrow drawable and display density on the adapter after the first call. The closed view
 * shows the arrow at its end and gets tighter vertical padding than the dropdown rows.
 */
package id.dalvavik.android.main.dashboard

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.SpinnerAdapter
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import id.dalvavik.android.R

class ReselectSpinnerAdapter(val list: List<Any>) : BaseAdapter(), SpinnerAdapter {

    private var arrow: Drawable? = null
    private var density = 1f

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A fresh TextView is built on every call rather than reusing an existing view.
        return createTextView(parent.context, false).apply {
            text = list[position].toString()
            // setCompoundDrawablesRelative draws using the drawable's current bounds, so
            // createTextView must size the arrow before this line runs.
            setCompoundDrawablesRelative(null, null, arrow, null)
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the closed view fills the spinner's
            // width.
            layoutParams = LinearLayout.LayoutParams(-1, -2)
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createTextView(parent.context, true).apply {
            text = list[position].toString()
        }
    }

    private fun createTextView(c: Context, dropDown: Boolean): TextView {
        // density is read lazily from the first context that reaches here
        if (density == 1f) {
            density = c.resources.displayMetrics.density
        }
        if (arrow == null) {
            arrow = AppCompatResources.getDrawable(c, R.drawable.selector_arrow_dropdown)
        }
        // The arrow is sized to 20 dp square, for example 40x40 px at density 2.
        arrow?.setBounds(0, 0, (20 * density).toInt(), (20 * density).toInt())
        val padding = (density * 10).toInt()

        return TextView(c).apply {
            if (Build.VERSION.SDK_INT >= 23) {
                setTextAppearance(R.style.ReselectSpinnerTextAppearance)
            } else {
                @Suppress("DEPRECATION") setTextAppearance(
                    c,
                    if (dropDown) R.style.ReselectSpinnerTextAppearance
                    else R.style.ReselectSpinnerTextAppearance
                )
            }
            // Horizontal padding is 10 dp. Vertical padding is 0.75 of that in dropdown rows and
            // 0.4 in the closed view, for example 15 px versus 8 px at density 2.
            setPaddingRelative(
                padding,
                (padding * if (dropDown) 0.75f else 0.4f).toInt(),
                padding,
                (padding * if (dropDown) 0.75f else 0.4f).toInt()
            )
        }
    }

    override fun getItem(position: Int): Any = list[position]

    /**
     * The item's position doubles as its id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int = list.size

}
