/*
 * Shows a purchase report as a RecyclerView of date groups (Datapesananpembelian), each holding a
 * nested vertical list of orders (Datapesanan), with one footer row after the last group.
 * ParentHolder binds a group's date and total and builds a ChildAdapter for its orders.
 * ChildHolder binds one order; a click is passed to ItemClickListener, and 300 ms later
 * refreshParent marks that order as the only selected one and redraws everything. Paging runs
 * through the loading flag: a scroll listener or forceLoadMore calls onLoadMore and sets loading
 * to true, and only setLoading(false) clears it. setStateLoadMore changes the shared footer but
 * redraws only while loading is false.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.eyalbira.loadingdots.LoadingDots;

import id.dalvavik.android.R;
import id.dalvavik.android.common.MyExtensionsKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class LaporanPembelianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The RecyclerView scroll listener overwrites this with the first completely visible position,
     * so the starting 5 is used only before the first scroll state change.
     */
    private int visibleThreshold = 5;
    /**
     * Despite its name, lastVisibleItem holds the layout manager's child count, which is the
     * number of rows currently attached.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Starts false, so no load-more fires until setCanLoadMore(true) is called.
     */
    private boolean isCanLoadMore;
    /**
     * Set to true whenever load-more fires and cleared only through setLoading, so one trigger
     * cannot repeat until the caller resets it.
     */
    private boolean loading;
    private ArrayList<Datapesananpembelian> isiajaxList;
    private ItemClickListener itemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * The single footer model shown by the footer row; setStateLoadMore changes it in place.
     */
    private ItemFooter footer = new ItemFooter(FooterType.TYPE_LOADING, "...");
    private Context context;
    /**
     * Reassigned on every parent bind, so it refers only to the most recently bound child list.
     */
    private LinearLayoutManager layoutManagerChild;
    /**
     * Replaced each time a ChildAdapter is constructed, so it holds the scroller from the latest
     * one.
     */
    private RecyclerView.SmoothScroller smoothScroller;
    /**
     * Shared by every nested child list so that ChildHolder views can be reused across parent
     * rows.
     */
    private RecyclerView.RecycledViewPool viewPool;

    public interface ItemClickListener {
        /**
         * data is the clicked order, parentPosition is its group's index, and childPosition is its
         * index within that group.
         */
        void onDataClick(Datapesanan data, int parentPosition, int childPosition);
    }


    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * The list is kept by reference, so changes made through getAllList show up here but still
     * need a notify call.
     */
    public LaporanPembelianAdapter(Context context, ArrayList<Datapesananpembelian> isiajaxList, ItemClickListener itemClickListener) {
        this.context = context;
        this.isiajaxList = isiajaxList;
        this.itemClickListener = itemClickListener;
        viewPool = new RecyclerView.RecycledViewPool();
    }

    /**
     * Each call adds another scroll listener, so calling it twice makes two listeners that check
     * the same flags.
     */
    public void setOnLoadMoreListener(NestedScrollView scrollView, OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        this.setScroller(scrollView);
    }

    public void setOnLoadMoreListener(RecyclerView recyclerView, OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        this.setScroller(recyclerView);
    }


    /**
     * Uses the same gate as the scroll listeners (can load more and not already loading) but needs
     * no scroll event.
     */
    public void forceLoadMore() {
        if (isCanLoadMore() && !loading) {
            Log.i("FORCE_SCROLL", "LOAD MORE");
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore();
            }
            loading = true;
        }
    }

    /**
     * Does nothing unless the layout manager is a LinearLayoutManager.
     */
    private void setScroller(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                    super.onScrollStateChanged(rv, newState);
                    lastVisibleItem = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    visibleThreshold = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

                    // Example: 10 groups plus the footer give an item count of 11; with 4 rows
                    // attached and the first fully visible at position 7, 4 + 7 = 11 >= 11 and
                    // load-more fires. The check runs only on scroll state changes. If no row is
                    // fully visible, the position is -1.
                    if (isCanLoadMore() && !loading && (lastVisibleItem + visibleThreshold) >= totalItemCount) {
                        Log.i("SCROLL", "BOTTOM LOAD MORE");
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }

                        loading = true;
                    }
                }
            });
        }
    }

    /**
     * canScrollVertically(1) is false once the view can scroll no further down, so load-more is
     * tried at the bottom on every scroll change there.
     */
    private void setScroller(NestedScrollView v) {
        v.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (!v.canScrollVertically(1)) {
                if (isCanLoadMore() && !loading) {
                    Log.i("SCROLL", "BOTTOM LOAD MORE");
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }

                    loading = true;
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 1 from getItemViewType is a data group; any other type inflates the footer.
        if (viewType == 1) {
            return new ParentHolder(
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_laporan_pesanan_parent, viewGroup, false)
            );
        } else {
            return new FooterHolder(
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_footer_loading, viewGroup, false)
            );
        }
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, int position) {
        // An exception during binding is printed and swallowed, so the row keeps whatever it
        // showed before.
        try {
            if (holder instanceof ParentHolder) {
                ((ParentHolder) holder).bindData(isiajaxList.get(position), position);
            } else if (holder instanceof FooterHolder) {
                FooterHolder view = (FooterHolder) holder;
                view.bind(footer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to the list size is the footer (type 2), or every position when
        // the list is null. Every other position is a data row (type 1).
        if (isiajaxList == null || position == isiajaxList.size())
            return 2;
        else
            return 1;
    }

    /**
     * One extra slot for the footer: 3 groups give 4 items with the footer at position 3, and a
     * null list gives the footer alone.
     */
    @Override
    public int getItemCount() {
        return isiajaxList != null ? isiajaxList.size() + 1 : 1;
    }

    public void setSelectedItem(int parentPost, int childPost) {
        refreshParent(parentPost, childPost);
    }

    /**
     * Leaves exactly one order selected, child childPost of group parentPost, and clears every
     * other order in every group. Indices out of range simply clear everything. Groups with null
     * or empty order lists are skipped. The full redraw rebinds every parent, which rebuilds its
     * child adapter, so the selection shows.
     */
    private void refreshParent(int parentPost, int childPost) {
        for (int i = 0; i < isiajaxList.size(); i++) {
            if (i == parentPost) {
                if (isiajaxList.get(i).getDatapesanan() != null && isiajaxList.get(i).getDatapesanan().size() > 0) {
                    for (int j = 0; j < isiajaxList.get(i).getDatapesanan().size(); j++) {
                        if (j == childPost) {
                            isiajaxList.get(i).getDatapesanan().get(j).setSelected(true);
                        } else {
                            isiajaxList.get(i).getDatapesanan().get(j).setSelected(false);
                        }
                    }
                }
            } else {
                if (isiajaxList.get(i).getDatapesanan() != null && isiajaxList.get(i).getDatapesanan().size() > 0) {
                    for (int j = 0; j < isiajaxList.get(i).getDatapesanan().size(); j++) {
                        isiajaxList.get(i).getDatapesanan().get(j).setSelected(false);
                    }
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Parses yyyy-MM-dd. Null gives " ", and text that cannot be parsed comes back unchanged.
     * Today gives "Hari Ini". The previous date in the same month and year gives "Kemarin".
     * Anything else is formatted as dd MMM yyyy in the default locale. Example: on the 1st of a
     * month, the last day of the prior month fails the same-month test and is shown as a full
     * date.
     */
    private String getTanggal(String datenow) {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat out = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String hasil = " ";

        if (datenow != null) {
            Date date = null;
            try {
                date = in.parse(datenow);
            } catch (ParseException e) {
                Log.d("PARSER", "parse tanggal bermasalah");
                return datenow;
            }

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(date.getTime());

            Calendar rightNow = Calendar.getInstance();
            boolean hariyangsama = rightNow.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && rightNow.get(Calendar.MONTH) == cal.get(Calendar.MONTH);
            if (hariyangsama && rightNow.get(Calendar.DATE) == cal.get(Calendar.DATE)) {
                hasil = "Hari Ini";
            } else if (hariyangsama && (rightNow.get(Calendar.DATE) - cal.get(Calendar.DATE) == 1)) {
                hasil = "Kemarin";
            } else {
                hasil = out.format(date);
            }
        }

        return hasil;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Datapesananpembelian> getAllList() {
        return isiajaxList;
    }

    /**
     * Sums the order counts of all groups; groups of 3 and 2 orders give 5. Every group's order
     * list must be non-null here.
     */
    public int getChildListSize() {
        int size = 0;
        for (Datapesananpembelian datapesananpembelian : isiajaxList) {
            size += datapesananpembelian.getDatapesanan().size();
        }

        return size;
    }

    /**
     * Binds one date group: its formatted date, its rupiah total and its nested order list.
     */
    class ParentHolder extends RecyclerView.ViewHolder {


        private TextView itemPesananTitle, itemPesananTotal;
        private RecyclerView itemPesananChilds;

        public ParentHolder(View itemView) {
            super(itemView);

            itemPesananTitle = itemView.findViewById(R.id.item_pesanan_title);
            itemPesananTotal = itemView.findViewById(R.id.item_pesanan_total);
            itemPesananChilds = itemView.findViewById(R.id.item_pesanan_childs);
        }

        /**
         * Builds a new child adapter and layout manager on every bind, so position is fixed into
         * that adapter as the parent index for click callbacks. getTotalpesanan must be non-null.
         */
        public void bindData(Datapesananpembelian data, int position) {
            this.itemPesananTotal.setText(MyExtensionsKt.toRupiahString(data.getTotalpesanan().doubleValue()));
            this.itemPesananTitle.setText(LaporanPembelianAdapter.this.getTanggal(data.getTanggal()));

            ChildAdapter childAdapter = new ChildAdapter(data.getDatapesanan(), position);

            layoutManagerChild = new LinearLayoutManager(
                    LaporanPembelianAdapter.this.context,
                    LinearLayoutManager.VERTICAL,
                    false
            );

            itemPesananChilds.setLayoutManager(layoutManagerChild);
            itemPesananChilds.setRecycledViewPool(viewPool);
            itemPesananChilds.setAdapter(childAdapter);
        }
    }

    /**
     * Adapter for one group's orders; parentPos is passed to each ChildHolder so clicks can name
     * their group.
     */
    public class ChildAdapter extends RecyclerView.Adapter<ChildHolder> {

        private ArrayList<Datapesanan> detillaporanList;
        private int parentPos;

        public ChildAdapter(ArrayList<Datapesanan> detillaporanList, int parentPos) {
            this.detillaporanList = detillaporanList;
            this.parentPos = parentPos;

            // Snaps the target row to the top of the list when a scroll using this scroller runs.
            smoothScroller = new LinearSmoothScroller(context) {
                @Override
                protected int getVerticalSnapPreference() {
                    return LinearSmoothScroller.SNAP_TO_START;
                }
            };
        }

        @NonNull
        @Override
        public ChildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_laporan_pesanan_child, parent, false);
            return new ChildHolder(layout);
        }

        @Override
        public void onBindViewHolder(@NonNull ChildHolder holder, int position) {
            holder.bindData(detillaporanList.get(position), parentPos, position);
        }

        @Override
        public int getItemCount() {
            return detillaporanList.size();
        }
    }

    class ChildHolder extends RecyclerView.ViewHolder {

        private TextView itemPesananJam, itemPesananStatus, itemPesananPelanggan, itemPesananNama;
        private AppCompatTextView itemPesananKode, itemPesananSubtotal;

        public ChildHolder(View itemView) {
            super(itemView);

            itemPesananJam = itemView.findViewById(R.id.item_pesanan_jam);
            itemPesananStatus = itemView.findViewById(R.id.item_pesanan_status);
            itemPesananKode = itemView.findViewById(R.id.item_pesanan_kode);
            itemPesananNama = itemView.findViewById(R.id.item_pesanan_nama);
            itemPesananSubtotal = itemView.findViewById(R.id.item_pesanan_subtotal);
            itemPesananPelanggan = itemView.findViewById(R.id.item_pesanan_pelanggan);
        }

        /**
         * The status string maps 0 to "Batal" in red, 1 to "Open" in black and 2 to "Close" in
         * gray; null or empty counts as 0. Status must be empty or a number from 0 to 2. Any other
         * number overruns the three-entry array, and non-numeric text fails in parseInt. Neither
         * error is caught in this bind path.
         */
        public void bindData(Datapesanan data, int parentPost, int childPost) {
            int statusCOlor = Color.parseColor("#F73F4B");
            itemView.setSelected(data.isSelected());

            itemPesananJam.setText(data.getJam());

            String[] myResArray = {"Batal", "Open", "Close"};
            int myInt = 0;

            if (data.getStatus() != null && !data.getStatus().equals("")) {
                myInt = Integer.parseInt(data.getStatus());
            }

            // get the string at given id
            String text = myResArray[myInt];

            itemPesananStatus.setText(text);

            switch (myInt) {
                case 0:
                    itemPesananStatus.setTextColor(statusCOlor);
                    break;

                case 1:
                    itemPesananStatus.setTextColor(Color.BLACK);
                    break;

                case 2:
                    itemPesananStatus.setTextColor(Color.GRAY);
                    break;
            }

            // Grandtotal must be a non-null numeric string; requireNonNull throws on null before
            // parsing.
            String subtotal = MyExtensionsKt.toRupiahString(Double.parseDouble(Objects.requireNonNull(data.getGrandtotal())));

            itemPesananSubtotal.setText(subtotal);
            // getNamapemasok must not be null; an empty name is shown as "No Name".
            itemPesananPelanggan.setText(data.getNamapemasok().equals("") ? "No Name" : data.getNamapemasok());

            // A negative amount is detected by a minus sign in the formatted rupiah string and is
            // then coloured red.
            boolean isMinus = subtotal.contains("-");
            // A null or empty contract name hides the name view entirely.
            boolean emptyName = data.getNamakontrak() == null || Objects.equals(data.getNamakontrak(), "");
            itemPesananNama.setText(emptyName ? "--" : data.getNamakontrak());
            itemPesananNama.setVisibility(emptyName ? View.GONE : View.VISIBLE);

            itemPesananSubtotal.setTextColor(isMinus ? statusCOlor : Color.BLACK);
            itemPesananKode.setText(data.getNomorkontrak());

            // The listener hears the click at once. Selection changes 300 ms later through a
            // Handler on the click thread's looper, which then redraws the whole list.
            itemView.setOnClickListener(v -> {
                itemClickListener.onDataClick(data, parentPost, childPost);

                new Handler().postDelayed(() -> refreshParent(parentPost, childPost), 300);
            });
        }
    }

    /**
     * Footer row: dots while loading, nothing visible on success, and the status text with a retry
     * label for any other type.
     */
    class FooterHolder extends RecyclerView.ViewHolder {
        private LoadingDots footerDot;
        private TextView footerStatus, footerRetry;

        FooterHolder(View itemView) {
            super(itemView);
            footerDot = itemView.findViewById(R.id.footer_dot);
            footerStatus = itemView.findViewById(R.id.footer_status);
            footerRetry = itemView.findViewById(R.id.footer_retry);
        }

        void bind(ItemFooter item) {
            footerStatus.setText(item.status);
            if (item.type == FooterType.TYPE_LOADING) {
                footerDot.setVisibility(View.VISIBLE);
                footerStatus.setVisibility(View.GONE);
                footerRetry.setVisibility(View.GONE);
            } else {
                footerDot.setVisibility(View.GONE);
                if (item.type == FooterType.TYPE_SUCCESS) {
                    footerStatus.setVisibility(View.GONE);
                    footerRetry.setVisibility(View.GONE);
                } else {
                    footerStatus.setVisibility(View.VISIBLE);
                    footerRetry.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Mutable footer state; one instance is shared through the footer field.
     */
    public class ItemFooter {
        FooterType type;
        String status;

        ItemFooter(FooterType type, String status) {
            this.type = type;
            this.status = status;
        }
    }

    /**
     * While loading is true, the new state is only stored and appears at the next redraw, so call
     * setLoading(false) first to show it at once.
     */
    public void setStateLoadMore(FooterType type, String s) {
        footer.type = type;
        footer.status = s;
        if (!loading) notifyDataSetChanged();
    }

    /**
     * The caller must reset this to false after a load ends, or no further load-more will fire.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isCanLoadMore() {
        return isCanLoadMore;
    }

    /**
     * Needs to be true before either scroll listener or forceLoadMore will call onLoadMore.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        isCanLoadMore = canLoadMore;
    }
}
