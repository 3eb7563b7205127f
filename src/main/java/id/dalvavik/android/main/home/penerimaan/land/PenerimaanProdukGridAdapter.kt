/*
 * Shows a product list as rows of groups: the outer adapter yields one row per group of
 * jumlahItemPergroup products, and each row holds its own grid and a view pager. When a row is
 * bound, a GrupAdapter copies that row's slice of list into a grid of product cards. If the slice
 * has a product in variant or sub-variant mode, the row's pager is filled by VpAdapter, whose
 * pages are VarianGridAdapter grids over that product's variants or sub-variants. Clicks and long
 * clicks on cards and variants, and the binding of the last row, are passed to callback. Prices
 * appear only when the logged-in user holds the LIHATHPP authority.
 */
package id.dalvavik.android.main.home.penerimaan.land

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.common.view.WrapContentHeightViewPager
import id.dalvavik.android.login.LoginResponse
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItemDetail
import id.dalvavik.android.main.home.penjualan.landscape.ProdukGridAdapter
import java.text.NumberFormat

/**
 * jumlahItemPergroup is both the number of products per row and the column count of every grid
 * built here, and it is read again on each bind.
 */
class PenerimaanProdukGridAdapter (
    val list: List<ProdukItem>,
    var jumlahItemPergroup: Int,
    val callback: ProdukGridAdapter.Callback
) : RecyclerView.Adapter<ProdukGridAdapter.ProdukGroupVH>() {

    /**
     * Shared by every product image load: caches both original and transformed images on disk and
     * shows the default product drawable while loading and on failure.
     */
    private var glideRequestOptions: RequestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .error(R.drawable.ic_produk_default_grid)
        .placeholder(R.drawable.ic_produk_default_grid)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProdukGridAdapter.ProdukGroupVH {
        // Color.CYAN marks the colour as not yet resolved; the first view holder created loads the
        // real colour from resources, which needs a context, and later calls skip the lookup.
        if (colorPrimarySoft == Color.CYAN) {
            colorPrimarySoft = ContextCompat.getColor(parent.context, R.color.colorPrimaryUltraSoft)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_produk_group, parent, false)
        return ProdukGridAdapter.ProdukGroupVH(view)
    }

    private val jumlahGrup: Int
        get() {
            if (list.isEmpty()) return 0
            // Rounds up so a partial last row still counts: 10 products at 4 per row give 10 / 4 =
            // 2 with remainder 2, so 3 rows.
            var jumlah = list.size / jumlahItemPergroup
            if (list.size % jumlahItemPergroup > 0) jumlah += 1
            return jumlah
        }

    override fun getItemCount(): Int = jumlahGrup

    override fun onBindViewHolder(holder: ProdukGridAdapter.ProdukGroupVH, position: Int) {
        with(holder.itemView) {
            // A new layout manager and a new GrupAdapter are made on every bind, so a reused row's
            // grid and pager are rebuilt from list each time.
            findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(context, jumlahItemPergroup)
            findViewById<RecyclerView>(R.id.recyclerView).adapter =
                GrupAdapter(holder.adapterPosition, findViewById<WrapContentHeightViewPager>(R.id.viewPager))
        }
    }

    /**
     * Builds its slice and sets up the row's pager in init, once at construction, then serves the
     * slice as product cards.
     */
    inner class GrupAdapter(grupNumber: Int, val vp: ViewPager) : RecyclerView.Adapter<ProdukVH>(){
        private val produkList = mutableListOf<ProdukItem>()
        init {
            val jumlahGroup = jumlahGrup
            val sisa = list.size % jumlahItemPergroup
            val count = when {
                jumlahGroup == 0 -> 0
                // Every row is full except the last when the list doesn't divide evenly: with 10
                // products at 4 per row, row 2 takes sisa = 2 items starting at index 2 * 4 = 8.
                grupNumber != jumlahGroup - 1 || sisa <= 0 -> jumlahItemPergroup
                else -> sisa
            }
            val idxStart = grupNumber * jumlahItemPergroup
            for (i in 0 until count) {
                produkList.add(list[idxStart + i])
            }
            //viewpager layer
            val prods = produkList.filter { it.mode == ProdukItem.MODE_VARIAN || it.mode == ProdukItem.MODE_SUBVARIAN }
            // Only the first product in variant or sub-variant mode gets the pager; others in the
            // same row don't. With none, the pager is hidden so a reused row shows no stale pages.
            if (prods.isEmpty()) vp.gone() else {
                vp.show()
                val prod = prods[0]
                when (prod.mode) {
                    // Mode 3 gets two pages and opens on the second, which VpAdapter fills with
                    // the sub-variant grid; any other mode gets only the variant page.
                    3 -> {
                        vp.adapter = VpAdapter(2, prod)
                        vp.currentItem = 1
                    }
                    else -> vp.adapter = VpAdapter(1, prod)
                }
            }
            // Fires while the last row's adapter is built, so it runs each time the final row is
            // bound, including rebinds.
            if (grupNumber == jumlahGroup -1) {
                callback.onLastItemBinded()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProdukVH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_produk_grid, parent, false)
            return ProdukVH(view)
        }

        override fun getItemCount(): Int = produkList.size

        override fun onBindViewHolder(holder: ProdukVH, position: Int) {
            val produk = produkList[holder.adapterPosition]
            with(holder.itemView) {
                findViewById<AppCompatTextView>(R.id.tvNamaProduk).text = produk.namaproduk
                findViewById<AppCompatTextView>(R.id.tvNamaProduk).setOnClickListener { callback.onProdukItemKlik(this, produk) }
                // Spaces in the photo path are escaped as %20 before the path is handed to Glide.
                Glide.with(this).setDefaultRequestOptions(glideRequestOptions)
                    .load(produk.fotoproduk.replace(" ", "%20")).into(findViewById<AppCompatImageView>(R.id.imageView))
                findViewById<CardView>(R.id.cardView).setOnClickListener { callback.onProdukItemKlik(this, produk) }
                // Collapsed products get a transparent background; all other modes are tinted with
                // colorPrimarySoft, the colour resolved in onCreateViewHolder.
                if (produk.mode==ProdukItem.MODE_COLLAPSED) setBackgroundColor(0) else setBackgroundColor(colorPrimarySoft)
                // Favourite products get the favourite icon plus a white overlay layer; both are
                // hidden otherwise so recycled views don't keep them.
                if (produk.isprodukfavorit == 1) {
                    findViewById<View>(R.id.ivFavorit).show()
                    findViewById<View>(R.id.viewLayerPutih).show()
                } else {
                    findViewById<View>(R.id.ivFavorit).gone()
                    findViewById<View>(R.id.viewLayerPutih).gone()
                }
                // Returning true consumes the long click so it doesn't also fire the card's click.
                findViewById<CardView>(R.id.cardView).setOnLongClickListener {
                    callback.onProdukItemLongKlik(produk)
                    true
                }
            }
        }
    }

    /**
     * Read once when the adapter is created, so later changes to Util.auth aren't seen by this
     * adapter.
     */
    val auth: LoginResponse? = Util.auth

    private fun formatHarga(harga: Double): String {
        // Returns an empty string when auth is null or lacks LIHATHPP. From 1000 up the value is
        // shown in thousands with a K suffix: 2500 becomes 2500 / 1000 = 2.5, formatted as 2.5K in
        // an English locale, while 750 stays 750.
        return if (auth?.hasAuthority("LIHATHPP") == true) {
            var hrg = ""
            if (harga<1000) hrg+=numberFormat.format(harga)
            else hrg+="${numberFormat.format(harga/1000)}K"
            hrg
        } else ""
    }

    // placeholder until the real colour is resolved from the parent's context
    private var colorPrimarySoft = Color.CYAN

    class ProdukVH(v: View) : RecyclerView.ViewHolder(v)

    /**
     * subVarian picks the source list: false shows produk.varianList on the pager's first page,
     * true shows produk.subVarian on later pages.
     */
    inner class VarianGridAdapter(val produk: ProdukItem, val subVarian: Boolean = false) : RecyclerView.Adapter<ProdukVH>() {
        val varianList: List<ProdukItemDetail> = if (subVarian) produk.subVarian else produk.varianList
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProdukVH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_produk_varian_grid, parent, false)
            val vh = ProdukVH(view)
            // The price view is hidden as soon as the holder is created; binding below only sets
            // its text.
            vh.itemView.findViewById<AppCompatTextView>(R.id.tvHarga)?.apply {
                visibility = View.GONE
            }
            return vh
        }

        override fun getItemCount(): Int = varianList.size

        override fun onBindViewHolder(holder: ProdukVH, position: Int) {
            with(holder.itemView) {
                val variant = varianList[holder.absoluteAdapterPosition]
                findViewById<AppCompatTextView>(R.id.tvNamaVarian).text = variant.varian1
                // Sub-variant cards append varian2 under varian1, show the single hpp price and
                // use the item's own jumlah as stock.
                if (subVarian) {
                    setOnClickListener { callback.onSubVarianItemKlik(this, produk, variant) }
                    findViewById<AppCompatTextView>(R.id.tvNamaVarian).append("\n${variant.varian2}")
                    findViewById<AppCompatTextView>(R.id.tvHarga).text = formatHarga(variant.hpp)
                    findViewById<View>(R.id.ivFavorit).visibility = if (variant.isprodukfavorit==1) View.VISIBLE else View.GONE
                    // Stock reads as the tersedia string unless tipe is "0" or the product is a
                    // package, in which case the count and unit are shown.
                    if (variant.tipe.trim() != "0" && produk.isprodukpaket != 1) {
                        findViewById<AppCompatTextView>(R.id.tvStok).setText(R.string.tersedia)
                    } else {
                        SpannableString("${numberFormat.format(variant.jumlah)} ${variant.namaSatuan}").apply {
                            // endangka is the length of the number plus its trailing space: for
                            // "12 pcs" it is 6 - 3 = 3, so only "12 " is enlarged to 20dp, black
                            // and bold while the unit keeps the default style.
                            val endangka = this.length - variant.namaSatuan.length
                            this.setSpan(AbsoluteSizeSpan(20, true), 0, endangka, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            this.setSpan(ForegroundColorSpan(Color.BLACK), 0, endangka, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            this.setSpan(StyleSpan(Typeface.BOLD), 0, endangka, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            findViewById<AppCompatTextView>(R.id.tvStok).text = this
                        }
                    }
                } else {
                    setOnClickListener { callback.onVarianItemKlik(this, produk, variant) }
                    // A single combination, or equal min and max, shows one hpp price; otherwise
                    // the range hargaMin - hargaMax, each part formatted by formatHarga.
                    findViewById<AppCompatTextView>(R.id.tvHarga).text = when {
                        variant.jumlahKombinasi == 1 -> formatHarga(variant.hpp)
                        variant.hargaMin == variant.hargaMax -> formatHarga(variant.hpp)
                        else -> "${formatHarga(variant.hargaMin)} - ${formatHarga(variant.hargaMax)}"
                    }
                    if (variant.tipe.trim() != "0" && produk.isprodukpaket != 1) {
                        findViewById<AppCompatTextView>(R.id.tvStok).setText(R.string.tersedia)
                    } else {
                        // Variant cards show totalStok rather than jumlah, styled the same way as
                        // the sub-variant stock above.
                        SpannableString("${numberFormat.format(variant.totalStok)} ${variant.namaSatuan}").apply {
                            val endangka = this.length - variant.namaSatuan.length
                            this.setSpan(AbsoluteSizeSpan(20, true), 0, endangka, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            this.setSpan(ForegroundColorSpan(Color.BLACK), 0, endangka, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            this.setSpan(StyleSpan(Typeface.BOLD), 0, endangka, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            findViewById<AppCompatTextView>(R.id.tvStok).text = this
                        }
                    }
                }
            }
        }
    }

    /**
     * Default-locale number format shared by prices and stock counts.
     */
    private val numberFormat = NumberFormat.getNumberInstance()

    /**
     * Each page is a fresh grid with jumlahItemPergroup columns: position 0 shows the variants and
     * any later position the sub-variants.
     */
    inner class VpAdapter(val pageCount: Int, val produk: ProdukItem) : PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): View {
            val rv = RecyclerView(container.context)
            rv.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            rv.isNestedScrollingEnabled = false
            rv.layoutManager = GridLayoutManager(container.context, jumlahItemPergroup)
            when(position) {
                0 -> rv.adapter = VarianGridAdapter(produk)
                else -> rv.adapter = VarianGridAdapter(produk, true)
            }
            // PagerAdapter expects instantiateItem to add its view to container itself; the
            // returned view is also the key object that isViewFromObject compares.
            container.addView(rv)
            return rv
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Removes the grid added in instantiateItem, since the key object is the view itself.
            container.removeView(obj as View)
        }

        override fun getCount(): Int = pageCount

        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
    }
}
