/*
 * Shows an income and expense report as a list of date groups, each with a nested list of that
 * day's entries. Each bound parent row gets a new inner child adapter, which reads its entries
 * from the shared mDataList by parent index. Selection is stored as the selected flag on the
 * entries themselves. Any click runs setSelectedItem, which rewrites every flag and redraws all
 * rows, and then calls callback.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.laporan

import android.graphics.Color
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * mDataList is not copied: setSelectedItem changes the selected flags of its entries in place, and
 * callback runs only after that change.
 */
class LaporanInOutAdapter(val mDataList: List<LaporanInOutModel>, val callback: (parentPos: Int, childPos: Int) -> Unit) : RecyclerView.Adapter<ParentVH>() {

    // Color.CYAN marks the colour as not yet resolved from resources
    @ColorInt private var colorPrimarySoft = Color.CYAN
    private val rvPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentVH {
        // The colour is resolved here because a Context first becomes available here. Parent views
        // are created before any child adapter exists, so child rows always see the resolved
        // value.
        if(colorPrimarySoft == Color.CYAN) {
            colorPrimarySoft = ContextCompat.getColor(parent.context, R.color.colorPrimaryUltraSoft)
        }
        return ParentVH(LayoutInflater.from(parent.context).inflate(R.layout.item_laporan_inout_parent, parent, false), rvPool)
    }

    override fun getItemCount() = mDataList.size

    override fun onBindViewHolder(holder: ParentVH, position: Int) {
        val listData = mDataList[holder.adapterPosition]
        // Only active entries (statuskeaktifan "1") count, matched by a case-insensitive CI. or
        // CO. prefix. Example: active CI. 100, active CO. 30 and inactive CO. 50 give a total of
        // 100 − 30 = 70.
        val jumlahPemasukan = listData.mChildList.filter{ it.noFaktur.startsWith("CI.",true) && it.statuskeaktifan == "1"}
            .map{it.jumlah.toDoubleOrZero()}.sum()

        val jumlahPengeluaran = listData.mChildList.filter{ it.noFaktur.startsWith("CO.",true) && it.statuskeaktifan == "1" }
            .map{it.jumlah.toDoubleOrZero()}.sum()

        val total: Double = jumlahPemasukan - jumlahPengeluaran
        with(holder.itemView) {
            findViewById<TextView>(R.id.itemTvTitle).text = getDate(listData.tanggal)
            // Red is used only when expenses strictly exceed income, so equal sums show 0 in the
            // primary colour.
            if(jumlahPengeluaran > jumlahPemasukan) findViewById<TextView>(R.id.itemTvTotal).setTextColor(ContextCompat.getColor(context, R.color.red_500))
            else findViewById<TextView>(R.id.itemTvTotal).setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            findViewById<TextView>(R.id.itemTvTotal).text = total.toRupiahString()
            // A fresh child adapter is made on every bind and tied to this position.
            findViewById<RecyclerView>(R.id.rvItemChild).adapter = LaporanInOutChildAdapter(position, callback)
            // A header click selects child index 0 of its group. An empty group highlights
            // nothing, but callback still gets childPos 0.
            setOnClickListener {
                setSelectedItem(position, 0)
                callback(position, 0)
            }
        }
    }

    /**
     * Input must match "dd MMMM yyyy" with English month names. Today gives "Hari Ini" and
     * yesterday gives "Kemarin"; other dates are reformatted in the device locale. Unparseable
     * text comes back unchanged, and null gives a single space.
     */
    private fun getDate(strDate: String?): String {
        val sdf = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)
        val date: Date
        if(strDate != null) {
            try { date = sdf.parse(strDate) }
            catch (e: ParseException) {
                e.printStackTrace()
                return strDate
            }
            // today is cut to local midnight, so "today" is the range from midnight up to, but not
            // including, midnight plus one day.
            val today: Calendar = Calendar.getInstance()
            today.set(Calendar.HOUR_OF_DAY, 0)
            today.set(Calendar.MINUTE, 0)
            today.set(Calendar.SECOND, 0)
            today.set(Calendar.MILLISECOND, 0)
            val yesterday: Calendar = Calendar.getInstance()
            // Yesterday starts 24 hours before today's midnight. Example: with today starting 10
            // March 00:00, a date of 9 March falls in [9 March 00:00, 10 March 00:00) and becomes
            // "Kemarin".
            yesterday.timeInMillis = today.timeInMillis - DateUtils.DAY_IN_MILLIS

            return when {
                date.time >= today.timeInMillis && date.time < today.timeInMillis + DateUtils.DAY_IN_MILLIS ->    "Hari Ini"

                date.time >= yesterday.timeInMillis && date.time < today.timeInMillis ->                        "Kemarin"

                else ->    SimpleDateFormat("dd MMMM yyyy",Locale.getDefault()).format(date.time)
            }
        }
        return " "
    }

    /**
     * Afterwards, at most one entry in the whole list is selected: childPos of parentPos, if that
     * index exists. notifyDataSetChanged rebinds every parent, which rebuilds the child adapters
     * and so refreshes the highlights.
     */
    private fun setSelectedItem(parentPos: Int, childPos: Int){
        for(x in 0 until mDataList.size){
            if(x == parentPos){
                for(y in 0 until mDataList[x].mChildList.size){ mDataList[x].mChildList[y].selected = y == childPos }
            }else{
                for(y in 0 until mDataList[x].mChildList.size){ mDataList[x].mChildList[y].selected = false }
            }
        }
        notifyDataSetChanged()
    }

    inner class LaporanInOutChildAdapter(val parentPos: Int, val callback: (parentPos: Int, childPos: Int) -> Unit) : RecyclerView.Adapter<ChildVH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildVH {
            return ChildVH(LayoutInflater.from(parent.context).inflate(R.layout.item_laporan_inout_child, parent, false))
        }

        /**
         * The count is read from the shared list each time, so it follows changes in mDataList.
         */
        override fun getItemCount() = mDataList[parentPos].mChildList.size

        override fun onBindViewHolder(holder: ChildVH, position: Int) {
            val child = mDataList[parentPos].mChildList[holder.adapterPosition]
            with(holder.itemView) {
                setBackgroundColor(if(child.selected) colorPrimarySoft else Color.WHITE)
                // Only a CO. prefix turns the amount red; every other number stays black.
                if(child.noFaktur.startsWith("CO.",true)){
                    findViewById<TextView>(R.id.itemTvSubTotal).setTextColor(ContextCompat.getColor(context, R.color.red_500))
                } else {
                    findViewById<TextView>(R.id.itemTvSubTotal).setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
                }
                findViewById<TextView>(R.id.itemTvNumb).text = child.noFaktur
                findViewById<TextView>(R.id.itemTvJam).text = child.jam
                findViewById<TextView>(R.id.itemTvKodeCoa).text = child.catatan
                findViewById<TextView>(R.id.itemTvPelanggan).text = child.namapengguna
                findViewById<TextView>(R.id.itemTvSubTotal).text = child.jumlah.toDoubleOrZero().toRupiahString()
                with(findViewById<TextView>(R.id.itemTvStatus)) {
                    // The status label shows only for inactive entries ("0"), and those same
                    // entries are left out of the parent totals.
                    visibility = if(child.statuskeaktifan == "0") View.VISIBLE else View.GONE
                }
                findViewById<AppCompatTextView>(R.id.tvNamaKas).text = child.namakasbank
                setOnClickListener {
                    // adapterPosition is read at click time, not captured at bind time.
                    setSelectedItem(parentPos, holder.adapterPosition)
                    callback(parentPos, holder.adapterPosition)
                }
            }
        }
    }
}
