/*
 * A RecyclerView view holder that only keeps the given item view.
 */
package id.dalvavik.android.main.home.updatesaldo.laporanmutasikasbank

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FakturVH(view: View) : RecyclerView.ViewHolder(view)
