/*
 * Binds a list of payment entries into rows showing the payment type name, the amount as rupiah
 * text, an optional cash/bank name and an optional note. The red used for negative amounts is read
 * from resources on the first onCreateViewHolder and kept in colorRed for every later bind.
 */
package id.dalvavik.android.hutangpiutang.piutang.pelunasan.detail

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.ItemInfoPembayaranPelunasanHutangBinding
import id.dalvavik.android.hutangpiutang.piutang.pelunasan.PembayaranPelunasanPiutang

class AdapterInfoPembayaran(
    val list: List<PembayaranPelunasanPiutang>
) : RecyclerView.Adapter<AdapterInfoPembayaran.InfoPembayaranVH>() {

    // Color.RED marks that the app color has not been resolved yet
    @ColorInt
    private var colorRed: Int = Color.RED

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoPembayaranVH {
        // The lookup runs only while colorRed still holds the Color.RED sentinel, so once it has
        // been replaced later calls skip it.
        if (colorRed == Color.RED) {
            colorRed = ResourcesCompat.getColor(parent.resources, R.color.colorRedApp, null)
        }

        return InfoPembayaranVH(
            ItemInfoPembayaranPelunasanHutangBinding.inflate(LayoutInflater.from(parent.context))
        )
    }

    override fun onBindViewHolder(holder: InfoPembayaranVH, position: Int) {
        // The item is read by absoluteAdapterPosition rather than the position parameter.
        val pp = list[holder.absoluteAdapterPosition]
        holder.binding.run {
            tvNamaPembayaran.text = pp.namatipepembayaran
            tvJumlah.text = pp.jumlah.toRupiahString()
            tvNamaKas.apply {
                text = pp.namakasbank
                // Visibility is set both ways because a recycled row may still carry the state of
                // its previous item; an empty name collapses the view with GONE.
                visibility = if (pp.namakasbank.isEmpty()) View.GONE else View.VISIBLE
            }
            // Example: an amount of -5000 is drawn in the app red, while 0 or any positive amount
            // is drawn black.
            tvJumlah.setTextColor(if (pp.jumlah < 0) colorRed else Color.BLACK)
            tvCatatan.apply {
                text = pp.catatan
                // An empty note is hidden the same way as an empty cash/bank name.
                visibility = if (pp.catatan.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int = list.size

    class InfoPembayaranVH(
        val binding: ItemInfoPembayaranPelunasanHutangBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
