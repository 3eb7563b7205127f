/*
 * Drives a RecyclerView over a mixed list of label, barcode and spacer rows, and picks each row's
 * layout from its itemType. Each barcode holder gets its own TextListener. Every bind points that
 * listener at the row's position, writes the stored barcode into the field with callbacks muted,
 * and turns callbacks back on after 100 ms. Typed text is stored back into the BarcodeItem and
 * passed to Listener. A tap on a row's icon also passes that item to Listener.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.barcode

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText

import id.dalvavik.android.R

class ListAdapter(val list: List<ListItem>, val listener: Listener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays at -1 until a barcode field gains focus; after that it holds that row's adapter
     * position.
     */
    private var currentFocusPos = -1

    override fun getItemViewType(position: Int): Int {
        return list[position].itemType
    }

    override fun onCreateViewHolder(vg: ViewGroup, vt: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(vg.context)

        return when (vt) {
            ListItem.TYPE_LABEL ->  {
                val v = inflater.inflate(R.layout.item_text_label, vg,false)
                LabelViewHolder(v)
            }
            ListItem.TYPE_BARCODE -> {
                val v = inflater.inflate(R.layout.item_tambah_barcode_produk, vg, false)
                val listener = TextListener()
                BarcodeItemViewHolder(v, listener)
            }
            // Spacer rows and any unknown type get a plain full-width view, 16sdp tall, wrapped in
            // a LabelViewHolder, so no layout file is inflated for them.
            ListItem.TYPE_SPACE -> {
                val v = View(vg.context).apply {
                    val h = resources.getDimensionPixelSize(R.dimen._16sdp)
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h)
                }

                LabelViewHolder(v)
            }
            else -> {
                val v = View(vg.context).apply {
                    val h = resources.getDimensionPixelSize(R.dimen._16sdp)
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h)
                }

                LabelViewHolder(v)
            }
        }
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, pos: Int) {
        val item = list[pos]

        when (item.itemType) {
            ListItem.TYPE_LABEL ->  {
                item as LabelItem
                vh.itemView.findViewById<TextView>(R.id.textLabel).text = item.label
            }
            ListItem.TYPE_BARCODE -> {
                vh.itemView.findViewById<TextInputEditText>(R.id.editBarcode).setOnFocusChangeListener { view, b ->
                    if (b) {
                        currentFocusPos = vh.adapterPosition
                    }
                }
                item as BarcodeItem
                vh.itemView.findViewById<TextView>(R.id.textNamaVarian).text = item.varianName

                // The subvariant suffix is added only when it is non-empty, so a row with no
                // subvariant shows just the variant name.
                if (item.subVarianName.isNotEmpty()) {
                    vh.itemView.findViewById<TextView>(R.id.textNamaVarian).append(" - ${item.subVarianName}")
                }

                vh as BarcodeItemViewHolder
                // Retargets the holder's listener to this row, because a recycled holder still
                // carries the listener position of the row it showed before.
                vh.textListener.position = vh.adapterPosition
                // Mute change callbacks while the bound barcode is written into the field
                vh.textListener.shouldListen = false
                vh.itemView.findViewById<TextInputEditText>(R.id.editBarcode).setText(item.barcode)
                // Callbacks come back on 100 ms later. setText still updates item.barcode while
                // callbacks are muted, because afterTextChanged writes the item before it checks
                // shouldListen.
                vh.itemView.postDelayed({
                    vh.textListener.shouldListen = true
                }, 100L)

                vh.itemView.findViewById<ImageView>(R.id.imageView).setOnClickListener {
                    // Stores the position from bind time, so the listener can tell which row was
                    // tapped.
                    item.index = pos
                    listener.onBarcodeIconClicked(item)
                }
            }
            ListItem.TYPE_SPACE -> {

            }
            else -> {

            }
        }

    }

    inner class TextListener: TextWatcher {
        var shouldListen = true
        var position = -1

        override fun afterTextChanged(p0: Editable?) {
            // A position of -1 means this watcher has not been bound to a row yet, so the text
            // change is ignored.
            if (position == -1)
                return

            // The cast assumes that position points at a BarcodeItem. The text is trimmed before
            // it is stored, so "  ABC " is saved and reported as "ABC".
            val item = list[position] as BarcodeItem
            item.barcode = p0.toString().trim()

            if (shouldListen)
                listener.onBarcodeTextChanged(item.barcode, item.varianId, item.subVarianId, position)


        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }
    }

    interface Listener {
        fun onBarcodeTextChanged(newString: String, varianId: String, subvarianId: String, pos: Int)
        fun onBarcodeIconClicked(barcodeItem: BarcodeItem)
    }
}
