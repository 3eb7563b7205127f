/*
 * Holds a parent row whose nested child list takes its view pool from the caller.
 */
package id.dalvavik.android.main.home.transfersaldo.acceptbalance

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R

class ParentVH(v: View, rvPool: RecyclerView.RecycledViewPool) : RecyclerView.ViewHolder(v) {
    init {
        // Passing the same pool to every parent lets child rows reuse views across nested lists.
        v.findViewById<RecyclerView>(R.id.rvItemChild).setRecycledViewPool(rvPool)
    }
}
