/*
 * Binds each DetailLaporanSaldo entry to one row of the item_laporan_update_saldo_detail layout,
 * reading straight from the list it was given. The fragment changes that same list in place and
 * then calls notifyDataSetChanged, so the adapter never keeps its own copy. Rows whose
 * namaTransaksi matches UpdateSaldoParam.penyesuaian show different text fields. The amount gets
 * its sign and color from whichever of the two amount strings is filled.
 */
package id.dalvavik.android.main.home.updatesaldo.laporan.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam
import id.dalvavik.android.main.home.updatesaldo.common.DetailLaporanSaldo

class DetailLaporanRightAdapter(val list: List<DetailLaporanSaldo>): RecyclerView.Adapter<DetailLaporanRightAdapter.LaporanViewHolder>() {
    class LaporanViewHolder(val view: View): RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaporanViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_laporan_update_saldo_detail, parent, false)
        return LaporanViewHolder(v)
    }

    override fun getItemCount(): Int= list.size

    override fun onBindViewHolder(holder: LaporanViewHolder, position: Int) {
        val pos =holder.adapterPosition
        val model = list[pos]
        val view = holder.view
        // The match ignores case. When it matches, namaTransaksi takes the place of noFaktur and
        // catatan takes the place of namaTipePembayaran.
        val isPenyesuaian = model.namaTransaksi.equals(UpdateSaldoParam.penyesuaian, true)
        view.findViewById<TextView>(R.id.tvNoFaktur).text = if(isPenyesuaian)model.namaTransaksi else model.noFaktur
        if (model.jumlahKeluar.isNotEmpty()) {
            view.findViewById<TextView>(R.id.tvNominal).text = "-${model.jumlahKeluar.toDouble().toRupiahString()}"
            view.findViewById<TextView>(R.id.tvNominal).setTextColor(ContextCompat.getColor(view.context, R.color.colorRedApp))
        }else {
            view.findViewById<TextView>(R.id.tvNominal).text = model.jumlahMasuk.toDouble().toRupiahString()
            view.findViewById<TextView>(R.id.tvNominal).setTextColor(ContextCompat.getColor(view.context, R.color.colorBlack))
        }
        // Date and time are joined with a colon, so tanggal A and jam B show as A:B.
        view.findViewById<TextView>(R.id.tvTanggal).text = "${model.tanggal}:${model.jam}"
        view.findViewById<TextView>(R.id.tvType).text = if(isPenyesuaian)model.catatan else model.namaTipePembayaran
    }

}
