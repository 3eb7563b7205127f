/*
 * RecyclerView adapter for customer rows. Each view holder owns one KlikListener shared by the
 * row, the edit icon and the delete icon. Binding stores the row position in that listener, so a
 * click reports both the clicked view and its position to the callback. Binding also tells the
 * callback when the first or the last row is bound. Icon visibility depends on the pickMode and
 * allowEdit flags and is fixed when the holder is created.
 */
package id.dalvavik.android.main.home.daftarpelanggan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show

import kotlinx.android.synthetic.main.item_pelanggan.view.*

class PelangganListAdapter(
    val list: List<MasterPelanggan>,
    val listener: PelangganListCallback,
    val pickMode: Boolean = false,
    val allowEdit: Boolean = true
) :
    RecyclerView.Adapter<PelangganVH>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PelangganVH {
        val inf = LayoutInflater.from(parent.context)
        val view = inf.inflate(R.layout.item_pelanggan, parent, false)
        // Pick mode with editing shows both icons. Editing alone shows only delete. Without
        // editing neither icon is shown.
        if (pickMode && allowEdit) {
            view.findViewById<View>(R.id.ivEdit).show()
            view.findViewById<View>(R.id.ivDelete).show()
        } else if (allowEdit) {
            view.findViewById<View>(R.id.ivEdit).gone()
            view.findViewById<View>(R.id.ivDelete).show()
        } else {
            view.findViewById<View>(R.id.ivEdit).gone()
            view.findViewById<View>(R.id.ivDelete).gone()
        }
        val klikListener = KlikListener()
        return PelangganVH(view, klikListener)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(vh: PelangganVH, position: Int) {
        vh.klikListener.position = vh.adapterPosition
        // Because of else-if, a one-item list reports only the first item and never the last.
        if (vh.adapterPosition == 0) {
            listener.onFisrtItemBinded()
        } else if (vh.adapterPosition == list.size - 1) {
            listener.onLastItemBinded()
        }
        val obj = list[vh.adapterPosition]
        vh.itemView.textViewNama.text = obj.namapelanggan.trim()
        vh.itemView.textViewEmail.text = obj.email.trim()
        // The email line is hidden when the trimmed email is empty.
        vh.itemView.textViewEmail.visibility = if (vh.itemView.textViewEmail.text.isEmpty()) View.GONE else View.VISIBLE
        vh.itemView.textViewHp.text = obj.hp1.trim()
        vh.itemView.tvKategori.text = obj.namaKategori.trim()
        // Phones are joined with a dash, e.g. "0812" and "0813" become "0812-0813". If hp1 is
        // blank, only hp2 is shown.
        if (obj.hp2.isNotBlank()) {
            if (obj.hp1.isNotBlank()) vh.itemView.textViewHp.append("-")
            vh.itemView.textViewHp.append(obj.hp2.trim())
        }
    }

    inner class KlikListener : View.OnClickListener {
        /**
         * Stays 0 until the holder is first bound, and is overwritten on every rebind.
         */
        var position = 0
        override fun onClick(v: View) {
            listener.onPelangganKlik(v, position)
        }

    }

    interface PelangganListCallback {
        fun onPelangganKlik(view: View, pos: Int)
        fun onFisrtItemBinded()
        fun onLastItemBinded()
    }


}
