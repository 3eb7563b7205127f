/*
 * Binds a list of PelangganDll items to inflated card rows, showing title and subtitle, choosing
 * icon and card color by type, and passing taps on the close icon to the Callback. The adapter
 * keeps no state of its own: getItemCount reads list.size directly, so whoever changes the list
 * must notify the adapter.
 */
package id.dalvavik.android.main.home.penjualan

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import id.dalvavik.android.R

class PelangganDllListAdapter(
    val list: List<PelangganDll>,
    val callback: Callback,
) : RecyclerView.Adapter<PelangganDllListAdapter.VH>() {

    /**
     * Only sales cards get bgSales; outlets and every other type share bgNonSales.
     */
    private val bgSales = Color.parseColor("#DCDCED")
    private val bgNonSales = Color.parseColor("#CDD9EB")

    class VH(v: View) : RecyclerView.ViewHolder(v)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val ll = LayoutInflater.from(parent.context).inflate(R.layout.item_pelanggan_dll, parent, false)
        return VH(ll)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(vh: VH, position: Int) {
        val dll = list[vh.absoluteAdapterPosition]
        vh.itemView.findViewById<TextView>(R.id.textTitle).text = dll.title
        vh.itemView.findViewById<TextView>(R.id.textSubtitle).text = dll.subTitle
        // Each branch also sets the card background, so a recycled row never keeps another item's
        // color; the cast needs the item layout root to be a MaterialCardView.
        @DrawableRes
        val icon = if (dll.type == PelangganDll.TYPE_OUTLET) {
            (vh.itemView as MaterialCardView).setCardBackgroundColor(bgNonSales)
            R.drawable.ic_outlet_penerima
        } else if (dll.type == PelangganDll.TYPE_SALES) {
            (vh.itemView as MaterialCardView).setCardBackgroundColor(bgSales)
            R.drawable.ic_sales_black
        } else {
            (vh.itemView as MaterialCardView).setCardBackgroundColor(bgNonSales)
            // TYPE_PELANGGAN, TYPE_DROPSHIPPER and any unknown code all land here.
            R.drawable.ic_orang
        }
        vh.itemView.findViewById<AppCompatImageView>(R.id.imageIcon).setImageDrawable(
            AppCompatResources.getDrawable(vh.itemView.context, icon)
        )
        vh.itemView.findViewById<AppCompatImageView>(R.id.imageClose).setOnClickListener {
            // The position is read at click time, so it stays right after earlier rows are
            // removed; RecyclerView can report NO_POSITION for a detached row.
            callback.onPelangganDllItemClick(it, vh.absoluteAdapterPosition)
        }
    }

    interface Callback {
        fun onPelangganDllItemClick(v: View, pos: Int)
    }
}
