/*
 * Shows the detail of one online-store sales report entry and lets the user confirm its payment or
 * cancel it. onCreate reads the entry, transaction number, date and total from the intent, then
 * wires the side list, the summary list, the bottom sheet and the bottom menu. updateUi redraws
 * every section from the current detillaporan. It runs when the view model's list LiveData emits
 * data and, on tablets, when another row is clicked. LaporanOnlineRepo is a shared singleton that
 * holds the filter, the selected parent/child positions and the saved list scroll state, so the
 * screen reopens on the same row. The single dialogProgress field makes each confirm, loading,
 * error or success dialog replace the previous one.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import id.dalvavik.android.BaseLogedinActivity;
import id.dalvavik.android.R;
import id.dalvavik.android.common.MyExtensionsKt;
import id.dalvavik.android.common.SynchronizationWorker;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.model.UiState;
import id.dalvavik.android.common.view.BottomMenuNavigation;
import id.dalvavik.android.login.LoginResponse;
import id.dalvavik.android.main.home.MenuListAdapter;
import id.dalvavik.android.main.home.MenuModel;
import id.dalvavik.android.main.home.laporanpenjualan.BottomMenuBuilder;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.SegmentOneAdapter;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.SegmentOneItem;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.FooterType;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.Detillaporan;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.LaporanOnlineAdapter;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.LaporanOnlineFilter;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.LaporanOnlineRepo;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.LaporanOnlineVM;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.Laporanapsonline;
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Implements the menu and item click and long-click callbacks so the same instance can be passed
 * as every listener to the side-list adapter and the bottom menu.
 */
