/*
 * A plain ViewHolder that only wraps one inflated payment-option row.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PilihanBayarVH(v: View) : RecyclerView.ViewHolder(v)
