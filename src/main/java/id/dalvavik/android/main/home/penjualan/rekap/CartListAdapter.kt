/*
 * Shows a cart summary in a RecyclerView built from a mixed list. CartUi entries become product
 * rows, and every other entry gets a discount-row holder, but only DiskonTransaksiDanLainLain
 * entries are filled in. The inflater and colours are resolved when the first holder is created
 * and then reused by every bind. Each holder gets its own KlikListener whose position is rewritten
 * on each bind, so the Callback receives the position from the latest bind.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import kotlin.math.abs

/**
 * The list is typed Any, so the runtime type of each entry picks both the row layout and the
 * binding branch.
 */
class CartListAdapter(val list: List<Any>, val callback: Callback) : RecyclerView.Adapter<RecyclerView.ViewHolder> (){

    private var inflater: LayoutInflater? = null
    /**
     * Read only inside onBindViewHolder, so a change affects rows bound afterwards; rows already
     * on screen keep their text until rebound.
     */
    var hideHarga = false
    // Placeholder colors, resolved from resources on the first onCreateViewHolder
    private var colorRed = Color.RED
    private var colorTextNormal = Color.BLACK
    private var colorPrimary = Color.BLUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Each colour is looked up only while it still equals its placeholder. If a resource
        // resolves to exactly that placeholder, the lookup simply repeats on later creations.
        if (colorRed == Color.RED) colorRed = ContextCompat.getColor(parent.context, android.R.color.holo_red_dark)
        if (colorTextNormal == Color.BLACK) colorTextNormal = ContextCompat.getColor(parent.context, android.R.color.tab_indicator_text)
        if (inflater == null) inflater = LayoutInflater.from(parent.context)
        if (colorPrimary == Color.BLUE) colorPrimary = ContextCompat.getColor(parent.context, R.color.colorPrimary)

