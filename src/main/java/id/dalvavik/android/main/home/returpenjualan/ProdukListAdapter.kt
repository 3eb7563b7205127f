/*
 * Shows a mixed list in a RecyclerView, where DetilPenjualanResponse.Produk entries use the
 * item_produk_retur layout and all other entries are cast to PajakDanDiskonTambahan and use
 * item_cart_diskon_transaksi. getItemViewType picks the holder from each entry's runtime type, so
 * the order of products and extra rows in the list is the order on screen. Binding runs in a
 * coroutine on the hosting activity's lifecycleScope and reads the entry again through
 * adapterPosition. Clicks on a product row or its controls go to Callback.onItemClick with the
 * clicked view and position, and the adapter never changes the list itself.
 */
package id.dalvavik.android.main.home.returpenjualan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString

class ProdukListAdapter(
    val list: List<Any>,
    val callback: Callback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TIPE_PRODUK = 0
        private const val VIEW_TIPE_PAJAK = 1
    }

    /**
     * Any entry that is not a Produk gets the second view type and is later cast to
     * PajakDanDiskonTambahan, so the list should hold only these two types.
     */
    override fun getItemViewType(position: Int): Int =
        if (list[position] is DetilPenjualanResponse.Produk)
            VIEW_TIPE_PRODUK else VIEW_TIPE_PAJAK

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TIPE_PRODUK) ProdukVH(
            inflater.inflate(R.layout.item_produk_retur, parent, false)
        ) else PajakVH(
            inflater.inflate(R.layout.item_cart_diskon_transaksi, parent, false)
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView.context as AppCompatActivity).lifecycleScope.launchWhenCreated {
            when (holder) {
                is ProdukVH -> holder.itemView.run {
                    // The position is read when the coroutine runs, not taken from the position
                    // parameter.
                    val produk = list[holder.adapterPosition]
                            as DetilPenjualanResponse.Produk
                    findViewById<TextView>(R.id.textViewNamaProduk)
                        .text = produk.namaproduk
                    findViewById<TextView>(R.id.textViewHargaSatuan)
                        .text = "@" + produk.hargajual.toRupiahString()
                    findViewById<TextView>(R.id.textViewHargaTotal)
                        .text = (produk.hargajual * produk.jumlahRetur).toRupiahString()
                    // A discount of exactly 0.0 hides the discount row, and any other amount shows
                    // its name and value; both branches set visibility because views are recycled.
                    produk.getDiskonRp().let {
                        if (it == 0.0) findViewById<LinearLayout>(R.id.layoutRbDiskon).isGone = true
                        else {
                            findViewById<LinearLayout>(R.id.layoutRbDiskon).isVisible = true
                            findViewById<TextView>(R.id.textViewDiskonText)
                                .text = produk.getNamaDiskon()
                            findViewById<TextView>(R.id.textViewDiskonRp)
                                .text = it.toRupiahString()
                        }
                    }
                    findViewById<TextView>(R.id.textViewNamaVarian)
                        .text = produk.varian1
                    // With varian1 "Merah" and varian2 "L" the text becomes "Merah - L", while an
                    // empty varian1 leaves the label empty.
                    if (produk.varian1.isNotEmpty())  {
                        findViewById<TextView>(R.id.textViewNamaVarian)
                            .append(" - ${produk.varian2}")
                    }
                    findViewById<TextView>(R.id.editTextJumlah)
                        .text = produk.jumlahRetur.toRupiahString()
                    // The checked flag drives both the radio button and the card tint, and the
                    // cast needs the layout's root view to be a CardView.
                    findViewById<RadioButton>(R.id.radioButton)
                        .isChecked = produk.checked
                    (this as CardView).setCardBackgroundColor(
                        ContextCompat.getColor(context,
                            if (produk.checked) R.color.colorPrimaryUltraSoft else android.R.color.white)
                    )

                    // Each listener reads holder.adapterPosition at click time, and the view
                    // passed along tells the callback which control was hit.
                    setOnClickListener {
                        callback.onItemClick(this, holder.adapterPosition) }
                    findViewById<RadioButton>(R.id.radioButton).setOnClickListener {
                        callback.onItemClick(it, holder.adapterPosition) }
                    findViewById<View>(R.id.viewMin).setOnClickListener {  callback.onItemClick(it, holder.adapterPosition) }
                    findViewById<View>(R.id.viewPlus).setOnClickListener { callback.onItemClick(it, holder.adapterPosition) }
                    // A tap on viewCheck reports the radio button as the clicked view, so the
                    // callback sees it the same as a tap on the radio itself.
                    findViewById<View>(R.id.viewCheck).setOnClickListener { callback.onItemClick(findViewById<RadioButton>(R.id.radioButton), holder.adapterPosition)}

                    // For example, with jumlahRetur 0 the minus icon is hidden, and with sisa 3
                    // and jumlahRetur 3 the plus icon is hidden; only the images become invisible,
                    // while their space and the viewMin and viewPlus listeners stay.
                    findViewById<ImageView>(R.id.imageViewMin).isInvisible = !(produk.jumlahRetur >= 1)
                    findViewById<ImageView>(R.id.imageViewPlus).isInvisible = produk.jumlahRetur >= produk.sisa
                }
                else -> {
                    val tambahan = list[holder.adapterPosition] as PajakDanDiskonTambahan
                    (holder as PajakVH).itemView.let {
                        it.findViewById<TextView>(R.id.textViewKiri).text =
                            tambahan.textKiri
                        it.findViewById<TextView>(R.id.textViewTengah).text =
                            tambahan.textTengah
                        it.findViewById<TextView>(R.id.textViewKanan).text =
                            tambahan.textKanan
                        // TIPE_PAJAK rows get the red colour, and every other tipe, including
                        // TIPE_DISKON, gets colorPrimary.
                        it.findViewById<TextView>(R.id.textViewKanan).setTextColor(
                            ContextCompat.getColor(
                                it.context,
                                if (tambahan.tipe == PajakDanDiskonTambahan.TIPE_PAJAK) R.color.colorRedApp else R.color.colorPrimary
                            )
                        )
                    }
                }
            }
        }
    }

    class PajakVH (v: View) : RecyclerView.ViewHolder(v) {

        /**
         * Runs once per inflated view and hides the content text and the delete image; the pajak
         * label set here is then overwritten by textKiri on every bind.
         */
        init {
            itemView.findViewById<TextView>(R.id.textViewIsi).isGone = true
            itemView.findViewById<ImageView>(R.id.imageViewHapus).isGone = true
            itemView.findViewById<TextView>(R.id.textViewKiri).setText(R.string.pajak)
        }

    }
    /**
     * Keeps no view references, so every bind looks its views up again with findViewById.
     */
    class ProdukVH (v: View) : RecyclerView.ViewHolder(v)

    /**
     * The view argument is the row itself, radioButton, viewMin or viewPlus.
     */
    interface Callback {

        fun onItemClick(view: View, position: Int)

    }

}
