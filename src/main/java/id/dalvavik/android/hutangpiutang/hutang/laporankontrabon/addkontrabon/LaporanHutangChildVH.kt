/*
 * A view holder for a child invoice row that adapts the shared kontrabon layout for selection.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.addkontrabon

import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.databinding.ItemLaporanKontrabonChildBinding

class LaporanHutangChildVH(val binding: ItemLaporanKontrabonChildBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * This runs once per holder creation: the totals and menu icon are hidden and the radio button
     * is shown for every row it binds.
     */
    init {
        binding.tvTotal.gone()
        binding.tvTotalLable.gone()
        binding.ivTitikTiga.gone()

        binding.radioButton.show()

    }
}
