/*
 * Adapter for the landscape cart list, which shows two kinds of rows: CartUi product lines and
 * DiskonTransaksiDanLainLain rows for transaction discounts and other extras. getItemViewType
 * picks the row kind from the item's class. onCreateViewHolder inflates the matching layout and
 * gives each holder its own KlikListener. onBindViewHolder fills the views and stores the row
 * position in that listener, so every click reaches Callback with the clicked view and that
 * position. Theme colors are resolved from the first parent context. hideHarga blanks the price
 * texts of product rows.
 */
package id.dalvavik.android.main.home.penjualan.landscape

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import id.dalvavik.android.R
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.Util
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import id.dalvavik.android.main.home.penjualan.rekap.DiskonTransaksiDanLainLain

import kotlin.math.abs

class CartListAdapter(val list: List<Any>, val callback: Callback) : RecyclerView.Adapter<ViewHolder>() {
    interface Callback {
        fun onCartItemClick(view: View, pos: Int)
    }

    private var inflater: LayoutInflater? = null
    // placeholder colors, replaced by theme colors on first onCreateViewHolder
    private var colorRed = Color.RED
    private var colorTextNormal = Color.BLACK
    private var colorPrimary = Color.BLUE
    /**
     * Only blanks the unit and total price of CartUi rows at bind time, so a change shows after
     * the rows are rebound.
     */
    var hideHarga = false

    /**
     * One instance per holder; its position is rewritten on every bind, so a recycled holder
     * reports the row it currently shows.
     */
    inner class KlikListener : View.OnClickListener {
        var position = 0
        override fun onClick(p0: View) {
            callback.onCartItemClick(p0, position)
        }
    }

    /**
     * All clickable parts of the row share one listener; the callback tells them apart by the view
     * it receives.
     */
    class CartItemVH(v: View, val klikListener: KlikListener) : ViewHolder(v) {
        init {
            itemView.findViewById<View>(R.id.viewMinus).setOnClickListener(klikListener)
            itemView.findViewById<View>(R.id.viewPlus).setOnClickListener(klikListener)
            itemView.findViewById<AppCompatImageView>(R.id.ivIconCatatan).setOnClickListener(klikListener)
            itemView.setOnClickListener(klikListener)
            itemView.findViewById<AppCompatImageView>(R.id.ivIconCatatan).setOnClickListener(klikListener)
            itemView.findViewById<AppCompatTextView>(R.id.tvJumlahProduk).setOnClickListener(klikListener)
        }
    }

    class CartDiskonTransaksiVH(v: View, val klikListener: KlikListener) : ViewHolder(v) {
        init {
            itemView.setOnClickListener(klikListener)
            itemView.findViewById<ImageView>(R.id.imageViewHapus).setOnClickListener(klikListener)
        }
    }

