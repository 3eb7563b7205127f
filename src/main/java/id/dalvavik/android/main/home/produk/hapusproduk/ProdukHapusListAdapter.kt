/*
 * Binds products to rows of a selectable list: each row shows a check mark, a name, status icons,
 * the stock with its unit, and a photo loaded through Glide. Each view holder gets its own
 * CheckListener and ClickListener, and each bind gives them the row's position, so taps report the
 * item that row currently shows. Checks, photo taps and the binding of the first or last row go to
 * the Listener; the adapter never changes the selection itself.
 */
package id.dalvavik.android.main.home.produk.hapusproduk

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.Produk
import id.dalvavik.android.common.view.CircleCheckView

import java.text.NumberFormat

class ProdukHapusListAdapter(
        val list: List<Produk>,
        val listener: Listener
) : RecyclerView.Adapter<ProdukHapusViewHolder>() {

    /**
     * Set in onCreateViewHolder from the parent's context, so it is known before any row is bound.
     */
    private var istablet = false
    private val numberFormat = NumberFormat.getNumberInstance()
    /**
     * A null or failed photo shows the default product icon, which also fills the view while the
     * photo loads.
     */
    private var glideRequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.mipmap.ic_produk_default).placeholder(R.mipmap.ic_produk_default)

    inner class CheckListener : CircleCheckView.OnCheckedListener {
        var position = 0
        override fun onChecked(checked: Boolean) {
            listener.onCheckViewChanged(checked, position)
        }
    }

    inner class ClickListener : View.OnClickListener {
        var position = 0
        override fun onClick(p0: View?) {
            // Passes the first photo's FOTOPRODUK, or null when the product has no photos.
            listener.onFotoIconClick(list[position].daftarfoto.let {
                if (it.isNullOrEmpty()) null else it[0]!!.FOTOPRODUK
            })
        }
    }

    override fun onBindViewHolder(holder: ProdukHapusViewHolder, position: Int) {
        // The shared listeners of a recycled holder are pointed at this row, so a later tap
        // reports this item.
        holder.checkListener.position = holder.adapterPosition
        holder.clickListener.position = holder.adapterPosition
        // When the list has one item, only onFirstItemBinded fires, because position 0 is checked
        // first.
        if (position == 0) {
            listener.onFirstItemBinded()
        } else if (position == list.size - 1) {
            listener.onLastItemBinded()
        }
        val produk = list[holder.adapterPosition]
        holder.itemView.findViewById<CircleCheckView>(R.id.checkView).checked = produk.selected
        holder.itemView.findViewById<TextView>(R.id.textNamaProduk).text = produk.namaproduk
        holder.itemView.findViewById<ImageView>(R.id.imageStatusDiskon).visibility =
            if (produk.ispromokonsinyasi == 1) View.VISIBLE else View.GONE
        holder.itemView.findViewById<ImageView>(R.id.imageStatusFavorite).visibility =
            if (produk.isfavorit == 1) View.VISIBLE else View.GONE
        holder.itemView.findViewById<ImageView>(R.id.imageStatusPaket).visibility = View.GONE
        val textJumlah = SpannableString("${numberFormat.format(produk.jumlahstokproduk)} ${produk.namasatuanproduk}")
        // The spans cover the number and the space but not the unit, which keeps the view's
        // default style. If the stock formats as "1,500" and the unit is "pcs", the text "1,500
        // pcs" has length 9, so the spans run from 0 to 6.
        val namaSatuanStartIndex = textJumlah.length - produk.namasatuanproduk.length
        val normalColor = ForegroundColorSpan(Color.BLACK)
        // The size is in dp, because the second argument marks it as device-independent.
        val normalSize = AbsoluteSizeSpan(if (istablet) 20 else 18, true)
        textJumlah.setSpan(normalSize, 0, namaSatuanStartIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textJumlah.setSpan(normalColor, 0, namaSatuanStartIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.itemView.findViewById<TextView>(R.id.textJumlah).text = textJumlah
        Glide.with(holder.itemView.findViewById<AppCompatImageView>(R.id.imageIcon)).setDefaultRequestOptions(glideRequestOptions)
                .load(if (produk.daftarfoto.isNullOrEmpty()) null else produk.daftarfoto[0]?.FOTOPRODUK)
                .into(holder.itemView.findViewById<AppCompatImageView>(R.id.imageIcon))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProdukHapusViewHolder {
        istablet = Util.isTablet(parent.context)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hapus_produk, parent, false)
        val checkListener = CheckListener()
        val clickListener = ClickListener()
        return ProdukHapusViewHolder(view, checkListener, clickListener)
    }

    interface Listener {
        fun onItemClick(pos: Int)
        fun onFotoIconClick(url: String?)
        fun onCheckViewChanged(checked: Boolean, position: Int)
        fun onFirstItemBinded()
        fun onLastItemBinded()
    }
}
