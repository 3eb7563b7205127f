/*
 * Holds one date-group row and attaches the adapter's shared RecycledViewPool to its nested
 * item_tf_childs list once, at creation.
 */
package id.dalvavik.android.main.home.pesananpelanggan.daftarpesanan

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R

class PesananVH(v: View, rvPool: RecyclerView.RecycledViewPool) : RecyclerView.ViewHolder(v) {

    init {
        val rvChilds: RecyclerView = v.findViewById(R.id.item_tf_childs)
        rvChilds.setRecycledViewPool(rvPool)
    }
}
