/*
 * Shows the detail of one purchase order, picked by the "nomorKontrak" intent extra, and lets an
 * authorised user cancel it. onCreate binds the views and sets up a bottom sheet whose single menu
 * item starts the cancel flow, then observesViewModel subscribes to three view-model streams and
 * makes the first detail request through retryFetchData. A successful detail response goes through
 * updateUi, which fills the header and calls setupSegmentInfoPesanan for the amounts breakdown,
 * and after a short delay writes the order's status back into the side list. The side list, the
 * selected positions and its scroll state are shared through the LaporanPembelianRepo singleton,
 * and after a cancellation the back action returns that list to the caller with RESULT_OK.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import com.eyalbira.loadingdots.LoadingDots;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import id.dalvavik.android.BaseLogedinActivity;
import id.dalvavik.android.R;
import id.dalvavik.android.common.MyExtensionsKt;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.model.UiState;
import id.dalvavik.android.common.view.BottomMenuNavigation;
import id.dalvavik.android.main.home.MenuListAdapter;
import id.dalvavik.android.main.home.MenuModel;
import id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian.Datapesanan;
import id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian.Datapesananpembelian;
import id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian.FooterType;
import id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian.LaporanPembelianAdapter;
import id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian.LaporanPembelianRepo;
import id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian.LaporanPembelianVM;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Also acts as the side list's click listener, so on tablets a tap on another order reloads this
 * screen in place.
 */
public final class LaporanPembelianDetailActivity extends BaseLogedinActivity implements MenuListAdapter.OnMenuItemClickListener, LaporanPembelianAdapter.ItemClickListener {
    private static final String TAG = "DETAIL_PESANAN";
    @SuppressWarnings("FieldCanBeLocal")
    private AlertDialog dialogProgress;
    private RelativeLayout layoutMdrFee, layoutPajak, layoutService, layoutOngkir, layoutTotalSemua, layoutError, header, layoutKembalian;
    private LinearLayout layoutSubtotal1, layoutPembayaran, layoutKeterangan;
    @SuppressWarnings("FieldCanBeLocal")
    private TextView textTitle, tvTitleSubTotal1, tvTitleSubtotal2;
    private TextView tvNoPesanan, tvStatusPesanan, tvCustomerName, tvCashier, tvTotal, txtTglPesanan, txtTgl, tvPajak, tvOngkir, tvMdrFee,
            tvService, tvSubTotalBlmDiskon, tvSubTotalSdhDiskon, tvDiskonTambahan, tvDiskonTambahanTitle, tvError, tvKembalian, tvKeterangan;

    private FrameLayout frame;
    private RecyclerView rvMiniLapPesanan, rvInfoPesanan, rvPembayaran;
    private LoadingDots progress;
    private SwipeRefreshLayout layoutProgress;
    private NestedScrollView parentLapPesananDetail;
    private CardView layoutInfoPesanan;
    private AlertDialog alertDialogResult;
    private Datapesanan datapesanan;
    private LaporanPembelianAdapter adapter;
    private RecyclerView.SmoothScroller smoothScroller;
    private ArrayList<Datapesananpembelian> datapesananList;

    /**
     * Set in onAuthReady from the "LAPORANNILAISTOK" authority; when false,
     * setupSegmentInfoPesanan hides every money value text view while keeping their rows.
     */
    private boolean aksesStok; //untuk menyembunyikan value dibawah ini yg diatur di dashboard
    /**
     * Becomes true on any cancellation progress update received after the user confirmed;
     * onBackPressed then returns the list through setResultBack instead of a plain back.
     */
    private boolean isTransaksiCancelled = false;

    private LinearLayoutManager layoutManager;
    private ImageView imageViewBack, imageMore;
    private BottomSheetBehavior bSheet;
    private Button btnRetry;

    private LaporanPembelianDetailResponse response;
    private Gson gson = new Gson();
    private String jsonResponse;

    private BottomMenuNavigation bottomNav;
    private BottomMenuNavigation bottomMenuNavigation;
    private CardView bottomSheet;
    private View viewDim;

