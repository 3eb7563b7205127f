/*
 * Fills one mutation report row: date, time, note, transaction name, invoice number joined to its
 * action, and the balance. It also shows a single in/out amount whose text and colour depend on
 * which of the two amounts is set, and wires the row tap to the callback.
 */
package id.dalvavik.android.main.home.updatesaldo.laporanmutasikasbank

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.model.ReportMutasiItem
import id.dalvavik.android.common.toRupiahString
import kotlinx.android.synthetic.main.item_report_mutasi_kasbank.view.*

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun onBind(item: ReportMutasiItem, callback: (Int) -> Unit) {
        itemView.apply {
            tvDate.text = item.tanggal
            tvJam.text = item.jam
            tvCatatan.text = item.catatan
            tvTransactionName.text = item.namatransaksi
            tvNoFaktur.text = "${item.nofaktur} - ${item.tindakan}"
            tvSaldo.text = item.saldo.toRupiahString()
            // The incoming amount takes precedence. When jumlahmasuk is positive it is shown in
            // black even if jumlahkeluar is also non-zero.
            if(item.jumlahmasuk > 0){
                tvInOut.text = item.jumlahmasuk.toRupiahString()
                tvInOut.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorBlack
                    )
                )
            }else{
                // When nothing comes in and nothing goes out, the incoming value is still shown,
                // in black.
                if(item.jumlahkeluar == 0.0){
                    tvInOut.text = item.jumlahmasuk.toRupiahString()
                    tvInOut.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorBlack
                        )
                    )
                }else{
                    // Outgoing amounts get a leading minus and red text. For example, jumlahkeluar
                    // 5000.0 shows "-" followed by its rupiah form.
                    tvInOut.text = "-${item.jumlahkeluar.toRupiahString()}"
                    tvInOut.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.red_500
                        )
                    )
                }
            }
            // The listener is replaced on every bind and reads adapterPosition at click time, so a
            // recycled row reports its current position.
            setOnClickListener {
                callback(adapterPosition)
            }
        }
    }
}
