/*
 * Shows a list of FakturHutang invoices in a RecyclerView, one ItemInfoHutangBinding row each,
 * with the invoice number, date and amount in rupiah. onCreateViewHolder loads the app's red into
 * colorRed the first time it runs, and onBindViewHolder then reads that value to colour negative
 * amounts.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.detail

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.ItemInfoHutangBinding
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.FakturHutang

class AdapterInfoHutang(
        val list: List<FakturHutang>
) : RecyclerView.Adapter<AdapterInfoHutang.InfoHutangVH>() {

    /**
     * Holds the framework Color.RED until the first view holder is created, and the app colour
     * after that.
     */
    var colorRed = Color.RED

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoHutangVH {
        // Resolve the app's red once; Color.RED marks it as not yet loaded
        if (colorRed == Color.RED) {
            colorRed = ResourcesCompat.getColor(parent.resources, R.color.colorRedApp, null)
        }
        return InfoHutangVH(ItemInfoHutangBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun onBindViewHolder(holder: InfoHutangVH, position: Int) {
        // Reads the row from the holder's absoluteAdapterPosition instead of the position
        // argument.
        val hutang = list[holder.absoluteAdapterPosition]

        holder.binding.apply {
            tvNoFaktur.text = hutang.nofaktur
            tvTanggal.text = hutang.tanggal
            tvJumlah.text = hutang.jumlah.toRupiahString()
            // The colour is set on every bind because a recycled row keeps its old colour. For
            // example, -5000 is shown red, and 0 or 5000 is shown black.
            tvJumlah.setTextColor(if (hutang.jumlah < 0) colorRed else Color.BLACK)
        }
    }

    override fun getItemCount() = list.size

    class InfoHutangVH(
            val binding: ItemInfoHutangBinding
    ) : RecyclerView.ViewHolder(binding.root)

}
