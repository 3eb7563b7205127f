/*
 * Bare view holder that only wraps FotoListAdapter's item view.
 */
package id.dalvavik.android.main.home.penjualan

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class FotoVH(v: View): RecyclerView.ViewHolder(v)
