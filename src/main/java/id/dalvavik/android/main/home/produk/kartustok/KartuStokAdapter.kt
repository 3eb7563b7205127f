/*
 * Binds each stock card row to its views: product name, an optional variant label, four stock
 * quantities formatted as rupiah strings, and the product photo. BaseQuickAdapter calls convert
 * once per bound item, and LoadMoreModule lets the list use the library's load-more support.
 */
package id.dalvavik.android.main.home.produk.kartustok

import android.text.Html
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import id.dalvavik.android.R
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.produk.kartustok.data.KartuStokModel

class KartuStokAdapter constructor(val useSelectable: Boolean = false) :
    BaseQuickAdapter<KartuStokModel, BaseViewHolder>(R.layout.item_kartu_stok), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: KartuStokModel) {
        // Joins the non-empty variants with a dash, so "Merah" and "XL" give "Merah-XL", while
        // "Merah" and "" give just "Merah" with no trailing dash.
        val varians = arrayOf(item.varian1, item.varian2).filter { it.isNotEmpty() }.joinToString("-")
        holder
            .setText(R.id.textNamaProduk, item.namaproduk)
            .setText(R.id.textVarian, Html.fromHtml(varians))
            .setGone(R.id.textVarian, item.varian1.isBlank() && item.varian2.isBlank())
            .setText(R.id.textStokAwal, item.stokawal.toDoubleOrZero().toRupiahString())
            .setText(R.id.textPenambahan, item.penambahan.toDoubleOrZero().toRupiahString())
            .setText(R.id.textPengurangan, item.pengurangan.toDoubleOrZero().toRupiahString())
            .setText(R.id.textSaldo, item.saldo.toDoubleOrZero().toRupiahString())
        Glide.with(context)
            .load(item.fotoproduk.replace(" ", "%20"))
            .placeholder(R.mipmap.ic_produk_default)
            .error(R.mipmap.ic_produk_default)
            .into(holder.getView<ImageView>(R.id.imageProduk))
    }
}
