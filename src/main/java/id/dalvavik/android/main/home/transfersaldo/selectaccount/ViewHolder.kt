package id.dalvavik.android.main.home.transfersaldo.selectaccount

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.AccountModel
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun onBind(item: AccountModel, type: String, callback: (pos: Int) -> Unit) {
        itemView.findViewById<TextView>(R.id.tvName).text = item.name
        itemView.findViewById<TextView>(R.id.tvSaldo).text = item.jumlah.toDoubleOrZero().toRupiahString()

        // The balance is only shown for type "1"
        if (type == "1")
            itemView.findViewById<TextView>(R.id.tvSaldo).show()
        else
            itemView.findViewById<TextView>(R.id.tvSaldo).gone()

        // The listener is replaced on every bind, and adapterPosition is read at click time, so a
        // recycled row reports its current position.
        itemView.setOnClickListener {
            callback(adapterPosition)
        }
    }

}
