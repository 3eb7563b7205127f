/*
 * Shows each sale record from a shared list as a row with a receipt-number field and a scan
 * button, and writes text typed into the field straight back into that record. Each view holder
 * owns one focus listener and one text watcher, and both get the row position again on every bind.
 * The focus listener stores the last focused row in focusePosition, and the text watcher writes
 * only when its row matches that value and its field still has focus. setErrorResiGanda swaps in
 * the duplicate records and rebinds every row so those fields show an error.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.updateresi

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.log
import id.dalvavik.android.common.view.FilteredEditText
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.Detillaporan

class PenjualanListAdapter(val list: List<Detillaporan>, val callback: Callback) :
    RecyclerView.Adapter<PenjualanListAdapter.PenjualanVH>() {

    /**
     * Stays -1 until a field first gains focus, so no text watcher writes back before the user has
     * focused a row.
     */
    private var focusePosition: Int = -1
    /**
     * Rows are matched with contains, so a row shows the error when its record equals one of these
     * entries.
     */
    private var resiGanda: List<Detillaporan> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PenjualanVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_update_resi, parent, false)
        val listenner = FocuseListenner()
        val listener = TextListener()
        return PenjualanVH(view, listenner, listener)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: PenjualanVH, position: Int) {
        // Positions are updated before setText below, so the setText this bind triggers is checked
        // against the new row and not the one the recycled view showed before.
        holder.focuseListenner.position = position
        holder.textListener.position = position
        val item = holder.itemView
        val penjualan = list[position]
        item.findViewById<AppCompatTextView>(R.id.tvNoPenjualan).text = penjualan.nopenjualan
        item.findViewById<AppCompatTextView>(R.id.tvNamaPelanggan).text = penjualan.namapelanggan
        item.findViewById<AppCompatTextView>(R.id.tvNamaExpedisi).text = penjualan.namalogistik
        // Text is replaced only when the trimmed contents differ, so a field that already matches
        // keeps its text and cursor while the user types.
        if (item.findViewById<FilteredEditText>(R.id.etNoResi).text.toString().trim() != penjualan.noresi) {
            item.findViewById<FilteredEditText>(R.id.etNoResi).setText(penjualan.noresi)
        }
        item.findViewById<FilteredEditText>(R.id.etNoResi).apply {
            // Setting error to null clears any duplicate warning left from an earlier bind of this
            // recycled view.
            error = if (resiGanda.contains(penjualan)) {
                item.resources.getString(R.string.nomor_resi_ganda)
            } else {
                null
            }
        }
        // adapterPosition is read when the click happens, so the callback gets the row's current
        // index and not the one captured at bind time.
        item.findViewById<AppCompatImageView>(R.id.ivScanBarcode)
            .setOnClickListener { callback.onItemClick(holder.adapterPosition, it) }
    }

    /**
     * Replaces the whole duplicate set; an empty list clears every error on the next rebind.
     */
    fun setErrorResiGanda(cek: List<Detillaporan>) {
        resiGanda = cek
        notifyDataSetChanged()
    }

    class PenjualanVH(
        v: View,
        val focuseListenner: FocuseListenner,
        val textListener: TextListener
    ) : RecyclerView.ViewHolder(v) {
        /**
         * Listeners are attached once per holder, so rebinding never stacks extra watchers on the
         * same field.
         */
        init {
            itemView.findViewById<FilteredEditText>(R.id.etNoResi)
                .onFocusChangeListener = focuseListenner
            itemView.findViewById<FilteredEditText>(R.id.etNoResi).addTextChangedListener(textListener)
            textListener.et = itemView.findViewById(R.id.etNoResi)
        }
    }

    interface Callback {
        fun onItemClick(position: Int, view: View)
    }

    inner class FocuseListenner : View.OnFocusChangeListener {
        var position: Int = 0
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            log(this, "onFocuseChange: focused:$hasFocus position:$position")
            if (hasFocus) {
                focusePosition = position
            }
        }
    }

    inner class TextListener: TextWatcher {
        var et: EditText? = null
        var position: Int = 0

        override fun afterTextChanged(s: Editable?) {
            // Only the focused field writes back, so rebinding a recycled view does not overwrite another item
            if (focusePosition == position && et?.isFocused == true) {
                // The trimmed text is stored, which keeps it in step with the trimmed comparison
                // in onBindViewHolder.
                list[position].noresi = s.toString().trim()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

}
