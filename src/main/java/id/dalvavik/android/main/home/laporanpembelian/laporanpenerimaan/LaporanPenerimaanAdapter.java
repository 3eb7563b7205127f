/*
 * Shows the goods-receipt report as a two-level list: each outer row is one date group with its
 * formatted date and total, and it holds a nested RecyclerView of that group's detail rows. A
 * scroll listener on the outer list asks the OnLoadMoreListener for another page when the last
 * visible row comes within five rows of the end. It only does this while setCanLoadMore(true) is
 * in effect and no earlier request is pending; finishLoading clears the pending state. Tapping a
 * detail row reports it to the contract listener and, 300 ms later, makes that row the one
 * selected detail across all groups and rebinds the list. All nested lists share one view pool.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import id.dalvavik.android.R;
import id.dalvavik.android.common.MyExtensionsKt;
import id.dalvavik.android.main.home.laporanpembelian.LaporanPembelianContract;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LaporanPenerimaanAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and returned as is by getAllList, so changes a caller makes to it show
     * only after a notify call.
     */
    private ArrayList<Datapenerimaan> datapenjualanList;
    private Context context;
    public LaporanPembelianContract.AdapterListiner listiner;

    private LinearLayoutManager layoutManagerChild;
    /**
     * Starts false, so no page is requested until setCanLoadMore(true) is called.
     */
    private boolean isCanLoadMore;

    private OnLoadMoreListener onLoadMoreListener;
    // The minimum amount of items to have below your current scroll position
