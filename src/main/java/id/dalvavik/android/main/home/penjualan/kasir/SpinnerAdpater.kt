/*
 * Supplies KategoriItem choices to a spinner, using one layout for both the closed view and the
 * dropdown rows. getView sets the text, shows the dropdown arrow and hides the leading icon.
 * getDropDownView reuses getView and then swaps them: the arrow is hidden and the leading icon is
 * shown, picked by position. Recycled views carry their VH in the view tag.
 */
package id.dalvavik.android.main.home.penjualan.kasir

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.SpinnerAdapter
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import id.dalvavik.android.R
import id.dalvavik.android.main.home.penjualan.kasir.pilihkategori.KategoriItem

class SpinnerAdpater(val list: List<KategoriItem>) : BaseAdapter(),
    SpinnerAdapter {

    class VH(val v: View)

    override fun getView(pos: Int, v: View?, vg: ViewGroup): View {
        val vh: VH
        /**
         * A view is inflated only when there is none to recycle, and each inflation is logged.
         * Recycled views come back with their VH in the tag.
         */
        if (v == null) {
            Log.e(this@SpinnerAdpater.javaClass.simpleName, "v == null")
            val newView: View = LayoutInflater.from(vg.context)
                .inflate(R.layout.item_spinner_cari_produk, vg, false)
            vh = VH(newView)
            newView.tag = vh
        } else vh = v.tag as VH

        vh.v.findViewById<TextView>(R.id.textView).text = list[pos].text
        vh.v.findViewById<ImageView>(R.id.imageDropDownIcon).visibility = View.VISIBLE
        vh.v.findViewById<ImageView>(R.id.imageIcon).visibility = View.GONE
        return vh.v
    }

    override fun getItem(position: Int) = list[position]
    override fun getItemId(position: Int) = position.toLong()
    override fun getCount() = list.size
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v: View = getView(position, convertView, parent)
        v.findViewById<ImageView>(R.id.imageDropDownIcon).visibility = View.GONE
        v.findViewById<ImageView>(R.id.imageIcon).visibility = View.VISIBLE
        v.findViewById<ImageView>(R.id.imageIcon).setImageDrawable(
            AppCompatResources.getDrawable(
                parent.context,
                when (position) {
                    1 -> R.drawable.ic_status_fav
                    2 -> R.drawable.ic_status_diskon
                    3 -> R.drawable.ic_status_paket
                    else -> R.drawable.ic_produk_off
                }
            )
        )

        return v
    }
}
