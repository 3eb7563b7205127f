/*
 * Binds a list of Faktur entries to rows of a RecyclerView, where the list is one group among
 * several. Each row shows name, invoice number, payment type, a rupiah amount and a selection
 * radio button. A click on the row or on the radio passes the faktur, its group index and its row
 * position to the listener. The last row of the last group also notifies the listener when it
 * binds.
 */
package id.dalvavik.android.main.home.updatesaldo.segmen

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam
import id.dalvavik.android.main.home.updatesaldo.common.Faktur
import id.dalvavik.android.main.home.updatesaldo.segmen.filter.FilterParam
import kotlinx.android.synthetic.main.item_penjualan_faktur.view.*

class FakturAdapter(
    val fakturs: List<Faktur>,
    val listener: SegmenUpdateSaldoAdapter.ReturClickListener?,
    val groupPost: Int,
    val groupCount: Int
) : RecyclerView.Adapter<FakturAdapter.FakturViewHolder>() {
    // Color.RED marks the app color as not yet resolved from resources
    private var colorRed = Color.RED

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FakturViewHolder {
        // The red is looked up once, on the first view holder creation, because a context is only
        // available from the parent here.
        if (colorRed == Color.RED)
            colorRed = ContextCompat.getColor(parent.context, R.color.colorRedApp)
        return FakturViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_penjualan_faktur, parent, false)
        )
    }

    override fun getItemCount(): Int = fakturs.size

    override fun onBindViewHolder(holder: FakturViewHolder, position: Int) {
        val faktur = fakturs[holder.absoluteAdapterPosition]
        holder.view.apply {
            tvName.text = faktur.namaPengguna
            tvFaktur.text = faktur.noFaktur
            tvTipePembayaran.text = faktur.namaTipePembayaran
            tvJumlah.text = faktur.jumlah.toRupiahString()
            radioBtn.isChecked = faktur.selected

            // Reads shared global filter state, so rows already bound keep their old text until
            // they are rebound.
            if (FilterParam.tipe == UpdateSaldoParam.segmen_pengeluaran) tvIdTrx.text = faktur.catatan
            else tvIdTrx.text = faktur.noRekap

            // Only negative amounts are red; zero and positive amounts are black.
            tvJumlah.setTextColor(
                if (faktur.jumlah < 0.0) colorRed
                else Color.BLACK
            )

            // With 3 items, only row 2 hides its divider.
            if (holder.absoluteAdapterPosition == itemCount - 1) divider.visibility = View.GONE
            else divider.visibility = View.VISIBLE

            // Listeners are set again on every bind so the captured faktur matches the row
            // currently shown.
            setOnClickListener { listener?.onFakturClick(faktur, groupPost, holder.absoluteAdapterPosition) }
            radioBtn.setOnClickListener {
                listener?.onFakturClick(faktur, groupPost, holder.absoluteAdapterPosition)
            }

            // With groupCount 4, this fires only for groupPost 3 at row fakturs.size - 1, and
            // again each time that row is rebound.
            if (groupPost == groupCount - 1 && position == fakturs.size - 1)
                listener?.onLastItemBinding()
        }
    }

    class FakturViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
