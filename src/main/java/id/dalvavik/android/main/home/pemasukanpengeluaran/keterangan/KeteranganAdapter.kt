/*
 * Shows KeteranganEntity rows in a RecyclerView and forwards each tap to the caller as a position
 * into the list it was given.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.keterangan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.database.KeteranganEntity

class KeteranganAdapter(val list: List<KeteranganEntity>, private val onClickListener: (pos:Int) -> Unit) :
    RecyclerView.Adapter<KeteranganViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeteranganViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_keterangan, parent, false)
        return KeteranganViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: KeteranganViewHolder, position: Int) {
        // The holder's adapterPosition is used to look up the item. The callback's position
        // therefore refers to the same list the activity indexes.
        holder.onBind(list[holder.adapterPosition], onClickListener)
    }
}
