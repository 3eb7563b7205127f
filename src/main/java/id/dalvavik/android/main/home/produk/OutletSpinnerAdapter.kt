/*
 * Feeds a list of outlets to a Spinner. The closed view inflates the outlet layout and reuses it
 * through a view holder kept in the view's tag. Each drop-down row is instead a new TextView built
 * in code. Item ids are the outlets' IDOUTLET values. Density, text color and the arrow drawable
 * are cached in fields on their first use in createTextiew.
 */
package id.dalvavik.android.main.home.produk

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import id.dalvavik.android.R
import id.dalvavik.android.common.database.OutletDetailEntity

class OutletSpinnerAdapter(val list: List<OutletDetailEntity>, val tintColor: Int = Color.BLACK) : BaseAdapter(), SpinnerAdapter {
    private var drawable: Drawable? = null
    private var density = 1f
    private var color: Int = Color.BLACK

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return list[position].IDOUTLET.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var v = convertView

        val vh: VH

        if (v == null) {
            v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.outlet, parent, false)!!
            vh = VH(v)
            v.tag = vh
        } else {
            // A recycled view already carries its VH in the tag, so findViewById runs only once
            // per inflated view.
            vh = v.tag as VH
        }

        vh.tv.text = list[position].NAMAOUTLET

        return v
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createTextiew(parent.context).apply {
            text = list[position].NAMAOUTLET
            // Replaces the colorPrimary text color set in createTextiew, so drop-down rows show
            // colorTextNormal.
            setTextColor(ContextCompat.getColor(parent.context, R.color.colorTextNormal))
        }
    }

    private fun createTextiew(context: Context): TextView {

        // The fields start at sentinel values and are filled on first call. On a device whose
        // density is exactly 1, or whose colorPrimary equals black, the resource is simply read
        // again on each call.
        if (density == 1f) {
            density = context.resources.displayMetrics.density
        }

        if (color == Color.BLACK) {
            color = ContextCompat.getColor(context, R.color.colorPrimary)
        }

        if (drawable == null) {
            drawable = AppCompatResources.getDrawable(context, R.drawable.selector_arrow_dropdown)
        }
        // Sizes the arrow to 20 dp square, for example 40 px at density 2, and tints it with
        // tintColor on every call.
        drawable?.setBounds(0, 0, (20f * density).toInt(), (20f * density).toInt())
        drawable?.setTint(tintColor)

        return TextView(context).apply {
            setTextColor(color)
            // Applies 8 dp of padding on every side, for example 16 px at density 2.
            val paddingTvExpand = (8f * density).toInt()
            setPadding(
                    paddingTvExpand,
                    paddingTvExpand,
                    paddingTvExpand,
                    paddingTvExpand
            )
        }
    }

    class VH(val view: View) {
        var tv = view.findViewById<TextView>(R.id.textView)
    }
}