        // Type 1 comes from getItemViewType for CartUi; every other value falls through to the
        // discount-transaction layout.
        return when(viewType){
             1 ->{
                CartItemVH(inflater!!.inflate(R.layout.item_cart, parent, false), KlikListener())
            }
            else ->{
                CartDiskonTransaksiVH(inflater!!.inflate(R.layout.item_cart_diskon_transaksi, parent, false), KlikListener())
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: a list of [CartUi, DiskonTransaksiDanLainLain] yields view types 1 and 2.
        return if (list[position] is CartUi) 1 else 2
    }

    override fun getItemCount(): Int = list.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Reads the entry through the holder's absoluteAdapterPosition rather than the position
        // parameter.
        val data = list[holder.absoluteAdapterPosition]

        when(data){
            is CartUi -> {
                // A holder of the wrong class is left unbound.
                if (holder !is CartItemVH) return
                // viewMin and viewPlus are hidden on every bind, separately from the
                // imageViewMin/imageViewPlus handling further down.
                holder.itemView.findViewById<View>(R.id.viewMin).gone()
                holder.itemView.findViewById<View>(R.id.viewPlus).gone()
                holder.klikListener.position = holder.absoluteAdapterPosition
                val imageViewCatatan = holder.itemView.findViewById<AppCompatImageView>(R.id.imageViewCatatan)
                // The note icon shows only when catatan is non-empty and isUseCatatan is true.
                var showImageViewCatatan = data.catatan.isNotEmpty()

                showImageViewCatatan = showImageViewCatatan && data.isUseCatatan

                imageViewCatatan.visibility = if (showImageViewCatatan) View.VISIBLE else View.GONE

                holder.itemView.findViewById<TextView>(R.id.textViewNamaProduk).text = data.namaproduk
                holder.itemView.findViewById<TextView>(R.id.editTextJumlah).text = Util.trimZeroDecimal(data.jumlah)

                // The variant label reads "varian1" or "varian1 : varian2". varian2 is ignored
                // when varian1 is empty, and the label is reset to "" so a recycled view drops its
                // old variant.
                if (data.varian1.isNotEmpty())
                {
                    holder.itemView.findViewById<TextView>(R.id.textViewNamaVarian).text = data.varian1

                    if (data.varian2.isNotEmpty()) holder.itemView.findViewById<TextView>(R.id.textViewNamaVarian).append(" : ${data.varian2}")
                }
                else
                {
                    holder.itemView.findViewById<TextView>(R.id.textViewNamaVarian).text = ""
                }

                holder.itemView.findViewById<TextView>(R.id.textViewHargaSatuan).text = toRupiahString(data.hargaJualFinal)
                holder.itemView.findViewById<TextView>(R.id.textViewHargaTotal).text = toRupiahString(data.subTotal)

                // Codes 1 to 4 produce a label and any other code gives an empty string. That
                // empty text is checked again below to decide whether layoutRbDiskon is shown.
                holder.itemView.findViewById<TextView>(R.id.textViewDiskonText).text = when(data.jenisDiskon){
                    1-> "Diskon ${Util.trimZeroDecimal(data.diskonSatuan)}%"
                    2-> "Potongan harga"
                    3->"Gratis produk ${data.gratisProduk}"
                    4-> "Diskon ${Util.trimZeroDecimal(data.diskonPlus1)}% + ${Util.trimZeroDecimal(data.diskonPlus2)}%"
                    else -> ""
                }

                // A negative quantity disables and hides the controls and shows the total in red.
                // The discount amount is drawn in the primary colour without a sign, so a diskonRp
                // of -5000 shows as the rupiah form of 5000.
                if (data.jumlah < 0){

                    holder.itemView.findViewById<ImageView>(R.id.imageViewMin).isEnabled = false
                    holder.itemView.findViewById<ImageView>(R.id.imageViewPlus).isEnabled = false
                    holder.itemView.findViewById<ImageView>(R.id.imageViewPlus).visibility =  View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.imageViewMin).visibility = View.GONE
                    holder.itemView.isEnabled = false

                    holder.itemView.findViewById<TextView>(R.id.textViewHargaTotal).setTextColor(colorRed)
                    holder.itemView.findViewById<TextView>(R.id.textViewDiskonRp).setTextColor(colorPrimary)

                    holder.itemView.findViewById<TextView>(R.id.textViewDiskonRp).text = if (data.jenisDiskon == 0) "" else "${toRupiahString(abs(data.diskonRp))}"

                    holder.itemView.findViewById<TextView>(R.id.editTextJumlah).setTextColor(colorRed)
                    holder.itemView.findViewById<TextView>(R.id.editTextJumlah).isEnabled = false

                }
                else
                {
                    // Every property changed in the negative branch is set back here, because a
                    // holder can be recycled from a negative row to a positive one.
                    holder.itemView.findViewById<ImageView>(R.id.imageViewMin).isEnabled = true
                    holder.itemView.findViewById<ImageView>(R.id.imageViewPlus).isEnabled = true
                    holder.itemView.findViewById<TextView>(R.id.editTextJumlah).isEnabled = true

                    holder.itemView.findViewById<ImageView>(R.id.imageViewPlus).visibility =  View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.imageViewMin).visibility = View.VISIBLE
                    holder.itemView.isEnabled = true

                    holder.itemView.findViewById<TextView>(R.id.textViewHargaTotal).setTextColor(colorTextNormal)
                    holder.itemView.findViewById<TextView>(R.id.textViewDiskonRp).setTextColor(colorRed)

                    // Positive rows prefix the discount amount with "-". jenisDiskon 0 leaves the
                    // amount blank.
                    holder.itemView.findViewById<TextView>(R.id.textViewDiskonRp).text = if (data.jenisDiskon == 0) "" else "-${toRupiahString(data.diskonRp)}"

                    holder.itemView.findViewById<TextView>(R.id.editTextJumlah).setTextColor(colorTextNormal)
                }

                // Runs after the prices are written, so it overrides them; the discount label and
                // amount stay visible.
                if (hideHarga){
                    holder.itemView.findViewById<TextView>(R.id.textViewHargaSatuan).text = ""
                    holder.itemView.findViewById<TextView>(R.id.textViewHargaTotal).text = ""
                }

                // The discount and note strip is hidden only when there is no discount label and
                // no usable note, which is the same note condition used for the icon.
                if (holder.itemView.findViewById<TextView>(R.id.textViewDiskonText).text.isEmpty() && (data.catatan.isEmpty() || !data.isUseCatatan)){
                    holder.itemView.findViewById<LinearLayout>(R.id.layoutRbDiskon).visibility = View.GONE
                }else {
                    holder.itemView.findViewById<LinearLayout>(R.id.layoutRbDiskon).visibility = View.VISIBLE
                }
            }
            is DiskonTransaksiDanLainLain -> {
                if (holder !is CartDiskonTransaksiVH) return
                holder.klikListener.position = holder.absoluteAdapterPosition

                // Type 5 shows a plain label plus the string form of obj in textViewIsi. It
                // returns early, so the percentage and amount formatting below is skipped.
                if (data.type == 5)
                {
                    holder.itemView.findViewById<TextView>(R.id.textViewKiri).text = data.text
                    holder.itemView.findViewById<TextView>(R.id.textViewTengah).text = ""
                    holder.itemView.findViewById<TextView>(R.id.textViewKanan).text = ""
                    holder.itemView.findViewById<TextView>(R.id.textViewIsi).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.textViewIsi).text = "${data.obj}"
                    holder.itemView.findViewById<TextView>(R.id.textViewKanan).setTextColor(colorTextNormal)
                    return
                }

