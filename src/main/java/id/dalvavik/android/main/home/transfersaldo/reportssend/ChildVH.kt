/*
 * Holds one inflated child report row and hides its status label until a bind decides otherwise.
 */
package id.dalvavik.android.main.home.transfersaldo.reportssend

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R

class ChildVH(v: View) : RecyclerView.ViewHolder(v) {

    init {
        v.findViewById<TextView>(R.id.itemTvStatus).visibility = View.GONE
    }
}
