/*
 * Holds one group row and attaches the passed shared view pool to its inner child RecyclerView, so
 * child rows can be reused across groups.
 */
package id.dalvavik.android.main.home.transfersaldo.reportssend

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R

class ParentVH(v: View, rvPool: RecyclerView.RecycledViewPool) :
    RecyclerView.ViewHolder(v) {

    init {
        val rvItemChild = v.findViewById<RecyclerView>(R.id.rvItemChild)
        rvItemChild.setRecycledViewPool(rvPool)
    }
}
