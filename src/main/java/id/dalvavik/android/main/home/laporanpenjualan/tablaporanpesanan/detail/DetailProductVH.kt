/*
 * Fills one product row from a DetilprodukItem: name, variants, price, quantity and line total,
 * then the discount, price cut, note, shipped/returned/remaining counts and promo name. Every
 * number goes through toRupiahString. The price and the total are blank when bolehLihatHarga is
 * false. Each optional block is shown or hidden on every bind, so a recycled row does not keep the
 * previous item's visibility.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import java.text.NumberFormat

class DetailProductVH(val view: View,val bolehLihatHarga:Boolean) : RecyclerView.ViewHolder(view) {

    fun bind(item: DetilprodukItem) {
        view.findViewById<TextView>(R.id.tvRowNamaProduct).text = item.namaproduk
        view.findViewById<TextView>(R.id.tvRowVarian).text = "${item.varian1}, ${item.varian2}"
        view.findViewById<TextView>(R.id.tvRowHargaJual).text = if (bolehLihatHarga) "@" + item.hargajual.toRupiahString() else ""
        view.findViewById<TextView>(R.id.tvRowJumlah).text = "x" + item.jumlah.toRupiahString()

        // The total is price times quantity, e.g. 2500.0 × 3.0 = 7500.0. A negative result turns
        // the discount and price-cut amounts blue instead of red.
        val total :Double = item.hargajual * item.jumlah
        view.findViewById<TextView>(R.id.tvRowTotalHargaJual).text =
            if (bolehLihatHarga) total.toRupiahString() else ""

        val isOverDiskon   = total < 0.0
        val colorRed       = Color.parseColor("#F73F4B")
        val colorBlue      = Color.parseColor("#01AFE4")
        val colorBlack     = Color.parseColor("#000000")

        item.usediskon.also {
            // usediskon is checked as text. Only "0" or "0.0" hides the discount block, and any
            // other value shows it.
            if (it == "0" || it == "0.0") {
                view.findViewById<LinearLayout>(R.id.layoutDiskonProduk).gone()
            }else {
                view.findViewById<LinearLayout>(R.id.layoutDiskonProduk).show()

                val diskon1IsZero  = item.diskon1 <= 0.0
                val diskon2IsZero  = item.diskon2 <= 0.0

                // Zero or negative percentages are left out, so diskon1 10.0 and diskon2 5.0 give
                // "Diskon   10% + 5%".
                view.findViewById<TextView>(R.id.tvRowDiskonTitle).text =
                    if (it == "0" || it == "0.0") "Diskon"
                    else "Diskon   ${if (diskon1IsZero) "" else (item.diskon1.toRupiahString() + "%")}${if (diskon2IsZero) "" else (" + " + item.diskon2.toRupiahString() + "%")}"
                view.findViewById<TextView>(R.id.tvRowDiskon).text = "-" + item.totaldiskonmanual.toRupiahString()

                if (isOverDiskon) view.findViewById<TextView>(R.id.tvRowDiskon).setTextColor(colorBlue)
                else view.findViewById<TextView>(R.id.tvRowDiskon).setTextColor(colorRed)
            }
        }

        item.usepotonganharga.also {
            if (it == "0" || it == "0.0") {
                view.findViewById<LinearLayout>(R.id.layoutPotonganHarga).gone()
            }else {
                view.findViewById<LinearLayout>(R.id.layoutPotonganHarga).show()
                view.findViewById<TextView>(R.id.tvRowPotonganHarga).text = "-" + item.potonganharga.toRupiahString()
                if (isOverDiskon) view.findViewById<TextView>(R.id.tvRowPotonganHarga).setTextColor(colorBlue)
                else view.findViewById<TextView>(R.id.tvRowPotonganHarga).setTextColor(colorRed)
            }
        }

        if (item.catatan.isNullOrEmpty().not()) {
            view.findViewById<TextView>(R.id.tvRowCatatan).show()
            view.findViewById<TextView>(R.id.tvRowCatatan).text = "Catatan : ${item.catatan}"
        } else {
            view.findViewById<TextView>(R.id.tvRowCatatan).gone()
        }

        view.findViewById<TextView>(R.id.tvRowKirim).text = item.jumlahkirim.toRupiahString()
        view.findViewById<TextView>(R.id.tvRowRetur).text = item.jumlahretur.toRupiahString()
        view.findViewById<TextView>(R.id.tvRowSisa).text  = item.sisa.toRupiahString()

        // The formatted value is compared, so only a return count that prints as "0" stays black.
        // Any other count turns red.
        if(item.jumlahretur.toRupiahString()=="0"){
            view.findViewById<TextView>(R.id.tvRowRetur).setTextColor(colorBlack)
        }else{
            view.findViewById<TextView>(R.id.tvRowRetur).setTextColor(colorRed)
        }

        if(item.namapromoproduk.isNullOrEmpty().not()){
            view.findViewById<AppCompatTextView>(R.id.tvNamaPromo).show()
            view.findViewById<AppCompatTextView>(R.id.tvNamaPromo).text = item.namapromoproduk
        }else{
            view.findViewById<AppCompatTextView>(R.id.tvNamaPromo).gone()
        }
    }

    /**
     * Formats with the default locale's NumberFormat and forces two decimals only when the value
     * has a positive fractional part. For example, 7500.0 prints with no decimals, and 12.5 prints
     * as 12.50 in a locale with a dot separator. For -3.5 the remainder is negative, so no minimum
     * is forced.
     */
    fun Double.toRupiahString() :String {
        val formatter = NumberFormat.getInstance().apply {
            minimumFractionDigits = if (this@toRupiahString % 1 > 0) 2 else 0
        }
        return formatter.format(this)
    }
}
