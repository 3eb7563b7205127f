/*
 * A RecyclerView adapter that shows one order's product lines and, after them, read-only summary
 * rows in a single list. getItemViewType picks the row layout by the element's runtime type.
 * onCreateViewHolder loads the theme colors into shared fields and inflates the layout.
 * onBindViewHolder fills the views and passes taps on product rows to the callback, with the
 * tapped view and the holder's current position.
 */
package id.dalvavik.android.main.home.pesanankepemasok.rekappesanan

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.penjualan.rekap.DiskonTransaksiDanLainLain
import id.dalvavik.android.main.home.pesananpelanggan.rekappesanan.ProdukPesananListAdapter
import java.text.NumberFormat

/**
 * The list is untyped. Every element that is not a DetilprodukPesanan gets the summary layout, but
 * binding fills it only when the element is a DiskonTransaksiDanLainLain.
 */
class ProdukPesananAdapter(val list:List<Any>, val callback: ProdukPesananListAdapter.Callback): RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    companion object{
        private val VIEW_TIPE_PRODUK = 0
        private val VIEW_TIPE_PAJAK = 1
    }

    // Placeholder colors, replaced with theme colors on first onCreateViewHolder
    private var colorPrimarySoft: Int = Color.CYAN
    private var defaultTextColor: Int = Color.DKGRAY
    private var colorRed: Int = Color.RED
    private var colorPrimary: Int = Color.CYAN

    override fun getItemViewType(position: Int): Int {
        return if (list[position] is DetilprodukPesanan){
            VIEW_TIPE_PRODUK
        } else {
            VIEW_TIPE_PAJAK
        }
    }

    class ProdukPesananVH(v:View): RecyclerView.ViewHolder(v)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Each field is compared with its placeholder, so the resource lookup repeats until the
         * field holds another value. colorPrimarySoft and colorPrimary both use Color.CYAN as
         * their placeholder.
         */
        if (colorPrimarySoft == Color.CYAN){
            colorPrimarySoft = ContextCompat.getColor(parent.context, R.color.colorPrimaryUltraSoft)
        }
        if (defaultTextColor == Color.DKGRAY){
            defaultTextColor = ContextCompat.getColor(parent.context, R.color.colorTextNormal)
        }
        if (colorRed == Color.RED){
            colorRed = ContextCompat.getColor(parent.context, R.color.colorRedApp)
        }
        if (colorPrimary == Color.CYAN){
            colorPrimary = ContextCompat.getColor(parent.context, R.color.colorPrimary)
        }
        val v:View
        val inflater = LayoutInflater.from(parent.context)
        val holder:RecyclerView.ViewHolder
        if (viewType == VIEW_TIPE_PRODUK){
            v = inflater.inflate(R.layout.item_produk_retur, parent, false)
            // These colors are the same for every item, so they are set once when the view is
            // created and stay with the view when it is recycled.
            v.findViewById<TextView>(R.id.textViewHargaTotal).setTextColor(colorPrimary)
            v.findViewById<TextView>(R.id.textViewDiskonRp).setTextColor(colorRed)
            holder = ProdukPesananVH(v)
        } else {
            v = inflater.inflate(R.layout.item_cart_diskon_transaksi, parent, false)
            // The delete icon is hidden because summary rows here cannot be removed.
            v.findViewById<ImageView>(R.id.imageViewHapus).visibility = View.GONE
            holder = ProdukPesananListAdapter.DiskonTransaksiVH(v)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val obj = list[holder.adapterPosition]
        // Both checks must match. A holder and element of different kinds bind nothing and leave
        // the view as it was.
        if (holder is ProdukPesananVH && obj is DetilprodukPesanan){
            val item = holder.itemView
            item.findViewById<TextView>(R.id.editTextJumlah).run {
                text = Util.trimZeroDecimal(obj.jumlahFinal)
            }
            item.findViewById<TextView>(R.id.textViewNamaProduk).text = obj.namaproduk
            item.findViewById<TextView>(R.id.textViewNamaVarian).text = obj.varian1
            // The variant line joins both parts, for example "Merah" and "XL" give "Merah - XL".
            // When varian1 is empty, varian2 is not shown.
            if (obj.varian1.isNotEmpty()) item.findViewById<TextView>(R.id.textViewNamaVarian).append(" - ${obj.varian2}")
            item.findViewById<TextView>(R.id.textViewHargaSatuan).text = "@${obj.hargabeli.toRupiahString()}"
            // The total is quantity times buy price with no discount taken off, for example 3 ×
            // 5000 gives 15000 in rupiah form.
            item.findViewById<TextView>(R.id.textViewHargaTotal).text = (obj.jumlahFinal * obj.hargabeli).toRupiahString().toString()
            (item as CardView).setCardBackgroundColor(if (obj.selected) colorPrimarySoft else Color.WHITE)
            item.findViewById<RadioButton>(R.id.radioButton).isChecked = obj.selected
            // Minus shows only above 1, so the button cannot take the quantity below 1. Plus shows
            // while jumlahFinal < sisa, for example it hides at 5 of 5. Both buttons are disabled
            // when sisa is zero.
            item.findViewById<ImageView>(R.id.imageViewMin).visibility = if (obj.jumlahFinal > 1) View.VISIBLE else View.INVISIBLE
            item.findViewById<ImageView>(R.id.imageViewMin).isEnabled = (obj.sisa != 0.00)
            item.findViewById<ImageView>(R.id.imageViewPlus).visibility = if (obj.jumlahFinal < obj.sisa) View.VISIBLE else View.INVISIBLE
            item.findViewById<ImageView>(R.id.imageViewPlus).isEnabled = (obj.sisa !=0.0)
            // The radio button, the minus and plus icons and the whole card all send the clicked
            // view and the current position. The callback tells them apart by the view.
            item.findViewById<RadioButton>(R.id.radioButton).setOnClickListener {
                callback.onItemClick(it,(holder).adapterPosition)
            }
            item.findViewById<ImageView>(R.id.imageViewMin).setOnClickListener {
                callback.onItemClick(it,(holder).adapterPosition)
            }
            item.findViewById<ImageView>(R.id.imageViewPlus).setOnClickListener {
                callback.onItemClick(it,(holder).adapterPosition)
            }

            // With no discount, both discount texts are cleared so a recycled row does not keep an
            // earlier item's values.
            if (obj.diskonRp > 0){
                item.findViewById<TextView>(R.id.textViewDiskonText).text = obj.namaDiskon
                item.findViewById<TextView>(R.id.textViewDiskonRp).text = obj.diskonRp.toRupiahString()
            } else {
                item.findViewById<TextView>(R.id.textViewDiskonText).text = ""
                item.findViewById<TextView>(R.id.textViewDiskonRp).text = ""
            }
            item.setOnClickListener {  callback.onItemClick(it,(holder).adapterPosition) }
            // A row with zero sisa is disabled. The listeners on its child views are still
            // attached.
            item.isEnabled = (obj.sisa != 0.0)
        } else if (holder is ProdukPesananListAdapter.DiskonTransaksiVH && obj is DiskonTransaksiDanLainLain){
            val v = holder.itemView
            // The empty listener replaces any listener left on a recycled view.
            v.setOnClickListener {  }
            // Type 5 shows its label on the left and obj.obj as text in textViewIsi. The middle
            // and right columns stay empty.
            if (obj.type == 5){
                v.findViewById<TextView>(R.id.textViewKiri).text = obj.text
                v.findViewById<TextView>(R.id.textViewTengah).text = ""
                v.findViewById<TextView>(R.id.textViewKanan).text = ""
                v.findViewById<TextView>(R.id.textViewIsi).visibility = View.VISIBLE
                v.findViewById<TextView>(R.id.textViewIsi).text = obj.obj.toString()
                v.findViewById<TextView>(R.id.textViewKanan).setTextColor(defaultTextColor)
            } else {
                v.findViewById<TextView>(R.id.textViewIsi).visibility = View.GONE
                // The middle column shows percentages, for example diskon1 10 and diskon2 5 give
                // "10% + 5%". For type 2 it starts empty, so only " + 5%" can appear.
                v.findViewById<TextView>(R.id.textViewTengah).text = if (obj.type == 2) "" else "${NumberFormat.getNumberInstance().format(obj.diskon1)}%"
                v.findViewById<TextView>(R.id.textViewKiri).text = obj.text
                if (obj.diskon2 > 0){
                    v.findViewById<TextView>(R.id.textViewTengah).append(" + ${NumberFormat.getNumberInstance().format(obj.diskon2)}%")
                }
                if (obj.type ==1){
                    // For type 1, a positive totalRp is shown in red with a minus sign, for
                    // example 2000 becomes "-" plus its rupiah form. Zero or less is shown in the
                    // primary color with no sign.
                    v.findViewById<TextView>(R.id.textViewKanan).setTextColor(if (obj.totalRp > 0) colorRed else colorPrimary)
                    v.findViewById<TextView>(R.id.textViewKanan).text = if(obj.totalRp > 0) "-" else ""
                    v.findViewById<TextView>(R.id.textViewKanan).append(obj.totalRp.toRupiahString())
                } else {
                    v.findViewById<TextView>(R.id.textViewKanan).setTextColor(if (obj.totalRp> 0) defaultTextColor else colorRed)
                    v.findViewById<TextView>(R.id.textViewKanan).setTextColor(defaultTextColor)
                    // Other types show the amount with no sign.
                    v.findViewById<TextView>(R.id.textViewKanan).text = obj.totalRp.toRupiahString()
                }
            }
        }
    }
}
