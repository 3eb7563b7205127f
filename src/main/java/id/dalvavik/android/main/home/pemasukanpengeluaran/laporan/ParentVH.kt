/*
 * Holder for an outer row that gives its nested rvItemChild list the shared RecycledViewPool, so
 * child views are reused across parent rows.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.laporan

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R

class ParentVH(
        v: View,
        rvPool: RecyclerView.RecycledViewPool
) : RecyclerView.ViewHolder(v) {
    init {
        v.findViewById<RecyclerView>(R.id.rvItemChild).setRecycledViewPool(rvPool)
    }
}
