/*
 * Shows a list of FakturPelunasanHutang entries in a RecyclerView. onCreateViewHolder inflates one
 * ItemInfoHutangBinding per holder. onBindViewHolder fills in the invoice number, the date and a
 * rupiah-formatted amount for each entry. The red used for negative amounts is read from
 * R.color.colorRedApp the first time a view is created, and colorRed keeps it for every later
 * bind.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporanpelunasan.detail

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.ItemInfoHutangBinding
import id.dalvavik.android.hutangpiutang.hutang.laporanpelunasan.FakturPelunasanHutang

class AdapterInfoHutang(
    val list: List<FakturPelunasanHutang>
) : RecyclerView.Adapter<AdapterInfoHutang.InfoHutangVH>() {

    // Color.RED until the app color has been loaded from resources
    var colorRed = Color.RED

    class InfoHutangVH(
        val binding: ItemInfoHutangBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoHutangVH {
        /**
         * Color.RED marks the colour as not yet loaded, so the resource lookup runs on the first
         * view creation and is skipped after that.
         */
        if(colorRed == Color.RED){
            colorRed = ResourcesCompat.getColor(
                parent.resources,
                R.color.colorRedApp,
                null
            )
        }

        return InfoHutangVH(
            ItemInfoHutangBinding.inflate(LayoutInflater.from(parent.context))
        )
    }

    override fun onBindViewHolder(holder: InfoHutangVH, position: Int) {
        // The row is looked up by the holder's absoluteAdapterPosition rather than the position
        // parameter.
        val hutang = list[holder.absoluteAdapterPosition]

        holder.binding.apply {
            tvNoFaktur.text = hutang.nofaktur
            tvTanggal.text = hutang.tanggal
            tvJumlah.text = hutang.jumlah.toRupiahString()
            // Only amounts below zero turn red: -5000.0 is shown in colorRed, while 0.0 and 5000.0
            // are shown in black.
            tvJumlah.setTextColor(if (hutang.jumlah < 0.0) colorRed else Color.BLACK)
        }
    }

    override fun getItemCount(): Int = list.size
}
