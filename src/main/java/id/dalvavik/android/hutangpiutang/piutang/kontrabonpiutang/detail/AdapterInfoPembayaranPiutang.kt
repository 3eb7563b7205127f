/*
 * Shows each payment record of a receivable as one list row with its number, date and rupiah
 * amount, drawing negative amounts in the app's red and all others in black. onCreateViewHolder
 * looks up that red in resources and keeps it in a field that every later bind reads.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.detail

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.ItemInfoPembayaranPelunasanHutangBinding
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.PembayaranPiutang

class AdapterInfoPembayaranPiutang(val list: List<PembayaranPiutang>) :
    RecyclerView.Adapter<AdapterInfoPembayaranPiutang.InfoPembayaranVH>() {

    /**
     * Color.RED acts as a not-yet-resolved marker; onCreateViewHolder replaces it, and
     * RecyclerView always creates a holder before binding one.
     */
    private var colorRed = Color.RED

    class InfoPembayaranVH(val binding: ItemInfoPembayaranPelunasanHutangBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoPembayaranVH {
        // Resolve the app's red colour once, on first use
        if (colorRed == Color.RED) {
            colorRed = ResourcesCompat.getColor(parent.resources, R.color.colorRedApp, null)
        }
        val binding = ItemInfoPembayaranPelunasanHutangBinding.inflate(LayoutInflater.from(parent.context))
        return InfoPembayaranVH(binding)
    }

    override fun onBindViewHolder(holder: InfoPembayaranVH, position: Int) {
        val model = list[holder.absoluteAdapterPosition]
        with(holder.binding) {
            tvNamaPembayaran.text = model.nopembayaranpiutang
            tvJumlah.text = model.jumlah.toRupiahString()
            tvNamaKas.text = model.tanggal
            // For example, a jumlah of -5000 gets colorRed, while 0 and positive values get black;
            // both branches set a colour because recycled rows keep the previous one.
            tvJumlah.setTextColor( if (model.jumlah < 0) colorRed else Color.BLACK)
        }
    }

    override fun getItemCount() = list.size
}
