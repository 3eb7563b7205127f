/*
 * Shows the detail of one sales order and lets the user print, share, cancel, close or re-sync it.
 * onCreate binds the views and starts observing LaporanPesananVM, then observesViewModel triggers
 * the first fetch for the order number. The detail LiveData drives updateUi, which fills the
 * header, delivery and totals segments and, after a short delay, builds the bottom-sheet menu and
 * writes the new status back into the shared order list held by LaporanPesananRepo. Cancelling
 * runs in a fixed order: a confirmation dialog, then an auto-close check, then the actual cancel
 * or close call. On tablets a side list of orders lets the user switch orders without leaving this
 * screen.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.eyalbira.loadingdots.LoadingDots;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import id.dalvavik.android.BaseLogedinActivity;
import id.dalvavik.android.R;
import id.dalvavik.android.common.MyExtensionsKt;
import id.dalvavik.android.common.ShareInvoice;
import id.dalvavik.android.common.SynchronizationWorker;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.database.AppDatabase;
import id.dalvavik.android.common.database.MasterDropshipper;
import id.dalvavik.android.common.model.BaseApiResponse;
import id.dalvavik.android.common.model.UiState;
import id.dalvavik.android.common.model.UiState2;
import id.dalvavik.android.common.view.BottomMenuNavigation;
import id.dalvavik.android.login.LoginResponse;
import id.dalvavik.android.main.home.MenuListAdapter;
import id.dalvavik.android.main.home.MenuModel;
import id.dalvavik.android.main.home.laporanpenjualan.BottomMenuBuilder;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.PembayaranDetailAdapter;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.Datapesanan;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.FooterType;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.Isiajax;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.LaporanPesananAdapter;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.LaporanPesananRepo;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.LaporanPesananVM;
import id.dalvavik.android.main.home.laporantransferproduk.ThreadExecutor;
import id.dalvavik.android.main.home.printer.PrinterActivity;
import id.dalvavik.android.main.home.printer.PrinterEntityUI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class LaporanPesananDetailActivity extends BaseLogedinActivity implements MenuListAdapter.OnMenuItemClickListener, LaporanPesananAdapter.ItemClickListener {
    private static final String TAG = "DETAIL_PESANAN";
    private ImageView imageViewBack;
    private ImageView btnDetail;
    private RelativeLayout header;
    private RelativeLayout layoutProgress;
    private TextView tvStatusPesanan;
    private TextView tvSales;
    private TextView tvDiskonTambahanTitle;
    private TextView tvService;
    private TextView tvTitleSubtotal2;
    private TextView tvNamaDropshipper;
    private RecyclerView.SmoothScroller smoothScroller;
    private TextView txtJenisPengiriman;
    private RelativeLayout layoutError;
    private TextView tvPajak;
    private TextView tvDiskonTambahan;
    private TextView tvNoPesanan;
    private Button btnRetry;
    private AlertDialog dialogProgress;
    private TextView tvSubTotalSdhDiskon;
    private TextView tvKembalian;
    private TextView tvKeterangan;
    private TextView txtTglPesanan;
    private RelativeLayout layoutPajak;
    private TextView tvOngkir;
    private RecyclerView rvInfoPesanan;
    private RelativeLayout layoutKembalian;
    private TextView textTitle;
    private View rowNamaPromoInvoice;
    private String outlet;
    private RecyclerView rvMiniLapPesanan;
    private String nokontrak;
    private TextView tvTotal;
    private TextView tvCashier;
    private LinearLayoutManager layoutManager;
    private RelativeLayout layoutService;
    private RelativeLayout layoutOngkir;
    private NestedScrollView parentLapPesananDetail;
    private TextView tvMdrFee;
    private LoadingDots progress;
    private String total;
    private BottomMenuNavigation bottomMenuNavigation;
    private View rowNamaDropshipper;
    private CardView layoutInfoPesanan;
    private RelativeLayout layoutMdrFee;
    private LinearLayout layoutPembayaran;
    private TextView tvSubTotalBlmDiskon;
    private FrameLayout frame;
    private TextView tvNamaPromoInvoice;
    /**
     * Set once a cancel result has been observed; onBackPressed then returns the modified order
     * list to the caller instead of a plain back.
     */
    private boolean isTransaksiCancelled = false;
    private LinearLayout layoutKeterangan;
    private TextView tvTitleSubTotal1;
    private CardView layoutInfoPengiriman;
    private TextView tvCustomerName;
    private LinearLayout layoutDT;
    private AlertDialog alertDialogResult;
    private RelativeLayout layoutTotalSemua;
    private RecyclerView rvPembayaran;
    private LaporanPesananVM viewModel;
    private BottomSheetBehavior bSheet;
    private String idtrx;
    private TextView txtKurir;
    private TextView tvError;
    private TextView txtTglPengiriman;
    private String code;
    private LoginResponse auth;

    /**
     * Mirrors the LIHATHARGADISO authority; it controls whether the totals layout and per-item
     * prices are shown.
     */
    private boolean bolehLihatHarga = false;

    private String tanggal;
    private String pelanggan;
    /**
     * Last detail received; the delivery, totals, menu and sharing code all read from it, so they
     * must only run after updateUi has stored it.
     */
    private LapPesananDetailResponse response;
    private LaporanPesananAdapter adapter;
    /**
     * Null-filtered copy of the shared order list; it stays null until the side-list LiveData
     * first emits.
     */
    private ArrayList<Isiajax> _laporanPesananList;
    /**
     * Progress dialog for the auto-close check, created lazily and reused across checks.
     */
    private Dialog mDlg;
    /**
     * Becomes true only after the user confirms cancellation, so cancel-progress emissions that
     * arrive before that are ignored.
     */
    private boolean batal = false;
    /**
     * Group index and item index of the current order inside the side list, read from
     * LaporanPesananRepo at start and replaced when a tablet user picks another order.
     */
    private int parentPost;
    private int childPost;
    private Gson gson = new Gson();
    /**
     * JSON snapshot of the detail taken in updateUi; every print preview and the image share use
     * this string rather than the live object.
     */
    private String jsonResponse;
    /**
     * Printer choice in the multi-printer dialog; reset to 0 each time the dialog opens, because 0
     * is the item that starts checked.
     */
    private int index = 0;
    /**
     * Dropshipper loaded for WhatsApp sharing and reused until another order is selected.
     */
    private MasterDropshipper dropshipper = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order number comes from the "nomorKontrak" extra; retryFetchData treats an empty
        // value as no order and shows an error instead of fetching.
        setContentView(R.layout.activity_laporan_pesanan_detail);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        nokontrak = getIntent().getStringExtra("nomorKontrak");

        parentPost = LaporanPesananRepo.getInstance().getParentPos();
        childPost = LaporanPesananRepo.getInstance().getChildPos();
        auth = Util.INSTANCE.getAuth();

        //Cek apakah boleh melihat harga
        bolehLihatHarga = auth.hasAuthority("LIHATHARGADISO");
        //kalau tidak boleh maka sembunyikan nilai totalnya
        if (!bolehLihatHarga) {
            findViewById(R.id.layoutTotalDanPembayaran).setVisibility(View.GONE); // sembunyikan layout nilai total
        }

        // The factory's create builds a fresh view model directly, so it is not kept in the
        // ViewModelStore and each activity instance gets its own.
        viewModel = new ViewModelProvider.AndroidViewModelFactory(this.getApplication())
                .create(LaporanPesananVM.class);
        findIds();

        // The side list needs its layout manager before createSideList restores the saved scroll
        // state into it.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMiniLapPesanan.setLayoutManager(layoutManager);

        btnRetry.setOnClickListener(view -> retryFetchData());
        // Scroller that snaps a target item to the top of the list, not just into view.
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        View dimView = findViewById(R.id.dimView);
        dimView.setOnClickListener((v) -> {
           toggleBottomSheet();
        });
        findViewById(R.id.imageViewBack).setOnClickListener(view -> {
            onBackPressed();
        });
        ImageView more = findViewById(R.id.imageMore);
        more.setOnClickListener(v->toggleBottomSheet());

        // The sheet starts collapsed; the callback below keeps the dim overlay and the "more" icon
        // in step with its state.
        bSheet = BottomSheetBehavior.from((CardView) findViewById(R.id.bottomMenuLayout));
        bSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Setup bottom sheet
        if (bSheet != null) {
            bSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    switch (newState) {
                        // Only a collapsed sheet hides the dim view, which onSlide made visible;
                        // an expanded sheet just switches the icon.
                        case BottomSheetBehavior.STATE_COLLAPSED: {
                            dimView.setVisibility(View.GONE);
                            more.setImageResource(R.drawable.ic_icon_more_non_aktif);
                        } break;
                        case BottomSheetBehavior.STATE_EXPANDED: {
                            more.setImageResource(R.drawable.ic_icon_more_aktif);
                        } break;
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    // The dim overlay's alpha follows the slide offset, so it fades in as the
                    // sheet opens. For example, a half-open sheet gives alpha 0.5.
                    dimView.setVisibility(View.VISIBLE);
                    dimView.setAlpha(slideOffset);
                }
            });
        }
        bottomMenuNavigation = findViewById(R.id.bottomNavMenu);
        rowNamaPromoInvoice = findViewById(R.id.rowPromoInvoice);
        rowNamaDropshipper = findViewById(R.id.rowDropshipper);
        tvNamaPromoInvoice = findViewById(R.id.tvNamaPromoInvoice);
        tvNamaDropshipper = findViewById(R.id.tvNamaDropshipper);

		// The observers are registered before the first fetch, so the first detail emission is not
		// missed.
		observesViewModel();

    }

    /**
     * Registers one observer for each LiveData of the view model and finishes by requesting the
     * detail of the current order.
     */
    private void observesViewModel() {
        viewModel.getSharedList().observe(this, this::createSideList);

        // The flag is checked before acting, so cancel states are only handled after the user has
        // confirmed. The result dialog opens once the state leaves loading and is dismissed while
        // loading.
        viewModel.getProgressPembatalan().observe(this, state -> {
            if (batal) {
                showLoading(state.getState() == UiState.STATE_LOADING);
                isTransaksiCancelled = true;
                showAlertResultCancel(state.getMessage(), state.getState() != UiState.STATE_LOADING, state.getSuccess());
            }
        });

        // Closing flow: a successful close shows a toast and refetches the detail, and a failure
        // shows the server message. Resetting the state afterwards stops a re-delivered value from
        // repeating the toast or dialog.
        viewModel.getProgressPenutupan().observe(this, state -> {
            if (state == null) {
                return ;
            }
            showLoading(state.getState() == UiState.STATE_LOADING);
            if (state.getState() == UiState.STATE_LOAD_DONE) {
                if (state.getSuccess()) {
                    Toast.makeText(this, "Berhasil", Toast.LENGTH_SHORT).show();
                    retryFetchData();
                } else {
                    new AlertDialog.Builder(this)
                            .setMessage(state.getMessage())
                            .setPositiveButton("OK", null)
                            .show();
                }
                viewModel.resetStatePenutupan();
            }
        });

        // Content is hidden first and shown again only for a success that carries data. A success
        // without data, or an error, shows the error layout with a retry button; other states show
        // only the progress view.
        viewModel.getLaporanPesananDetail().observe(this, response -> {
            Log.d(TAG, "detail_" + response.message + ", state_" + response.success);
            setVisible(layoutProgress, response.state == ProgressResponse.STATE_LOADING);
            setVisible(parentLapPesananDetail, false);
            tvError.setText(response.message);
            if (response.state == ProgressResponse.STATE_SUCCESS) {
                if (response.data != null) {
                    setVisible(layoutError, false);
                    setVisible(parentLapPesananDetail, true);
                    updateUi(response.data);
                } else {
                    setVisible(layoutError, true);
                    setVisible(btnRetry, true);
                }
            } else {
                setVisible(layoutError, response.state == ProgressResponse.STATE_ERROR);
                setVisible(btnRetry, response.state == ProgressResponse.STATE_ERROR);
            }
        });

        // Result of the auto-close check started by the cancel dialog: a loading state shows the
        // progress dialog, and any other state dismisses it.
        viewModel.getCekAutoCloseLiveData().observe(this, state -> {
            if (state != null && state.getState() == UiState2.STATE_LOADING){
                if (mDlg == null) {
                    mDlg = Util.INSTANCE.showProgressDialog(this, false);
                }
                if (!mDlg.isShowing()) mDlg.show();
            } else {
                if (mDlg != null && mDlg.isShowing()) mDlg.dismiss();
                if (state != null && state.getState() == UiState2.STATE_LOAD_DONE){
                    // The reaction is posted so it runs after this observer returns. The lambda
                    // captures the current state, so the reset on the line after still lets it
                    // read the result.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (!state.getSuccess()) {
                                new androidx.appcompat.app.AlertDialog.Builder(LaporanPesananDetailActivity.this)
                                        .setMessage(state.getMessage())
                                        .setPositiveButton("OK", null)
                                        .show();
                            } else {
                                CekAutoCloseResponse data = state.getData();
                                if (data != null){
                                    // Only the first invoice's code decides the action. AUTO_CLOSE
                                    // cancels with the close flag set, OK cancels without it, and
                                    // SUDAH_DIBAYAR asks the user to choose. Any other code, or an
                                    // empty list, does nothing.
                                    List<FakturCekAutoClose> listfaktur = data.getListfaktur();
                                    if (!listfaktur.isEmpty()) {
                                        FakturCekAutoClose fakturCekAutoClose = listfaktur.get(0);
                                        if (fakturCekAutoClose.getErrcode().equals("AUTO_CLOSE")) {
                                            viewModel.batalkanPesanan(nokontrak, true);
                                        } else if (fakturCekAutoClose.getErrcode().equals("OK")) {
                                            viewModel.batalkanPesanan(nokontrak, false);
                                        } else if (fakturCekAutoClose.getErrcode().equals("SUDAH_DIBAYAR")){
                                            dialogBatalAtauClosePesanan();
                                        }
                                    }
                                }
                            }
                        }
                    });
                    viewModel.resetCekAutoCloseResult();
                }
            }
        });

        retryFetchData();

    }

    /**
     * Used when the order already has a down payment: the negative button cancels it with the flag
     * false, the positive button closes it with the flag true, and the neutral button does
     * nothing.
     */
    private void dialogBatalAtauClosePesanan() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Konfirmasi")
                .setMessage("Pesanan "+nokontrak+" ini ada pembayaran DP, apakah mau dibatalkan atau diclose?")
                .setNeutralButton("CANCEL", null)
                .setNegativeButton("BATALKAN PESANAN", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        viewModel.batalkanPesanan(nokontrak, false);
                    }
                })
                .setPositiveButton("TUTUP PESANAN", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        viewModel.batalkanPesanan(nokontrak, true);
                    }
                })
                .show();
    }

    /**
     * Rebuilds the side list from the shared list, dropping null entries. It marks the current
     * group and item as selected, restores the saved scroll position from the repo and sets the
     * load-more footer to success.
     */
    private void createSideList(ArrayList<Isiajax> list) {
        Log.d(TAG, "observe_sharedList " + list.size());
        ArrayList<Isiajax> laporanPesananList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                laporanPesananList.add(list.get(i));
            }
        }
        _laporanPesananList = laporanPesananList;

        adapter = new LaporanPesananAdapter(this, laporanPesananList, this);
        rvMiniLapPesanan.setAdapter(adapter);
        adapter.setSelectedItem(parentPost, childPost);
        layoutManager.onRestoreInstanceState(LaporanPesananRepo.getInstance().getStateRv());

        adapter.setLoading(false);
        adapter.setStateLoadMore(FooterType.TYPE_SUCCESS, "");
    }

    /**
     * Requests the detail for the current order number. With an empty number it shows a fixed
     * error and hides the retry button, since retrying cannot help.
     */
    private void retryFetchData() {
        Log.d(TAG, "starting");
        if (!nokontrak.equals("")) {
            Log.d(TAG, nokontrak);
            viewModel.getDetailLaporan(nokontrak);
        } else {
            Log.d(TAG, nokontrak);

            setVisible(layoutProgress, false);
            setVisible(layoutError, true);
            setVisible(parentLapPesananDetail, false);
            tvError.setText("Tidak ada informasi detail");
            setVisible(btnRetry, false);
        }
    }

    /**
     * Stores the response and serializes it for printing before anything else touches it. A
     * response without a date counts as no detail and stops here with the error layout shown.
     */
    private void updateUi(LapPesananDetailResponse response) {
        this.response = response;
        if (response != null) {
            jsonResponse = gson.toJson(response);
        }
        if (response.getTanggal() != null) {
            this.tanggal = response.getTanggal();
            this.idtrx = response.getNorekap();
            this.total = MyExtensionsKt.toRupiahString(response.getTotal());
            this.pelanggan = response.getNamapelanggan();
            this.outlet = response.getNamaoutlet();
            this.code = response.getKodeshare();
        } else {
            setVisible(layoutError, true);
            setVisible(parentLapPesananDetail, false);
            tvError.setText("Tidak ada informasi detail");
            findViewById(R.id.btnRetry).setVisibility(View.GONE);
            return;
        }


        // getTanggal returns "day month year - hour:minute". Splitting on "-" bolds the date part
        // and leaves the time plain, and the leading ": " matches the other label rows.
        txtTglPesanan.setText(
                Html.fromHtml(
                        "<b>: " + getTanggal(response.getTanggal()).split("-")[0].trim() + "</b> - "
                                +getTanggal(response.getTanggal()).split("-")[1].trim()
                ));
        tvNoPesanan.setText(String.format(": %s", MyExtensionsKt.orStrip(response.getNokontrakpenjualan())));
        tvCustomerName.setText(String.format(": %s", MyExtensionsKt.orStrip(response.getNamapelanggan())));
        tvCashier.setText(String.format(": %s", MyExtensionsKt.orStrip(response.getNamakasir())));
        tvSales.setText(String.format(": %s", MyExtensionsKt.orStrip(response.getNamasales())));

        if (response.getStatuskeaktifan() != null && response.getStatuskeaktifan().equals("1")) {
        }
        // The status code is used as an index into this array: "0" shows Batal, "1" Sukses and "2"
        // Close. A null code shows "-".
        String[] statusList = {": Batal", ": Sukses", ": Close"};
        tvStatusPesanan.setText(response.getStatuskeaktifan() != null ? statusList[Integer.parseInt(response.getStatuskeaktifan())] : "-");
        {//promo
                // The promo row is made visible only when a promo name exists; otherwise the value
                // is ":-" and the row keeps its layout visibility.
                if (response.namapromoinvoice != null && !response.namapromoinvoice.isEmpty()) {
                    rowNamaPromoInvoice.setVisibility(View.VISIBLE);
                    tvNamaPromoInvoice.setText(": " + response.namapromoinvoice);
                }else{
                    tvNamaPromoInvoice.setText(":-");
                }

        }//end promo

        {//dropshipp
            if (!response.namadropshipper.isEmpty()) {
                // On tablets the dropshipper row is never made visible here, but its text is still
                // set.
                if (!isTablet())
                    rowNamaDropshipper.setVisibility(View.VISIBLE);
                tvNamaDropshipper.setText(": " + response.namadropshipper);
            } else {
                tvNamaDropshipper.setText(":-");
            }
        }
        // Both segments read the response stored by the first line of this method.
        setupSegmentInfoPengiriman();
        setupSegmentInfoPesanan();

        //untuk memberi efek "loading" ke user
        new Handler().postDelayed(()->{
            setVisible(layoutProgress, false);
            setVisible(parentLapPesananDetail, true);
            updateListSide();
            setUpMenuMore(response);
        }, 300);
    }

    /**
     * Builds the bottom-sheet actions for this order and sends each tapped tag to its handler. The
     * print_resi item is removed by comparing its title with the string resource.
     */
    private void setUpMenuMore(LapPesananDetailResponse response) {
        BottomMenuBuilder bottomMenuBuilder = BottomMenuBuilder.getInstance();
        bottomMenuBuilder.init(this);
        List<BottomMenuNavigation.BottomItem> listMenu = null;
        boolean isHasSisaBarangUntukDikirimKembali = false;
        // Stops at the first product with items left to ship again. For example, 5 sent and 2
        // returned gives 3 left, so the flag becomes true and the builder gets it.
        for(DetilprodukItem item : response.getDetilproduk()) {
            if ((item.getJumlahkirim() - item.getJumlahretur()) > 0)  {
                isHasSisaBarangUntukDikirimKembali = true;
                break;
            }
        }

        listMenu = bottomMenuBuilder.getBottomDetailLapPesananPenjualan(isHasSisaBarangUntukDikirimKembali);
        List<BottomMenuNavigation.BottomItem> listMenuCopy = new ArrayList<>();
        for(BottomMenuNavigation.BottomItem item : listMenu) {
            if (!item.getTitle().equals(getString(R.string.print_resi))){
                listMenuCopy.add(item);
            }
        }
        listMenu = listMenuCopy;

        bottomMenuNavigation
                .setBackground(Color.WHITE)
                .setCountSpace(isTablet() ? 5 : 4)
                .setSelectedMode(false)
                .setListMenu(listMenu)
                .setListener((index, data)-> {
                    switch (data.tag) {
                        case "print_kitchen": {
                            checkPrinterKitchen();
                            toggleBottomSheet();
                        } break;
                        case "print_invoice": {
                            // For the cashier invoice the sheet collapses before the printer
                            // lookup starts; the other actions collapse it after their handler.
                            toggleBottomSheet();
                            checkPrinter();
                        } break;
                        case "share_invoice": {
                            shareInvoice();
                            toggleBottomSheet();
                        } break;
                        case "batal": {
                            showAlertCancel();
                            toggleBottomSheet();
                        } break;
                        case "close": {
                            showAlertClosing();
                            toggleBottomSheet();
                        } break;
                        case "sync": {
                            SynchronizationWorker.Companion.startSyncrhronization(false);
                            toggleBottomSheet();
                        } break;
                    }
                })
                .buildMenu();
    }

    /**
     * The delivery card is shown only when useongkir is exactly "1".
     */
    private void setupSegmentInfoPengiriman() {
        boolean isShowInfoPengiriman = response.getUseongkir().equals("1");
        setVisible(layoutInfoPengiriman, isShowInfoPengiriman);
        if (isShowInfoPengiriman) {
            // The all-zero timestamp means no delivery date and is shown as "-".
            String tanggalKirim = response.getTanggalkirim().equals("0000-00-00 00:00:00") ? "-" : response.getTanggalkirim();
            txtTglPengiriman.setText(tanggalKirim);

            // Type "0" overwrites the courier name and puts the destination note in the service
            // field. This changes the response object only; jsonResponse was serialized earlier in
            // updateUi, so printouts do not see the change.
            if (response.getTipepengiriman().equals("0")) {
                response.setNamalogistik("Kurir Dalam");
                response.setNamaservislogistik(response.destinationnote); //catatan
            }
            txtKurir.setText(MyExtensionsKt.orStrip(response.getNamalogistik()));
            txtJenisPengiriman.setText(MyExtensionsKt.orStrip(response.getNamaservislogistik()));

            btnDetail.setOnClickListener(v -> showDetailPengirimanDialog());
        }
    }

    /**
     * Works out the totals instead of using the server total. Example: subtotal 100000 minus 10000
     * per-product manual discount gives 90000; minus 5000 extra discount gives subTotal2 85000;
     * adding service 0, tax 8500, shipping 10000 and other fees 0 gives a grand total of 103500.
     */
    private void setupSegmentInfoPesanan() {
        double subTotal = response.getSubtotal() - response.getTotaldiskonmanualperproduk(); //subtotal sebelum dikurangi diskon tambahan
        double subTotal2 = subTotal - response.getTotaldiskontambahan(); //subtotal2 sebelum pajak dan service
        double totalServis = response.getTotalservis();
        double totalPajak = response.getTotaltax();
        // Shipping counts when useongkir is "1" or "1.0", and the totalongkir string is then
        // parsed as a double.
        boolean isUseOngkir = response.getUseongkir().equals("1") || response.getUseongkir().equals("1.0");
        double ongkir = isUseOngkir ? Double.parseDouble(response.getTotalongkir()) : 0d;
        double mdrFee = response.getTotallainlain();
        double grandTotal = totalServis + subTotal2 + totalPajak + ongkir + mdrFee;

        String pajak = MyExtensionsKt.toRupiahString(response.getTotaltax());
        String service = MyExtensionsKt.toRupiahString(response.getTotalservis());
        String mdr = MyExtensionsKt.toRupiahString(response.getTotallainlain());

        boolean isShowPajak, isShowService, isShowMdrFee;

        // A row is hidden when its formatted amount reads exactly "0".
        isShowPajak = !pajak.equals("0");
        isShowService = !service.equals("0");
        isShowMdrFee = !mdr.equals("0");

        boolean isEmptyProductList = response.getDetilproduk().isEmpty();
        setVisible(layoutInfoPesanan, !isEmptyProductList);
        if (!isEmptyProductList) {
            // This adapter also gets the price permission, so per-item prices follow the same rule
            // as the totals layout.
            DetailProductAdapter adapter = new DetailProductAdapter(bolehLihatHarga);
            adapter.setItems(response.getDetilproduk());
            rvInfoPesanan.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rvInfoPesanan.setAdapter(adapter);
            rvInfoPesanan.setNestedScrollingEnabled(false);
        }

        tvSubTotalBlmDiskon.setText(bolehLihatHarga ? MyExtensionsKt.toRupiahString(subTotal) : "");
        String diskonTambahan   = MyExtensionsKt.toRupiahString(response.getTotaldiskontambahan());
        String diskonTambahan1  = MyExtensionsKt.toRupiahString(response.getDiskontambahan1());
        String diskonTambahan2  = MyExtensionsKt.toRupiahString(response.getDiskontambahan2());

        boolean isShowDT     = !diskonTambahan.equals("0");
        boolean isShowDula   = !diskonTambahan1.equals("0");
        boolean isShowDuala  = !diskonTambahan2.equals("0");

        layoutDT.setVisibility(isShowDT ? View.VISIBLE : View.GONE);
        // The title lists the non-zero discount percentages. For example, 10 and 5 give "Diskon
        // Tambahan   10%  +  5%", and only 10 gives "Diskon Tambahan   10%".
        tvDiskonTambahanTitle.setText(String.format("Diskon Tambahan   %s%s", isShowDula ? String.format("%s%%",diskonTambahan1) : "", isShowDuala ? String.format("  +  %s%%", diskonTambahan2) : ""));

        boolean isPotonganMinus = subTotal < 0;
        int redColor = Color.parseColor("#F73F4B");
        int blueColor = Color.parseColor("#01AFE4");
        tvDiskonTambahan.setText(diskonTambahan);
        // The discount amount is blue when the subtotal before the extra discount is negative, and
        // red otherwise.
        tvDiskonTambahan.setTextColor(isPotonganMinus ? blueColor : redColor);

        tvSubTotalSdhDiskon.setText(MyExtensionsKt.toRupiahString(subTotal2));

        setVisible(layoutPajak, isShowPajak);
        tvPajak.setText(pajak);

        setVisible(layoutService, isShowService);
        tvService.setText(service);

        setVisible(layoutOngkir, isUseOngkir);
        tvOngkir.setText(MyExtensionsKt.toRupiahString(ongkir));

        setVisible(layoutMdrFee, isShowMdrFee);
        tvMdrFee.setText(mdr);

        // A null payment list is treated like an empty one and hides the payment section.
        boolean isEmptyPembayaran = this.response.getDetilpembayaran() == null || this.response.getDetilpembayaran().isEmpty();
        setVisible(layoutPembayaran, !isEmptyPembayaran);
        if (!isEmptyPembayaran) {
            PembayaranDetailAdapter adapter = new PembayaranDetailAdapter(this.response.getDetilpembayaran(), bolehLihatHarga);
            rvPembayaran.setAdapter(adapter);
        }

        tvTotal.setText(MyExtensionsKt.toRupiahString(grandTotal));

        String kembalian = MyExtensionsKt.toRupiahString(response.getKembalian());
        boolean isShowKembalian = !kembalian.equals("0");
        setVisible(layoutKembalian, isShowKembalian);
        tvKembalian.setText(MyExtensionsKt.toRupiahString(response.getKembalian()));

        // Notes are shown only when non-empty.
        boolean isEmptyKeterangan = response.getCatatan().length() == 0;
        setVisible(layoutKeterangan, !isEmptyKeterangan);
        tvKeterangan.setText(response.getCatatan());
    }

    private void showDetailPengirimanDialog() {
        DialogDetailPengirim dialog = new DialogDetailPengirim();
        dialog.show(getSupportFragmentManager(), "dialogDetailPengirim");
    }

    /**
     * Copies the fetched status into the matching side-list entry, redraws that group and puts the
     * list back in the repo so other screens see the new status. It does nothing before the side
     * list has loaded.
     */
    private void updateListSide() {
        if (_laporanPesananList == null)  {
            return;
        }
        Datapesanan data = _laporanPesananList.get(parentPost).getDatapesanan().get(childPost);
        data.setStatus(response.getStatuskeaktifan());

        adapter.notifyItemChanged(parentPost);

        LaporanPesananRepo.getInstance().setLaporanPesananListShared(_laporanPesananList);
    }

    @Override
    public void onMenuItemClick(MenuModel menu, boolean closeFloating) {
        boolean isTablet = isTablet();
        if (!isTablet) {
            toggleBottomSheet();
        }
    }

    /**
     * Expanded goes to collapsed, and any other state goes to expanded.
     */
    private void toggleBottomSheet() {
        //animasi dari sheet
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
        // Back first closes an open sheet. After a cancellation it returns the updated list with
        // RESULT_OK instead of leaving normally.
        if (bSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            toggleBottomSheet();
            return;
        }

        if (isTransaksiCancelled) {
            setResultBack(2);
        } else
            super.onBackPressed();
    }

    private void setResultBack(int flag) {
        Intent data = new Intent();

        // The caller gets the whole side list under "data", including the status written by
        // updateListSide.
        data.putParcelableArrayListExtra("data", _laporanPesananList);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Reads the active kitchen printers off the main thread, then acts on the UI thread. With none
     * it opens printer selection. If any printer is Bluetooth and Bluetooth is off, it asks to
     * enable it and prints nothing. Otherwise it opens one preview per printer, each tagged with
     * its printer id.
     */
    private void checkPrinterKitchen() {
        new Thread(() -> {
            final List<PrinterEntityUI> printerList = AppDatabase.Companion.getInstance().printerDao().getPrinterKitchenListAktif();
            runOnUiThread(() -> {
                if (printerList.isEmpty()) {
                    Intent intent = new Intent(this, PrinterActivity.class);
                    intent.putExtra("pilih", true);
                    startActivityForResult(intent, 1234);
                } else {
                    for (PrinterEntityUI printer : printerList) {
                        if (printer.getTypeConnection() == 1) {//bluetooth printer
                            // cek bluetooth aktif atau tidak
                            if (!(BluetoothAdapter.getDefaultAdapter()).isEnabled()) {
                                startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 12345);
                                return ;
                            }
                        }
                    }

                    for (PrinterEntityUI printer : printerList) {
                        PrintLapPesananFragment.newInstance(jsonResponse, printer)
                                .show(getSupportFragmentManager(), "preview" + printer.getId());
                    }
                }
            });
        }).start();
    }

    /**
     * Like the kitchen flow but for cashier printers: one printer goes straight to preview, and
     * several open a chooser.
     */
    private void checkPrinter() {
        new Thread(() -> {
            final List<PrinterEntityUI> printerList = AppDatabase.Companion.getInstance().printerDao().getPrinterKasirListAktif();
            runOnUiThread(() -> {
                if (printerList.isEmpty()) {
                    Intent intent = new Intent(this, PrinterActivity.class);
                    intent.putExtra("pilih", true);
                    startActivityForResult(intent, 1234);
                } else {
                    if (printerList.size() == 1) {
                        goToPrintPreview(printerList.get(0));
                    } else {
                        dialogPilihPrinter(printerList);
                    }
                }
            });
        }).start();
    }

    /**
     * Labels each printer with its custom name, or its name when the custom name is empty, and
     * remembers the checked position in index for the PRINT button.
     */
    private void dialogPilihPrinter(List<PrinterEntityUI> printerList) {
        int len = printerList.size();
        String[] values = new String[len];

        for (int i = 0; i < len; i++) {
            PrinterEntityUI entity = printerList.get(i);
            values[i] = entity.getCustomName().isEmpty() ? entity.getName() : entity.getCustomName();
        }
        index = 0;
        new AlertDialog.Builder(this)
                .setTitle(R.string.pilih_printer)
                .setSingleChoiceItems(values, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        index = i;
                    }
                })
                .setNegativeButton(R.string.batal, null)
                .setPositiveButton("PRINT", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        goToPrintPreview(printerList.get(index));
                    }
                })
                .show();
    }

    /**
     * A Bluetooth printer with the adapter off triggers the enable request and no preview; the
     * preview starts again from onActivityResult.
     */
    private void goToPrintPreview(PrinterEntityUI printer) {
        if (printer.getTypeConnection() == 1) {//bluetooth printer
            // cek bluetooth aktif atau tidak
            if (!(BluetoothAdapter.getDefaultAdapter()).isEnabled()) {
                startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 12345);
                return ;
            }
        }
        PrintLapPesananFragment.newInstance(jsonResponse, printer)
                .show(getSupportFragmentManager(), "preview" + printer.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            checkPrinter();
        }
    }

    /**
     * Both channels fire each time: the server e-mail request runs asynchronously and the WhatsApp
     * flow runs at once.
     */
    private void shareInvoice() {
        shareInvoiceToEmail();
        shareInvoiceToWhatsapp();
    }
    /**
     * Sends a SHARE_INVOICE request with the login token, client, user and order number. The reply
     * and any error are only logged, so the user gets no feedback from this path.
     */
    private void shareInvoiceToEmail() {
        //membentuk json
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tipe", "SHARE_INVOICE");
            jsonObject.put("token", auth.getToken());
            jsonObject.put("idklien", auth.getIdklien());
            jsonObject.put("idpengguna", auth.getIdpengguna());
            jsonObject.put("nomorkontrak", response.getNokontrakpenjualan());

            // kirim email pakai library android networking
            AndroidNetworking.post("https://api.shop.example/api_app_laporanpesananpelanggan.php")
                    .addJSONObjectBody(jsonObject)
                    .build()
                    .getAsObject(BaseApiResponse.class, new ParsedRequestListener<BaseApiResponse>() {
                        @Override
                        public void onResponse(BaseApiResponse response) {
                            Log.d("SHARE_EMAIL", response.getMessage());
                        }

                        @Override
                        public void onError(ANError anError) {
                            Log.d("SHARE_EMAIL", anError.getErrorDetail());
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * When the order has a dropshipper id longer than 3 characters and the dropshipper is not
     * loaded yet, it loads it and returns. loadDropshipper then calls this method again on the UI
     * thread.
     */
    private void shareInvoiceToWhatsapp() {
        if (response.iddropshipper != null && response.iddropshipper.length() > 3) {
            if (dropshipper == null) {
                loadDropshipper(response.iddropshipper);
                return;
            }
        }

        // The customer's phone is used unless a dropshipper is loaded, in which case the
        // dropshipper's HP number replaces it.
        String nomorTelepon = "";
        if (response.getTelepon() != null)
            nomorTelepon = response.getTelepon();
        //dropshipper
        if (dropshipper != null)
            nomorTelepon = dropshipper.getHP();
        //touch up nomor
        if(nomorTelepon==null)
            nomorTelepon="";
        // Normalizes to +62 form. "08123" loses the 0, then gets "+62" to become "+628123".
        // "628123" loses the "62", then becomes "+628123". "+628123" is left as it is.
        if (!nomorTelepon.isEmpty()) {
            if (nomorTelepon.substring(0, 1).equalsIgnoreCase("0"))
                nomorTelepon = nomorTelepon.substring(1);
            if (nomorTelepon.startsWith("62"))
                nomorTelepon = nomorTelepon.substring(2);

            if (!(nomorTelepon.substring(0, 1).equalsIgnoreCase("+"))) {
                nomorTelepon = "+62" + nomorTelepon;
            }
        }

        // The default message uses the total, order number, date, customer, outlet, client id and
        // share code stored by updateUi.
        String parameter = String.format(
                "Total *%s*\n\n*%s* \n%s\n\nPelanggan %s yang terhormat, terima kasih telah melakukan pemesanan di %s, silahkan klik link ini untuk melihat bukti pesanan Anda:\nhttps://content.shop.example/landingpage_invoice.php?idklien=%s&code=%s",
                total,nokontrak,tanggal,pelanggan,outlet, auth.getIdklien(), code);


        //dropship text
        if (response.iddropshipper != null && response.iddropshipper.length() > 3) {
            if (dropshipper == null) {
                loadDropshipper(response.iddropshipper);
                return;
            }

            // For dropship orders the message names the dropshipper and their shop instead of the
            // customer and adds the recipient's name and address.
            String alamat = response.getNamapenerima() + "\n" + response.getAlamatpenerima() + "\n" + response.getKecamatan() + " " + response.getKota() + " " + response.getPropinsi();


            parameter = String.format("Total *%s*\n\n*%s* \n%s\n\nPelanggan *%s* yang terhormat, terima kasih telah melakukan pemesanan di *%s*,\n\nPesananan Anda akan kami kirimkan ke:\n%s\nsilahkan klik link ini untuk melihat bukti pesanan Anda:\nhttps://content.shop.example/landingpage_invoice.php?idklien=%s&code=%s",
                    total, nokontrak, tanggal, dropshipper.getNAMADROPSHIPPER() + " (" + dropshipper.getNAMATOKO() + ")", outlet, alamat, auth.getIdklien(), code);
        }
        // With exactly one share mode, mode 0 sends text to the number and any other mode shares
        // an image. With several modes a popup lets the user pick. With no modes nothing is
        // shared.
        Set<Integer> shareInvoiceModes = ShareInvoice.INSTANCE.getShareInvoiceMode();
        if (shareInvoiceModes.size() == 1) {
            if (shareInvoiceModes.contains(0)) {
                ShareInvoice.INSTANCE.shareTextToWaNumber(parameter, nomorTelepon, this);
            } else {
                shareGambarToWa(parameter);
            }
        } else if ( !shareInvoiceModes.isEmpty() ) {
            PopupMenu popupShare = new PopupMenu(this, bottomMenuNavigation);
            popupShare.inflate(R.menu.pilihan_mode_share_invoice);
            popupShare.show();
            // Copies into effectively-final locals so the popup listener can capture them.
            String shareMessage = parameter;
            String phone = nomorTelepon;
            popupShare.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    if (menuItem.getItemId() == R.id.actionShareTeksDanLink) {
                        ShareInvoice.INSTANCE.shareTextToWaNumber(shareMessage, phone, LaporanPesananDetailActivity.this);
                    } else if (menuItem.getItemId() == R.id.actionShareGambar) {
                        shareGambarToWa(shareMessage);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Builds an unsaved printer configuration with these settings and opens the same print preview
     * fragment with the share message, so the invoice is rendered as an image for sharing.
     */
    private void shareGambarToWa(String message) {
        PrinterEntityUI printerEntityUI = new PrinterEntityUI();
        printerEntityUI.setSetelanProduk(1);
        printerEntityUI.setTypePrinting(1);
        printerEntityUI.setPaperWidth(560);
        PrintLapPesananFragment fragment = PrintLapPesananFragment.newInstance(jsonResponse, printerEntityUI);
        fragment.setShareMessage(message);
        fragment.show(getSupportFragmentManager(), "preview" + printerEntityUI.getId());
    }

    /**
     * Looks up the dropshipper on the executor thread. Only a found record restarts the WhatsApp
     * share, so an unknown id ends the share without a message.
     */
    private void loadDropshipper(String iddropshipper) {
        ThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                dropshipper = AppDatabase.Companion.getInstance().masterDao().getMasterDropshipper(iddropshipper);
                if (dropshipper != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shareInvoiceToWhatsapp();
                        }
                    });
                }
            }
        });
    }

    /*
     * Method to open Play Store in the referred application page
     * */
    public final void openPlayStore(String packageName) {
        // Tries the Play Store app first and falls back to the web store page when no activity
        // handles the market URI.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // To count with Play market backstack, After pressing back button,
        // to taken back to our application, we need to add following flags to intent.
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Switches only between VISIBLE and GONE and ignores null views; an INVISIBLE view is left as
     * it is.
     */
    private void setVisible(View v, boolean isVisible) {
        if (isVisible) {
            if (v != null && v.getVisibility() == View.GONE) v.setVisibility(View.VISIBLE);
        } else {
            if (v != null && v.getVisibility() == View.VISIBLE) v.setVisibility(View.GONE);
        }
    }

    /**
     * Converts "dd-MM-yyyy HH:mm" into "dd MMM yyyy - HH:mm" in the default locale. Unparseable
     * input is returned unchanged, and null gives a single space.
     */
    private String getTanggal(String tanggal) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
        SimpleDateFormat parser = new SimpleDateFormat("dd MMM yyyy - HH:mm", Locale.getDefault());
        if (tanggal != null) {
            Date date;
            try {
                date = inputFormat.parse(tanggal);
            } catch (ParseException p) {
                Log.d("PARSER", "parse tanggal bermasalah");
                return tanggal;
            }
            return parser.format(date);
        } else {
            return " ";
        }

    }


    /**
     * Needs the BATALTRANSAKSI authority. Confirming sets batal and starts the auto-close check,
     * whose observer decides whether to cancel or close.
     */
    private void showAlertCancel() {
        String detKodeHak = "BATALTRANSAKSI";
        if (auth.hasAuthority(detKodeHak)) {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setTitle(nokontrak)
                    .setMessage("Apakah Anda yakin akan membatalkan transaksi ini?")
                    .setPositiveButton("YA, BATALKAN", (di, i) -> {
                        batal = true;
                        viewModel.cekAutoClose(nokontrak);
                    })
                    .setNegativeButton("CANCEL", null);
            b.create().show();
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("\nAnda tidak memiliki wewenang untuk melakukan pembatalan")
                    .setPositiveButton("OK", null)
                    .show();
        }
    }

    /**
     * Closing is guarded by the same authority as cancelling and calls tutupPesanan directly, with
     * no auto-close check.
     */
    private void showAlertClosing() {
        String detKodeHak = "BATALTRANSAKSI";
        boolean boleh = auth.hasAuthority(detKodeHak);
        if (boleh) {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setTitle(nokontrak)
                    .setMessage("Apakah Anda yakin akan menutup transaksi ini?")
                    .setPositiveButton("YA, TUTUP", (DialogInterface di, int i) -> {
                        viewModel.tutupPesanan(nokontrak);
                    })

                    .setNegativeButton("CANCEL", null);
            b.create().show();
        } else {
            new AlertDialog.Builder(LaporanPesananDetailActivity.this)
                    .setMessage("\nAnda tidak memiliki wewenang untuk melakukan penutupan")
                    .setPositiveButton("OK", null)
                    .show();
        }
    }

    /**
     * Shows the result when isProgress is true (the observer passes true once the state is no
     * longer loading). It skips the dialog if one is already showing and dismisses it otherwise.
     * OK refetches the detail only after a success.
     */
    private void showAlertResultCancel(String message, boolean isProgress, boolean isSuccess) {
        if (isProgress) {
            if (alertDialogResult != null && alertDialogResult.isShowing()) {
                return;
            }
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(nokontrak)
                    .setMessage(message)
                    .setPositiveButton("OK", (dialogInterface, i) -> {
                        if (isSuccess) {
                            retryFetchData();
                        }
                    });
            alertDialogResult = dialog.create();
            alertDialogResult.show();
        } else {
            if (alertDialogResult != null && alertDialogResult.isShowing()) {
                alertDialogResult.dismiss();
            }
        }
    }

    /**
     * One reused dialog serves both cancelling and closing, so during a close it still shows the
     * cancelling message.
     */
    private void showLoading(boolean isShow) {
        if (isShow) {
            if (dialogProgress != null && dialogProgress.isShowing()) {
                return;
            }
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog
                    .setMessage("Membatalkan transaksi ...")
                    .setCancelable(true);
            dialogProgress = dialog.create();
            dialogProgress.show();
        } else {
            if (dialogProgress != null && dialogProgress.isShowing()) {
                dialogProgress.dismiss();
            }
        }
    }

    private void findIds() {
        btnRetry = findViewById(R.id.btnRetry);
        tvError = findViewById(R.id.tvError);
        layoutError = findViewById(R.id.layoutError);
        rvMiniLapPesanan = findViewById(R.id.rv_mini_lap_pesanan);
        parentLapPesananDetail = findViewById(R.id.parent_lap_pesanan_detail);
        progress = findViewById(R.id.progress);
        layoutProgress = findViewById(R.id.layoutProgress);
        frame = findViewById(R.id.frame);
        imageViewBack = findViewById(R.id.imageViewBack);
        textTitle = findViewById(R.id.textTitle);
        header = findViewById(com.google.android.libraries.maps.R.id.header);
        txtTglPesanan = findViewById(R.id.txtTglPesanan);
        tvNoPesanan = findViewById(R.id.tvNoPesanan);
        tvStatusPesanan = findViewById(R.id.tvStatusPesanan);
        tvCustomerName = findViewById(R.id.tvCustomerName);
        tvCashier = findViewById(R.id.tvCashier);
        tvSales = findViewById(R.id.tvSales);
        btnDetail = findViewById(R.id.btnDetail);
        txtTglPengiriman = findViewById(R.id.txtTglPengiriman);
        txtKurir = findViewById(R.id.txtKurir);
        txtJenisPengiriman = findViewById(R.id.txtJenisPengiriman);
        layoutInfoPengiriman = findViewById(R.id.layoutInfoPengiriman);
        rvInfoPesanan = findViewById(R.id.rvInfoPesanan);
        tvTitleSubTotal1 = findViewById(R.id.tvTitleSubTotal1);
        tvSubTotalBlmDiskon = findViewById(R.id.tvSubTotalBlmDiskon);
        tvDiskonTambahanTitle = findViewById(R.id.tvDiskonTambahanTitle);
        tvDiskonTambahan = findViewById(R.id.tvDiskonTambahan);
        tvTitleSubtotal2 = findViewById(R.id.tvTitleSubtotal2);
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
        layoutTotalSemua = findViewById(R.id.layoutTotalSemua);
        rvPembayaran = findViewById(R.id.rvPembayaran);
        // The payment list sits inside the nested scroll view, so its own scrolling is turned off.
        rvPembayaran.setNestedScrollingEnabled(false);
        layoutPembayaran = findViewById(R.id.layoutPembayaran);
        tvKembalian = findViewById(R.id.tvKembalian);
        layoutKembalian = findViewById(R.id.layoutKembalian);
        tvKeterangan = findViewById(R.id.tvKeterangan);
        layoutKeterangan = findViewById(R.id.layoutKeterangan);
        layoutInfoPesanan = findViewById(R.id.layoutInfoPesanan);
    }

    @Override
    public void onDataClick(Datapesanan data, int parentPosition, int childPosition) {
        if (isTablet()) {
            parentPost = parentPosition;
            childPost = childPosition;
            nokontrak = data.getNomorkontrak();
            dropshipper = null;
            retryFetchData();
            new Handler().postDelayed(()-> {
                LaporanPesananRepo.getInstance().setPos(parentPosition, childPosition);
                LaporanPesananRepo.getInstance().setStateRv(Objects.requireNonNull(rvMiniLapPesanan.getLayoutManager()).onSaveInstanceState());
            },100);
        }
    }
}
