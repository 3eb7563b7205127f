/*
 * Shows receivable entries grouped by date as a nested list, where each group row holds its own
 * inner RecyclerView. The outer adapter binds the date and gives each row a new
 * LaporanPiutangChildAdapter that reads the same shared list by group index. Child rows show the
 * amount, invoice number and customer, are dimmed when not selectable, and pass taps to Callback.
 * Selection changes stay with the caller, which must notify this adapter to redraw.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.addkontrabon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.ItemLaporanKontrabonChildBinding
import id.dalvavik.android.databinding.ItemLaporanKontrabonParentBinding

class AdapterLaporanPiutang(
  val list: MutableList<LaporanPiutangGroup>,
  val callback: Callback
) : RecyclerView.Adapter<LaporanPiutangParentVH>() {

  // Shared between all child lists so their item views can be reused
  val recycledViewPool : RecyclerView.RecycledViewPool by lazy { RecyclerView.RecycledViewPool() }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaporanPiutangParentVH {
    val binding =
      ItemLaporanKontrabonParentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return LaporanPiutangParentVH(binding)
  }

  override fun onBindViewHolder(holder: LaporanPiutangParentVH, position: Int) {
    val group = list[holder.absoluteAdapterPosition]

    with(holder.binding) {
      recyclerView.setRecycledViewPool(recycledViewPool)
      tvTanggal.text = group.tanggal
      // A new child adapter is made on every bind and keeps only the group index. The child reads
      // list[parentPos] each time it binds, so changes in the shared list appear once this row is
      // bound again.
      recyclerView.adapter = LaporanPiutangChildAdapter(holder.absoluteAdapterPosition)
    }
  }

  override fun getItemCount(): Int {
    return list.size
  }

  interface Callback {
    fun onLaporanItemClick(laporan: LaporanPiutang)
  }

  inner class LaporanPiutangChildAdapter(val parentPos: Int) :
    RecyclerView.Adapter<LaporanPiutangChildVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaporanPiutangChildVH {
      val binding =
        ItemLaporanKontrabonChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return LaporanPiutangChildVH(binding)
    }

    override fun onBindViewHolder(holder: LaporanPiutangChildVH, position: Int) {
      val piutang = list[parentPos].listLaporanPiutang[holder.absoluteAdapterPosition]
      with(holder.binding) {
        tvSisa.text = piutang.jumlah.toRupiahString()
        tvNoFaktur.text = piutang.nopenjualan
        tvNama.text = piutang.namapelanggan
        // The last entry of a group has no divider; for example, a group of 3 hides it only at
        // index 2.
        if (holder.absoluteAdapterPosition == list[parentPos].listLaporanPiutang.lastIndex) divider.gone() else divider.show()
        // Entries that are not selectable are drawn at 30% opacity but still respond to clicks, so
        // the callback decides how to handle them.
        root.alpha = if (piutang.selectable) 1f else 0.3f
        radioButton.isChecked = piutang.selected

        root.setOnClickListener {
          callback.onLaporanItemClick(piutang)
        }
      }
    }

    override fun getItemCount(): Int {
      return list[parentPos].listLaporanPiutang.size
    }
  }

}

class LaporanPiutangParentVH(val binding: ItemLaporanKontrabonParentBinding) : RecyclerView.ViewHolder(binding.root)
