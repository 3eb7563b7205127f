/*
 * RecyclerView adapter that shows one row per StatusPengiriman from a fixed list. Each view holder
 * owns a KlikListener, and every bind updates the listener's position, so a click reports the
 * current row position to Callback. Binding the first or last row also notifies Callback. The
 * status text turns red for "cancelled" or "no_driver".
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.statuspengiriman

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R

class StatusPengirimanListAdapter(val list:List<StatusPengiriman>,val callback:Callback):RecyclerView.Adapter<StatusPengirimanListAdapter.StatusPengirimanVH>(){

    /**
     * Color.RED marks the colors as not yet resolved from resources.
     */
    private var colorRed=Color.RED
    private var colorTextNormal=Color.DKGRAY

    class StatusPengirimanVH(v:View,val klikListener:KlikListener):RecyclerView.ViewHolder(v){
        init {
            itemView.setOnClickListener(klikListener)
        }
    }

    inner class KlikListener:View.OnClickListener{
        /**
         * Holders are recycled, so this is overwritten on every bind and must not be cached
         * elsewhere.
         */
        var position=0

        override fun onClick(v: View?) {
            callback.onStatusPenjualanItemClick(position)
        }
    }

    interface Callback{
        fun onFirstItemBinded()
        fun onLastItemBinded()

        fun onStatusPenjualanItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusPengirimanVH {
        // Resolve the app colors once, on the first view creation
        if(colorRed==Color.RED){
            colorRed=ContextCompat.getColor(parent.context, R.color.colorRedApp)
            colorTextNormal=ContextCompat.getColor(parent.context,R.color.colorTextNormal)
        }
        return StatusPengirimanVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_status_pengiriman,parent,false),
            KlikListener()
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: StatusPengirimanVH, position: Int) {
        // Because of the else-if, a one-item list reports only onFirstItemBinded. With size 1,
        // position 0 matches the first branch, and onLastItemBinded never fires.
        if(position==0){
            callback.onFirstItemBinded()
        }else if(position==list.size-1)
            callback.onLastItemBinded()

        holder.klikListener.position=position
        holder.itemView.apply {
            val data=list[position]

            findViewById<AppCompatTextView>(R.id.tvStatusValue).text=data.statuslogistik
            findViewById<AppCompatTextView>(R.id.tvStatusValue2).text=data.status
            findViewById<AppCompatTextView>(R.id.tvNoPenjualan).text=data.nopenjualan
            findViewById<AppCompatTextView>(R.id.tvNamaPelanggan).text=data.namapelanggan
            findViewById<AppCompatTextView>(R.id.tvNoresi).text=data.noresi
            findViewById<AppCompatTextView>(R.id.tvNamaExpedisi).text=data.namalogistik
            // The match is exact and case-sensitive, so "Cancelled" keeps the normal color.
            findViewById<AppCompatTextView>(R.id.tvStatusValue2).setTextColor(
                if(data.status=="cancelled"||data.status=="no_driver")
                    colorRed
                else
                    colorTextNormal
            )

        }
    }
}
