/*
 * Fills one report row with the kas/bank name, its type, the outlet name and the amount formatted
 * as rupiah. Negative amounts are shown in red, and row clicks go to the callback with the row's
 * current position.
 */
package id.dalvavik.android.main.home.updatesaldo.laporankasbank

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.ReportKasBankItem
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import kotlinx.android.synthetic.main.item_report_kasbank.view.*

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun onBind(item: ReportKasBankItem, callback: (position: Int) -> Unit) {
        itemView.log("ItemReport ${item.namakasbank}")
        itemView.tvName.text = item.namakasbank
        // Only tipekas "0" shows Kas; every other value, including an empty one, shows Bank.
        itemView.tvTypeKas.text = if (item.tipekas == "0") "Kas" else "Bank"
        itemView.tvNamaOutlet.text = item.namaoutlet
        val jumlah = item.jumlah
        // The minus is removed before the amount is parsed and added back as text. For example,
        // "-1500" is formatted from 1500.0, shown with a leading "-" and coloured red.
        if (jumlah.startsWith("-")) {
            itemView.tvJumlah.text = "-${item.jumlah.replace("-", "").toDoubleOrZero().toRupiahString()}"
            itemView.tvJumlah.setTextColor(ContextCompat.getColor(itemView.context, R.color.red_500))
        } else {
            itemView.tvJumlah.text = item.jumlah.toDoubleOrZero().toRupiahString()
            itemView.tvJumlah.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorBlack))
        }
        // The position is read when the click happens, so it stays correct if the row moved after
        // binding.
        itemView.setOnClickListener { callback(absoluteAdapterPosition) }
    }
}
