/*
 * Backs an editable list of Subvarian entries, one text field and icon per row, reporting icon
 * taps and text edits through Listener. Each holder owns one SubvarianTextListener; binding sets
 * its row position, and focusing a field stores that row in currentSelectedPos. The watcher strips
 * prohibited characters and forwards trimmed text only when its position matches
 * currentSelectedPos.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.varian

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText

import id.dalvavik.android.R
import id.dalvavik.android.common.model.Subvarian

class SubVarianListAdapter (
    val list : List<Subvarian>,
    val listener : Listener) : RecyclerView.Adapter<SubVarianViewHolder>() {

    /**
     * Row whose field last gained focus; starting at 0 lets row 0 report edits before any field is
     * focused.
     */
    private var currentSelectedPos : Int =0
    private var context : Context?= null

    override fun onCreateViewHolder(
        vg: ViewGroup,
        viewType: Int
    ): SubVarianViewHolder {
        // Cached for toasts; while null, a prohibited character is still removed but no toast is
        // shown.
        context = context?:vg.context
        val view = LayoutInflater.from(vg.context).inflate(R.layout.item_varian_editable,vg,false)
        return SubVarianViewHolder(view, SubvarianTextListener())
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(vh: SubVarianViewHolder, pos: Int) {

        // Set before setText below, which fires the watcher, so the reused holder's watcher
        // compares the new row's position.
        vh.textListener.position = vh.absoluteAdapterPosition
        vh.itemView.findViewById<TextInputEditText>(R.id.editText).setText(list[vh.absoluteAdapterPosition].varian2)
        vh.itemView.findViewById<ImageView>(R.id.imageView).setOnClickListener {
            listener.onSubVarianIconClicked(vh.absoluteAdapterPosition)
        }
        vh.itemView.findViewById<TextInputEditText>(R.id.editText).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                currentSelectedPos = vh.absoluteAdapterPosition
            }
        }
        // Saved entries keep the icon's space but hide it.
        vh.itemView.findViewById<ImageView>(R.id.imageView).visibility = if (list[pos].saved)View.INVISIBLE else View.VISIBLE

    }

    inner class SubvarianTextListener : TextWatcher{

        public var position : Int = 0

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable) {


            // Removes the last prohibited character found (all its occurrences) and rewrites the text
            if (editable.isNotEmpty()) {
                var currentDisplayed = editable.toString()
                var isCharProhibited = false


                // Scans from the end, so the prohibited character nearest the end wins; "ab!c%"
                // loses every '%' and becomes "ab!c".
                for (i in currentDisplayed.length - 1 downTo 0) {
                    for (x in "'\"`~!%|\\") {
                        if (currentDisplayed[i] == x) {
                            context?.let { Toast.makeText(it, it.getString(R.string._dilarang,x.toString()), Toast.LENGTH_SHORT).show() }
                            currentDisplayed = currentDisplayed.replace(x.toString(), "", true)
                            isCharProhibited =true
                            break
                        }
                    }
                    if (isCharProhibited) {
                        break
                    }
                }

                if (isCharProhibited) {
                    // Rewriting fires this watcher again, which removes '!' to give "abc"; only
                    // the pass that finds nothing can reach the listener call below, and returning
                    // here avoids a second report from this pass.
                    editable.replace(0,editable.length,currentDisplayed)
                    return
                }
            }

            if (position == currentSelectedPos) {
                listener.onSubVarianTextChanged(editable.toString().trim(),position)
            }


        }
    }

    interface Listener{
        fun onSubVarianIconClicked(pos : Int)
        fun onSubVarianTextChanged(newString : String, pos : Int)
    }
}
