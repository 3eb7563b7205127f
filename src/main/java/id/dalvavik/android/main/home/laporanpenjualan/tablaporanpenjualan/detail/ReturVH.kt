/*
 * Fills one return-line row from a Detilreturproduk with the name, both variants, unit price,
 * quantity, their product as the line total, and an optional note.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.formatDecimal
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show

class ReturVH (val view: View): RecyclerView.ViewHolder(view) {

    fun bind(item: Detilreturproduk){
        view.findViewById<TextView>(R.id.tvRowNamaProduct).text = item.namaproduk
        // Both variants are joined with ", " without checking either one for emptiness.
        view.findViewById<TextView>(R.id.tvRowVarian).text = item.varian1+", "+item.varian2
        view.findViewById<TextView>(R.id.tvRowHargaJual).text = "@"+(item.hargajual.formatDecimal()).toString()
        view.findViewById<TextView>(R.id.tvRowJumlah).text = "x"+(item.jumlah.formatDecimal()).toString()
        // The line total is price times quantity, so 15000 at quantity 2 gives 30000, and it is
        // formatted the same way as the price.
        val d = item.hargajual *  item.jumlah
        view .findViewById<TextView>(R.id.tvRowTotalHargaJual).text =d .formatDecimal()

        // A null or empty note calls gone() on the note view. Otherwise show() is called and the
        // note gets a fresh "Catatan : " text, so each bind sets the note view one way or the
        // other.
        if (item.catatan.isNullOrEmpty()){
            view.findViewById<TextView>(R.id.tvRowCatatan).gone()
        }else{
            view.findViewById<TextView>(R.id.tvRowCatatan).show()
            view.findViewById<TextView>(R.id.tvRowCatatan).text ="Catatan : "+item.catatan
        }
    }

}
