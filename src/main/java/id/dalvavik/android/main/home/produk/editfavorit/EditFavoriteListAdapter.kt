/*
 * Shows each product in the edit-favourites list with its favourite mark, promo icon, stock and
 * unit text, and photo. Each row gets its own ClickListener, whose position is refreshed on every
 * bind. The listener routes taps on the photo, the status icon and the rest of the row to the
 * Listener callbacks. Binding the first and the last position also notifies the Listener.
 */
package id.dalvavik.android.main.home.produk.editfavorit

import android.graphics.Color
import android.graphics.drawable.Drawable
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.Produk
import java.text.NumberFormat

class EditFavoriteListAdapter(
    val list : List<Produk>,
    val listener : Listener
): RecyclerView.Adapter<EditFavoriteViewHolder>()
{
    private val numberFormat = NumberFormat.getNumberInstance()
    private var glideRequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.ic_produk_default).placeholder(R.mipmap.ic_produk_default)
    /**
     * Set in onCreateViewHolder from the parent's context and shared by all rows.
     */
    private var favoriteIcon : Drawable? = null

    private var istablet = false


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditFavoriteViewHolder
    {
        favoriteIcon = ContextCompat.getDrawable(parent.context, R.drawable.selector_ic_status_fav)

        istablet = Util.isTablet(parent.context)

        return EditFavoriteViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_edit_produk_favorit,parent,false)
            ,ClickListener())
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(vh: EditFavoriteViewHolder, position: Int)
    {
        // Each bind updates the row's listener, so taps report the row's current position.
        vh.clickListener.position = vh.adapterPosition

        // If the list has a single item, only onFirstItemBinded fires, because the else branch is
        // skipped at position 0.
        if (position==0)
            listener.onFirstItemBinded()
        else if (position==list.size-1)
            listener.onLastItemBinded()


        val item = list[vh.adapterPosition]

        vh.itemView.findViewById<ImageView>(R.id.imageStatus).setImageDrawable(if (item.isfavorit==1) favoriteIcon else null)
        vh.itemView.findViewById<TextView>(R.id.textNamaProduk).text = item.namaproduk
        vh.itemView.findViewById<ImageView>(R.id.imageStatusDiskon).visibility = if (item.ispromokonsinyasi==1) View.VISIBLE else View.GONE
        vh.itemView.findViewById<ImageView>(R.id.imageStatusFavorite).visibility = if (item.isfavorit==1) View.VISIBLE else View.GONE
        vh.itemView.findViewById<ImageView>(R.id.imageStatusPaket).visibility = View.GONE

        // Example: "1,250 pcs" has 9 characters and a 3-character unit, so both spans cover
        // characters 0 to 5, which is the number plus the space. The number is grouped by the
        // default locale, and the size is 20 dp on tablets and 18 dp otherwise.
        val textJumlah = SpannableString("${numberFormat.format(item.jumlahstokproduk)} ${item.namasatuanproduk}")
        val satuanTextLength = item.namasatuanproduk.length

        textJumlah.setSpan(AbsoluteSizeSpan(if (istablet) 20 else 18, true), 0,textJumlah.length - satuanTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textJumlah.setSpan(ForegroundColorSpan(Color.BLACK),0, textJumlah.length - satuanTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        vh.itemView.findViewById<TextView>(R.id.textJumlah).text = textJumlah

        // When there is no photo, the model is null and Glide shows the default product icon set
        // as both error and placeholder.
        Glide.with(vh.itemView.findViewById<AppCompatImageView>(R.id.imageIcon))
            .setDefaultRequestOptions(glideRequestOptions)
            .load(if (item.daftarfoto.isEmpty()) null else item.daftarfoto[0]?.FOTOPRODUK)
            .into(vh.itemView.findViewById<AppCompatImageView>(R.id.imageIcon))
    }



    inner class ClickListener: View.OnClickListener
    {
        // Written by onBindViewHolder before any tap can use it.
        var position = 0

        override fun onClick(v: View)
        {
            when (v.id)
            {
                R.id.imageIcon->
                {
                    // If the first photo entry is null, the uri is null.
                    listener.onFotoIconClick(if (list[position].daftarfoto.isEmpty())null else list[position].daftarfoto[0]?.FOTOPRODUK)
                }

                R.id.imageStatus->
                {
                    listener.onStatusChanged(position)
                }

                else->
                {
                    listener.onItemClick(position)
                }

            }
        }
    }



    interface  Listener
    {
        fun onFirstItemBinded()
        fun onLastItemBinded()
        fun onItemClick(pos : Int)

        fun onStatusChanged(position: Int)
        fun onFotoIconClick(uri : String?)
    }
}
