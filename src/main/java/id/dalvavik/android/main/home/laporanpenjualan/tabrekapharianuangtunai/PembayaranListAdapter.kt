/*
 * Shows payment rows in a RecyclerView, inflating one item layout per Pembayaran and printing its
 * type name and its amount as a rupiah string. Amounts counted as outgoing are tinted with the
 * app's red colour, which is resolved from resources once a parent context first becomes
 * available.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tabrekapharianuangtunai

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import kotlinx.android.synthetic.main.item_laporan_rekap_penjualan.view.*

class PembayaranListAdapter(val list: List<Pembayaran>):RecyclerView.Adapter<PembayaranListAdapter.PembayaranVH>() {
    // Color.RED serves as an unresolved marker; the first onCreateViewHolder replaces it with the
    // app's colour resource.
    var redColor: Int = Color.RED
    class PembayaranVH(view:View): RecyclerView.ViewHolder(view)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PembayaranVH {
        if(redColor == Color.RED){
            redColor = ContextCompat.getColor(parent.context,R.color.colorRedApp)
        }
        return PembayaranVH(LayoutInflater.from(parent.context).inflate(R.layout.item_laporan_rekap_penjualan,parent,false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: PembayaranVH, position: Int) {
        val item = list[holder.absoluteAdapterPosition]
        with(holder.itemView){
            // The name match ignores case, so "Retur" with 5000 turns red, as does any type with
            // -2000, while "Tunai" with 5000 stays black.
            val isExpense = item.namatipepembayaran.equals("kembalian",true) || item.namatipepembayaran.equals("retur",true)
                    || item.jumlah<0
            item_rekap_jual_title.text = item.namatipepembayaran
            item_rekap_jual_total.text = item.jumlah.toRupiahString()
            item_rekap_jual_total.setTextColor(if(isExpense)redColor else Color.BLACK)

        }
    }
}
