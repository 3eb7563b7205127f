/*
 * Holds one row view and sends clicks on the whole item to the listener the adapter supplies.
 */
package id.dalvavik.android.main.home.penjualan.daftarkecamatan

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class KecamatanVH(v:View, val listener: KecamatanListAdapter.Listener) : RecyclerView.ViewHolder(v) {
    init {
        itemView.setOnClickListener(listener)
    }
}
