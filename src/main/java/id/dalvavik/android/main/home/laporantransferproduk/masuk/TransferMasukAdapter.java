/*
 * Shows a two-level list. Each outer row is an Isiajax date group, and it gets a nested
 * ChildAdapter over its Detillaporan entries. All nested lists share one RecycledViewPool. Tapping
 * a child row reports it to the listener, and 100 ms later refreshParent makes that row the only
 * selected entry across every group, then rebinds the whole list. Paging appends an empty Isiajax
 * as a loading footer. addLoading and removeLoading have to be called in pairs, because
 * getItemViewType treats the last item as the loader only while isLoaderVisible is set.
 */
package id.dalvavik.android.main.home.laporantransferproduk.masuk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.dalvavik.android.R;
import id.dalvavik.android.common.MyExtensionsKt;
import id.dalvavik.android.main.home.laporantransferproduk.Detillaporan;
import id.dalvavik.android.main.home.laporantransferproduk.Isiajax;
import id.dalvavik.android.main.home.laporantransferproduk.TransferContract;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TransferMasukAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Isiajax> isiajaxList;
    private Context context;
    /**
     * While this is true, the last element of isiajaxList is drawn as the loading footer instead
     * of as data.
     */
    boolean isLoaderVisible = false;
    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    private TransferContract.OnItemLapTrfClick listener;
    private RecyclerView.RecycledViewPool viewPool;

    /**
     * Looked up by status value, so 0 maps to "Batal" and 1 to "Belum diterima". Status 2 never
     * reaches this array.
     */
    private String[] statusAktif = {"Batal", "Belum diterima"};

    @Override
    public int getItemViewType(int position) {
        // For example, with 5 items and the loader visible, position 4 gets VIEW_TYPE_LOADING and
        // positions 0 to 3 get VIEW_TYPE_NORMAL.
        return isLoaderVisible && position == isiajaxList.size()-1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    /**
     * Goes through refreshParent, so every other child in every group is cleared and the whole
     * list is redrawn.
     */
    public void setSelectedItem(int parentPos, int childPos) {
        refreshParent(parentPos, childPos);
    }

    public TransferMasukAdapter(Context context, TransferContract.OnItemLapTrfClick listener) {
        this.context = context;
        isiajaxList = new ArrayList<>();
        this.listener = listener;
        this.viewPool = new RecyclerView.RecycledViewPool();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns these two constants, so the default branch is not reached
        // from this adapter.
        switch (viewType) {
            case VIEW_TYPE_LOADING :
                return new LoadingVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_loading,
                        parent, false));

            case VIEW_TYPE_NORMAL:
                return new ParentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_laporan_transfer_parent, parent, false));

            default:
                return null;
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // Any exception while binding is printed and swallowed, so a failing item keeps whatever
        // content its recycled holder last showed.
        try{

            // Loading holders have nothing to bind.
            if(holder instanceof ParentHolder){

                final Isiajax data = isiajaxList.get(position);
                ParentHolder parentHolder = (ParentHolder) holder;

                parentHolder.title.setText(getTanggal(data.getTanggal()));
                // A fresh ChildAdapter is built on every bind. Its selection state comes from the
                // Detillaporan objects themselves, and it keeps this group's position so that
                // child clicks can report it.
                final ChildAdapter adapter = new ChildAdapter(data.getDetillaporan(), position);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                parentHolder.chilList.setLayoutManager(linearLayoutManager);
                // Sharing one pool lets child row views be reused across different groups.
                parentHolder.chilList.setRecycledViewPool(viewPool);
                parentHolder.chilList.setAdapter(adapter);

            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return isiajaxList == null ? 0 : isiajaxList.size();
    }

    public class ParentHolder extends RecyclerView.ViewHolder {

        private RecyclerView chilList;
        private TextView title;

        public ParentHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_tf_tv_tgl);
            chilList = itemView.findViewById(R.id.item_tf_list);
        }
    }

    public class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(@NonNull View itemView) {
            super(itemView);
        }
    }

    private class ChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private List<Detillaporan> detillaporanList;
        /**
         * Index of the owning group in isiajaxList, fixed when the parent row was bound.
         */
        private int parentPos;

        public ChildAdapter(List<Detillaporan> detillaporanList, int parentPos) {
            this.detillaporanList = detillaporanList;
            this.parentPos = parentPos;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_laporan_transfer_child,
                    parent, false);
            return new ChildHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

            ChildHolder childHolder = (ChildHolder) holder;
            final Detillaporan data = detillaporanList.get(position);

            // The selected look comes from the data flag that refreshParent sets, so it survives
            // rebinding and recycling.
            childHolder.itemView.setSelected(data.isSelected());

            childHolder.jam.setText(data.getJamkirim());
            // Counts the detail products, so 3 entries show "3 produk".
            childHolder.jumlahProduk.setText(data.getDetilproduk().size()+" produk");
            // The total is converted to double and formatted with toRupiahString.
            childHolder.jumlahStok.setText("total stok "+ MyExtensionsKt.toRupiahString(data.getTotalstok().doubleValue()));

            // status 2 shows the transfer number, other statuses show their label in red
            int statusAktfs = data.getStatuskeaktifan().intValue();
            if(statusAktfs == 2){
                childHolder.kode.setText(data.getNotransfer());
                childHolder.kode.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            }else {
                // The label is shown in red in place of the transfer number.
                childHolder.kode.setText(statusAktif[statusAktfs]);
                childHolder.kode.setTextColor(Color.parseColor("#F73F4B"));
            }


            childHolder.tujuan.setText("dari "+ data.getOutlet());
            childHolder.status.setText(data.getNotransfer2());
            childHolder.status.setTextColor(Color.parseColor("#808080"));

            // The listener hears about the click first. After a 100 ms delay on a Handler for the
            // current thread, the selection moves to this row by using the captured parentPos and
            // position.
            childHolder.itemView.setOnClickListener(view -> {
                listener.onItemLapClick(data, parentPos ,position);
                new Handler().postDelayed(() -> refreshParent(parentPos, position), 100);

            });

        }

        @Override
        public int getItemCount() {
            return detillaporanList == null ? 0 : detillaporanList.size();
        }

        public class ChildHolder extends RecyclerView.ViewHolder {

            private TextView jam, kode, tujuan, status, jumlahProduk, jumlahStok;
            private ImageView iconMore;

            public ChildHolder(@NonNull View itemView) {
                super(itemView);
                iconMore = itemView.findViewById(R.id.item_tf_more);
                jam = itemView.findViewById(R.id.item_tf_tv_jam);
                kode = itemView.findViewById(R.id.item_tf_tv_kode);
                tujuan = itemView.findViewById(R.id.item_tf_tv_tujuan);
                status = itemView.findViewById(R.id.item_tf_tv_status);
                jumlahProduk = itemView.findViewById(R.id.item_tf_tv_jml_produk);
                jumlahStok = itemView.findViewById(R.id.item_tf_tv_jml_stok);
            }
        }

    }

    /**
     * Walks every group. In the group at parentPos, only the child at childPos is marked selected
     * and all its siblings are cleared. Every child in the other groups is cleared. Groups with a
     * null detail list are skipped. For example, parentPos 1 and childPos 2 leave exactly one
     * selected entry, group 1 child 2. If childPos is outside group 1, nothing stays selected.
     * notifyDataSetChanged then rebinds every row and builds new child adapters.
     */
    private void refreshParent(int parentPos, int childPos) {
        for (int i = 0; i < isiajaxList.size(); i++) {
            if (i == parentPos) {
                if (isiajaxList.get(i).getDetillaporan() != null) {
                    for (int j = 0; j < isiajaxList.get(i).getDetillaporan().size();
                         j++) {
                        if (j == childPos) {
                            isiajaxList.get(i).getDetillaporan().get(j).setSelected(true);
                        } else {
                            isiajaxList.get(i).getDetillaporan().get(j).setSelected(false);
                        }
                    }
                }
            } else {
                if (isiajaxList.get(i).getDetillaporan() != null) {
                    for (int j = 0; j < isiajaxList.get(i).getDetillaporan().size();
                         j++) {
                        isiajaxList.get(i).getDetillaporan().get(j).setSelected(false);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and announces only that single insertion.
     */
    public void add(Isiajax  isiajax) {
        isiajaxList.add(isiajax);
        notifyItemInserted(isiajaxList.size() - 1);
    }

    /**
     * Each item triggers its own insertion notice.
     */
    public void addAll(List<Isiajax > isiajaxes) {
        for (Isiajax  isiajax : isiajaxes) {
            add(isiajax);
        }
    }

    /**
     * indexOf matches by equals and removes only the first match. An item that is not in the list
     * is ignored.
     */
    public void remove(Isiajax isiajax) {
        int position = isiajaxList.indexOf(isiajax);
        if (position > -1) {
            isiajaxList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The flag is set before the placeholder is added, so the insertion is already drawn as the
     * footer.
     */
    public void addLoading() {
        isLoaderVisible = true;
        add(new Isiajax());
    }

    /**
     * Removes the last element whatever it holds. The null check only skips removal when the
     * stored entry is null.
     */
    public void removeLoading() {
        isLoaderVisible = false;

        int position = isiajaxList.size() - 1;
        Isiajax  item = getItem(position);

        if (item != null) {
            isiajaxList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Keeps removing the item at index 0, sending one removal notice each time, until the count
     * reaches 0.
     */
    public void clear() {
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public Isiajax getItem(int position) {
        return isiajaxList.get(position);
    }

    // Formats a dd/MM/yyyy date as "Hari Ini", "Kemarin" or dd MMM yyyy
    @SuppressLint("SimpleDateFormat")
    private String getTanggal(String tgl){
        // Input is expected as dd/MM/yyyy. On a parse failure the original string is returned, and
        // a null input gives a single space.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

        if(tgl != null) {

            Date date = null;
            try {
                date = sdf.parse(tgl);
            } catch (ParseException e) {
                Log.d("PARSER", "parse tanggal bermasalah");
                return tgl;
            }

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(date.getTime());

            Calendar now = Calendar.getInstance();
            // Today and yesterday are detected only within the same year and month. On day 15, a
            // date on day 14 of the same month gives "Kemarin", but the last day of the previous
            // month, seen on day 1, falls through to the formatted date.
            boolean bulan = now.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
                    now.get(Calendar.MONTH) == cal.get(Calendar.MONTH);
            if(bulan && now.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH)){
                return "Hari Ini";
            }

            if(bulan  && (now.get(Calendar.DAY_OF_MONTH) - cal.get(Calendar.DAY_OF_MONTH) == 1) ){
                return "Kemarin";
            }

            // The output uses the default locale's short month name, in the form day, month, year.
            return sdf2.format(date);

        }

        return " ";
    }

    /**
     * Returns the live backing list, so changes to it bypass the adapter's notifications.
     */
    public List<Isiajax> getAllList(){
        return isiajaxList;
    }
}
