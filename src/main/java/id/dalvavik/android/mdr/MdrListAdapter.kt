/*
 * Binds MasterMdr records to rows of item_mdr and shows each record's name and fee. Every view
 * holder forwards row, edit and delete clicks, with its position, to one Callback, which tells
 * them apart by view id. The fee text is built from the percentage and the nominal value in one of
 * three forms.
 */
package id.dalvavik.android.mdr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.MasterMdr
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import kotlinx.android.synthetic.main.item_mdr.view.*

class MdrListAdapter(
        val list: List<MasterMdr>,
        val callback: Callback,
        val pickMode: Boolean
) : RecyclerView.Adapter<MdrListAdapter.MdrVH>() {

    class MdrVH(v: View, val callback: Callback, pickMode: Boolean) : RecyclerView.ViewHolder(v) {
        init {
            // adapterPosition is read at click time, so the reported index follows the row's
            // current place in the list.
            v.setOnClickListener { callback.onMdrItemClick(it, adapterPosition) }
            v.ivEdit.setOnClickListener { callback.onMdrItemClick(it, adapterPosition) }
            v.ivDelete.setOnClickListener { callback.onMdrItemClick(it, adapterPosition) }
            v.ivEdit.visibility = if (pickMode) View.VISIBLE else View.GONE
        }
    }

    interface Callback {
        fun onMdrItemClick(view: View, pos: Int)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MdrVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mdr, parent, false)
        return MdrVH(view, callback, pickMode)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: MdrVH, position: Int) {
        with (list[position]) {
            holder.itemView.tvNama.text = NAMAMDR

            val persetase = PERSENTASE.toDoubleOrZero()
            val nominal = NOMINAL

            // A percentage of 2.5 with a nominal of 1000 takes this branch: the percent text, then
            // "% + ", then the rupiah text of 1000.
            if (persetase != 0.0 && nominal != 0.0) {
                holder.itemView.tvNominal.text =
                        Util.trimZeroDecimal(persetase) + "% + " + nominal.toRupiahString()
            } else if (persetase != 0.0 && nominal == 0.0) {
                holder.itemView.tvNominal.text =
                        Util.trimZeroDecimal(persetase)  + "%"
            } else {
                // Reached whenever the percentage is zero, so only the nominal is shown, even when
                // it is also zero.
                holder.itemView.tvNominal.text =
                        nominal.toRupiahString()
            }
        }
    }

}
