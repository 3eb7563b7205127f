/*
 * Shows one ProdukPenyusunResep in a RecyclerView row: bind finds three text views, fills in the
 * name, quantity and subtotal, and hides the name and subtotal views when there is nothing to
 * show.
 */
package id.dalvavik.android.apotek.detailresep

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.apotek.ProdukPenyusunResep
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.visibleOrGone

class PPVH(val view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: ProdukPenyusunResep) = with(view) {
        val tvItemNamaProdukSub = findViewById<AppCompatTextView>(R.id.tvItemNamaProdukSub)
        val tvItemQty = findViewById<AppCompatTextView>(R.id.tvItemQty)
        val tvItemHarga = findViewById<AppCompatTextView>(R.id.tvItemHarga)
        // The name is shown only when both namaprodukItem and idproduk_var_item are non-empty; its
        // text is still set while it is hidden.
        visibleOrGone(
                tvItemNamaProdukSub,
                !item.namaprodukItem.isNullOrEmpty() && !item.idproduk_var_item.isNullOrEmpty()
        )
        tvItemNamaProdukSub.text = item.namaprodukItem
        // The quantity goes through the same toRupiahString formatter as the subtotal.
        tvItemQty.text = item.jumlah.toRupiahString()
        // A subtotal of 0.0 or below hides the price view, for example an item with subtotal 0.0.
        visibleOrGone(tvItemHarga, item.subtotal > 0.0)
        tvItemHarga.text = item.subtotal.toRupiahString()
    }
}
