/*
 * Fills one product row of a sales report with the promo, name, variants, unit price, quantity,
 * line total, manual discount, price cut and note. Each optional section is shown or set to gone
 * on every bind, so a recycled view never keeps a section from an earlier item. When
 * bolehLihatHarga is false, price texts are blanked and the discount block is hidden completely.
 * All numbers go through toRupiahString, which formats them with the device's default locale.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail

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

class DetailProductVH(val view: View, val bolehLihatHarga: Boolean) : RecyclerView.ViewHolder(view){
    fun bind(item: Detilproduk){

        view.apply {
            //promo
            if ((item.idpromoproduk?.length ?: 0) > 5){
                findViewById<AppCompatTextView>(R.id.tvNamaPromo).show()
                findViewById<AppCompatTextView>(R.id.tvNamaPromo).text = item.namapromoproduk + " (" + item.idpromoproduk + ")"
            } else {
                findViewById<AppCompatTextView>(R.id.tvNamaPromo).gone()
            }

            findViewById<TextView>(R.id.tvRowNamaProduct).text = item.namaproduk
            val varian = item.varian1 + ", " + item.varian2
            findViewById<TextView>(R.id.tvRowVarian).text = varian
            findViewById<TextView>(R.id.tvRowHargaJual).text = if (bolehLihatHarga) "@" + item.hargajual.toRupiahString() else ""
            findViewById<TextView>(R.id.tvRowJumlah).text = "x" + item.jumlah.toRupiahString()

            //location total harga jual
            val totalHarga = item.hargajual * item.jumlah
            // The line total is hargajual × jumlah. For example, 12500.0 × 3 = 37500.0, which
            // shows as "37,500" in an English locale.
            findViewById<TextView>(R.id.tvRowTotalHargaJual).text = if (bolehLihatHarga) totalHarga.toRupiahString() else ""
            // A negative line total switches the discount and price cut text to the second color.
            // Otherwise they use the first.
            val isLessThanZero = totalHarga < 0
            val merahFull = Color.parseColor("#F73F4B")
            val merahAltern = Color.parseColor("#01AFE4")

            //location diskon
            val diskonManualExist = !(item.usediskon == "0" || item.usediskon == "0.0" || item.usediskon == "")
            if (diskonManualExist && bolehLihatHarga) {
                findViewById<LinearLayout>(R.id.layoutDiskonProduk).show()
                val diskon1 = item.diskon1 <= 0
                val diskon2 = item.diskon2 <= 0
                // A percentage of zero or less is left out. For example, diskon1 10 and diskon2 5
                // give "Diskon   10% + 5%", while diskon1 0 and diskon2 5 give "Diskon    + 5%".
                val title1 = if (diskon1) "" else item.diskon1.toRupiahString() + "%"
                val title2 = if(diskon2) "" else " + " + item.diskon2.toRupiahString() + "%"
                val titleDiskon = "Diskon" + if (diskonManualExist) "   $title1$title2" else ""
                findViewById<TextView>(R.id.tvRowDiskonTitle).text = titleDiskon
                findViewById<TextView>(R.id.tvRowDiskon).text =
                    if (bolehLihatHarga) item.totaldiskonmanual.toRupiahString() else ""
                if (isLessThanZero) findViewById<TextView>(R.id.tvRowDiskon)
                    .setTextColor(merahAltern) else findViewById<TextView>(R.id.tvRowDiskon).setTextColor(
                    merahFull
                )
            } else
                findViewById<LinearLayout>(R.id.layoutDiskonProduk).gone()


            //location potongan
            val potonganHargaExist = !(item.usepotonganharga == "0" || item.usepotonganharga == "0.0" || item.usepotonganharga == "")
            // This uses the same "0"/"0.0"/"" rule as the discount. Unlike the discount block,
            // this section stays visible when prices are hidden, with its amount left blank.
            if (potonganHargaExist){
                findViewById<LinearLayout>(R.id.layoutPotonganHarga).show()
                findViewById<TextView>(R.id.tvRowPotonganHarga).text = if (bolehLihatHarga) item.potonganharga.toRupiahString() else ""
                if (isLessThanZero) findViewById<TextView>(R.id.tvRowPotonganHarga).setTextColor(
                    merahAltern
                ) else findViewById<TextView>(R.id.tvRowPotonganHarga).setTextColor(merahFull)
            }else {
                findViewById<LinearLayout>(R.id.layoutPotonganHarga).gone()
            }


            //Catatan
            if (!(item.catatan.isNullOrEmpty())){
                // A note that is null or empty hides this view.
                findViewById<TextView>(R.id.tvRowCatatan).show()
                findViewById<TextView>(R.id.tvRowCatatan).text = "Catatan : ${item.catatan}"
            }else{
                findViewById<TextView>(R.id.tvRowCatatan).gone()
            }



        }
    }
    fun Double.toRupiahString():String{
        val numberFormat = NumberFormat.getInstance()
        // Two fraction digits are forced only when there is a positive fractional part, so 2.5
        // becomes "2.50" and 3.0 becomes "3". For -2.5 the remainder is -0.5, so nothing is forced
        // and the default format prints "-2.5".
        numberFormat.minimumFractionDigits = if ((this % 1) > 0) 2 else 0
        return numberFormat.format(this)
    }


}
