/*
 * Holds one child row view, whose status label starts hidden until the bind sets its visibility
 * for each item.
 */
package id.dalvavik.android.main.home.transfersaldo.reportsaccept

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R

class ChildVH(v: View) : RecyclerView.ViewHolder(v) {
    init {
        v.findViewById<TextView>(R.id.itemTvStatus).visibility = View.GONE
    }
}
