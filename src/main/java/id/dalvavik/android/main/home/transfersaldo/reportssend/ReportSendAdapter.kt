/*
 * Shows balance transfer reports as a two-level list: each outer row is a dated group from
 * mDataList, holding an inner list of its mChildList entries. All outer rows share one
 * RecycledViewPool for their inner lists. Each bind gives a row a fresh ReportSendChildAdapter
 * tied to that row's position. A tap on either level goes through setSelectedItem, which leaves at
 * most one child selected across all groups and rebinds everything, then passes the group and
 * child indexes to callback.
 */
package id.dalvavik.android.main.home.transfersaldo.reportssend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.model.ReportBalanceModel

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * mDataList is read in place, and taps change the selected flags of its children; callback
 * receives (group index, child index).
 */
class ReportSendAdapter(
    val mDataList: List<ReportBalanceModel>,
    val callback: (Int, Int) -> Unit
) :
    RecyclerView.Adapter<ParentVH>() {

    /**
     * Shared by every outer row's inner RecyclerView, so child views can move between groups
     * instead of being inflated per group.
     */
    private val rvPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    // Placeholder until the real color is resolved from a context
    private var colorPrimarySoft = -0xff0001

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentVH {
        // The placeholder value marks the color as not yet loaded, so it is read from resources
        // once, using the first parent's context.
        if (colorPrimarySoft == -0xff0001)
            colorPrimarySoft =
                ContextCompat.getColor(parent.context, R.color.colorPrimaryUltraSoft)

        return ParentVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_report_balance_parent,
                parent,
                false
            ),
            rvPool
        )
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: ParentVH, position: Int) {
        // The model comes from adapterPosition, while the inner adapter and the click handler
        // below capture the bind-time position.
        val model = mDataList[holder.adapterPosition]

        holder.itemView.apply {
            findViewById<TextView>(R.id.itemTvTitle).text = getDate(model.tanggal)
            val rvItemChild = findViewById<RecyclerView>(R.id.rvItemChild)
            // A new inner adapter on every bind makes the inner list redraw from the current
            // selected flags.
            rvItemChild.adapter = ReportSendChildAdapter(position, callback)

            // Tapping the group header selects its first child and reports (position, 0).
            setOnClickListener {
                setSelectedItem(position, 0)
                callback.invoke(position, 0)
            }

        }
    }

    /**
     * Expects an English "dd MMMM yyyy" string. A null date gives a single space, and an
     * unparseable one is returned unchanged after its stack trace is printed.
     */
    private fun getDate(date: String?): String {
        val inputText = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)

        return if (date != null) {
            // c becomes today's local midnight, and d is 86,400,000 ms (24 × 3600 × 1000) earlier,
            // the previous midnight.
            val c = Calendar.getInstance()
            c[Calendar.HOUR_OF_DAY] = 0
            c[Calendar.MINUTE] = 0
            c[Calendar.SECOND] = 0
            c[Calendar.MILLISECOND] = 0

            val d = Calendar.getInstance()
            d.timeInMillis = c.timeInMillis - 24 * 3600 * 1000

            try {
                val inputDate = inputText.parse(date)
                // Anything at or after today's midnight is "Hari Ini", and anything from
                // yesterday's midnight up to that is "Kemarin". Older dates fall below d and are
                // formatted again with month names in the device locale.
                if (inputDate!!.time >= c.timeInMillis) {
                    "Hari Ini"
                } else {
                    if (inputDate.time >= d.timeInMillis)
                        "Kemarin"
                    else
                        SimpleDateFormat(
                            "dd MMMM yyyy",
                            Locale.getDefault()
                        ).format(inputDate.time)
                }

            } catch (e: ParseException) {
                e.printStackTrace()
                date
            }
        } else " "
    }

    /**
     * Only mChildList[childPos] of group parentPos ends up true, and every other flag is cleared.
     * For example, setSelectedItem(1, 2) with three groups clears groups 0 and 2 and marks only
     * the third child of group 1. If childPos is out of range, nothing stays selected.
     */
    private fun setSelectedItem(parentPos: Int, childPos: Int) {
        for (i in mDataList.indices) {
            if (i == parentPos) {
                for (j in mDataList[i].mChildList.indices) {
                    mDataList[i].mChildList[j].selected = j == childPos
                }
            } else {
                for (j in mDataList[i].mChildList.indices) {
                    mDataList[i].mChildList[j].selected = false
                }
            }
        }
        // Rebinds every outer row, which installs new inner adapters so that background colors
        // follow the new flags.
        notifyDataSetChanged()
    }

    /**
     * An inner class, so it can use the outer adapter's mDataList, colorPrimarySoft and
     * setSelectedItem; it knows its group only by parentPos.
     */
    inner class ReportSendChildAdapter(
        val parentPos: Int,
        val callback: (Int, Int) -> Unit
    ) : RecyclerView.Adapter<ChildVH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildVH {
            return ChildVH(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_report_balance_child,
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return mDataList[parentPos].mChildList.size
        }

        override fun onBindViewHolder(holder: ChildVH, position: Int) {
            val model =
                mDataList[parentPos].mChildList[holder.adapterPosition]
            holder.itemView.apply {
                // Selected rows use the color loaded in onCreateViewHolder; other rows use a fixed
                // color int.
                setBackgroundColor(
                    if (model.selected) colorPrimarySoft else -0x1
                )

                findViewById<TextView>(R.id.itemTvJam).text = model.jam
                findViewById<TextView>(R.id.itemTvSubTotal).text =
                    (model.jumlah.toDoubleOrZero()).toRupiahString()

                // The status label shows only for statuskeaktifan "0".
                findViewById<TextView>(R.id.itemTvStatus).visibility =
                    if (model.statuskeaktifan == "0") View.VISIBLE else View.GONE

                // For "0" and "2", the recipient transfer number is shown in grey when present;
                // otherwise "Belum diterima" is shown in red. "1" always shows the red text. Any
                // other value leaves this view's text and color as they were last bound.
                when (model.statuskeaktifan) {
                    "0" -> {
                        if (model.noTsPenerima.isNullOrEmpty()) {
                            findViewById<TextView>(R.id.itemTvNoTransfer2).text =
                                "Belum diterima"
                            findViewById<TextView>(R.id.itemTvNoTransfer2).setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.red_500
                                )
                            )
                        } else {
                            findViewById<TextView>(R.id.itemTvNoTransfer2).setTextColor(
                                ContextCompat.getColor(
                                    context, R.color.grey_8080
                                )
                            )
                            findViewById<TextView>(R.id.itemTvNoTransfer2).text =
                                model.noTsPenerima
                        }
                    }
                    "1" -> {
                        findViewById<TextView>(R.id.itemTvNoTransfer2).text = "Belum diterima"
                        findViewById<TextView>(R.id.itemTvNoTransfer2).setTextColor(
                            ContextCompat.getColor(
                                context, R.color.red_500
                            )
                        )
                    }
                    "2" -> {
                        if (model.noTsPenerima.isNullOrEmpty()) {
                            findViewById<TextView>(R.id.itemTvNoTransfer2).text =
                                "Belum diterima"
                            findViewById<TextView>(R.id.itemTvNoTransfer2).setTextColor(
                                ContextCompat.getColor(
                                    context, R.color.red_500
                                )
                            )
                        } else {
                            findViewById<TextView>(R.id.itemTvNoTransfer2).setTextColor(
                                ContextCompat.getColor(
                                    context, R.color.grey_8080
                                )
                            )
                            findViewById<TextView>(R.id.itemTvNoTransfer2).text =
                                model.noTsPenerima
                        }
                    }
                }

                // The sender and recipient lines are hidden when the name is null or empty, but
                // their text below is set in either case.
                findViewById<AppCompatTextView>(R.id.itemTvPengirim).visibility =
                    if (model.namaPengirim.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                findViewById<TextView>(R.id.itemTvPenerima).visibility =
                    if (model.namaPenerima.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                findViewById<TextView>(R.id.itemTvName).text = model.namaKasBankPengirim
                findViewById<AppCompatTextView>(R.id.itemTvPengirim).text =
                    "Pengirim : " + model.namaPengirim
                findViewById<AppCompatTextView>(R.id.itemTvNoTransfer1).text =
                    model.noTsPengirim
                findViewById<TextView>(R.id.itemTvToFrom).text =
                    "tujuan " + model.namaKasBankPenerima
                findViewById<TextView>(R.id.itemTvPenerima).text =
                    "Penerima : " + model.namaPenerima
                findViewById<TextView>(R.id.itemTvCatatan).text = model.catatan

                // Reads adapterPosition at tap time, so the selection matches the row's current
                // place, then reports it together with this group's parentPos.
                setOnClickListener {
                    setSelectedItem(parentPos, holder.adapterPosition)
                    callback.invoke(parentPos, holder.adapterPosition)
                }
            }
        }
    }
}
