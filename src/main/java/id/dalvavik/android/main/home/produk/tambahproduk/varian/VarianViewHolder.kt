/*
 * Row holder for the variant list; its VarianTextListener is attached to the field once at
 * construction and stays for the holder's life, with only its position changed on bind.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.varian

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText

import id.dalvavik.android.R

class VarianViewHolder(
    val v: View,
    val textListener: VarianListAdapter.VarianTextListener
) : RecyclerView.ViewHolder(v) {

    init {
        v.findViewById<TextInputEditText>(R.id.editText)
            .addTextChangedListener(textListener)
    }
}
