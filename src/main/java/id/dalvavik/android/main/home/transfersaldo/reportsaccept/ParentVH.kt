/*
 * Holds a parent row and connects its nested child list to a shared pool, so child row views can
 * be reused across parent rows.
 */
package id.dalvavik.android.main.home.transfersaldo.reportsaccept

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R

class ParentVH(v: View, rvPool: RecyclerView.RecycledViewPool) : RecyclerView.ViewHolder(v) {
    init {
        v.findViewById<RecyclerView>(R.id.rvItemChild).setRecycledViewPool(rvPool)
    }
}
