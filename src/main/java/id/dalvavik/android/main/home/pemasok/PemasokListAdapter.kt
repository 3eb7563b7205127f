/*
 * Binds a fixed list to item_pelanggan rows showing name, email and phone, and hides the email
 * when it is blank. Each view holder owns one KlikListener whose position is rewritten on every
 * bind. Clicks on the row or the edit icon therefore report the item currently shown. The callback
 * also hears each time the first or last position is bound.
 */
package id.dalvavik.android.main.home.pemasok

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.database.MasterPemasok
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.view.OvalCardView

class PemasokListAdapter(
    val list: List<MasterPemasok>,
    val callback: Callback
) : RecyclerView.Adapter<PemasokListAdapter.PemasokVH>(){

    interface Callback {
        fun onItemPemasokClick(v: View, pemasok: MasterPemasok)

        fun onFirstItemBinded()
        fun onLastItemBinded()
    }

    /**
     * Being inner gives access to the adapter's list and callback. Position starts at 0 until the
     * first bind sets it.
     */
    inner class KlikListener: View.OnClickListener {
        var position = 0

        override fun onClick(v: View) {
            callback.onItemPemasokClick(v, list[position])
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PemasokVH {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pelanggan, parent, false)
            .run {
                PemasokVH(this, KlikListener())
            }
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: PemasokVH, position: Int) {
        // This fires on every bind of these positions, including when scrolling back, not just
        // once. A one-item list fires both callbacks in the same bind. An empty list fires
        // neither.
        if (position == 0) {
            callback.onFirstItemBinded()
        }
        if (position == list.size - 1) {
            callback.onLastItemBinded()
        }

        // Holders are recycled, so the listener's position must be refreshed on each bind.
        holder.klikListener.position = position
        list[position].also {
            holder.itemView.findViewById<TextView>(R.id.textViewNama).setText(it.namapemasok)
            holder.itemView.findViewById<TextView>(R.id.textViewEmail).setText(it.email)
            // Whitespace-only email counts as blank. The else branch restores visibility because a
            // recycled holder may have been hidden earlier.
            if (it.email.trim().length == 0) {
                holder.itemView.findViewById<TextView>(R.id.textViewEmail).gone()
            } else {
                holder.itemView.findViewById<TextView>(R.id.textViewEmail).visibility = View.VISIBLE
            }
            holder.itemView.findViewById<TextView>(R.id.textViewHp).setText(it.hp1)
        }
    }

    class PemasokVH(
        v: View,
        val klikListener: KlikListener
    ): RecyclerView.ViewHolder(v){
        /**
         * Listeners are attached once per holder, and the delete icon is hidden on every row.
         */
        init {
            itemView.setOnClickListener(klikListener)
            itemView.findViewById<OvalCardView>(R.id.ivEdit).setOnClickListener(klikListener)
            itemView.findViewById<AppCompatImageView>(R.id.ivDelete).gone()
        }
    }

}
