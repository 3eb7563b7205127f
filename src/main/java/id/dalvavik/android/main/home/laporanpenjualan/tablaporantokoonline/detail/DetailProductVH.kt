/*
 * Fills one order-line row from a Detilproduk: product name, variants, unit price, quantity and
 * line total. It also fills the discount, price-cut, note and return fields, showing or hiding
 * their sections. Numbers are formatted through the local toRupiahString extension. The discount
 * and price-cut amounts are coloured red, or blue when the line total is negative. The return
 * count is black when zero and red otherwise.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.detail

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.Detilproduk
import java.text.NumberFormat

class DetailProductVH(val view: View): RecyclerView.ViewHolder(view){
    fun bind(item: Detilproduk) {
        view.findViewById<TextView>(R.id.tvRowNamaProduct).text = item.namaproduk
        view.findViewById<TextView>(R.id.tvRowVarian).text = "${item.varian1}, ${item.varian2}"
        view.findViewById<TextView>(R.id.tvRowHargaJual).apply {
            text = "@${item.hargajual.toRupiahString()}"
        }
        view.findViewById<TextView>(R.id.tvRowJumlah).apply {
            text = "x${item.jumlah.toRupiahString()}"
        }
        view.findViewById<TextView>(R.id.tvRowTotalHargaJual).apply {
            text = (item.jumlah * item.hargajual).toRupiahString()
        }
        // The sign of quantity times price picks the colour of the discount and price-cut amounts
        // further down.
        val isNegative = (item.jumlah * item.hargajual)< 0
        val colorRed = Color.parseColor("#F73F4B")
        val colorBlue = Color.parseColor("#01AFE4")
        val colorBlack = Color.parseColor("#000000")
        // The discount flag is a string, so both "0" and "0.0" count as no discount; any other
        // value, including an empty string, shows the section.
        val tanpaDiskon = item.usediskon =="0" || item.usediskon =="0.0"
        
        if(tanpaDiskon){
            view.findViewById<LinearLayout>(R.id.layoutDiskonProduk).gone()
        }else{
            view.findViewById<LinearLayout>(R.id.layoutDiskonProduk).show()
            val diskon1Kosong = item.diskon1 <= 0.0
            val diskon2Kosong = item.diskon2 <= 0.0

            view.findViewById<TextView>(R.id.tvRowDiskonTitle).apply {
                text = if(tanpaDiskon){
                    "Diskon"
                }else{
                    // A percentage of zero or less is left out, so diskon1 10.0 and diskon2 0.0
                    // give "Diskon   10%" alone. Values of 10.0 and 5.5 give "Diskon   10% +
                    // 5.50%" in a locale with dot decimals.
                    val d1 =if(diskon1Kosong) "" else "${item.diskon1.toRupiahString()}%"
                    val d2 =if(diskon2Kosong) "" else " + ${item.diskon2.toRupiahString()}%"
                    "Diskon   $d1$d2"
                }
            }
            view.findViewById<TextView>(R.id.tvRowDiskon).apply {
                text ="-${item.totaldiskonmanual.toRupiahString()}"
                setTextColor(if(isNegative){colorBlue}else{colorRed})
            }
        }
        if(item.usepotonganharga =="0" || item.usepotonganharga =="0.0"){
            view.findViewById<LinearLayout>(R.id.layoutPotonganHarga).gone()
        }else{
            view.findViewById<LinearLayout>(R.id.layoutPotonganHarga).show()
            view.findViewById<TextView>(R.id.tvRowPotonganHarga).apply {
                text ="-${item.potonganharga.toRupiahString()}"
                setTextColor(if(isNegative){colorBlue}else{colorRed})
            }
        }
        if(!item.catatan.isNullOrEmpty()){
            view.findViewById<TextView>(R.id.tvRowCatatan).show()
            view.findViewById<TextView>(R.id.tvRowCatatan).text ="Catatan : ${item.catatan}"
        }else{
            view.findViewById<TextView>(R.id.tvRowCatatan).gone()
        }

        view.findViewById<TextView>(R.id.tvRowRetur).apply {
            text=item.jumlahretur.toRupiahString()
            // The check is made on the formatted text, so any value that prints as "0" is shown in
            // black.
            if(item.jumlahretur.toRupiahString()=="0"){
                setTextColor(colorBlack)
            }else{
                setTextColor(colorRed)
            }


        }

        // This section is hidden on every bind, whatever the item holds.
        view.findViewById<LinearLayout>(R.id.layoutKirimReturSisa).gone()

    }

    /**
     * Formats in the default locale's number style. A positive value with a fractional part gets
     * at least two decimals, so 2.5 becomes "2.50", while 12500.0 becomes "12,500" in an English
     * locale. For a negative fraction, this%1 is negative, so the minimum stays at zero decimals.
     */
    fun Double.toRupiahString(): String {
        val formatter: NumberFormat = NumberFormat.getInstance()
        formatter.setMinimumFractionDigits(if((this%1)>0){2}else{0})
        return formatter.format(this).toString()
    }
}
