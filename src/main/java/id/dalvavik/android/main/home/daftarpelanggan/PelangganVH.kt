/*
 * View holder that attaches its adapter's shared KlikListener to the whole row, the edit icon and
 * the delete icon. Listeners stay attached even while an icon is hidden.
 */
package id.dalvavik.android.main.home.daftarpelanggan

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.view.OvalCardView

class PelangganVH(v: View, val klikListener: PelangganListAdapter.KlikListener) :
    RecyclerView.ViewHolder(v) {

    init {
        itemView.setOnClickListener(klikListener)
        itemView.findViewById<OvalCardView>(R.id.ivEdit).setOnClickListener(klikListener)
        itemView.findViewById<AppCompatImageView>(R.id.ivDelete).setOnClickListener(klikListener)
    }

}
