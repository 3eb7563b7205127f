/*
 * Shows products in a RecyclerView with one extra loading-indicator row at the end. Expanded
 * products also get a nested pager whose pages are lists of variants or sub-variants.
 * onBindViewHolder fills each row from the ProdukItem at its position and formats prices only for
 * users with LIHATHPP authority. It reports first-item and last-item binds and forwards taps on
 * rows, photos, variants and sub-variants to the Listener. Each holder's ItemClickListener gets
 * its position on every bind, and clicks read the list lazily at that position.
 */
package id.dalvavik.android.main.home.penerimaan.port.penerimaan

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.eyalbira.loadingdots.LoadingDots

import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.view.WrapHeigthViewpager
import id.dalvavik.android.login.LoginResponse
import id.dalvavik.android.main.home.penjualan.kasir.ItemDetailListAdapter
import id.dalvavik.android.main.home.penjualan.kasir.KasirViewModel
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItemDetail

import java.text.NumberFormat

class PenerimaanProdukListAdapter(
    val list: List<ProdukItem>, val listener: Listener
) : RecyclerView.Adapter<PenerimaanProdukListAdapter.ProdukItemViewHolder>() {
    /**
     * Built once and reused for every image load; the placeholder and the error image are the same
     * default product drawable.
     */
    private var glideRequestOptions: RequestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .error(R.drawable.ic_produk_default_grid)
        .placeholder(R.drawable.ic_produk_default_grid)

    /**
     * Uses the default locale's number format for both stock counts and prices.
     */
    private val numberFormat = NumberFormat.getNumberInstance()
    /**
     * Controls whether the footer's LoadingDots are shown, but only takes effect when the footer
     * row is bound again.
     */
    var loading = false
    /**
     * Fetched lazily on the first formatHarga call and then kept for the life of the adapter.
     */
    private var auth: LoginResponse? = null
    private var istablet = false
    /**
     * Zero means the colour is not resolved yet; it is read once from the first parent context.
     */
    private var colorPrimarySoft = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProdukItemViewHolder {
        if(colorPrimarySoft == 0){
            colorPrimarySoft = ContextCompat.getColor(parent.context, R.color.colorPrimaryUltraSoft)
        }
        istablet = Util.isTablet(parent.context)
        // View type 1 inflates a product row, and any other value inflates the progress footer.
        val v = LayoutInflater.from(parent.context).inflate(if(viewType == 1) R.layout.item_produk else R.layout.item_progress, parent, false)
        val itemClickListener = ItemClickListener()
        val viewHolder = ProdukItemViewHolder(v, itemClickListener, viewType)
        // The price view is hidden at creation, and binding sets its text without changing its
        // visibility. The safe call skips layouts that have no textHarga view.
        viewHolder.itemView.findViewById<TextView>(R.id.textHarga)?.visibility = View.GONE
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // The position just past the last product is the footer row.
        return if(position == list.size) 2 else 1
    }

    /**
     * An empty list shows no footer at all. Otherwise there is one extra row, so 5 products give 6
     * rows and position 5 is the footer.
     */
    override fun getItemCount() = if(list.isEmpty()) 0 else list.size + 1

    override fun onBindViewHolder(vh: ProdukItemViewHolder, position: Int) {
        //load more placeholder
        if(vh.absoluteAdapterPosition == list.size){
            // INVISIBLE rather than GONE keeps the footer's height while it is not loading.
            vh.itemView.findViewById<LoadingDots>(R.id.loadingDot).visibility = if(loading) View.VISIBLE else View.INVISIBLE
            return
        }

        // Holders are recycled, so the click position must be refreshed on every bind.
        vh.clickListener.position = vh.absoluteAdapterPosition
        val item = list[vh.absoluteAdapterPosition]

        // Because this is an else-if, a one-item list reports only the first-item bind and never
        // the last-item bind.
        if (vh.absoluteAdapterPosition == 0) {
            listener.onFirstItemBinded()
        }
        else if (position == list.size - 1) {
            listener.onLastItemBinded()
        }

        vh.itemView.findViewById<TextView>(R.id.textNamaProduk).text = item.namaproduk
        // Spaces in the photo URL are percent-encoded before Glide loads it.
        Glide.with(vh.itemView.findViewById<AppCompatImageView>(R.id.imageIcon)).setDefaultRequestOptions(glideRequestOptions)
            .load(item.fotoproduk.replace(" ", "%20")).into(vh.itemView.findViewById<AppCompatImageView>(R.id.imageIcon))

        // Equal min and max prices show a single price. Otherwise a range is shown, e.g. 1500 and
        // 2500 become "1.5K - 2.5K" in an English locale.
        val harga = if(item.hargaMin == item.hargaMax){
            formatHarga(item.hargaMin)
        }
        else {
            formatHarga(item.hargaMin) + " - " + formatHarga(item.hargaMax)
        }
        vh.itemView.findViewById<TextView>(R.id.textHarga).text = harga

        // The numeric stock plus unit name is shown when tipe is "0" or the item is a package;
        // otherwise the "tersedia" string is shown. The spans end at the unit name, so "12 pcs"
        // styles only "12 ".
        if(item.tipe.trim() == "0" || item.isprodukpaket > 0){
            val stok = SpannableString(numberFormat.format(item.totalStok)+" "+item.namaSatuan)
            // Text is 22 dp on tablets and 18 dp otherwise.
            stok.setSpan(AbsoluteSizeSpan(if(istablet)22 else 18, true), 0, stok.length - (item.namaSatuan?.length
                ?: 0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            stok.setSpan(ForegroundColorSpan(Color.BLACK), 0, stok.length - (item.namaSatuan?.length
                ?: 0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            stok.setSpan(StyleSpan(Typeface.BOLD), 0, stok.length - (item.namaSatuan?.length
                ?: 0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            vh.itemView.findViewById<TextView>(R.id.textJumlah).text = stok
        }
        else {
            vh.itemView.findViewById<TextView>(R.id.textJumlah).setText(R.string.tersedia)
        }

        vh.itemView.findViewById<View>(R.id.imageStatusPaket).visibility = if(item.isprodukpaket == 1) View.VISIBLE else View.GONE
        vh.itemView.findViewById<View>(R.id.imageStatusFavorite).visibility = if(item.isprodukfavorit == 1) View.VISIBLE else View.GONE

        // Collapsed rows get a transparent background and a hidden pager. Every other mode tints
        // the row and shows the pager.
        if(item.mode == ProdukItem.MODE_COLLAPSED){
            vh.itemView.findViewById<View>(R.id.layoutProduk).setBackgroundColor(Color.TRANSPARENT)
            vh.itemView.findViewById<WrapHeigthViewpager>(R.id.viewPager).visibility = View.GONE
        }
        else {
            vh.itemView.findViewById<View>(R.id.layoutProduk).setBackgroundColor(colorPrimarySoft)
            vh.itemView.findViewById<WrapHeigthViewpager>(R.id.viewPager).visibility = View.VISIBLE
            // Sub-variant mode builds a two-page pager and jumps to page 1. Other expanded modes
            // get a single variant page. A new VpAdapter is created on every bind.
            if(item.mode == ProdukItem.MODE_SUBVARIAN){
                vh.itemView.findViewById<WrapHeigthViewpager>(R.id.viewPager).adapter = VpAdapter(vh.absoluteAdapterPosition, 2, item.isprodukpaket == 1)
                vh.itemView.findViewById<WrapHeigthViewpager>(R.id.viewPager).currentItem = 1
            }
            else {
                vh.itemView.findViewById<WrapHeigthViewpager>(R.id.viewPager).adapter = VpAdapter(vh.absoluteAdapterPosition, 1, item.isprodukpaket == 1)
            }
        }
    }

    /**
     * Returns an empty string without LIHATHPP authority. Values under 1000 are printed as is,
     * e.g. 999, and larger ones are divided by 1000 with a "K" suffix, e.g. 25000 becomes "25K".
     */
    private fun formatHarga(harga: Double): String {
        if(auth == null) auth = Util.getAuth()
        return if(auth?.hasAuthority("LIHATHPP") == true){
            if(harga < 1000) {
                numberFormat.format(harga)
            }
            else {
                numberFormat.format(harga / 1000)+"K"
            }
        }
        else ""
    }

    /**
     * Click listeners are attached only for product rows (tipe 1), so footer rows ignore taps.
     */
    class ProdukItemViewHolder(v: View, val clickListener: ItemClickListener, tipe: Int) : RecyclerView.ViewHolder(v) {
        init {
            if(tipe == 1) {
                itemView.findViewById<AppCompatImageView>(R.id.imageIcon).setOnClickListener(clickListener)
                itemView.findViewById<View>(R.id.layoutProduk).setOnClickListener(clickListener)
            }
        }
    }

    /**
     * There is one instance per view holder, and onBindViewHolder sets its position before any
     * click can use it.
     */
    inner class ItemClickListener: View.OnClickListener {
        var position: Int = 0

        override fun onClick(v: View) {
            if(v.id == R.id.imageIcon) {
                // Taps on the icon are ignored when the product has a blank photo URL.
                if(!list[position].fotoproduk.isBlank()){
                    this@PenerimaanProdukListAdapter.listener.onFotoIconClick(list[position].fotoproduk)
                }
            }
            else if(v.id == R.id.layoutProduk){
                this@PenerimaanProdukListAdapter.listener.onItemClick(v, position)
            }
        }
    }

    interface Listener {
        fun onItemClick(view: View, pos: Int)
        fun onVarianClick(view: View, produkPos: Int, produkItemDetail: ProdukItemDetail)
        fun onSubVarianClick(view: View, produkPos: Int, produkItemDetail: ProdukItemDetail)
        fun onFotoIconClick(url: String?)
        fun onLastItemBinded()
        fun onFirstItemBinded()
    }

    /**
     * Page 0 lists the product's variants, and page 1 lists its sub-variants. pageCount decides
     * whether the second page exists.
     */
    inner class VpAdapter(val listPos:Int, val pageCount: Int, val isProdukPaket: Boolean): PagerAdapter(){
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = RecyclerView(container.context)
            view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Nested scrolling is off so the inner list does not scroll on its own inside the
            // outer list.
            view.isNestedScrollingEnabled = false
            view.layoutManager = LinearLayoutManager(container.context)
            view.addItemDecoration(DividerItemDecoration(container.context, DividerItemDecoration.VERTICAL))

            if(position == 0){
                val adapter = PenerimaanItemDetailListAdapter(list[listPos].varianList, isProdukPaket, object : ItemDetailListAdapter.OnVarianItemClickListener{
                    override fun onVarianItemclick(view: View, pos: Int, mode: KasirViewModel.Mode) {
                        // The variant is looked up from the outer list at click time, and the
                        // non-null assertion throws if varianList is null.
                        listener.onVarianClick(view, listPos, list[listPos].varianList!![pos])
                    }
                })
                adapter.mode = KasirViewModel.Mode.VARIAN
                view.adapter = adapter
            }
            else {
                val adapter = PenerimaanItemDetailListAdapter(list[listPos].getSubVarian(), isProdukPaket, object : ItemDetailListAdapter.OnVarianItemClickListener{
                    override fun onVarianItemclick(view: View, pos: Int, mode: KasirViewModel.Mode) {
                        // The sub-variant list is fetched again on each click, and the tapped
                        // index is read from that result.
                        listener.onSubVarianClick(view, listPos, list[listPos].getSubVarian()!![pos])
                    }
                })
                adapter.mode = KasirViewModel.Mode.SUBVARIAN
                view.adapter = adapter
            }

            // The page's RecyclerView is both added to the container and returned as its key, and
            // isViewFromObject matches it by equality.
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Removes the page view that instantiateItem returned for this position.
            container.removeView(obj as View?)
        }

        override fun getCount(): Int {
            return pageCount
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }
    }
}
