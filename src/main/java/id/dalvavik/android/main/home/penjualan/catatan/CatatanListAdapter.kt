/*
 * Binds each note's text into a RecyclerView row, with a radio button that is shown only in
 * selection mode and checked from the note's selected flag. Each view holder owns one
 * ClickCallback, and every bind refreshes its position, so a tap reports the row's current index
 * to Callback.onItemClick. Binding the final row calls onLastItemBinded to signal that the end of
 * the list was reached.
 */
package id.dalvavik.android.main.home.penjualan.catatan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.database.MasterCatatan

class CatatanListAdapter(val list: List<MasterCatatan>, val callback: Callback) : RecyclerView.Adapter<CatatanViewHolder>()
{
    /**
     * The setter redraws every row so that radio button visibility follows the mode.
     */
    var isSelectionMode = false
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatatanViewHolder
    {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_catatan,parent,false)
        // One callback per holder, shared by the row and its radio button.
        val clkCallback = ClickCallback()
        return CatatanViewHolder(itemView,clkCallback)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(vh: CatatanViewHolder, position: Int)
    {
        vh.clickCallback.position = vh.adapterPosition
        vh.itemView.findViewById<TextView>(R.id.textView).text = list[vh.adapterPosition].isicatatan

        // With 50 notes, binding index 49 fires this, and it fires again whenever that row is
        // rebound.
        if(vh.adapterPosition == list.size-1) callback.onLastItemBinded()

        // INVISIBLE keeps the button's space, so text layout does not shift when the mode toggles.
        vh.itemView.findViewById<AppCompatRadioButton>(R.id.radioButton).visibility = if(isSelectionMode) View.VISIBLE else View.INVISIBLE
        vh.itemView.findViewById<AppCompatRadioButton>(R.id.radioButton).isChecked = list[vh.adapterPosition].selected
    }

    inner class ClickCallback : View.OnClickListener
    {
        // Stays 0 until the holder is first bound.
        var position = 0
        override fun onClick(v: View?)
        {
            callback.onItemClick(position)
        }

    }

    interface Callback
    {
        fun onItemClick(pos:Int)
        fun onLastItemBinded()
    }
}
