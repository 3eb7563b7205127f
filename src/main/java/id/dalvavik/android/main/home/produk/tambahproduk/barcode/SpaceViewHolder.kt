/*
 * A holder that adds nothing to RecyclerView.ViewHolder.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.barcode

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpaceViewHolder(v: View): RecyclerView.ViewHolder(v)
