/*
 * Binds one prescription product into its row: name, tuslah, embalase, total price, rounding,
 * discount, and a nested list of component products. bind first mutates the item, setting
 * isRacikan from whether it has components and calling perkirakanPembulatan, then copies the
 * item's fields into the views. The nested list goes through a ProdukPenyusunAdapter owned by this
 * holder, so rebinding the holder to another item replaces that adapter's list rather than
 * creating a new adapter.
 */
package id.dalvavik.android.apotek.detailresep

import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.apotek.ProdukResep
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.visibleOrGone

class RVH(val view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Property initializers and init blocks run in declaration order, so colorRed must stay above
     * the init block, or the text color would be read while still 0.
     */
    private val colorRed = ContextCompat.getColor(view.context, R.color.colorRedApp)

    /**
     * The discount amount is always red, so its color is set once per holder instead of on every
     * bind.
     */
    init {
        view.findViewById<AppCompatTextView>(R.id.tvItemDiskon).setTextColor(colorRed)
    }

    /**
     * Created on the first bind and kept for the holder's lifetime, so each holder has its own
     * nested adapter.
     */
    private val penyusunAdapter: ProdukPenyusunAdapter by lazy { ProdukPenyusunAdapter() }

    /**
     * Runs on every bind and writes into item, so isRacikan and the rounding are recomputed each
     * time the same ProdukResep comes back into view.
     */
    fun bind(item: ProdukResep) {
        item.isRacikan = item.produkPenyusunList.isNotEmpty()
        item.perkirakanPembulatan()

        view.findViewById<AppCompatTextView>(R.id.tvItemNamaResep).text = item.namaproduk
        // The tuslah row and its divider are hidden when tuslah is zero or negative.
        view.findViewById<RelativeLayout>(R.id.layoutTuslah).visibleOrGone(item.tuslah > 0)
        view.findViewById<View>(R.id.divider2).visibleOrGone(item.tuslah > 0)
        view.findViewById<RelativeLayout>(R.id.layoutEmbalase).visibleOrGone(item.persentaseembalase > 0 || item.nominalembalase > 0)
        view.findViewById<View>(R.id.divider3).visibleOrGone(item.tuslah > 0)
        view.findViewById<AppCompatTextView>(R.id.tvItemTuslah).text = item.tuslah.toRupiahString()
        view.findViewById<AppCompatTextView>(R.id.tvItemEmbalase).text = item.embalase.toRupiahString()
        view.findViewById<AppCompatTextView>(R.id.tvItemTotal).text = item.hargajual.toRupiahString()
        if (item.ulangresep == 1) view.findViewById<AppCompatImageView>(R.id.ivItemUlangiResep)
            .setImageResource(R.drawable.ic_check_circle_24)
        else view.findViewById<AppCompatImageView>(R.id.ivItemUlangiResep)
            .setImageResource(R.drawable.ic_round_cancel_24)

        view.findViewById<RelativeLayout>(R.id.layoutUlangiResep).visibleOrGone(!item.produkPenyusunList.isNullOrEmpty())

        // The layout manager is replaced on every bind, while the adapter stays the same instance.
        view.findViewById<RecyclerView>(R.id.rvProdukPenyusun).apply {
            visibleOrGone(!item.produkPenyusunList.isNullOrEmpty())
            adapter = penyusunAdapter
            layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        }
        // With an empty component list the nested list is hidden and its adapter still receives
        // the empty list.
        penyusunAdapter.setItems(item.produkPenyusunList)

        view.findViewById<AppCompatTextView>(R.id.tvItemPembulatan).apply {
            text = item.pembulatan.toRupiahString()
            // Black for a positive rounding, red for zero or negative; for example, 0.0 shows in
            // red.
            setTextColor(if (item.pembulatan > 0.0) Color.BLACK else colorRed)
        }
        view.findViewById<RelativeLayout>(R.id.layoutPembulatan).visibleOrGone(item.usepembulatan)
        view.findViewById<View>(R.id.dividerPembulatan).visibleOrGone(item.usepembulatan)

        // A flat price cut wins over a percentage discount: with both usepotonganharga and
        // usediskon equal to 1, only the potongan harga branch runs. With neither flag at 1, the
        // discount row is hidden.
        when {
            item.usepotonganharga == 1 -> {
                view.findViewById<RelativeLayout>(R.id.layoutDiskon).show()
                view.findViewById<View>(R.id.dividerDiskon).show()
                view.findViewById<AppCompatTextView>(R.id.tvDiskonLable).text =
                    view.resources.getString(R.string.potongan_harga)
                view.findViewById<AppCompatTextView>(R.id.tvItemDiskon).text =
                    "-" + item.potonganharga.toRupiahString()
                // Cleared because holders are reused and a previous item may have left a
                // percentage here.
                view.findViewById<AppCompatTextView>(R.id.tvItemDiskonPersen).text = ""
            }
            item.usediskon == 1 -> {
                view.findViewById<RelativeLayout>(R.id.layoutDiskon).show()
                view.findViewById<View>(R.id.dividerDiskon).show()
                view.findViewById<AppCompatTextView>(R.id.tvDiskonLable).text =
                    view.resources.getString(R.string.diskon)
                view.findViewById<AppCompatTextView>(R.id.tvItemDiskon).text =
                    "-" + item.getDiskonRpFromResponse().toRupiahString()
                view.findViewById<AppCompatTextView>(R.id.tvItemDiskonPersen).text =
                    "${Util.trimZeroDecimal(item.diskon1)}%"
                // The second percentage is appended only when positive; with diskon2 = 0 only the
                // diskon1 part is shown.
                if (item.diskon2 > 0)
                    view.findViewById<AppCompatTextView>(R.id.tvItemDiskonPersen).append(" + ${Util.trimZeroDecimal(item.diskon2)}%")
            }
            else -> {
                view.findViewById<RelativeLayout>(R.id.layoutDiskon).gone()
                view.findViewById<View>(R.id.dividerDiskon).gone()
            }
        }
    }
}
