/*
 * Shows the payment lines of a debt settlement, one PembayaranPelunasanHutang per row. It works
 * the same way as the invoice adapter. The app red is loaded once into colorRed when the first
 * view holder is created. Each bind then fills the payment type, a rupiah-formatted amount, the
 * cash or bank name and the note. The cash or bank line and the note line are hidden whenever
 * their text is empty.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporanpelunasan.detail

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.ItemInfoPembayaranPelunasanHutangBinding
import id.dalvavik.android.hutangpiutang.hutang.laporanpelunasan.PembayaranPelunasanHutang

class AdapterInfoPembayaran(
    val list: List<PembayaranPelunasanHutang>
) : RecyclerView.Adapter<AdapterInfoPembayaran.InfoPembayaranVH>() {

    // Color.RED until the app color has been loaded from resources
    private var colorRed = Color.RED

    class InfoPembayaranVH(
        val binding: ItemInfoPembayaranPelunasanHutangBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoPembayaranVH {
        /**
         * Color.RED means the resource has not been read yet, so the lookup only happens while the
         * field still holds that value.
         */
        if(colorRed == Color.RED){
            colorRed = ResourcesCompat.getColor(
                parent.resources,
                R.color.colorRedApp,
                null
            )
        }
        return InfoPembayaranVH(
            ItemInfoPembayaranPelunasanHutangBinding.inflate(
                LayoutInflater.from(parent.context)
            )
        )
    }

    override fun onBindViewHolder(holder: InfoPembayaranVH, position: Int) {
        // Rows are read by the holder's absoluteAdapterPosition, so list must still match the
        // items the adapter reported.
        val hutang = list[holder.absoluteAdapterPosition]

        holder.binding.apply {
            tvNamaPembayaran.text = hutang.namatipepembayaran
            tvJumlah.text = hutang.jumlah.toRupiahString()

            tvNamaKas.text = hutang.namakasbank
            // GONE rather than INVISIBLE, so a payment with no cash or bank name takes up no
            // space.
            tvNamaKas.visibility = if(hutang.namakasbank.isEmpty()) View.GONE else View.VISIBLE

            // Negative amounts show in the app red and all other amounts in black; for example,
            // -250000.0 is red and 0.0 is black.
            tvJumlah.setTextColor(if (hutang.jumlah < 0.0) colorRed else Color.BLACK)
            tvCatatan.text = hutang.catatan
            // An empty note removes the note line entirely, the same way as the cash or bank name
            // above.
            tvCatatan.visibility = if(hutang.catatan.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun getItemCount(): Int = list.size
}
