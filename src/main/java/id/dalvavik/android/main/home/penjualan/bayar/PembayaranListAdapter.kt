/*
 * Shows each recorded payment as a row with its payment type name and rupiah amount, and reports
 * row taps to the callback by position.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.OnListItemClickListener
import id.dalvavik.android.common.database.PembayaranEntity
import id.dalvavik.android.common.toRupiahString

class PembayaranListAdapter(val list: List<PembayaranEntity>, val callback: OnListItemClickListener): RecyclerView.Adapter<PembayaranListAdapter.PembayaranVH>() {

    class PembayaranVH(val view: View): RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PembayaranVH {
        return PembayaranVH(LayoutInflater.from(parent.context).inflate(R.layout.item_pembayaran, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(vh: PembayaranVH, position: Int) {
        // Reads the holder's current adapter position instead of using the position argument.
        val entity = list[vh.adapterPosition]
        vh.itemView.findViewById<TextView>(R.id.textViewJenisPembayaran).text = entity.namaJenisPembayaran

        vh.itemView.findViewById<TextView>(R.id.textViewNominal).text = entity.nominal.toRupiahString()

        vh.itemView.setOnClickListener {
            // The position is read at tap time, so it reflects moves made after binding.
            // RecyclerView reports NO_POSITION (-1) for a row that is no longer bound.
            callback.onListItemClick(vh.adapterPosition)
        }
    }
}
