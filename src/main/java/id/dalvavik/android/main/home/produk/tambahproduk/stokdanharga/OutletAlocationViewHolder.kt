/*
 * Plain holder, since binding looks views up on itemView directly.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.stokdanharga

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class OutletAlocationViewHolder(view: View) : RecyclerView.ViewHolder(view)
