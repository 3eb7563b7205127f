/*
 * Renders invoice rows for the settlement dialog. The adapter reads a list it does not copy, so
 * the dialog changes that same list and then calls notifyDataSetChanged. Each row shows the
 * invoice number, date and amount in rupiah.
 */
package id.dalvavik.android.main.home.updatesaldo.laporanmutasikasbank

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.updatesaldo.laporankasbank.FakturPelunasan

class FakturAdapter(val list: List<FakturPelunasan>): RecyclerView.Adapter<FakturVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FakturVH {
        return FakturVH(LayoutInflater.from(parent.context).inflate(R.layout.item_faktur_pelunasan, parent, false))
    }

    override fun onBindViewHolder(holder: FakturVH, position: Int) {
        // The row data is looked up by the holder's absoluteAdapterPosition instead of the
        // position parameter.
        val faktur = list[holder.absoluteAdapterPosition]
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvFaktur).text = faktur.nofaktur
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvTanggal).text = faktur.tanggal
        // The amount string is converted to a double before it is formatted as rupiah.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvNominal).text = faktur.jumlah.toDoubleOrZero().toRupiahString()
    }

    /**
     * The count reads the shared list directly, so it reflects the dialog's clear and addAll once
     * notified.
     */
    override fun getItemCount(): Int = list.size
}
