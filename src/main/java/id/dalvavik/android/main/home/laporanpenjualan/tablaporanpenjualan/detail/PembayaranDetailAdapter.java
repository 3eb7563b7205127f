/*
 * Shows the payment entries of a sales report detail in a RecyclerView, one row per
 * Detilpembayaran. Each row has the payment type name, an optional note and the amount formatted
 * by toRupiahString. The amount is blanked when the bolehLihatHarga flag passed to the constructor
 * is false.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.dalvavik.android.R;
import id.dalvavik.android.common.MyExtensionsKt;

import java.util.List;

public class PembayaranDetailAdapter extends RecyclerView.Adapter<PembayaranDetailAdapter.ItemHolder> {
    List<Detilpembayaran> detilpembayaranList;
    private boolean bolehLihatHarga;

    public PembayaranDetailAdapter(List<Detilpembayaran> detilpembayaranList, boolean bolehLihatHarga){
        this.detilpembayaranList = detilpembayaranList;
        this.bolehLihatHarga = bolehLihatHarga;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        return new ItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tipe_pembayaran, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Detilpembayaran detilpembayaran = detilpembayaranList.get(position);
        holder.tvTipePembayaran.setText(detilpembayaran.getNamatipepembayaran());
        // Visibility is set on every bind, both ways, because holders are reused and would
        // otherwise keep the previous row's state. An empty note uses GONE, so the view takes no
        // space.
        holder.tvTipeBayarCatatan.setVisibility(detilpembayaran.getCatatan().equals("") ? View.GONE : View.VISIBLE);
        holder.tvTipeBayarCatatan.setText(detilpembayaran.getCatatan());
        // The text is cleared rather than left alone when prices are hidden, so a recycled row
        // cannot keep showing another entry's amount.
        holder.tvJumlah.setText(bolehLihatHarga ? MyExtensionsKt.toRupiahString(detilpembayaran.getJumlah()) : "");
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to read from it.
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
