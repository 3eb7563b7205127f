/*
 * Shows a list of PembayaranHutang payments in a RecyclerView, one
 * ItemInfoPembayaranPelunasanHutangBinding row each, following the same pattern as
 * AdapterInfoHutang. colorRed is filled with the app's red the first time onCreateViewHolder runs,
 * and onBindViewHolder reads it to mark negative payment amounts.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.detail

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.ItemInfoPembayaranPelunasanHutangBinding
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.PembayaranHutang

class AdapterInfoPembayaranHutang(
        val list: List<PembayaranHutang>
) : RecyclerView.Adapter<AdapterInfoPembayaranHutang.InfoPembayaranVH>() {

    /**
     * Private here, unlike in AdapterInfoHutang, so only onCreateViewHolder can change it.
     */
    private var colorRed = Color.RED

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoPembayaranVH {
        // Resolve the app's red once; Color.RED marks it as not yet loaded
        if (colorRed == Color.RED) {
            colorRed = ResourcesCompat.getColor(parent.resources, R.color.colorRedApp, null)
        }
        return InfoPembayaranVH(ItemInfoPembayaranPelunasanHutangBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun onBindViewHolder(holder: InfoPembayaranVH, position: Int) {
        val hutang = list[holder.absoluteAdapterPosition]

        holder.binding.apply {
            // The view names don't match the data they hold: tvNamaPembayaran gets the payment
            // number and tvNamaKas gets the date.
            tvNamaPembayaran.text = hutang.nopembayaranhutang
            tvJumlah.text = hutang.jumlah.toRupiahString()
            tvNamaKas.text = hutang.tanggal
            // Set on every bind so that a recycled row doesn't keep the red from an earlier
            // negative amount. For example, -2500 is red and 2500 is black.
            tvJumlah.setTextColor(if (hutang.jumlah < 0) colorRed else Color.BLACK)
        }
    }

    override fun getItemCount() = list.size

    class InfoPembayaranVH(
            val binding: ItemInfoPembayaranPelunasanHutangBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
