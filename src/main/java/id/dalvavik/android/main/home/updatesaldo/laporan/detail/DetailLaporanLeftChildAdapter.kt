/*
 * Draws the entries of one report group: time, status, update number, cash/bank name and a
 * rupiah-formatted grand total. Status and total text turn red for a cancelled entry or a negative
 * amount, and grey otherwise. Tapping a row passes the view and its LaporanSaldo to the listener
 * shared from DetailLaporanLeftAdapter.
 */
package id.dalvavik.android.main.home.updatesaldo.laporan.detail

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

class DetailLaporanLeftChildAdapter(
    val laporan: List<LaporanSaldo>,
    val listener: DetailLaporanLeftAdapter.OnLaporanClickListener?
) : RecyclerView.Adapter<DetailLaporanLeftChildAdapter.DetailLaporanLeftChildViewHolder>() {

    var oldView: View? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailLaporanLeftChildViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_detail_laporan_saldo_left_child, parent, false)
        return DetailLaporanLeftChildViewHolder(view)
    }

    override fun getItemCount(): Int = laporan.size

    override fun onBindViewHolder(holder: DetailLaporanLeftChildViewHolder, position: Int) {
        val laporan = laporan[holder.adapterPosition]
        val view = holder.view

        view.findViewById<TextView>(R.id.tvJam).text = laporan.jam
        view.findViewById<TextView>(R.id.tvStatus).text = laporan.statusKeaktifan
        view.findViewById<AppCompatTextView>(R.id.tvNoSaldo).text = laporan.noUpdateSaldoKasBank
        view.findViewById<TextView>(R.id.tvNamaKas).text = laporan.namaKasBank

        // Both branches set a color because row views are recycled. Without the else branch, a
        // reused view would keep the red of an earlier cancelled entry.
        if (laporan.statusKeaktifan == "Batal") {
            view.findViewById<TextView>(R.id.tvStatus).setTextColor(
                ContextCompat.getColor(holder.view.context, R.color.colorRedApp)
            )
        } else {
            view.findViewById<TextView>(R.id.tvStatus).setTextColor(
                ContextCompat.getColor(holder.view.context, R.color.grey_8080)
            )
        }

        view.findViewById<TextView>(R.id.tvTotal).text = toRupiahString(laporan.grandTotal)
        // Only amounts below zero are red: -2500.0 turns red, while 0.0 and 2500.0 stay grey.
        if (laporan.grandTotal < 0.0) {
            view.findViewById<TextView>(R.id.tvTotal).setTextColor(
                ContextCompat.getColor(view.context, R.color.colorRedApp)
            )
        } else {
            view.findViewById<TextView>(R.id.tvTotal).setTextColor(
                ContextCompat.getColor(view.context, R.color.grey_8080)
            )
        }

        // The lambda captures this position's entry, so a tap reports the entry last bound to this
        // view.
        holder.view.setOnClickListener {
            listener?.onItemClick(it, laporan)
            oldView = it
        }
    }

    class DetailLaporanLeftChildViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
