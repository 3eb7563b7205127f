/*
 * Shows one editable payment row per PembayaranPelunasan and never changes the list itself. Each
 * tap, deletion or spinner choice goes out through Callback with the row position. Binding fills
 * the payment-type spinner from the row's own list and preselects the row's current type by id.
 * That type then decides whether the account picker is hidden, offers kas/bank, or offers coa.
 * Edits made through the callbacks appear only after the owner updates the row and rebinds it.
 */
package id.dalvavik.android.hutangpiutang.hutang.pembayaran

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.ItemPembayaranPelunasanHutangBinding

class AdapterListPembayaranPelunasanHutang(val list: List<PembayaranPelunasan>, val callback: Callback):
        RecyclerView.Adapter<AdapterListPembayaranPelunasanHutang.PembayaranPelunasanHutangVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PembayaranPelunasanHutangVH {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val binding = ItemPembayaranPelunasanHutangBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PembayaranPelunasanHutangVH(binding)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: PembayaranPelunasanHutangVH, position: Int) {
        val pelunasan = list[position]

        holder.binding.ivDelete.setOnClickListener {
            // position is the index at bind time; the lambda captures it and passes it on
            // unchanged.
            callback.onDelete(position)
        }

        // ArrayAdapter displays each entry's toString, so a TipePembayaranPelunasan shows its
        // name. The list is typed Any, so it can also hold other objects.
        holder.binding.spinnerTipePembayaran.adapter = ArrayAdapter(holder.binding.root.context, R.layout.item_spinner_simple, pelunasan.listTipePembayaran)

        // select the first entry matching the current payment type
        pelunasan.tipePembayaran?.let { tipe ->
            for ((idx, data) in pelunasan.listTipePembayaran.withIndex()) {
                // Matching is by id rather than by instance, so a separately loaded copy of the
                // same type still selects. If nothing matches, the spinner stays on its first
                // entry.
                if (data is TipePembayaranPelunasan && data.idtipepembayaran == tipe.idtipepembayaran) {
                    holder.binding.spinnerTipePembayaran.setSelection(idx)
                    break
                }
            }
        }

        holder.binding.spinnerTipePembayaran.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>, p1: View?, pos: Int, p3: Long) {
                // Any entry that is not a TipePembayaranPelunasan is reported as null, the same
                // value used when no type is chosen.
                val selected = pelunasan.listTipePembayaran[pos]
                if (selected is TipePembayaranPelunasan) {
                    callback.onTipePembayaranSelected(position, selected)
                } else {
                    callback.onTipePembayaranSelected(position, null)
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>) {

            }
        }

        // The picker group depends only on the type id. No type or id "11" hides it, "18" switches
        // it to coa mode, and any other id shows kas/bank mode.
        if (pelunasan.tipePembayaran != null) {
            if (pelunasan.tipePembayaran?.idtipepembayaran == "11") {
                holder.binding.groupSpinnerKasAndCoa.visibility = View.GONE
            } else {
                holder.binding.groupSpinnerKasAndCoa.show()
                holder.binding.groupSpinnerKasAndCoa.visibility = View.VISIBLE
                if (pelunasan.tipePembayaran?.idtipepembayaran != "18") {
                    holder.binding.tvKeluarDari.text = "Keluar dari kas/bank"

                    // With no account chosen, the text is cleared so the hint shows. The hint
                    // tells an empty account list apart from one still waiting for a choice.
                    if (pelunasan.kasBank != null) {
                        holder.binding.tvKasbankOrCoa.text = pelunasan.kasBank.toString()
                    } else {
                        holder.binding.tvKasbankOrCoa.text = ""
                        holder.binding.tvKasbankOrCoa.hint = if (pelunasan.listKasBank.isEmpty()) "tidak ada data" else "-pilih kasbank-"
                    }

                } else {
                    holder.binding.tvKeluarDari.text = "Coa"

                    if (pelunasan.coaModel != null) {
                        holder.binding.tvKasbankOrCoa.text = pelunasan.coaModel.toString()
                    } else {
                        holder.binding.tvKasbankOrCoa.text = ""

                        // hide the picker when no coa fits the sign of the nominal
                        if ((pelunasan.nominal < 0 && pelunasan.listCoaNegative.isEmpty()) ||
                                (pelunasan.nominal >= 0 && pelunasan.listCoaPositive.isEmpty())) {
                            holder.binding.groupSpinnerKasAndCoa.visibility = View.GONE
                        } else {
                            holder.binding.tvKasbankOrCoa.hint = "-pilih coa-"
                        }

                    }

                }

            }
        } else {
            holder.binding.groupSpinnerKasAndCoa.visibility = View.GONE
        }

        holder.binding.tvNominalValue.text = pelunasan.nominal.toRupiahString()
        holder.binding.tvNominalValue.setOnClickListener { callback.onNominalClick(position, pelunasan) }

        holder.binding.tvKasbankOrCoa.setOnClickListener { callback.onKasbankOrCoaClick(position, pelunasan) }

        holder.binding.tvCatatan.text = pelunasan.catatan
        holder.binding.tvCatatan.setOnClickListener { callback.onCatatanClick(position) }
    }

    class PembayaranPelunasanHutangVH(val binding: ItemPembayaranPelunasanHutangBinding): RecyclerView.ViewHolder(binding.root)

    interface Callback {
        fun onDelete(position: Int)
        fun onNominalClick(position: Int, pembayaranPelunasan: PembayaranPelunasan)
        fun onKasbankOrCoaClick(position: Int, pembayaranPelunasan: PembayaranPelunasan)
        fun onCatatanClick(position: Int)
        fun onTipePembayaranSelected(position: Int, tipePembayaran: TipePembayaranPelunasan?)
    }
}
