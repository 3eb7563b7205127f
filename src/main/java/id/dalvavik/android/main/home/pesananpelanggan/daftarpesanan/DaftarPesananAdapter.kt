/*
 * Renders orders as a two-level list. Each outer row shows one DataPesanan's date heading and
 * hosts a nested RecyclerView whose PesananSimpleListAdapter shows that group's kontrakList
 * entries. The outer adapter creates a new inner adapter on every bind and passes it the group
 * position, so the inner adapter indexes into the same shared list. All nested lists share one
 * RecycledViewPool, which is handed to each PesananVH when it is created. Clicks on either level
 * reach Callback as a (group, entry) pair of positions. The inner adapter also reports when the
 * first and last entries of the whole list are bound.
 */
package id.dalvavik.android.main.home.pesananpelanggan.daftarpesanan

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.pesananpelanggan.DataPesanan
import id.dalvavik.android.main.home.pesananpelanggan.DataPesananSimple

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DaftarPesananAdapter(val list: List<DataPesanan>, val callback: Callback) :
    RecyclerView.Adapter<PesananVH>() {
    /**
     * Every nested child RecyclerView shares this pool, so child rows scrolled out of one group
     * can be reused in another.
     */
    private val rvPool = RecyclerView.RecycledViewPool()
    /**
     * Color.CYAN marks the value as not yet resolved. The real color needs a Context, so it is
     * loaded on the first onCreateViewHolder call and then used by the inner adapter for selected
     * rows.
     */
    private var colorPrimarySoft = Color.CYAN

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PesananVH {
        if (colorPrimarySoft == Color.CYAN)
            colorPrimarySoft = ContextCompat.getColor(parent.context, R.color.colorPrimaryUltraSoft)

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_laporan_transfer_parent, parent, false)
        return PesananVH(view, rvPool)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: PesananVH, position: Int) {
        val pesanan = list[holder.absoluteAdapterPosition]
        val itemView = holder.itemView

        val tvTitle: TextView = itemView.findViewById(R.id.item_tf_title)
        tvTitle.text = getTanggal(pesanan.tanggal)

        val rvChilds: RecyclerView = itemView.findViewById(R.id.item_tf_childs)
        // The nested list reads this group's entries by index through the new child adapter.
        rvChilds.adapter = PesananSimpleListAdapter(holder.absoluteAdapterPosition)

        itemView.setOnClickListener {
            // A click on the group row itself reports child position 0.
            callback.onPesananKlikListener(holder.absoluteAdapterPosition, 0)
        }
    }


    /**
     * Returns 'Hari Ini' for midnight today or later, and 'Kemarin' for times from 24 hours before
     * that midnight. Older dates are formatted as day, full month name and year in the device
     * locale, so a day of 5 is written as 5, not 05. Null gives a single space, and an unparseable
     * string is returned unchanged.
     */
    private fun getTanggal(tanggalStr: String?): String {
        val sdfStr = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        if (tanggalStr != null) {
            try {
                val tanggal: Date = sdfStr.parse(tanggalStr)
                val today = Calendar.getInstance()
                // Clearing every time field leaves today's midnight, which is the lower bound of
                // the first bucket.
                today[Calendar.HOUR_OF_DAY] = 0
                today[Calendar.MINUTE] = 0
                today[Calendar.SECOND] = 0
                today[Calendar.MILLISECOND] = 0

                val yesterday = Calendar.getInstance()
                yesterday.timeInMillis = today.timeInMillis - (24 * 60 * 60 * 1000) //minus 1 hari

                val tmpC = Calendar.getInstance()
                tmpC.timeInMillis = tanggal.time
                return when {
                    tmpC.timeInMillis >= today.timeInMillis -> {
                        "Hari Ini"
                    }
                    tmpC.timeInMillis >= yesterday.timeInMillis -> {
                        "Kemarin"
                    }
                    else -> {
                        //ini cara lain untuk mendapatkan Tanggal tanpa menambah 0 (Nol di depan)
                        SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(tanggal.time)
                    }
                }
            } catch (e: ParseException) {
                e.printStackTrace()
                return tanggalStr
            }
        } else {
            return " "
        }
    }

    /**
     * parentPos is the group index and childPos is the entry index within that group's
     * kontrakList.
     */
    interface Callback {
        fun onPesananKlikListener(parentPos: Int, childPos: Int)
        fun onFirstItemBinded()
        fun onLastItemBinded()
    }

    /**
     * Reads list[parentPos].kontrakList directly, so the count and the rows come from the outer
     * adapter's list.
     */
    inner class PesananSimpleListAdapter(val parentPos: Int) :
        RecyclerView.Adapter<PesananSimpleVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PesananSimpleVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_laporan_transfer_child, parent, false)
            return PesananSimpleVH(view)
        }

        override fun getItemCount(): Int {
            return list[parentPos].kontrakList.size
        }

        override fun onBindViewHolder(holder: PesananSimpleVH, position: Int) {
            val itemView = holder.itemView
            val simple = list[parentPos].kontrakList[holder.absoluteAdapterPosition]

            // The background is set in both branches because views recycled from the shared pool
            // can still carry a previous row's highlight.
            itemView.setBackgroundColor(if (simple.selected) colorPrimarySoft else Color.WHITE)

            val tvJam: TextView = itemView.findViewById(R.id.item_tf_jam)
            tvJam.text = simple.jam

            val tvKode: TextView = itemView.findViewById(R.id.item_tf_kode)
            tvKode.text = simple.noKontrakPenjualan

            val tvTujuan: TextView = itemView.findViewById(R.id.item_tf_tujuan)
            tvTujuan.text = simple.namaKontrak

            val tvJumlahProduk: TextView = itemView.findViewById(R.id.item_tf_jumlah_produk)
            tvJumlahProduk.text = toRupiahString(simple.total)

            val tvJumlahStok: TextView = itemView.findViewById(R.id.item_tf_jumlah_stok)
            tvJumlahStok.text = simple.namaPelanggan

            itemView.setOnClickListener {
                callback.onPesananKlikListener(parentPos, holder.absoluteAdapterPosition)
            }

            // onFirstItemBinded fires for entry 0 of group 0. onLastItemBinded fires for the final
            // entry of the final group. Because of the else, a list with one group holding one
            // entry fires only the first callback.
            if (parentPos == 0 && holder.absoluteAdapterPosition == 0) {
                callback.onFirstItemBinded()
            } else if (parentPos == list.size - 1 && holder.absoluteAdapterPosition == list[parentPos].kontrakList.size - 1) {
                callback.onLastItemBinded()
            }
        }
    }
}
