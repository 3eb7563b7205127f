/*
 * Holds one inflated stock-and-price row; the adapter finds its views by id.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.stokdanharga

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class StokHargaViewHolder(val view: View) : RecyclerView.ViewHolder(view)
