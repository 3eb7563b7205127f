/*
 * Backs an editable list of Varian entries with the same row layout as the subvariant list,
 * reporting icon taps and edited names through Listener. Each holder keeps one VarianTextListener
 * whose position is refreshed on bind, while the focus listener records the active row in
 * currentSelectedPos. Only the watcher of that row forwards its text, trimmed and passed through
 * Util.clearFromProhibitedChars.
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
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.Varian

class VarianListAdapter (
    val list : List<Varian>,
    val listener : Listener) : RecyclerView.Adapter<VarianViewHolder>() {

    /**
     * -1 matches no row, so nothing is reported until some field gains focus, including text set
     * during binding.
     */
    private var currentSelectedPos : Int=-1
    private var context : Context?= null

    override fun onCreateViewHolder(
        vg: ViewGroup,
        viewType: Int
    ): VarianViewHolder {
        // Context reused by the watcher's toasts; null before the first holder exists.
        context = context?:vg.context
        val view = LayoutInflater.from(vg.context).inflate(R.layout.item_varian_editable,vg,false)
        return VarianViewHolder(view, VarianTextListener())
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(vh: VarianViewHolder, pos: Int) {

        // Updated before setText fires the watcher, because a recycled holder keeps its watcher
        // from an earlier row.
        vh.textListener.position = vh.adapterPosition
        vh.itemView.findViewById<TextInputEditText>(R.id.editText).setText(list[pos].varian1)
        vh.itemView.findViewById<ImageView>(R.id.imageView).setOnClickListener {
            listener.onVarianIconClicked(pos)
        }
        vh.itemView.findViewById<TextInputEditText>(R.id.editText).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                currentSelectedPos = vh.adapterPosition
            }
        }
        // The icon shows only for entries whose idvarian is longer than 40 characters.
        vh.itemView.findViewById<ImageView>(R.id.imageView).visibility = if (list[pos].idvarian.length > 40)View.VISIBLE else View.INVISIBLE

    }

    inner class VarianTextListener : TextWatcher{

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


                // Walks from the last character back; for "x~y|" the '|' is found first and all
                // its copies removed, leaving "x~y".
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
                    // Replacing the text re-runs this watcher, which then strips '~' to give "xy"
                    // and may report it; returning here avoids a second report from this outer
                    // pass.
                    editable.replace(0,editable.length,currentDisplayed)
                    return
                }
            }

            if (position == currentSelectedPos) {
                listener.onVarianTextChanged(Util.clearFromProhibitedChars(editable.toString().trim()),position)
            }


        }
    }

    interface Listener{
        fun onVarianIconClicked(pos : Int)
        fun onVarianTextChanged(newString : String, pos : Int)
    }
}
