/*
 * Binds each kasbank entry's name into an item_kasbank row and reports taps to an optional
 * listener. It holds the caller's list rather than its own, so the owner must change that list and
 * then call notifyDataSetChanged.
 */
package id.dalvavik.android.main.home.updatesaldo.kasbank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R

class KasbankAdapter(private val kasbanks: List<GetKasbankResponse.Kasbank>, val listener: OnClickLister?) :
    RecyclerView.Adapter<KasbankAdapter.OutletListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutletListViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_kasbank, parent, false)

        return OutletListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return kasbanks.size
    }

    override fun onBindViewHolder(holder: OutletListViewHolder, position: Int) {
        val index = holder.absoluteAdapterPosition
        val item = kasbanks[index]
        val view = holder.view
        view.findViewById<TextView>(R.id.tvName).text = item.namaKasbank
        // The listener is nullable, and a null listener makes taps do nothing. Each click captures
        // the item bound at that moment.
        view.setOnClickListener { listener?.onItemClick(item) }
    }

    interface OnClickLister {
        fun onItemClick(kasbank: GetKasbankResponse.Kasbank)
    }

    class OutletListViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