    /**
     * Any item that is not a CartUi gets type 2 and the discount layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            is CartUi -> 1
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // A color is only looked up while it still equals its placeholder, so the lookups happen
        // once and later holders reuse the result.
        if (colorRed == Color.RED) {
            colorRed = ContextCompat.getColor(parent.context, android.R.color.holo_red_dark)
        }
        if (colorTextNormal == Color.BLACK) {
            colorTextNormal = ContextCompat.getColor(parent.context, android.R.color.tab_indicator_text)
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        if (colorPrimary == Color.BLUE) {
            colorPrimary = ContextCompat.getColor(parent.context, R.color.colorPrimary)
        }

        return if (viewType == 1) {
            CartItemVH(inflater!!.inflate(R.layout.item_cart2, parent, false), KlikListener())
        } else {
            CartDiskonTransaksiVH(inflater!!.inflate(R.layout.item_cart_diskon_transaksi, parent, false), KlikListener())
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reads the model at the holder's absolute position rather than the position argument. A
        // model and holder pair that do not match leaves the row unbound.
        val model = list[holder.absoluteAdapterPosition]
        val v = holder.itemView
        if (model is CartUi && holder is CartItemVH) {
            holder.klikListener.position = holder.absoluteAdapterPosition
            // INVISIBLE keeps the icon's space in the layout. The icon shows only when the note is
            // non-empty and notes are enabled.
            v.findViewById<AppCompatImageView>(R.id.ivIconCatatan).visibility = if (model.catatan.isNotEmpty() && model.isUseCatatan) View.VISIBLE else View.INVISIBLE
            v.findViewById<AppCompatTextView>(R.id.tvNamaProduk).text = model.namaproduk
            v.findViewById<AppCompatTextView>(R.id.tvJumlahProduk).text = Util.trimZeroDecimal(model.jumlah)
            // Shows varian1, or "varian1 : varian2" when both are set, and clears the text when
            // varian1 is empty.
            if (model.varian1.isNotEmpty()) {
                v.findViewById<AppCompatTextView>(R.id.tvVarian).text = model.varian1
                if (model.varian2.isNotEmpty()) {
                    v.findViewById<AppCompatTextView>(R.id.tvVarian).append(" : ${model.varian2}")
                }
            } else {
                v.findViewById<AppCompatTextView>(R.id.tvVarian).text = ""
            }
            v.findViewById<AppCompatTextView>(R.id.tvHargaSatuan).text = "${toRupiahString(model.hargaJualFinal)}"
            v.findViewById<AppCompatTextView>(R.id.tvTotalHarga).text = "${toRupiahString(model.subTotal)}"
            // Maps jenisDiskon to a label. Type 4 shows two percentages joined by " + ", and any
            // unlisted value shows nothing.
            v.findViewById<AppCompatTextView>(R.id.tvDiskon).text = when (model.jenisDiskon) {
                1 -> "Diskon ${Util.trimZeroDecimal(model.diskonSatuan)}%"
                2 -> "Potongan harga"
                3 -> "Gratis produk ${model.gratisProduk}"
                4 -> "Diskon ${Util.trimZeroDecimal(model.diskonPlus1)}% + ${Util.trimZeroDecimal(model.diskonPlus2)}%"
                else -> ""
            }
            // A negative quantity turns the row read-only: the quantity controls are disabled and
            // hidden, the total and quantity turn red, and the discount is shown as its absolute
            // value in the primary color.
            if (model.jumlah < 0) {
                v.findViewById<AppCompatImageView>(R.id.ivTitikTiga).visibility = View.GONE
                v.findViewById<View>(R.id.viewMinus).isEnabled = false
                v.findViewById<View>(R.id.viewPlus).isEnabled = false
                v.findViewById<AppCompatTextView>(R.id.tvJumlahProduk).isEnabled = false
                v.findViewById<AppCompatImageView>(R.id.ivPlus).visibility = View.GONE
                v.findViewById<AppCompatImageView>(R.id.ivMinus).visibility = View.GONE
                v.isEnabled = false

                v.findViewById<AppCompatTextView>(R.id.tvTotalHarga).setTextColor(colorRed)
                v.findViewById<AppCompatTextView>(R.id.tvTotalDiskon).setTextColor(colorPrimary)
                v.findViewById<AppCompatTextView>(R.id.tvTotalDiskon).text = if (model.jenisDiskon != 0) "${toRupiahString(abs(model.diskonRp))}" else ""
                v.findViewById<AppCompatTextView>(R.id.tvJumlahProduk).setTextColor(colorRed)
            } else {
                // Restores every property the negative branch changes, since recycled holders keep
                // whatever was set last.
                v.findViewById<AppCompatImageView>(R.id.ivTitikTiga).visibility = View.VISIBLE
                v.findViewById<View>(R.id.viewMinus).isEnabled = true
                v.findViewById<View>(R.id.viewPlus).isEnabled = true
                v.findViewById<AppCompatImageView>(R.id.ivPlus).visibility = View.VISIBLE
                v.findViewById<AppCompatImageView>(R.id.ivMinus).visibility = View.VISIBLE
                v.findViewById<AppCompatTextView>(R.id.tvJumlahProduk).isEnabled = true
                v.isEnabled = true

                v.findViewById<AppCompatTextView>(R.id.tvTotalHarga).setTextColor(colorTextNormal)
                v.findViewById<AppCompatTextView>(R.id.tvTotalDiskon).setTextColor(colorRed)
                // Positive quantities show the discount with a leading minus in red; with
                // jenisDiskon 0 the text is cleared.
                v.findViewById<AppCompatTextView>(R.id.tvTotalDiskon).text = if (model.jenisDiskon != 0) "-${toRupiahString(model.diskonRp)}" else ""
                v.findViewById<AppCompatTextView>(R.id.tvJumlahProduk).setTextColor(colorTextNormal)
            }
            // Runs after the branches above so it overrides the price texts they set.
            if (hideHarga) {
                v.findViewById<AppCompatTextView>(R.id.tvHargaSatuan).text = ""
                v.findViewById<AppCompatTextView>(R.id.tvTotalHarga).text = ""
            }
        } else if (model is DiskonTransaksiDanLainLain && holder is CartDiskonTransaksiVH) {
            holder.klikListener.position = holder.absoluteAdapterPosition
            when (model.type) {
                // Type 5 shows only the left label plus model.obj in textViewIsi, clearing the
                // middle and right texts.
                5 -> {
                    v.findViewById<TextView>(R.id.textViewKiri).text = model.text
                    v.findViewById<TextView>(R.id.textViewTengah).text = ""
                    v.findViewById<TextView>(R.id.textViewKanan).text = ""
                    v.findViewById<TextView>(R.id.textViewIsi).visibility = View.VISIBLE
                    v.findViewById<TextView>(R.id.textViewIsi).text = "${model.obj}"
                    v.findViewById<TextView>(R.id.textViewKanan).setTextColor(colorTextNormal)
                }
                else -> {
                    // textViewIsi is hidden first, so among these rows only promo discounts show
                    // it again below.
                    v.findViewById<TextView>(R.id.textViewIsi).visibility = View.GONE
                    holder.klikListener.position = holder.absoluteAdapterPosition
                    // Type 2 shows no percentage. Other types show diskon1 as a percent, and
                    // diskon2 is appended after " + " only when it is above 0.
                    v.findViewById<TextView>(R.id.textViewTengah).text = if (model.type == 2) "" else "${Util.trimZeroDecimal(model.diskon1)}%"
                    v.findViewById<TextView>(R.id.textViewKiri).text = model.text
                    if (model.diskon2 > 0) {
                        v.findViewById<TextView>(R.id.textViewTengah).append(" + ${Util.trimZeroDecimal(model.diskon2)}%")
                    }
                    // For type 1, a positive totalRp reads as a deduction, such as 5000 shown as
                    // "-" plus its rupiah string in red. Zero or negative amounts show the
                    // absolute value in the primary color.
                    if (model.type == 1) {
                        v.findViewById<TextView>(R.id.textViewKanan).setTextColor(if (model.totalRp > 0) colorRed else colorPrimary)
                        v.findViewById<TextView>(R.id.textViewKanan).text = if (model.totalRp > 0) "-" else ""
                        v.findViewById<TextView>(R.id.textViewKanan).append("${toRupiahString(abs(model.totalRp))}")
                        // Promo discounts show the promo name and hide the delete icon; manual
                        // discounts keep the icon.
                        if (model.isDiskonFromPromo) {
                            v.findViewById<TextView>(R.id.textViewIsi).show()
                            v.findViewById<TextView>(R.id.textViewIsi).text = model.namaPromo
                            v.findViewById<TextView>(R.id.textViewIsi).setTextColor(colorPrimary)
                        }
                        v.findViewById<View>(R.id.imageViewHapus).visibility = if (model.isDiskonFromPromo) View.GONE else View.VISIBLE
                    } else {
                        // The next line sets the color again, so the right text ends in
                        // colorTextNormal whatever the sign.
                        v.findViewById<TextView>(R.id.textViewKanan).setTextColor(if (model.totalRp > 0) colorTextNormal else colorRed)
                        v.findViewById<TextView>(R.id.textViewKanan).setTextColor(colorTextNormal)
                        // The amount is formatted as stored, with no added sign or absolute value.
                        holder.itemView.findViewById<TextView>(R.id.textViewKanan).text = "${toRupiahString(model.totalRp)}"
                    }
                }
            }
        }
    }


}
