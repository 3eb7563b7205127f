/*
 * Shows notifications in a RecyclerView, filling in the title, message and date label for each
 * row. Unread rows are marked read as soon as they are bound. Each view holder owns one
 * KlikListener, and binding stores the row position in it. A tap on imageView deletes that entry
 * through the DAO on a background coroutine, and this class does not reload the list afterwards.
 */
package id.dalvavik.android.main.notifications

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NotifikasiListAdapter(
	val list: List<NotifikasiEntity>
) : RecyclerView.Adapter<NotifikasiListAdapter.NotifikasiVH>() {
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotifikasiVH {
		return NotifikasiVH(
			LayoutInflater.from(parent.context)
				.inflate(R.layout.item_notifikasi, parent, false),
			KlikListener()
		)
	}

	override fun getItemCount(): Int = list.size

	override fun onBindViewHolder(holder: NotifikasiVH, position: Int) {
		// The listener lives as long as its holder, so the position must be refreshed on every
		// bind; otherwise a recycled row would delete its previous item.
		holder.klikListener.position=holder.adapterPosition
		val item = list[holder.adapterPosition]

		holder.itemView.apply {
			findViewById<TextView>(R.id.tvTitile).text = item.title
			// A message containing "html" in any letter case is parsed as HTML with clickable
			// links; any other message is set as plain text.
			if (item.message.contains("html",true)){
				findViewById<AppCompatTextView>(R.id.tvPesan).apply {
					this.movementMethod = LinkMovementMethod.getInstance()
					this.text = HtmlCompat.fromHtml(item.message, HtmlCompat.FROM_HTML_MODE_LEGACY)
				}
			}else{
				findViewById<AppCompatTextView>(R.id.tvPesan).text = item.message
			}
			findViewById<TextView>(R.id.tvTanggal).text = item.tanggalNotif
		}

		if (item.readed.not()){
			item.setReaded()
		}
	}

	inner class KlikListener: View.OnClickListener{
		var position:Int=0
		override fun onClick(v: View) {
			// Taps on the whole row also arrive here, but only the imageView id acts.
			when(v.id){
				R.id.imageView->{
					GlobalScope.launch{
						AppDatabase.getInstance().notifikasiDao()
							.delete(list[position])
					}
				}
			}
		}
	}

	class NotifikasiVH(
		v: View,
		val klikListener: KlikListener
	) : RecyclerView.ViewHolder(v){
		init {
			v.setOnClickListener(klikListener)
			with(v){
				findViewById<AppCompatImageView>(R.id.imageView)
						.setOnClickListener(klikListener)

				findViewById<AppCompatTextView>(R.id.tvPesan)
					.apply {
						this.movementMethod = LinkMovementMethod.getInstance()
					}

			}
		}

	}

}
