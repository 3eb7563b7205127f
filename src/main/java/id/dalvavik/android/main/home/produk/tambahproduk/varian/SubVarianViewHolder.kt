/*
 * Row holder for the subvariant list; the hint and its one SubvarianTextListener are attached to
 * the field once at construction, and the adapter only changes the watcher's position on each
 * bind.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.varian

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText

import id.dalvavik.android.R

class SubVarianViewHolder(
    v: View,
    val textListener: SubVarianListAdapter.SubvarianTextListener
) : RecyclerView.ViewHolder(v) {

    init {
        itemView.findViewById<TextInputEditText>(R.id.editText).setHint(R.string.masukkan_nama_subvarian)
        itemView.findViewById<TextInputEditText>(R.id.editText)
            .addTextChangedListener(textListener)
    }
}
