/*
 * Plain holder that keeps the inflated row view for MoreOptionListAdapter.
 */
package id.dalvavik.android.main.home.penjualan.kasir.more

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MoreOptionVH:RecyclerView.ViewHolder {
    constructor(v:View):super(v){

    }

}
