/*
 * Shows payment options as a single-choice RecyclerView list. Tapping a row marks only that option
 * checked, redraws all rows and reports the choice through Callback. updateChecked applies the
 * same selection from outside without calling back. The checked flags are written into the
 * PilihanBayar objects of the list that was passed in, so the caller sees the change.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.view.CheckableOvalFrameLayout

class PilihanBayarListAdapter(val list: List<PilihanBayar>, val callback: Callback) :
    RecyclerView.Adapter<PilihanBayarVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PilihanBayarVH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pilihan_pembayaran, parent, false)
        return PilihanBayarVH(v)
    }

    override fun getItemCount() = list.size
    override fun onBindViewHolder(vh: PilihanBayarVH, position: Int) {
        val item = list[vh.absoluteAdapterPosition]
        vh.itemView.findViewById<TextView>(R.id.textView).text = item.text

        // A drawable of -1 means no icon. Otherwise the icon that is loaded is drawableWarna, so
        // drawable acts only as a presence flag.
        val d: Drawable? = if (item.drawable != -1) {
            AppCompatResources.getDrawable(vh.itemView.context, item.drawableWarna)
        } else {
            null
        }

        vh.itemView.findViewById<AppCompatImageView>(R.id.imageView)
            .setImageDrawable(d)

        vh.itemView.findViewById<CheckableOvalFrameLayout>(R.id.checkableView)
            .checked = (
                list[vh.absoluteAdapterPosition].checked
            )

        vh.itemView.findViewById<CheckableOvalFrameLayout>(R.id.checkableView).setOnClickListener {
            // Exactly one option ends up checked: the one at the holder's current adapter
            // position.
            for (i in list.indices) {
                if (i == vh.absoluteAdapterPosition) {
                    list[i].checked = true
                } else {
                    list[i].checked = false
                }
            }
            // A full refresh is needed so the previously checked row redraws as unchecked.
            notifyDataSetChanged()
            // The callback receives the position captured at bind time, while the checked flag
            // used the holder's current adapter position.
            callback.onPilihanBayarSelected(list[position], position)
        }
    }

    /**
     * Any pos outside the list leaves every option unchecked.
     */
    fun updateChecked(pos: Int){
        for (i in list.indices) {
            if (i == pos) {
                list[i].checked = true
            } else {
                list[i].checked = false
            }
        }
        notifyDataSetChanged()
    }

    interface Callback {
        fun onPilihanBayarSelected(pilihanBayar: PilihanBayar, pos: Int)
    }
}
