/*
 * Shows e-wallet options as cards whose image and checked state follow each EWallet's checked
 * flag. A tap only reports the position through Callback. The owner must change the flags and
 * notify the adapter before the selection shows.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.view.CheckableCardView

class PilihanEwalletAdapter(
  val list: List<EWallet>,
  val callback: Callback
) : RecyclerView.Adapter<PilihanEwalletAdapter.PilihanEwalletVH>() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PilihanEwalletVH {
    val v =
      LayoutInflater.from(parent.context).inflate(R.layout.item_pilihan_ewallet, parent, false)
    return PilihanEwalletVH(v)
  }

  override fun onBindViewHolder(holder: PilihanEwalletVH, position: Int) {
    val item = list[position]
    holder.itemView.findViewById<AppCompatImageView>(R.id.iv)
      .setImageDrawable(
        AppCompatResources.getDrawable(
          holder.itemView.context,
          if (item.checked) item.checkedDrawable else item.unCheckedDrawable
        )
      )
    holder.itemView.findViewById<CheckableCardView>(R.id.card).setChecked(list[position].checked)
    holder.itemView.findViewById<CheckableCardView>(R.id.card).setOnClickListener {
      // The position is the one captured when the row was bound.
      callback.onPilihanMerchantItemClick(position)
    }
  }

  override fun getItemCount() = list.size


  class PilihanEwalletVH(v: View) : RecyclerView.ViewHolder(v)

  interface Callback {
    fun onPilihanMerchantItemClick(position: Int)
  }
}
