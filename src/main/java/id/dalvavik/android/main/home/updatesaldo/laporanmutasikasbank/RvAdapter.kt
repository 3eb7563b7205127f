/*
 * Lists ReportMutasiItem rows inflated from item_report_mutasi_kasbank. Each row's binding is
 * handed to ViewHolder.onBind together with the click callback, which receives the tapped row's
 * adapter position.
 */
package id.dalvavik.android.main.home.updatesaldo.laporanmutasikasbank

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.model.ReportMutasiItem

class RvAdapter(
    val list: List<ReportMutasiItem>,
    private val onClickListener: (Int) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_report_mutasi_kasbank, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(vh: ViewHolder, position: Int) {
        // Indexes by the holder's adapterPosition, which is the same kind of index the callback
        // later reports to the caller.
        vh.onBind(list[vh.adapterPosition], onClickListener)
    }

}
