/*
 * Adapts a list of online-store sales reports, grouped by date, into a RecyclerView: each outer
 * row shows a date heading and a subtotal, and holds a nested RecyclerView of that day's
 * transactions, with one footer row appended after the last group. Selection state lives on each
 * Detillaporan item itself; row clicks change it through refreshParent, and getSelectedList reads
 * it back. Infinite loading is driven by a scroll listener attached to either a RecyclerView or a
 * NestedScrollView. That listener fires OnLoadMoreListener and sets loading, and the host clears
 * it with setLoading(false) and updates the footer through setStateLoadMore.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.eyalbira.loadingdots.LoadingDots;

import id.dalvavik.android.R;
import id.dalvavik.android.common.MyExtensionsKt;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.FooterType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Outer adapter; view type 1 is a date group and view type 2 is the single trailing footer.
 */
public class LaporanOnlineAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Stored by reference, so changes the caller makes to this list are seen on the next rebind,
     * and getAllList hands the same instance back.
     */
    private ArrayList<Laporanapsonline> laporanList;
    /**
     * Switches child rows between checkbox mode and single-selection mode, and changes how
     * refreshParent treats a click.
     */
    private boolean isMultipleSelect;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    /**
     * One pool shared by every nested child RecyclerView, so child row holders can be reused
     * across different date groups.
     */
    private RecyclerView.RecycledViewPool viewPool;
    /**
     * Only index 0 and index 2 are read, when colouring the status text in ChildHolder.bindData.
     */
    private String[] statusAktif = new String[]{"Penjualan baru", "Konfirmasi pembayaran", "Lunas", "Batal"};
    private RecyclerView.SmoothScroller smoothScroller;
    /**
     * Overwritten on every parent bind, so it ends up holding the layout manager of whichever
     * group was bound most recently.
     */
    private LinearLayoutManager layoutManagerChild;

    public interface ItemClickListener {
        void onDataClick(Detillaporan penjualanmodels, int position, int child);
    }

    public interface ItemLongClickListener {
        void onDataLongClick(Detillaporan penjualanmodels, int position, int child);
    }

    /**
     * Both listeners are called without null checks, so a child click or long click needs them to
     * be non-null.
     */
    public LaporanOnlineAdapter(Context context, ArrayList<Laporanapsonline> data, ItemClickListener itemClickListener, ItemLongClickListener itemLongClickListener) {
        this.context = context;
        this.laporanList = data;
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
        this.viewPool = new RecyclerView.RecycledViewPool();
        isMultipleSelect = false;
    }

    //***************** LOAD MORE *********************//
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set to true right after onLoadMore is called and cleared only through setLoading. While it
     * is true, no further load-more is fired.
     */
    private boolean loading;
    /**
     * Starts false, so no load-more fires until the host calls setCanLoadMore(true).
     */
    private boolean isCanLoadMore;
    /**
     * Starts at 5, but the RecyclerView scroll listener overwrites it with the first completely
     * visible position on every scroll-state change.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * Stores the callback and hooks the bottom-detection listener onto the given scroll container.
     * Calling this more than once adds another listener.
     */
    public void setOnLoadMoreListener(NestedScrollView nestedScrollView, OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        setScroller(nestedScrollView);
    }
    public void setOnLoadMoreListener(RecyclerView recyclerView, OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        setScroller(recyclerView);
    }

    /**
     * Fires a load immediately, without any scroll, under the same guards as the scroll listeners.
     * Because loading is set after the callback returns, a callback that synchronously calls
     * setLoading(false) has it set back to true.
     */
    public void forceLoadMore(){
        if (isCanLoadMore() && !loading){
            Log.i("FORCE_SCROLL", "LOAD MORE");
            //notify that can be load more next
            if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore();
            loading = true;
        }
    }

    /**
     * Attaches a listener only when the layout manager is a LinearLayoutManager; otherwise the
     * call does nothing.
     */
    private void setScroller(RecyclerView recyclerView){
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    lastVisibleItem = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    visibleThreshold = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

                    // Fires when the first completely visible position plus the number of attached
                    // children reaches the item count. For example, 20 rows plus the footer gives
                    // 21; with position 14 first visible and 7 children attached, 14 + 7 = 21
                    // triggers.
                    if (isCanLoadMore() && !loading && visibleThreshold + lastVisibleItem >= totalItemCount ){
                        Log.i("SCROLL", "BOTTOM LOAD MORE");
                        //notify that can be load more next
                        if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore();
                        loading = true;
                    }
                }
            });
        }
    }

    private void setScroller(NestedScrollView nestedScrollView){
        // This runs on every scroll change of the tree. canScrollVertically(1) returning false
        // means the view can no longer scroll down, so it is at the bottom.
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(()-> {
            if (!nestedScrollView.canScrollVertically(1) && isCanLoadMore() && !loading) {
                Log.i("SCROLL", "BOTTOM LOAD MORE");
                //notify that can be load more next
                if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore();
                loading = true;
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 1 inflates the footer layout.
        if (viewType == 1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_laporan_online_parent, parent, false);
            return new ParentHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_loading, parent, false);
            return new FooterHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Exceptions thrown while binding a parent or the footer are printed and swallowed,
        // leaving that row with whatever it showed before.
        try {
            if (holder instanceof ParentHolder) ((ParentHolder)holder).bindData(laporanList.get(position), position);
            else if (holder instanceof FooterHolder) ((FooterHolder)holder).bind(footer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position){
        // The position just past the last report is the footer. With a null list, position 0 is
        // the footer.
        if (position == (laporanList != null ? laporanList.size() : 0)) return 2;
        return 1;
    }

    @Override
    public int getItemCount() {
        // Always one more than the number of reports, to make room for the footer. A null list
        // yields only the footer.
        return laporanList != null ? laporanList.size() + 1 : 1;
    }


    class ParentHolder extends RecyclerView.ViewHolder {

        private TextView itemPesananTitle, itemPesananTotal;
        private RecyclerView itemPesananChilds;

        public ParentHolder(@NonNull View itemView) {
            super(itemView);
            itemPesananTitle = itemView.findViewById(R.id.item_lap_online_title);
            itemPesananTotal = itemView.findViewById(R.id.item_lap_online_total);
            itemPesananChilds = itemView.findViewById(R.id.item_lap_online_childs);
        }

        /**
         * Builds a fresh ChildAdapter and layout manager on every bind. Because of this, the
         * notifyDataSetChanged in refreshParent redraws every group's children from the current
         * selection flags.
         */
        public void bindData(Laporanapsonline laporanapsonline, int position) {
            itemPesananTotal.setText(MyExtensionsKt.toRupiahString(laporanapsonline.getSubtotal()));
            itemPesananTitle.setText(getTanggal(laporanapsonline.getTanggal()));

            ChildAdapter adapter = new ChildAdapter(laporanapsonline.getDetillaporan(), position);
            layoutManagerChild = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            itemPesananChilds.setLayoutManager(layoutManagerChild);
            itemPesananChilds.setRecycledViewPool(viewPool);
            itemPesananChilds.setAdapter(adapter);
        }

    }

    public class ChildAdapter extends RecyclerView.Adapter<ChildHolder> {

        private List<Detillaporan> detillaporanList;
        private int parentPos;

        public ChildAdapter(List<Detillaporan> data, int position) {
            this.detillaporanList = data;
            this.parentPos = position;

            // Replaced each time any ChildAdapter is constructed. The scroller snaps its target
            // row to the top of the list.
            smoothScroller = new LinearSmoothScroller(context) {
                @Override protected int getVerticalSnapPreference() {
                    return LinearSmoothScroller.SNAP_TO_START;
                }
            };

        }

        @NonNull
        @Override
        public ChildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_laporan_online_child, parent, false);
            return new ChildHolder(view);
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

        private TextView itemPesananJam, itemPesananStatus, itemPesananId, itemPesananPelanggan;
        private AppCompatTextView itemPesananSubtotal;
        private ImageView itemPesananMore;
        private AppCompatCheckBox checkBox;

        public ChildHolder(@NonNull View itemView) {
            super(itemView);
            itemPesananJam = itemView.findViewById(R.id.item_lap_online_jam);
            itemPesananStatus = itemView.findViewById(R.id.item_lap_online_status);
            itemPesananId = itemView.findViewById(R.id.item_lap_online_id);
            itemPesananSubtotal = itemView.findViewById(R.id.item_lap_online_subtotal);
            itemPesananPelanggan = itemView.findViewById(R.id.item_lap_online_pelanggan);
            itemPesananMore = itemView.findViewById(R.id.item_laporan_more);
            checkBox = itemView.findViewById(R.id.item_laporan_check);
        }

        /**
         * Runs for every child row. childPost is the index inside its group and parentPos is the
         * group index, and both are passed on to the listeners and to refreshParent.
         */
        public void bindData(final Detillaporan datapesanan, final int parentPos, final int childPost) {
            int red = Color.parseColor("#F73F4B");

            itemView.setSelected(datapesanan.isSelected());
            // Cancelled ("Batal") and paid ("Lunas") transactions get no checkbox in
            // multiple-select mode, so they cannot be ticked from the checkbox.
            boolean lunas = "Batal".equalsIgnoreCase(datapesanan.getStatuskeaktifan()) || "Lunas".equalsIgnoreCase(datapesanan.getStatuskeaktifan());
            if (isMultipleSelect) {
                itemPesananMore.setVisibility(View.GONE);
                if (lunas) checkBox.setVisibility(View.GONE);
                else checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
                itemPesananMore.setVisibility(View.VISIBLE);
            }
            checkBox.setChecked(datapesanan.isSelected());
            itemPesananJam.setText(datapesanan.getJam());
            if (datapesanan.getStatuskeaktifan() == null){
                itemPesananStatus.setText("Null");
                itemPesananStatus.setTextColor(Color.GRAY);
            } else {
                itemPesananStatus.setText(datapesanan.getStatuskeaktifan());
                // Only "Penjualan baru" and "Lunas" are shown in black. Any other status, such as
                // "Batal" or "Konfirmasi pembayaran", is shown in red, compared
                // case-insensitively.
                boolean normalStatus = datapesanan.getStatuskeaktifan().equalsIgnoreCase(statusAktif[0]) ||
                        datapesanan.getStatuskeaktifan().equalsIgnoreCase(statusAktif[2]);
                itemPesananStatus.setTextColor(normalStatus ? Color.BLACK : red);
            }

            // A null grand total or a null sales number throws NullPointerException here, and this
            // child bind has no catch around it.
            String hargatotal = MyExtensionsKt.toRupiahString(Objects.requireNonNull(datapesanan.getGrandtotal()));
            itemPesananSubtotal.setText(hargatotal);
            // Both null and empty customer names fall back to "No Name".
            itemPesananPelanggan.setText(TextUtils.isEmpty(datapesanan.getNamapelanggan()) ? "No Name" : datapesanan.getNamapelanggan());
            itemPesananId.setText(Objects.requireNonNull(datapesanan.getNopenjualan()).isEmpty() ? "--" : datapesanan.getNopenjualan());

            checkBox.setOnClickListener(v -> {
                // Waits 100 ms before acting. In single-select mode it marks only this row as
                // selected, then reports the click. In multiple-select mode the row leaves its own
                // flag alone, and setSelectedItem is the method that toggles it.
                new Handler().postDelayed(() -> {
                    if (!isMultipleSelect) refreshParent(parentPos, childPost);
                    itemClickListener.onDataClick(datapesanan, parentPos, childPost);
                }, 100);
            });

            itemView.setOnClickListener(v -> {
                new Handler().postDelayed(() -> {
                    if (!isMultipleSelect) refreshParent(parentPos, childPost);
                    itemClickListener.onDataClick(datapesanan, parentPos, childPost);
                }, 100);
            });


            itemView.setOnLongClickListener(v -> {
                // Returning true consumes the long press, so no ordinary click follows it.
                itemLongClickListener.onDataLongClick(datapesanan, parentPos, childPost);
                return true;
            });
        }
    }

    /**
     * Public entry point into refreshParent. It toggles the item in multiple-select mode and makes
     * it the only selection otherwise.
     */
    public void setSelectedItem(final int parentPos, final int childPost) {
        refreshParent(parentPos, childPost);
    }

    private void refreshParent(final int parentPos, final int childPost) {
        // Multiple-select mode flips just the one flag, so a second call on the same item
        // unselects it.
        if (isMultipleSelect) {
            boolean selecteds = laporanList.get(parentPos).getDetillaporan().get(childPost).isSelected();
            laporanList.get(parentPos).getDetillaporan().get(childPost).setSelected(!selecteds);
        }else{
            // Single-select mode walks every group: groups other than parentPos are fully cleared,
            // and in parentPos only childPost ends up true. Groups with a null detail list are
            // skipped.
            for (int i = 0; i < laporanList.size(); i++) {
                if (i != parentPos){
                    if (laporanList.get(i).getDetillaporan() != null){
                        for (int j = 0; j< laporanList.get(i).getDetillaporan().size(); j++) {
                            laporanList.get(i).getDetillaporan().get(j).setSelected(false);
                        }
                    }
                }else {
                    if (laporanList.get(i).getDetillaporan() != null) {
                        for (int j = 0; j < laporanList.get(i).getDetillaporan().size(); j++) {
                            if (j == childPost)
                                laporanList.get(i).getDetillaporan().get(j).setSelected(true);
                            else laporanList.get(i).getDetillaporan().get(j).setSelected(false);
                        }
                    }
                }
            }
        }

        // Rebinding every parent recreates all child adapters, so the new flags show up in the
        // nested lists.
        notifyDataSetChanged();
    }

    /**
     * Parses a "dd MMMM yyyy" date in the device locale. It returns "Hari Ini" when the date
     * matches today's day, "Kemarin" when the day number is exactly one less within the same month
     * and year, and otherwise the date reformatted in the same pattern.
     */
    private String getTanggal(String trxTanggal){
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());

        if (trxTanggal != null) {
            Date date = null;
            try {
                date = inputFormat.parse(trxTanggal);
            } catch (ParseException e) {
                Log.d("PARSER", "parse tanggal bermasalah");
                // A string that cannot be parsed is shown unchanged instead of failing the bind.
                return trxTanggal;
            }
            Calendar date2 = Calendar.getInstance();
            date2.setTimeInMillis(date.getTime());

            Calendar cal1 = Calendar.getInstance();
            boolean sameMonth = cal1.get(Calendar.YEAR) == date2.get(Calendar.YEAR) && cal1.get(Calendar.MONTH) == date2.get(Calendar.MONTH);

            if (sameMonth && cal1.get(Calendar.DAY_OF_MONTH) == date2.get(Calendar.DAY_OF_MONTH))
                return "Hari Ini";

            else if (sameMonth && cal1.get(Calendar.DAY_OF_MONTH) - date2.get(Calendar.DAY_OF_MONTH) == 1)
                return "Kemarin";

            return inputFormat.format(date);
        }
        // A null date yields a single space rather than an empty heading.
        return " ";
    }

    /************** FOOTER FOOTER **************/
    private ItemFooter footer = new ItemFooter(FooterType.TYPE_LOADING, "...");

    /**
     * Always updates the shared footer object, but redraws only when no load is in progress.
     * Footer changes made while loading appear at the next rebind.
     */
    public void setStateLoadMore(FooterType type, String status){
        footer.type = type;
        footer.status = status;
        if (!loading) this.notifyDataSetChanged(); //to show item
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        private LoadingDots footerDot;
        private TextView footerStatus;
        private TextView footerRetry;

        FooterHolder(@NonNull View itemView) {
            super(itemView);
            footerDot = itemView.findViewById(R.id.footer_dot);
            footerStatus = itemView.findViewById(R.id.footer_status);
            footerRetry = itemView.findViewById(R.id.footer_retry);
        }

        /**
         * The loading type shows only the dots; the success type hides everything; any other type
         * shows the status text and the retry view.
         */
        void bind(ItemFooter footer){
            footerStatus.setText(footer.status);
            if (footer.type == FooterType.TYPE_LOADING) {
                footerDot.setVisibility(View.VISIBLE);
                footerStatus.setVisibility(View.GONE);
                footerRetry.setVisibility(View.GONE);
            } else {
                footerDot.setVisibility(View.GONE);
                if (footer.type == FooterType.TYPE_SUCCESS) {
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
     * The host must call this with false after a load finishes, or neither the scroll listeners
     * nor forceLoadMore will fire again.
     */
    public void setLoading(boolean load){
        this.loading = load;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public boolean isCanLoadMore() {
        return isCanLoadMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.isCanLoadMore = canLoadMore;
    }

    public class ItemFooter {
        FooterType type;
        String status;

        ItemFooter(FooterType type, String status) {
            this.type = type;
            this.status = status;
        }
    }

    public ArrayList<Laporanapsonline> getAllList() {
        return laporanList;
    }

    /**
     * Counts transactions across all groups. Every group must have a non-null detail list, or this
     * throws.
     */
    public int getChildListSize() {
        int size = 0;
        for (Laporanapsonline laporanapsonline : laporanList) {
            size += laporanapsonline.getDetillaporan().size();
        }
        return size;
    }

    /**
     * Collects the sales numbers of selected transactions in group order, then row order. The
     * result is empty when nothing is selected.
     */
    public List <String> getSelectedList() {
        List <String> data = new ArrayList<>();
        for (Laporanapsonline laporanapsonline : laporanList) {
            for (Detillaporan datatrx : laporanapsonline.getDetillaporan()) {
                if (datatrx.isSelected()) data.add(datatrx.getNopenjualan());
            }
        }
        return data;
    }

    /**
     * Clears the selection before switching mode and does not notify the adapter, so the caller
     * has to trigger the redraw.
     */
    public void setMultipleSelect(boolean multipleSelect, int pos1, int pos2, boolean isSelecteds) {
        clearSelected(pos1, pos2, isSelecteds);
        this.isMultipleSelect = multipleSelect;
    }



    /**
     * Unlike refreshParent, this does not skip null detail lists.
     */
    private void clearSelected(final int pos1, final int pos2, boolean isSelecteds) {
        for(int i=0; i<laporanList.size(); i++) {
            for(int j=0; j<laporanList.get(i).getDetillaporan().size(); j++) {
                laporanList.get(i).getDetillaporan().get(j).setSelected(false);
            }
        }
        // With isSelecteds true, pos1 and pos2 must be valid group and row indexes, and that
        // single item becomes the only selection.
        if (isSelecteds) laporanList.get(pos1).getDetillaporan().get(pos2).setSelected(true);
    }
}
