/*
 * Shows purchase orders grouped by date as a two-level list. Each outer row shows a date heading
 * relative to today and hosts an inner RecyclerView, and that inner list's ChildListAdapter reads
 * the same list by the parent's position. All inner lists share one RecycledViewPool. Clicks on
 * either level go through a KlikListener, which holds the current parent and child positions and
 * passes them to Callback.onDataPesananKlik. Binding the first or last outer row also notifies the
 * callback.
 */
package id.dalvavik.android.main.home.pesanankepemasok.daftarpesanan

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
import java.util.Date
import java.util.Locale

/**
 * Both levels index into list at bind time, so its contents must match what the adapter was last
 * told about.
 */
class DaftarPesananAdapter(val list: List<DaftarPesananParent>, val callback: Callback) :
    RecyclerView.Adapter<DaftarPesananAdapter.ParentVH>() {

    /**
     * Every inner RecyclerView uses this one pool, so child row views can move between date groups
     * instead of being inflated per group.
     */
    val viewPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentVH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_laporan_transfer_parent, parent, false)
        // Each holder gets its own listener, and its positions are rewritten on every bind.
        return ParentVH(v, KlikListener())
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ParentVH, position: Int) {
        // Reset to 0 so that a click on the date row itself reports child position 0 together with
        // this parent.
        holder.klikListener.childPos = 0
        holder.klikListener.parentPost = position

        // These fire on every bind, including rebinds while scrolling. With a single item only
        // onFirstItemBinded fires, because the else branch is skipped when position 0 is also the
        // last.
        if (position == 0){
            callback.onFirstItemBinded()
        }else if (position == list.size - 1){
            callback.onLastItemBinded()
        }
        val parentView = holder.itemView

        parentView.findViewById<TextView>(R.id.item_tf_title).text = getTanggal(list[position].tanggal)

        val childrenView = parentView.findViewById<RecyclerView>(R.id.item_tf_childs)
        childrenView.setRecycledViewPool(viewPool)
        // A new child adapter is built on each bind and captures this parent position.
        childrenView.adapter = ChildListAdapter(position)
    }

    // Shows "Hari Ini" for today, "Kemarin" for yesterday, otherwise the full date
    private fun getTanggal(tanggal: String?):String{
        // Input is year-month-day with no time, so it parses to local midnight of that day. Any
        // date at or after today's midnight, future ones included, shows "Hari Ini".
        val curFormater = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        // Null gives a single space. A string that fails to parse is returned unchanged.
        if(tanggal==null)return " "
        val date: Date?
        try {
            date = curFormater.parse(tanggal)
        } catch (ex: ParseException) {
            ex.printStackTrace()
            return tanggal
        }

        // After the four fields are zeroed this holds today's local midnight.
        val todayMillis = Calendar.getInstance()

        todayMillis.set(Calendar.HOUR_OF_DAY, 0)
        todayMillis.set(Calendar.MINUTE, 0)
        todayMillis.set(Calendar.SECOND, 0)
        todayMillis.set(Calendar.MILLISECOND, 0)

        val yesterdayMillis = Calendar.getInstance()
        // 1000 * 60 * 60 * 24 = 86,400,000 ms before today's midnight. A date from that instant up
        // to just before today's midnight shows "Kemarin".
        yesterdayMillis.setTimeInMillis(todayMillis.getTimeInMillis() - 1000 * 60 * 60 * 24)

        return when {
            date!!.time >=  todayMillis.getTimeInMillis()
            -> "Hari Ini"
            date.time >= yesterdayMillis.getTimeInMillis()
            -> "Kemarin"
            else -> {

                // Older dates use the device locale for the month name: day number, full month
                // name, four-digit year.
                val format = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
                return format.format(date)
            }
        }
    }

    interface Callback {
        fun onDataPesananKlik(parentPos: Int, childPos: Int)
        fun onFirstItemBinded()
        fun onLastItemBinded()
    }

    /**
     * Inner so it can reach callback. Because the positions are mutable, one listener follows its
     * holder through recycling.
     */
    inner class KlikListener : View.OnClickListener {
        var parentPost: Int = 0
        var childPos: Int = 0

        override fun onClick(v: View?) {
            callback.onDataPesananKlik(parentPost, childPos)
        }
    }

    class ParentVH(v: View, val klikListener: KlikListener) : RecyclerView.ViewHolder(v) {
        init {
            itemView.setOnClickListener(klikListener)
        }
    }

    class ChildVH(v: View, val klikListener: KlikListener) : RecyclerView.ViewHolder(v) {
        init {
            itemView.setOnClickListener(klikListener)
        }
    }

    /**
     * getItemCount and binding both read list[parentPos], so they reflect the list as it is at
     * that moment.
     */
    private inner class ChildListAdapter(val parentPos: Int) :
        RecyclerView.Adapter<ChildVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildVH {
            val v = LayoutInflater.from(parent.context).inflate(
                R.layout.item_tf_produk_child,
                parent, false
            )
            return ChildVH(
                v,
                KlikListener()
            )

        }

        override fun getItemCount(): Int {
            return list[parentPos].dataPesanan.size
        }

        override fun onBindViewHolder(holder: ChildVH, position: Int) {
            // Both positions are written on every bind, because the shared pool can hand this
            // holder to a different date group.
            holder.klikListener.parentPost = parentPos
            holder.klikListener.childPos = position

            val parentView = holder.itemView
            val data = list[parentPos].dataPesanan[position]

            parentView.findViewById<TextView>(R.id.item_tf_jam).text = data.jam
            parentView.findViewById<TextView>(R.id.item_tf_kode).text = data.nomorKontrak
            parentView.findViewById<TextView>(R.id.item_tf_status).text = data.namakontrak
            // The total is formatted with toRupiahString. The neighbouring ids differ from the
            // values they show, e.g. the supplier name goes into item_tf_jumlah_stok.
            parentView.findViewById<TextView>(R.id.item_tf_jumlah_produk).text = data.grandTotal.toRupiahString()
            parentView.findViewById<TextView>(R.id.item_tf_jumlah_stok).text = data.namaPemasok
        }
    }
}
