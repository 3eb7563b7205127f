/*
 * Renders master product categories as clickable rows. It does not act on a click itself: it
 * reports the chosen item through Callback, so the caller owns both the list and the response.
 */
package id.dalvavik.android.main.home.printer.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.database.MasterKategoriProduk

/**
 * The list is read by reference and never copied, so the caller fills it and then notifies the
 * adapter.
 */
class MasterKategoriProdukListAdapter(
    val list: List<MasterKategoriProduk>, val callback: Callback
) : RecyclerView.Adapter<MasterKategoriProdukListAdapter.VH>() {

    class VH(v: View) : RecyclerView.ViewHolder(v)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = LayoutInflater.from(
        parent.context
    ).inflate(R.layout.item_checkable_kategori_produk, parent, false).run { VH(this) }

    override fun onBindViewHolder(holder: VH, position: Int) {
        with(holder.itemView) {
            findViewById<AppCompatTextView>(R.id.tv).text = list[position].namakategoriproduk

            // The listener is set again on every bind because views are recycled, and each bind
            // captures that row's position.
            setOnClickListener {
                callback.onMasterKategoriItemClick(list[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    /**
     * Implemented by DaftarKategoriDialogFragment, which adds the chosen category and dismisses
     * itself.
     */
    interface Callback {
        fun onMasterKategoriItemClick(masterKategoriProduk: MasterKategoriProduk)
    }
}
