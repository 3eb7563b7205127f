/*
 * Shows payment totals in a RecyclerView, one row per Daftarpembayaran with its name and an amount
 * formatted by formatDecimal. onCreateViewHolder inflates the row layout and ItemHolder looks up
 * its two text views once. onBindViewHolder then fills those views for each position, drawing the
 * amount in warna for refund-type names or negative amounts and in black otherwise.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tabrekappenjualan;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.dalvavik.android.R;
import id.dalvavik.android.common.MyExtensionsKt;

import java.util.List;

public class RekapPenjualanAdapter extends RecyclerView.Adapter<RekapPenjualanAdapter.ItemHolder> {

    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<Daftarpembayaran> daftarpembayaranList;

    public RekapPenjualanAdapter(List<Daftarpembayaran> daftarpembayaranList) {
        this.daftarpembayaranList = daftarpembayaranList;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_laporan_rekap_penjualan, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Daftarpembayaran rp = daftarpembayaranList.get(position);
        int warna = Color.parseColor("#F73F4B");

        // The match ignores case, so "RETUR" or "kembalian" also get warna. getNamapembayaran must
        // not return null.
        boolean kembalian = rp.getNamapembayaran().equalsIgnoreCase("Kembalian") || rp.getNamapembayaran().equalsIgnoreCase("Retur");

        holder.itemRekapJualTitle.setText(rp.getNamapembayaran());
        // getJumlahpembayaran must hold text that parseDouble accepts. For example, "-2500" gives
        // minus true and the total is drawn in warna, while "2500" under the name "Cash" stays
        // black.
        boolean minus = Double.parseDouble(rp.getJumlahpembayaran()) < 0;
        holder.itemRekapJualTotal.setText(MyExtensionsKt.formatDecimal(rp.getJumlahpembayaran()));
        holder.itemRekapJualTotal.setTextColor(kembalian || minus ? warna : Color.BLACK);
    }

    @Override
    public int getItemCount() {
        return daftarpembayaranList == null ? 0 : daftarpembayaranList.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        private TextView itemRekapJualTitle, itemRekapJualTotal;

        public ItemHolder(View itemView) {
            super(itemView);
            itemRekapJualTitle = itemView.findViewById(R.id.item_rekap_jual_title);
            itemRekapJualTotal = itemView.findViewById(R.id.item_rekap_jual_total);
        }
    }
}
