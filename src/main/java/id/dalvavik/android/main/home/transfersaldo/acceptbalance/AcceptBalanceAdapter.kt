/*
 * Shows received balance transfers as a two-level list: each parent row is one AcceptTransferModel
 * with a date label, and a nested RecyclerView lists its AcceptTransferItem children. Selection is
 * stored in each item's selected flag. A click on a parent or child runs setSelectedItem, which
 * leaves at most one child selected in the whole list and redraws everything, then reports the
 * parent and child positions through callback. Child adapters are inner classes that read
 * mDataList and colorPrimarySoft from this adapter instead of keeping their own data.
 */
package id.dalvavik.android.main.home.transfersaldo.acceptbalance

import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AcceptBalanceAdapter(
    val mDataList: MutableList<AcceptTransferModel>,
    val callback: (parentPosition: Int, childPosition: Int) -> Unit
) : RecyclerView.Adapter<ParentVH>() {

    /**
     * One pool instance is handed to every ParentVH this adapter creates.
     */
    private val rvPool = RecyclerView.RecycledViewPool()
    /**
     * Color.CYAN marks the colour as not yet loaded. The first onCreateViewHolder replaces it with
     * the resource colour, which child rows use as the selected background.
     */
    private var colorPrimarySoft: Int = Color.CYAN

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentVH {
        if (colorPrimarySoft == Color.CYAN) {
            colorPrimarySoft = ContextCompat.getColor(parent.context, R.color.colorPrimaryUltraSoft)
        }
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_accept_transfer_parent, parent, false)
        return ParentVH(root, rvPool)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: ParentVH, position: Int) {
        val currentParent = mDataList[holder.adapterPosition]
        holder.itemView.let {
            it.findViewById<TextView>(R.id.itemTvTitle).text = getDate(currentParent.tanggal)
            // A new child adapter is built on every bind, so after notifyDataSetChanged each
            // nested list redraws from the current selected flags.
            it.findViewById<RecyclerView>(R.id.rvItemChild).adapter =
                AcceptBalanceChildAdapter(
                    position,
                    callback
                )
            // Tapping the parent row selects its first child, index 0, and reports that pair.
            it.setOnClickListener {
                setSelectedItem(position, 0)
                callback(position, 0)
            }
        }
    }

    // checking date
    private fun getDate(tanggal: String?): String {
        // A null tanggal yields a single space, and text that fails to parse is returned
        // unchanged.
        val oldDateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)
        return tanggal?.let { date ->
            val oldDate = try {
                oldDateFormat.parse(date)
            } catch (e: ParseException) {
                e.printStackTrace()
                return tanggal
            }!!

            // today becomes local midnight and yesterday is exactly 24 hours earlier. A date that
            // parses to midnight of the current day gives Hari Ini, one day earlier gives Kemarin,
            // and anything older is reformatted in the device locale.
            val today = Calendar.getInstance()
            today[Calendar.HOUR_OF_DAY] = 0
            today[Calendar.MINUTE] = 0
            today[Calendar.SECOND] = 0
            today[Calendar.MILLISECOND] = 0
            val yesterday = Calendar.getInstance()
            yesterday.timeInMillis = today.timeInMillis - 1000L * 60 * 60 * 24
            return when {
                oldDate.time >= today.timeInMillis -> "Hari Ini" // newer than today
                oldDate.time >= yesterday.timeInMillis -> "Kemarin" // newer than yesterday (but older than today)
                else -> return SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(oldDate.time) // older than yesterday
            }
        } ?: " "
    }

    private fun setSelectedItem(parentPosition: Int, childPosition: Int) {
        // Only the child at childPosition inside parentPosition ends up true, so an index with no
        // matching child clears the selection entirely. Every child must be an AcceptTransferItem,
        // or the cast throws.
        mDataList.indices.forEach { parentIndex ->
            if (parentIndex == parentPosition) {
                mDataList[parentIndex].mChildList.indices.forEach { childIndex ->
                    mDataList[parentIndex].mChildList.let {
                        (it[childIndex] as AcceptTransferItem).selected = childIndex == childPosition
                    }
                }
            } else {
                mDataList[parentIndex].mChildList.indices.forEach { childIndex ->
                    mDataList[parentIndex].mChildList.let {
                        (it[childIndex] as AcceptTransferItem).selected = false
                    }
                }
            }
        }
        // Rebinding every parent rebuilds the nested adapters, so old highlights disappear.
        notifyDataSetChanged()
    }

    fun clear() {
        mDataList.clear()
        notifyDataSetChanged()
    }

    /**
     * Reads the children of parentPos live from the outer mDataList, so parentPos must remain a
     * valid parent index while this adapter is attached.
     */
    inner class AcceptBalanceChildAdapter(
        val parentPos: Int,
        val callback: (parentPosition: Int, childPosition: Int) -> Unit
    ) : RecyclerView.Adapter<ChildVH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildVH {
            val root = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_accept_transfer_child, parent, false)
            return ChildVH(root)
        }

        override fun getItemCount(): Int {
            return mDataList[parentPos].mChildList.size
        }

        override fun onBindViewHolder(holder: ChildVH, position: Int) {
            val currentChild =
                mDataList[parentPos].mChildList[holder.adapterPosition] as AcceptTransferItem
            holder.itemView.let {
                // The background and the checkbox both follow the selected flag.
                it.setBackgroundColor(if (currentChild.selected) colorPrimarySoft else Color.WHITE)
                it.findViewById<AppCompatCheckBox>(R.id.itemCheck).isChecked =
                    currentChild.selected
                it.findViewById<TextView>(R.id.itemTvJam).text = currentChild.jam
                it.findViewById<TextView>(R.id.itemTvName).text =
                    currentChild.namakasbank
                it.findViewById<TextView>(R.id.itemTvSubTotal).text =
                    currentChild.jumlah.toDoubleOrZero().toRupiahString()
                it.findViewById<TextView>(R.id.itemTvNoTransfer).text =
                    currentChild.notransfersaldokasbank
                // The checkbox and the row do the same thing. After 100 ms on a Handler tied to
                // the calling thread's Looper, the selection is updated and callback gets
                // holder.adapterPosition as read at that moment. That value is -1 if the row was
                // detached in the meantime.
                it.findViewById<AppCompatCheckBox>(R.id.itemCheck).setOnClickListener { _ ->
                    Handler().postDelayed({
                        setSelectedItem(parentPos, holder.adapterPosition)
                        callback(
                            parentPos,
                            holder.adapterPosition
                        )
                    }, 100)
                }
                it.setOnClickListener { _ ->
                    Handler().postDelayed({
                        setSelectedItem(parentPos, holder.adapterPosition)
                        callback(
                            parentPos,
                            holder.adapterPosition
                        )
                    }, 100)
                }
            }
        }

    }

}