// before loading more.
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set when a page is requested and cleared only by finishLoading, so one scroll burst cannot
     * fire several requests.
     */
    private boolean loading;
    /**
     * Shared by every nested detail list, so detail row views from one date group can be reused in
     * another.
     */
    private RecyclerView.RecycledViewPool viewPool;
    private RecyclerView.SmoothScroller smoothScroller;

    public LaporanPenerimaanAdapter(Context context, ArrayList<Datapenerimaan> datapenjualanList, final RecyclerView recyclerView, LaporanPembelianContract.AdapterListiner listiner) {
        this.context = context;
        this.listiner = listiner;
        this.viewPool = new RecyclerView.RecycledViewPool();

        this.datapenjualanList = datapenjualanList;
        // Paging is wired only for a LinearLayoutManager; with any other layout manager no scroll
        // listener is added and load-more never fires.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Worked case: with 20 items and the last visible position at 15, 20 <= 15 + 5
                    // holds and a page is requested; at position 14 the sum is 19 and nothing
                    // happens.
                    if (isCanLoadMore() && !loading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, so paging stays blocked until
                        // finishLoading is called.
                        loading = true;

                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewtype) {
        RecyclerView.ViewHolder holder = null;
        // Only one row type exists, so viewtype is ignored.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_laporan_penjualan_parent, viewGroup, false);
        holder = new ParentHolder(v);
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ParentHolder) {
            ParentHolder parentHolder = (ParentHolder) holder;

            final Datapenerimaan datapenjualan = datapenjualanList.get(position);
            parentHolder.title.setText(getTanggal(datapenjualan.getTanggal()));
            parentHolder.total.setText(MyExtensionsKt.toRupiahString(datapenjualan.getTotalsubtotal().doubleValue()));

            // A fresh child adapter is built on every bind and carries the parent position, so a
            // tap can report both indexes.
            final ChildAdapter adapter = new ChildAdapter(datapenjualan.getDetillaporan(), position);
            layoutManagerChild = new LinearLayoutManager(context,  LinearLayoutManager.VERTICAL, false);

            parentHolder.chilList.setLayoutManager(layoutManagerChild);
            parentHolder.chilList.setRecycledViewPool(viewPool);
            parentHolder.chilList.setAdapter(adapter);
        }
    }

    @Override
    public int getItemCount() {
        return datapenjualanList == null ? 0 : datapenjualanList.size();
    }

    /**
     * Gives callers the same selection behaviour as a tap, by group and detail index.
     */
    public void setSelectedItem(int parentPos, int childPos){
        refreshParent(parentPos, childPos);
    }

    /**
     * Walks every group: in group parentPos only the row at childPos is selected and every other
     * row is cleared, and rows in all other groups are cleared. Indexes out of range therefore
     * leave nothing selected. Groups with a null detail list are skipped. notifyDataSetChanged
     * rebinds every group, which rebuilds each child adapter so the rows pick up the new flags.
     */
    private void refreshParent(int parentPos, int childPos) {
        for (int i = 0; i < datapenjualanList.size(); i++) {
            if (i == parentPos) {
                if(datapenjualanList.get(i).getDetillaporan() != null) {
                    for (int j = 0; j < datapenjualanList.get(i).getDetillaporan().size(); j++) {
                        if (j == childPos) {
                            datapenjualanList.get(i).getDetillaporan().get(j).setSelected(true);
                        } else {
                            datapenjualanList.get(i).getDetillaporan().get(j).setSelected(false);
                        }
                    }
                }
            }else{
                if(datapenjualanList.get(i).getDetillaporan() != null) {
                    for (int j = 0; j < datapenjualanList.get(i).getDetillaporan().size(); j++) {
                        datapenjualanList.get(i).getDetillaporan().get(j).setSelected(false);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public ArrayList<Datapenerimaan> getAllList(){
        return datapenjualanList;
    }

    /**
     * Call after a requested page has been handled so that scrolling can request the next one.
     */
    public void finishLoading(){
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    static class ParentHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView total;
        private RecyclerView chilList;

        public ParentHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtTanggal);
            total = itemView.findViewById(R.id.txtTotal);
            chilList = itemView.findViewById(R.id.rvChild);
        }
    }

    /**
     * Non-static inner class so its rows can reach the outer listener and refreshParent.
     */
    public class ChildAdapter extends RecyclerView.Adapter<ChildHolder> {
        private ArrayList<Detillaporan> detillaporanList;

        private int parentPos;

        public ChildAdapter(ArrayList<Detillaporan> detillaporanList, int parentPos) {
            this.detillaporanList = detillaporanList;
            this.parentPos = parentPos;

            smoothScroller = new LinearSmoothScroller(context) {
                @Override
                protected int getVerticalSnapPreference() {
                    return LinearSmoothScroller.SNAP_TO_START;
                }
            };
        }

        @Override
        public ChildHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_laporan_penjualan_child, viewGroup, false);
            ChildHolder holder = new ChildHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(ChildHolder holder, final int position) {
            final Detillaporan detillaporan = detillaporanList.get(position);
            // Selection is drawn through the view's selected state rather than a separate
            // highlight field.
            holder.itemView.setSelected(detillaporan.isSelected());
            holder.jam.setText(detillaporan.getJam());

            String grandtotal = MyExtensionsKt.toRupiahString(detillaporan.getGrandtotal());
            holder.subtotal.setText(grandtotal);
            // A null or empty supplier name shows "No Name".
            holder.pelanggan.setText(TextUtils.isEmpty(detillaporan.getNamapemasok()) ? "No Name" : detillaporan.getNamapemasok());

            // Negativity is read from a minus sign in the formatted rupiah text, not from the
            // number.
            boolean isNegativ = grandtotal.contains("-");
            // Only the string "0" counts as deleted; a null status is treated as active and its
            // code stays black.
            boolean isDeleted = detillaporan.getStatuskeaktifan() != null && detillaporan.getStatuskeaktifan().equals("0");

            holder.subtotal.setTextColor(isNegativ ? Color.parseColor("#F73F4B") : Color.BLACK);

            holder.kode.setText(detillaporan.getNopenerimaanproduk());
            holder.kode.setTextColor(!isDeleted ? Color.BLACK : Color.parseColor("#F73F4B"));

            boolean nonota = TextUtils.isEmpty(detillaporan.getNosuratjalan());
            // A null or empty delivery note number shows as blank text.
            holder.idTrx.setText(nonota ? "" : detillaporan.getNosuratjalan());

            holder.itemView.setOnClickListener(v -> {
                listiner.onItemLapClick(detillaporan, parentPos, position);
                // The listener is told first; the reselection runs 300 ms later on the looper of
                // the thread that handled the tap.
                new Handler().postDelayed(() -> {
                    refreshParent(parentPos, position);
                }, 300);

            });
        }

        @Override
        public int getItemCount() {
            // A null detail list shows no rows.
            return detillaporanList == null ? 0 : detillaporanList.size();
        }
    }

    class ChildHolder extends RecyclerView.ViewHolder {
        private TextView jam, kode, subtotal, pelanggan, idTrx;

        public ChildHolder(View itemView) {
            super(itemView);
            jam = itemView.findViewById(R.id.txtJam);
            kode = itemView.findViewById(R.id.txtKode);
            idTrx = itemView.findViewById(R.id.txtTrxId);
            subtotal = itemView.findViewById(R.id.txtSubtotal);
            pelanggan = itemView.findViewById(R.id.txtPelanggan);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Parses a dd-MM-yyyy string. Today gives "Hari Ini"; a day one less than today within the
     * same year and month gives "Kemarin"; any other date is reformatted as dd MMM yyyy in the
     * default locale. Example: if today is day 15, an input for day 14 of this month gives
     * "Kemarin" and day 10 gives a reformatted date. Unparseable input is returned unchanged, and
     * null returns a single space.
     */
    private String getTanggal(String tanggal){
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        if(tanggal != null) {
            try {
                Date date = sdf.parse(tanggal);
                Calendar simple_date = Calendar.getInstance();
                if (date != null) {
                    simple_date.setTimeInMillis(date.getTime()); //hari yang dicari sesuai dengan db
                    Calendar now = Calendar.getInstance(); // hari ini

                    boolean bulan = now.get(Calendar.YEAR) == simple_date.get(Calendar.YEAR) &&
                            now.get(Calendar.MONTH) == simple_date.get(Calendar.MONTH);

                    // Calendar.DATE is the day of the month, so the comparison only works because
                    // year and month were already matched.
                    if (bulan && now.get(Calendar.DATE) == simple_date.get(Calendar.DATE)) {
                        return "Hari Ini";
                    } else if (bulan && (now.get(Calendar.DATE) - simple_date.get(Calendar.DATE)) == 1) {
                        return "Kemarin";
                    }
                    return sdf2.format(date);
                }
                return tanggal;
            } catch (ParseException e) {
                Log.d("PARSER", "parse tanggal bermasalah");
                return tanggal;
            }
        }
        return " ";
    }

    public boolean isCanLoadMore() {
        return isCanLoadMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        isCanLoadMore = canLoadMore;
    }
}
