/*
 * Lists product sales recap rows, one per Daftarproduk from the tabrekappenjualan package, showing
 * the name, a variant label, the sold amount and the returned amount. Rows use the same item
 * layout as the order recap, but here the return view is filled and coloured with warna instead of
 * being hidden. Views are looked up once per ItemHolder and refilled on each bind.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tabrekapproduk;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.dalvavik.android.R;
import id.dalvavik.android.common.MyExtensionsKt;
import id.dalvavik.android.main.home.laporanpenjualan.tabrekappenjualan.Daftarproduk;

import java.util.List;

public class RekapProdukAdapter extends RecyclerView.Adapter<RekapProdukAdapter.ItemHolder> {

    /**
     * A null list gives zero rows.
     */
    private List<Daftarproduk> daftarprodukList;

    public RekapProdukAdapter(List<Daftarproduk> daftarprodukList) {
        this.daftarprodukList = daftarprodukList;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_laporan_rekap_produk, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Daftarproduk rp = daftarprodukList.get(position);
        int warna = Color.parseColor("#F73F4B");

        holder.itemRekapProdukNama.setText(rp.getNamaproduk());
        // Uses the same variant label rule as the order recap, so "Merah" plus "XL" shows "Merah,
        // XL". A null varian value would throw on isEmpty.
        StringBuilder varian = new StringBuilder();
        varian.append("");
        if (!rp.getVarian1().isEmpty()) {
            varian.append(rp.getVarian1());
        }
        if (!rp.getVarian2().isEmpty()) {
            varian.append(", ").append(rp.getVarian2());
        }
        holder.itemRekapProdukVarian.setText(varian.toString());
        holder.itemRekapProdukJual.setText(MyExtensionsKt.toRupiahString(rp.getJumlahpenjualan()));
        // The return figure is always coloured warna, whatever its value, while the sold figure
        // keeps the layout's colour.
        holder.itemRekapProdukRetur.setText(MyExtensionsKt.toRupiahString(rp.getJumlahretur()));
        holder.itemRekapProdukRetur.setTextColor(warna);
    }

    @Override
    public int getItemCount() {
        return daftarprodukList == null ? 0 : daftarprodukList.size();
    }

    /**
     * Holds the four text views found by id, so binding does no lookup. All four ids must exist in
     * item_laporan_rekap_produk, or the fields are null.
     */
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
