/*
 * Bare holder; SegmentOneAdapter finds the row's views itself on each bind.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SegmentOneItemVH(v: View):RecyclerView.ViewHolder(v)
