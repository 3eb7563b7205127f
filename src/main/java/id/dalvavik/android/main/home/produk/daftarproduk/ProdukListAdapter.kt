/*
 * Binds a list of Produk records into RecyclerView rows. Each row shows a styled stock count with
 * its unit, the name, the price, status badges, the first photo, optional share and copy icons,
 * and a progress bar. onCreateViewHolder inflates a row and gives its ProdukViewHolder a fresh
 * ItemClickListener. onBindViewHolder fills the row and updates that listener's position. Clicks
 * go back through the Listener interface, which also hears when the first or last item is bound,
 * and modeCopy, modeShare and setLoading each change shared state and then rebind every row.
 */
package id.dalvavik.android.main.home.produk.daftarproduk

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.Produk
import id.dalvavik.android.common.show

import java.text.NumberFormat

class ProdukListAdapter(
    private val list: List<Produk>,
    private val listener: Listener
) : RecyclerView.Adapter<ProdukViewHolder>() {

    /**
     * Setting this rebinds all rows, so each ivCopy icon is shown or hidden to match.
     */
    var modeCopy = false
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    /**
     * Works like modeCopy, but for the ivShare icons.
     */
    var modeShare = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Formats with the default locale, so grouping separators depend on device settings.
     */
    private val numberFormat = NumberFormat.getNumberInstance()

    private var isLoading = false

    private var glideRequestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .error(R.drawable.ic_produk_default_grid)
        .placeholder(R.drawable.ic_produk_default_grid)

    /**
     * Row index whose progress bar shows while isLoading is true; -1 matches no row.
     */
    private var loadingPos = -1

    /**
     * Set in onCreateViewHolder and read in onBindViewHolder to pick the stock number's text size.
     */
    private var istablet = false

    override fun onCreateViewHolder(p: ViewGroup, p1: Int): ProdukViewHolder {
        istablet = Util.isTablet(p.context)
        val v = LayoutInflater.from(p.context)
            .inflate(
                R.layout.item_produk, p, false
            )
        v.findViewById<View>(com.google.android.libraries.maps.R.id.divider).visibility = View.GONE
        return ProdukViewHolder(v, ItemClickListener())
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(vh: ProdukViewHolder, pos: Int) {
        // Each holder keeps one listener, so its position must be refreshed on every bind for
        // clicks to report the current row.
        vh.itemClickListener.position = vh.adapterPosition
        // Because of the else-if, a one-item list only triggers onFirstItemBinded.
        if (pos == 0) listener.onFirstItemBinded() else if (pos == list.size - 1) listener.onLastItemBinded()
        val produk = list[pos]
        val span = SpannableString(
            numberFormat.format(produk.jumlahstokproduk) + " " +
                    produk.namasatuanproduk
        )
        // This is the length of the number plus the space. For example, 1200 and "pcs" give "1,200
        // pcs" (9 chars) minus 3 = 6, so the bold, black, larger styling covers "1,200 " but not
        // the unit.
        val indexParis = span.length - produk.namasatuanproduk.length
        // Size is in dp because the second argument is true: 22 on tablets, 18 otherwise.
        val absoluteSizeSpan =
            AbsoluteSizeSpan(
                if (istablet) 22 else 18, true
            )
        span.setSpan(absoluteSizeSpan, 0, indexParis, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val colorSpan =
            ForegroundColorSpan(
                Color.BLACK
            )
        span.setSpan(colorSpan, 0, indexParis, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val boldSpan = StyleSpan(Typeface.BOLD)
        span.setSpan(boldSpan, 0, indexParis, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        vh.itemView.findViewById<TextView>(R.id.textJumlah).text = span
        vh.itemView.findViewById<TextView>(R.id.textNamaProduk).text =
            produk.namaproduk
        vh.itemView.findViewById<TextView>(R.id.textHarga).text =
            numberFormat.format(produk.hargamaxproduk)
        vh.itemView.findViewById<ImageView>(R.id.imageStatusDiskon)
            .visibility = if (produk.ispromokonsinyasi == 1) View.VISIBLE else View.GONE
        vh.itemView.findViewById<ImageView>(R.id.imageStatusFavorite)
            .visibility = if (produk.isfavorit == 1) View.VISIBLE else View.GONE
        vh.itemView.findViewById<ImageView>(R.id.imageStatusPaket).visibility =
            View.GONE
        // Loads the first photo's FOTOPRODUK; with no photos the model is null and Glide falls
        // back to the drawables set in glideRequestOptions.
        Glide.with(vh.itemView.context)
            .setDefaultRequestOptions(glideRequestOptions)
            .load(if (produk.daftarfoto.isNotEmpty()) produk.daftarfoto[0]?.FOTOPRODUK else null)
            .into(vh.itemView.findViewById<ImageView>(R.id.imageIcon))
        vh.itemView.findViewById<AppCompatImageView>(R.id.ivShare)
            .visibility = if (modeShare) View.VISIBLE else View.GONE
        vh.itemView.findViewById<AppCompatImageView>(R.id.ivCopy)
            .visibility = if (modeCopy) View.VISIBLE else View.GONE

        // Only the row matching loadingPos shows its bar; every other row hides it, which also
        // clears bars left on recycled views.
        if (isLoading && loadingPos == pos) vh.itemView.findViewById<ProgressBar>(
            R.id.progress_bar)
            .show() else vh.itemView.findViewById<ProgressBar>(R.id.progress_bar)
            .gone()
    }

    /**
     * Rebinds all rows, so the bar moves from the old loadingPos row to the new one, or disappears
     * when loading is false.
     */
    fun setLoading(pos: Int, loading: Boolean){
        loadingPos = pos
        isLoading = loading
        notifyDataSetChanged()
    }

    /**
     * Shared by a row and its icon: an icon click reports the first photo URL, but only if the
     * product has photos, and any other click reports the row position.
     */
    inner class ItemClickListener : View.OnClickListener {
        var position = 0
        override fun onClick(v: View) {
            if (v.id == R.id.imageIcon) {
                if (list[position].daftarfoto.isNotEmpty()) {
                    listener.onFotoIconClick(list[position].daftarfoto[0]?.FOTOPRODUK)
                }
            } else {
                listener.onItemClick(position)
            }
        }
    }

    interface Listener {
        fun onItemClick(pos: Int)

        fun onFirstItemBinded()

        fun onLastItemBinded()

        fun onFotoIconClick(url: String?)
    }
}