public final class LaporanOnlineDetailActivity extends BaseLogedinActivity implements
        MenuListAdapter.OnMenuItemClickListener, LaporanOnlineAdapter.ItemClickListener,
        LaporanOnlineAdapter.ItemLongClickListener {

    /**
     * Log tag used only by createSideList.
     */
    private static final String TAG = "DETAIL_ONLINE";
    /**
     * Request code that sends the cancellation note from CatatanActivity back into
     * onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_CATATAN_PEMBATALAN = 11;

    private TextView tvError;
    private RelativeLayout layoutError;

    private ImageView btnDetail;
    private TextView txtTglPengiriman, txtKurir, txtJenisPengiriman, txtResi;
    private CardView layoutInfoPengiriman;

    private RecyclerView rvInfoPenjualan;
    private TextView tvSubTotalBlmDiskon;
    private TextView tvDiskonTambahanTitle;
    private TextView tvDiskonTambahan;
    private TextView tvSubTotalSdhDiskon;
    private LinearLayout layoutDT;
    private TextView tvService;
    private RelativeLayout layoutService;
    private TextView tvPajak;
    private RelativeLayout layoutPajak;
    private TextView tvOngkir;
    private RelativeLayout layoutOngkir;
    private TextView tvMdrFee;
    private RelativeLayout layoutMdrFee;
    private TextView tvTotal;
    private RecyclerView rvPembayaran;
    private RelativeLayout layoutPembayaran;
    private TextView tvKembalian;
    private RelativeLayout layoutKembalian;
    private TextView tvKeterangan;
    private LinearLayout layoutKeterangan;
    private CardView layoutInfoPenjualan;

    private LaporanOnlineAdapter adapter;
    private RecyclerView rvMiniLaporanJual;

    private RecyclerView.SmoothScroller smoothScroller;
    private SegmentOneAdapter segmentOneAdapter;
    private List<SegmentOneItem> segmentOneItemList;

    private LaporanOnlineVM viewModel;

    /**
     * The entry currently shown. It comes from the intent in onCreate and is replaced when the
     * list LiveData emits or when a tablet row is clicked; updateUi shows the error layout when it
     * is null.
     */
    private Detillaporan detillaporan;
    private String outlet,code;
    private String tanggal;
    private String idtrx;

    /**
     * Backing list of the side adapter; createSideList refills it in place, so the adapter created
     * in onCreate keeps pointing at it.
     */
    private ArrayList<Laporanapsonline> datapesananList;
    private LaporanOnlineFilter filter;
    private LinearLayoutManager layoutManager;
    private LoginResponse auth;
    private RelativeLayout layoutProgress;

    private View layoutFreeOngkir;
    private TextView tvFreeOngkir;

    /**
     * Selected indexes in the report list: the day group (parent) and the entry inside it (child).
     * They are read from the repo on start and written back after a tablet click.
     */
    private int parentPost, childPost;

    /**
     * Shared Gson used to read the "detil" extra and to pass the entry to the shipping dialog as
     * JSON.
     */
    private Gson gson = new Gson();
    /**
     * Set when a cancellation or confirmation succeeds.
     */
    private boolean dataChanged = false;
    private BottomMenuNavigation bottomMenuNavigation;
    /**
     * Bottom sheet holding the action menu; toggleBottomSheet and onBackPressed switch it between
     * expanded and collapsed.
     */
    private BottomSheetBehavior bSheet;
    private String pelanggan;
    private String total;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laporan_online_detail);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        detillaporan = gson.fromJson(getIntent().getStringExtra("detil"), Detillaporan.class);
        idtrx = getIntent().getStringExtra("nomorPenjualan");
        tanggal = getIntent().getStringExtra("tanggal");
        // A missing "total" extra falls back to 0 before being formatted as rupiah.
        String newTotal = MyExtensionsKt.toRupiahString(getIntent().getDoubleExtra("total",  0));
        total = newTotal;
        pelanggan = detillaporan.getNamapelanggan();

        // Restores the row last selected on this screen so the side list and the detail agree when
        // the activity is recreated.
        parentPost = LaporanOnlineRepo.getInstance().getParentPos();
        childPost = LaporanOnlineRepo.getInstance().getChildPos();

        auth = Util.INSTANCE.getAuth();
        viewModel = ViewModelProviders.of(this).get(LaporanOnlineVM.class);
        // The same filter is reused to reload the report index after a successful cancel or
        // confirmation.
        filter = LaporanOnlineRepo.getInstance().getFilter();

        findIds();
        // Vertical layout manager kept in a field so createSideList can restore the saved scroll
        // state on it.
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvMiniLaporanJual.setLayoutManager(layoutManager);
        datapesananList = new ArrayList<>();
        adapter = new LaporanOnlineAdapter(this, datapesananList,this, this);
        rvMiniLaporanJual.setAdapter(adapter);

        layoutFreeOngkir = findViewById(R.id.layoutFreeOngkir);
        tvFreeOngkir = findViewById(R.id.tvFreeOngkir);

        // updateUi clears and refills segmentOneItemList and then calls notifyDataSetChanged on
        // this adapter, so both must stay this pair.
        segmentOneAdapter = new SegmentOneAdapter(segmentOneItemList = new ArrayList<>());

        RecyclerView rvSegmentOne = findViewById(R.id.recyclerViewSegmentOne);
        rvSegmentOne.setAdapter(segmentOneAdapter);

        // Scroller that aligns its target item with the top of the list instead of the nearest
        // edge.
        smoothScroller = new LinearSmoothScroller(this) {
            @Override protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };


        // Dim overlay behind the sheet; a tap on it toggles the sheet, and onSlide fades it with
        // the slide offset.
        View dimView = findViewById(R.id.dim_view_lap_jual);
        dimView.setOnClickListener(view -> toggleBottomSheet());

        View btnClose = findViewById(R.id.backArrow);
        btnClose.setOnClickListener(view -> onBackPressed());

        ImageView imageMore = findViewById(R.id.imageMore);
        imageMore.setOnClickListener(view -> toggleBottomSheet());

        // From here on bSheet is non-null, which toggleBottomSheet and onBackPressed rely on.
        bSheet = BottomSheetBehavior.from(findViewById(R.id.lap_jual_bs));

        bSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        if (bSheet != null) {
            // Swaps the more icon between active and inactive and hides the dim view once the
            // sheet is fully collapsed.
            bSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bsView, int newState) {
                    switch (newState) {
                        case BottomSheetBehavior.STATE_EXPANDED:
                            imageMore.setImageResource(R.drawable.ic_icon_more_aktif);
                            break;
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            dimView.setVisibility(View.GONE);
                            imageMore.setImageResource(R.drawable.ic_icon_more_non_aktif);
                            break;
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    // The dim view becomes visible as soon as the sheet moves; its alpha follows
                    // slideOffset, e.g. 0.5 when half open.
                    dimView.setVisibility(View.VISIBLE);
                    dimView.setAlpha(slideOffset);
                }
            });
        }

        // The builder singleton must be initialised with this context before it can supply the
        // menu list used below.
        BottomMenuBuilder bottomMenuBuilder = BottomMenuBuilder.getInstance();
        bottomMenuBuilder.init(this);

        // Tablets get four columns in the bottom menu and phones three; selection highlighting is
        // off because each item triggers a one-off action.
        bottomMenuNavigation.setBackground(Color.WHITE)
                .setCountSpace(isTablet() ? 4 : 3)
                .setSelectedMode(false)
                .setListMenu(bottomMenuBuilder.getBottomDetailLapOnline())
                .setListener((pos, menuModel) -> {
                    // Menu position 0 starts a sync. Position 1 opens the payment confirmation
                    // (param 2) and position 2 opens the cancellation (param 1), so positions and
                    // dialog params do not share numbers. Each case then toggles the sheet closed.
                    switch (pos) {
                        case 0:
                            SynchronizationWorker.Companion.startSyncrhronization(false);
                            toggleBottomSheet();
                            break;
                        case 1:
                            showDialogConfirm(2);
                            toggleBottomSheet();
                            break;
                        case 2:
                            showDialogConfirm(1);
                            toggleBottomSheet();
                            break;
                    }
                })
                .buildMenu();
        // Observers are attached last, after every view and adapter they update exists.
        observesViewModel();
    }

    /**
     * Cancellation results use dialog type 1 and confirmation results use type 2, matching the
     * titles chosen in the show* dialog methods.
     */
    private void observesViewModel() {
        // state: 1 = loading, 0 = error, otherwise success
        viewModel.getProgressPembatalan().observe(this, resource -> {
            if (resource!=null) {
                if (resource.getState() == UiState.STATE_LOADING) {
                    showDialogLoading(1);
                } else if (resource.getState() == 0) {
                    showDialogError(1,resource.getMessage());
                } else {
                    showDialogSukses(1);
                }
            }
        });

        viewModel.getProgressKonfirmasi().observe(this, resource -> {
            if (resource!=null) {
                if (resource.getState() == UiState.STATE_LOADING) {
                    showDialogLoading(2);
                } else if (resource.getState() == 0) {
                    showDialogError(2,resource.getMessage());
                } else {
                    showDialogSukses(2);
                }
            }
        });

        // Only a response with data refreshes the screen; until then the progress layout stays up
        // because only updateUi hides it.
        viewModel.getLaporanOnlineListMain().observe(this,response -> {
            if (response.data != null) {
                createSideList(response.data.getLaporanapsonline());
                // The shown entry is taken again from the fresh response at parentPost/childPost,
                // so both must be valid indexes there or the lookup throws.
                detillaporan = response.data.getLaporanapsonline().get(parentPost).getDetillaporan().get(childPost);
                updateUi();
            }
        });
    }

    /**
     * Replaces the side list contents with the non-null entries of the response, then re-selects
     * and re-scrolls to the saved row.
     */
    private void createSideList(List<Laporanapsonline> responseData) {
        Log.d(TAG, "observe_sharedList " + responseData.size());
        // Clearing in place keeps the list object the adapter already holds.
        if (!datapesananList.isEmpty()) {
            datapesananList.clear();
        }
        for (int i = 0; i < responseData.size(); i++) {
            if (responseData.get(i) != null) {
                datapesananList.add(responseData.get(i));
            }
        }
        // The data is reported changed before selection and scroll restore, so those act on the
        // new rows.
        adapter.notifyDataSetChanged();
        adapter.setSelectedItem(parentPost, childPost);
        // Restores the scroll position saved by onDataClick, so the list does not jump to the top
        // after a reload.
        layoutManager.onRestoreInstanceState(LaporanOnlineRepo.getInstance().getStateRv());
        adapter.setLoading(false);
        adapter.setStateLoadMore(FooterType.TYPE_SUCCESS, "");
    }

    /**
     * Rebuilds the summary rows from detillaporan, then the shipping and order sections, and
     * reveals the content after a short delay; with no entry it shows the error text instead.
     */
    private void updateUi() {
        if (detillaporan != null) {
            pelanggan = detillaporan.getNamapelanggan();
            segmentOneItemList.clear();
            // The date comes from the activity's tanggal and the time from the entry, e.g. "<short
            // date> - <jam>".
            String tanggalJam = shortTanggal(tanggal) + " - " + detillaporan.getJam();
            segmentOneItemList.add(new SegmentOneItem(
                    R.drawable.ic_schedule_black_24dp, getString(R.string.tanggal_dan_jam), tanggalJam));
            // Each optional row (transaction id, invoice, status, cancel note, customer, cashier,
            // sales, voucher) is added only when its value is non-null and non-empty, so the
            // summary lists only fields that have content.
            if (idtrx != null && !idtrx.isEmpty()) {
                segmentOneItemList.add(new SegmentOneItem(R.drawable.ic_notes, getString(R.string.id_transaksi), idtrx));
            }
            String invoice = detillaporan.getNopenjualanresmi();
            if (invoice != null && !invoice.isEmpty()) {
                segmentOneItemList.add(new SegmentOneItem(R.drawable.ic_notes, getString(R.string.no_invoice), invoice));
            }
            String status = detillaporan.getStatuskeaktifan();
            if (status != null && !status.isEmpty()) {
                segmentOneItemList.add(new SegmentOneItem(R.drawable.ic_status_laporan, getString(R.string.status), status));
            }

            String catatan = detillaporan.getCatatanpembatalan();
            MyExtensionsKt.log(this , "CatatanPembatalan: " + catatan);
            if (catatan != null && !catatan.isEmpty()){
                segmentOneItemList.add(new SegmentOneItem(R.drawable.ic_catatan_rekap, getString(R.string.catatan_pembatalan), catatan));
            }

            String namaPelanggan = detillaporan.getNamapelanggan();
            if (namaPelanggan != null && !namaPelanggan.isEmpty()) {
                segmentOneItemList.add(new SegmentOneItem(R.drawable.ic_pelanggan, getString(R.string.nama_pelanggan), namaPelanggan));
            }
            String namakasir = detillaporan.getNamakasir();
            if (namakasir != null && !namakasir.isEmpty()) {
                segmentOneItemList.add(new SegmentOneItem(R.drawable.ic_kasir_laporan, getString(R.string.kasir), namakasir));
            }
            String namaSales = detillaporan.getNamasales();
            if (namaSales != null && !namaSales.isEmpty()) {
                segmentOneItemList.add(new SegmentOneItem(R.drawable.ic_sales_laporan, getString(R.string.sales), namaSales));
            }
            if (detillaporan.getKodevoucherfreeongkir() != null && !detillaporan.getKodevoucherfreeongkir().isEmpty()) {
                segmentOneItemList.add(new SegmentOneItem(R.drawable.ic_notes, "Voucher free ongkir", detillaporan.getKodevoucherfreeongkir()));
            }
            // Weight is shown only when shipping is used; it is formatted with the same rupiah
            // formatter as amounts. getUseongkir must be non-null here and in the two setup
            // methods.
            if (detillaporan.getUseongkir().equalsIgnoreCase("1")){
                segmentOneItemList.add(new SegmentOneItem(R.drawable.ic_produk, getString(R.string.berat_produk), MyExtensionsKt.toRupiahString(detillaporan.getTotalberat().doubleValue())));
            }
            // One refresh after all rows are added, rather than one per row.
            segmentOneAdapter.notifyDataSetChanged();

            // Shipping is set up before the order section; both read the same detillaporan.
            setupSegmentInfoPengiriman();
            setupSegmentInfoPesanan();

            detillaporan.getStatuskeaktifan().equalsIgnoreCase("Penjualan baru");
            detillaporan.getStatuskeaktifan().equalsIgnoreCase("Konfirmasi pembayaran");

            // The 300 ms delay keeps the progress layout up briefly before the detail scroll view
            // appears.
            new Handler().postDelayed(() -> {
                setVisible(layoutProgress,false);
                setVisible(parentLapJualDetail,true);
            },300);
        } else {
            // The error branch hides the detail and the shipping container and shows the fixed "no
            // detail information" text.
            setVisible(layoutError, true);
            setVisible(parentLapJualDetail, false);
            tvError.setText("Tidak ada informasi detail");
            View viewError = findViewById(R.id.containerInfoPengiriman);
            viewError.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the shipping card only when getUseongkir equals exactly "1"; the ship date and receipt
     * number always show "-", and orStrip fills the courier and service fields.
     */
    private void setupSegmentInfoPengiriman() {
        boolean isShown = detillaporan.getUseongkir().equals("1");
        setVisible(layoutInfoPengiriman, isShown);
        if(isShown){
            txtTglPengiriman.setText("-");
            txtKurir.setText(MyExtensionsKt.orStrip(detillaporan.getNamalogistik()));
            txtJenisPengiriman.setText(MyExtensionsKt.orStrip(detillaporan.getNamaservislogistik()));
            txtResi.setText("-");
            btnDetail.setOnClickListener((v)-> showDetailPengirimanDialog());
            // On phones the "sent via" row is hidden when the entry has no courier name; on
            // tablets it stays.
            if(!isTablet()) {
                if (detillaporan.getNamalogistik()==null || detillaporan.getNamalogistik().isEmpty()) {
                    findViewById(R.id.rowDikirimMelalui).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Computes the order totals and shows or hides each fee row. The totals are calculated here
     * from the entry's parts rather than taken from a stored grand total.
     */
    private void setupSegmentInfoPesanan() {
        // Manual per-product discounts are removed first, and the additional discount after that.
        double subTotalSblmDiskon = detillaporan.getSubtotal() - detillaporan.getTotaldiskonmanualperproduk();
        double subTotalSdhDiskon = subTotalSblmDiskon - detillaporan.getTotaldiskontambahan();
        double service = detillaporan.getTotalservis();
        double tax = detillaporan.getTotaltax();
        // Unlike setupSegmentInfoPengiriman, "1.0" also counts as using shipping here, and a cost
        // of 0 is used otherwise.
        boolean useOngkir = detillaporan.getUseongkir().equals("1") || detillaporan.getUseongkir().equals("1.0");
        double ongkir = useOngkir ? detillaporan.getTotalongkir() : 0;
        // Example: subtotal 100000 minus manual discount 5000 gives 95000, minus additional
        // discount 10000 gives 85000; adding service 2000, tax 8500, shipping 15000 and other fees
        // 1000 and subtracting free shipping 10000 gives 101500.
        double totalAkhir = subTotalSdhDiskon + service + tax + ongkir + detillaporan.getTotallainlain() - detillaporan.getTotalfreeongkir();

        // get RupiahString
        String pajak = MyExtensionsKt.toRupiahString(detillaporan.getTotaltax());
        String cmdRp = MyExtensionsKt.toRupiahString(detillaporan.getTotalservis());
        String mdrFee = MyExtensionsKt.toRupiahString(detillaporan.getTotallainlain());

        // A row is treated as present when its formatted amount differs from the string "0", so
        // the check depends on how toRupiahString formats zero.
        boolean isTaxExist = !pajak.equals("0");
        boolean isCmdExist = !cmdRp.equals("0");
        boolean isMdrFeeExist = !mdrFee.equals("0");

        // LAYOUT PRODUK
        boolean isProductEmpty = detillaporan.getDetilproduk().isEmpty();
        setVisible(layoutInfoPenjualan, !isProductEmpty);
        // The free-shipping row appears only for a strictly positive amount, though its text is
        // set either way.
        setVisible(layoutFreeOngkir,detillaporan.getTotalfreeongkir()>0);
        tvFreeOngkir.setText(MyExtensionsKt.toRupiahString(detillaporan.getTotalfreeongkir()));
        // A new product adapter is built on every updateUi call. Nested scrolling is off so the
        // list scrolls with the outer NestedScrollView.
        if (!isProductEmpty) {
            DetailProductAdapter detailProductAdapter = new DetailProductAdapter();
            detailProductAdapter.setItems(detillaporan.getDetilproduk());
            rvInfoPenjualan.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            rvInfoPenjualan.setAdapter(detailProductAdapter);
            rvInfoPenjualan.setNestedScrollingEnabled(false);
        }

        // The label "before discount" shows the subtotal after per-product manual discounts, but
        // before the additional discount.
        tvSubTotalBlmDiskon.setText(MyExtensionsKt.toRupiahString(subTotalSblmDiskon));

        String discount = MyExtensionsKt.toRupiahString(detillaporan.getTotaldiskontambahan());
        String firstDisc = MyExtensionsKt.toRupiahString(detillaporan.getDiskontambahan1());
        String secondDisc = MyExtensionsKt.toRupiahString(detillaporan.getDiskontambahan2());
        boolean isDiscountExist = !discount.equals("0");
        boolean isFirstDiscountEmpty = firstDisc.equals("0");
        boolean isSecondDiscountEmpty = secondDisc.equals("0");
        layoutDT.setVisibility(isDiscountExist ? View.VISIBLE : View.GONE);
        // Each percentage is appended only when its formatted value is not "0". With formatted
        // values "10" and "5" the title reads "Diskon Tambahan   10%  +  5%"; with only the first
        // it reads "Diskon Tambahan   10%".
        tvDiskonTambahanTitle.setText(String.format("Diskon Tambahan   %s%s",
                isFirstDiscountEmpty ? "" : String.format("%s%%", firstDisc),
                isSecondDiscountEmpty ? "" : String.format("  +  %s%%", secondDisc)));

        // The discount text gets colorGreen only when the pre-discount subtotal is negative;
        // otherwise it gets colorRed.
        boolean isPositive = subTotalSblmDiskon < 0;
        int colorRed = Color.parseColor("#F73F4B");
        int colorGreen = Color.parseColor("#01AFE4");
        tvDiskonTambahan.setText(discount);
        tvDiskonTambahan.setTextColor(isPositive ? colorGreen : colorRed);
        tvSubTotalSdhDiskon.setText(MyExtensionsKt.toRupiahString(subTotalSdhDiskon));

        setVisible(layoutPajak, isTaxExist);
        tvPajak.setText(pajak);

        setVisible(layoutService, isCmdExist);
        tvService.setText(cmdRp);

        setVisible(layoutOngkir, useOngkir);
        tvOngkir.setText(MyExtensionsKt.toRupiahString(ongkir));

        setVisible(layoutMdrFee, isMdrFeeExist);
        tvMdrFee.setText(mdrFee);

        // The payment section and its adapter are set up only when the entry's payment list is
        // non-null and non-empty; otherwise the section is hidden.
        boolean isMultiPayment =
                detillaporan.getDetilpembayaran() == null || detillaporan.getDetilpembayaran().isEmpty();
        setVisible(layoutPembayaran, !isMultiPayment);
        if (!isMultiPayment) {
            PembayaranDetailAdapter adapter = new PembayaranDetailAdapter(detillaporan.getDetilpembayaran());
            rvPembayaran.setAdapter(adapter);
        }

        // Shows the total computed above, not the total field that onCreate and onDataClick read.
        tvTotal.setText(MyExtensionsKt.toRupiahString(totalAkhir));

        String kembalian = MyExtensionsKt.toRupiahString(detillaporan.getKembalian());
        // Change due is shown only when its formatted amount is not "0".
        boolean isValid = !kembalian.equals("0");
        setVisible(layoutKembalian, isValid);
        tvKembalian.setText(kembalian);

        String catatan = detillaporan.getCatatan();

        // getCatatan must be non-null; an empty note hides the remarks section.
        boolean isKeteranganEmpty = detillaporan.getCatatan().length() == 0;
        setVisible(layoutKeterangan, !isKeteranganEmpty);
        tvKeterangan.setText(catatan);

    }

    /**
     * Passes the current entry as JSON to the shipping detail dialog so it works on its own copy.
     */
    private void showDetailPengirimanDialog() {
        DialogDetailLapOnline dialogDetailLapOnline = DialogDetailLapOnline.getInstance(gson.toJson(detillaporan));
        dialogDetailLapOnline.show(getSupportFragmentManager(), "dialogDetailPengirim");
    }

    // region MENU
    @Override public void onMenuItemClick(MenuModel menu, boolean menuAll) {
        // On phones a menu tap also closes the sheet; on tablets the sheet is left as is.
        if (!isTablet()) {
            toggleBottomSheet();
        }
    }

    /**
     * Flips between expanded and collapsed; any other state, such as dragging or settling, is
     * treated as not expanded and expands.
     */
    private void toggleBottomSheet() {
        if (bSheet != null) {
            if (bSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                bSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }
    /**
     * Back first collapses an open sheet, and only leaves the screen when the sheet is not
     * expanded.
     */
    @Override public void onBackPressed() {
        if (bSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            toggleBottomSheet();
        } else {
            super.onBackPressed();
        }
    }
    // endregion


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the note screen continues the cancellation; a cancelled note screen
        // sends nothing.
        if (resultCode== Activity.RESULT_OK) {
            switch (requestCode){

                case REQUEST_CODE_PICK_CATATAN_PEMBATALAN:

                    // The note comes back under "isiCatatan" and is sent with a one-item list
                    // holding the current transaction number; the result arrives through
                    // getProgressPembatalan.
                    String catatan = data.getStringExtra("isiCatatan");
                    List<String> listBatal = new ArrayList<>();
                    listBatal.add(idtrx);
                    viewModel.sendListBatal(listBatal,catatan);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Changes only between VISIBLE and GONE and ignores null views; a view that is INVISIBLE is
     * left unchanged in both directions.
     */
    private void setVisible(View v, boolean isVisible){
        if (isVisible) {
            if (v != null && v.getVisibility() == View.GONE) {
                v.setVisibility(View.VISIBLE);
            }
        } else {
            if (v != null && v.getVisibility() == View.VISIBLE) {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the views used by updateUi and its helpers; it must run before any of them, as
     * onCreate does.
     */
    private void findIds() {
        tvError = findViewById(R.id.tv_error);
        layoutError = findViewById(R.id.layout_error);
        btnDetail = findViewById(R.id.btnDetail);
        txtTglPengiriman = findViewById(R.id.txtTglPengiriman);
        txtKurir = findViewById(R.id.txtKurir);
        txtJenisPengiriman = findViewById(R.id.txtJenisPengiriman);
        txtResi = findViewById(R.id.txtResi);
        layoutInfoPengiriman = findViewById(R.id.layoutInfoPengiriman);
        rvInfoPenjualan = findViewById(R.id.rvInfoPenjualan);
        tvSubTotalBlmDiskon = findViewById(R.id.tvSubTotalBlmDiskon);
        tvDiskonTambahanTitle = findViewById(R.id.tvDiskonTambahanTitle);
        tvDiskonTambahan = findViewById(R.id.tvDiskonTambahan);
        tvSubTotalSdhDiskon = findViewById(R.id.tvSubTotalSdhDiskon);
        layoutDT = findViewById(R.id.layoutDT);
        tvService = findViewById(R.id.tvService);
        layoutService = findViewById(R.id.layoutService);
        tvPajak = findViewById(R.id.tvPajak);
        layoutPajak = findViewById(R.id.layoutPajak);
        tvOngkir = findViewById(R.id.tvOngkir);
        layoutOngkir = findViewById(R.id.layoutOngkir);
        tvMdrFee = findViewById(R.id.tvMdrFee);
        layoutMdrFee = findViewById(R.id.layoutMdrFee);
        tvTotal = findViewById(R.id.tvTotal);
        rvPembayaran = findViewById(R.id.rvPembayaran);
        // Nested scrolling is off so the payment list scrolls with the outer scroll view.
        rvPembayaran.setNestedScrollingEnabled(false);
        layoutPembayaran = findViewById(R.id.layoutPembayaran);
        tvKembalian = findViewById(R.id.tvKembalian);
        layoutKembalian = findViewById(R.id.layoutKembalian);
        tvKeterangan = findViewById(R.id.tvKeterangan);
        layoutKeterangan = findViewById(R.id.layoutKeterangan);
        layoutInfoPenjualan = findViewById(R.id.layoutInfoPenjualan);
        layoutProgress = findViewById(R.id.layout_progress);
        bottomMenuNavigation = findViewById(R.id.bottomMenuLaporan);
        rvMiniLaporanJual = findViewById(R.id.rv_mini_laporan_jual);
        parentLapJualDetail = findViewById(R.id.parent_lap_jual_detail);
    }

    /**
     * A long press on any row only toggles the action sheet; the pressed item is not used.
     */
    @Override
    public void onDataLongClick(Detillaporan datapesanan, int parentPos, int childPos) {
        toggleBottomSheet();
    }

    @Override
    public void onDataClick(Detillaporan item, int parentPos, int childPos) {
        // Switching the entry in place happens only on tablets, where the side list and the detail
        // are on screen together.
        if(isTablet()) {
            parentPost = parentPos;
            childPost = childPos;

            detillaporan = item;
            // The transaction number, date and total are refreshed from the clicked item so cancel
            // and confirm act on it and the header matches.
            idtrx = item.getNopenjualan();
            pelanggan = detillaporan.getNamapelanggan();
            tanggal = datapesananList.get(parentPos).getTanggal();
            // The total here is the day group's subtotal, not a per-entry value as the intent
            // extra in onCreate is.
            double newSubTotal = datapesananList.get(parentPos).getSubtotal();
            String newTotal = MyExtensionsKt.toRupiahString(newSubTotal);
            total = newTotal;
            updateUi();

            // After 100 ms the new positions and the list scroll state are saved to the repo, so a
            // later reload or recreation restores this row.
            new Handler().postDelayed(() -> {
                LaporanOnlineRepo.getInstance().setPos(parentPos, childPos);
                LaporanOnlineRepo.getInstance().setStateRv(Objects.requireNonNull(rvMiniLaporanJual.getLayoutManager()).onSaveInstanceState());
            },100);
        }
    }

    /**
     * Reformats a date from a full month name to a short month name ("dd MMMM yyyy" to "dd MMM
     * yyyy") in the device locale; on ParseException the input is returned unchanged.
     */
    private String shortTanggal(String tgl){
        String tanggal = tgl;

        SimpleDateFormat fmt = new SimpleDateFormat("dd MMMM yyyy",Locale.getDefault());
        SimpleDateFormat fmtTarget = new SimpleDateFormat("dd MMM yyyy",Locale.getDefault());
        try {
            tanggal = fmtTarget.format(fmt.parse(tgl));
        } catch (ParseException e) {

        }

        return tanggal;
    }

    /**
     * Single slot shared by all dialogs; each show method dismisses a showing dialog before
     * replacing it.
     */
    private AlertDialog dialogProgress;
    private NestedScrollView parentLapJualDetail;

    /**
     * Type 1 uses the cancellation texts and any other value the confirmation texts. The dialog
     * cannot be cancelled, so the reload only starts when OK is pressed.
     */
    private void showDialogSukses(int type){
        if (dialogProgress != null){
            if (dialogProgress.isShowing()){
                dialogProgress.dismiss();
            }
        }
        String judulSelesai;
        String teksInformasi;

        if (type == 1) {
            judulSelesai = "Status Pembatalan";
            teksInformasi = "Pembatalan berhasil";
        } else {
            judulSelesai = "Status Konfirmasi";
            teksInformasi = "Konfirmasi pembayaran berhasil";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(judulSelesai)
                .setMessage(teksInformasi)
                .setPositiveButton("OK", (dialog, which) -> {
                    // OK sets dataChanged, clears the repo's cached response and reloads the index
                    // with the saved filter.
                    dataChanged=true;
                    LaporanOnlineRepo.getInstance().clearResponse();
                    viewModel.getLaporanOnlineIndex(filter);
                })
                .setCancelable(false);

        dialogProgress = builder.create();
        dialogProgress.show();
    }

    /**
     * Same type mapping as showDialogSukses; the server message is shown as is and the dialog can
     * be cancelled.
     */
    private void showDialogError(int type,String message){
        if (dialogProgress != null){
            if (dialogProgress.isShowing()){
                dialogProgress.dismiss();
            }
        }
        String title;

        if (type == 1) {
            title = "Status Pembatalan";
        } else {
            title = "Status Konfirmasi";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> {
                    LaporanOnlineRepo.getInstance().clearResponse();
                })
                .setCancelable(true);

        dialogProgress = builder.create();
        dialogProgress.show();
        // The cached response is cleared as soon as the error dialog appears, and again if OK is
        // pressed.
        LaporanOnlineRepo.getInstance().clearResponse();
    }

    /**
     * A non-cancellable wait dialog with no buttons; the next success or error dialog dismisses it
     * through dialogProgress.
     */
    private void showDialogLoading(int type){
        if (dialogProgress != null){
            if (dialogProgress.isShowing()){
                dialogProgress.dismiss();
            }
        }

        String judulLoading;

        if (type == 1) {
            judulLoading = "Batalkan transaksi";
        } else {
            judulLoading = "Konfirmasi pembayaran";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(judulLoading)
                .setMessage("Sedang diproses, harap tunggu...")
                .setCancelable(false);

        dialogProgress = builder.create();
        dialogProgress.show();
    }

    /**
     * Param 1 asks to cancel the transaction and any other value asks to confirm payment; only the
     * positive button starts anything.
     */
    public void showDialogConfirm(int param) {

        // The one-item list holds idtrx as it is when the dialog opens.
        List<String> listBatal = new ArrayList<>();
        listBatal.add(idtrx);

        String title;
        String message;
        String positiveButtonLbl;

        if (dialogProgress != null){
            if (dialogProgress.isShowing()){
                dialogProgress.dismiss();
            }
        }

        if (param == 1) {
            title = "Batalkan Transaksi";
            message = "Apakah Anda yakin akan membatalkan transaksi ini?";
            positiveButtonLbl = "YA, LANJUTKAN BATAL";
        } else {
            title = "Konfirmasi Pembayaran";
            message = "Apakah Anda yakin telah menerima pembayaran untuk transaksi ini?";
            positiveButtonLbl = "YA, VALIDASI PEMBAYARAN";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonLbl, (dialog, which) -> {
                    // Cancellation first collects a note in CatatanActivity (extra_tipe 9) and
                    // continues in onActivityResult; confirmation is sent straight to the view
                    // model and reported through getProgressKonfirmasi.
                    if (param == 1) {
                        Intent intent = new Intent(this, CatatanActivity.class);
                        intent.putExtra("extra_tipe", 9);
                        startActivityForResult(intent, REQUEST_CODE_PICK_CATATAN_PEMBATALAN);
                    } else {
                        viewModel.sendListKonfirmasi(listBatal);
                    }
                })
                .setNegativeButton("CANCEL", null)
                .setCancelable(true);

        dialogProgress = builder.create();
        dialogProgress.show();
    }
}
