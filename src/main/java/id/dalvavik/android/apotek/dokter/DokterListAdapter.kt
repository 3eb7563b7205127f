/*
 * Shows a list of Dokter records in a RecyclerView, inflating the item_pelanggan layout for each
 * row and filling in name, phone and email. Each view holder owns one DokterKlikListener, attached
 * to the row itself, to ivEdit and to ivDelete. Binding a row stores the row's index in that
 * listener, so a later click reports the current Dokter, its index and the clicked view to
 * Callback. The callback can use that view to tell a row tap from an edit or delete tap.
 */
package id.dalvavik.android.apotek.dokter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.view.OvalCardView

class DokterListAdapter(val list: List<Dokter>, val callback: Callback) :
    RecyclerView.Adapter<DokterListAdapter.DokterVH>() {

    interface Callback {
        fun onDokterItemClick(view: View, dokter: Dokter, pos: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DokterVH {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_pelanggan, parent, false)

        // One listener is created per holder and kept when the holder is rebound to other rows.
        val listener = DokterKlikListener()

        return DokterVH(v, listener);
    }

    override fun onBindViewHolder(holder: DokterVH, position: Int) {
        // Holders are recycled, so the listener's index must be updated on each bind or clicks
        // would report the row the holder showed earlier.
        holder.listener.position = position

        val view = holder.itemView
        val data = list[position];

        view.findViewById<TextView>(R.id.textViewNama).text = data.namadokter
        view.findViewById<TextView>(R.id.textViewHp).text = data.hp1
        view.findViewById<TextView>(R.id.textViewEmail).text = data.email

        // Empty phone or email lines are hidden with GONE so the row collapses instead of leaving
        // a blank gap.
        view.findViewById<TextView>(R.id.textViewHp).visibility =
            if (view.findViewById<TextView>(R.id.textViewHp).text.isEmpty()) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.textViewEmail).visibility =
            if (view.findViewById<TextView>(R.id.textViewEmail).text.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int {
        return list.size;
    }


    class DokterVH(view: View, val listener: DokterListAdapter.DokterKlikListener) :
        RecyclerView.ViewHolder(
            view
        ) {

        init {
            view.setOnClickListener(listener)
            view.findViewById<OvalCardView>(R.id.ivEdit).setOnClickListener(listener)
            view.findViewById<AppCompatImageView>(R.id.ivDelete).setOnClickListener(listener)
        }
    }

    inner class DokterKlikListener : View.OnClickListener {
        /**
         * Stays 0 until the first bind, then holds the row last bound to this holder.
         */
        var position: Int = 0

        override fun onClick(v: View) {
            callback.onDokterItemClick(v, list.get(position), position);
        }
    }
}
