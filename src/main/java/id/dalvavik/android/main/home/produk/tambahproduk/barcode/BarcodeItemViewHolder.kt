/*
 * Holds one barcode row's views and attaches the edit field to a single TextListener for as long
 * as the holder lives, so each bind only has to retarget that listener's position.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.barcode

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText

import id.dalvavik.android.R

class BarcodeItemViewHolder (val v: View, val textListener: ListAdapter.TextListener): RecyclerView.ViewHolder(v) {
    init {
        v.findViewById<TextInputEditText>(R.id.editBarcode).addTextChangedListener(textListener)
    }

    fun bind(item: BarcodeItem) {
        v.findViewById<TextView>(R.id.textNamaVarian).text = item.varianName + " - " + item.subVarianName
    }
}
