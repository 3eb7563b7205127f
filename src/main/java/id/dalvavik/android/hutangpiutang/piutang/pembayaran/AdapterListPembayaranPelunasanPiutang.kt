/*
 * Binds each payment entry in list to a row with a delete icon, a spinner of payment types, a
 * kas/bank or coa field, a rupiah nominal and a note. The adapter only reads the entries and never
 * changes list or its items. Every tap or spinner choice goes to Callback with the row position,
 * so new values appear only after the entry changes and the row is bound again. The selected
 * payment type id decides whether the kas/bank or coa field is shown and how it is labelled.
 */
package id.dalvavik.android.hutangpiutang.piutang.pembayaran

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.ItemPembayaranPelunasanHutangBinding
import id.dalvavik.android.hutangpiutang.hutang.pembayaran.PembayaranPelunasan
import id.dalvavik.android.hutangpiutang.hutang.pembayaran.TipePembayaranPelunasan

class AdapterListPembayaranPelunasanPiutang(
    val list: List<PembayaranPelunasan>,
    val callback: Callback
) : RecyclerView.Adapter<AdapterListPembayaranPelunasanPiutang.PembayaranPelunasanHutangVH>() {

    /**
     * The holder keeps its binding so onBindViewHolder can reach every view of the row without
     * looking it up again.
     */
    class PembayaranPelunasanHutangVH(val binding: ItemPembayaranPelunasanHutangBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets the default label once per holder; onBindViewHolder overwrites it only in the coa
         * and kas/bank branches.
         */
        init {
            binding.tvKeluarDari.text = "Masuk ke kas"
        }
    }

    /**
     * Every method receives the row position captured when the row was bound, not a position read
     * at tap time.
     */
    interface Callback {
        fun onDelete(position: Int)
        fun onTipePembayaranSelected(position: Int, tipePembayaran: TipePembayaranPelunasan?)
        fun onKasbankOrCoaClick(position: Int, pembayaranPelunasan: PembayaranPelunasan)
        fun onNominalClick(position: Int, pembayaranPelunasan: PembayaranPelunasan)
        fun onCatatanClick(position: Int)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PembayaranPelunasanHutangVH {
        // Inflates against parent for layout params without attaching, since RecyclerView attaches
        // the item view itself.
        return PembayaranPelunasanHutangVH(
            ItemPembayaranPelunasanHutangBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: PembayaranPelunasanHutangVH, position: Int) {
        val pelunasan = list[position]

        holder.binding.ivDelete.setOnClickListener { callback.onDelete(position) }

        // A new ArrayAdapter is built on every bind, so a recycled spinner always lists this
        // entry's own listTipePembayaran.
        holder.binding.spinnerTipePembayaran.apply {
            adapter = ArrayAdapter(
                holder.binding.root.context,
                R.layout.item_spinner_simple,
                pelunasan.listTipePembayaran
            )

            // Selects the first item whose idtipepembayaran equals the stored type and skips items
            // that are not TipePembayaranPelunasan; with no stored type or no match, setSelection
            // is never called.
            pelunasan.tipePembayaran?.let { selected ->
                for ((index, data) in pelunasan.listTipePembayaran.withIndex()) {
                    if (data is TipePembayaranPelunasan && data.idtipepembayaran == selected.idtipepembayaran) {
                        setSelection(index)
                        break
                    }
                }
            }

            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>) {}

                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    selectedPosition: Int,
                    id: Long
                ) {
                    // The list may mix TipePembayaranPelunasan with other items; picking any other
                    // item reports null to the callback.
                    val data = pelunasan.listTipePembayaran[selectedPosition]
                    if (data is TipePembayaranPelunasan) {
                        callback.onTipePembayaranSelected(position, data)
                    } else {
                        callback.onTipePembayaranSelected(position, null)
                    }

                }

            }
        }

        // tipe pembayaran none 11, 18 coa
        holder.binding.groupSpinnerKasAndCoa.visibility = pelunasan.tipePembayaran?.let {
            // A null tipePembayaran skips this block and falls to the trailing ?: View.GONE, so
            // the whole group hides.
            if (it.idtipepembayaran == "11") {
                View.GONE
            } else if (pelunasan.tipePembayaran?.idtipepembayaran == "18") {
                holder.binding.tvKeluarDari.text = "Coa"
                // A chosen coa is shown through its toString and keeps the field visible whatever
                // the coa lists hold.
                pelunasan.coaModel?.let {
                    holder.binding.tvKasbankOrCoa.text = it.toString()
                    View.VISIBLE
                } ?: run {
                    // The text must be empty for the hint to show, and clearing it stops a
                    // recycled row from showing another entry's coa.
                    holder.binding.tvKasbankOrCoa.text = ""
                    // && binds tighter than ||, so only the coa list matching the nominal's sign
                    // counts: nominal -5000 with an empty listCoaNegative is GONE even if
                    // listCoaPositive has items; nominal 0 counts as positive.
                    if (pelunasan.nominal < 0 && pelunasan.listCoaNegative.isEmpty() || pelunasan.nominal >= 0 && pelunasan.listCoaPositive.isEmpty()) {
                        View.GONE
                    } else {
                        holder.binding.tvKasbankOrCoa.hint = "-pilih coa-"
                        View.VISIBLE
                    }
                }
            } else {
                // Any id other than "11" and "18" lands here; this field is always VISIBLE, and an
                // empty listKasBank only changes the hint.
                holder.binding.tvKeluarDari.text = "Masuk ke kas/bank"
                pelunasan.kasBank?.let {
                    holder.binding.tvKasbankOrCoa.text = it.toString()
                } ?: run {
                    holder.binding.tvKasbankOrCoa.text = ""
                    holder.binding.tvKasbankOrCoa.hint =
                        if (pelunasan.listKasBank.isEmpty()) "Tidak ada data" else "-pilih kasbank-"
                }
                View.VISIBLE
            }
        } ?: View.GONE

        holder.binding.tvNominalValue.apply {
            // The raw nominal is formatted for display only; a tap hands the same entry object to
            // the callback with its position.
            text = pelunasan.nominal.toRupiahString()
            setOnClickListener { callback.onNominalClick(position, pelunasan) }
        }

        holder.binding.tvKasbankOrCoa.setOnClickListener {
            callback.onKasbankOrCoaClick(
                position,
                pelunasan
            )
        }
        holder.binding.tvCatatan.text = pelunasan.catatan
        holder.binding.tvCatatan.setOnClickListener { callback.onCatatanClick(position) }
    }

}
