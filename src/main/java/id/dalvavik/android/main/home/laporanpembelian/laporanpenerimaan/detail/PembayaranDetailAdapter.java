/*
 * Shows one row per Detilpembayaran record, inflated from item_tipe_pembayaran, with the payment
 * type name, an optional note and the amount formatted by toRupiahString. The amount view is shown
 * or hidden by the akses flag, which setAkses changes and each bind reads again. Rows already on
 * screen keep their old state until they are bound again.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.dalvavik.android.R;
import id.dalvavik.android.common.MyExtensionsKt;

import java.util.List;

public class PembayaranDetailAdapter extends RecyclerView.Adapter<PembayaranDetailAdapter.ItemHolder> {
    List<Detilpembayaran> detilpembayaranList;
    /**
     * Starts false, so amounts are hidden until setAkses(true) is called.
     */
    boolean akses;

    public PembayaranDetailAdapter(List<Detilpembayaran> detilpembayaranList) {
        this.detilpembayaranList = detilpembayaranList;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tipe_pembayaran, parent, false)

        );
    }
    
    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        Detilpembayaran currentData = detilpembayaranList.get(position);
        // Visibility is set on every bind because recycled holders keep the state of the row they
        // showed before.
        setVisible(holder.tvJumlah, akses);
        holder.tvTipePembayaran.setText(currentData.getNamatipepembayaran());
        // An empty note hides its view so the row takes no space for it; getCatatan must not
        // return null here, since equals is called on it.
        holder.tvTipeBayarCatatan.setVisibility(currentData.getCatatan().equals("")?View.GONE:View.VISIBLE);
        holder.tvTipeBayarCatatan.setText(currentData.getCatatan());
        holder.tvJumlah.setText(MyExtensionsKt.toRupiahString(currentData.getJumlah()));
    }

    class ItemHolder extends  RecyclerView.ViewHolder{
        private TextView tvJumlah, tvTipePembayaran, tvTipeBayarCatatan;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            tvJumlah = itemView.findViewById(R.id.tvJumlah);
            tvTipePembayaran = itemView.findViewById(R.id.tvTipePembayaran);
            tvTipeBayarCatatan = itemView.findViewById(R.id.tvTipeBayarCatatan);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return detilpembayaranList == null ? 0 : detilpembayaranList.size();
    }

    /**
     * Takes effect on rows bound after the call; rows already shown change only when the adapter
     * rebinds them.
     */
    public void setAkses(boolean aksesStok){
        akses = aksesStok;
    }

    // Toggles only between VISIBLE and GONE; an INVISIBLE view is left as it is
    private void setVisible(View v, boolean isVisible) {
        if (isVisible) {
            if (v != null && v.getVisibility() == View.GONE) v.setVisibility(View.VISIBLE);
        } else {
            if (v != null && v.getVisibility() == View.VISIBLE) v.setVisibility(View.GONE);
        }
    }

}
