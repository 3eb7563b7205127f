/*
 * Binds one day's list of LaporanSaldo records into rows of item_laporan_update_saldo_child. Each
 * row shows the time, status, number, cash/bank name, Rupiah-formatted total and one person's
 * name. LaporanUpdateAdapter creates one instance per day row and passes in its own click
 * listener, so a tap on any child row sends that row's record to the same OnLaporanClickListener.
 * A status of "Batal" and a negative total are drawn in colorRedApp.
 */
package id.dalvavik.android.main.home.updatesaldo.laporan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.updatesaldo.common.LaporanSaldo

/**
 * The listener may be null; rows still bind but taps then do nothing, because the call goes
 * through listener?.
 */
class LaporanUpdatChildeAdapter constructor(
    val laporan: List<LaporanSaldo>,
    val listener: LaporanUpdateAdapter.OnLaporanClickListener?
) :
    RecyclerView.Adapter<LaporanUpdatChildeAdapter.LaporanChildViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LaporanChildViewHolder {
        // attachToRoot is false because RecyclerView attaches the holder's view itself; passing
        // parent still lets the layout's root params resolve.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_laporan_update_saldo_child, parent, false)
        return LaporanChildViewHolder(view)
    }

    override fun getItemCount(): Int {
        return laporan.size
    }

    override fun onBindViewHolder(holder: LaporanChildViewHolder, position: Int) {

        // The record is read through holder.adapterPosition, not the position argument, from the
        // same list getItemCount sizes.
        val data = laporan[holder.adapterPosition]

        holder.view.findViewById<TextView>(R.id.tvJam).text = data.jam
        holder.view.findViewById<TextView>(R.id.tvStatus).text =
            data.statusKeaktifan
        holder.view.findViewById<AppCompatTextView>(R.id.tvNoSaldo).text =
            data.noUpdateSaldoKasBank
        holder.view.findViewById<TextView>(R.id.tvNamaKas).text =
            data.namaKasBank
        holder.view.findViewById<AppCompatTextView>(R.id.tvSubtotal).text =
            data.grandTotal.toRupiahString()
        // The canceller's name wins when present: namaPembatal "" falls back to namaPembuat, and
        // any non-empty namaPembatal is shown instead.
        holder.view.findViewById<TextView>(R.id.tvNama).text =
            if (data.namaPembatal.isNotEmpty())
                data.namaPembatal
            else data.namaPembuat

        // The comparison ignores case, so "batal" or "BATAL" also turn the status red.
        if (data.statusKeaktifan.equals("Batal", true))
            holder.view.findViewById<TextView>(R.id.tvStatus)
                .setTextColor(
                    ContextCompat
                        .getColor(holder.view.context, R.color.colorRedApp)
                )


        // Only a total strictly below zero is recoloured; a total of 0.0 keeps the layout's
        // colour.
        if (data.grandTotal < 0)
            holder.view.findViewById<AppCompatTextView>(R.id.tvSubtotal)
                .setTextColor(
                    ContextCompat
                        .getColor(holder.view.context, R.color.colorRedApp)
                )

        // The lambda captures this bind's data, so rebinding a recycled holder replaces the
        // handler with one for the current record.
        holder.view.setOnClickListener {
            listener?.onItemClick(data)
        }
    }

    /**
     * Holds only the root view; every bind looks up its child views with findViewById.
     */
    class LaporanChildViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
