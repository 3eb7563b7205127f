/*
 * Shows a list of ProdukItemDetail rows in the item_varian_subvarian layout inside a RecyclerView.
 * On each bind, the mode field picks one of two row types. A subvariant row shows both variant
 * names, hpp and jumlah. A variant row shows totalStok and either one price or a price range.
 * Quantities appear as a bold black number before the unit name only when tipe is "0" or
 * isProdukPaket is true; otherwise a fixed string resource is shown. Prices are blank unless the
 * user holds the LIHATHPP authority.
 */
package id.dalvavik.android.main.home.penerimaan.port.penerimaan

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.login.LoginResponse
import id.dalvavik.android.main.home.penjualan.kasir.ItemDetailListAdapter.OnVarianItemClickListener
import id.dalvavik.android.main.home.penjualan.kasir.ItemDetailListAdapter.ViewHolder
import id.dalvavik.android.main.home.penjualan.kasir.KasirViewModel
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItemDetail

import java.text.NumberFormat

class PenerimaanItemDetailListAdapter(
    val list: List<ProdukItemDetail>,
    val isProdukPaket: Boolean,
    val listener: OnVarianItemClickListener): RecyclerView.Adapter<ViewHolder>() {
    /**
     * Read on every bind, so changing it only affects rows that are bound again afterwards.
     */
    var mode = KasirViewModel.Mode.NORMAL
    /**
     * Updated from the parent's context each time a holder is created and used when binding to
     * size the number. It stays false until the first holder exists.
     */
    private var istablet = false
    private val numberFormat = NumberFormat.getNumberInstance()
    /**
     * Read once when the adapter is built, so later changes to Util.auth are not seen here.
     */
    val auth: LoginResponse? = Util.auth

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        istablet = Util.isTablet(parent.context)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_varian_subvarian, parent, false)
        val viewHolder = ViewHolder(view)
        // The price view is hidden here, but binding still fills its text, so prices stay
        // invisible unless something shows this view again.
        viewHolder.itemView.findViewById<TextView>(R.id.textHarga)?.visibility = View.GONE
        return viewHolder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(vh: ViewHolder, position: Int) {
        // The position is read at click time, not at bind time, so the listener gets the row's
        // place at the moment of the click.
        vh.itemView.setOnClickListener { view -> listener.onVarianItemclick(view, vh.adapterPosition, mode) }

        val item = list[vh.adapterPosition]
        vh.itemView.findViewById<TextView>(R.id.textNamaProduk).text = item.varian1
        if (mode == KasirViewModel.Mode.SUBVARIAN) {
            vh.itemView.findViewById<TextView>(R.id.textNamaProduk).append(" - ${item.varian2}")
            vh.itemView.findViewById<TextView>(R.id.textHarga).text = formatHarga(item.hpp)

            if (item.tipe.trim() == "0" || isProdukPaket) {
                val jumlah = numberFormat.format(item.jumlah)
                val text = SpannableString("$jumlah ${item.namaSatuan}")
                // The styled range covers the number and the space after it. For example, "12 pcs"
                // has length 6 and the unit name has length 3, so end is 3 and the styles cover
                // "12 ".
                val end = text.length - item.namaSatuan.length
                text.setSpan(AbsoluteSizeSpan(if (istablet) 20 else 16, true), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                text.setSpan(ForegroundColorSpan(Color.BLACK), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                text.setSpan(StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                vh.itemView.findViewById<TextView>(R.id.textJumlah).text = text
            } else {
                vh.itemView.findViewById<TextView>(R.id.textJumlah).setText(R.string.tersedia)
            }
        } else {
            var harga = ""
            if (item.jumlahKombinasi == 1) {
                harga = formatHarga(item.hpp)
            } else {
                // When all combinations share one price, hpp is shown instead of a range. For
                // example, hargaMin 5000 and hargaMax 7500 become "5K - 7.5K" in an English
                // locale.
                harga = if (item.hargaMin == item.hargaMax) {
                    formatHarga(item.hpp)
                } else {
                    "${formatHarga(item.hargaMin)} - ${formatHarga(item.hargaMax)}"
                }
            }
            vh.itemView.findViewById<TextView>(R.id.textHarga).text = harga

            if (item.tipe.trim() == "0" || isProdukPaket) {
                val jumlah = numberFormat.format(item.totalStok)
                val text = SpannableString("$jumlah ${item.namaSatuan}")
                val end = text.length - item.namaSatuan.length
                text.setSpan(AbsoluteSizeSpan(if (istablet) 20 else 16, true), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                text.setSpan(ForegroundColorSpan(Color.BLACK), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                text.setSpan(StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                vh.itemView.findViewById<TextView>(R.id.textJumlah).text = text
            } else {
                vh.itemView.findViewById<TextView>(R.id.textJumlah).setText(R.string.tersedia)
            }
        }
    }

    /**
     * Returns "" without the LIHATHPP authority. Values under 1000, including negatives, are
     * formatted as they are (999 gives "999"). Larger values are divided by 1000 and given a K
     * suffix, so 2500 gives "2.5K" in an English locale.
     */
    private fun formatHarga(harga: Double): String {
        return if (auth?.hasAuthority("LIHATHPP") == true) {
            if (harga < 1000) {
                numberFormat.format(harga)
            } else {
                "${numberFormat.format(harga / 1000)}K"
            }
        } else ""
    }
}
