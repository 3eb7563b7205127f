/*
 * RecyclerView adapter for a stock-count screen that keeps two index-aligned lists: the scanned
 * products and, for each, an ItemAdded holding its new count as a string. addToList adds a product
 * with count "1" or raises the count of the one already listed. mapBarcodeUnik stores the unique
 * barcodes already counted per variant id, so the same unit is not counted twice. Each row's
 * EditText writes its edits back into counts. Count changes and delete taps are passed to the
 * Listener.
 */
package id.dalvavik.android.main.home.produk.stokopname;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import id.dalvavik.android.R;
import id.dalvavik.android.common.MyExtensionsKt;
import id.dalvavik.android.common.database.MasterProdukDetail;
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StokOpnameAdapter extends RecyclerView.Adapter<StokOpnameAdapter.ParentHolder>{

    private Context context;
    private List<ProdukItem> list;
    /**
     * Holds one ItemAdded per entry in list, at the same index; remove, clear and addToList change
     * both lists together, and bindItem reads counts by adapter position.
     */
    private List<ItemAdded> counts;
    private final Listener listener;
    private RequestOptions glideRequestOptions;
    /**
     * Keyed by the first detail's variant id; each value lists the unique barcodes already counted
     * for that variant.
     */
    private Map<String, List<String>> mapBarcodeUnik;
    private NumberFormat numberFormat = NumberFormat.getNumberInstance();

    public Map<String, List<String>> getMapBarcodeUnik() {
        return mapBarcodeUnik;
    }

    public void setMapBarcodeUnik(Map<String, List<String>> mapBarcodeUnik) {
        this.mapBarcodeUnik = mapBarcodeUnik;
    }

    public void setCounts(List<ItemAdded> counts) {
        this.counts = counts;
    }

    public StokOpnameAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.list = new ArrayList<>();
        this.counts = new ArrayList<>();
        this.glideRequestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_produk_default_grid)
                .placeholder(R.drawable.ic_produk_default_grid);
        this.mapBarcodeUnik = new HashMap<>();

    }

    /**
     * A first scan appends the product with count "1". A repeat scan of the same product and
     * variant raises the count and reports it: scanning one item three times without a unique
     * barcode gives "1", then "2", then "3". The whole list is refreshed afterwards.
     */
    public void addToList(ProdukItem produk, String barcodeUnik){
        MasterProdukDetail detail = produk.getDetails().get(0);
        // Case-insensitive, so "APS01" and "aps01" both qualify; null never does.
        boolean needBarcodeUnik = (barcodeUnik != null && barcodeUnik.toLowerCase().contains("aps"));

        // Products match only when both idproduk and the first detail's variant id are equal.
        if (!isExist(produk.getIdproduk(), detail.getIdproduk_var())){
            ItemAdded newAdded = new ItemAdded(detail.getIdproduk_var(), "1");
            counts.add(newAdded);
            list.add(produk);

            if (needBarcodeUnik){
                List<String> listBarcodeUnikPerIdproduk = new ArrayList<>();
                listBarcodeUnikPerIdproduk.add(barcodeUnik);
                mapBarcodeUnik.put(detail.getIdproduk_var(), listBarcodeUnikPerIdproduk);
            }
        } else {
            // When the variant is listed but has no map entry, because its first scan had no
            // unique barcode, this barcode is not recorded and the count still rises.
            if (needBarcodeUnik && mapBarcodeUnik.containsKey(detail.getIdproduk_var())){
                // A unique barcode seen before shows a toast and returns early, so neither the
                // count nor the view changes.
                if (mapBarcodeUnik.get(detail.getIdproduk_var()).contains(barcodeUnik)){
                    MyExtensionsKt.toast(context,"Barang ini sudah masuk");
                    return;
                } else {
                    mapBarcodeUnik.get(detail.getIdproduk_var()).add(barcodeUnik);
                }
            }

            // update jumlah
            for (int i = 0; i < counts.size(); i++) {
                if (counts.get(i).getIdproduk_var().equals(detail.getIdproduk_var())){
                    // The stored count is parsed as an int, so it must hold digits; typed text
                    // that is not an integer would throw here.
                    int currentCount = Integer.parseInt(counts.get(i).getJumlahbaru());
                    counts.get(i).setJumlahbaru(String.valueOf(currentCount + 1));
                    listener.onCountChanged(String.valueOf(currentCount + 1));
                }
            }
        }
        Log.d(getClass().getSimpleName(), "addToList: usebarcodeUnik:" + needBarcodeUnik + "  map: "+mapBarcodeUnik);
        notifyDataSetChanged();
    }

    /**
     * Linear scan over the listed products, using the same identity rule as addToList.
     */
    private boolean isExist(String idproduk, String idprodukVar){
        if (!list.isEmpty()){
            for (int i = 0; i < list.size(); i++) {
                ProdukItem produk = list.get(i);
                if (produk.getIdproduk().equals(idproduk)
                        && produk.getDetails().get(0).getIdproduk_var().equals(idprodukVar)){
                    return true;
                }
            }
        }
        return false;
    }

    public List<ProdukItem> getList() {
        return list;
    }

    public List<ItemAdded> getListCount() {
        return counts;
    }

    public void remove(int pos){
        // The variant id is read before removal, because the row is no longer reachable
        // afterwards.
        final String idVar = list.get(pos).getDetails().get(0).getIdproduk_var();
        // Dropping the variant's unique barcodes lets those units be scanned again after the row
        // is deleted.
        if (mapBarcodeUnik.containsKey(idVar)) mapBarcodeUnik.remove(idVar);
        // Both lists lose the same index, so the rows after it stay aligned with their counts.
        counts.remove(pos);
        list.remove(pos);
        notifyDataSetChanged();
    }

    public ProdukItem getProduk(int pos){
        return list.get(pos);
    }

    public void clear(){
        list.clear();
        counts.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ParentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ParentHolder(
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_stok_opname, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ParentHolder holder, int position) {
        holder.bindItem(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(List<ProdukItem> list) {
        this.list = list;
    }

    class ParentHolder extends RecyclerView.ViewHolder {
        private TextView textNamaProduk, textVarian, textJumlah;
        private EditText editJumlah;
        private AppCompatImageView imageIcon;
        private ImageView imageDelete;
        /**
         * The last watcher added to editJumlah is kept so the next bind can detach it; otherwise a
         * recycled holder would also write edits into the count of the row it showed before.
         */
        private TextWatcher watcher;

        public ParentHolder(@NonNull View itemView) {
            super(itemView);
            this.imageIcon = itemView.findViewById(R.id.imageIcon);
            this.textNamaProduk = itemView.findViewById(R.id.textNamaProduk);
            this.textVarian = itemView.findViewById(R.id.textVarianProduk);
            this.editJumlah = itemView.findViewById(R.id.editJumlah);
            this.textJumlah = itemView.findViewById(R.id.textJumlah);
            this.imageDelete = itemView.findViewById(R.id.imageDelete);

        }

        /**
         * Fills one row from the product's first detail and wires the delete button and the count
         * field to the adapter's state.
         */
        public void bindItem(ProdukItem produk){
            final MasterProdukDetail detail = produk.getDetails().get(0);
            textVarian.setText(String.format("%s %s", detail.getVarian1(), detail.getVarian2()));
            Glide.with(itemView.getContext())
                    .setDefaultRequestOptions(glideRequestOptions)
                    .load(produk.getFotoproduk().isEmpty() ? null : produk.getFotoproduk())
                    .into(imageIcon);
            textNamaProduk.setText(produk.getNamaproduk());

            // jika tipe produk "0", tampilkan jumlah stok beserta satuannya
            // selain itu, tampilkan text tersedia
            if (produk.getTipe().trim().equals("0")) {
                // Stock shown is jumlah plus jumlahPo, formatted for the device locale. Example:
                // 10 + 2 with unit "pcs" gives "12 pcs".
                SpannableString spannableString = new SpannableString(numberFormat.format(detail.getJumlah()+detail.getJumlahPo()) + " " + produk.getNamaSatuan());
                // Span end excludes only the unit name. For "12 pcs", 6 minus 3 is 3, so "12 "
                // becomes large, black and bold while "pcs" stays plain.
                int length = spannableString.length() - produk.getNamaSatuan().length();
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textJumlah.setText(spannableString);
            } else {
                textJumlah.setText(R.string.tersedia);
            }

            imageDelete.setOnClickListener(v -> {
                // The position is read when the tap happens, not at bind time, so it stays correct
                // after rows are inserted or removed.
                listener.onDeleteClick(getAdapterPosition());
            });

            // The old watcher must be detached before setText. Otherwise the programmatic text
            // change would fire it and overwrite a count with the text being loaded.
            if (watcher != null) editJumlah.removeTextChangedListener(watcher);
            editJumlah.setText(counts.get(getAdapterPosition()).getJumlahbaru());
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty field or a lone minus sign is stored and reported as "0". This
                    // keeps the stored count parseable by addToList while the user is still
                    // typing.
                    if (s.toString().isEmpty() || s.toString().equals("-")) {
                        counts.get(getAdapterPosition()).setJumlahbaru("0");
                        listener.onCountChanged("0");
                    } else {
                        counts.get(getAdapterPosition()).setJumlahbaru(s.toString());
                        listener.onCountChanged(s.toString());
                    }
                }
            };
            editJumlah.addTextChangedListener(watcher);
        }

    }


    /**
     * Implemented by the owning screen. onDeleteClick gets the adapter position, which is expected
     * to be passed to remove. onCountChanged gets the new count text after a scan or an edit.
     */
    public interface Listener {
        void onDeleteClick(int position);
        void onCountChanged(String jumlah);
    }
}
