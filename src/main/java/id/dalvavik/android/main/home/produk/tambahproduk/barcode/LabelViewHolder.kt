/*
 * A bare holder that ListAdapter uses for labels, spacers and unknown view types.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.barcode

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LabelViewHolder(v: View): RecyclerView.ViewHolder(v)
