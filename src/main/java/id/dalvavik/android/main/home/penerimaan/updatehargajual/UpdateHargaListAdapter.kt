/*
 * Shows one row per received product with two linked inputs, a margin percentage and a selling
 * price, both worked out from the product's purchase cost (hppbeli). Typing in either field writes
 * the value into the shared list item, recomputes the other field from hppbeli, and then calls the
 * callback with the row position. Focus listeners record which row is being edited. The text
 * watchers act only for the focused field in that row, so a field filled in by code or by
 * rebinding does not start the calculation again.
 */
package id.dalvavik.android.main.home.penerimaan.updatehargajual

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiah
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.ItemUpdatehargaBinding
import id.dalvavik.android.main.home.penerimaan.PenerimaanDataProduk

class UpdateHargaListAdapter(
    val list: List<PenerimaanDataProduk>,
    val callback: Callback
) : RecyclerView.Adapter<UpdateHargaListAdapter.UpdateHargaVH>() {

    var focusedView: View? = null
    /**
     * Position of the row whose margin or price field last gained focus, or -1 before any has. The
     * watchers compare it with their own row's position.
     */
    var focusedEtListPos: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpdateHargaVH {
        val binding = ItemUpdatehargaBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return UpdateHargaVH(binding)
    }

    override fun onBindViewHolder(holder: UpdateHargaVH, position: Int) {
        val item = list[holder.absoluteAdapterPosition]
        holder.binding.tvNamaProduk.text = item.namaProduk
        holder.binding.tvVarian.text = item.namaVarian1
        if (item.namaVarian2.isNotEmpty()) holder.binding.tvVarian.append(" - " + item.namaVarian2)

        holder.binding.tvHargaBeliTerakhirValue.text = item.hppbeli.toRupiahString()
        holder.binding.tvHargaBeliValue.text = item.hppbeli.toRupiahString()

        // setText here fires the row's text watchers, but they only act when the field is focused
        // and its row matches focusedEtListPos.
        holder.binding.etMargin.setText(Util.trimZeroDecimal(item.margin))
        holder.binding.etHargaJual.setText(Util.trimZeroDecimal(item.hargajualmargin))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class UpdateHargaVH(v: ItemUpdatehargaBinding) : RecyclerView.ViewHolder(v.root) {
        val binding = v

        init {
            binding.etMargin.onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        focusedEtListPos = absoluteAdapterPosition
                        focusedView = v
                    }
                }
            binding.etHargaJual.onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        focusedEtListPos = absoluteAdapterPosition
                        focusedView = v
                    }
                }

            // Example: with hppbeli 10000 and margin 20, the value 10000 + 10000 * 20 / 100 =
            // 12000 goes through toRupiah and into the price field. That field is not focused, so
            // its own watcher skips it.
            binding.etMargin.doAfterTextChanged {
                if (binding.etMargin.isFocused && focusedEtListPos == absoluteAdapterPosition) {
                    val m = it.toString().toDoubleOrZero()
                    list[absoluteAdapterPosition].margin = m

                    val hargajualmargin = toRupiah(
                        list[absoluteAdapterPosition].hppbeli
                                + (list[absoluteAdapterPosition].hppbeli * m / 100)
                    )
                    list[absoluteAdapterPosition].hargajualmargin = hargajualmargin
                    binding.etHargaJual.setText(Util.trimZeroDecimal(hargajualmargin))

                    callback.onMarginChanged(absoluteAdapterPosition)
                }

            }
            // Reverse of the margin watcher. Example: with price 12500 and hppbeli 10000, (12500 -
            // 10000) * 100 / 10000 = 25 goes through toRupiah and becomes the margin.
            binding.etHargaJual.doAfterTextChanged {
                if (binding.etHargaJual.isFocused && focusedEtListPos == absoluteAdapterPosition) {
                    val hargajualmargin = it.toString().toDoubleOrZero()
                    list[absoluteAdapterPosition].hargajualmargin = hargajualmargin

                    val margin = toRupiah(
                        (hargajualmargin - list[absoluteAdapterPosition].hppbeli) * 100
                                / list[absoluteAdapterPosition].hppbeli
                    )
                    list[absoluteAdapterPosition].margin = margin
                    binding.etMargin.setText(Util.trimZeroDecimal(margin))

                    callback.onMarginChanged(absoluteAdapterPosition)
                }

            }
        }
    }

    /**
     * Called after either field has changed the margin and selling price stored in the list item
     * at listPos.
     */
    interface Callback {
        fun onMarginChanged(listPos: Int)
    }
}
