/*
 * Shows one name per row, taking the province, city or subdistrict field according to mode, and
 * reports taps and reaching the end through Callback. Each view holder owns one Listener, whose
 * position is refreshed on every bind.
 */
package id.dalvavik.android.main.home.penjualan.daftarkecamatan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.database.MasterKecamatan

class KecamatanListAdapter(
    val list: List<MasterKecamatan>,
    val callback: KecamatanListAdapter.Callback,
    val mode: Int
) : RecyclerView.Adapter<KecamatanVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KecamatanVH {
        val vh =  KecamatanVH(LayoutInflater.from(parent.context).inflate(R.layout.item_kecamatan, parent, false), Listener())
        return vh
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(vh: KecamatanVH, position: Int) {
        // Stored in the listener so that a tap reports the row most recently bound to this holder.
        vh.listener.position = vh.adapterPosition
        vh.itemView.findViewById<TextView>(R.id.textView).text = when(mode){
            DaftarKecamatanActivity.MODE_PROPINSI->list[vh.adapterPosition].propinsi
            DaftarKecamatanActivity.MODE_KOTA->list[vh.adapterPosition].kota
            else->list[vh.adapterPosition].kecamatan
        }
        // The position check means a list with a single row never asks for more.
        if (vh.adapterPosition == list.size-1&&vh.adapterPosition!=0){
            callback.onLastItemBinded()
        }
    }

    /**
     * Inner so it can reach the adapter's callback.
     */
    inner class Listener : View.OnClickListener{
        var position = 0
        override fun onClick(v: View?) {
            callback.onItemKecamatanClick(position)
        }
    }

    interface Callback{
        fun onItemKecamatanClick(position: Int)
        fun onLastItemBinded()
    }
}
