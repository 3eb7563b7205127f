/*
 * Shows each PenggunaUi as a row with its name and reports row taps through listener. The adapter
 * keeps the list reference it is given, so the activity's in-place changes appear after
 * notifyDataSetChanged.
 */
package id.dalvavik.android.main.home.updatesaldo.segmen.pembuattransaksi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.database.MasterPengguna
import id.dalvavik.android.main.home.pengguna.PenggunaUi

class PembuatTransaksiAdapter(private val listPengguna: List<PenggunaUi>):
        RecyclerView.Adapter<PembuatTransaksiAdapter.PenggunaViewHolder>() {

    var listener: OnItemClickListener? = null

    class PenggunaViewHolder(val view: View): RecyclerView.ViewHolder(view)

    interface OnItemClickListener {
        fun onClick(pengguna: MasterPengguna)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PenggunaViewHolder {
        return PenggunaViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_pengguna_transaksi, parent, false))
    }

    override fun getItemCount(): Int {
        return listPengguna.size
    }

    override fun onBindViewHolder(holder: PenggunaViewHolder, position: Int) {
        val pengguna = listPengguna[holder.adapterPosition]
        holder.view.apply {
            findViewById<TextView>(R.id.tvName).text = pengguna.namapengguna
            // The tapped item is cast to MasterPengguna, so every list item must be one or the
            // cast throws; with no listener set, the tap is ignored.
            setOnClickListener { listener?.onClick(pengguna as MasterPengguna) }
        }
    }
}
