/*
 * Lists order recap rows, one per Daftarproduk, showing the product name, a variant label and an
 * order quantity formatted by toRupiahString. It inflates the item_laporan_rekap_produk layout,
 * which the product recap also uses. It hides the return view, so only the order figure shows in
 * each row.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tabrekappesanan;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.dalvavik.android.R;
import id.dalvavik.android.common.MyExtensionsKt;

import java.util.List;

public class RekapPesananAdapter extends RecyclerView.Adapter<RekapPesananAdapter.ItemHolder> {

    /**
     * A null list gives zero rows in getItemCount.
     */
    private List<Daftarproduk> daftarprodukList;

    public RekapPesananAdapter(List<Daftarproduk> daftarprodukList) {
        this.daftarprodukList = daftarprodukList;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_laporan_rekap_produk, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Daftarproduk rp = daftarprodukList.get(position);
        Color.parseColor("#F73F4B");

        holder.itemRekapProdukNama.setText(rp.getNamaproduk());
        // Builds the variant label from varian1, then adds ", " and varian2 when varian2 is
        // non-empty, so "Merah" and "XL" give "Merah, XL". Both getters must return non-null
        // strings, since isEmpty is called on them directly.
        StringBuilder varian = new StringBuilder();
        varian.append("");
        if (!rp.getVarian1().isEmpty()) {
            varian.append(rp.getVarian1());
        }
        if (!rp.getVarian2().isEmpty()) {
            varian.append(", ").append(rp.getVarian2());
        }
        holder.itemRekapProdukVarian.setText(varian.toString());
        holder.itemRekapProdukJual.setText(MyExtensionsKt.toRupiahString(rp.getJumlahpemesanan()));
        // GONE also removes the view's space. Nothing here makes it visible again, so every bound
        // row lacks the return column.
        holder.itemRekapProdukRetur.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return daftarprodukList == null ? 0 : daftarprodukList.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        private TextView itemRekapProdukNama, itemRekapProdukVarian,
                itemRekapProdukJual, itemRekapProdukRetur;

        public ItemHolder(View itemView) {
            super(itemView);
            itemRekapProdukNama = itemView.findViewById(R.id.item_rekap_produk_nama);
            itemRekapProdukVarian = itemView.findViewById(R.id.item_rekap_produk_varian);
            itemRekapProdukJual = itemView.findViewById(R.id.item_rekap_produk_jual);
            itemRekapProdukRetur = itemView.findViewById(R.id.item_rekap_produk_retur);
        }
    }
}
