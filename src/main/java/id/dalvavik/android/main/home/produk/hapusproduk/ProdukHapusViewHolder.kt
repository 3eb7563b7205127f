/*
 * Holds one list row and attaches the adapter's listeners for that row to its views once, when the
 * holder is created.
 */
package id.dalvavik.android.main.home.produk.hapusproduk

import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.view.CircleCheckView

class ProdukHapusViewHolder(
        v: View,
        val checkListener: ProdukHapusListAdapter.CheckListener,
        val clickListener: ProdukHapusListAdapter.ClickListener
) : RecyclerView.ViewHolder(v) {
    init {
        itemView.findViewById<CircleCheckView>(R.id.checkView).onCheckedListener = checkListener
        itemView.findViewById<AppCompatImageView>(R.id.imageIcon).setOnClickListener(clickListener)
        // A tap anywhere on the row reports the opposite of the check mark's current state through
        // the same CheckListener; the check mark itself changes only when the row is bound again.
        itemView.findViewById<RelativeLayout>(R.id.rootItem).setOnClickListener {
            checkListener.onChecked(!itemView.findViewById<CircleCheckView>(R.id.checkView).checked)
        }
    }
}
