/*
 * Shows the transfer report as a two-level list: one parent row per transfer, headed by its date,
 * with a nested list of its detail rows. A footer row for a loading indicator follows the last
 * parent. Each parent bind creates a fresh ChildListAdapter that reads details straight from list
 * by parent position, and all nested lists share one RecycledViewPool. Tapping a parent picks its
 * first detail and tapping a child picks that detail; either way Callback is told and the whole
 * adapter is refreshed so the tablet-only highlight moves.
 */
package id.dalvavik.android.main.home.transferproduk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.Util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TransferMasukListAdapter(val list: List<GetTransferMasukResponse.TransferProduk>, val callback: Callback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by clicks and read by every child bind to decide the highlight.
     */
    private var selectedLaporan: GetTransferMasukResponse.DetailLaporan? = null

    /**
     * Shared by all nested child lists so their row views can be reused across parents.
     */
    val viewPool = RecyclerView.RecycledViewPool()

    /**
     * Rebinds only the footer at position list.size; with an empty list the whole adapter is
     * refreshed instead.
     */
    var loading: Boolean = false
        set(value) {

            field = value
            if (list.isNotEmpty())
                notifyItemChanged(list.size)
            else
                notifyDataSetChanged()

        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return if (viewType == 0) {
            val view = inflater.inflate(R.layout.item_laporan_transfer_parent, parent, false)
            ParentHolder(view)
        } else {
            val view = inflater.inflate(R.layout.footer_loading, parent, false)
            LoadingVH(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With three transfers, positions 0 to 2 are type 0 and position 3 is the footer, which is
        // why getItemCount adds one.
        return if (position == list.size) 1 else 0
    }

    override fun getItemCount() = list.size + 1

    override fun onBindViewHolder(holder_: RecyclerView.ViewHolder, i: Int) {

        if (holder_.itemViewType == 0) {
            val holder = holder_
            val transfer = list[holder.adapterPosition]

            holder.itemView.findViewById<TextView>(R.id.item_tf_title).text = getTanggal(transfer.tanggal)
            holder.itemView.findViewById<RecyclerView>(R.id.item_tf_childs).setRecycledViewPool(viewPool)
            // A new child adapter is made on every bind, so notifyDataSetChanged also rebuilds
            // each visible nested list and re-evaluates its highlight.
            holder.itemView.findViewById<RecyclerView>(R.id.item_tf_childs).adapter = ChildListAdapter(holder.adapterPosition)

            holder.itemView.setOnClickListener {
                // A transfer without details ignores the tap; otherwise its first detail becomes
                // the selection.
                if (transfer.detillaporan.isNotEmpty()) {
                    val laporan = transfer.detillaporan[0]
                    selectedLaporan = laporan
                    callback.onLaporanTransferClick(laporan)
                    notifyDataSetChanged()
                }

            }
        } else {
            // The footer keeps its space in the layout but is invisible unless loading is true and
            // there is at least one transfer.
            if (loading && list.isNotEmpty())
                holder_.itemView.visibility = View.VISIBLE
            else
                holder_.itemView.visibility = View.INVISIBLE

        }
    }

    /**
     * Turns a dd/MM/yyyy date into a label. Null gives a single space and text that does not parse
     * is returned unchanged. A time at or after today's midnight gives "Hari Ini", and one at or
     * after the previous midnight gives "Kemarin". Older dates are written as day, full month name
     * and year in the default locale; a date three days ago, for example, fails both checks and is
     * formatted.
     */
    private fun getTanggal(tanggal: String?): String {
        val f = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)

        var tgl = " "
        if (tanggal != null) {
            try {
                val d = f.parse(tanggal)

                tgl = d.let {
                    val latest = Calendar.getInstance()
                    latest.set(Calendar.HOUR_OF_DAY, 0)
                    latest.set(Calendar.MINUTE, 0)
                    latest.set(Calendar.SECOND, 0)
                    latest.set(Calendar.MILLISECOND, 0)

                    val yesterday = Calendar.getInstance()
                    // Yesterday's midnight is today's midnight minus 86,400,000 ms.
                    yesterday.timeInMillis = latest.timeInMillis - 24 * 60 * 60 * 1000

                    if (it.getTime() >= latest.timeInMillis) {
                        "Hari Ini"
                    } else if (it.getTime() >= yesterday.timeInMillis) {
                        "Kemarin"
                    } else {
                        val f2 = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
                        f2.format(it.getTime())
                    }
                }
            } catch (e: ParseException) {
                e.printStackTrace()
                return tanggal
            }

        }

        return tgl
    }

    private class ParentHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    private class LoadingVH(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Tied to one parent position; the item count and rows are read from list at bind time.
     */
    private inner class ChildListAdapter(val parentChildPosition: Int) : RecyclerView.Adapter<DetailLaporanVH>() {


        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): DetailLaporanVH {
            val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_tf_produk_child, viewGroup, false)
            return DetailLaporanVH(view)
        }

        override fun getItemCount() = list[parentChildPosition].detillaporan.size

        override fun onBindViewHolder(holder: DetailLaporanVH, i: Int) {
            val laporan = list[parentChildPosition].detillaporan[holder.adapterPosition]

            holder.itemView.findViewById<TextView>(R.id.item_tf_jam).text = laporan.jamkirim
            holder.itemView.findViewById<TextView>(R.id.item_tf_kode).text = laporan.outlet

            holder.itemView.findViewById<TextView>(R.id.item_tf_status).text = laporan.notransfer2
            holder.itemView.findViewById<TextView>(R.id.item_tf_jumlah_produk).text = "${laporan.detilproduk.size} Jenis  Produk"
            holder.itemView.findViewById<TextView>(R.id.item_tf_jumlah_stok).text = "total stok ${laporan.totalstok}"

            // The highlight applies only on tablets. Rows are matched by notransfer2, so every
            // detail sharing the selected value is tinted. Color 0 is fully transparent, which
            // clears the tint left on a recycled row.
            if (Util.isTablet()) {
                holder.itemView.setBackgroundColor(
                        if (laporan.notransfer2 == selectedLaporan?.notransfer2) {
                            ContextCompat.getColor(holder.itemView.context, R.color.colorPrimaryUltraSoft)
                        } else {
                            0
                        })
            }

            // Here the callback runs before selectedLaporan is updated, the reverse of the
            // parent-row click.
            holder.itemView.setOnClickListener {
                callback.onLaporanTransferClick(laporan)
                selectedLaporan = laporan
                notifyDataSetChanged()
            }
        }
    }

    private class DetailLaporanVH(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Implemented by the host to react when a detail is selected.
     */
    interface Callback {
        fun onLaporanTransferClick(laporan: GetTransferMasukResponse.DetailLaporan)
    }
}
