/*
 * Binds a list of invoices into rows showing the invoice number, the date and the amount as rupiah
 * text, with negative amounts colored red. The red is read from resources on the first
 * onCreateViewHolder and kept in colorRed, which here is a public var.
 */
package id.dalvavik.android.hutangpiutang.piutang.pelunasan.detail

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.ItemInfoHutangBinding
import id.dalvavik.android.hutangpiutang.piutang.pelunasan.FakturPelunasanPiutang

class AdapterInfoPiutang(
    val list: List<FakturPelunasanPiutang>
) : RecyclerView.Adapter<AdapterInfoPiutang.InfoPiutangVH>() {

    // Color.RED marks that the app color has not been resolved yet
    @ColorInt var colorRed: Int = Color.RED

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoPiutangVH {
        // The resource lookup runs only while colorRed still holds the Color.RED sentinel.
        if (colorRed == Color.RED) {
            colorRed = ResourcesCompat.getColor(parent.resources, R.color.colorRedApp, null)
        }
        return InfoPiutangVH(
            ItemInfoHutangBinding.inflate(LayoutInflater.from(parent.context))
        )
    }

    override fun onBindViewHolder(holder: InfoPiutangVH, position: Int) {
        // The row reads its invoice by absoluteAdapterPosition rather than the position parameter.
        val faktur: FakturPelunasanPiutang = list[holder.absoluteAdapterPosition]
        holder.binding.run {
            tvNoFaktur.text = faktur.nofaktur
            tvTanggal.text = faktur.tanggal
            tvJumlah.text = faktur.jumlah.toRupiahString()
            // Example: -2500 is drawn in the app red, while 0 or any positive amount is drawn
            // black.
            tvJumlah.setTextColor(if (faktur.jumlah < 0) colorRed else Color.BLACK)
        }
    }

    override fun getItemCount(): Int = list.size

    class InfoPiutangVH(
        val binding: ItemInfoHutangBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
