/*
 * Spinner adapter over customer categories that builds a new text view on every call and ignores
 * convertView. The closed spinner shows the category name with an arrow drawable at its end.
 * Dropdown rows show only the name and use taller padding.
 */
package id.dalvavik.android.main.home.daftarpelanggan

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
import id.dalvavik.android.common.database.MasterKategoriPelanggan

class KategoriListAdapter(val list: List<MasterKategoriPelanggan>) : BaseAdapter(), SpinnerAdapter {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val textView = createTextView(parent.context, false)
        var d: Drawable? = AppCompatResources.getDrawable(parent.context, R.drawable.selector_arrow_dropdown)
        // The arrow is sized to 18dp, so at density 2 its bounds are 36 by 36 pixels.
        val px = 18f * parent.context.resources.displayMetrics.density
        d?.setBounds(0, 0, px.toInt(), px.toInt())
        textView.setCompoundDrawablesRelative(null, null, d, null)
        textView.text = list[position].namakategoripelanggan
        return textView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val textView = createTextView(parent.context, true)
        textView.text = list[position].namakategoripelanggan
        return textView
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are just positions, so they change whenever the list order changes.
        return position.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }

    private fun createTextView(c: Context, dropDown: Boolean): TextView {
        val textView = AppCompatTextView(c)

        // Base unit of 8dp. Dropdown rows get 16, 8, 16, 8 dp padding on the left, top, right and
        // bottom. The closed view gets 16, 4, 8, 4 dp, which leaves less room beside the arrow.
        val px = 8 * c.resources.displayMetrics.density
        if (dropDown) {
            textView.setPadding(
                (2 * px).toInt(),
                px.toInt(),
                (2 * px).toInt(),
                px.toInt()
            )
        } else {
            textView.setPadding(
                (2 * px).toInt(),
                (px / 2).toInt(),
                px.toInt(),
                (px / 2).toInt()
            )
        }
        return textView
    }
}
