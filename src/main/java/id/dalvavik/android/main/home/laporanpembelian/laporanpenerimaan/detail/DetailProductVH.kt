/*
 * Binds one Detilproduk row to a detail card. It fills in the name, variants, unit price,
 * quantity, margin and line total, then shows or hides the discount, price-cut, note and expiry
 * sections from the item's fields. Price views follow the akses flag through setVisible, and every
 * number goes through toRupiahString. The expiry date is reparsed from the server pattern into a
 * display pattern.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.detail

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import kotlinx.android.synthetic.main.item_lp_detail_produk.view.*
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

class DetailProductVH(val view: View) : RecyclerView.ViewHolder(view) {
    fun bind(
        item: Detilproduk,
        akses: Boolean,
    ) {
        // When akses is false, the unit price, line total, discount and price-cut amounts are
        // hidden, but the sections holding them may still be shown below.
        view.tvRowHargaJual.setVisible(akses)
        view.tvRowTotalHargaJual.setVisible(akses)
        view.tvRowDiskon.setVisible(akses)
        view.tvRowPotonganHarga.setVisible(akses)
        view.tvRowNamaProduct.text=item.namaproduk
        view.tvRowVarian.text= item.varian1+", "+item.varian2
        view.tvRowHargaJual.text = "@"+ item.hargabeli.toRupiahString()
        view.tvRowJumlah.text = "x"+ item.jumlah.toRupiahString()
        view.tvMargin.text="Margin "+item.margin.toRupiahString()+"%"
        view.tvHargJualMargin.text="Harga Jual "+item.hargajualmargin.toRupiahString()
        // The margin row appears only for a margin above zero.
        view.layoutMargin.visibility = if(item.margin > 0.0) View.VISIBLE else View.GONE
        // Example: hargabeli 12500.0 times jumlah 3.0 gives 37500.0, which is shown with grouped
        // digits and no decimals.
        val total= item.hargabeli*item.jumlah
        view.tvRowTotalHargaJual.text = total.toRupiahString()

        // Only a negative line total switches the discount and price-cut amounts from red to blue.
        val isDiscountDetail = total < 0
        val redColor = Color.parseColor("#F73F4B")
        val blueColor = Color.parseColor("#01AFE4")
        // usediskon is compared as text, so both "0" and "0.0" mean no discount.
        val isNoDiskon = item.usediskon == "0" || item.usediskon=="0.0"
        if (isNoDiskon){
            view.layoutDiskonProduk.gone()
        }
        else{
            view.layoutDiskonProduk.show()
            val isDiskon1 =  item.diskon1 <=0

            val isDiskon2 =  item.diskon2 <=0

            // Each percentage is left out when it is zero or below. For example, diskon1 10 and
            // diskon2 5 give "Diskon   10% + 5%", and diskon1 0 with diskon2 5 gives "Diskon    +
            // 5%".
            view.tvRowDiskonTitle.text=
                "Diskon".takeIf {isNoDiskon} ?: "Diskon   ${if(isDiskon1)"" else "${item.diskon1.toRupiahString()}%"}${if(isDiskon2)"" else " + ${item.diskon2.toRupiahString()}%"}"

            // The minus sign is stripped so the amount reads as positive, and only the colour
            // marks its sign.
            view.tvRowDiskon.text = item.totaldiskonmanual.toRupiahString().replace("-","")
            if (isDiscountDetail){
                view.tvRowDiskon.setTextColor(blueColor)
            }else{
                view.tvRowDiskon.setTextColor(redColor)
               }

        }
        if (item.usepotonganharga == "0" || item.usepotonganharga=="0.0" ){
            view.layoutPotonganHarga.gone()
        }
        else{
            view.layoutPotonganHarga.show()

            view.tvRowPotonganHarga.text = item.potonganharga.toRupiahString().replace("-","")
            if (isDiscountDetail){
                view.tvRowPotonganHarga.setTextColor(blueColor)
            }else{
                view.tvRowPotonganHarga.setTextColor(redColor)
            }
        }
        if (!item.catatan.isNullOrEmpty()){
            view.tvRowCatatan.show()
            view.tvRowCatatan.text = "Catatan : ${item.catatan}"
        }else{
            view.tvRowCatatan.gone()
        }

        // A null, empty or all-zero date counts as no expiry and hides the section.
        if (item.kadaluarsa!=null && item.kadaluarsa.isNotEmpty() && item.kadaluarsa!="0000-00-00"){
            view.layoutKadaluarsa.show()
            // If parsing fails, the exception is only printed and the section stays shown with the
            // text left from an earlier bind.
            try {
                val dateObj = serverDateFormat.parse(item.kadaluarsa)
                val newDateStr = uiDateFormat.format(dateObj!!.time)
                view.tvKadaluarsa.text = newDateStr
            } catch (e: Exception){
                e.printStackTrace()
            }
        }else{
            view.layoutKadaluarsa.gone()
        }
    }

    fun Double.toRupiahString(): String {
        val formatter: NumberFormat = NumberFormat.getInstance()
        // Two fraction digits are forced only when there is a fractional part, so 1500.5 shows two
        // decimals and 1500.0 shows none. For negatives the remainder is zero or below, so the
        // minimum stays 0 and NumberFormat's default maximum still applies.
        formatter.minimumFractionDigits = if (this % 1.0 > 0.0) 2 else 0
        return formatter.format(this)
    }

    private val serverDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Both formats use the default locale, so month names follow the device language.
     */
    private val uiDateFormat: SimpleDateFormat = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())

    /**
     * Switches only between GONE and VISIBLE. An INVISIBLE view is left as it is, and a null view
     * is ignored.
     */
    private fun View?.setVisible(visible: Boolean) = run {
        if (visible) {
            if (this != null && this.visibility == View.GONE) {
                this.visibility = View.VISIBLE
            }
        } else {
            if (this != null && this.visibility == View.VISIBLE) {
                this.visibility = View.GONE
            }
        }
    }
}
