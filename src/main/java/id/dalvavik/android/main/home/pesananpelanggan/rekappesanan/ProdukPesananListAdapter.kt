/*
 * Shows a mixed list in a RecyclerView: product order rows (ProdukPesananDetail) with quantity,
 * price, discount and selection state, and summary rows (DiskonTransaksiDanLainLain) for
 * transaction discounts and other totals. The class of each item decides its view type, which
 * picks the layout and holder to create, and binding checks both the holder and the item class
 * again. App colors are looked up from resources on the first holder creation and kept in fields
 * for binding. Every tap on a product row goes to one Callback method with the tapped view and its
 * position, so the receiver tells the controls apart by the view.
 */
package id.dalvavik.android.main.home.pesananpelanggan.rekappesanan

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

class ProdukPesananListAdapter(
    val list: List<Any>,
    val callback: Callback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These colors start at framework placeholder values and are replaced with app resource colors
     * in onCreateViewHolder, where a Context is first available; binding reads them after at least
     * one holder has been created.
     */
    private var colorPrimarySoft = Color.CYAN
    private var defaultTextColor = Color.DKGRAY
    private var colorRed = Color.RED
    private var colorPrimary = Color.CYAN

    companion object {
        private const val VIEW_TIPE_PRODUK = 0
        private const val VIEW_TIPE_PAJAK = 1
    }

    /**
     * Discount and total text colors are set once here, when the view is inflated, so
     * onBindViewHolder never sets them on product rows.
     */
    inner class ProdukPesananVH(v: View) : RecyclerView.ViewHolder(v) {
        init {
            val textViewDiskonRp = v.findViewById<TextView>(R.id.textViewDiskonRp)
            textViewDiskonRp.setTextColor(ContextCompat.getColor(v.context, R.color.colorRedApp))
            val textViewHargaTotal = v.findViewById<TextView>(R.id.textViewHargaTotal)
            textViewHargaTotal.setTextColor(ContextCompat.getColor(v.context, R.color.colorPrimary))
        }
    }

    class DiskonTransaksiVH(v: View) : RecyclerView.ViewHolder(v)

    /**
     * Any item that is not a ProdukPesananDetail gets the summary type, even one of neither class;
     * such a row is inflated but left unbound, because onBindViewHolder's type checks fail.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list[position] is ProdukPesananDetail)
            VIEW_TIPE_PRODUK
        else
            VIEW_TIPE_PAJAK
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each color is compared with its placeholder, so a resource color that resolves to the
        // same value is looked up again on every holder creation.
        if (colorPrimarySoft == Color.CYAN) colorPrimarySoft =
            ContextCompat.getColor(parent.context, R.color.colorPrimaryUltraSoft)
        if (defaultTextColor == Color.DKGRAY) defaultTextColor =
            ContextCompat.getColor(parent.context, R.color.colorTextNormal)
        if (colorRed == Color.RED) colorRed =
            ContextCompat.getColor(parent.context, R.color.colorRedApp)
        if (colorPrimary == Color.CYAN) colorPrimary =
            ContextCompat.getColor(parent.context, R.color.colorPrimary)

        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TIPE_PRODUK) {
            val v = layoutInflater.inflate(R.layout.item_produk_retur, parent, false)
            ProdukPesananVH(v)
        } else {
            val v = layoutInflater.inflate(R.layout.item_cart_diskon_transaksi, parent, false)
            DiskonTransaksiVH(v)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        // The holder's adapterPosition is used here, not the position argument.
        val obj = list[holder.adapterPosition]

        // Both the holder class and the item class must match; if only one matches, the row is not
        // bound.
        if (holder is ProdukPesananVH && obj is ProdukPesananDetail) {

            val v = holder.itemView

            v.findViewById<TextView>(R.id.editTextJumlah).text =
                Util.trimZeroDecimal(obj.jumlahFinal)
            v.findViewById<TextView>(R.id.textViewNamaProduk).text =
                obj.namaproduk
            v.findViewById<TextView>(R.id.textViewNamaVarian).text =
                obj.varian1
            // The variant line is varian1, followed by " - varian2" only when varian1 is not
            // empty; for example "Merah" and "L" give "Merah - L". An empty varian1 shows an empty
            // line even when varian2 is set.
            if (obj.varian1.isNotEmpty())
                v.findViewById<TextView>(R.id.textViewNamaVarian).append(" - " + obj.varian2)
            v.findViewById<TextView>(R.id.textViewHargaSatuan).text =
                "@" + obj.hargajual.toRupiahString()
            // The total is jumlahFinal times hargajual before any discount; for example 2.0 ×
            // 15000 is shown as 30000 in rupiah format.
            v.findViewById<TextView>(R.id.textViewHargaTotal).text = (
                obj.jumlahFinal * obj.hargajual
            ).toRupiahString().toString()

            val c = v as CardView
            c.setCardBackgroundColor(if (obj.selected) colorPrimarySoft else Color.WHITE)
            v.findViewById<RadioButton>(R.id.radioButton).isChecked = obj.selected

            // Minus is shown only above a quantity of 1, and plus only while jumlahFinal is below
            // sisa; INVISIBLE keeps their space in the layout.
            v.findViewById<ImageView>(R.id.imageViewMin).visibility =
                if (obj.jumlahFinal > 1.0) View.VISIBLE else View.INVISIBLE
            v.findViewById<ImageView>(R.id.imageViewPlus).visibility =
                if (obj.jumlahFinal < obj.sisa) View.VISIBLE else View.INVISIBLE

            // The radio button, minus, plus and the card all send the same callback. The position
            // is read when the click happens, so it follows later moves in the list.
            v.findViewById<RadioButton>(R.id.radioButton).setOnClickListener {
                callback.onItemClick(it, (holder as ProdukPesananVH).absoluteAdapterPosition)
            }
            v.findViewById<ImageView>(R.id.imageViewMin).setOnClickListener {
                callback.onItemClick(it, (holder as ProdukPesananVH).absoluteAdapterPosition)
            }
            // With sisa at 0, minus, plus and the card itself are disabled.
            v.findViewById<ImageView>(R.id.imageViewMin).isEnabled = !(obj.sisa == 0.0)
            v.findViewById<ImageView>(R.id.imageViewPlus).setOnClickListener {
                callback.onItemClick(it, (holder as ProdukPesananVH).absoluteAdapterPosition)
            }
            v.findViewById<ImageView>(R.id.imageViewPlus).isEnabled = !(obj.sisa == 0.0)

            // Type 1 appends one percentage, and type 4 appends two chained ones, such as "
            // 10.0%+5.0%"; other types show only the name. The else branch clears both texts so a
            // recycled view does not keep the previous row's discount.
            if (obj.diskonRp > 0) {
                v.findViewById<TextView>(R.id.textViewDiskonText).text = obj.namaDiskon
                if (obj.jenisDiskon == 1)
                    v.findViewById<TextView>(R.id.textViewDiskonText)
                        .append(" ${obj.diskon1}%")
                if (obj.jenisDiskon == 4)
                    v.findViewById<TextView>(R.id.textViewDiskonText)
                        .append(" ${obj.diskon1}%+${obj.diskon2}%")
                v.findViewById<TextView>(R.id.textViewDiskonRp).text = obj.diskonRp.toRupiahString()
            } else {
                v.findViewById<TextView>(R.id.textViewDiskonText).text = ""
                v.findViewById<TextView>(R.id.textViewDiskonRp).text = ""
            }


            v.setOnClickListener {
                callback.onItemClick(it, (holder as ProdukPesananVH).absoluteAdapterPosition)
            }

            //kalau produk retur habis atau 0 jumlahnya tidak bisa dipilih
            (v as CardView).isEnabled = !(obj.sisa == 0.0)

        } else {
            // Summary rows get an empty click listener and a hidden delete icon.
            if (holder is DiskonTransaksiVH && obj is DiskonTransaksiDanLainLain) {
                val v = holder.itemView
                v.setOnClickListener { }
                v.findViewById<ImageView>(R.id.imageViewHapus).visibility = View.GONE
                // Type 5 shows its text on the left and obj.obj as text in textViewIsi, and clears
                // the middle and right columns.
                if (obj.type == 5) {
                    v.findViewById<TextView>(R.id.textViewKiri).text = obj.text
                    v.findViewById<TextView>(R.id.textViewTengah).text = ""
                    v.findViewById<TextView>(R.id.textViewKanan).text = ""
                    v.findViewById<TextView>(R.id.textViewIsi).visibility = View.VISIBLE
                    v.findViewById<TextView>(R.id.textViewIsi).text = obj.obj.toString()
                    v.findViewById<TextView>(R.id.textViewKanan).setTextColor(
                        defaultTextColor
                    )
                } else {
                    v.findViewById<TextView>(R.id.textViewIsi).visibility = View.GONE
                    // The middle column is empty for type 2 and otherwise shows diskon1 with "%";
                    // " + diskon2%" is appended when diskon2 is above 0.
                    v.findViewById<TextView>(R.id.textViewTengah).text =
                        if (obj.type == 2) "" else "${obj.diskon1.toRupiahString()}%"
                    v.findViewById<TextView>(R.id.textViewKiri).text = obj.text
                    if (obj.diskon2 > 0)
                        v.findViewById<TextView>(R.id.textViewTengah).append(
                            " + ${obj.diskon2.toRupiahString()}%"
                        )
                    // For type 1, a positive totalRp is shown in red with a "-" prefix, so 5000
                    // becomes "-" followed by the formatted 5000; zero or less is shown in primary
                    // color without a prefix.
                    if (obj.type == 1) {
                        v.findViewById<TextView>(R.id.textViewKanan).setTextColor(
                            if (obj.totalRp > 0) colorRed else colorPrimary
                        )
                        val df = v.findViewById<TextView>(R.id.textViewKanan)
                        df.text = if (obj.totalRp > 0) "-" else ""
                        df.append(obj.totalRp.toRupiahString())
                    } else {
                        // For the remaining types, the amount ends up in the default text color,
                        // because the later setTextColor call replaces this one.
                        v.findViewById<TextView>(R.id.textViewKanan).setTextColor(
                            if (obj.totalRp > 0) defaultTextColor else colorRed
                        )
                        v.findViewById<TextView>(R.id.textViewKanan).setTextColor(
                            defaultTextColor
                        )
                        v.findViewById<TextView>(R.id.textViewKanan).text = obj.totalRp.toRupiahString()
                    }
                }
            }
        }
    }

    /**
     * All taps on product rows arrive here with the tapped view and the row's absolute adapter
     * position.
     */
    interface Callback {
        fun onItemClick(view: View, position: Int)
    }

}
