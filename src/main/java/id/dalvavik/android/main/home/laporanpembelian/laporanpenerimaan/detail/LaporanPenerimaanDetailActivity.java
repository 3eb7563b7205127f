/*
 * Shows the full detail of one goods-receipt record and lets the user cancel it or copy it into a
 * new local draft. onCreate reads the "detil" extra and the saved side-list positions from
 * LaporanPenerimaanRepo, wires the views and bottom sheet, and then observesViewModel subscribes
 * to the ViewModel's LiveData and starts the first fetch. Each detail response goes to updateUi,
 * which fills the header rows, the product and totals card, payments and return cards, and then
 * writes the fetched status back into the side list and the repo. Cancel results set
 * isTransaksiCancelled, which decides the result returned on back. In copy mode, a loaded detail
 * opens a choice dialog that can lead to doCopyTransaksi, which builds a draft in AppDatabase on a
 * worker thread and then opens PenerimaanActivity.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import id.dalvavik.android.BaseLogedinActivity;
import id.dalvavik.android.R;
import id.dalvavik.android.common.MyExtensionsKt;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.database.AppDatabase;
import id.dalvavik.android.common.database.MasterProduk;
import id.dalvavik.android.common.database.MasterProdukDetail;
import id.dalvavik.android.common.database.OutletDetailEntity;
import id.dalvavik.android.common.model.UiState;
import id.dalvavik.android.common.view.BottomMenuNavigation;
import id.dalvavik.android.main.home.MenuListAdapter;
import id.dalvavik.android.main.home.MenuModel;
import id.dalvavik.android.main.home.laporanpembelian.LaporanPembelianContract;
import id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.Datapenerimaan;
import id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.Detillaporan;
import id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.LaporanPenerimaanAdapter;
import id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.LaporanPenerimaanRepo;
import id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.LaporanPenerimaanVM;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.SegmentOneAdapter;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.SegmentOneItem;
import id.dalvavik.android.main.home.penerimaan.PenerimaanActivity;
import id.dalvavik.android.main.home.penerimaan.PenerimaanDataProduk;
import id.dalvavik.android.main.home.penerimaan.PenerimaanDiskonProduk;
import id.dalvavik.android.main.home.penerimaan.PenerimaanOngkir;
import id.dalvavik.android.main.home.penerimaan.PenerimaanRekap;
import id.dalvavik.android.main.home.penerimaan.PenerimaanRekapEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The screen is both the bottom-menu listener and the side-list adapter listener, so taps on other
 * report entries arrive in onItemLapClick.
 */
