/*
 * Shows a two-level list of balance transfers: each parent row is a day heading that hosts a
 * nested RecyclerView of that day's transfers. Every parent bind creates a fresh inner
 * ReportAcceptChildAdapter, and both levels read mDataList directly by position. A tap at either
 * level goes through setSelectedItem, which rewrites the selected flags across the whole list and
 * rebinds everything, and then reports (parent, child) to callback.
 */
package id.dalvavik.android.main.home.transfersaldo.reportsaccept

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.model.ReportBalanceItem
import id.dalvavik.android.common.model.ReportBalanceModel
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ReportAcceptAdapter(
    val mDataList: List<ReportBalanceModel>,
    val callback: (Int, Int)-> Unit
) : RecyclerView.Adapter<ParentVH>() {
    /**
     * Passed to every ParentVH, so all nested child lists draw their holders from this one pool.
     */
    private val rvPool = RecyclerView.RecycledViewPool()

    // CYAN marks the color as not yet resolved from resources
    private var colorPrimarySoft = Color.CYAN
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentVH {
        // Resolved lazily because the adapter gets a Context only here; a parent holder is created
        // before its bind makes a child adapter, so children never see the CYAN placeholder.
        if (colorPrimarySoft == Color.CYAN) colorPrimarySoft = ContextCompat.getColor(
            parent.context,
            R.color.colorPrimaryUltraSoft
        )

        return LayoutInflater.from(parent.context).inflate(R.layout.item_report_balance_parent, parent, false).run {
            ParentVH(this, rvPool)
        }
    }

    override fun getItemCount(): Int = mDataList.size

    override fun onBindViewHolder(holder: ParentVH, position: Int) {
        val item = mDataList[holder.absoluteAdapterPosition]

        holder.itemView.run {
            findViewById<TextView>(R.id.itemTvTitle).text = item.tanggal.getDate()
            // A new child adapter on each bind means a rebind redraws every child of this day from
            // the current selected flags.
            findViewById<RecyclerView>(R.id.rvItemChild).adapter = ReportAcceptChildAdapter(position, callback)

            //select
            setOnClickListener {
                // Tapping the day heading selects that day's first transfer, index 0, and reports
                // (position, 0); for a day with no transfers, nothing ends up selected.
                setSelectedItem(position, 0)
                callback(position, 0)
            }
        }
    }

    inner class ReportAcceptChildAdapter(val parentPos: Int, val callback: (Int, Int)-> Unit) : RecyclerView.Adapter<ChildVH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildVH {
            return LayoutInflater.from(parent.context).inflate(R.layout.item_report_balance_child, parent, false).run {
                ChildVH(this)
            }
        }

        /**
         * Reads the child list through the outer adapter, so the count follows mDataList as it is
         * now.
         */
        override fun getItemCount(): Int = mDataList[parentPos].mChildList.size

        override fun onBindViewHolder(holder: ChildVH, position: Int) {
            val itemChild = mDataList[parentPos].mChildList[holder.adapterPosition]
            holder.itemView.run {

                // Selection shows only through the background: the highlight colour for the
                // selected transfer and white for the others.
                setBackgroundColor(
                    if (itemChild.selected) colorPrimarySoft else Color.WHITE
                )

                findViewById<TextView>(R.id.itemTvJam).text = itemChild.jam
                findViewById<TextView>(R.id.itemTvSubTotal).text = itemChild.jumlah.toDoubleOrZero().toRupiahString()

                findViewById<TextView>(R.id.itemTvStatus).run {
                    visibility = if (itemChild.statuskeaktifan == "0") View.VISIBLE else View.GONE
                }
                // For statuskeaktifan "0" or "1", this slot shows the receiver's transfer number
                // in black, or "Belum terima" in red when there is none; any other status leaves
                // the slot's text and colour unchanged.
                if (itemChild.statuskeaktifan == "0") {
                    if (itemChild.noTsPenerima.isNullOrEmpty()) {
                        findViewById<AppCompatTextView>(R.id.itemTvNoTransfer1).run {
                            text = "Belum terima"
                            setTextColor(ContextCompat.getColor(context, R.color.red_500))
                        }
                    } else {
                        findViewById<AppCompatTextView>(R.id.itemTvNoTransfer1).run {
                            setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
                            text = itemChild.noTsPenerima
                        }
                    }
                } else if (itemChild.statuskeaktifan == "1") {
                    if (itemChild.noTsPenerima.isNullOrEmpty()) {
                        findViewById<AppCompatTextView>(R.id.itemTvNoTransfer1).run {
                            text = "Belum terima"
                            setTextColor(ContextCompat.getColor(context, R.color.red_500))
                        }
                    } else {
                        findViewById<AppCompatTextView>(R.id.itemTvNoTransfer1).run {
                            setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
                            text = itemChild.noTsPenerima
                        }
                    }
                }
                // The received-at text is always set, but the line is shown only when
                // tanggalterima is not empty.
                findViewById<AppCompatTextView>(R.id.tvTanggalTerima).run {
                    text = "Tanggal terima: ${itemChild.tanggalterima} ${itemChild.jamterima}"
                    visibility = if (itemChild.tanggalterima.isNotEmpty()) View.VISIBLE else View.GONE
                }

                // Each name line's visibility follows the name it displays: itemTvPengirim carries
                // namaPenerima and itemTvPenerima carries namaPengirim.
                findViewById<AppCompatTextView>(R.id.itemTvPengirim).visibility = if (itemChild.namaPenerima.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                findViewById<TextView>(R.id.itemTvPenerima).visibility = if (itemChild.namaPengirim.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                findViewById<TextView>(R.id.itemTvPenerima).text = "Pengirim : ${itemChild.namaPengirim}"
                findViewById<AppCompatTextView>(R.id.itemTvPengirim).text = "Penerima : ${itemChild.namaPenerima}"

                findViewById<TextView>(R.id.itemTvName).text = itemChild.namaKasBankPenerima
                findViewById<TextView>(R.id.itemTvToFrom).text = "dari ${itemChild.namaKasBankPengirim}"
                findViewById<TextView>(R.id.itemTvNoTransfer2).text = itemChild.noTsPengirim
                findViewById<TextView>(R.id.itemTvCatatan).text = itemChild.catatan

                // The holder's position is read at click time, so the selection and the callback
                // use its current index.
                setOnClickListener {
                    setSelectedItem(parentPos, holder.absoluteAdapterPosition)
                    callback(parentPos, holder.absoluteAdapterPosition)
                }
            }
        }
    }

    /**
     * Turns a day string into a heading: "Hari Ini" for today or later, "Kemarin" for the 24 hours
     * before today's midnight, and otherwise the date reformatted in the device locale. Parsing
     * uses English month names; a string that fails to parse is returned as is, and null gives a
     * single space.
     */
    private fun String?.getDate(): String {
        val format1 = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)

        if (this != null) {
            val dt1: Date
            try {
                dt1 = format1.parse(this)
            } catch (e: ParseException) {
                e.printStackTrace()
                return this
            }

            val today = Calendar.getInstance()
            // Clearing the time fields moves today to local midnight, which is the cutoff for
            // "Hari Ini".
            today[Calendar.HOUR_OF_DAY] = 0
            today[Calendar.MINUTE] = 0
            today[Calendar.SECOND] = 0
            today[Calendar.MILLISECOND] = 0

            val yesterday = Calendar.getInstance()
            // For example, if today's midnight is T, a date parsed as T minus one day is not
            // earlier than T minus 86400000 ms and gives "Kemarin", while T minus two days falls
            // through to the formatted date.
            yesterday.timeInMillis = today.timeInMillis - 86400000
            return if (dt1.time >= today.timeInMillis) {
                "Hari Ini"
            } else if (dt1.time >= yesterday.timeInMillis) {
                "Kemarin"
            } else {
                SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(dt1.time) // 01 Juni 2021
            }
        }
        return " "
    }

    /**
     * Clears the selected flag on every child of every day and sets it only on childPos under
     * parentPos; a childPos past the end of that day's list selects nothing.
     */
    private fun setSelectedItem(parentPos: Int, childPos: Int) {
        for (i in mDataList.indices)
            if (i == parentPos)
                for (j in mDataList[i].mChildList.indices)
                (mDataList[i].mChildList[j] as ReportBalanceItem).selected = j == childPos
            else
                for (j in mDataList[i].mChildList.indices)
                    ((mDataList[i].mChildList[j]) as ReportBalanceItem).selected = false

        // A full refresh is needed because a row in any day may have lost or gained the highlight.
        notifyDataSetChanged()
    }
}
