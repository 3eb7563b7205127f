/*
 * Shows a prescription's items in a RecyclerView, using one layout for compounded (racikan) items
 * and another for single products. Each bind first fills the rows both layouts share (tuslah,
 * rounding, discount or price cut) and then the views of that item's type. A compounded item also
 * gets a nested list of its component products, built by PenyusunListAdapter. Clicks go to
 * Callback, while delete icons edit the backing lists directly and then call
 * callback.grandTotalChanged(). The isBinding flag stops the switch listener from writing to an
 * item while a bind is in progress.
 */
package id.dalvavik.android.apotek.tambahresep

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.apotek.ProdukPenyusunResep
import id.dalvavik.android.apotek.ProdukResep
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.drawable.RoundRectDrawable
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.view.SwitchView

class ProdukResepListAdapter(
    val list: MutableList<ProdukResep>,
    val callback: Callback
) :
    RecyclerView.Adapter<ProdukResepListAdapter.ProdukResepVH>() {
    /**
     * Shared by every nested component RecyclerView, so component rows can be recycled from one
     * compounded item to another.
     */
    private val viewPool = RecyclerView.RecycledViewPool()
    /**
     * Built lazily because it needs a Context, which first becomes available in
     * onCreateViewHolder; after that, one instance is set on every btInputObatPenyusun button.
     */
    private var ovalBackground: Drawable? = null
    /**
     * Color.RED serves as a "not loaded yet" marker, and the first onCreateViewHolder swaps it for
     * R.color.colorRedApp.
     */
    private var colorRed = Color.RED

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProdukResepVH {

        if (ovalBackground == null) {
            ovalBackground = RoundRectDrawable(parent.context)
        }

        if (colorRed == Color.RED) {
            colorRed = ContextCompat.getColor(parent.context, R.color.colorRedApp)
        }

        // View type 0 (racikan) inflates item_tambah_resep, and any other type inflates
        // item_resep_produk_bebas.
        val view = LayoutInflater.from(parent.context).inflate(
            if (viewType == 0) R.layout.item_tambah_resep
            else R.layout.item_resep_produk_bebas, parent, false
        )

        // Only the racikan layout has btInputObatPenyusun, so the lookup is limited to view type
        // 0.
        if (viewType == 0) {
            view.findViewById<LinearLayout>(R.id.btInputObatPenyusun)
                .setBackground(ovalBackground)
        }

        return ProdukResepVH(view)

    }

    // 0 = racikan (compounded recipe), 1 = single product
    override fun getItemViewType(position: Int): Int {
        // Any item with isRacikan false maps to type 1, and any item with it true maps to type 0.
        return if (!list[position].isRacikan) {
            1
        } else {
            0
        }

    }


    /**
     * Is true only inside onBindViewHolder, so listener callbacks fired while the views are being
     * filled can tell that the user did not cause them.
     */
    private var isBinding = false

    override fun onBindViewHolder(holder: ProdukResepVH, position: Int) {
        isBinding = true

        val produkResep = list[position]

        // A tuslah of 0 or less hides the row entirely rather than showing a zero amount.
        if (produkResep.tuslah > 0) {
            holder.layoutTuslah.show()
            holder.tvTuslah.text = produkResep.tuslah.toRupiahString()
        } else {
            holder.layoutTuslah.gone()
        }

        // These listeners look up holder.adapterPosition when clicked, so they get the row's
        // current position even if it has moved since the bind.
        holder.layoutTuslah.setOnClickListener {
            callback.onProdukResepItemClick(it, holder.adapterPosition, produkResep)
        }

        holder.layoutPembulatan.setOnClickListener {
            callback.onProdukResepItemClick(it, holder.adapterPosition, produkResep)
        }

        holder.btTuslah.setOnClickListener {
            callback.onProdukResepItemClick(it, holder.adapterPosition, produkResep)
        }

        holder.btDiskon.setOnClickListener {
            callback.onProdukResepItemClick(it, holder.adapterPosition, produkResep)
        }

        holder.btPembulatan.setOnClickListener {
            callback.onProdukResepItemClick(it, holder.adapterPosition, produkResep)
        }

        holder.layoutDiskonOrPotonganHarga.setOnClickListener {
            callback.onProdukResepItemClick(it, holder.adapterPosition, produkResep)
        }

        holder.layoutPembulatan.visibility =
            if (produkResep.usepembulatan) View.VISIBLE else View.GONE

        // A negative rounding shows in the app red and anything else in black; for example, -200
        // appears red and 300 appears black.
        val pembulatanVal = produkResep.getPembulatanRp()
        holder.tvPembulatan.text = pembulatanVal.toRupiahString()
        holder.tvPembulatan.setTextColor(
            if (pembulatanVal < 0.0) colorRed else Color.BLACK
        )

        // usediskon takes priority over usepotonganharga. With diskon1 = 10 and diskon2 = 5, the
        // percent text is the trimmed "10%" followed by " + 5%", and a diskon2 of 0 leaves only
        // the first part.
        if (produkResep.usediskon == 1) {
            holder.layoutDiskonOrPotonganHarga.show()

            holder.tvDiskonLable.setText(
                holder.tvDiskonLable.resources.getString(
                    R.string
                        .diskon
                )
            )
            holder.tvDiskonPersen.setText(
                "${
                    Util.trimZeroDecimal(produkResep.diskon1)
                }%"
            )

            if (produkResep.diskon2 > 0) {
                holder.tvDiskonPersen.append(" + ${Util.trimZeroDecimal(produkResep.diskon2)}%")
            }

        } else if (produkResep.usepotonganharga == 1) {
            holder.layoutDiskonOrPotonganHarga.show()

            holder.tvDiskonLable.setText(
                holder.tvDiskonLable.resources.getString(
                    R.string
                        .potongan_harga
                )
            )
            holder.tvDiskonPersen.setText("")
        } else {
            holder.layoutDiskonOrPotonganHarga.gone()

            holder.tvDiskonLable.setText(
                holder.tvDiskonLable.resources.getString(
                    R.string
                        .potongan_harga
                )
            )
            holder.tvDiskonPersen.setText("")
        }

        // This is written for every item, whatever discount mode it uses, always with a leading
        // minus sign.
        holder.tvDiskonValue.setText("-${produkResep.getDiskonRp().toRupiahString()}")


        val itemView = holder.itemView
        if (produkResep.isRacikan) {

            itemView.findViewById<AppCompatTextView>(R.id.tvNamaResep).text =
                produkResep.namaproduk

            itemView.findViewById<SwitchView>(R.id.switchButton).checked =
                produkResep.ulangresep == 1

            itemView.findViewById<AppCompatTextView>(R.id.tvTotal).text =
                produkResep.getTotal().toRupiahString()

            // The text is empty when a fixed embalase amount is set (nominal > 0) or when both
            // nominal and percentage are 0. Otherwise it shows the percentage; for example,
            // nominal 0.0 with percentage 5 gives "5 %".
            itemView.findViewById<AppCompatTextView>(R.id.tvEmbalasePersen).text =
                if (produkResep.nominalembalase > 0.0 || produkResep.nominalembalase == 0.0 && produkResep.persentaseembalase == 0) ""
                else "${produkResep.persentaseembalase} %"

            itemView.findViewById<AppCompatTextView>(R.id.tvEmbalaseValue).text =
                produkResep.getEmbalaseTotal().toRupiahString()

            // The listener is replaced on every bind so that it points at this item. The isBinding
            // check keeps a change made during binding from overwriting ulangresep.
            itemView.findViewById<SwitchView>(R.id.switchButton)
                .listener = object : SwitchView.Companion.OnChangeListener {
                    override fun onChanged(checked: Boolean) {

                        if (!isBinding) {
                            produkResep.ulangresep = if (checked) 1 else 0
                        }
                    }
                }

            // Removes the item at the position captured when this row was bound, rebinds the whole
            // list, and then asks the host to recompute the grand total.
            itemView.findViewById<AppCompatImageView>(R.id.ivDelete).setOnClickListener {

                list.removeAt(position)
                notifyDataSetChanged()
                itemView.findViewById<AppCompatTextView>(R.id.tvTotal).text =
                    produkResep.getTotal().toRupiahString()
                callback.grandTotalChanged()
            }

            // Unlike the listeners above, this passes the position captured at bind time, not
            // holder.adapterPosition.
            itemView.findViewById<LinearLayout>(R.id.btInputObatPenyusun)
                .setOnClickListener {
                    callback.onProdukResepItemClick(
                        it, position, produkResep
                    )
                }

            itemView.findViewById<ConstraintLayout>(R.id.layoutEmbalase).setOnClickListener {
                callback.onProdukResepItemClick(it, holder.adapterPosition, produkResep)
            }

            // A new nested adapter is set on each bind, so the component list always reads the
            // item currently at this position.
            itemView.findViewById<RecyclerView>(R.id.recyclerView)
                .apply {
                    adapter = PenyusunListAdapter(position)
                    setRecycledViewPool(viewPool)
                }
        } else {


            itemView.findViewById<AppCompatTextView>(R.id.tvNamaProduk).text =
                produkResep.namaproduk

            itemView.findViewById<AppCompatTextView>(R.id.tvVarian).text =
                "${produkResep.varian1}-${produkResep.varian2}"

            itemView.findViewById<AppCompatTextView>(R.id.tvJumlahProduk).text =
                produkResep.jumlah.toRupiahString()

            itemView.findViewById<AppCompatTextView>(R.id.tvHarga).text =
                produkResep.getTotal().toRupiahString()

            itemView.findViewById<AppCompatImageView>(R.id.ivDelete).setOnClickListener {

                list.removeAt(position)
                notifyDataSetChanged()
                callback.grandTotalChanged()
            }

            itemView.setOnClickListener {
                callback.onProdukResepItemClick(it, position, produkResep)
            }
        }
        isBinding = false
    }

    /**
     * Lists the component products of one compounded item. It is an inner class so it can reach
     * the outer list, callback and adapter for notifications.
     */
    inner class PenyusunListAdapter(val produkResepPos: Int) :
        RecyclerView.Adapter<ProdukPenyusunVH>() {
        /**
         * Resolved once, when the adapter is built. If the outer list changes, the outer adapter
         * rebinds and builds a new nested adapter instead of updating this one.
         */
        private val produkResep: ProdukResep = list[produkResepPos]

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProdukPenyusunVH {

            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_obat_penyusun, parent, false)
            return ProdukPenyusunVH(view)
        }

        override fun onBindViewHolder(holder: ProdukPenyusunVH, position: Int) {
            val penyusun = produkResep.produkPenyusunList[position]

            // Logs each component as it is bound.
            log(this, "PenyusunListAdapter penyusun: $penyusun ")

            holder.itemView.apply {

                findViewById<AppCompatTextView>(R.id.tvNamaObat).text = penyusun.namaProduk

                findViewById<AppCompatTextView>(R.id.tvVarian).text =
                    "${penyusun.varian1}-${penyusun.varian2}"

                findViewById<AppCompatTextView>(R.id.tvJumlahObat).text =
                    penyusun.jumlah.toRupiahString()
                findViewById<AppCompatTextView>(R.id.tvTotalHarga).text =
                    penyusun.subTotal.toRupiahString()


                findViewById<AppCompatImageView>(R.id.ivDelete).setOnClickListener {

                    // Edits the component list in place, then calls notifyItemChanged on the
                    // parent item so that it rebinds. That rebind recomputes its totals and
                    // attaches a fresh nested adapter.
                    produkResep.produkPenyusunList.removeAt(position)
                    this@ProdukResepListAdapter.notifyItemChanged(produkResepPos)
                    callback.grandTotalChanged()
                }

                setOnClickListener {
                    // Passes both the component's position and its parent's position, so the host
                    // can find the exact component to edit.
                    callback.onObatPenyusunItemClick(
                        it, position, produkResepPos,
                        penyusun, produkResep
                    )
                }
            }
        }

        override fun getItemCount(): Int {
            // The count is read live from the parent's list, so it reflects any removals made
            // above.
            return produkResep.produkPenyusunList.size
        }
    }

    /**
     * The count is read from the same mutable list that the delete handlers shrink.
     */
    override fun getItemCount(): Int {

        return list.size
    }

    /**
     * Implemented by the screen that hosts this adapter. Many buttons share
     * onProdukResepItemClick, so the clicked view passed in is what tells them apart.
     * grandTotalChanged is called after every deletion made here.
     */
    interface Callback {
        fun grandTotalChanged()

        fun onObatPenyusunItemClick(
            v: View,
            penyusunPos: Int,
            produkResepPos: Int,
            penyusunResep: ProdukPenyusunResep,
            produkResep: ProdukResep
        )

        fun onProdukResepItemClick(
            v: View,
            position: Int,
            produkResep: ProdukResep
        )
    }

    /**
     * Caches the views that both layouts share, so both item layouts must contain all of these
     * ids. Views that only one layout has are looked up on each bind instead.
     */
    class ProdukResepVH(v: View) :
        RecyclerView.ViewHolder(v) {
        val layoutTuslah: View = v.findViewById(R.id.layoutTuslah)
        val layoutPembulatan: View = v.findViewById(R.id.layoutPembulatan)
        val layoutDiskonOrPotonganHarga: View = v.findViewById(R.id.layoutDiskon)

        val tvPembulatan: TextView = v.findViewById(R.id.tvPembulatan)
        val tvTuslah: TextView = v.findViewById(R.id.tvTuslah)

        val tvDiskonLable: TextView = v.findViewById(R.id.tvDiskonLable)

        val tvDiskonPersen: TextView = v.findViewById(R.id.tvDiskonPersen)

        val tvDiskonValue: TextView = v.findViewById(R.id.tvDiskon)

        val btTuslah: View = v.findViewById(R.id.btInputTuslah)
        val btDiskon: View = v.findViewById(R.id.btInputDiskon)
        val btPembulatan: View = v.findViewById(R.id.btInputPembulatan)

        init {
            // The discount amount is always drawn in the app red, so binding never needs to set
            // its color.
            tvDiskonValue.setTextColor(ContextCompat.getColor(v.context, R.color.colorRedApp))
        }
    }

    /**
     * Holds no cached views; PenyusunListAdapter finds each child view on every bind.
     */
    class ProdukPenyusunVH(v: View) :
        RecyclerView.ViewHolder(v)
}
