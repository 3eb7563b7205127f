/*
 * View holder that only hides its item's status text view when created; it binds no data itself.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.laporan

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R

class ChildVH(v: View) : RecyclerView.ViewHolder(v) {
    init {
        v.findViewById<TextView>(R.id.itemTvStatus).visibility = View.GONE
    }
}
