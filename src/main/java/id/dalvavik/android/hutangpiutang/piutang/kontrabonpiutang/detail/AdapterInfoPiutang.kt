/*
 * Shows each invoice of a receivable as a list row with its number, date and rupiah amount,
 * colouring negative amounts red. The red is read from app resources in onCreateViewHolder and
 * cached in colorRed for the binds that follow.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.detail

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.ItemInfoHutangBinding
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.FakturPiutang

class AdapterInfoPiutang(val list: List<FakturPiutang>) :
    RecyclerView.Adapter<AdapterInfoPiutang.InfoPiutangVH>() {

    /**
     * Public and mutable, so a caller may assign a colour here; any value other than Color.RED
     * skips the resource lookup in onCreateViewHolder.
     */
    var colorRed = Color.RED

    class InfoPiutangVH(val binding: ItemInfoHutangBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoPiutangVH {
        // Resolve the app's red colour once, on first use
        if (colorRed == Color.RED) {
            colorRed = ResourcesCompat.getColor(parent.resources, R.color.colorRedApp, null)
        }
        val binding = ItemInfoHutangBinding.inflate(LayoutInflater.from(parent.context))
        return InfoPiutangVH(binding)
    }

    override fun onBindViewHolder(holder: InfoPiutangVH, position: Int) {
        val model = list[holder.absoluteAdapterPosition]
        with(holder.binding) {
            tvNoFaktur.text = model.nofaktur
            tvTanggal.text = model.tanggal
            tvJumlah.text = model.jumlah.toRupiahString()
            // The colour is set on every bind because views are recycled, so a row that once
            // showed a negative amount would otherwise stay red.
            tvJumlah.setTextColor( if (model.jumlah < 0) colorRed else Color.BLACK)
        }
    }

    override fun getItemCount() = list.size
}
