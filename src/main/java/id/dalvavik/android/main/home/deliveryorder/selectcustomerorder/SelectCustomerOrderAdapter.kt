/*
 * Shows a two-level list: each DataSo becomes a parent row with a formatted date title and a
 * nested RecyclerView of its SoItem entries, bound by the inner ChildAdapter. All nested lists
 * share one RecycledViewPool. Clicks on a parent row or on a child row both end in the
 * constructor's onItemClick with one SoItem. setItems replaces itemList, which runs the observable
 * callback, and then the whole list is refreshed.
 */
package id.dalvavik.android.main.home.deliveryorder.selectcustomerorder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.AutoUpdatableAdapter

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.properties.Delegates

class SelectCustomerOrderAdapter(private val onItemClick: (SoItem) -> Unit) :
        RecyclerView.Adapter<SelectCustomerOrderAdapter.ParentVH>(), AutoUpdatableAdapter {

    /**
     * Created once from the first parent's context and reused for every later parent row.
     */
    private var inflater: LayoutInflater? = null

    /**
     * Each assignment passes the old and new lists to autoNotify, which is told two groups match
     * when their hash codes are equal. DataSo is a data class, so that hash follows tanggal and
     * dataList.
     */
    private var itemList: List<DataSo> by Delegates.observable(
            emptyList(),
            { _, old, new ->
                autoNotify(old, new, { o, n -> o.hashCode() == n.hashCode() })
            })

    val viewPool = RecyclerView.RecycledViewPool()

    /**
     * The assignment runs the observable callback first, and notifyDataSetChanged then rebinds
     * every row.
     */
    fun setItems(itemList: List<DataSo>) {
        this.itemList = itemList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentVH {
        if (inflater == null)
            inflater = LayoutInflater.from(parent.context)
        return ParentVH(inflater!!.inflate(R.layout.item_laporan_transfer_parent, parent, false))
    }

    override fun onBindViewHolder(holder: ParentVH, position: Int) {
        holder.itemView.apply {
            var currentItem = itemList[holder.absoluteAdapterPosition]
            findViewById<TextView>(R.id.item_tf_title).text = getTanggal(currentItem.tanggal)
            findViewById<RecyclerView>(R.id.item_tf_childs).setRecycledViewPool(viewPool)
            // A new ChildAdapter is built on every bind and keeps the parent position so that
            // child clicks can find the group later.
            findViewById<RecyclerView>(R.id.item_tf_childs).adapter = ChildAdapter(holder.absoluteAdapterPosition, currentItem)
            setOnClickListener {
                // The position is read when the click happens, and the first SoItem of that group
                // is reported.
                onItemClick.invoke(itemList[holder.absoluteAdapterPosition].dataList[0])
            }
        }

    }

    override fun getItemCount(): Int = itemList.size

    // Turns a yyyy-MM-dd date into "today", "yesterday" or a long date label
    private fun getTanggal(tanggal: String?): String {
        // A string that fails to parse is returned unchanged, and null gives a single space.
        val sdfSource = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        return if (tanggal != null) {
            val date: Date = try {
                sdfSource.parse(tanggal)
            } catch (e: ParseException) {
                e.printStackTrace()
                return tanggal
            }
            // calStart is today's midnight in the default time zone, and yesterdayCal is 24 hours
            // before it. A parsed date is midnight of its day, so today, or any later date, gives
            // "Hari Ini", the day before gives "Kemarin", and anything older is formatted as "d
            // MMMM yyyy".
            val calStart = Calendar.getInstance()
            calStart.set(Calendar.HOUR_OF_DAY, 0)
            calStart.set(Calendar.MINUTE, 0)
            calStart.set(Calendar.SECOND, 0)
            calStart.set(Calendar.MILLISECOND, 0)
            val yesterdayCal = Calendar.getInstance()
            yesterdayCal.timeInMillis = calStart.timeInMillis - (1000 * 60 * 60 * 24)

            when {
                date.time >= calStart.timeInMillis -> "Hari Ini"

                date.time >= yesterdayCal.timeInMillis -> "Kemarin"

                else -> SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(date.time)
            }
        } else
            " "
    }

    class ParentVH(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * It is inner so that clicks can reach the outer itemList and onItemClick.
     */
    inner class ChildAdapter(val parentPos: Int, val group: DataSo) :
            RecyclerView.Adapter<ChildVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildVH {
            return ChildVH(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_pesanan_pelanggan_child, parent, false)
            )
        }

        override fun getItemCount(): Int = group.dataList.size

        override fun onBindViewHolder(holder: ChildVH, position: Int) {
            holder.itemView.apply {
                val item = group.dataList[position]

                findViewById<TextView>(R.id.item_tf_jam).text = item.jam
                findViewById<TextView>(R.id.item_tf_kode).text = item.noKontrakPenjualan
                findViewById<TextView>(R.id.item_tf_status).text = item.namaKontrak
                // The status view is hidden when namaKontrak is empty.
                findViewById<TextView>(R.id.item_tf_status).visibility = if (item.namaKontrak.isNotEmpty()) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.item_tf_jumlah_stok).text = item.namaPelanggan

                setOnClickListener {
                    // The clicked item is looked up in the outer itemList at parentPos and the
                    // holder's current position, not in group.
                    onItemClick.invoke(itemList[parentPos].dataList[holder.adapterPosition])
                }
            }
        }
    }

    class ChildVH(v: View) : RecyclerView.ViewHolder(v)

}
