/*
 * Binds item_account rows over a list it only reads. The activity clears and refills that same
 * list and then calls notifyDataSetChanged. The type and the click callback are passed unchanged
 * to every ViewHolder.
 */
package id.dalvavik.android.main.home.transfersaldo.selectaccount

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.model.AccountModel

class SelectAccountAdapter(val list: List<AccountModel>, val type: String, private val onClickListener: (Int) -> Unit) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_account, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int  = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(list[holder.adapterPosition], type, onClickListener)
    }

}
