/*
 * Binds one KeteranganEntity to a list row, showing its isicatatan, hiding tvCoa and sending row
 * clicks to the callback.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.keterangan

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.database.KeteranganEntity

class KeteranganViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    fun onBind(item: KeteranganEntity,callback: (position: Int)->Unit){
        itemView
            .findViewById<TextView>(R.id.tvName).text = item.isicatatan

        itemView
            .findViewById<TextView>(R.id.tvCoa).gone()

        // adapterPosition is read at click time rather than at bind time, so it follows the row
        // after moves.
        itemView.setOnClickListener {
            log(itemView,"Clicked Pos : $adapterPosition")
            callback.invoke(adapterPosition)
        }
    }
}
