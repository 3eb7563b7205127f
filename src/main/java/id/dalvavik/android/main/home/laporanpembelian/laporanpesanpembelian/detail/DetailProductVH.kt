/*
 * Binds one purchase-order product row in a RecyclerView. It fills in the name, variant, unit
 * price, quantity and line total, then shows or hides the discount, price-cut and note sections
 * according to the item's flags. The akses flag controls the price-related TextViews, so rows
 * without it still show the name, quantities and notes. Every number goes through toRupiahString,
 * which shows either no fraction digits or at least two. Each view is set on every bind, in both
 * branches, so a recycled holder carries nothing over from the previous item.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian.detail

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show

import java.text.NumberFormat

class DetailProductVH(val view: View): RecyclerView.ViewHolder(view) {

    fun bind(item: Detilproduk, akses: Boolean) {
        // These four views hold money amounts, so akses false hides them while the name, quantity
        // and delivery counts stay visible.
        view.findViewById<TextView>(R.id.tvRowHargaJual).setVisible(akses)
        view.findViewById<TextView>(R.id.tvRowTotalHargaJual).setVisible(akses)
        view.findViewById<TextView>(R.id.tvRowDiskon).setVisible(akses)
        view.findViewById<TextView>(R.id.tvRowPotonganHarga).setVisible(akses)

        view.findViewById<TextView>(R.id.tvRowNamaProduct).text = item.namaproduk

        view.findViewById<TextView>(R.id.tvRowVarian).text = "${item.varian1}, ${item.varian2}"
        view.findViewById<TextView>(R.id.tvRowHargaJual).text = "@${item.hargabeli.toRupiahString()}"
        view.findViewById<TextView>(R.id.tvRowJumlah).text = "x${item.jumlah.toRupiahString()}"

        // The line total is unit price times quantity, e.g. 12500.0 × 3.0 = 37500.0. A negative
        // result (minus) turns the discount and price-cut amounts blue instead of red.
        val total = item.hargabeli*item.jumlah
        view.findViewById<TextView>(R.id.tvRowTotalHargaJual).text = total.toRupiahString()

        val minus = total < 0
        val colorRed = Color.parseColor("#F73F4B")
        val colorBlue = Color.parseColor("#01AFE4")
        val colorBlack = Color.parseColor("#000000")

        // The discount section shows only when usediskon is some string other than "0" or "0.0".
        // Any other text, including an empty string, counts as on.
        val diskonProduk = item.usediskon == "0" || item.usediskon == "0.0"
        if (diskonProduk) {
            view.findViewById<LinearLayout>(R.id.layoutDiskonProduk).gone()
        } else {
            view.findViewById<LinearLayout>(R.id.layoutDiskonProduk).show()

            val diskon1 = item.diskon1 <= 0
            val diskon2 = item.diskon2 <= 0

            // A percent part is left out when it is zero or negative. For example, diskon1 10.0
            // and diskon2 5.0 give "Diskon   10% + 5%", while diskon1 0.0 and diskon2 5.0 give
            // "Diskon    + 5%".
            view.findViewById<TextView>(R.id.tvRowDiskonTitle).text = if (diskonProduk) {
                "Diskon"
            } else {
                "Diskon   ${if (diskon1) "" else "${item.diskon1.toRupiahString()}%"}${if (diskon2) "" else " + ${item.diskon2.toRupiahString()}%"}"
            }

            // The shown amount comes from totaldiskonmanual; it is not computed from the
            // percentages above.
            view.findViewById<TextView>(R.id.tvRowDiskon).text = "-${item.totaldiskonmanual.toRupiahString()}"

            if (minus) {
                view.findViewById<TextView>(R.id.tvRowDiskon).setTextColor(colorBlue)
            } else {
                view.findViewById<TextView>(R.id.tvRowDiskon).setTextColor(colorRed)
            }

        }

        // Same rule as the discount flag: the price-cut section is hidden only for the strings "0"
        // and "0.0".
        val potonganHarga = item.usepotonganharga == "0" || item.usepotonganharga == "0.0"
        if (potonganHarga) {
            view.findViewById<LinearLayout>(R.id.layoutPotonganHarga).gone()
        } else {
            view.findViewById<LinearLayout>(R.id.layoutPotonganHarga).show()

            view.findViewById<TextView>(R.id.tvRowPotonganHarga).text = "-${item.potonganharga.toRupiahString()}"
            if (minus) {
                view.findViewById<TextView>(R.id.tvRowPotonganHarga).setTextColor(colorBlue)
            } else {
                view.findViewById<TextView>(R.id.tvRowPotonganHarga).setTextColor(colorRed)
            }
        }

        if (!item.catatan.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.tvRowCatatan).show()
            view.findViewById<TextView>(R.id.tvRowCatatan).text = "Catatan : ${item.catatan}"
        } else {
            view.findViewById<TextView>(R.id.tvRowCatatan).gone()
        }

        view.findViewById<TextView>(R.id.tvKirim).text = "Terima:"
        view.findViewById<TextView>(R.id.tvRowKirim).text = item.jumlahkirim.toRupiahString()
        view.findViewById<TextView>(R.id.tvRowRetur).text = item.jumlahretur.toRupiahString()
        view.findViewById<TextView>(R.id.tvRowSisa).text = item.sisa.toRupiahString()
        // The colour test compares the formatted text. A value of 0.0 formats as "0" and stays
        // black, while 0.5 formats with two fraction digits and turns red.
        val retur = item.jumlahretur.toRupiahString()
        if (retur == "0") {
            view.findViewById<TextView>(R.id.tvRowRetur).setTextColor(colorBlack)
        } else {
            view.findViewById<TextView>(R.id.tvRowRetur).setTextColor(colorRed)
        }

    }

    /**
     * The remainder by 1.0 detects a fraction. For 1500.0 % 1.0 = 0.0 no decimals are forced,
     * while 12.5 % 1.0 = 0.5 forces at least two (12.50 in a US locale). Negative values give a
     * negative remainder, so -2.5 keeps the default digits. Grouping and separators follow the
     * device's default locale.
     */
    fun Double.toRupiahString(): String {
        val numberBeforeDecimalPoint: Double
        val fractionalDigitCount: Int
        var nf = NumberFormat.getInstance()
        numberBeforeDecimalPoint = this % 1.0
        if (numberBeforeDecimalPoint > 0) {
            fractionalDigitCount = 2
        } else {
            fractionalDigitCount = 0
        }

        nf.minimumFractionDigits = fractionalDigitCount
        return nf.format(this)

    }

    // Switches only between VISIBLE and GONE; INVISIBLE views are left untouched.
    private fun View?.setVisible(visible: Boolean) {
        if (visible) {
            if (this != null && visibility == View.GONE) {
                visibility = View.VISIBLE
            }
        } else if (this != null && visibility == View.VISIBLE) {
            visibility = View.GONE
        }
    }

}
