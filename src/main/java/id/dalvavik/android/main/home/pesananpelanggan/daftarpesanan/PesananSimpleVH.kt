/*
 * Holds one order entry row and hides its item_tf_status view once, at creation; the child
 * adapter's bind code never shows it again.
 */
package id.dalvavik.android.main.home.pesananpelanggan.daftarpesanan

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R

class PesananSimpleVH(v: View) : RecyclerView.ViewHolder(v) {
    init {
        val tvStatus: TextView = v.findViewById(R.id.item_tf_status)
        tvStatus.visibility = View.GONE
    }
}
