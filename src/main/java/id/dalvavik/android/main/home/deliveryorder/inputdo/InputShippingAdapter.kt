/*
 * Shows shipping entries in a RecyclerView, with each row inflated from item_shipping to show the
 * team name and a delete button. The list is held as given and never changed here. A delete tap
 * only reports the row position to the listener set through setListener. The caller must remove
 * the item itself and notify the adapter.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.main.home.deliveryorder.shipping.AddShippingItem

class InputShippingAdapter(val itemList : List<AddShippingItem>) : RecyclerView.Adapter<InputShippingAdapter.VH>() {
    val data : List<AddShippingItem>
        get() = itemList
    private lateinit var inflater : LayoutInflater

    private var listener : ((pos : Int)-> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {

        // Created once from the first parent's context, then reused for every later row.
        if (::inflater.isInitialized.not())
        {
            inflater = LayoutInflater.from(parent.context)
        }

        val view = inflater.inflate(R.layout.item_shipping, parent, false)

        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {

        with(holder)
        {
            view.findViewById<ImageView>(R.id.btnDelete).setOnClickListener {

                listener?.invoke(position)
            }

            view.findViewById<TextView>(R.id.tvShippingName).text = itemList[position].namateamekspedisi
        }
    }

    override fun getItemCount(): Int = itemList.size

    inner class VH(val view : View) : RecyclerView.ViewHolder(view)

    fun setListener(l : (Int)->Unit)
    {
        listener = l
    }


}
