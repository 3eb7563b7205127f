/*
 * Shows a list of Giro items in a RecyclerView by reusing a kontrabon row layout. Each row shows
 * the giro number, rupiah amount, bank name and due date, with a radio button for the item's
 * selected flag. Clicks on the row or its radio button pass the position to Callback. The adapter
 * never changes selected itself, so the caller must update the Giro objects and refresh the
 * adapter for the radio to change. The list passed in is read on every bind.
 */
package id.dalvavik.android.hutangpiutang.giro

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.ItemLaporanKontrabonChildBinding

class GiroAdapter(
        val list: List<Giro>,
        val callback: Callback
) : RecyclerView.Adapter<GiroAdapter.GiroVH>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiroVH {
        val binding = ItemLaporanKontrabonChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GiroVH(binding)
    }

    override fun onBindViewHolder(holder: GiroVH, position: Int) {
        val item = list[position]
        val binding = holder.binding
        // The row and the radio button both report the same bind-time position.
        binding.root.setOnClickListener {
            callback.onGiroKlik(position)
        }

        // Only the last row hides its divider; with 3 items, position 2 has none. The else branch
        // shows it again because a recycled holder may have hidden it.
        if (position == list.size - 1) {
            binding.divider.gone()
        } else {
            binding.divider.show()
        }

        // Views are reused for giro fields: tvNoFaktur shows nogiro, tvNama the amount,
        // tvTotalLable the bank name and tvSisa the due date.
        binding.tvNoFaktur.text = item.nogiro
        binding.tvNama.text = item.jumlah.toRupiahString()
        binding.tvTotalLable.text = item.namabank
        binding.tvSisa.text = item.jatuhtempo
        binding.radioButton.setOnClickListener { callback.onGiroKlik(position) }
        // Set on every bind so that a recycled holder does not keep another item's checked state.
        binding.radioButton.isChecked = item.selected
    }

    /**
     * Reshapes the shared row once per holder. It hides the remaining-label and menu views, clears
     * tvTotal, shows the radio button, and sets horizontal padding, a white background and no top
     * margin.
     */
    class GiroVH(val binding: ItemLaporanKontrabonChildBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.tvSisaLable.gone()
            binding.tvSisa.setTextColor(Color.BLACK)
            binding.tvTotal.text = ""
            val padding = binding.root.resources.getDimensionPixelSize(R.dimen.content_padding)
            binding.root.setPadding(padding, 0, padding, 0)
            binding.radioButton.show()
            binding.ivTitikTiga.gone()
            binding.root.setBackgroundColor(Color.WHITE)
            // The cast holds because onCreateViewHolder inflates with the RecyclerView as parent
            // and attachToRoot false, which gives the root RecyclerView layout params.
            val layoutParam = binding.root.layoutParams as RecyclerView.LayoutParams
            layoutParam.topMargin = 0
        }
    }

    interface Callback {
        fun onGiroKlik(position: Int)
    }
}
