/*
 * Shows each product line of an incoming transfer as one row of a RecyclerView, filling the row's
 * views from the product data each time a row is bound. The list passed in is read as it stands
 * and is never changed here.
 */
package id.dalvavik.android.main.home.transferproduk.rekaptransfermasuk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.main.home.transferproduk.GetTransferMasukResponse

class DetailProdukListAdapter(
    val list: List<GetTransferMasukResponse.DetailProduk>
) : RecyclerView.Adapter<DetailProdukListAdapter.VH>() {

    class VH(v: View) : RecyclerView.ViewHolder(v)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_produk_transfer_masuk, parent, false)
        return VH(v)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        // The item is looked up through the holder's adapter position rather than the position
        // argument.
        val item = list[holder.adapterPosition]
        holder.itemView.findViewById<TextView>(R.id.textViewNamaProduk).text = item.namaproduk
        holder.itemView.findViewById<TextView>(R.id.textViewJumlahProduk).text = item.jumlah.toString()
        // The variant view is always set before the optional append, so a recycled row never keeps
        // text from an earlier product.
        holder.itemView.findViewById<TextView>(R.id.textViewVarian).text = item.varian1
        // The second variant is appended only when the first is non-empty: "Merah" and "L" show
        // "Merah - L", while an empty first variant leaves the view empty.
        if (item.varian1.isNotEmpty()) holder.itemView.findViewById<TextView>(R.id.textViewVarian).append(" - " + item.varian2)
    }
}
