/*
 * Shows report items in a RecyclerView by inflating one item_report_kasbank row per item. Each
 * bound item and the click callback go to ViewHolder, which sends back the position of the tapped
 * row.
 */
package id.dalvavik.android.main.home.updatesaldo.laporankasbank

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.model.ReportKasBankItem

class LaporanKasBankAdapter(
    val list: List<ReportKasBankItem>,
    private val onClickListener: (position: Int) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_report_kasbank, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // The count follows list.size, so changes to the list need a notify call before they
        // appear.
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(list[holder.adapterPosition], onClickListener)
    }
}
