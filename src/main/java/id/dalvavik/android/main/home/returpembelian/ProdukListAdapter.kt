/*
 * Displays a mixed list in a RecyclerView: elements that are Detilproduk get the product row, and
 * every other element gets the tax row. Product rows show name, unit price, a line total of
 * hargaBeli times jumlahReturFinal, an optional discount, variant text, quantity and checked
 * state. Taps on the card, radio button, minus, plus or check area all go to one Callback with the
 * row's adapter position. Tax rows cast the element to PajakDanDiskonTambahan and fill three
 * texts. The right-hand text is colored by the element's tipe.
 */
package id.dalvavik.android.main.home.returpembelian

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.returpenjualan.PajakDanDiskonTambahan

/**
 * The list may hold any objects, but anything that is not a Detilproduk must be a
 * PajakDanDiskonTambahan, or the cast in onBindViewHolder throws.
 */
class ProdukListAdapter(val list: List<Any>, val callback: Callback): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType returns only these two values, and onCreateViewHolder treats any value other
     * than VIEW_TIPE_PRODUK as a tax row.
     */
    companion object {
        private const val VIEW_TIPE_PRODUK = 0
        private const val VIEW_TIPE_PAJAK = 1
    }

    override fun getItemViewType(position: Int): Int {
        // The test is negated, so every element that is not a Detilproduk gets VIEW_TIPE_PAJAK,
        // whatever its class.
        return if (list[position] !is Detilproduk) VIEW_TIPE_PAJAK else VIEW_TIPE_PRODUK
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder
        if (viewType == VIEW_TIPE_PRODUK) {
            val view = inflater.inflate(R.layout.item_produk_retur, parent, false)
            holder = ProdukVH(view)
        }
        else {
            // Tax rows reuse the transaction-discount cart layout, and PajakVH hides the parts
            // this list does not use.
            val view = inflater.inflate(R.layout.item_cart_diskon_transaksi, parent, false)
            holder = PajakVH(view)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        if (holder is ProdukVH) {
            val itemBarang = list[holder.adapterPosition] as Detilproduk
            with(holder) {
                with(itemBarang) {
                    itemView.findViewById<TextView>(R.id.textViewNamaProduk).text = namaProduk
                    itemView.findViewById<TextView>(R.id.textViewHargaSatuan).text = "@${hargaBeli.toRupiahString()}"
                    // For example, hargaBeli 12500 and jumlahReturFinal 2 give 25000 before
                    // formatting, and the discount shown below is not subtracted.
                    itemView.findViewById<TextView>(R.id.textViewHargaTotal).text = (hargaBeli * jumlahReturFinal).toRupiahString()
                    val nominaldiskon = diskonRp
                    // Only an exact 0.0 hides the discount row; the else branch sets VISIBLE again
                    // because a recycled row may have been hidden.
                    if (nominaldiskon == 0.0) {
                        itemView.findViewById<LinearLayout>(R.id.layoutRbDiskon).visibility = View.GONE

                    } else {

                        itemView.findViewById<LinearLayout>(R.id.layoutRbDiskon).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.textViewDiskonText).text = namaDiskon
                        itemView.findViewById<TextView>(R.id.textViewDiskonRp).text = nominaldiskon.toRupiahString()
                    }
                    itemView.findViewById<TextView>(R.id.textViewNamaVarian).text = varian1
                    // varian1 "Merah" and varian2 "XL" give "Merah - XL", while an empty varian1
                    // leaves the text empty and varian2 is not shown.
                    if (varian1.isNotEmpty()) itemView.findViewById<TextView>(R.id.textViewNamaVarian).append(" - $varian2")
                    itemView.findViewById<TextView>(R.id.editTextJumlah).text = jumlahReturFinal.toRupiahString()
                    itemView.findViewById<RadioButton>(R.id.radioButton).isChecked = checked
                    (itemView as CardView).setCardBackgroundColor(ContextCompat.getColor(itemView.context, if (checked) R.color.colorPrimaryUltraSoft else android.R.color.white))

                    // Listeners read adapterPosition at tap time, not at bind time, and the view
                    // passed along tells the callback which control was hit.
                    itemView.setOnClickListener { callback.onItemClick(itemView, adapterPosition) }
                    itemView.findViewById<RadioButton>(R.id.radioButton).setOnClickListener { callback.onItemClick(it, adapterPosition) }
                    itemView.findViewById<View>(R.id.viewMin).setOnClickListener { callback.onItemClick(it, adapterPosition) }
                    itemView.findViewById<View>(R.id.viewPlus).setOnClickListener { callback.onItemClick(it, adapterPosition) }
                    // The check area hands over the radio button rather than itself, so the
                    // callback treats it exactly like a tap on the radio button.
                    itemView.findViewById<View>(R.id.viewCheck).setOnClickListener { callback.onItemClick(itemView.findViewById<RadioButton>(R.id.radioButton), adapterPosition) }
                    // For example, with sisa 3 and jumlahReturFinal 3 only minus is shown, and
                    // INVISIBLE keeps the icons' space in the layout.
                    itemView.findViewById<ImageView>(R.id.imageViewMin).visibility = if (jumlahReturFinal < 1) View.INVISIBLE else View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.imageViewPlus).visibility = if (jumlahReturFinal < sisa) View.VISIBLE else View.INVISIBLE
                }
            }
        }
        else {
            val tambahan = list[holder.adapterPosition] as PajakDanDiskonTambahan
            with (holder as PajakVH) {
                itemView.findViewById<TextView>(R.id.textViewKiri).text = tambahan.textKiri
                itemView.findViewById<TextView>(R.id.textViewTengah).text = tambahan.textTengah
                itemView.findViewById<TextView>(R.id.textViewKanan).text = tambahan.textKanan
                // The right-hand text is red for TIPE_PAJAK and the primary color for any other
                // tipe.
                itemView.findViewById<TextView>(R.id.textViewKanan).setTextColor(ContextCompat.getColor(itemView.context, if (tambahan.tipe == PajakDanDiskonTambahan.TIPE_PAJAK) R.color.colorRedApp else R.color.colorPrimary))
            }
        }
    }

    /**
     * position is the adapter position at the moment of the tap and can be
     * RecyclerView.NO_POSITION while the row is being removed.
     */
    interface Callback {
        fun onItemClick(view: View, position: Int)
    }

    class ProdukVH(v: View) : RecyclerView.ViewHolder(v)
    class PajakVH(v: View) : RecyclerView.ViewHolder(v) {

        /**
         * This runs once per created holder, and the left label set here is replaced by textKiri
         * on every bind.
         */
        init {
            itemView.findViewById<TextView>(R.id.textViewIsi).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.imageViewHapus).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.textViewKiri).setText(R.string.pajak)
        }
    }
}
