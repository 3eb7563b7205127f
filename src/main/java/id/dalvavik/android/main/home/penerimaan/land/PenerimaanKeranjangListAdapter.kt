/*
 * Shows a receiving cart as a RecyclerView whose rows are either products or transaction-level
 * discount and other lines, choosing the layout from each element's runtime type. Theme colours
 * and the inflater are resolved on the first onCreateViewHolder calls, which always run before any
 * bind that uses them. Each view holder owns its own KlikListener. Binding stores the row's
 * position into that listener, so any tap is passed to Callback with the tapped view's id and the
 * current row index. Because holders are recycled, each bind resets visibility, enabled state and
 * colours in both branches.
 */
package id.dalvavik.android.main.home.penerimaan.land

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

import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.penerimaan.PenerimaanDataProduk
import id.dalvavik.android.main.home.penerimaan.PenerimaanDiskonProduk
import id.dalvavik.android.main.home.penjualan.rekap.DiskonTransaksiDanLainLain

import java.text.NumberFormat
import kotlin.math.abs

/**
 * The adapter reads list on every call, so the item count and row contents follow whatever the
 * list holds at that moment. Only PenerimaanDataProduk and DiskonTransaksiDanLainLain elements get
 * their views filled.
 */
class PenerimaanKeranjangListAdapter(val list: List<Any>,
                                     val callback: Callback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var inflater: LayoutInflater? = null
    // Placeholder colors, replaced with theme colors on first onCreateViewHolder
    private var colorRed: Int = Color.RED
    private var colorTextNormal: Int = Color.BLACK
    private var colorPrimary:Int = Color.BLUE
    /**
     * Read once when the adapter is built. A null auth gives false, which blanks the unit-price
     * and subtotal columns for every product row.
     */
    private val bolehLihatHpp = Util.auth?.hasAuthority("LIHATHPP") == true
    /**
     * Type 1 selects the product layout in onCreateViewHolder. Every other element, not only
     * DiskonTransaksiDanLainLain, gets type 2 and the discount layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            is PenerimaanDataProduk -> 1
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A colour is looked up only while it still equals its placeholder, so later calls skip
        // the resource lookup.
        if (colorRed == Color.RED) colorRed = ContextCompat.getColor(parent.context, android.R.color.holo_red_dark)

        if (colorTextNormal == Color.BLACK) colorTextNormal = ContextCompat.getColor(parent.context, android.R.color.tab_indicator_text)

        // Cached from the first parent's context and reused for every later inflation.
        if (inflater == null) inflater = LayoutInflater.from(parent.context)

        if (colorPrimary == Color.BLUE) colorPrimary = ContextCompat.getColor(parent.context,R.color.colorPrimary)
        return if (viewType == 1) {
        // A fresh KlikListener per holder keeps each holder's stored position separate from the
        // others.
        CartItemVH(inflater!!.inflate(R.layout.item_cart2, parent, false),KlikListener())

        } else {
            CartDiskonTransaksiVH(inflater!!.inflate(R.layout.item_cart_diskon_transaksi, parent, false),KlikListener())
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        // The element is fetched by the holder's absolute position rather than the position
        // argument.
        val data = list[vh.absoluteAdapterPosition]
        val v = vh.itemView
        if (data is PenerimaanDataProduk && vh is CartItemVH) {
            // Refreshed on every bind so that a recycled holder reports the row it now shows, not
            // the row it showed before.
            vh.klikListener.position = vh.absoluteAdapterPosition
            val produk = data
            // INVISIBLE rather than GONE keeps the icon's space, so the name does not shift
            // between rows with and without a note.
            v.findViewById<AppCompatImageView>(R.id.ivIconCatatan).visibility =
                if (produk.catatan.isNotEmpty() && produk.useCatatan) View.VISIBLE else View.INVISIBLE
            v.findViewById<AppCompatTextView>(R.id.tvNamaProduk).text = produk.namaProduk
            v.findViewById<AppCompatTextView>(R.id.tvJumlahProduk).text = produk.jumlah.toRupiahString()
            // With variants "A" and "B" the text becomes "A : B". The second variant is appended
            // only when the first is present.
            if (produk.namaVarian1.isNotEmpty()) {
                v.findViewById<AppCompatTextView>(R.id.tvVarian).text = produk.namaVarian1
                if (produk.namaVarian2.isNotEmpty()) v.findViewById<AppCompatTextView>(R.id.tvVarian).append(" : " + produk.namaVarian2)
            }
            // Without the permission both price columns are set to empty text.
            v.findViewById<AppCompatTextView>(R.id.tvHargaSatuan).text = if (bolehLihatHpp) produk.hppbeli.toRupiahString() else ""
            v.findViewById<AppCompatTextView>(R.id.tvTotalHarga).text = if (bolehLihatHpp) produk.subTotal.toRupiahString() else ""
            v.findViewById<AppCompatTextView>(R.id.tvDiskon).text = when (produk.diskonproduk.tipeDiskon) {

                PenerimaanDiskonProduk.TIPE_DISKON -> "Diskon ${Util.trimZeroDecimal(produk.diskonproduk.diskon)}%"
                PenerimaanDiskonProduk.TIPE_POTONGAN_HARGA -> "Potongan harga"
                PenerimaanDiskonProduk.TIPE_GRATIS_PRODUK ->
                    "Gratis produk ${produk.diskonproduk.potonganharga}"
                PenerimaanDiskonProduk.TIPE_DISKON_PLUS -> {
                    "Diskon ${Util.trimZeroDecimal(produk.diskonproduk.diskonplus1)}% + ${Util.trimZeroDecimal(produk.diskonproduk.diskonplus2)}%"
                }
                else -> ""
            }
            // A negative quantity marks a row that cannot be edited. Its plus, minus and menu
            // controls are hidden and disabled, and the row itself is disabled. The amounts show
            // in the red colour and the discount in the primary colour.
            if (produk.jumlah < 0) {
                v.findViewById<AppCompatImageView>(R.id.ivTitikTiga).visibility = View.GONE
                v.findViewById<View>(R.id.viewMinus).isEnabled = false
                v.findViewById<View>(R.id.viewPlus).isEnabled = false
                v.findViewById<AppCompatImageView>(R.id.ivPlus).visibility = View.GONE
                v.findViewById<AppCompatImageView>(R.id.ivMinus).visibility = View.GONE
                v.isEnabled = false
                v.findViewById<AppCompatTextView>(R.id.tvTotalHarga).setTextColor(colorRed)
                v.findViewById<AppCompatTextView>(R.id.tvTotalDiskon).setTextColor(colorPrimary)
                // abs drops the sign, so a diskonRp of -2500 is formatted from 2500 with no
                // leading minus. With TIPE_NO_DISKON the field is left empty.
                v.findViewById<AppCompatTextView>(R.id.tvTotalDiskon).text = if (produk.diskonproduk.tipeDiskon == PenerimaanDiskonProduk.TIPE_NO_DISKON) "" else "${abs(produk.diskonRp).toRupiahString()}"
                v.findViewById<AppCompatTextView>(R.id.tvJumlahProduk).setTextColor(colorRed)
            } else {
                v.findViewById<AppCompatImageView>(R.id.ivTitikTiga).visibility = View.VISIBLE
                v.findViewById<View>(R.id.viewMinus).isEnabled = true
                v.findViewById<View>(R.id.viewPlus).isEnabled = true
                v.findViewById<AppCompatImageView>(R.id.ivPlus).visibility = View.VISIBLE
                v.findViewById<AppCompatImageView>(R.id.ivMinus).visibility = View.VISIBLE
                v.isEnabled = true
                v.findViewById<AppCompatTextView>(R.id.tvTotalHarga).setTextColor(colorTextNormal)
                v.findViewById<AppCompatTextView>(R.id.tvTotalDiskon).setTextColor(colorRed)
                // A non-negative row shows its discount as a deduction by adding a literal "-" in
                // front of the formatted diskonRp.
                v.findViewById<AppCompatTextView>(R.id.tvTotalDiskon).text = if (produk.diskonproduk.tipeDiskon == PenerimaanDiskonProduk.TIPE_NO_DISKON) "" else
                    "-${produk.diskonRp.toRupiahString()}"
                v.findViewById<AppCompatTextView>(R.id.tvJumlahProduk).setTextColor(colorTextNormal)
            }
        }
        else if (data is DiskonTransaksiDanLainLain && vh is CartDiskonTransaksiVH) {
            vh.klikListener.position = vh.absoluteAdapterPosition
            val lain = data
            // Type 5 shows its label on the left and obj.toString() in textViewIsi below it,
            // clearing the middle and right columns.
            if (lain.type == 5) {
                v.findViewById<TextView>(R.id.textViewKiri).text = lain.text
                v.findViewById<TextView>(R.id.textViewTengah).text = ""
                v.findViewById<TextView>(R.id.textViewKanan).text = ""
                v.findViewById<TextView>(R.id.textViewIsi).visibility = View.VISIBLE

                v.findViewById<TextView>(R.id.textViewIsi).text = lain.obj.toString()
                v.findViewById<TextView>(R.id.textViewKanan).setTextColor(colorTextNormal)
            } else {

                v.findViewById<TextView>(R.id.textViewIsi).visibility = View.GONE

                vh.klikListener.position = vh.absoluteAdapterPosition
                // Percentages use the default-locale NumberFormat. With diskon1 10 and diskon2 5
                // the middle reads "10% + 5%". For type 2 diskon1 is omitted, so only " + 5%"
                // appears when diskon2 is positive.
                v.findViewById<TextView>(R.id.textViewTengah).text =
                    if (lain.type == 2) "" else NumberFormat.getNumberInstance()
                        .format(lain.diskon1) + "%"
                v.findViewById<TextView>(R.id.textViewKiri).text = lain.text
                if (lain.diskon2 > 0) v.findViewById<TextView>(R.id.textViewTengah).append(
                    " + " + NumberFormat.getNumberInstance()
                        .format(lain.diskon2) + "%"
                )
                // For type 1, a positive totalRp of 5000 shows in red as "-" followed by the
                // formatted 5000. Zero or a negative value shows its absolute amount in the
                // primary colour with no sign.
                if (lain.type == 1) {

                    v.findViewById<TextView>(R.id.textViewKanan).setTextColor(if (lain.totalRp > 0) colorRed else colorPrimary)
                    v.findViewById<TextView>(R.id.textViewKanan).text = if (lain.totalRp > 0) "-" else ""

                    v.findViewById<TextView>(R.id.textViewKanan).append(abs(lain.totalRp).toRupiahString())
                } else {
                    v.findViewById<TextView>(R.id.textViewKanan).setTextColor(if (lain.totalRp > 0) colorTextNormal else colorRed)
                    v.findViewById<TextView>(R.id.textViewKanan).setTextColor(colorTextNormal)
                    // For the remaining types, the right column ends in the normal text colour and
                    // shows totalRp formatted as it is, including its sign.
                    vh.itemView.findViewById<TextView>(R.id.textViewKanan).text = lain.totalRp.toRupiahString()
                }

            }
        }

    }

    /**
     * An inner class, so onClick can reach the adapter's callback. The position starts at 0 and is
     * set by onBindViewHolder.
     */
    inner class KlikListener : View.OnClickListener {
        var position = 0
        override fun onClick(view: View) {
            callback.onCartItemClick(view.id, position)
        }

    }

    /**
     * The view id lets the receiver tell apart minus, plus, the note icon, the delete icon and a
     * tap on the row itself at the same position.
     */
    interface Callback {
        fun onCartItemClick(viewId: Int, pos: Int)

    }

    /**
     * Wires the minus, plus, note icon and the whole row to the one listener. The quantity text
     * gets a white background once, at creation.
     */
    class CartItemVH(v: View, val klikListener: KlikListener) : RecyclerView.ViewHolder(v) {
        init {
            itemView.findViewById<View>(R.id.viewMinus).setOnClickListener(klikListener)
            itemView.findViewById<View>(R.id.viewPlus).setOnClickListener(klikListener)
            itemView.findViewById<AppCompatImageView>(R.id.ivIconCatatan).setOnClickListener(klikListener)
            itemView.setOnClickListener(klikListener)
            itemView.findViewById<AppCompatImageView>(R.id.ivIconCatatan).setOnClickListener(klikListener)
            itemView.findViewById<AppCompatTextView>(R.id.tvJumlahProduk).setBackgroundColor(Color.WHITE)
        }
    }

    /**
     * Only the row and its delete icon forward clicks.
     */
    class CartDiskonTransaksiVH(v: View, val klikListener: KlikListener) : RecyclerView.ViewHolder(v) {
        init {
            itemView.setOnClickListener(klikListener)
            itemView.findViewById<ImageView>(R.id.imageViewHapus).setOnClickListener(klikListener)
        }
    }
}