                // All other types hide textViewIsi first; type 1 can show it again for a promo.
                holder.itemView.findViewById<TextView>(R.id.textViewIsi).visibility = View.GONE

                holder.klikListener.position = holder.absoluteAdapterPosition
                // Type 2 has no percentage. Other types show diskon1, and diskon2 is appended when
                // it is positive, so 10 and 5 give "10% + 5%".
                holder.itemView.findViewById<TextView>(R.id.textViewTengah).text = if (data.type == 2) "" else "${Util.trimZeroDecimal(data.diskon1)}%"

                holder.itemView.findViewById<TextView>(R.id.textViewKiri).text= data.text

                if (data.diskon2 > 0){
                    holder.itemView.findViewById<TextView>(R.id.textViewTengah).append(" + ${Util.trimZeroDecimal(data.diskon2)}%")
                }
                if (data.type == 1)
                {
                    // For type 1, a positive totalRp shows in red with a "-" prefix, while zero or
                    // a negative value shows unsigned in the primary colour. For example, 2500
                    // gives "-" followed by the rupiah form of 2500.
                    holder.itemView.findViewById<TextView>(R.id.textViewKanan).setTextColor(if (data.totalRp > 0) colorRed else colorPrimary)
                    holder.itemView.findViewById<TextView>(R.id.textViewKanan).text = if (data.totalRp > 0) "-" else ""
                    holder.itemView.findViewById<TextView>(R.id.textViewKanan).append("${toRupiahString(abs(data.totalRp))}")

                    if (data.isDiskonFromPromo) {
                        holder.itemView.findViewById<TextView>(R.id.textViewIsi).show()
                        holder.itemView.findViewById<TextView>(R.id.textViewIsi).text = data.namaPromo
                        holder.itemView.findViewById<TextView>(R.id.textViewIsi).setTextColor(colorPrimary)
                    }

                    // The arrow is shown only for discounts that do not come from a promo.
                    holder.itemView.findViewById<View>(R.id.viewArrow).visibility = if (data.isDiskonFromPromo) View.GONE else View.VISIBLE
                }
                else
                {
                    // The second setTextColor overrides the first, so for these types the amount
                    // always ends in colorTextNormal.
                    holder.itemView.findViewById<TextView>(R.id.textViewKanan).setTextColor(if (data.totalRp > 0) colorTextNormal else colorRed)
                    holder.itemView.findViewById<TextView>(R.id.textViewKanan).setTextColor(colorTextNormal)

                    holder.itemView.findViewById<TextView>(R.id.textViewKanan).text = toRupiahString(data.totalRp)
                }
            }
        }
    }


    /**
     * Each holder gets its own instance. position stays 0 until the first bind sets it.
     */
    inner class KlikListener(): View.OnClickListener{
        var position = 0
        override fun onClick(view: View) {
            callback.onCartItemClick(view, position)
        }
    }

    /**
     * Gets the clicked view and the adapter position stored by the last bind of that holder.
     */
    interface Callback{
        fun onCartItemClick(view: View, pos: Int)
    }
}
