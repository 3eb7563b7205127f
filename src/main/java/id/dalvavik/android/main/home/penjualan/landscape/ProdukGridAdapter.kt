/*
 * Shows a product catalogue as a vertical list of groups, each a fixed-width grid of products with
 * an optional pager of variant grids beneath it. The outer adapter slices the flat product list
 * into groups. On each bind it builds a fresh GrupAdapter for the group's inner grid. That adapter
 * picks the first product in its slice with mode 2 or 3 and fills the group's pager with one or
 * two VarianGridAdapter pages. Clicks, long clicks and reaching the last group are all reported
 * through Callback. hideHarga and the shared formatters are read at bind time.
 */
package id.dalvavik.android.main.home.penjualan.landscape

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
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItemDetail
import kotlinx.android.synthetic.main.item_produk_group.view.*
import kotlinx.android.synthetic.main.item_produk_grid.view.*
import kotlinx.android.synthetic.main.item_produk_varian_grid.view.*
import java.text.NumberFormat

/**
 * jumlahItemPergroup sets both how many products make up a group and the column count of every
 * grid this adapter creates.
 */
class ProdukGridAdapter(val list: List<ProdukItem>
                        , var jumlahItemPergroup: Int
                        , val callback: Callback)
    : RecyclerView.Adapter<ProdukGridAdapter.ProdukGroupVH>() {

    /**
     * Read only when variant cells are bound, and applied after the price is written, so changing
     * it affects views only once they are bound again.
     */
    var hideHarga: Boolean = false

    /**
     * Ceiling of list.size / jumlahItemPergroup, e.g. 10 products at 4 per group gives 2 full
     * groups plus 1 for the remaining 2, so 3.
     */
    private val jumlahGrup: Int
        get() {
            return if (list.isEmpty()) 0
            else {
                if (list.size % jumlahItemPergroup > 0) {
                    (list.size / jumlahItemPergroup) + 1
                } else {
                    list.size / jumlahItemPergroup
                }
            }
        }

    /**
     * Caches both source and resized images on disk and shows the same default drawable while
     * loading and on failure.
     */
    private var glideRequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.ic_produk_default_grid).placeholder(R.drawable.ic_produk_default_grid)

    // Sentinel value until the real color is resolved in onCreateViewHolder
    private var colorPrimarySoft = 0xFF00FFFF.toInt()
    /**
     * Uses the default locale, so grouping and decimal separators in prices and stock follow the
     * device settings.
     */
    private val numberFormat = NumberFormat.getNumberInstance()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProdukGroupVH {
        // Resolves the colour once from the first parent's context; later view holders reuse it.
        if (colorPrimarySoft == 0xFF00FFFF.toInt()) {
            colorPrimarySoft = ContextCompat.getColor(parent.context, R.color.colorPrimaryUltraSoft)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_produk_group, parent, false)
        return ProdukGroupVH(view)
    }

    override fun getItemCount() = jumlahGrup

    @Suppress("DEPRECATION")
    override fun onBindViewHolder(holder: ProdukGroupVH, position: Int) {
        // Every bind replaces the inner grid's layout manager and adapter, so the group's slice
        // and pager setup are rebuilt whenever a group scrolls back into view.
        holder.itemView.recyclerView.layoutManager = GridLayoutManager(holder.itemView.context, jumlahItemPergroup)
        holder.itemView.recyclerView.adapter = GrupAdapter(holder.adapterPosition, holder.itemView.viewPager)
    }

    class ProdukGroupVH(v: View) : RecyclerView.ViewHolder(v)

    class ProdukVH(v: View) : RecyclerView.ViewHolder(v)

    /**
     * Values of 1000 or more are shown in thousands with a K suffix, e.g. 1500.0 becomes 1.5K in a
     * locale using a dot, while 950.0 stays 950.
     */
    private fun formatHarga(harga: Double): String {
        return if (harga < 1000.0) {
            numberFormat.format(harga)
        } else {
            "${numberFormat.format(harga / 1000)}K"
        }
    }

    /**
     * Built once per outer bind; its init copies this group's slice of the shared list and
     * configures the pager passed in.
     */
    inner class GrupAdapter(grupNumber: Int, val vp: ViewPager) : RecyclerView.Adapter<ProdukVH>() {
        private val produkList = mutableListOf<ProdukItem>()

        init {
            val jmlGrup = jumlahGrup
            // Only the last group can be short: with 10 products at 4 per group, group 2 has
            // residu 2 and takes 2 items, the others take 4.
            val itemPerGrup = run {
                val residu = list.size % jumlahItemPergroup
                when {
                    jmlGrup == 0 -> 0
                    grupNumber == jmlGrup - 1 && residu > 0 -> residu
                    else -> jumlahItemPergroup
                }
            }
            // With the example above, group 2 starts at index 8 and copies products 8 and 9.
            val topIndex = (jumlahItemPergroup * grupNumber)
            for (i in 0..itemPerGrup - 1) {
                produkList.add(list[topIndex + i])
            }

            // From here on, list names this filtered local copy and not the adapter's full list.
            val list = produkList.filter{ it.mode == 2 || it.mode == 3 }
            if (list.isEmpty()) {
                vp.gone()
            } else {
                vp.show()
                // Only the first mode 2 or 3 product in the group gets a pager; any later ones in
                // the same group are not shown there.
                val produk = list[0]
                if (produk.mode == 3) {
                    // Mode 3 gets a variant page and a sub-variant page, and opens on the
                    // sub-variant page at index 1.
                    vp.adapter = VpAdapter(2, produk)
                    vp.currentItem = 1
                } else {
                    vp.adapter = VpAdapter(1, produk)
                }
            }

            // Fires each time the last group's adapter is constructed, which happens on every bind
            // of that group, so it can be reported more than once.
            if (grupNumber == jmlGrup - 1) {
                callback.onLastItemBinded()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProdukVH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_produk_grid, parent, false)
            return ProdukVH(view)
        }

        override fun getItemCount(): Int = produkList.size

        @Suppress("DEPRECATION")
        override fun onBindViewHolder(holder: ProdukVH, position: Int) {
            // Reads adapterPosition, not the position argument, to index the group's copied slice.
            val produk = produkList[holder.adapterPosition]
            holder.itemView.tvNamaProduk.text = produk.namaproduk
            holder.itemView.tvNamaProduk.setOnClickListener {
                callback.onProdukItemKlik(holder.itemView, produk)
            }
            Glide.with(holder.itemView).setDefaultRequestOptions(glideRequestOptions)
                    .load(produk.fotoproduk.replace(" ", "%20")).into(holder.itemView.imageView)
            holder.itemView.cardView.setOnClickListener {
                callback.onProdukItemKlik(holder.itemView, produk)
            }
            // Mode 1 products get no tint; products of any other mode get the soft primary
            // background.
            if (produk.mode == 1) {
                holder.itemView.setBackgroundColor(Color.TRANSPARENT)
            } else {
                holder.itemView.setBackgroundColor(colorPrimarySoft)
            }
            if (produk.isprodukfavorit == 1) {
                holder.itemView.findViewById<View>(R.id.ivFavorit).show()
                holder.itemView.viewLayerPutih.show()
            } else {
                holder.itemView.findViewById<View>(R.id.ivFavorit).gone()
                holder.itemView.viewLayerPutih.gone()
            }
            // Returning true consumes the long press, so no normal click follows it.
            holder.itemView.cardView.setOnLongClickListener {
                callback.onProdukItemLongKlik(produk)
                true
            }
        }
    }

    /**
     * Each page is a separate grid of variants for one product; pageCount is 1 or 2 as chosen in
     * GrupAdapter.
     */
    inner class VpAdapter(val pageCount: Int, val produk: ProdukItem) : PagerAdapter() {

        override fun getCount(): Int = pageCount

        /**
         * instantiateItem returns the page view itself, so view identity is the match.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view == `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val recyclerView = RecyclerView(container.context)
            recyclerView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT)
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.layoutManager = GridLayoutManager(container.context, jumlahItemPergroup)
            // Page 0 lists variants; every later page lists sub-variants.
            when (position) {
                0 -> recyclerView.adapter = VarianGridAdapter(produk)
                else -> recyclerView.adapter = VarianGridAdapter(produk, true)
            }
            // The page must be added to the container before it is returned, and destroyItem
            // removes that same view.
            container.addView(recyclerView)
            return recyclerView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    inner class VarianGridAdapter(val produk: ProdukItem, val subVarian: Boolean = false) : RecyclerView.Adapter<ProdukVH>() {
        /**
         * Chosen once at construction, so one instance shows either the variant list or the
         * sub-variant list, never both.
         */
        val varianList = run {
            if (subVarian) {
                produk.subVarian
            } else {
                produk.varianList
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProdukVH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_produk_varian_grid, parent, false)
            return ProdukVH(view)
        }

        override fun getItemCount(): Int = varianList.size

        @Suppress("DEPRECATION")
        override fun onBindViewHolder(holder: ProdukVH, position: Int) {
            val varian = varianList[holder.adapterPosition]
            holder.itemView.tvNamaVarian.text = varian.varian1
            if (subVarian) {
                holder.itemView.setOnClickListener {
                    callback.onSubVarianItemKlik(holder.itemView, produk, varian)
                }
                // Sub-variant cells show both name parts on two lines.
                holder.itemView.tvNamaVarian.append("\n${varian.varian2}")
                holder.itemView.tvHarga.text = formatHarga(varian.hargajual)
                holder.itemView.findViewById<View>(R.id.ivFavorit).visibility = when (varian.isprodukfavorit) {
                    1 -> View.VISIBLE
                    else -> View.GONE
                }
                // Items with tipe "0" and package products show a numeric stock; all others show
                // the tersedia string instead.
                if (varian.tipe.trim() == "0" || produk.isprodukpaket == 1) {
                    val stok = numberFormat.format(varian.jumlah) + " ${varian.namaSatuan}"
                    val spannable = SpannableString(stok)
                    // The styling covers the number and the space before the unit, e.g. "12 pcs"
                    // has length 6 and unit length 3, so characters 0 to 3 are styled.
                    val endIndex = spannable.length - varian.namaSatuan.length
                    spannable.setSpan(AbsoluteSizeSpan(20, true), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(ForegroundColorSpan(Color.BLACK), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(StyleSpan(Typeface.BOLD), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.itemView.tvStok.text = spannable
                } else {
                    holder.itemView.tvStok.setText(R.string.tersedia)
                }
            } else {
                holder.itemView.setOnClickListener {
                    callback.onVarianItemKlik(holder.itemView, produk, varian)
                }
                // A variant with several combinations shows a min - max range unless both ends are
                // equal, e.g. 1500.0 and 2500.0 give 1.5K - 2.5K.
                val harga = if (varian.jumlahKombinasi == 1) {
                    formatHarga(varian.hargajual)
                } else {
                    if (varian.hargaMin == varian.hargaMax) {
                        formatHarga(varian.hargajual)
                    } else {
                        formatHarga(varian.hargaMin) + " - " + formatHarga(varian.hargaMax)
                    }
                }
                holder.itemView.tvHarga.text = harga
                if (varian.tipe.trim() == "0" || produk.isprodukpaket == 1) {
                    // Variant cells show totalStok where sub-variant cells show jumlah; the span
                    // range follows the same rule as above.
                    val stok = numberFormat.format(varian.totalStok) + " ${varian.namaSatuan}"
                    val spannable = SpannableString(stok)
                    val endIndex = spannable.length - varian.namaSatuan.length
                    spannable.setSpan(AbsoluteSizeSpan(20, true), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(ForegroundColorSpan(Color.BLACK), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(StyleSpan(Typeface.BOLD), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.itemView.tvStok.text = spannable
                } else {
                    holder.itemView.tvStok.setText(R.string.tersedia)
                }
            }
            // Applied last so it blanks whichever price either branch wrote.
            if (hideHarga) {
                holder.itemView.tvHarga.text = ""
            }
        }

    }

    /**
     * Receives every user action from the nested grids; the host decides what each one does.
     */
    interface Callback {

        /**
         * Sent for taps on either the product name or its card.
         */
        fun onProdukItemKlik(view: View, produk: ProdukItem)

        fun onProdukItemLongKlik(produk: ProdukItem)

        fun onVarianItemKlik(view: View, produk: ProdukItem, varian: ProdukItemDetail)

        /**
         * Only the sub-variant page, pager position 1 and above, sends this; the variant page
         * sends onVarianItemKlik.
         */
        fun onSubVarianItemKlik(view: View, produk: ProdukItem, varian: ProdukItemDetail)

        fun onLastItemBinded()

    }

}
