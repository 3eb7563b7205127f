/*
 * Shows products in a RecyclerView and adds one loading-footer row after the last product whenever
 * the list is not empty. Each product row shows the name, a Glide-loaded image, a price or price
 * range, and either a "tersedia" label or a styled stock count. Rows whose mode is not 1 reveal a
 * nested ViewPager; its pages are inner RecyclerViews of varian and subvarian entries, built by
 * VpAdapter. Row clicks, image clicks and nested entry clicks reach the Listener along with the
 * product's position. The hideHarga, hideStokDanHarga and modeStokAsli flags are read at bind
 * time, so a change only affects rows bound afterwards.
 */
package id.dalvavik.android.main.home.penjualan.kasir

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
import android.widget.ImageView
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
import id.dalvavik.android.common.log
import id.dalvavik.android.common.view.WrapHeigthViewpager

import java.text.NumberFormat

/**
 * The list is read directly at bind and click time, so the caller must notify the adapter after
 * changing it.
 */
class ProdukListAdapter(
    val list: MutableList<ProdukItem>,
    private val listener: Listener,
    val hideStokDanHarga: Boolean,
    val modeStokAsli: Boolean = false
) : RecyclerView.Adapter<ProdukItemViewHolder>() {

    /**
     * onFirstItemBinded and onLastItemBinded fire from onBindViewHolder when the first or last
     * product row is bound, not when it is scrolled fully into view.
     */
    interface Listener {
        fun onItemClick(view: View, pos: Int)
        fun onVarianClick(view: View, produkPos: Int, produkItemDetail: ProdukItemDetail)
        fun onSubVarianClick(view: View, produkPos: Int, produkItemDetail: ProdukItemDetail)
        fun onFirstItemBinded()
        fun onLastItemBinded()
        fun onFotoIconClick(url: String?, idProduk: String)
    }

    /**
     * Zero means the color has not been resolved yet; it is resolved once, from the first parent
     * context.
     */
    private var colorPrimarySoft = 0
    private val numberFormat = NumberFormat.getNumberInstance()
    var loading = false
    /**
     * Re-read each time a view holder is created; it picks a 17dp or 15dp size for the stock
     * number.
     */
    private var istablet = false
    /**
     * Shared by every image load: results are cached on disk, and the default grid icon shows
     * while loading and on error.
     */
    private val glideRequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.ic_produk_default_grid)
            .placeholder(R.drawable.ic_produk_default_grid)
    /**
     * When true, the price text is blanked at the end of each bind, and the value is copied into
     * nested adapters when their pages are created.
     */
    var hideHarga = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProdukItemViewHolder {

        if (colorPrimarySoft == 0)
            colorPrimarySoft = ContextCompat.getColor(parent.context, R.color.colorPrimaryUltraSoft)


        istablet = Util.isTablet(parent.context)
        // A viewType of 1 inflates the product layout and anything else inflates the progress
        // footer; the holder also receives a fresh click listener and the type.
        val vh = ProdukItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                if (viewType == 1)
                    R.layout.item_produk
                else
                    R.layout.item_progress,
                parent,
                false
            ), ItemClickListener()
            , viewType
        )
        return vh
    }

    override fun getItemViewType(position: Int) = if (position == list.size) 2 else 1
    /**
     * With 5 products there are 6 rows, the last being the footer; an empty list has 0 rows, so no
     * footer appears either.
     */
    override fun getItemCount() = if (list.isEmpty()) 0 else list.size + 1

    override fun onBindViewHolder(vh: ProdukItemViewHolder, position: Int) {

        // The footer only toggles its dots; INVISIBLE keeps the row's height while not loading.
        if (vh.absoluteAdapterPosition == list.size) {
            vh.itemView.findViewById<LoadingDots>(R.id.loadingDot).visibility =
                if (!loading) View.INVISIBLE else View.VISIBLE
            return
        }
        // The holder's listener is reused across binds, so its position must be refreshed here
        // before any click reads list[position].
        vh.clickListener.position = vh.absoluteAdapterPosition

        val item = list[vh.absoluteAdapterPosition]

        //interact item position
        if (vh.absoluteAdapterPosition == 0)
            listener.onFirstItemBinded()
        else if (position == list.size - 1) {
            // Uses the bind position rather than the absolute one; with a single product only
            // onFirstItemBinded fires, because the first check wins.
            listener.onLastItemBinded()
        }

        vh.itemView.findViewById<TextView>(R.id.textNamaProduk).text = item.namaproduk

        // Spaces are percent-encoded so that URLs containing spaces still load.
        Glide.with(vh.itemView.findViewById<AppCompatImageView>(R.id.imageIcon))
            .setDefaultRequestOptions(glideRequestOptions)
            .load(item.fotoproduk.replace(" ", "%20"))
            .into(vh.itemView.findViewById<AppCompatImageView>(R.id.imageIcon))

        // Equal bounds show one value; for example, 500 and 2500 give "500 - 2.5K" in a
        // dot-decimal locale.
        val harga = if (item.hargaMin == item.hargaMax) "${formatHarga(item.hargaMin)}"
        else "${formatHarga(item.hargaMin)} - ${formatHarga(item.hargaMax)}"

        vh.itemView.findViewById<TextView>(R.id.textHarga).text = harga


        // Products of a non-"0" tipe that are not packages show the "tersedia" label instead of a
        // count.
        if (item.tipe.trim() != "0" && item.isprodukpaket != 1) {
            vh.itemView.findViewById<TextView>(R.id.textJumlah)
                .setText(R.string.tersedia)
        } else {

            // modeStokAsli adds pending purchase stock; totalStok 10, totalPo 5 and unit "pcs"
            // give "15 pcs".
            val s = if (this.modeStokAsli) {
                numberFormat.format(item.totalStok + item.totalPo) + " ${item.namaSatuan}"
            } else {
                numberFormat.format(item.totalStok) + " ${item.namaSatuan}"
            }

            // style only the stock number, not the unit name
            val spannable = SpannableString(s)
            // Each span ends at s.length minus the unit length, so for "15 pcs" it covers "15 " (0
            // to 3) and leaves the unit unstyled.
            spannable.setSpan(
                AbsoluteSizeSpan(if (istablet) 17 else 15, true),
                0,
                s.length - (item.namaSatuan?.length ?: 0),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(Color.BLACK),
                0,
                s.length - (item.namaSatuan?.length ?: 0),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                s.length - (item.namaSatuan?.length ?: 0),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            vh.itemView.findViewById<TextView>(R.id.textJumlah).text = spannable
        }
        vh.itemView.findViewById<ImageView>(R.id.imageStatusFavorite).visibility =
            if (item.isprodukfavorit == 1)
                View.VISIBLE
            else
                View.GONE

        vh.itemView.findViewById<ImageView>(R.id.imageStatusPaket).visibility =
            if (item.isprodukpaket == 1)
                View.VISIBLE
            else
                View.GONE

        // A failure while setting up the variant area is logged, and binding goes on with the
        // price and stock visibility below.
        try {
            // Mode 1 is a plain white row with no pager. Mode 3 gets two pages and opens on the
            // subvarian page. Any other mode gets only the varian page.
            if (item.mode == 1) {
                vh.itemView.findViewById<View>(R.id.layoutProduk).setBackgroundColor(Color.WHITE)
                vh.itemView.findViewById<WrapHeigthViewpager>(R.id.viewPager).visibility = View.GONE

            } else {
                vh.itemView.findViewById<View>(R.id.layoutProduk).setBackgroundColor(colorPrimarySoft)
                vh.itemView.findViewById<WrapHeigthViewpager>(R.id.viewPager).visibility =
                    View.VISIBLE

                if (item.mode == 3) {

                    // A new pager adapter is created on every bind, so the inner lists always
                    // reflect the current item and flags.
                    vh.itemView.findViewById<WrapHeigthViewpager>(R.id.viewPager).adapter =
                        VpAdapter(
                            vh.absoluteAdapterPosition,
                            2,
                            item.isprodukpaket == 1
                        )
                    vh.itemView.findViewById<WrapHeigthViewpager>(R.id.viewPager).setCurrentItem(1)
                } else
                    vh.itemView.findViewById<WrapHeigthViewpager>(R.id.viewPager).adapter =
                        VpAdapter(
                            vh.absoluteAdapterPosition,
                            1,
                            item.isprodukpaket == 1
                        )
            }

        } catch (e: Exception) {
            log(this, "itemView.layoutProduk error ${e.message}")
        }
        log(this, "Binding. hide harga: ${hideHarga}")
        // This hides the whole price block, while hideHarga below only empties the price text.
        vh.itemView.findViewById<LinearLayout>(R.id.layoutHarga)
            .visibility = if (hideStokDanHarga) View.GONE else View.VISIBLE

        // This runs after the price was set above, so it overrides that text for this row.
        if (hideHarga) vh.itemView.findViewById<TextView>(R.id.textHarga).text = ""

    }

    /**
     * The result depends on the default locale. 999 stays "999", and 2500 becomes 2.5 followed by
     * "K".
     */
    private fun formatHarga(harga: Double): String {
        return if (harga < 1000) {
            numberFormat.format(harga)
        } else numberFormat.format(harga / 1000) + "K"
    }

    /**
     * One instance belongs to each holder. An image tap reports the photo URL and product id, a
     * layoutProduk tap reports the view and position, and taps on any other view are ignored.
     */
    inner class ItemClickListener : View.OnClickListener {
        var position = 0
        override fun onClick(v: View) {
            if (v.id == R.id.imageIcon) {
                listener.onFotoIconClick(list[position].fotoproduk, list[position].idproduk);
            }else
                if (v.id == R.id.layoutProduk) {
                    try {
                        listener.onItemClick(v, position)
                    } catch (e: Exception) {
                        // Exceptions thrown by the listener are logged so that a failing click
                        // handler does not escape the click.
                        log(this, "listener.onItemClick error ${e.message}")
                    }
                }

        }
    }

    /**
     * listPos indexes the product in list, and pageCount is 1 or 2. Page 0 lists varianList and
     * page 1 lists subVarian, each in a freshly built RecyclerView.
     */
    inner class VpAdapter(val listPos: Int, val pageCount: Int, val isProdukPaket: Boolean) :
        PagerAdapter() {
        /**
         * Each page's key object is its RecyclerView itself, which is why instantiateItem returns
         * the view it adds.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view == `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val recyclerView = RecyclerView(container.context)
            recyclerView.setBackgroundColor(Color.parseColor("#F0F2F5"))
            recyclerView.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.layoutManager = LinearLayoutManager(container.context)
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    container.context,
                    DividerItemDecoration.VERTICAL
                )
            )

            if (position == 0) {

                // A click at pos is mapped back to this product's position and to the varianList
                // entry at pos; the mode argument from the inner adapter is not used.
                val adapter = ItemDetailListAdapter(
                    list[listPos].varianList, isProdukPaket,
                    object : ItemDetailListAdapter.OnVarianItemClickListener {
                        override fun onVarianItemclick(view: View, pos: Int, mode: KasirViewModel.Mode) {
                            listener.onVarianClick(view, listPos, list[listPos].varianList[pos])
                        }
                    },
                    modeStokAsli
                )

                adapter.mode = KasirViewModel.Mode.VARIAN
                adapter.hideStokDanHarga = hideStokDanHarga
                // These flags are copied once, when the page is created; later changes need a
                // rebind to reach the inner list.
                adapter.hideHarga = hideHarga
                recyclerView.adapter = adapter

            } else {
                val adapter = ItemDetailListAdapter(
                    list[listPos].subVarian, isProdukPaket,
                    object : ItemDetailListAdapter.OnVarianItemClickListener {
                        override fun onVarianItemclick(view: View, pos: Int, mode: KasirViewModel.Mode) {
                            listener.onSubVarianClick(view, listPos, list[listPos].subVarian[pos])
                        }
                    },
                    modeStokAsli
                )

                adapter.mode = KasirViewModel.Mode.SUBVARIAN
                adapter.hideStokDanHarga = hideStokDanHarga
                adapter.hideHarga = hideHarga
                recyclerView.adapter = adapter
            }
            // The same view is added and returned, so isViewFromObject matches it and destroyItem
            // can remove it by casting the key.
            container.addView(recyclerView)
            return recyclerView
        }

        override fun getCount() = pageCount

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) =
            container.removeView(`object` as View)

    }
}
