/*
 * Shows receipts grouped by date: each Datapenerimaan becomes a parent row with a date title and a
 * nested RecyclerView, whose ChildAdapter lists that group's detilLaporan entries. Every nested
 * list shares one RecycledViewPool, so child rows are reused across parent rows. Taps on a child
 * row, or on a parent row that has details, reach Callback as a parent and child position pair.
 * Binding the first or last parent row also notifies Callback.
 */
package id.dalvavik.android.main.home.penerimaan.port.retur

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DataPenerimaanAdapter(
    val list: List<Datapenerimaan>,
    val callback: Callback
) : RecyclerView.Adapter<DataPenerimaanAdapter.ParentVH>() {

    /**
     * Shared by every nested child list, so child views scrolled out of one parent row can be
     * reused by another.
     */
    val viewPool = RecyclerView.RecycledViewPool()

    class ParentVH(v: View) :  RecyclerView.ViewHolder(v)
    /**
     * Each holder keeps one listener for its whole life; ChildAdapter rewrites the listener's
     * positions on every bind, so a click reports the row currently shown.
     */
    class ChildVH(v: View, val klikListener: KlikListener) :  RecyclerView.ViewHolder(v) {
        init {
            itemView.setOnClickListener(klikListener)
        }
    }

    interface Callback {
        fun onDetailPenerimaanKlik(parentPos: Int, childPos: Int)
        fun onFirstItemBinded()
        fun onLastItemBinded()
    }

    /**
     * Inner so it can reach the adapter's callback; its positions are mutable because a recycled
     * holder gets new ones.
     */
    inner class KlikListener : View.OnClickListener {
        var parentPost: Int = 0
        var childPos: Int = 0
        override fun onClick(v: View) {
            callback.onDetailPenerimaanKlik(parentPost, childPos)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentVH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_laporan_transfer_parent, parent, false)
        return ParentVH(v)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ParentVH, position: Int) {
        // With a one-item list, position 0 is also lastIndex, but only onFirstItemBinded fires
        // because of the else.
        if (position == 0) callback.onFirstItemBinded()
        else if (position == list.lastIndex) callback.onLastItemBinded()

        holder.itemView.apply {
            findViewById<TextView>(R.id.item_tf_title).text = getTanggal(list[position].tanggal)
            findViewById<RecyclerView>(R.id.item_tf_childs).apply {
                setRecycledViewPool(viewPool)
                // A new ChildAdapter is made on every bind, fixed to this parent position.
                adapter = ChildAdapter(position)
            }
            // A tap on the parent row opens its first detail (child index 0), and only when it has
            // at least one.
            this.setOnClickListener {
                if (!list[position].detilLaporan.isNullOrEmpty()) {
                    callback.onDetailPenerimaanKlik(position,0)
                }
            }

        }
    }

    inner class ChildAdapter(val parentPos: Int) : RecyclerView.Adapter<ChildVH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildVH {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tf_produk_child, parent, false)
            return ChildVH(v, KlikListener())
        }

        /**
         * The child count is the size of this parent's detilLaporan list.
         */
        override fun getItemCount(): Int =list[parentPos].detilLaporan.size

        override fun onBindViewHolder(holder: ChildVH, position: Int) {
            holder.klikListener.parentPost = parentPos
            holder.klikListener.childPos = position

            holder.itemView.apply {
                val data = list[parentPos].detilLaporan[position]
                findViewById<TextView>(R.id.item_tf_jam).text = data.jam
                findViewById<TextView>(R.id.item_tf_kode).text = data.noPenerimaanProduk
                // An empty noSuratJalan is shown as "-".
                findViewById<TextView>(R.id.item_tf_status).text = if (data.noSuratJalan.isEmpty()) "-" else data.noSuratJalan
                findViewById<TextView>(R.id.item_tf_jumlah_produk).text =
                    data.grandTotal.toRupiahString()
                findViewById<TextView>(R.id.item_tf_jumlah_stok).text = data.namaPemasok
            }
        }
    }

    // Shows "Hari Ini" for today, "Kemarin" for yesterday, otherwise the full date
    private fun getTanggal(tanggal: String?): String {
        val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        // A null date shows a single space.
        return if (tanggal != null) {
            val t_millis = try {
                simpleDateFormat.parse(tanggal)
            } catch (e: ParseException) {
                e.printStackTrace()
                // A string not in dd-MM-yyyy form is shown unchanged.
                return tanggal
            }
            val today = Calendar.getInstance()
            // Truncates today to local midnight; a parsed date with no time part falls on a
            // midnight, so today's date compares equal and yields "Hari Ini".
            today[Calendar.HOUR_OF_DAY] = 0
            today[Calendar.MINUTE] = 0
            today[Calendar.SECOND] = 0
            today[Calendar.MILLISECOND] = 0
            val kemarin = Calendar.getInstance()
            // Yesterday's midnight is today's midnight minus 86,400,000 ms, so the previous
            // calendar day yields "Kemarin" and anything older falls to the formatted date.
            kemarin.timeInMillis = today.timeInMillis - 24 * 60 * 60 * 1000
            when {
                t_millis!!.time >= today.timeInMillis -> "Hari Ini"
                t_millis.time >= kemarin.timeInMillis -> "Kemarin"
                else -> SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(t_millis.time)
            }
        } else " "
    }
}