public final class LaporanPenerimaanDetailActivity extends BaseLogedinActivity
        implements MenuListAdapter.OnMenuItemClickListener, LaporanPembelianContract.AdapterListiner {

    private static final String TAG = "DETAIL";
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout layoutProgress;
    private RelativeLayout layoutError;
    private TextView tvError;
    private CardView layoutInfoPenerimaan;
    private RecyclerView rvInfoPenerimaan;
    private LinearLayout layoutSubtotal1;
    private RelativeLayout layoutMdr, layoutService, layoutPajak, layoutTotalSemua, layoutOngkir, layoutTNR, layoutKembalian;
    private TextView tvTotal, tvKembalian;
    private LinearLayout layoutInfo, layoutKeterangan;
    /**
     * Summary of the entry being shown. Its receipt number drives fetching, cancelling and
     * copying, and on tablets it is replaced when another side-list entry is tapped.
     */
    private Detillaporan detillaporan;
    private RecyclerView rvMiniLaporanJual;
    private RecyclerView.SmoothScroller smoothScroller;
    private NestedScrollView parentLapJualDetail;
    /**
     * isTransaksiCancelled takes the success flag of each cancel response and is read in
     * onBackPressed to choose result type 2.
     */
    private boolean isResiUpdated = false, isTransaksiCancelled = false;

    private TextView tvService, tvPajak, tvMdrFee, tvOngkir, tvKurir;

    private TextView tvKeterangan;
    private LaporanPenerimaanAdapter adapter;
    private LaporanPenerimaanVM viewModel;
    /**
     * Group index and item index of the shown entry in the side list. They come from the repo at
     * creation, tablet clicks change them, and createSideList and updateListSide use them to
     * address the list.
     */
    private int parentPost, childPost;
    /**
     * Non-null copy of the shared side list. updateListSide edits it in place, and setResultBack
     * returns it as the "data" extra.
     */
    private ArrayList<Datapenerimaan> datapenjualanList;


    private TextView tvTitleSubtotal1, tvSubtotal1, tvDiskonTambah, tvDiskonTambahTitle, tvTitleSubtotal2, tvSubtotal2;
    /**
     * Kept so that only one result dialog is open at a time and so that a later loading-state
     * response can dismiss it.
     */
    private AlertDialog alertDialogResult;
    /**
     * Set in onAuthReady. It decides whether the monetary text views of the totals card and the
     * return rows are visible.
     */
    private boolean aksesStok;
    private BottomMenuNavigation bottomMenuNavigation;
    private OutletDetailEntity outletDetailEntity;
    private RecyclerView rvInfoPembayaran;
    private String noPenerimaan;

    private BottomSheetBehavior bSheet;
    /**
     * The segment adapter below is built on this list object. updateUi clears and refills the same
     * object and never replaces it.
     */
    private List<SegmentOneItem> segmentOneItemList = new ArrayList<>();
    /**
     * Tracks the return cards inflated into layoutInfo so that the next setupSegmentInfoRetur call
     * can remove them before it adds new ones.
     */
    private final List<View> returCards = new ArrayList<>();
    private SegmentOneAdapter segmentOneAdapter = new SegmentOneAdapter(segmentOneItemList);

    @Override
    public void onAuthReady() {
        super.onAuthReady();
        // The flag is true only when an auth object exists and it holds the LAPORANNILAISTOK
        // authority. A missing auth counts as no access.
        aksesStok = getAuth() != null && getAuth().hasAuthority("LAPORANNILAISTOK");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laporan_penerimaan_detail);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // The extra is required: retryFetchData, the cancel dialog and the copy dialogs all
        // dereference detillaporan without a null check.
        detillaporan = getIntent().getParcelableExtra("detil");
        // Side-list positions are read from the LaporanPenerimaanRepo singleton, not from the
        // intent. They must fit the shared list delivered later to createSideList.
        parentPost = LaporanPenerimaanRepo.getInstance().getParentPos();
        childPost = LaporanPenerimaanRepo.getInstance().getChildPos();
        viewModel = new ViewModelProvider(this).get(LaporanPenerimaanVM.class);
        // Copy mode depends only on whether the extra is present; its value is never read.
        viewModel.isActionCopyTransaksi = getIntent().hasExtra("action_copy_transaksi");


        rvMiniLaporanJual = findViewById(R.id.rv_mini_laporan_penerimaan);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvMiniLaporanJual.setLayoutManager(layoutManager);
        // SNAP_TO_START makes a smooth scroll line up the target item's top with the list's top
        // edge.
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        parentLapJualDetail = findViewById(R.id.parent_lap_penerimaan_detail);
        RecyclerView rvSegmentOne = findViewById(R.id.recyclerViewSegmentOne);
        rvSegmentOne.setAdapter(segmentOneAdapter);

        layoutError = findViewById(R.id.layout_error);
        tvError = findViewById(R.id.tv_error);
        layoutProgress = findViewById(R.id.swipeRefreshMain);

        layoutInfo = findViewById(2131362953);
        tvKurir = findViewById(R.id.txtKurir);
        layoutKeterangan = findViewById(R.id.layout_keterangan);
        tvKeterangan = findViewById(R.id.tv_keterangan);


        layoutInfoPenerimaan = findViewById(R.id.layoutInfoPenjualan);
        rvInfoPenerimaan = findViewById(R.id.rvInfoPenjualan);
        tvTitleSubtotal1 = findViewById(R.id.tvTitleSubTotal1);
        tvSubtotal1 = findViewById(R.id.tvSubTotalBlmDiskon);
        layoutSubtotal1 = findViewById(R.id.layoutSubtotal1);
        tvDiskonTambah = findViewById(R.id.tvDiskonTambahan);
        tvDiskonTambahTitle = findViewById(R.id.tvDiskonTambahanTitle);
        tvTitleSubtotal2 = findViewById(R.id.tvTitleSubtotal2);
        tvSubtotal2 = findViewById(R.id.tvSubTotalSdhDiskon);
        layoutPajak = findViewById(R.id.layout_pajak);
        tvPajak = findViewById(R.id.tvPajak);
        layoutService = findViewById(R.id.layout_service);
        tvService = findViewById(R.id.tvService);
        layoutMdr = findViewById(R.id.layout_mdr);
        tvMdrFee = findViewById(R.id.tvMdrFee);
        layoutOngkir = findViewById(R.id.layout_ongkir);
        tvOngkir = findViewById(R.id.tvOngkir);

        rvInfoPembayaran = findViewById(R.id.rv_info_pembayaran);
        // With nested scrolling off, the payment list scrolls together with the surrounding
        // NestedScrollView instead of on its own.
        rvInfoPembayaran.setNestedScrollingEnabled(false);

        layoutTotalSemua = findViewById(R.id.layoutTotalSemua);
        tvTotal = findViewById(R.id.tv_total);
        layoutKembalian = findViewById(R.id.layout_kembalian);
        tvKembalian = findViewById(R.id.tvKembalian);


        final View dimView = findViewById(2131364632);
        // Tapping the dim overlay toggles the sheet. While the sheet is expanded, that collapses
        // it, and the collapsed callback then hides the overlay.
        dimView.setOnClickListener(view -> toggleBottomSheet());

        View bBtnBack = findViewById(R.id.bttn_back);
        bBtnBack.setOnClickListener(view -> onBackPressed());

        final ImageView more = findViewById(R.id.imageMore);
        more.setOnClickListener(view -> toggleBottomSheet());


        CardView bottomSheet = findViewById(R.id.bottom_sheet_penjualan);
        // The sheet starts collapsed, so the dim overlay and the inactive "more" icon match its
        // first state.
        bSheet = BottomSheetBehavior.from(bottomSheet);
        bSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        if (bSheet != null) {
            // Only the expanded and collapsed states swap the icon. Collapsing also hides the
            // overlay again after onSlide made it visible.
            bSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View view, int i) {
                    switch (i) {
                        case BottomSheetBehavior.STATE_EXPANDED:
                            more.setImageResource(R.drawable.ic_icon_more_aktif);
                            break;

                        case BottomSheetBehavior.STATE_COLLAPSED:
                            dimView.setVisibility(View.GONE);
                            more.setImageResource(R.drawable.ic_icon_more_non_aktif);
                            break;
                    }

                }

                @Override
                public void onSlide(@NonNull View view, float v) {
                    // The slide offset becomes the overlay alpha, so the dim deepens as the sheet
                    // rises. For example, a sheet halfway up gives an alpha of about 0.5.
                    dimView.setVisibility(View.VISIBLE);
                    dimView.setAlpha(v);
                }
            });
        }

        bottomMenuNavigation = findViewById(R.id.bottomMenuNavigation);
        // Tablets lay out 5 menu slots and phones 4. The menu has a single item, so only index 0
        // (cancel) is handled: it runs the cancel checks and toggles the sheet.
        bottomMenuNavigation.setBackground(Color.WHITE)
                .setCountSpace(isTablet() ? 5 : 4)
                .setSelectedMode(false)
                .setListMenu(getBottomDetailPenerimaan())
                .setListener((index, item) -> {
                    switch (index) {
                        case 0:
                            showAlertCancel();
                            toggleBottomSheet();
                            break;
                    }
                })
                .buildMenu();
        // Loaded synchronously through getOutletDetail, which blocks until its worker thread
        // finishes.
        outletDetailEntity = getOutletDetail();

        // Observers are attached before the first fetch, which observesViewModel starts at its
        // end.
        observesViewModel();
    }

    /**
     * Subscribes to four LiveData streams with this activity as lifecycle owner, then starts the
     * first detail fetch.
     */
    private void observesViewModel() {
        viewModel.getSharedList().observe(this, this::createSideList);

        // Each progress emission shows the spinner only while the state is loading, shows the
        // error layout only when the state equals 0, and always hides the content. updateUi and
        // its delayed task make the content visible again.
        viewModel.progressGetDetail().observe(this, detailState -> {
            if (detailState != null) {
                Log.d(TAG, "observe_online" + detailState.getMessage());
                layoutProgress.setRefreshing(detailState.getState() == UiState.STATE_LOADING);
                setVisible(layoutError, detailState.getState() == 0);
                setVisible(parentLapJualDetail, false);
                tvError.setText("Gagal Memuat Data");
                findViewById(R.id.bttn_retry).setOnClickListener(view -> retryFetchData());
            }
        });
        // isTransaksiCancelled feeds the type 2 result on back. In copy mode, a successful cancel
        // goes straight to the copy instead of a result dialog.
        viewModel.progressPembatalan().observe(this, response -> {
            if (response != null) {
                layoutProgress.setRefreshing(response.state == ProgressResponse.STATE_LOADING);
                isTransaksiCancelled = response.success;
                // The copy runs only for a finished, successful cancel. A loading or failed
                // response falls through to the result dialog.
                if (viewModel.isActionCopyTransaksi && response.state != ProgressResponse.STATE_LOADING && response.success) {
                    viewModel.clearResponse();
                    doCopyTransaksi();
                } else {
                    // The show flag is false while loading, which makes showAlertResultCancel
                    // dismiss any open result dialog instead of opening a new one. The stored
                    // response is cleared once handled.
                    showAlertResultCancel(response.message, response.state != ProgressResponse.STATE_LOADING, response.success);
                    viewModel.clearResponse();
                }
            }
        });

        viewModel.getLaporanDetail().observe(this, response -> {
            if (response != null) {
                // updateUi caches the response first, so by the time the copy dialog opens the
                // copy step can read it.
                updateUi(response);
                // In copy mode every detail emission opens the choice dialog, including the
                // refetch that runs after a successful cancel confirmation.
                if (viewModel.isActionCopyTransaksi) {
                    dialogCopyTransaksi(response);
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setMessage(R.string.terjadi_kesalahan);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }
        });
        // The first fetch starts only after every observer is attached.
        retryFetchData();
    }


    /**
     * A non-cancelable dialog forces a choice: go back, cancel and then copy, or copy without
     * cancelling.
     */
    private void dialogCopyTransaksi(DetailLaporanResponse response) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.silahkan_pilih)
                .setNeutralButton(R.string.kembali, (di, i) -> onBackPressed())
                .setNegativeButton("BATAL & COPY", (di, i) -> dialogKonfirmasiBatalDanCopy())
                .setPositiveButton("COPY", (di, i) -> doCopyTransaksi())
                .show();
    }

    /**
     * On confirmation the cancel request is sent. Because copy mode is on, a successful result is
     * sent by the progressPembatalan observer straight to doCopyTransaksi and no result dialog
     * opens.
     */
    private void dialogKonfirmasiBatalDanCopy() {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.perhatian)
                .setMessage("Transaksi " + detillaporan.getNopenerimaanproduk() + " akan dibatalkan. Lanjutkan?")
                .setNeutralButton(R.string.kembali, (di, i) -> onBackPressed())
                .setPositiveButton("Ya Lanjutkan",
                        (di, i) -> viewModel.batalkanPenerimaan(detillaporan.getNopenerimaanproduk(), false))
                .show();
    }

    /**
     * Runs on a new thread. It clears the outlet's draft entries through the DAO, then calls the
     * Kotlin suspend function createNewRekapEntity through a hand-built Continuation with an empty
     * context.
     */
    private void doCopyTransaksi() {
        new Thread(() -> {
            int idoutlet = Util.INSTANCE.getSelectedOutletId();
            AppDatabase db = AppDatabase.Companion.getInstance();
            db.penerimaanDao().deletAllDraftEntity("" + idoutlet);
            PenerimaanRekapEntity.Companion.createNewRekapEntity(1, new Continuation<PenerimaanRekapEntity>() {
                @NonNull
                @Override
                public CoroutineContext getContext() {
                    return EmptyCoroutineContext.INSTANCE;
                }

                @Override
                public void resumeWith(@NonNull Object o) {
                    Log.d("TEST", "Coroutine resumed");
                    if (o instanceof PenerimaanRekapEntity) {
                        doCopyTransaksiStep2(db, idoutlet, (PenerimaanRekapEntity) o);
                    }
                }
            });
            // This log runs as soon as the call returns; step 2 may still run later, on whatever
            // thread resumes the continuation.
            Log.d("TEST", "Thread berakhir");
        }).start();
    }

    /**
     * Rebuilds the cached detail response as a new PenerimaanRekap draft and stores it in the
     * entity that step 1 created. It needs updateUi to have set response, and it reads the
     * database, so it runs off the main thread.
     */
    private void doCopyTransaksiStep2(AppDatabase db, int idoutlet, PenerimaanRekapEntity penerimaanRekapEntity) {
        OutletDetailEntity outletDetailEntity = db.outletDao().getOutletDetail("" + idoutlet);
        // Without outlet settings no draft can be built, so a toast is posted to the UI thread and
        // the entity stays as created.
        if (outletDetailEntity == null) {
            runOnUiThread(() -> {
                Toast.makeText(this, "Terjadi kesalahan", Toast.LENGTH_SHORT).show();
            });
            return;
        }
        PenerimaanRekap penerimaanRekap = new PenerimaanRekap(outletDetailEntity);
        // The first invoice discount fills both the base and the plus1 discount, and the second
        // fills plus2. Each use flag is 1 only when its value is nonzero; for example,
        // diskontambahan1 = 5 gives usediskonperinvoice = 1.
        penerimaanRekap.setDiskonperinvoicediskon(response.getDiskontambahan1());
        penerimaanRekap.setDiskonperinvoicediskonplus1(response.getDiskontambahan1());
        penerimaanRekap.setDiskonperinvoicediskonplus2(response.getDiskontambahan2());
        penerimaanRekap.setUsediskonperinvoice(response.getDiskontambahan1() == 0 ? 0 : 1);
        penerimaanRekap.setUsediskonplusperinvoice(response.getDiskontambahan2() == 0 ? 0 : 1);
        // The flag string is parsed as a double and truncated, so "1" and "1.0" both give 1. A
        // non-numeric string throws NumberFormatException on the worker thread.
        penerimaanRekap.setUseongkir((int) Double.parseDouble(response.getUseongkir()));
        // A shipping object is attached only when the flag is 1, and its total comes from the
        // response's totalongkir.
        if (penerimaanRekap.getUseongkir() == 1) {
            PenerimaanOngkir penerimaanOngkir = new PenerimaanOngkir();
            penerimaanOngkir.setTotal(Double.parseDouble(response.getTotalongkir()));
            penerimaanRekap.setOngkir(penerimaanOngkir);
        }

        // The copy gets a fresh invoice number from generateInvoice with prefix "PC" and today's
        // date. Supplier, note, service fee and tax settings are carried over from the source
        // receipt.
        penerimaanRekap.setNorekap(Util.INSTANCE.generateInvoice("PC"));
        penerimaanRekap.setIdoutlet("" + idoutlet);
        penerimaanRekap.setTanggal(Util.INSTANCE.getCurrentDateString());
        penerimaanRekap.setIdpelanggan(response.getIdpemasok());
        penerimaanRekap.setNamapelanggan(response.getNamapemasok());
        penerimaanRekap.setTipepenjualan(0);
        penerimaanRekap.setKurs("1");
        penerimaanRekap.setIdsatuanharga("" + getAuth().getIdsatuanharga());
        penerimaanRekap.setIsdiffrate("");
        penerimaanRekap.setCatatan(response.getCatatan());
        penerimaanRekap.setIdpengguna(getAuth().getIdpengguna());
        // Two tax flags come from different fields: usePajak from a positive tax percentage,
        // usetax from a positive tax total.
        penerimaanRekap.setUsePajak(response.getPersentasepajak() > 0);
        penerimaanRekap.setBiayaservis(response.getBiayaservis());

        penerimaanRekap.setUsetax(response.getTotaltax() > 0 ? 1 : 0);

        penerimaanRekap.setAction(0);
        penerimaanRekap.setRekap_mode("kasir");

        List<PenerimaanDataProduk> dataproduk;
        int no = 0;
        dataproduk = new ArrayList<>();
        // Lines whose product or outlet variant is missing from the local master data are skipped.
        // Because no increments only for kept lines, item numbers stay consecutive: with lines A,
        // B, C and B missing, A gets "1" and C gets "2".
        for (Detilproduk detilproduk : response.getDetilproduk()) {
            //Tambahkan data produk ke memory
            MasterProduk produk = db.masterDao().getMasterprodukById(detilproduk.getIdproduk());
            if (produk == null) continue;
            MasterProdukDetail varian = db.masterDao().getMasterProdukDetailById(detilproduk.getIdproduk(),
                    detilproduk.getIdprodukVar(), "" + idoutlet);
            if (varian == null) continue;
            ++no;
            PenerimaanDataProduk pdp = new PenerimaanDataProduk();
            pdp.setNamaProduk(produk.getNamaproduk());
            // The line note must be non-null, since isEmpty is called on it. An empty note turns
            // off useCatatan.
            pdp.setUseCatatan(!detilproduk.getCatatan().isEmpty());
            pdp.setCatatan(detilproduk.getCatatan());
            pdp.setTipeCatatan("2");
            pdp.setNamaVarian1(varian.getVarian1());
            pdp.setNamaVarian2(varian.getVarian2());
            pdp.setNamaproduk_var(varian.getVarian1());
            pdp.setNoitem("" + no);
            pdp.setIdproduk_var(varian.getIdproduk_var());
            pdp.setIdproduk(produk.getIdproduk());
            pdp.setJumlah(detilproduk.getJumlah());
            pdp.setIdkategoriproduk(produk.getIdkategoriproduk());
            pdp.setIdsatuanproduk(produk.getIdsatuanproduk());
            pdp.setBerat(varian.getBerat());
            pdp.setDeskripsiproduk(produk.getDeskripsiproduk());
            // Consignment is 1 only for the exact string "1". An empty percentage or favourite
            // string becomes 0, and any other value is parsed and throws on non-numeric text.
            pdp.setIsprodukkonsinyasi(produk.getIsprodukkonsinyasi().equals("1") ? 1 : 0);
            pdp.setPersentasekonsinyasi(produk.getPersentasekonsinyasi().isEmpty() ? 0
                    : Double.parseDouble(produk.getPersentasekonsinyasi()));
            pdp.setIsprodukfavorit(produk.getIsprodukfavoritpelanggan().isEmpty() ? 0
                    : Integer.parseInt(produk.getIsprodukfavoritpelanggan()));
            pdp.setIdpelanganprodukfavorit("" + produk.getIdpelanganprodukfavorit());

            PenerimaanDiskonProduk diskon = new PenerimaanDiskonProduk();
            diskon.setDiskon(detilproduk.getDiskon1());
            diskon.setDiskonplus1(detilproduk.getDiskon1());
            diskon.setDiskonplus2(detilproduk.getDiskon2());
            diskon.setPotonganharga(detilproduk.getPotonganharga());
            // The discount type goes by priority: a nonzero second discount gives 4, otherwise a
            // nonzero first discount gives 1, otherwise a nonzero price cut gives 2, else 0. For
            // example, diskon1 = 10, diskon2 = 0 and potongan = 500 give 1.
            diskon.setTipeDiskon(detilproduk.getDiskon2() != 0 ? 4 : (detilproduk.getDiskon1() != 0 ? 1 : (detilproduk.getPotonganharga() != 0 ? 2 : 0)));
            pdp.setDiskonproduk(diskon);
            pdp.setTipe(produk.getTipe());
            pdp.setBarcode(varian.getBarcode());
            // The source line's purchase price fills cost, selling price and purchase price alike.
            // Remaining stock comes from the local variant record.
            pdp.setHppbeli(detilproduk.getHargabeli());
            pdp.setHargajual(detilproduk.getHargabeli());
            pdp.setSisastok(varian.getJumlah());
            pdp.setHargabeli(detilproduk.getHargabeli());
            dataproduk.add(pdp);
        }
        penerimaanRekap.setDataproduk(dataproduk);
        // The draft takes the entity's id, is serialized into the entity through toString, and is
        // keyed by its new invoice number. update then writes back the row that
        // createNewRekapEntity made.
        penerimaanRekap.setId(penerimaanRekapEntity.getId());
        penerimaanRekapEntity.setJsonRekap(penerimaanRekap.toString());
        penerimaanRekapEntity.setTrxId(penerimaanRekap.getNorekap());
        db.penerimaanDao().update(penerimaanRekapEntity);

        // RESULT_OK is set with no data. CLEAR_TOP means that if PenerimaanActivity is already in
        // the task, the activities above it are cleared. This screen then finishes.
        setResult(Activity.RESULT_OK);
        Intent intent = new Intent(this, PenerimaanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Each shared-list emission drops null entries, builds a fresh adapter, reselects the saved
     * entry and restores the scroll position saved in the repo.
     */
    private void createSideList(ArrayList<Datapenerimaan> dataPenjualan) {
        Log.d(TAG, "observe_sharedList " + dataPenjualan.size());
        datapenjualanList = new ArrayList<>();
        for (int i = 0; i < dataPenjualan.size(); i++) {
            if (dataPenjualan.get(i) != null)
                datapenjualanList.add(dataPenjualan.get(i));
        }
        adapter = new LaporanPenerimaanAdapter(this, datapenjualanList, rvMiniLaporanJual, this);
        rvMiniLaporanJual.setAdapter(adapter);
        adapter.setSelectedItem(parentPost, childPost);

        layoutManager.onRestoreInstanceState(LaporanPenerimaanRepo.getInstance().getStateRv());
    }

    /**
     * An empty receipt number means there is nothing to fetch: the error layout shows "Tidak ada
     * informasi detail" and the retry button is hidden. Otherwise the ViewModel loads the detail
     * and the observers react to its result.
     */
    private void retryFetchData() {
        Log.d(TAG, "starting");
        if (!detillaporan.getNopenerimaanproduk().equals("")) {
            Log.d(TAG, detillaporan.getNopenerimaanproduk());
            viewModel.getDetailLaporan(detillaporan);
        } else {
            Log.d(TAG, detillaporan.getNopenerimaanproduk());
            layoutProgress.setRefreshing(false);
            setVisible(layoutError, true);
            setVisible(parentLapJualDetail, false);
            tvError.setText("Tidak ada informasi detail");
            findViewById(R.id.bttn_retry).setVisibility(View.GONE);
        }
    }

    /**
     * Last detail response, set by updateUi. It is read by the segment setup, by showAlertCancel
     * (which handles it still being null) and by the copy step.
     */
    private DetailLaporanResponse response;

    /**
     * A null date counts as no detail and shows the error layout. Otherwise date, invoice and
     * status rows always appear, and the delivery note, supplier, creator and order rows only when
     * their strings are non-empty, so those getters must not return null.
     */
    private void updateUi(DetailLaporanResponse response) {
        this.response = response;
        if (response.getTanggal() != null) {
            setVisible(layoutError, false);
            setVisible(parentLapJualDetail, true);
            segmentOneItemList.clear();
            segmentOneItemList.add(new SegmentOneItem(R.drawable.ic_schedule_black_24dp, getString(R.string.tanggal_dan_jam), response.getTanggal()));
            segmentOneItemList.add(new SegmentOneItem(R.drawable.ic_notes, getString(R.string.no_invoice), response.getNopenerimaanproduk()));
            if (!response.getNosuratjalan().isEmpty())
                segmentOneItemList.add(new SegmentOneItem(R.drawable.ic_notes, getString(R.string.no_surat_jalan), response.getNosuratjalan()));
            segmentOneItemList.add(new SegmentOneItem(R.drawable.ic_status_laporan, getString(R.string.status), response.getStatuskeaktifan()));
            if (!response.getNamapemasok().isEmpty())
                segmentOneItemList.add(new SegmentOneItem(R.drawable.ic_pelanggan, getString(R.string.nama_pemasok), response.getNamapemasok()));
            if (!response.getNamapembuat().isEmpty())
                segmentOneItemList.add(new SegmentOneItem(R.drawable.ic_kasir_laporan, getString(R.string.pembuat), response.getNamapembuat()));
            if (!response.getNokontrakpembelian().isEmpty())
                segmentOneItemList.add(new SegmentOneItem(R.drawable.ic_notes, getString(R.string.no_pesanan), response.getNokontrakpembelian()));

            setupSegmentInfoPenerimaan();
            setupSegmentInfoRetur();

            // The Handler is bound to the main looper because onCreate's observers call this on
            // the main thread. After 300 ms it stops the spinner, shows the content and syncs the
            // side list.
            new Handler().postDelayed(() -> {
                layoutProgress.setRefreshing(false);
                setVisible(parentLapJualDetail, true);
                updateListSide();
            }, 300);
        } else {
            setVisible(layoutError, true);
            setVisible(parentLapJualDetail, false);
            tvError.setText("Tidak ada informasi detail");
            findViewById(R.id.bttn_retry).setVisibility(View.GONE);
        }
    }

    /**
     * Fills the product card and the totals breakdown from the cached response.
     */
    private void setupSegmentInfoPenerimaan() {

        // For example, subtotal 100000 minus per-product manual discounts 10000 gives 90000. Minus
        // the extra discount 9000 gives 81000. Adding service 2000, tax 8100, shipping 5000 (when
        // used) and other charges 0 gives a grand total of 96100.
        double subTotalBlmDiskon = response.getSubtotal() - response.getTotaldiskonmanualperproduk();
        double subtotalSdhDiskon = subTotalBlmDiskon - response.getTotaldiskontambahan();
        double totalservis = response.getTotalservis();
        double totaltax = response.getTotaltax();
        // Shipping for the total is taken from detillaporan, not the response, and counts only
        // when the response flag is "1" or "1.0".
        double grandTotal = (subtotalSdhDiskon + totalservis
                + totaltax + (
                (response.getUseongkir().equals("1") || response.getUseongkir().equals("1.0")) ? detillaporan.getTotalongkir() : 0
        ) + response.getTotallainlain());

        //Set visiblity
        String totaltaxStr = MyExtensionsKt.toRupiahString(response.getTotaltax());
        String totalservisStr = MyExtensionsKt.toRupiahString(response.getTotalservis());
        String totaltnr = MyExtensionsKt.toRupiahString(response.getTotallainlain());
        // Each row is shown only when its amount does not format as "0", so zero-ness here depends
        // on the toRupiahString output and not on the raw double.
        boolean usePajak = !totaltaxStr.equals("0");
        boolean useService = !totalservisStr.equals("0");
        boolean usetnr = !totaltnr.equals("0");

        //Update Card Item List
        boolean hideCardInfo = response.getDetilproduk().isEmpty();
        setVisible(layoutInfoPenerimaan, !hideCardInfo);
        if (!hideCardInfo) {
            DetailProductAdapter detailproductAdapter = new DetailProductAdapter();
            detailproductAdapter.setAkses(aksesStok);
            detailproductAdapter.setItems(response.getDetilproduk());
            rvInfoPenerimaan.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            rvInfoPenerimaan.setAdapter(detailproductAdapter);
            rvInfoPenerimaan.setNestedScrollingEnabled(false);
        }

        tvSubtotal1.setText(MyExtensionsKt.toRupiahString(subTotalBlmDiskon));
        String totalDiskon = MyExtensionsKt.toRupiahString(response.getTotaldiskontambahan());
        String diskon = MyExtensionsKt.toRupiahString(response.getDiskontambahan1());
        String diskonplus1 = MyExtensionsKt.toRupiahString(response.getDiskontambahan2());
        boolean diskonGone = totalDiskon.equals("0");
        boolean diskon1Gone = diskon.equals("0");
        boolean diskonplus1Gone = diskonplus1.equals("0");


        // The subtotal-before-discount row appears only when the total extra discount does not
        // format as "0".
        layoutSubtotal1.setVisibility(diskonGone ? View.GONE : View.VISIBLE);
        // The title lists the non-zero percentages, and %% prints a literal percent sign. For
        // example, discounts 10 and 5 give "Diskon Tambahan   10%  +  5%"; with both zero only the
        // label and its trailing spaces remain.
        tvDiskonTambahTitle.setText(String.format("Diskon Tambahan   %s%s",
                (diskon1Gone ? "" : String.format("%s%%", diskon)),
                (diskonplus1Gone ? "" : String.format("  +  %s%%", diskonplus1))
        ));

        boolean isSubTotalBlmDiskonNegatif = subTotalBlmDiskon < 0;
        int primaryRed = Color.parseColor("#F73F4B");
        int primaryBlue = Color.parseColor("#01AFE4");
        // Any minus sign is stripped from the discount text, and the sign is shown by colour
        // instead: blue when the subtotal before discount is negative, red otherwise.
        totalDiskon = totalDiskon.contains("-") ? totalDiskon.replace("-", "") : totalDiskon;
        tvDiskonTambah.setText(totalDiskon);
        tvDiskonTambah.setTextColor(isSubTotalBlmDiskonNegatif ? primaryBlue : primaryRed);

        tvSubtotal2.setText(MyExtensionsKt.toRupiahString(subtotalSdhDiskon));

        setVisible(layoutPajak, usePajak);
        tvPajak.setText(totaltaxStr);

        setVisible(layoutService, useService);
        tvService.setText(totalservisStr);

        // The ongkir row uses the same "1"/"1.0" rule and the same detillaporan amount as the
        // grand total, so the row and the total agree.
        boolean useOngkir = response.getUseongkir().equals("1") || response.getUseongkir().equals("1.0");
        setVisible(layoutOngkir, useOngkir);
        tvOngkir.setText(MyExtensionsKt.toRupiahString((
                useOngkir ? detillaporan.getTotalongkir() : 0
        )));

        // The other-charges total is shown in the row laid out as the MDR fee.
        setVisible(layoutMdr, usetnr);
        tvMdrFee.setText(totaltnr);

        // A payment adapter is set only when the response has payment lines.
        if (response.getDetilpembayaran() != null && !response.getDetilpembayaran().isEmpty()) {
            PembayaranDetailAdapter pembayaranAdapter = new PembayaranDetailAdapter(response.getDetilpembayaran());
            pembayaranAdapter.setAkses(aksesStok);
            rvInfoPembayaran.setAdapter(pembayaranAdapter);
        }

        tvTotal.setText(MyExtensionsKt.toRupiahString(grandTotal));

        // The change row is hidden when the change formats as "0".
        String kembalianStr = MyExtensionsKt.toRupiahString(response.getKembalian());
        setVisible(layoutKembalian, !kembalianStr.equals("0"));
        tvKembalian.setText(kembalianStr);

        // The note must be non-null here. An empty note hides the whole note section.
        boolean isCatatanEmpty = response.getCatatan().length() == 0;
        setVisible(layoutKeterangan, !isCatatanEmpty);
        tvKeterangan.setText(response.getCatatan());

        // Every amount text in the card is hidden unless the user holds the stock-value authority.
        // Labels stay visible.
        setVisible(tvSubtotal1, aksesStok);
        setVisible(tvSubtotal2, aksesStok);
        setVisible(tvTotal, aksesStok);
        setVisible(tvService, aksesStok);
        setVisible(tvOngkir, aksesStok);
        setVisible(tvMdrFee, aksesStok);
        setVisible(tvPajak, aksesStok);
        setVisible(tvDiskonTambah, aksesStok);
        setVisible(tvKembalian, aksesStok);
    }

    private void setupSegmentInfoRetur() {
        // Returns are shown only when the list is non-empty and the first return's total is
        // nonzero. Each call replaces the cards added to layoutInfo by the previous call.
        for (View oldCard : returCards) {
            this.layoutInfo.removeView(oldCard);
        }
        returCards.clear();
        // Inflated with no parent, each card gets LinearLayout params only from addView into
        // layoutInfo, which is why the params cast and margin setup come after the add.
        if (response.getDetilretur() != null && !response.getDetilretur().isEmpty() && response.getDetilretur().get(0).getTotalretur() != 0) {
            for (int i = 0; i < response.getDetilretur().size(); i++) {
                Detilretur returItem = response.getDetilretur().get(i);
                CardView cardRetur = (CardView) LayoutInflater.from(this)
                        .inflate(R.layout.include_detail_penerimaan_retur, null, false);
                TextView txtTanggalRetur = cardRetur.findViewById(R.id.txtTglRetur);
                TextView txtTitleCardRetur = cardRetur.findViewById(2131364519);
                TextView tvTotalNominalRetur = cardRetur.findViewById(R.id.tvTotalNominalRetur);
                LinearLayout rvReturProduk = cardRetur.findViewById(R.id.rvInfoRetur);

                txtTanggalRetur.setText(returItem.getTanggal());
                txtTitleCardRetur.setText("Info Retur " + returItem.getNoreturpenerimaan());
                tvTotalNominalRetur.setText(MyExtensionsKt.toRupiahString(returItem.getTotalretur()));
                // One row is inflated per returned product and appended to the card's
                // LinearLayout.
                for (int j = 0; j < returItem.getDetilreturproduk().size(); j++) {
                    Detilreturproduk returProduk = returItem.getDetilreturproduk().get(j);
                    View top = getLayoutInflater().inflate(R.layout.item_lp_retur_produk, null);
                    TextView namaProduk = top.findViewById(2131364446);
                    TextView varian = top.findViewById(2131364452);
                    TextView hargajual = top.findViewById(2131364443);
                    hargajual.setVisibility(View.GONE);
                    TextView jumlah = top.findViewById(2131364444);
                    TextView subtotal = top.findViewById(2131364451);
                    TextView catatanView = top.findViewById(2131364440);

                    //Set visibilty
                    setVisible(hargajual, aksesStok);
                    // The subtotal column follows the stock-value authority.
                    setVisible(subtotal, aksesStok);

                    namaProduk.setText(returProduk.getNamaproduk());
                    // Variants are joined as "varian1, varian2" even when one of them is empty.
                    varian.setText(String.format("%s, %s", returProduk.getVarian1(), returProduk.getVarian2()));
                    hargajual.setText(String.format("%s%s", '@', MyExtensionsKt.toRupiahString(returProduk.getHargabeli())));
                    // The quantity also goes through the rupiah formatter and gets an "x" prefix.
                    jumlah.setText(String.format("x%s", MyExtensionsKt.toRupiahString(returProduk.getJumlah())));
                    // Row subtotal is purchase price times quantity; for example, 12000 × 3 =
                    // 36000.
                    subtotal.setText(
                            MyExtensionsKt.toRupiahString(
                                    returProduk.getHargabeli() * returProduk.getJumlah()
                            ));
                    // The note line is hidden when the note is null or empty.
                    setVisible(catatanView, !TextUtils.isEmpty(returProduk.getCatatan()));
                    catatanView.setText(String.format("Catatan : %s", returProduk.getCatatan()));

                    rvReturProduk.addView(top);
                }

                this.layoutInfo.addView(cardRetur);
                returCards.add(cardRetur);
                LinearLayout.LayoutParams lp = ((LinearLayout.LayoutParams) cardRetur.getLayoutParams());
                // Start and end margins both use the _6sdp dimension, set on the params object
                // that addView attached.
                int marginH = getResources().getDimensionPixelSize(R.dimen._6sdp);
                lp.setMarginEnd(marginH);
                lp.setMarginStart(marginH);
            }
        }
    }

    /**
     * Writes the fetched status into the side-list entry at the saved positions, so a cancellation
     * shows in the list, then refreshes that group's row and publishes the list to the repo. It
     * needs createSideList to have run and both positions to be in range.
     */
    private void updateListSide() {
        datapenjualanList.get(parentPost).getDetillaporan().get(childPost)
                .setStatuskeaktifan(response.getStatuskeaktifan());
        adapter.notifyItemChanged(parentPost);
        LaporanPenerimaanRepo.getInstance().setLaporanPenerimaanListShared(datapenjualanList);
    }


    /**
     * Implements interface for bottom navigation shown
     **/
    @Override
    public void onMenuItemClick(MenuModel menu, boolean menuSplitable) {
        // On phones a menu click toggles the sheet; on tablets the sheet is left alone.
        if (!isTablet())
            toggleBottomSheet();
    }

    /**
     * Expanded goes to collapsed; any other state, including dragging or settling, goes to
     * expanded. A null behavior is ignored.
     */
    private void toggleBottomSheet() {
        if (bSheet != null) {
            if (bSheet.getState() == BottomSheetBehavior.STATE_EXPANDED)
                bSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            else
                bSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only collapses an expanded sheet. Later presses return result type
        // 1 or 2 when that flag is set, type 1 taking precedence, or close normally.
        if (bSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            toggleBottomSheet();
        } else {
            if (isResiUpdated)
                setResultBack(1);
            else if (isTransaksiCancelled)
                setResultBack(2);
            else
                super.onBackPressed();
        }
    }

    /**
     * The caller receives the type and the side list, whose statuses updateListSide may have
     * changed, both under RESULT_OK.
     */
    private void setResultBack(int type) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("type", type); // type 2 terjadi pembatalan
        returnIntent.putParcelableArrayListExtra("data", datapenjualanList);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Switches only between VISIBLE and GONE. An INVISIBLE view is left as it is, and a null view
     * is ignored.
     */
    private void setVisible(View view, boolean visibility) {
        if (visibility) {
            if (view != null && view.getVisibility() == View.GONE) view.setVisibility(View.VISIBLE);
        } else {
            if (view != null && view.getVisibility() == View.VISIBLE) view.setVisibility(View.GONE);
        }
    }

    /**
     * Reformats a "dd-MM-yyyy HH:mm" string as "dd MMM yyyy - HH:mm" in the default locale. Null
     * gives a single space, and unparseable text is returned unchanged.
     */
    private String getTanggal(String s) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
        SimpleDateFormat format2 = new SimpleDateFormat("dd MMM yyyy - HH:mm", Locale.getDefault());
        try {
            if (s != null) {
                Date date = format.parse(s);
                return date != null ? format2.format(date) : s;
            } else {
                return " ";
            }
        } catch (ParseException e) {
            Log.d("PARSER", "parse tanggal bermasalah");
            return s;
        }
    }

    /**
     * Cancellation has three gates. A loaded detail with any return refuses. Missing auth or no
     * BATALTRANSAKSI authority refuses. Otherwise a confirmation dialog sends the cancel request.
     * The return list must be non-null whenever response is set.
     */
    private void showAlertCancel() {
        if (response != null) {
            debug(getClass(), "Show alert. detailPenerimaan noPenerimaanRetur:" + response.getNopenerimaanprodukRetur()
                    + " ReturListSize:" + response.getDetilretur().size());
            if (!response.getDetilretur().isEmpty()) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.dilarang)
                        .setMessage(R.string.penerimaan_tidak_bisa_dibatalkan)
                        .setPositiveButton("OK", null)
                        .show();
                return;
            }
        }

        // The authority check runs even when no detail has loaded yet, so a tap before the first
        // response still gets checked.
        if (Util.INSTANCE.getAuth() == null || !Util.INSTANCE.getAuth().hasAuthority("BATALTRANSAKSI")) {
            new AlertDialog.Builder(this)
                    .setMessage("\nAnda tidak memiliki wewenang untuk melakukan pembatalan")
                    .setPositiveButton("OK", null)
                    .show();
            return;
        }

        // The number is captured before the dialog opens, so the confirmation cancels the entry
        // named in its message even if a tablet click changes detillaporan meanwhile.
        final String noPenerimaan = detillaporan.getNopenerimaanproduk();
        new AlertDialog.Builder(this)
                .setMessage("Apakah Anda yakin akan membatalkan penerimaan " + noPenerimaan + " ini")
                .setPositiveButton("YA, LANJUTKAN PEMBATALAN",
                        (di, i) -> viewModel.batalkanPenerimaan(noPenerimaan, false))
                .setNegativeButton("CANCEL", null).create().show();
    }

    /**
     * With show set, a result dialog is built only when none is open, so repeated responses while
     * one is showing are dropped; its OK button refetches on success so the new status loads. With
     * show clear, an open dialog is dismissed.
     */
    private void showAlertResultCancel(String message, boolean show, boolean success) {
        if (show) {
            if (alertDialogResult == null || !alertDialogResult.isShowing()) {
                alertDialogResult = new AlertDialog.Builder(this)
                        .setTitle(detillaporan.getNopenerimaanproduk())
                        .setMessage(message)
                        .setPositiveButton("OK", (dialogInterface, i) -> {
                            if (success) retryFetchData();
                        }).create();
                alertDialogResult.show();
                return;
            }
        } else {
            if (alertDialogResult != null && alertDialogResult.isShowing()) {
                alertDialogResult.dismiss();
            }

        }
    }


    @Override
    public void onItemLapClick(Detillaporan detillaporan, int parentPos, int childPos) {
        // The receipt number is recorded on every click, but only tablets switch the detail to the
        // tapped entry.
        this.noPenerimaan = detillaporan.getNopenerimaanproduk();
        if (isTablet()) {
            parentPost = parentPos;
            childPost = childPos;
            this.detillaporan = detillaporan;
            retryFetchData();
            // After 100 ms the new positions and the list's scroll state are saved in the repo,
            // where createSideList will restore them.
            new Handler().postDelayed(() -> {
                LaporanPenerimaanRepo.getInstance().setPos(parentPos, childPos);
                LaporanPenerimaanRepo.getInstance().setStateRv(Objects.requireNonNull(rvMiniLaporanJual.getLayoutManager()).onSaveInstanceState());
            }, 100);
        }
    }

    /**
     * Returns an immutable one-item menu whose only entry is cancel, matching index 0 in the menu
     * listener.
     */
    private List<BottomMenuNavigation.BottomItem> getBottomDetailPenerimaan() {
        BottomMenuNavigation.BottomItem edit = new BottomMenuNavigation.BottomItem(getResources().getString(R.string.batal),
                R.drawable.ic_more_icon_batal, true, false, true);
        return Collections.singletonList(edit);
    }

    /**
     * Runnable that loads the selected outlet's detail into a volatile field so the thread that
     * joins it can read the result.
     */
    private static class GetOutletDetail implements Runnable {

        private volatile OutletDetailEntity value;

        @Override
        public void run() {
            AppDatabase db = AppDatabase.Companion.getInstance();
            value = db.outletDao().getOutletDetail(String.valueOf(Util.INSTANCE.getSelectedOutletId()));
        }

        public OutletDetailEntity getValue() {
            return this.value;
        }
    }

    /**
     * Runs the query on a new thread but blocks the caller with join until it ends, so the result
     * is still synchronous. If the wait is interrupted, whatever the field holds, possibly null,
     * is returned.
     */
    private OutletDetailEntity getOutletDetail() {
        GetOutletDetail getter = new GetOutletDetail();
        Thread thread = new Thread(getter);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return getter.getValue();
    }
}