    /**
     * nokontrak keys both the detail fetch and the cancel request and is replaced on tablet
     * clicks; the others are filled by updateUi from the latest response.
     */
    private String nokontrak, tanggal, idtrx, total, pelanggan;

    @Override
    public void onAuthReady() {
        super.onAuthReady();
        // A missing auth object counts as no access, so the amounts stay hidden.
        aksesStok = getAuth() != null && getAuth().hasAuthority("LAPORANNILAISTOK");
    }

    private LaporanPembelianVM viewModel;

    /**
     * Group index and item index inside that group in the side list; read from the repo at
     * creation, changed by onDataClick, and used by updateListSide to find the item to update.
     */
    private int parentPost, childPost;
    /**
     * Stays false until the cancel dialog is confirmed, so progress updates on the cancellation
     * stream are ignored before that.
     */
    private boolean batal = false;
    private String outlet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pesanan_pembelian_detail);


        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The contract number is the only key this screen uses to fetch the detail and to cancel.
        nokontrak = getIntent().getStringExtra("nomorKontrak");
        // Positions the list screen stored in the repo, used to highlight the same item in the
        // side list.
        parentPost = LaporanPembelianRepo.getInstance().getParentPos();
        childPost = LaporanPembelianRepo.getInstance().getChildPos();
        viewModel = new ViewModelProvider(this).get(LaporanPembelianVM.class);

        findIds();

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvMiniLapPesanan.setLayoutManager(layoutManager);

        btnRetry.setOnClickListener(view -> retryFetchData());

        // Scroller that aligns its target item with the top of the list instead of the nearest
        // edge.
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        viewDim = findViewById(2131364632);

        viewDim.setOnClickListener(view -> toggleBottomSheet());

        imageViewBack = findViewById(2131362643);
        imageViewBack.setOnClickListener(view -> onBackPressed());

        ImageView more = findViewById(R.id.imageMore);
        more.setOnClickListener(view -> toggleBottomSheet());

        bSheet = BottomSheetBehavior.from((CardView) findViewById(2131361959));
        // The sheet starts collapsed, so the dim overlay and the active menu icon appear only
        // after the user opens it.
        bSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);

        if (bSheet != null) {
            bSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View view, int newState) {
                    // Only collapsed and expanded change the UI: collapsed hides the dim overlay
                    // and shows the inactive icon, expanded shows the active icon; the other
                    // states do nothing.
                    switch (newState) {
                        case BottomSheetBehavior.STATE_DRAGGING:
                            break;
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            viewDim.setVisibility(View.GONE);
                            more.setImageResource(R.drawable.ic_icon_more_non_aktif);
                            break;
                        case BottomSheetBehavior.STATE_EXPANDED:
                            more.setImageResource(R.drawable.ic_icon_more_aktif);
                            break;
                        case BottomSheetBehavior.STATE_SETTLING:
                            break;
                        case BottomSheetBehavior.STATE_HIDDEN:
                            break;
                    }
                }

                @Override
                public void onSlide(@NonNull View view, float v) {
                    // The overlay opacity follows the slide offset, for example an offset of 0.5
                    // gives a half-transparent dim.
                    viewDim.setVisibility(View.VISIBLE);
                    viewDim.setAlpha(v);
                }
            });
        }

        bottomMenuNavigation = findViewById(2131361960);
        // Space for five items on tablets and four otherwise, but the list holds one item, so
        // index 0 is always the cancel entry.
        bottomMenuNavigation.setBackground(Color.WHITE)
                .setCountSpace(isTablet() ? 5 : 4)
                .setSelectedMode(false)
                .setListMenu(getBottomDetailPesanan())
                .setListener((i, bottomItem) -> {
                    // Opens the confirm dialog and toggles the sheet, which collapses it because
                    // it is expanded while its menu is tapped.
                    if (i == 0) {
                        showAlertCancel();
                        toggleBottomSheet();
                    }
                })
                .buildMenu();

        observesViewModel();

    }

    private void observesViewModel() {
        // Each emission rebuilds the side list adapter from scratch.
        viewModel.getSharedList().observe(this, laporanPembelianShared -> {
            createSideList(laporanPembelianShared);
        });

        viewModel.getLaporanPesananDetail().observe(this, response -> {
            Log.d(TAG, "detail_" + response.message + ", state_" + response.success);
            // The refresh spinner follows the loading state, and the detail body is hidden first
            // so it shows only on a success that carries data.
            layoutProgress.setRefreshing(response.state == ProgressResponse.STATE_LOADING);
            setVisible(parentLapPesananDetail, false);
            tvError.setText(response.message);
            if (response.state == ProgressResponse.STATE_SUCCESS) {
                if (response.data != null) {
                    setVisible(layoutError, false);
                    setVisible(parentLapPesananDetail, true);
                    updateUi(response.data);
                } else {
                    // A success with no data is treated like an error and offers retry.
                    setVisible(layoutError, true);
                    setVisible(btnRetry, true);
                }

            } else {
                // Error shows the error block with retry; loading hides both.
                setVisible(layoutError, (response.state == ProgressResponse.STATE_ERROR));
                setVisible(btnRetry, (response.state == ProgressResponse.STATE_ERROR));
            }
        });

        // Cancellation progress drives the spinner, marks the screen as cancelled for the back
        // action and shows or dismisses the result dialog.
        viewModel.getProgressPembatalan().observe(this, response -> {
            if (batal) {
                layoutProgress.setRefreshing(response.getState() == UiState.STATE_LOADING);
                isTransaksiCancelled = true;
                // The second argument is true once loading ends, so the result dialog appears only
                // for the final state.
                showAlertResultCancel(response.getMessage(), response.getState() != UiState.STATE_LOADING);
            }
        });

        // Makes the first detail request once all three observers are attached.
        retryFetchData();
    }

    private void createSideList(ArrayList<Datapesananpembelian> laporanPembelianShared) {
        Log.d(TAG, "observe_sharedList " + laporanPembelianShared.size());
        // Null groups are dropped so the adapter and updateListSide see only real entries.
        datapesananList = new ArrayList<>();

        for (int i = 0; i < laporanPembelianShared.size(); i++) {
            if (laporanPembelianShared.get(i) != null) {
                datapesananList.add(laporanPembelianShared.get(i));
            }
        }

        adapter = new LaporanPembelianAdapter(this, datapesananList, this);
        rvMiniLapPesanan.setAdapter(adapter);
        // Restores the highlighted item and the saved scroll position from the repo, then puts the
        // footer in the success state with an empty message so no load-more spinner remains.
        adapter.setSelectedItem(parentPost, childPost);
        layoutManager.onRestoreInstanceState(LaporanPembelianRepo.getInstance().getStateRv());
        adapter.setLoading(false);
        adapter.setStateLoadMore(FooterType.TYPE_SUCCESS, "");
    }

    private void retryFetchData() {
        Log.d(TAG, "starting");
        // An empty contract number cannot be fetched, so the error block is shown with its retry
        // button hidden, since retrying would fail the same way.
        if (!nokontrak.equals("")) {
            Log.d(TAG, nokontrak);
            viewModel.getDetailLaporan(nokontrak);
        } else {
            Log.d(TAG, nokontrak);
            layoutProgress.setRefreshing(false);
            setVisible(layoutError, true);
            setVisible(parentLapPesananDetail, false);
            tvError.setText("Tidak ada informasi detail");
            setVisible(btnRetry, false);
        }
    }

    private void updateUi(LaporanPembelianDetailResponse response) {
        // Kept in a field because setupSegmentInfoPesanan and updateListSide read it.
        this.response = response;
        if (response != null) {
            jsonResponse = gson.toJson(response);
        }

        // A response without a date is shown as "no detail" with the retry button hidden.
        if (response.getTanggal() != null) {

            tanggal = response.getTanggal();
            idtrx = response.getNokontrakpembelian();
            total = MyExtensionsKt.toRupiahString(response.getTotal());
            pelanggan = response.getNamapemasok();
            outlet = response.getNamaoutlet();
            String tgl = getTanggal(response.getTanggal());
            // getTanggal yields "dd MMM yyyy - HH:mm", so splitting on "-" gives the date part and
            // the time part, rebuilt in bold after a leading ": ".
            String[] datTgl = tgl.split("-");
            String uiTanggal = "<b>" + ": " + datTgl[0].trim() + " - " + datTgl[1].trim() + "</b>";
            txtTglPesanan.setText(Html.fromHtml(uiTanggal));

            tvNoPesanan.setText(String.format(": %s", MyExtensionsKt.orStrip(response.getNokontrakpembelian())));
            tvCustomerName.setText(String.format(": %s", MyExtensionsKt.orStrip(response.getNamapemasok())));
            tvCashier.setText(String.format(": %s", MyExtensionsKt.orStrip(response.getNamapembuat())));

            boolean isTransactionOpen = response.getStatuskeaktifan() != null && response.getStatuskeaktifan().equals("1");
            String strings[] = {": Batal", ": Open", ": Close"};
            // The status code indexes the labels: "0" gives Batal, "1" Open, "2" Close; a null
            // code shows "-".
            String status = response.getStatuskeaktifan() != null ? strings[Integer.parseInt(response.getStatuskeaktifan())] : "-";
            tvStatusPesanan.setText(status);

            setupSegmentInfoPesanan();

            // After 300 ms the spinner stops, the body is shown and the fetched status is copied
            // into the side list.
            new Handler().postDelayed(() -> {
                layoutProgress.setRefreshing(false);
                setVisible(parentLapPesananDetail, true);
                updateListSide();
            }, 300);

        } else {
            setVisible(layoutError, true);
            setVisible(parentLapPesananDetail, false);
            tvError.setText("Tidak ada informasi detail");
            findViewById(2131362038).setVisibility(View.GONE);//hide button retry
        }
    }

    private void setupSegmentInfoPesanan() {
        // sub1 is the subtotal minus per-product manual discounts and sub2 also removes the extra
        // discount; for example 100000 minus 10000 gives 90000, then minus 5000 gives 85000.
        double sub1 = response.getSubtotal() - response.getTotaldiskonmanualperproduk();
        double sub2 = sub1 - response.getTotaldiskontambahan();

        double service = response.getTotalservis();
        double totalePPN = response.getTotaltax();
        // The shipping flag may come as "1" or "1.0"; only then is the shipping string parsed,
        // otherwise it counts as 0.
        boolean isOutletWithOngkir = response.getUseongkir().equals("1") || response.getUseongkir().equals("1.0");
        double ongkir = isOutletWithOngkir ? Double.parseDouble(response.getTotalongkir()) : 0;
        double mdrFee = response.getTotallainlain();
        // With sub2 85000, service 2000, tax 8500 and no shipping or other fees, the total is
        // 95500.
        double total = sub2 + service + totalePPN + ongkir + mdrFee;

        String sTotalPPN = MyExtensionsKt.toRupiahString(response.getTotaltax());
        String sTotalService = MyExtensionsKt.toRupiahString(response.getTotalservis());
        String sTotalMdrFee = MyExtensionsKt.toRupiahString(response.getTotallainlain());

        // A row counts as present when its formatted amount is not the string "0".
        boolean isAvailablePPN = !sTotalPPN.equals("0");
        boolean isAvailableService = !sTotalService.equals("0");
        boolean isAvailableMdrFee = !sTotalMdrFee.equals("0");

        boolean isEmptyListProduct = response.getDetilproduk().isEmpty();
        /*Info pesanan*/
        setVisible(layoutInfoPesanan, !isEmptyListProduct);
        if (!isEmptyListProduct) {

            DetailProductAdapter adapter = new DetailProductAdapter();
            adapter.setAkses(aksesStok);
            adapter.setItems(response.getDetilproduk());
            rvInfoPesanan.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            rvInfoPesanan.setAdapter(adapter);
            rvInfoPesanan.setNestedScrollingEnabled(false);
        }

        tvSubTotalBlmDiskon.setText(MyExtensionsKt.toRupiahString(sub1));

        double _diskonTambahan = response.getTotaldiskontambahan();
        String diskonTambahan = MyExtensionsKt.toRupiahString(_diskonTambahan);
        String diskonTambahan1 = MyExtensionsKt.toRupiahString(response.getDiskontambahan1());
        String diskonTambahan2 = MyExtensionsKt.toRupiahString(response.getDiskontambahan2());
        boolean isDiskonTambahanZero = diskonTambahan.equals("0");
        boolean isDiskonTambahan1Zero = diskonTambahan1.equals("0");
        boolean isDiskonTambahan2Zero = diskonTambahan2.equals("0");

        // The subtotal row is shown only when there is an extra discount.
        layoutSubtotal1.setVisibility(isDiskonTambahanZero ? View.GONE : View.VISIBLE);
        // Each non-zero percentage is appended to the title; formatted values "10" and "5" give
        // "Diskon Tambahan   10%  +  5%", and a zero part is left out.
        tvDiskonTambahanTitle.setText(String.format("Diskon Tambahan   %s%s",
                isDiskonTambahan1Zero ? "" : String.format("%s%%", diskonTambahan1),
                isDiskonTambahan2Zero ? "" : String.format("  +  %s%%", diskonTambahan2)
        ));

        // The extra discount text colour depends on the sign of sub1: "#01AFE4" when sub1 is
        // negative, "#F73F4B" otherwise.
        boolean minus = sub1 < 0;
        String tambahanPositif_color = "#01AFE4";
        String tambahanNegative_color = "#F73F4B";
        int colorP = Color.parseColor(tambahanPositif_color);
        int colorN = Color.parseColor(tambahanNegative_color);

        tvDiskonTambahan.setText(diskonTambahan);
        tvDiskonTambahan.setTextColor(minus ? colorP : colorN);

        tvSubTotalSdhDiskon.setText(MyExtensionsKt.toRupiahString(sub2));

        setVisible(layoutPajak, isAvailablePPN);
        tvPajak.setText(sTotalPPN);

        setVisible(layoutService, isAvailableService);
        tvService.setText(sTotalService);

        setVisible(layoutOngkir, isOutletWithOngkir);
        tvOngkir.setText(MyExtensionsKt.toRupiahString(ongkir));

        setVisible(layoutMdrFee, isAvailableMdrFee);
        tvMdrFee.setText(sTotalMdrFee);

        // The payment section shows only for a non-null, non-empty payment list.
        boolean isDetailPembayaranEmpty = response.getDetilpembayaran() == null || response.getDetilpembayaran().isEmpty();
        setVisible(layoutPembayaran, !isDetailPembayaranEmpty);

        tvTotal.setText(MyExtensionsKt.toRupiahString(total));

        String kembalian = MyExtensionsKt.toRupiahString(response.getKembalian());
        // The change row is hidden when the formatted change is "0".
        boolean isTotalKembalianEmpty = kembalian.equals("0");
        setVisible(layoutKembalian, !isTotalKembalianEmpty);
        tvKembalian.setText(kembalian);

        // An empty note hides the notes row.
        boolean keteranganIsEmpty = response.getCatatan().length() == 0;
        setVisible(layoutKeterangan, !keteranganIsEmpty);
        tvKeterangan.setText(response.getCatatan());

        /*hide jika akses limit stok tdk ada di dashboard*/
        setVisible(tvSubTotalBlmDiskon, aksesStok);
        // Only the value text views are hidden, so without access the labels stay visible with
        // blank amounts.
        setVisible(tvSubTotalSdhDiskon, aksesStok);
        setVisible(tvTotal, aksesStok);
        setVisible(tvPajak, aksesStok);
        setVisible(tvService, aksesStok);
        setVisible(tvOngkir, aksesStok);
        setVisible(tvMdrFee, aksesStok);
        setVisible(tvDiskonTambahan, aksesStok);
        setVisible(tvKembalian, aksesStok);
    }

    private void updateListSide() {
        // Returns early if the shared list has not arrived yet, since there is no item to update.
        if (datapesananList == null) return;
        // Writes the fetched status into the selected order, redraws its group row and pushes the
        // list back to the repo so the list screen sees the new status.
        Datapesanan dp = datapesananList.get(parentPost).getDatapesanan().get(childPost);
        dp.setStatus(response.getStatuskeaktifan());
        adapter.notifyItemChanged(parentPost);
        LaporanPembelianRepo.getInstance().setLaporanPesananListShared(datapesananList);
    }

    @Override
    public void onMenuItemClick(MenuModel menu, boolean menuAll) {
        if (!isTablet()) {
            toggleBottomSheet();
        }
    }

    /**
     * Flips between expanded and collapsed; any state other than expanded, including dragging,
     * leads to expanded.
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

    @Override
    public void onBackPressed() {
        // Back first closes an open sheet, then, after a cancellation, returns the updated list;
        // otherwise it behaves normally.
        if (bSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            toggleBottomSheet();
        } else if (isTransaksiCancelled) {
            this.setResultBack(2);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Puts the side list under "data" with RESULT_OK and closes the screen so the caller can
     * refresh its copy.
     */
    private void setResultBack(int newposition) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("data", datapesananList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Switches only between VISIBLE and GONE: an INVISIBLE view is left as it is, and a null view
     * is ignored.
     */
    private void setVisible(View v, boolean b) {
        if (b) {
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
     * Reformats "dd-MM-yyyy HH:mm" into "dd MMM yyyy - HH:mm"; a null input gives a single space
     * and unparseable text is returned unchanged.
     */
    private String getTanggal(String str) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd MMM yyyy - HH:mm", Locale.getDefault());
        String date = "-";

        try {
            if (str != null) {
                Date dat = inputDateFormat.parse(str);
                date = outputDateFormat.format(dat);
            } else {
                date = " ";
            }

        } catch (ParseException e) {
            Log.d("PARSER", "parse tanggal bermasalah");
            date = str;
        }

        return date;
    }

    private void showAlertCancel() {
        // Cancelling needs the "BATALTRANSAKSI" authority; without it only an information dialog
        // with OK is shown.
        if (Util.INSTANCE.getAuth() != null && Util.INSTANCE.getAuth().hasAuthority("BATALTRANSAKSI")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(nokontrak)
                    .setMessage("Apakah Anda yakin membatalkan Pesanan Pembelian " + nokontrak + " ini?")
                    .setPositiveButton("YA, LANJUTKAN PEMBATALAN", (dialogInterface, i) -> {
                        // Set before the request so the cancellation observer reacts to the
                        // progress that follows.
                        batal = true;
                        viewModel.batalkanPesanan(nokontrak);
                    })
                    .setNegativeButton("CANCEL", null);
            AlertDialog alert = builder.create();
            alert.show();

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("\nAnda tidak memiliki wewenang untuk melakukan pembatalan")
                    .setPositiveButton("OK", null);
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * With isCancel false an open result dialog is dismissed; with true a new one is shown unless
     * one is already visible, which prevents stacking dialogs on repeated final updates.
     */
    private void showAlertResultCancel(String message, boolean isCancel) {
        if (isCancel) {
            if (alertDialogResult != null && alertDialogResult.isShowing()) {
                return;
            }

            // A message equal to "ok", ignoring case, counts as success; any other message is
            // reported as a failure.
            String msg = message.equalsIgnoreCase("ok") ? "Berhasil dibatalkan" : "Pembatalan gagal";
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(nokontrak)
                    .setMessage(msg)
                    .setPositiveButton("OK", (dialogInterface, i) -> {
                        // Reloading after OK shows the new status and, through updateListSide,
                        // copies it into the side list.
                        retryFetchData();
                    });
            alertDialogResult = builder.create();
            alertDialogResult.show();

        } else {
            if (alertDialogResult != null && alertDialogResult.isShowing()) {
                alertDialogResult.dismiss();
            }
        }
    }

    /**
     * Binds every view this screen touches; it must run before any observer or setVisible call
     * that uses these fields.
     */
    private void findIds() {
        btnRetry = findViewById(2131362038);
        tvError = findViewById(2131364193);
        layoutError = findViewById(2131362936);
        rvMiniLapPesanan = findViewById(R.id.rv_mini_lap_pesanan);
        txtTglPesanan = findViewById(R.id.txtTglPesanan);
        tvNoPesanan = findViewById(2131364354);
        tvStatusPesanan = findViewById(R.id.tvStatusPesanan);
        tvCustomerName = findViewById(R.id.tvCustomerName);
        tvCashier = findViewById(R.id.tvCashier);
        txtTgl = findViewById(R.id.txtTgl);
        rvInfoPesanan = findViewById(R.id.rvInfoPesanan);
        tvTitleSubTotal1 = findViewById(R.id.tvTitleSubTotal1);
        tvSubTotalBlmDiskon = findViewById(R.id.tvSubTotalBlmDiskon);

        tvDiskonTambahanTitle = findViewById(R.id.tvDiskonTambahanTitle);
        tvDiskonTambahan = findViewById(R.id.tvDiskonTambahan);

        tvTitleSubtotal2 = findViewById(R.id.tvTitleSubtotal2);
        tvSubTotalSdhDiskon = findViewById(R.id.tvSubTotalSdhDiskon);
        layoutSubtotal1 = findViewById(R.id.layoutSubtotal1);
        tvService = findViewById(R.id.tvService);
        layoutService = findViewById(2131363032);
        tvPajak = findViewById(R.id.tvPajak);
        layoutPajak = findViewById(2131362994);
        tvOngkir = findViewById(R.id.tvOngkir);
        layoutOngkir = findViewById(2131362991);
        tvMdrFee = findViewById(R.id.tvMdrFee);
        layoutMdrFee = findViewById(2131362981);
        tvTotal = findViewById(2131364524);
        layoutTotalSemua = findViewById(R.id.layoutTotalSemua);

        rvPembayaran = findViewById(2131363624);
        layoutPembayaran = findViewById(2131362996);
        // The payment section starts hidden until setupSegmentInfoPesanan decides from the
        // response.
        setVisible(layoutPembayaran, false);

        tvKembalian = findViewById(R.id.tvKembalian);
        layoutKembalian = findViewById(2131362970);
        tvKeterangan = findViewById(2131364280);
        layoutKeterangan = findViewById(2131362971);
        layoutInfoPesanan = findViewById(R.id.layoutInfoPesanan);
        parentLapPesananDetail = findViewById(R.id.parent_lap_pesanan_detail);

        progress = findViewById(R.id.progress);
        layoutProgress = findViewById(R.id.swipeRefreshMain);

        frame = findViewById(R.id.frame);
        imageViewBack = findViewById(2131362643);
        imageMore = findViewById(R.id.imageMore);
        textTitle = findViewById(2131363910);
        header = findViewById(com.google.android.libraries.maps.R.id.header);

        viewDim = findViewById(2131364632);

        bottomNav = findViewById(2131361960);
        bottomSheet = findViewById(2131361959);
    }

    @Override
    public void onDataClick(Datapesanan datapesanan, int parent_pos, int child_pos) {
        // Only tablets, where the side list is visible, switch the order in place: the selection
        // is replaced and the detail reloaded.
        if (isTablet()) {
            parentPost = parent_pos;
            childPost = child_pos;
            this.datapesanan = datapesanan;

            nokontrak = datapesanan.getNomorkontrak();
            retryFetchData();

            // After 100 ms the new positions and the side list's scroll state are saved to the
            // repo so they survive when the screen is recreated.
            new Handler().postDelayed(() -> {
                LaporanPembelianRepo.getInstance().setPos(parent_pos, child_pos);
                LaporanPembelianRepo.getInstance().setStateRv(Objects.requireNonNull(rvMiniLapPesanan.getLayoutManager()).onSaveInstanceState());
            }, 100);
        }
    }

    /**
     * The only item sits at index 0, which the bottom navigation listener treats as cancel.
     */
    private List<BottomMenuNavigation.BottomItem> getBottomDetailPesanan() {
        return Collections.singletonList(
                new BottomMenuNavigation.BottomItem(getResources().getString(R.string.batal),
                        R.drawable.ic_more_icon_batal, true, false, true)
        );
    }

}
