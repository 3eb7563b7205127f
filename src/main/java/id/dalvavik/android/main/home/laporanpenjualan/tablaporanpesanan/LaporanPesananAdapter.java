/*
 * Shows an order report as a two-level list: each outer row is one Isiajax group with a date
 * header, an optional total and a nested RecyclerView of its Datapesanan orders, followed by a
 * single footer row for paging state. Paging relies on the shared loading flag: a scroll listener
 * or forceLoadMore calls onLoadMore once and sets loading, and the caller must later call
 * setLoading(false) and keep setCanLoadMore current before another page can be requested. Tapping
 * an order reports it to ItemClickListener and, 300 ms later, makes it the only selected order
 * across all groups and rebinds everything. Price and grand-total visibility come from the
 * signed-in user's authorities, read once in the constructor.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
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
import id.dalvavik.android.common.Util;
import id.dalvavik.android.login.LoginResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class LaporanPesananAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Reassigned each time a ChildAdapter is constructed, so it holds the scroller made by the
     * most recent parent bind.
     */
    private RecyclerView.SmoothScroller smoothScroller;
    private ArrayList<Isiajax> isiajaxList;
    private ItemClickListener itemClickListener;
    /**
     * Single shared footer state; setStateLoadMore mutates it in place and FooterHolder.bind reads
     * it.
     */
    private ItemFooter footer = new ItemFooter(FooterType.TYPE_LOADING, "...");
    /**
     * Only the RecyclerView scroll listener uses these, and it overwrites all three on every
     * scroll state change, so the initial 5 matters only until the first change.
     */
    private int visibleThreshold = 5, lastVisibleItem, totalItemCount;

    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Blocks repeat onLoadMore calls; the triggers in this class set it to true and only
     * setLoading can clear it.
     */
    private boolean loading;
    /**
     * False by default, so no load is requested until the caller enables it with
     * setCanLoadMore(true).
     */
    private boolean isCanLoadMore;

    /**
     * Replaced on every parent bind, so it refers only to the nested list bound last.
     */
    private LinearLayoutManager layoutManagerChild;
    /**
     * One pool shared by every nested order list, so order rows can be recycled between groups
     * instead of inflated per group.
     */
    private RecyclerView.RecycledViewPool viewPool;
    private boolean bolehLihatGrandTotal = false;
    private boolean bolehLihatHarga = false;


    public LaporanPesananAdapter(Context context, ArrayList<Isiajax> isiajaxList, ItemClickListener itemClickListener) {
        this.context = context;
        this.isiajaxList = isiajaxList;
        this.itemClickListener = itemClickListener;


        this.viewPool = new RecyclerView.RecycledViewPool();

        LoginResponse auth = Util.INSTANCE.getAuth(context);

        // A null auth hides prices and totals instead of failing.
        bolehLihatHarga = auth != null && auth.hasAuthority("LIHATHARGADISO");

        bolehLihatGrandTotal = auth != null && auth.hasAuthority("LIHATGRANDTOTALDILAPORANPESANANPELANGGAN");
    }

    public void setOnLoadMoreListener(NestedScrollView recyclerView, OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        setScroller(recyclerView);
    }

    /**
     * The scroll trigger is attached only if the RecyclerView already has a LinearLayoutManager;
     * otherwise the listener is stored but only forceLoadMore can fire it.
     */
    public void setOnLoadMoreListener(RecyclerView recyclerView, OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        setScroller(recyclerView);
    }

    /**
     * Requests a page without scrolling, under the same guards as the scroll triggers; loading
     * becomes true even with no listener set, which blocks every later trigger until
     * setLoading(false).
     */
    public void forceLoadMore() {
        // donot load more when end of data
        if (!isCanLoadMore()) return;
        // donot invoke listener multiple time
        if (loading) return;

        Log.i("FORCE_SCROLL", "LOAD MORE");
        if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore();
        loading = true;
    }

    private void setScroller(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                    super.onScrollStateChanged(rv, newState);
                    // getChildCount counts attached child views, and visibleThreshold becomes the
                    // first fully visible position, so the test below reads first visible plus
                    // visible count against total; e.g. first 14, 6 views, 20 items gives 20 >= 20
                    // and loads.
                    lastVisibleItem = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    visibleThreshold = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

                    if (!isCanLoadMore()) return;
                    if (loading) return;

                    // Checked only when the scroll state changes, not on each scrolled pixel.
                    if (visibleThreshold + lastVisibleItem >= totalItemCount) {
                        Log.i("SCROLL", "BOTTOM LOAD MORE");
                        if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore();
                        loading = true;
                    }
                }
            });
        }
    }

    private void setScroller(NestedScrollView nestedScrollView) {
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // canScrollVertically(1) is false once no further downward scrolling is possible; this
            // callback fires on every scroll change, so the loading check is what keeps it to one
            // request per page.
            if (!nestedScrollView.canScrollVertically(1)) {
                if (!isCanLoadMore()) return;
                if (loading) return;

                Log.i("SCROLL", "BOTTOM LOAD MORE");
                if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore();
                loading = true;
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every view type other than TYPE_PARENT gets a footer holder.
        if (i == TYPE_PARENT)
            return new ParentHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_laporan_pesanan_parent, viewGroup, false));
        return new FooterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_footer_loading, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        // Binding errors are printed and swallowed so one bad group does not crash the list; the
        // recycled holder may keep part of its earlier content.
        try {
            if (viewHolder instanceof ParentHolder) {
                ((ParentHolder) viewHolder).bindData(isiajaxList.get(position), position);
            } else if (viewHolder instanceof FooterHolder) {
                ((FooterHolder) viewHolder).bind(footer);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The slot at index size is the extra footer added by getItemCount; a null list yields
        // only the footer at position 0.
        if (isiajaxList == null || position == isiajaxList.size()) return TYPE_FOOTER;
        return TYPE_PARENT;
    }

    @Override
    public int getItemCount() {
        return isiajaxList != null ? isiajaxList.size() + 1 : 1;
    }

    public void setSelectedItem(int parentPos, int childPos) {
        refreshParent(parentPos, childPos);
    }

    /**
     * Enforces single selection: only order childPos inside group parentPos stays selected and
     * every other order in every group is cleared; a parentPos out of range clears all. The full
     * rebind then rebuilds each group's child adapter with the new flags.
     */
    private void refreshParent(int parentPos, int childPos) {
        for (int i = 0; i < isiajaxList.size(); i++) {
            if (i == parentPos) {
                if (isiajaxList.get(i).getDatapesanan() != null) {
                    for (int j = 0; j < isiajaxList.get(i).getDatapesanan().size(); j++) {
                        if (j == childPos) {
                            isiajaxList.get(i).getDatapesanan().get(j).setSelected(true);
                        } else {
                            isiajaxList.get(i).getDatapesanan().get(j).setSelected(false);
                        }
                    }
                }
            } else {
                if (isiajaxList.get(i).getDatapesanan() != null) {
                    for (int j = 0; j < isiajaxList.get(i).getDatapesanan().size(); j++) {
                        isiajaxList.get(i).getDatapesanan().get(j).setSelected(false);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Created anew for each parent bind; it carries parentPos so a click can report both the group
     * index and the order index.
     */
    public class ChildAdapter extends RecyclerView.Adapter<ChildHolder> {
        private ArrayList<Datapesanan> detillaporanList;
        private int parentPos;

        public ChildAdapter(ArrayList<Datapesanan> detillaporanList, int parentPos) {
            this.detillaporanList = detillaporanList;
            this.parentPos = parentPos;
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
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_laporan_pesanan_child, parent, false);
            return new ChildHolder(listItem);
        }

        @Override
        public void onBindViewHolder(@NonNull ChildHolder holder, int position) {
            holder.bindData(detillaporanList.get(position), parentPos, position);
        }

        @Override
        public int getItemCount() {
            // Requires a non-null order list for the group.
            return detillaporanList.size();
        }

    }

    class ParentHolder extends RecyclerView.ViewHolder {
        private TextView itemPesananTitle;
        private TextView itemPesananTotal;
        private RecyclerView itemPesananChilds;

        public ParentHolder(View itemView) {
            super(itemView);
            itemPesananTitle = itemView.findViewById(R.id.item_pesanan_title);
            itemPesananTotal = itemView.findViewById(R.id.item_pesanan_total);
            itemPesananChilds = itemView.findViewById(R.id.item_pesanan_childs);

            // Set once per holder, since both flags are fixed at construction; INVISIBLE keeps the
            // total's space in the layout.
            itemPesananTotal.setVisibility(bolehLihatGrandTotal && bolehLihatHarga ? View.VISIBLE : View.INVISIBLE);
        }

        public void bindData(Isiajax isiajax, int parentPos) {
            itemPesananTotal.setText(MyExtensionsKt.toRupiahString(isiajax.getTotalpesanan()));
            itemPesananTitle.setText(getTanggal(isiajax.getTanggal()));

            // Each bind replaces the nested list's adapter and layout manager, while the shared
            // pool lets row views carry over.
            ChildAdapter childAdapter = new ChildAdapter(isiajax.getDatapesanan(), parentPos);
            layoutManagerChild = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            itemPesananChilds.setLayoutManager(layoutManagerChild);
            itemPesananChilds.setRecycledViewPool(viewPool);
            itemPesananChilds.setAdapter(childAdapter);
        }
    }

    class ChildHolder extends RecyclerView.ViewHolder {

        private TextView itemPesananJam;
        private TextView itemPesananStatus;
        private AppCompatTextView itemPesananKode;
        private TextView itemPesananNama;
        private AppCompatTextView itemPesananSubtotal;
        private TextView itemPesananPelanggan;

        public ChildHolder(View itemView) {
            super(itemView);
            itemPesananJam = itemView.findViewById(R.id.item_pesanan_jam);
            itemPesananStatus = itemView.findViewById(R.id.item_pesanan_status);
            itemPesananKode = itemView.findViewById(R.id.item_pesanan_kode);
            itemPesananNama = itemView.findViewById(R.id.item_pesanan_nama);
            itemPesananSubtotal = itemView.findViewById(R.id.item_pesanan_subtotal);
            itemPesananPelanggan = itemView.findViewById(R.id.item_pesanan_pelanggan);

            itemPesananSubtotal.setVisibility(bolehLihatHarga ? View.VISIBLE : View.INVISIBLE);
        }

        public void bindData(Datapesanan datapesanan, int parentPos, int childPost) {
            // Indexed by the numeric status, so the status must parse to 0, 1 or 2; 0 is shown
            // red, 1 black and 2 gray.
            String[] status = {
                    "Batal",
                    "Sukses",
                    "Close"
            };

            int red = Color.parseColor("#F73F4B");

            itemView.setSelected(datapesanan.isSelected());

            itemPesananJam.setText(datapesanan.getJam());

            int pos = Integer.parseInt(datapesanan.getStatus());

            itemPesananStatus.setText(status[pos]);
            itemPesananStatus.setTextColor(pos == 0 ? red : pos == 1 ? Color.BLACK : Color.GRAY);

            // Grand total must be a non-null numeric string; null throws from requireNonNull and
            // text throws from parseDouble.
            String subtotal = MyExtensionsKt.toRupiahString(Double.parseDouble(Objects.requireNonNull(datapesanan.getGrandtotal())));
            itemPesananSubtotal.setText(subtotal);

            itemPesananPelanggan.setText(TextUtils.isEmpty(datapesanan.getNamapelanggan()) ? "No Name" : datapesanan.getNamapelanggan());

            // Negative amounts are detected from the formatted text containing a minus sign, which
            // turns the subtotal red.
            boolean isMinus = subtotal.contains("-");
            boolean isReturPenjualan = datapesanan.getStatus() != null && datapesanan.getStatus().equals("0");
            boolean isDetailPenjualanKontrak = datapesanan.getNomorkontrak() != null && datapesanan.getNomorkontrak().equals("");
            // A null contract name throws; an empty one shows "--".
            String namakontrak = Objects.requireNonNull(datapesanan.getNamakontrak()).isEmpty() ? "--" : datapesanan.getNamakontrak();
            itemPesananNama.setText(namakontrak);

            itemPesananSubtotal.setTextColor(isMinus ? red : Color.BLACK);

            itemPesananKode.setText(datapesanan.getNomorkontrak());
            // The listener is notified first; the selection refresh runs 300 ms later using the
            // positions captured at this bind, and notifyDataSetChanged rebinds them.
            itemView.setOnClickListener(view -> {
                itemClickListener.onDataClick(datapesanan, parentPos, childPost);

                new Handler().postDelayed(() -> refreshParent(parentPos, childPost), 300);
            });
        }
    }

    private static final int TYPE_PARENT = 1;
    private static final int TYPE_FOOTER = 2;

    class FooterHolder extends RecyclerView.ViewHolder {
        private LoadingDots footerDot;
        private TextView footerStatus;
        private TextView footerRetry;

        FooterHolder(View itemView) {
            super(itemView);

            footerDot = itemView.findViewById(R.id.footer_dot);
            footerStatus = itemView.findViewById(R.id.footer_status);
            footerRetry = itemView.findViewById(R.id.footer_retry);
        }

        /**
         * Loading shows only the dots, TYPE_SUCCESS hides everything, and any other type shows the
         * status text and the retry view.
         */
        void bind(ItemFooter store) {
            footerStatus.setText(store.status);
            if (store.type == FooterType.TYPE_LOADING) {
                footerDot.setVisibility(View.VISIBLE);
                footerStatus.setVisibility(View.GONE);
                footerRetry.setVisibility(View.GONE);
            } else {
                footerDot.setVisibility(View.GONE);
                if (store.type == FooterType.TYPE_SUCCESS) {
                    footerStatus.setVisibility(View.GONE);
                    footerRetry.setVisibility(View.GONE);
                } else {
                    footerStatus.setVisibility(View.VISIBLE);
                    footerRetry.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface ItemClickListener {
        void onDataClick(Datapesanan datapesanan, int pos, int pos2);
    }

    /**
     * Mutable holder whose fields setStateLoadMore overwrites directly.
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
     * Parses yyyy-MM-dd in the default locale: today gives "Hari Ini", one day earlier in the same
     * month gives "Kemarin", and other dates give dd MMM yyyy. E.g. today the 15th and entry the
     * 14th of the same month gives "Kemarin", but on the 1st an entry from the previous month's
     * last day fails the same-month test and shows as a formatted date. Unparseable text is
     * returned unchanged and null returns a single space.
     */
    private String getTanggal(String tanggal) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat format1 = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

        if (tanggal != null) {
            Date date = null;
            try {
                date = format.parse(tanggal);
            } catch (ParseException e) {
                Log.d("PARSER", "parse tanggal bermasalah");
                return tanggal;
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date.getTime());

            Calendar today = Calendar.getInstance();

            boolean sameMonth = today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                    && today.get(Calendar.MONTH) == calendar.get(Calendar.MONTH);

            if (sameMonth) {
                if (today.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
                    return "Hari Ini";
                }

                if (today.get(Calendar.DAY_OF_MONTH) - calendar.get(Calendar.DAY_OF_MONTH) == 1) {
                    return "Kemarin";
                }
            }

            return format1.format(date);
        }

        return " ";
    }

    /**
     * The footer fields are always updated, but the redraw is skipped while loading is true, so a
     * caller must clear loading first for the new state to appear.
     */
    public void setStateLoadMore(FooterType state, String error) {
        footer.type = state;
        footer.status = error;

        if (loading) return;

        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isCanLoadMore() {
        return isCanLoadMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        isCanLoadMore = canLoadMore;
    }

    /**
     * Returns the adapter's own list, so changes made through it need a notify call to appear.
     */
    public ArrayList<Isiajax> getAllList() {
        return isiajaxList;
    }

    /**
     * Sums the order counts of all groups; every group must have a non-null order list.
     */
    public int getChildListSize() {
        int size = 0;
        for (Isiajax model : isiajaxList) {
            size += model.getDatapesanan().size();
        }
        return size;
    }

}
