/*
 * Shows the transfer cart in a RecyclerView, one item_cart row per CartTransferUi, and sends every
 * tap on a row, its minus control or its plus control to one Callback together with the tapped
 * view, so the receiver tells the actions apart by view id. A row's note icon appears only when
 * its note is non-empty, and tapping it opens a dialog with that note.
 */
package id.dalvavik.android.main.home.transferproduk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R

class CartTransferListAdapter(val list:List<CartTransferUi>,val callback:Callback) : RecyclerView.Adapter<CartTransferListAdapter.CartTransferVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartTransferVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cart,parent,false)
        return CartTransferVH(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: CartTransferVH, position: Int) {
        val ui = list[holder.absoluteAdapterPosition]
        holder.itemView.findViewById<TextView>(R.id.textViewNamaProduk).text = ui.namaproduk
        holder.itemView.findViewById<TextView>(R.id.editTextJumlah).text = "${ui.jumlah}"
        holder.itemView.findViewById<TextView>(R.id.textViewNamaVarian).text = ui.varian1
        // The variant label becomes varian1, then " - ", then varian2 only when varian1 is
        // non-empty; for example Merah and L give "Merah - L", while an empty varian1 leaves the
        // label blank.
        if(ui.varian1.length>0)
            holder.itemView.findViewById<TextView>(R.id.textViewNamaVarian).append(" - "+ui.varian2)
        holder.itemView.findViewById<View>(R.id.viewMin).setOnClickListener { callback.onCartItemClick(it,ui) }
        holder.itemView.findViewById<View>(R.id.viewPlus).setOnClickListener { callback.onCartItemClick(it,ui) }
        holder.itemView.setOnClickListener{ callback.onCartItemClick(it,ui) }
        // Visibility is set on every bind because recycled views keep the previous item's state.
        holder.itemView.findViewById<AppCompatImageView>(R.id.imageViewCatatan).visibility = if(ui.catatan.length>0) View.VISIBLE else View.GONE
        holder.itemView.findViewById<AppCompatImageView>(R.id.imageViewCatatan).setOnClickListener {
            AlertDialog.Builder(it.context)
                .setTitle(R.string.catatan_produk)
                .setMessage(ui.catatan)
                .show()
        }
    }

    class CartTransferVH(v:View) : RecyclerView.ViewHolder(v)

    interface Callback{
        fun onCartItemClick(view: View,cart: CartTransferUi)
    }
}
