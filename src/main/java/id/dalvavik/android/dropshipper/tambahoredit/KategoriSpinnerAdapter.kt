/*
 * A spinner adapter over dropshipper categories that shows each category's name. The closed
 * spinner view carries a trailing dropdown arrow, while list rows have no icon and taller padding.
 * Item ids are the row positions.
 */
package id.dalvavik.android.dropshipper.tambahoredit

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import id.dalvavik.android.R
import id.dalvavik.android.common.database.MasterKategoriDropshipper

class KategoriSpinnerAdapter(
    val list: List<MasterKategoriDropshipper>
) : SpinnerAdapter, BaseAdapter() {

    /**
     * convertView is ignored, so a new TextView is built on every call.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v = createTextView(parent.context, false)
        val tmp: Drawable? = AppCompatResources.getDrawable(parent.context, R.drawable.selector_arrow_dropdown)
        // The arrow is 18 dp; at density 2 its bounds are 36×36 px.
        val imgSize = 18 * parent.context.resources.displayMetrics.density
        tmp?.setBounds(0, 0, imgSize.toInt(), imgSize.toInt())
        v.setCompoundDrawablesRelative(null, null, tmp, null)
        v.text = list[position].NAMAKATEGORIDROPSHIPPER
        return v
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v = createTextView(parent.context, true)
        v.text = list[position].NAMAKATEGORIDROPSHIPPER
        return v
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    /**
     * Ids are positions, so they are not stable across list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }

    private fun createTextView(c: Context, dropDown: Boolean): TextView {
        val v = AppCompatTextView(c)
        // An 8 dp unit; at density 2 it is 16 px, giving drop-down padding 32,16,32,16 and
        // closed-view padding 32,8,16,8.
        val density = 8 * c.resources.displayMetrics.density

        if (dropDown) {
            v.setPadding(
                (density * 2).toInt(),
                density.toInt(),
                (density * 2).toInt(),
                density.toInt()
            )
        } else {
            v.setPadding(
                (density * 2).toInt(),
                density.toInt() / 2,
                density.toInt(),
                density.toInt() / 2
            )
        }
        return v
    }
}
