/*
 * Shows sales records grouped by date, with one row per group and one extra loading footer at the
 * end. Each group row shows a date label and holds a nested list whose ChildListAdapter shows that
 * group's detail entries; all nested lists share one view pool. The Callback reports when the
 * first group row and the footer are bound, and reports child taps as a pair of parent and child
 * indexes. The loading and modePencarian fields change what the next bind shows.
 */
package id.dalvavik.android.main.home.penjualan.retur

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DataPenjualanListAdapter(val list: List<DataPenjualanResponse.DataPenjualan>, val callback: Callback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	var loading = false
		set(value) {
			field = value
			// The footer sits at index list.size, so only that row is rebound. With an empty list,
			// the whole set is refreshed instead.
			if (list.isNotEmpty())
				notifyItemChanged(list.size)
			else
				notifyDataSetChanged()
		}
	/**
	 * Only the value 3 matters: child rows then show the receipt number instead of norekap. The
	 * value is read at bind time, so rows change only when they are rebound.
	 */
	var modePencarian = 0
	/**
	 * Every nested child list uses this pool, so child item views can be recycled between
	 * different group rows.
	 */
	val viewPool = RecyclerView.RecycledViewPool()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		return if (viewType == 0)
		ParentHolder(inflater.inflate(R.layout.item_laporan_transfer_parent, parent, false))
		else LoadingVH(inflater.inflate(R.layout.footer_loading, parent, false))
	}

	// The last position is the loading footer
	override fun getItemViewType(position: Int): Int = if (position == list.size) 1 else 0

	override fun getItemCount(): Int = list.size + 1

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder.itemViewType == 0) {
			if (position == 0) callback.onFirstItemBinded()
			val data = list[holder.adapterPosition]
			holder.itemView.findViewById<TextView>(R.id.item_tf_title).text = getTanggal(data.tanggal)
			holder.itemView.findViewById<RecyclerView>(R.id.item_tf_childs).setRecycledViewPool(viewPool)
			holder.itemView.findViewById<RecyclerView>(R.id.item_tf_childs).adapter = ChildListAdapter(holder.adapterPosition)
		} else {
			// The footer is shown only while loading with at least one group. onLastItemBinded
			// fires only when there are two or more groups.
			holder.itemView.visibility = if (loading && list.size > 0)
				View.VISIBLE else View.INVISIBLE
			if (list.size > 1) {
				callback.onLastItemBinded()
			}
		}
	}

	/**
	 * Parses dd-MM-yyyy and returns "Hari Ini" for anything from today's midnight onward,
	 * including future dates. It returns "Kemarin" for the 24 hours before that, and otherwise a
	 * full date in the default locale. Yesterday's date parses to exactly the yesterday cutoff, so
	 * it gives "Kemarin". Unparseable text is returned unchanged, and null gives a single space.
	 */
	private fun getTanggal(tanggal: String?): String {
		val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
		if (tanggal != null) {
			var date: Date
			try {
				date = sdf.parse(tanggal)
			} catch (e: ParseException) {
				e.printStackTrace()
				return tanggal
			}
			val today = Calendar.getInstance()
			today.set(Calendar.HOUR_OF_DAY, 0)
			today.set(Calendar.MINUTE, 0)
			today.set(Calendar.SECOND, 0)
			today.set(Calendar.MILLISECOND, 0)
			val yesterday = Calendar.getInstance()
			yesterday.timeInMillis = today.timeInMillis - (24 * 60 * 60 * 1000)
			return when {
				date.time >= today.timeInMillis -> "Hari Ini"
				date.time >= yesterday.timeInMillis -> "Kemarin"
				else -> SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(date.getTime()).toString()
			}
		}
		return " "
	}

	/**
	 * The index is fixed when the adapter is created, and the details are read from list on each
	 * call, so they reflect the current contents of list.
	 */
	inner class ChildListAdapter(val index: Int) : RecyclerView.Adapter<ChildListAdapter.DetailLaporanVH>() {

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailLaporanVH =
				DetailLaporanVH(LayoutInflater.from(parent.context).inflate(R.layout.item_tf_produk_child, parent, false))

		override fun getItemCount(): Int = list[index].detillaporan.size

		override fun onBindViewHolder(holder: DetailLaporanVH, position: Int) {
			val data = list[index].detillaporan[holder.adapterPosition]
			holder.itemView.findViewById<TextView>(R.id.item_tf_jam).text = data.jam
			// A value of "0" shows the cancelled text in red, "1" shows the sales number in black,
			// and any other value shows "-" in black.
			if (data.statuskeaktifan == "0") {
				holder.itemView.findViewById<TextView>(R.id.item_tf_kode).text = holder.itemView.context.getString(R.string.batal)
				holder.itemView.findViewById<TextView>(R.id.item_tf_kode).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorRedApp))
			} else {
				holder.itemView.findViewById<TextView>(R.id.item_tf_kode).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorBlack))
				holder.itemView.findViewById<TextView>(R.id.item_tf_kode).text = if (data.statuskeaktifan == "1") data.nopenjualan else "-"
			}
			holder.itemView.findViewById<TextView>(R.id.item_tf_jumlah_produk).text = data.grandtotal.toRupiahString()
			holder.itemView.findViewById<TextView>(R.id.item_tf_status).text = if (modePencarian == 3) "Resi: ${data.noresi}" else data.norekap
			holder.itemView.findViewById<TextView>(R.id.item_tf_jumlah_stok).text = data.namapelanggan
			// The highlight comes from data.selected. This adapter never changes that flag; the
			// caller must update it and rebind.
			holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, if (data.selected) R.color.colorPrimaryUltraSoft else android.R.color.transparent))
			holder.itemView.setOnClickListener {
				callback.onItemSelected(index, holder.adapterPosition)
			}
		}

		inner class DetailLaporanVH(view: View) : RecyclerView.ViewHolder(view)
	}

	private class ParentHolder(view: View) : RecyclerView.ViewHolder(view)
	private class LoadingVH(view: View) : RecyclerView.ViewHolder(view)
	interface Callback {
		fun onItemSelected(parentIndex: Int, childIndex: Int)
		fun onFirstItemBinded()
		fun onLastItemBinded()
	}
}
