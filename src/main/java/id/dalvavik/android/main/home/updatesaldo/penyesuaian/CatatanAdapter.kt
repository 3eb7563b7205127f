/*
 * Lists CatatanPenyesuaian notes in item_catatan rows, showing only the note text and hiding the
 * row's radio button. A tap forwards the note object itself to the optional listener.
 */
package id.dalvavik.android.main.home.updatesaldo.penyesuaian

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import kotlinx.android.synthetic.main.item_catatan.view.*

class CatatanAdapter(private val catatans: List<CatatanPenyesuaian>) :
        RecyclerView.Adapter<CatatanAdapter.CatatanViewHolder>() {

    // Optional: while it is null, taps do nothing. It is read at click time, so it can be set
    // after the adapter is attached.
    var listener: OnCatatanClickLister? = null


    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): CatatanViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_catatan, parent, false)
        return CatatanViewHolder(view)
    }

    override fun getItemCount(): Int {
        return catatans.size
    }

    override fun onBindViewHolder(holder: CatatanViewHolder, position: Int) {
        val data = catatans[holder.adapterPosition]
        holder.view.apply {
            textView.text = data.isi
            radioButton.visibility = View.GONE
            // Captures the note bound at this moment rather than a position, so the listener gets
            // the object directly.
            setOnClickListener {
                listener?.onItemClick(data)
            }
        }
    }

    class CatatanViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    interface OnCatatanClickLister {
        fun onItemClick(catatan: CatatanPenyesuaian)
    }

}
