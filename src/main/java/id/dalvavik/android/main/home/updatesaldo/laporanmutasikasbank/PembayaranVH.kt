/*
 * Bare view holder. PembayaranAdapter binds its views directly through itemView.
 */
package id.dalvavik.android.main.home.updatesaldo.laporanmutasikasbank

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PembayaranVH(view: View) : RecyclerView.ViewHolder(view) {
}
