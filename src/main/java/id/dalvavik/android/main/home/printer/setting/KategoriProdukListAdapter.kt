/*
 * Shows the categories assigned to a printer, one row per entity with its name and a delete icon.
 * Tapping the icon deletes that entity from the Room database in a coroutine. This adapter never
 * removes the row itself, so the row only goes away once the list it holds is updated and the
 * adapter is notified.
 */
package id.dalvavik.android.main.home.printer.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class KategoriProdukListAdapter(val list: List<KategoriProdukPrinterEntity>) :
    RecyclerView.Adapter<KategoriProdukListAdapter.VH>() {
    class VH(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = LayoutInflater.from(
        parent.context
    ).inflate(R.layout.item_kategori_produk_printer, parent, false).run { VH(this) }

    override fun onBindViewHolder(holder: VH, position: Int) {
        with(holder.itemView) {
            findViewById<AppCompatTextView>(R.id.tvNamaKategori).text = list[position].namaKategoriproduk
            findViewById<AppCompatImageView>(R.id.ivDelete).setOnClickListener {
                // hapus entitynya dari database

                GlobalScope.launch {
                    // The position is the one captured when the row was bound, not when it is
                    // clicked.
                    AppDatabase.getInstance().kategoriProdukPrinterDao().delete(list[position])
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }
}
