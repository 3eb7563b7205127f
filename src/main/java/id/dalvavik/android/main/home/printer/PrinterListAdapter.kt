/*
 * Shows printers in a RecyclerView, each row inflated from item_printer with a title, a connection
 * address and an active checkbox. The adapter never modifies the list or the entities. Every tap
 * on the row, its checkbox, or the delete or settings icon goes to the single Callback with the
 * tapped view and the holder's position. The caller tells the actions apart by view and updates
 * the data itself.
 */
package id.dalvavik.android.main.home.printer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.log

class PrinterListAdapter(
        val list: List<PrinterEntity>,
        val callback: Callback

) : RecyclerView.Adapter<PrinterListAdapter.PrinterVH>() {
    interface Callback {
        fun onPrinterItemKlik(
                view: View,
                pos: Int
        )
    }

    class PrinterVH(v: View) : RecyclerView.ViewHolder(v)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrinterVH {
        return PrinterVH(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.item_printer,
                        parent,
                        false
                )
        )
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: PrinterVH, position: Int) {
        holder.itemView.run {
            // Reads the position from the position argument rather than the holder.
            val entity = list[position]
            // An empty customName falls back to name, which defaults to "no name".
            findViewById<TextView>(R.id.textTitle).text = if (entity.customName.isEmpty()) {
                entity.name
            } else {
                entity.customName
            }
            // An unknown connection code, such as 0, leaves the subtitle as an empty string.
            findViewById<TextView>(R.id.textSubTitle).text = when (entity.typeConnection) {
                PrinterEntity.TYPE_CONNECTION_BLUETOOTH -> {
                    entity.btAddress
                }
                PrinterEntity.TYPE_CONNECTION_LAN -> {
                    entity.ipAddress
                }
                PrinterEntity.TYPE_CONNECTION_USB -> {
                    entity.usbDevPath
                }
                else -> {
                    ""
                }
            }
            log("binding $entity")

            // The checkbox only mirrors aktif, so a click toggles the box but leaves aktif
            // unchanged unless the callback updates it.
            findViewById<AppCompatCheckBox>(R.id.checkbox).isChecked = entity.aktif
            findViewById<AppCompatImageView>(R.id.ivDelete).setOnClickListener {
                // The position is read when the click happens, so it follows later item moves. It
                // is RecyclerView.NO_POSITION (-1) when the holder no longer maps to an item. Each
                // bind replaces the listeners set for the previously bound item.
                callback.onPrinterItemKlik(it, holder.adapterPosition)
            }
            findViewById<AppCompatImageView>(R.id.ivSetting).setOnClickListener {
                callback.onPrinterItemKlik(it, holder.adapterPosition)
            }
            findViewById<AppCompatCheckBox>(R.id.checkbox).setOnClickListener {
                callback.onPrinterItemKlik(it, holder.adapterPosition)
            }
            setOnClickListener {
                callback.onPrinterItemKlik(it, holder.adapterPosition)
            }
        }
    }

}
