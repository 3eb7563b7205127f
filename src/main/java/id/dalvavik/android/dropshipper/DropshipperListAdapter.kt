/*
 * Binds MasterDropshipper rows to item_dropshipper views, showing name, phone and email. Each row
 * click, edit tap or delete tap is passed to a Callback with the view and its position. The two
 * flags decide which icons each row shows.
 */
package id.dalvavik.android.dropshipper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.database.MasterDropshipper
import id.dalvavik.android.common.view.OvalCardView

/**
 * The list is read live and never copied. The owner must call notifyDataSetChanged after changing
 * it.
 */
class DropshipperListAdapter(val list: List<MasterDropshipper>,
                             val callback: Callback,
                             val showEditButton: Boolean = true,
                             val isAllowEdit: Boolean = true
) : RecyclerView.Adapter<DropshipperListAdapter.DropshipperVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropshipperVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dropshipper, parent, false)
        return DropshipperVH(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: DropshipperVH, position: Int) {
        holder.itemView.apply {
            val dropshipper = list[position]
            findViewById<TextView>(R.id.textViewNama).text = dropshipper.NAMADROPSHIPPER
            findViewById<TextView>(R.id.textViewHp).text = dropshipper.HP
            findViewById<TextView>(R.id.textViewEmail).text = dropshipper.EMAIL
        }
    }

    /**
     * Listeners and icon visibility are set once per holder, since the flags never change.
     * absoluteAdapterPosition is read at click time, so a recycled holder reports its current row.
     */
    inner class DropshipperVH(v: View) : RecyclerView.ViewHolder(v) {
        init {
            itemView.setOnClickListener {
                callback.onDropshipperItemClick(it, absoluteAdapterPosition)
            }
            itemView.findViewById<OvalCardView>(R.id.ivEdit).setOnClickListener {
                callback.onDropshipperItemClick(it, absoluteAdapterPosition)
            }
            itemView.findViewById<AppCompatImageView>(R.id.ivDelete).setOnClickListener {
                callback.onDropshipperItemClick(it, absoluteAdapterPosition)
            }
            itemView.findViewById<AppCompatImageView>(R.id.ivDelete).visibility = if (isAllowEdit) View.VISIBLE else View.GONE
            // The edit icon is shown only when both showEditButton and isAllowEdit are true. The
            // delete icon needs only isAllowEdit.
            itemView.findViewById<OvalCardView>(R.id.ivEdit).visibility = if (!showEditButton || !isAllowEdit) View.GONE else View.VISIBLE
        }
    }

    interface Callback {
        fun onDropshipperItemClick(view: View, pos: Int)
    }
}
