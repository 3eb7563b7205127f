/*
 * Fills one returned-product row with the name, both variants joined by a comma, unit price,
 * quantity and their line total, plus a note that appears only when it has text.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.detail

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.common.formatDecimal
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.Detilreturproduk
import kotlinx.android.synthetic.main.item_lp_retur_produk.view.*

class ReturVH(val view: View): RecyclerView.ViewHolder(view) {
    fun bind(item: Detilreturproduk){
        with(view) {
            tvRowNamaProduct.text    = item.namaproduk
            tvRowVarian.text         = "${item.varian1}, ${item.varian2}"
            tvRowHargaJual.text      = "@"+formatDecimal(item.hargajual)
            tvRowJumlah.text         = "x"+formatDecimal(item.jumlah)
            // The line total is computed here rather than read from the item: hargajual 2500 times
            // jumlah 3 gives 7500 before formatting.
            tvRowTotalHargaJual.text = formatDecimal(item.hargajual * item.jumlah)
            val catatan: String? = item.catatan
            // Both null and empty notes hide the note view; any other text is shown after the
            // "Catatan : " prefix.
            if(catatan != "" && catatan != null){
                tvRowCatatan.show()
                tvRowCatatan.text = "Catatan : ${item.catatan}"
            }else{
                tvRowCatatan.gone()
            }

        }
    }
}
