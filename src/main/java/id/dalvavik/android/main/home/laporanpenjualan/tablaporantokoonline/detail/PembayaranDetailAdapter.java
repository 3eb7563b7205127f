/*
 * Binds a list of payment entries to RecyclerView rows, one row per entry showing its payment type
 * name, an optional note and its amount.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.dalvavik.android.R;
import id.dalvavik.android.common.MyExtensionsKt;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.Detilpembayaran;

import java.util.List;

public class PembayaranDetailAdapter extends RecyclerView.Adapter<PembayaranDetailAdapter.ItemHolder> {
    List<Detilpembayaran> detilpembayaranList;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it appear only once the
     * adapter is notified.
     */
    public PembayaranDetailAdapter(List<Detilpembayaran> detilpembayaranList) {
        this.detilpembayaranList = detilpembayaranList;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tipe_pembayaran, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        Detilpembayaran item = detilpembayaranList.get(position);
        holder.tvTipePembayaran.setText(item.getNamatipepembayaran());
        // Visibility is set on every bind because holders are recycled. A row hidden for an empty
        // note would otherwise stay hidden when reused for an entry that has one.
        holder.tvTipeBayarCatatan.setVisibility(item.getCatatan().equals("") ? View.GONE : View.VISIBLE);
        holder.tvTipeBayarCatatan.setText(item.getCatatan());
        // The amount arrives as text, so "15000" becomes 15000.0 before formatting; text that is
        // not a number throws NumberFormatException.
        holder.tvJumlah.setText(MyExtensionsKt.toRupiahString(Double.parseDouble(item.getJumlah())));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return detilpembayaranList == null ? 0 : detilpembayaranList.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        private TextView tvJumlah;
        private TextView tvTipePembayaran;
        private TextView tvTipeBayarCatatan;

        public ItemHolder(View itemView) {
            super(itemView);
            tvJumlah = itemView.findViewById(R.id.tvJumlah);
            tvTipePembayaran = itemView.findViewById(R.id.tvTipePembayaran);
            tvTipeBayarCatatan = itemView.findViewById(R.id.tvTipeBayarCatatan);
        }
    }
}
