/*
 * RecyclerView adapter that shows a fixed list of Bluetooth devices, one row per device with its
 * name and address, and reports row taps as a position to an OnListItemClickListener. The adapter
 * reads the list it was given on each bind, so whoever owns that list must call a notify method
 * after changing it.
 */
package id.dalvavik.android.common.pilihbluetoothdevice

import android.bluetooth.BluetoothDevice
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.OnListItemClickListener

class BluetoothDeviceListAdapter(val list : List<BluetoothDevice>, val callback : OnListItemClickListener) : RecyclerView.Adapter<BluetoothDeviceListAdapter.VH>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_bluetooth_device, parent, false)
        return VH(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.itemView.apply {
            // The holder's current adapter position is used rather than the bind argument, so the
            // row reads the same index that a later click reports.
            findViewById<TextView>(R.id.textViewNama).text = list[holder.adapterPosition].name
            findViewById<TextView>(R.id.textViewMac).text = list[holder.adapterPosition].address
            // The position is read when the tap happens, not when the row is bound.
            setOnClickListener {
                callback.onListItemClick(holder.adapterPosition)
            }
        }
    }
    class VH(v : View) : RecyclerView.ViewHolder(v)
}
