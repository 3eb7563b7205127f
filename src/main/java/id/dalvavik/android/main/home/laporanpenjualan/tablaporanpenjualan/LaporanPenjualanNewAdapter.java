/*
 * Shows a sales report as a list of date groups. Each row has a date heading, an optional group
 * total and a nested RecyclerView of that day's transactions, driven by the inner ChildAdapter.
 * The outer and inner adapters share datapenjualanList: child binds read it to detect the end of
 * the list, clicks mark one child selected across all groups through refreshParent, and long
 * clicks look up their item in it by parent and child position. Paging runs through loading and
 * isCanLoadMore. Binding the last child of the last group calls the OnLoadMoreListener once, and
 * finishLoading must be called afterwards before another request can fire. Price and total
 * visibility come from the logged-in user's authorities, read once in the constructor.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import id.dalvavik.android.R;
import id.dalvavik.android.common.MyExtensionsKt;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.login.LoginResponse;
import id.dalvavik.android.main.home.laporanpenjualan.LaporanPenjualanContract;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LaporanPenjualanNewAdapter extends RecyclerView.Adapter {
    /**
     * callback manggil onLoadMore untuk next load
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private LinearLayoutManager layoutManagerChild;
    /**
     * loading blocks repeated onLoadMore calls until finishLoading clears it. isCanLoadMore starts
     * false, so the caller must set it true before any load can be triggered.
     */
    private boolean loading, isCanLoadMore;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * One pool is shared by every child RecyclerView, so child row views that scroll out of one
     * group can be reused in another instead of being inflated again.
     */
    private RecyclerView.RecycledViewPool viewPool;
    private RecyclerView.SmoothScroller smoothScroller;
    private ArrayList<Datapenjualan> datapenjualanList;
    private Context context;
    /**
     * Both start false and become true only when the login data grants the matching authority; see
     * the constructor.
     */
    private boolean bolehLihatHarga = false;
    private boolean bolehLihatGrandTotal = false;
    /**
     * When true, each child row shows its radio button, checked from the item's multiSelected
     * flag.
     */
    private boolean multiSelectionMode = false;

    public LaporanPenjualanContract.AdapterListiner listiner;

    public LaporanPenjualanNewAdapter(Context context,
                                      ArrayList<Datapenjualan> datapenjualanList,
                                      RecyclerView recyclerView,
                                      LaporanPenjualanContract.AdapterListiner listiner) {
        this.context = context;
        // A null login result leaves both permissions false, which hides prices and totals.
        LoginResponse loginResponse = Util.INSTANCE.getAuth(context);
        if (loginResponse == null) {
            this.bolehLihatHarga = false;
        } else {
            this.bolehLihatHarga = loginResponse.hasAuthority("LIHATHARGAJUALDILAPORANPENJUALAN");
        }
        if (loginResponse == null) {
            this.bolehLihatGrandTotal = false;
        } else {
            this.bolehLihatGrandTotal = loginResponse.hasAuthority("LIHATGRANDTOTALDILAPORANPENJUALAN");
        }
        this.listiner = listiner;
        viewPool = new RecyclerView.RecycledViewPool();
        this.datapenjualanList = datapenjualanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every parent row uses the same layout, so viewType is ignored.
        return new LaporanPenjualanNewAdapter.ParentHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_laporan_penjualan_parent, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ParentHolder) {
            final ParentHolder parentHolder = (ParentHolder) holder;
            final Datapenjualan data = datapenjualanList.get(position);
            parentHolder.title.setText(getTanggal(data.getTanggal()));
            // A null group total is shown as a plain "0" with no currency formatting. Otherwise
            // the value is converted to double and formatted by toRupiahString.
            parentHolder.total.setText(data.getTotalsubtotal() == null ? "0" : MyExtensionsKt.toRupiahString(data.getTotalsubtotal().doubleValue()));
            // A new child adapter and layout manager are created on every bind. The adapter
            // carries this row's position so child callbacks can report which group they belong
            // to.
            ChildAdapter adapter = new ChildAdapter(data.getDetillaporan(), position);
            layoutManagerChild = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            parentHolder.chilList.setLayoutManager(layoutManagerChild);
            parentHolder.chilList.setRecycledViewPool(viewPool);
            parentHolder.chilList.setAdapter(adapter);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return datapenjualanList == null ? 0 : datapenjualanList.size();
    }

    public void setSelectedItem(int parentPos, int childPos) {
        refreshParent(parentPos, childPos);
    }

    /**
     * Walks every group. In the group at parentPos only the child at childPos ends up selected,
     * and every child of every other group is cleared, so at most one child in the whole list is
     * selected. Example: parentPos 1 and childPos 2 select item 2 of group 1 and clear all others.
     * Groups with a null detail list are skipped. The whole list is then redrawn, since any row
     * may have changed.
     */
    private void refreshParent(int parentPos, int childPos) {
        for (int i = 0; i < datapenjualanList.size(); i++) {
            if (i == parentPos) {
                //update child bersangkutan
                if (datapenjualanList.get(i).getDetillaporan() != null) {
                    for (int k = 0; k < datapenjualanList.get(i).getDetillaporan().size(); k++) {
                        if (k == childPos) {
                            datapenjualanList.get(i).getDetillaporan().get(k).setSelected(true);
                        } else {
                            datapenjualanList.get(i).getDetillaporan().get(k).setSelected(false);
                        }
                    }
                }
            } else {
                if (datapenjualanList.get(i).getDetillaporan() != null) {
                    for (int k = 0; k < datapenjualanList.get(i).getDetillaporan().size(); k++) {
                        datapenjualanList.get(i).getDetillaporan().get(k).setSelected(false);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public ArrayList<Datapenjualan> getAllList() {
        return datapenjualanList;
    }

    /**
     * Must be called once a load-more request has been handled, or the end-of-list check never
     * fires again.
     */
    public void finishLoading() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Turns a "dd-MM-yyyy" string into "Hari Ini" for today, "Kemarin" for yesterday, or a "dd MMM
     * yyyy" label, using the device locale and time zone. Text that fails to parse is returned
     * unchanged, and null gives a single space.
     */
    private String getTanggal(String datetime) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        SimpleDateFormat format2 = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

        if (datetime != null) {
            Date temp;
            Calendar cal;
            long currenttime, startCurrenttime, endCurrenttime;
            long time;
            // 1000*60*60*24 = 86,400,000 fits in an int, so the int product widens to long without
            // overflow.
            long DAY_IN_MS = 1000 * 60 * 60 * 24;
            try {
                temp = format.parse(datetime);
            } catch (ParseException e) {
                Log.d("PARSER", "parse tanggal bermasalah");
                return datetime;
            }
            // Today's local midnight is the boundary both range checks are measured from.
            cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            currenttime = cal.getTimeInMillis();
            time = temp.getTime();
            // The parsed date is itself a midnight, and both range checks use strict comparisons,
            // so the 100 ms nudge moves it off the boundary. Example: for today's date, time
            // equals currenttime. Without the nudge, time > startCurrenttime fails, and the
            // yesterday check time < endCurrenttime fails too, so today would fall through to the
            // plain formatted date.
            time += 100;
            startCurrenttime = currenttime;
            endCurrenttime = currenttime + DAY_IN_MS;
            if (time > startCurrenttime && time < endCurrenttime) { //cdate is between 12 am today and 12 am tomorrow
                return "Hari Ini";
            }
            // Shifts the window back one day, from yesterday's midnight up to today's.
            startCurrenttime = currenttime - DAY_IN_MS;
            endCurrenttime = currenttime;
            if (time < endCurrenttime && time > startCurrenttime) { // cdate is between 12 am yesterday and 12 am today
                return "Kemarin";
            }
            // Any other date, past or future, gets the full formatted label.
            return format2.format(temp);
        } else {
            return " ";
        }
    }

    public boolean isCanLoadMore() {
        return isCanLoadMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        isCanLoadMore = canLoadMore;
    }

    class ParentHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView total;
        private RecyclerView chilList;

        public ParentHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            total = itemView.findViewById(R.id.total);
            // The group total needs both authorities, while child subtotals need only the price
            // authority.
            total.setVisibility(bolehLihatHarga && bolehLihatGrandTotal ? View.VISIBLE : View.GONE);
            chilList = itemView.findViewById(R.id.childlist);
        }
    }

    class OnLaporanLongClickListener implements View.OnLongClickListener {

        /**
         * Updated on every bind, because a recycled holder keeps its listener object and must
         * report its current position.
         */
        public int parentPos = 0, childPos = 0;

        @Override
        public boolean onLongClick(View v) {
            // Looks the item up in the shared list when the press happens. Returning true consumes
            // the long press, so no normal click follows.
            Detillaporan detillaporan = datapenjualanList.get(parentPos).getDetillaporan().get(childPos);
            listiner.onItemLapLongClick(detillaporan, parentPos, childPos);
            return true;
        }
    }

    class ChildHolder extends RecyclerView.ViewHolder {
        private TextView jam;
        private TextView kode;
        private TextView idTrx;
        private TextView subtotal;
        private TextView pelanggan;
        AppCompatRadioButton rbMultiSelected;
        OnLaporanLongClickListener longClickListener;

        public ChildHolder(View itemView, OnLaporanLongClickListener listener) {
            super(itemView);
            jam = itemView.findViewById(R.id.jam);
            kode = itemView.findViewById(R.id.kode);
            idTrx = itemView.findViewById(R.id.id_trx);
            subtotal = itemView.findViewById(R.id.subtotal);
            subtotal.setVisibility(bolehLihatHarga ? View.VISIBLE : View.GONE);
            pelanggan = itemView.findViewById(R.id.pelanggan);
            rbMultiSelected = itemView.findViewById(R.id.rbMultiSelected);
            longClickListener = listener;
            itemView.setOnLongClickListener(this.longClickListener);
        }
    }

    public class ChildAdapter extends RecyclerView.Adapter<ChildHolder> {
        private ArrayList<Detillaporan> detillaporanList;
        private int parentPos;

        public ChildAdapter(ArrayList<Detillaporan> detillaporanList, int parentPos) {
            this.detillaporanList = detillaporanList;
            this.parentPos = parentPos;
            // Each new ChildAdapter replaces the outer adapter's smoothScroller with one that
            // snaps its target to the top of the list.
            LaporanPenjualanNewAdapter.this.smoothScroller = new LinearSmoothScroller(context) {
                @Override
                protected int getVerticalSnapPreference() {
                    return LinearSmoothScroller.SNAP_TO_START;
                }
            };
        }

        @Override
        public ChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View view = inflater.inflate(R.layout.item_laporan_penjualan_child, parent, false);
            // Every child holder gets its own long-click listener object, so positions set on one
            // holder never reach another.
            return new ChildHolder(view, new OnLaporanLongClickListener());
        }

        @Override
        public void onBindViewHolder(ChildHolder holder, int position) {
            // childPos indexes detillaporanList and is also passed to the long-click and click
            // handlers.
            final int childPos = holder.getBindingAdapterPosition();
            holder.longClickListener.parentPos = this.parentPos;
            holder.longClickListener.childPos = childPos;

            final Detillaporan dl = detillaporanList.get(childPos);
            holder.itemView.setSelected(dl.isSelected());
            holder.jam.setText(dl.getJam());

            // A negative grand total is detected by a minus sign in the formatted text and shown
            // in red.
            String subtotaltt = MyExtensionsKt.toRupiahString(dl.getGrandtotal());
            holder.subtotal.setText(subtotaltt);
            holder.pelanggan.setText(TextUtils.isEmpty(dl.getNamapelanggan()) ? "No Name" : dl.getNamapelanggan());

            // A transaction without a sales number counts as not yet synchronised.
            boolean belumsync = dl.getNopenjualan() == null ||
                    dl.getNopenjualan().equals("");

            boolean subtotalMinus = subtotaltt.contains("-");
            if (subtotalMinus) {
                holder.subtotal.setTextColor(Color.parseColor("#F73F4B"));
            } else {
                holder.subtotal.setTextColor(Color.BLACK);
            }

            // The label is chosen in order. A cancelled row (status "0") shows "Batal". Otherwise
            // an unsynced row shows "BelumSync", with " (gagal)" added when isFailed is set.
            // Otherwise the sales number is shown.
            boolean batal = dl.getStatuskeaktifan() != null &&
                    dl.getStatuskeaktifan().equals("0");
            String gagal = dl.isFailed ? " (gagal)" : "";
            holder.kode.setText(
                    batal ? "Batal" : belumsync ? "BelumSync" + gagal : dl.getNopenjualan());

            // The colour is chosen separately from the label. It is red when shipping cost is used
            // ("1") and statuslogistik is below 4, otherwise light blue when unsynced, otherwise
            // black. So a cancelled row can still be coloured red or blue.
            if (dl.getUseongkir() != null &&
                    dl.getUseongkir().equals("1")
                    && dl.statuslogistik < 4)
                holder.kode.setTextColor(Color.parseColor("#F73F4B"));
            else if (belumsync)
                holder.kode.setTextColor(Color.parseColor("#01AFE4"));
            else
                holder.kode.setTextColor(Color.BLACK);
            // Shows the recap number after "ID Trx ", or "-" when it is empty or null.
            holder.idTrx.setText(String.format("%s%s",
                    "ID Trx ",
                    TextUtils.isEmpty(dl.getNorekap()) ? "-" : dl.getNorekap()));

            // The listener is told first. The selection highlight follows 300 ms later through
            // refreshParent, which redraws the whole list.
            holder.itemView.setOnClickListener(v -> {
                listiner.onItemLapClick(dl, parentPos, childPos);
                new Handler().postDelayed(() -> {
                    refreshParent(parentPos, childPos);
                }, 300);
            });

            // Radio buttons appear only in multi-selection mode, checked from each item's
            // multiSelected flag.
            holder.rbMultiSelected.setVisibility(!multiSelectionMode ? View.GONE : View.VISIBLE);
            holder.rbMultiSelected.setChecked(dl.multiSelected);

            //last item in child
            if (parentPos == datapenjualanList.size() - 1 && childPos == detillaporanList.size() - 1) {
                // Runs when the last child of the last group is bound. If more data may exist and
                // no request is pending, onLoadMore is called once and loading is set.
                if (isCanLoadMore() && !loading) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so later binds of this last row do
                    // not repeat the call until finishLoading.
                    loading = true;
                }
            }
        }

        @Override
        public int getItemCount() {
            return detillaporanList.size();
        }
    }

    public boolean isMultiSelectionMode() {
        return multiSelectionMode;
    }

    public void setMultiSelectionMode(boolean multiSelectionMode) {
        this.multiSelectionMode = multiSelectionMode;
        // Leaving multi-selection mode clears every item's multiSelected flag, so old picks are
        // not shown when the mode is turned on again. Entering the mode keeps the existing flags.
        if (!multiSelectionMode) {
            for (Datapenjualan dp : datapenjualanList) {
                for (Detillaporan dl : dp.getDetillaporan()) {
                    dl.multiSelected = false;
                }
            }
        }
        notifyDataSetChanged();
    }
}
