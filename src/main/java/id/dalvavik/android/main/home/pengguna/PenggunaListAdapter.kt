/*
 * Shows the list of PenggunaUi entries passed in at construction as RecyclerView rows inflated
 * from item_pelanggan. Each bind fills in the name and the first category's jabatan, and hides the
 * phone, category, edit and delete views. Row taps are reported to the callback as the row's
 * adapter position.
 */
package id.dalvavik.android.main.home.pengguna

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.OnListItemClickListener
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.view.OvalCardView

class PenggunaListAdapter(val list: List<PenggunaUi>, val callback: OnListItemClickListener) :
    RecyclerView.Adapter<PenggunaVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PenggunaVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pelanggan, parent, false)
        return PenggunaVH(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(vh: PenggunaVH, position: Int) {
        // The row's data is read through the holder's current absoluteAdapterPosition, not the
        // position parameter.
        val ui = list[vh.absoluteAdapterPosition]
        vh.itemView.findViewById<TextView>(R.id.textViewNama).run {
            text = list[vh.absoluteAdapterPosition].namapengguna
        }
        // Only the first category is shown; a user with two categories shows only the first one's
        // jabatan.
        if(ui.kategoriList.isNotEmpty()) {
            vh.itemView.findViewById<TextView>(R.id.textViewEmail).text = ui.kategoriList[0].jabatan
        } else {
            // The text is cleared explicitly because a recycled row would otherwise keep the
            // previous user's jabatan.
            vh.itemView.findViewById<TextView>(R.id.textViewEmail).text = ""
        }
        vh.itemView.findViewById<TextView>(R.id.textViewHp).visibility = View.GONE
        vh.itemView.findViewById<TextView>(R.id.tvKategori).visibility = View.GONE
        vh.itemView.setOnClickListener {
            // The position is read when the tap happens, so it reflects the row's position at that
            // moment.
            callback.onListItemClick(vh.absoluteAdapterPosition)
        }
        vh.itemView.findViewById<OvalCardView>(R.id.ivEdit).gone()
        vh.itemView.findViewById<AppCompatImageView>(R.id.ivDelete).gone()
    }
}
