/*
 * Shows a fixed list of Pembayaran entries in a RecyclerView, one item_faktur_pelunasan row per
 * entry. PembayaranVH is a bare holder, so binding reaches the row's text views through synthetic
 * lookups on itemView. Each row shows the entry's note, its payment type name and its amount
 * formatted as rupiah.
 */
package id.dalvavik.android.main.home.updatesaldo.laporanmutasikasbank

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.updatesaldo.laporankasbank.Pembayaran
import kotlinx.android.synthetic.main.item_faktur_pelunasan.view.*

class PembayaranAdapter(val list: List<Pembayaran>) :
    RecyclerView.Adapter<PembayaranVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PembayaranVH{
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_faktur_pelunasan,parent,false)

        return PembayaranVH(view)
    }

    override fun onBindViewHolder(holder: PembayaranVH, position: Int) {
        // Reads the list at the holder's absoluteAdapterPosition rather than at the position
        // argument.
        val p = list[holder.absoluteAdapterPosition]
        holder.itemView.apply {
            tvFaktur.text = p.catatan
            tvTanggal.text = p.namatipepembayaran
            // jumlah is turned into a Double before rupiah formatting.
            tvNominal.text = p.jumlah.toDoubleOrZero().toRupiahString()
        }
    }

    override fun getItemCount(): Int = list.size

}
