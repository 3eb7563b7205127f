package id.dalvavik.android.main.home.laporantransferproduk.keluar;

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

/**
 * Adapter whose top-level rows are Isiajax groups, each holding a nested list of Detillaporan
 * rows.
 */
public class TransferKeluarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    public List<Isiajax> isiajaxList;
    private Context context;
    /**
     * Set only between addLoading and removeLoading; while true, the last position is drawn as the
     * loading footer.
     */
    boolean isLoaderVisible = false;
    private RecyclerView.RecycledViewPool viewPool;
    private TransferContract.OnItemLapTrfClick listener;
    /**
     * Indexed by statuskeaktifan values 0 and 1; value 2 is handled separately when a child row is
     * bound.
     */
    private String[] statusAktif = {"Batal", "Belum diterima"};

    public TransferKeluarAdapter(Context context, TransferContract.OnItemLapTrfClick listener) {
        this.context = context;
        isiajaxList = new ArrayList<>();
        this.listener = listener;
        viewPool = new RecyclerView.RecycledViewPool();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // getItemViewType returns only these two constants, so one of the cases always fills
        // viewHolder.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                viewHolder = new LoadingVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footer_loading, viewGroup, false));
                break;
            case VIEW_TYPE_NORMAL:
                viewHolder = new ParentHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_laporan_transfer_parent, viewGroup, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        try {
            if (viewHolder instanceof ParentHolder) {
                Isiajax isiajax = isiajaxList.get(i);
                ((ParentHolder) viewHolder).title.setText(getTanggal(isiajax.getTanggal()));
                // A fresh ChildAdapter is built on every bind and carries this header's position,
                // so clicks in the nested list know which group they belong to.
                ChildAdapter childAdapter = new ChildAdapter(isiajax.getDetillaporan(),i);
                // All nested lists share the adapter's single RecycledViewPool, so child rows
                // scrolled off one header can be reused under another.
                LinearLayoutManager childManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                ((ParentHolder) viewHolder).chilList.setLayoutManager(childManager);
                ((ParentHolder) viewHolder).chilList.setRecycledViewPool(viewPool);
                ((ParentHolder) viewHolder).chilList.setAdapter(childAdapter);
            }
        } catch (Exception e) {
            // An exception during binding is only printed, and the row keeps whatever it was
            // showing before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return isiajaxList == null ? 0 : isiajaxList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 items and the loader shown, position 4 gets the footer layout and
        // positions 0 to 3 get header rows.
        return isLoaderVisible && position == isiajaxList.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    private class ChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<Detillaporan> detillaporanList;
        /**
         * Position of the owning header, passed back to the listener and to refreshParent when a
         * child is clicked.
         */
        private int parentPos;

        public ChildAdapter(List<Detillaporan> detillaporanList, int parentPos) {
            this.detillaporanList = detillaporanList;
            this.parentPos = parentPos;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View child = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_laporan_transfer_child, viewGroup, false);
            ChildHolder childHolder = new ChildHolder(child);
            return childHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder childHolder, int i) {
            ChildHolder childHold = (ChildHolder) childHolder;
            final Detillaporan detillaporan = detillaporanList.get(i);

            // Selection is read from the model, so flags set by refreshParent appear once
            // notifyDataSetChanged rebinds the rows.
            childHold.itemView.setSelected(detillaporan.isSelected());
            childHold.jam.setText(detillaporan.getJamkirim());
            // getDetilproduk() and getTotalstok() must not be null here; the first gives the
            // product count and the second the stock total, formatted by toRupiahString.
            childHold.jumlahProduk.setText(String.format("%s produk", String.valueOf(detillaporan.getDetilproduk().size())));
            childHold.jumlahStok.setText(String.format("total stok %s", MyExtensionsKt.toRupiahString(detillaporan.getTotalstok().doubleValue())));
            int statusKeaktifan = detillaporan.getStatuskeaktifan();
            // Shows notransfer2 when notransfer is empty; notransfer itself must not be null.
            childHold.kode.setText(detillaporan.getNotransfer().isEmpty() ? detillaporan.getNotransfer2() : detillaporan.getNotransfer());
            childHold.kode.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));
            childHold.tujuan.setText(String.format("tujuan %s", detillaporan.getOutlet()));
            // Status 2 shows notransfer2 in grey. Statuses 0 and 1 show the matching statusAktif
            // label in red, e.g. 1 gives "Belum diterima". The array holds only two labels, so
            // other values fall outside its range.
            if (statusKeaktifan == 2) {
                childHold.status.setText(detillaporan.getNotransfer2());
                childHold.status.setTextColor(Color.parseColor("#808080"));
            } else {
                childHold.status.setText(statusAktif[statusKeaktifan]);
                childHold.status.setTextColor(Color.parseColor("#F73F4B"));
            }

            childHold.itemView.setOnClickListener(view -> {
                listener.onItemLapClick(detillaporan,parentPos,i);
                // The listener runs first. After 100 ms the clicked row becomes the only selected
                // child across all groups, and parentPos and i are the positions captured when
                // this row was bound.
                new Handler().postDelayed(() ->  refreshParent(parentPos,i),100);
            });

        }

        @Override
        public int getItemCount() {
            return detillaporanList == null ? 0 : detillaporanList.size();
        }

        public class ChildHolder extends RecyclerView.ViewHolder {

            private ImageView iconMore;
            private TextView jumlahStok, jam, jumlahProduk, kode, status, tujuan;

            public ChildHolder(@NonNull View itemView) {
                super(itemView);
                iconMore = itemView.findViewById(R.id.item_tf_more);
                jam = itemView.findViewById(R.id.txt_jam_tf);
                kode = itemView.findViewById(R.id.txt_kode_tf);
                tujuan = itemView.findViewById(R.id.txt_tujuan_tf);
                status = itemView.findViewById(R.id.txt_keiaktifan_tf);
                jumlahProduk = itemView.findViewById(R.id.txt_jumlah_produk_tf);
                jumlahStok = itemView.findViewById(R.id.txt_jumlah_stok_tf);
            }
        }
    }

    /**
     * Lets an outside caller set the selection with the same clearing rule a click uses.
     */
    public void setSelectedItem(int parentPos, int childPos) {
        refreshParent(parentPos, childPos);
    }

    /**
     * Walks every header. In the header at bigPos only index smallPos is selected; in every other
     * header all children are cleared, so at most one child is selected overall. Example: (1, 2)
     * selects child 2 of header 1 and clears every child of headers 0 and 2. Positions out of
     * range simply clear everything.
     */
    private void refreshParent(int bigPos, int smallPos) {
        for (int i = 0; i < isiajaxList.size(); i++) {
            if (i == bigPos) {
                if (isiajaxList.get(i).getDetillaporan() != null) {
                    for (int t = 0; t < isiajaxList.get(i).getDetillaporan().size(); t++) {
                        if (t == smallPos)
                            isiajaxList.get(i).getDetillaporan().get(t).setSelected(true);
                        else
                            isiajaxList.get(i).getDetillaporan().get(t).setSelected(false);
                    }
                }
            } else {
                if (isiajaxList.get(i).getDetillaporan()!= null) {
                    for (int s = 0; s < isiajaxList.get(i).getDetillaporan().size(); s++) {
                        isiajaxList.get(i).getDetillaporan().get(s).setSelected(false);
                    }
                }
            }
        }
        // A full refresh is used because the nested lists only rebind when their parent row is
        // rebound.
        notifyDataSetChanged();
    }


    public class ParentHolder extends RecyclerView.ViewHolder {
        private TextView title; //header
        private RecyclerView chilList; //detail

        public ParentHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            chilList = itemView.findViewById(R.id.list_child);
        }
    }

    /**
     * Holds the footer_loading view; it binds no data.
     */
    public class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    public void add(Isiajax r) {
        // Appends and notifies only the new last position; addAll calls this once per item, so n
        // items fire n insert notifications.
        isiajaxList.add(r);
        notifyItemInserted(isiajaxList.size() - 1);
    }

    public void addAll(List<Isiajax> isiajaxs) {
        for (Isiajax isiajax : isiajaxs) {
            add(isiajax);
        }
    }

    public void remove(Isiajax r) {
        // indexOf relies on Isiajax.equals; an item not in the list is ignored.
        int position = isiajaxList.indexOf(r);
        if (position > -1) {
            isiajaxList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        // The footer is a placeholder Isiajax appended last; onBindViewHolder skips it because its
        // holder is a LoadingVH.
        isLoaderVisible = true;
        add(new Isiajax());
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Assumes the footer is the last item and the list is not empty; getItem on an empty list
        // throws. The null check only skips removal when a null element sits at that position.
        int position = isiajaxList.size() - 1;
        Isiajax isiajax = getItem(position);
        if (isiajax != null) {
            isiajaxList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Removes from the front one item at a time, with one removal notification per item.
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

    /**
     * Turns a dd/MM/yyyy string into a label relative to the device's current date. The same day
     * gives "Hari Ini", and the same month and year with the day one lower gives "Kemarin", e.g.
     * the 14th when today is the 15th. Any other date is formatted as day, short month name and
     * year in the default locale. An unparsable string is returned unchanged, and null gives a
     * single space.
     */
    private String getTanggal(String tanggal) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        Date date = null;
        if (tanggal != null) {
            try {
                date = dateFormat.parse(tanggal);
            } catch (ParseException e) {
                Log.d("PARSER", "parse tanggal bermasalah");
                return tanggal;
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date.getTime());

            Calendar currentCal = Calendar.getInstance();

            boolean sameMonth = currentCal.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                    currentCal.get(Calendar.MONTH) == calendar.get(Calendar.MONTH);

            if (sameMonth && currentCal.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
                return "Hari Ini";
            } else if (sameMonth && currentCal.get(Calendar.DAY_OF_MONTH) - calendar.get(Calendar.DAY_OF_MONTH) == 1) {
                return "Kemarin";
            }

            return simpleDateFormat.format(date);
        }
        return " ";
    }

    /**
     * Returns the live list, not a copy; changes made through it skip the adapter's notify calls.
     */
    public List<Isiajax> getAllList() {
        return isiajaxList;
    }
}
