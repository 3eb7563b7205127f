/*
 * Shows AddShippingItem entries in a RecyclerView, one row per item, with the team name and a
 * delete icon. The adapter never changes itemList itself. Row taps and delete taps go to callbacks
 * registered through the two setters, which receive the bound position. The owner must edit the
 * list and notify the adapter.
 */
package id.dalvavik.android.main.home.deliveryorder.shipping

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R

class AddShippingAdapter(
    val itemList: List<AddShippingItem>
): RecyclerView.Adapter<AddShippingAdapter.VH>() {

    private lateinit var inflater: LayoutInflater
    /**
     * Both callbacks stay null until their setter is called. Until then, taps do nothing.
     */
    private var removedShippingListener: ((position: Int) -> Unit)? = null
    private var selectedShippingListener: ((item: AddShippingItem, position: Int) -> Unit)? = null

    fun getData(): List<AddShippingItem> {
        return itemList
    }

    fun setOnRemovedShippingListener(listener: (position: Int) -> Unit) {
        this.removedShippingListener = listener
    }

    fun setOnSelectedShippingListener(listener: (item: AddShippingItem, position: Int) -> Unit) {
        this.selectedShippingListener = listener
    }

    inner class VH(val view: View): RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        /**
         * Inflater is built once from the first parent's context and then reused.
         */
        if (!::inflater.isInitialized) {
            inflater = LayoutInflater.from(parent.context)
        }

        val view = inflater.inflate(R.layout.item_add_shipping, parent, false)

        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Listeners are set again on every bind, replacing those left from the holder's previous
        // position.
        holder.itemView.apply {
            setOnClickListener {
                selectedShippingListener?.invoke(itemList[position], position)
            }

            this.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
                removedShippingListener?.invoke(position)
            }

            this.findViewById<AppCompatTextView>(R.id.tvTeamNameShipping).apply {
                text = itemList[position].namateamekspedisi
            }
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
