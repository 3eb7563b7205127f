/*
 * Plain view holder for recent-category rows, with no added behaviour.
 */
package id.dalvavik.android.main.home.penjualan.kasir

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class KategoriProdukWithRecentVH(v: View): RecyclerView.ViewHolder(v) {
}
