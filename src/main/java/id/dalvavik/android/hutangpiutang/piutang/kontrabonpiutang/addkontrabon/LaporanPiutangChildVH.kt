/*
 * View holder for a child receivable row that turns a shared report layout into a selectable
 * entry.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.addkontrabon

import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.databinding.ItemLaporanKontrabonChildBinding

class LaporanPiutangChildVH(val binding: ItemLaporanKontrabonChildBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Hides the total, its label and ivTitikTiga, and shows the radio button instead.
     */
    init {
        binding.tvTotal.gone()
        binding.tvTotalLable.gone()
        binding.ivTitikTiga.gone()
        binding.radioButton.show()
    }
}
