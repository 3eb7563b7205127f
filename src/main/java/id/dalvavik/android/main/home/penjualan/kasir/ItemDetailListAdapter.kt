/*
 * Binds ProdukItemDetail rows into item_varian_subvarian views, showing a name, a short price and
 * a stock figure for each row. The mode field decides the row kind: SUBVARIAN rows show a single
 * price and their own stock, while any other mode shows varian summaries with a price range and
 * total stock. The public vars mode, hideStokDanHarga and hideHarga are read only while binding,
 * so a change shows only after the rows are bound again. A click reports the row position and the
 * current mode to the listener.
 */
package id.dalvavik.android.main.home.penjualan.kasir

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.Util

import java.text.NumberFormat

class ItemDetailListAdapter(
    val list: MutableList<ProdukItemDetail>,
    val isProdukPaket: Boolean,
    val listener: OnVarianItemClickListener,
    val modeStokAsli: Boolean = false
) : RecyclerView.Adapter<ItemDetailListAdapter.ViewHolder>() {
    private val numberFormat = NumberFormat.getNumberInstance()
    var hideStokDanHarga = false
    var hideHarga = false
    var mode: KasirViewModel.Mode = KasirViewModel.Mode.NORMAL
    private var istablet = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Set here so it is known before any bind; it picks the bold quantity size, 17 sp on
        // tablets and 15 sp otherwise.
        istablet = Util.isTablet(parent.getContext())
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.item_varian_subvarian, parent, false))
    }

    override fun getItemCount(): Int =  list.size

    override fun onBindViewHolder(vh: ViewHolder, position: Int) {
        // The position is read when the click happens, not when the row is bound, so it stays
        // correct after rows move.
        vh.itemView.setOnClickListener {
            listener.onVarianItemclick(it, vh.absoluteAdapterPosition, mode)
        }
        val item = list.get(vh.absoluteAdapterPosition)
        vh.itemView.findViewById<TextView>(R.id.textNamaProduk).text = item.varian1
        if (mode == KasirViewModel.Mode.SUBVARIAN) {
            // Appended after varian1 is set, so a subvarian row reads as "varian1 - varian2".
            vh.itemView.findViewById<TextView>(R.id.textNamaProduk).append(" - ${item.varian2}")
            vh.itemView.findViewById<TextView>(R.id.textHarga).text = formatHarga(item.hargajual)
            // A number is shown only when the trimmed tipe is "0" or the product is a paket; any
            // other tipe shows the tersedia string.
            if (item.tipe.trim() == "0" || isProdukPaket) {
                val text = numberFormat.format(if (modeStokAsli) item.jumlah + item.jumlahPo else item.jumlah)+" "+item.namaSatuan
                val string = SpannableString(text)
                // The index where the unit name starts, so the styling covers the number and the
                // space. For example, with "1,234 pcs" the length is 9 and the unit length is 3,
                // so end is 6 and "1,234 " is styled.
                val end = text.length-item.namaSatuan.length
                string.setSpan(AbsoluteSizeSpan(if(istablet) 17  else 15, true), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                string.setSpan(ForegroundColorSpan(Color.BLACK ), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                string.setSpan(StyleSpan(Typeface.BOLD), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                vh.itemView.findViewById<TextView>(R.id.textJumlah).text = string
            } else {
                vh.itemView.findViewById<TextView>(R.id.textJumlah).setText(R.string.tersedia)
            }
        } else {
            // A varian with one combination, or one whose min and max prices are equal, shows a
            // single price; otherwise it shows "min - max".
            val harga = if (item.jumlahKombinasi == 1) formatHarga(item.hargajual) else if (item.hargaMin == item.hargaMax) formatHarga(item.hargajual) else "${formatHarga(item.hargaMin)} - ${formatHarga(item.hargaMax)}"
            vh.itemView.findViewById<TextView>(R.id.textHarga).text =   "${harga}"
            if (item.tipe.trim() == "0" || isProdukPaket) {
                val text = numberFormat.format(if (modeStokAsli) item.totalStok + item.totalpo else  item.totalStok)+" "+item.namaSatuan
                val string = SpannableString(text)
                val end = text.length-item.namaSatuan.length
                string.setSpan(AbsoluteSizeSpan(if(istablet) 17  else 15, true), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                string.setSpan(ForegroundColorSpan(Color.BLACK ), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                string.setSpan(StyleSpan(Typeface.BOLD), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                vh.itemView.findViewById<TextView>(R.id.textJumlah).text = string
            } else {
                vh.itemView.findViewById<TextView>(R.id.textJumlah).setText(R.string.tersedia)
            }

        }
        // INVISIBLE rather than GONE, so the row keeps its height when stock and price are hidden.
        vh.itemView.findViewById<LinearLayout>(R.id.layoutHarga).visibility = if (hideStokDanHarga) View.INVISIBLE else View.VISIBLE
        // Runs after the price was written above, so it blanks what the bind just set.
        if (hideHarga) {
            vh.itemView.findViewById<TextView>(R.id.textHarga).setText("")
        }
    }

    /**
     * Values under 1000 are formatted as they are; larger ones are divided by 1000 and given a K
     * suffix. For example, 999 gives "999" and 12500 gives "12.5K" in a locale that uses a dot as
     * the decimal separator.
     */
    private  fun formatHarga(harga: Double): String {
        return if (harga < 1000) numberFormat.format(harga) else "${ numberFormat.format(harga/1000) }K"
    }

    class ViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        init {
            // Removes the top and bottom padding of layoutProduk once per holder and keeps the
            // start and end padding.
            v.findViewById<View>(R.id.layoutProduk).setPadding(v.findViewById<View>(R.id.layoutProduk).paddingStart,0,v.findViewById<View>(R.id.layoutProduk).paddingEnd,0)
        }
    }

    interface OnVarianItemClickListener {
        fun onVarianItemclick(view: View, pos: Int, mode: KasirViewModel.Mode)
    }
}
