/*
 * Shows one row per outlet allocation, with variant name, cost, stock and selling price, and the
 * same unit text on every row. It passes row clicks back to the listener with the item and its
 * position.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.stokdanharga

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString

class StokHargaListAdapter(
        val list: List<AlokasiOutlet>,
        val listener: Listener,
        val satuan: String)
    : RecyclerView.Adapter<StokHargaViewHolder>() {

    interface Listener {
        fun onAlokasiOutletItemClick(alokasi: AlokasiOutlet, pos: Int)
    }

    /**
     * Hides the cost column unless the user has the LAPORANNILAISTOK authority; INVISIBLE still
     * keeps its space in the row.
     */
    override fun onCreateViewHolder(p: ViewGroup, p1: Int): StokHargaViewHolder {
        val auth = Util.getAuth(p.context)
        val view = LayoutInflater.from(p.context).inflate(R.layout.item_stok_harga_jual, p, false)
        view.findViewById<TextView>(R.id.textHPP).visibility = if (auth!!.hasAuthority("LAPORANNILAISTOK")) View.VISIBLE else View.INVISIBLE
        return StokHargaViewHolder(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(vh: StokHargaViewHolder, pos: Int) {
        val ao = list[pos]
        vh.itemView.findViewById<TextView>(R.id.textNamaVarian).text = ao.varian1
        // Adds a second variant name after a dash, so "Merah" and "XL" show as "Merah - XL".
        if (ao.varian2.length > 0) vh.itemView.findViewById<TextView>(R.id.textNamaVarian).append(" - ${ao.varian2}")
        vh.itemView.findViewById<TextView>(R.id.textHPP).text = if (ao.hpp.length > 0) ao.hpp.toDoubleOrZero().toRupiahString() else 0.toString()
        vh.itemView.findViewById<TextView>(R.id.textStok).text = ao.jumlahstok.toDoubleOrZero().toRupiahString()
        vh.itemView.findViewById<TextView>(R.id.textHarga).text = ao.hargajual.toDoubleOrZero().toRupiahString()
        vh.itemView.findViewById<TextView>(R.id.textViewSatuan).text = satuan
        vh.itemView.setOnClickListener { listener.onAlokasiOutletItemClick(ao, pos) }
    }
}
