/*
 * Shows the detail of one product transfer record that the presenter fetches by transfer number,
 * and lets the user cancel the transfer or share it as a text message. onCreate reads the record
 * and the mode (keluar or masuk) from the intent, wires the views and asks the presenter for the
 * detail. The presenter answers through the DetailLaporanTrfContract.View callbacks, which fill
 * the pengirim, penerima, product and total sections and set whether the two bottom-menu items are
 * enabled. On tablets a side list of records is rebuilt from the LapTransferKeluarRepo or
 * LapTransferMasukRepo singleton, and tapping a row loads that record in place. A successful
 * cancel reloads the detail and writes the new status back into the side list.
 */
package id.dalvavik.android.main.home.laporantransferproduk.detailtransfer;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.eyalbira.loadingdots.LoadingDots;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import id.dalvavik.android.BaseLogedinActivity;
import id.dalvavik.android.R;
import id.dalvavik.android.common.MyExtensionsKt;
import id.dalvavik.android.common.Tls12SocketFactory;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.view.BottomMenuNavigation;
import id.dalvavik.android.login.LoginResponse;
import id.dalvavik.android.main.home.laporanpenjualan.ApiResponse;
import id.dalvavik.android.main.home.laporantransferproduk.Detillaporan;
import id.dalvavik.android.main.home.laporantransferproduk.Detilproduk;
import id.dalvavik.android.main.home.laporantransferproduk.Isiajax;
import id.dalvavik.android.main.home.laporantransferproduk.TransferContract;
import id.dalvavik.android.main.home.laporantransferproduk.keluar.LapTransferKeluarRepo;
import id.dalvavik.android.main.home.laporantransferproduk.keluar.TransferKeluarAdapter;
import id.dalvavik.android.main.home.laporantransferproduk.masuk.LapTransferMasukRepo;
import id.dalvavik.android.main.home.laporantransferproduk.masuk.TransferMasukAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the click target of the tablet side-list adapters and the view half of the
 * presenter contract, so every network result arrives here as a callback.
 */
public class DetailLaporanTransferActivity extends BaseLogedinActivity implements TransferContract.OnItemLapTrfClick, DetailLaporanTrfContract.View {

    /**
     * The record currently shown; replaced on tablet row clicks, and read again for reloads, alert
     * titles, the share text and the stock check.
     */
    private Detillaporan detail;
    private Datapengirim datapengirim;
    private Datapenerima datapenerima;
    /**
     * Mode from the intent extra "type": TRF_KELUAR (1) sets pengirim, TRF_MASUK (0) sets
     * penerima, and a missing extra defaults to 0, so it is treated as masuk.
     */
    private int typeTrf;

    /**
     * Status codes from the last successful load, compared against TRF_DIBATALKAN,
     * TRF_BLM_DITERIMA and TRF_SDH_DITERIMA; -1 means the server sent no status.
     */
    private int statusTrfPengirim;
    private int statusTrfPenerima;
    private TextView tvPengirimTgl, tvPengirimOutlet, tvPengirimStatus, tvPengirimNoTrf, tvPengirimPembuat, tvCatatan;
    private TextView tvPenerimaTgl, tvPenerimaOutlet, tvPenerimaStatus, tvPenerimaNoTrf, tvPenerimaPembuat;
    private TextView totalProduk, totalStok, totalSemua, noAuth, noData;
    /**
     * Exactly one of these is true for the two known type values, and they pick which transfer
     * number, repo and adapter are used throughout.
     */
    private boolean pengirim, penerima;
    private RecyclerView rvListLaporan, segmentProduk;
    private RelativeLayout mainKonten;
    private TransferKeluarAdapter transferKeluarAdapter;
    private TransferMasukAdapter transferMasukAdapter;
    private CardView bottomSheet;
    private View maskBtmSheet;
    private NestedScrollView kontenDetail;
    private AppCompatImageView more;
    private LoadingDots progressDetail;

    private BottomSheetBehavior sheetBehavior;
    private BottomMenuNavigation bottomMenuNavigation;

    private DetailLaporanTrfContract.Presenter presenter;

    private LoginResponse auth;
    /**
     * Set while a detail request is pending; shareTransfer refuses to share while it is true.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_laporan_transfer);

        // Auth is read once here; a null value makes the success callback show the no-auth view
        // instead of any data.
        auth = Util.INSTANCE.getAuth();
        presenter = new DetailLaporanTrfPresenter(this, this);

        // Assumes the "detail" extra is present, since it is dereferenced at the end of onCreate
        // to get the transfer number.
        detail = getIntent().getParcelableExtra("detail");
        typeTrf = getIntent().getIntExtra("type", 0);
        // Any type other than 1 or 0 leaves both flags false; the tablet branch below then still
        // builds the masuk adapter because it only tests pengirim.
        pengirim = typeTrf == TRF_KELUAR;
        penerima = typeTrf == TRF_MASUK;

        findViewById(R.id.back_btn).setOnClickListener(view -> onBackPressed());
        ((TextView) findViewById(R.id.tvHeader)).setText("Detail Laporan");

        mainKonten = findViewById(R.id.main_kontent_laporan);
        kontenDetail = findViewById(R.id.konten_detail);
        progressDetail = findViewById(R.id.progress_detail_laporan);
        noAuth = findViewById(R.id.no_auth);
        noData = findViewById(R.id.no_data);
        rvListLaporan = findViewById(R.id.rv_mini);

        // Only tablets show the side list, rebuilt from the repo singleton so that it matches the
        // list screen the user came from.
        if (isTablet()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            rvListLaporan.setLayoutManager(layoutManager);
            if (pengirim) {
                transferKeluarAdapter = new TransferKeluarAdapter(this, this);
                rvListLaporan.setAdapter(transferKeluarAdapter);
                // Restores the rows, the highlighted parent and child position, and the saved
                // scroll state that onItemLapClick stored earlier.
                transferKeluarAdapter.addAll(LapTransferKeluarRepo.getInstance().getIsiajaxList());
                transferKeluarAdapter.setSelectedItem(LapTransferKeluarRepo.getInstance().getParentPos(),
                        LapTransferKeluarRepo.getInstance().getChildPos());
                // Must run after the adapter is filled, otherwise there are no items to restore
                // the scroll position against.
                Objects.requireNonNull(rvListLaporan.getLayoutManager()).onRestoreInstanceState(LapTransferKeluarRepo.getInstance().getStateRv());
            } else {
                transferMasukAdapter = new TransferMasukAdapter(this, this);
                rvListLaporan.setAdapter(transferMasukAdapter);
                transferMasukAdapter.addAll(LapTransferMasukRepo.getInstance().getIsiajaxList());
                transferMasukAdapter.setSelectedItem(LapTransferMasukRepo.getInstance().getParentPos(),
                        LapTransferMasukRepo.getInstance().getChildPos());
                Objects.requireNonNull(rvListLaporan.getLayoutManager()).onRestoreInstanceState(LapTransferMasukRepo.getInstance().getStateRv());
            }
        }

        segmentProduk = findViewById(R.id.seg_produk);
        // The product list sits inside the NestedScrollView, so its own nested scrolling is turned
        // off and the outer view scrolls everything.
        segmentProduk.setNestedScrollingEnabled(false);
        segmentProduk.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // DATA segmen pengirim
        tvPengirimTgl = findViewById(R.id.pengirim_tanggal);
        tvPengirimOutlet = findViewById(R.id.pengirim_outlet);
        tvPengirimStatus = findViewById(R.id.pengirim_status);
        tvPengirimNoTrf = findViewById(R.id.pengirim_no_trf);
        tvPengirimPembuat = findViewById(R.id.pengirim_nama_pembuat);
        tvCatatan = findViewById(R.id.catatan);

        // DATA segmen penerima
        tvPenerimaTgl = findViewById(R.id.penerima_tanggal);
        tvPenerimaOutlet = findViewById(R.id.penerima_outlet);
        tvPenerimaStatus = findViewById(R.id.penerima_status);
        tvPenerimaNoTrf = findViewById(R.id.penerima_no_trf);
        tvPenerimaPembuat = findViewById(R.id.penerima_nama_pembuat);

        // DATA segmen total
        totalProduk = findViewById(R.id.total_produk);
        totalStok = findViewById(R.id.total_stok);
        totalSemua = findViewById(R.id.total_semua);

        more = findViewById(R.id.menu_more);
        maskBtmSheet = findViewById(R.id.mask_bottom_sheet_detail_laporan_transfer);

        bottomSheet = findViewById(R.id.bottom_sheet_detail_laporan_transfer);
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);

        // Builds two menu items in a fixed order: index 0 is cancel and index 1 is share.
        // setEnableCancel and setEnableShare rely on these indexes.
        List<BottomMenuNavigation.BottomItem> listMenu = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            boolean isBatal = i == 0;
            BottomMenuNavigation.BottomItem menu = new BottomMenuNavigation.BottomItem();
            menu.setTitle(getString(isBatal ? R.string.batal : R.string.share_invoice));
            menu.setResDrawable(isBatal ? R.drawable.ic_more_icon_batal : R.drawable.ic_more_icon_share_invoice);
            // Both items start disabled and are enabled only after a detail load succeeds.
            menu.setSelected(isBatal);
            menu.setEnabled(false);
            listMenu.add(menu);
        }
        bottomMenuNavigation = findViewById(R.id.menu_item_more);
        // On tablets the menu is laid out as if it had five slots, on phones four, even though
        // only two items exist.
        bottomMenuNavigation.setBackground(Color.WHITE)
                .setCountSpace(isTablet() ? 5 : 4)
                .setSelectedMode(false)
                .setListMenu(listMenu)
                .setListener((position, item) -> {
                    if (position == 0) {
                        cancelTransfer();
                    } else {
                        shareTransfer();
                    }
                })
                .buildMenu();

        maskBtmSheet.setOnClickListener(view -> toggleBottomsheet());
        // Keeps the dimming mask and the more icon in step with the sheet: sliding shows the mask
        // with an alpha equal to the slide offset, and full collapse hides it again.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View view, int i) {
                switch (i) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        more.setImageResource(R.drawable.ic_icon_more_aktif);
                        break;
                    // Only the collapsed state hides the mask, so a half-open sheet keeps it
                    // visible and clickable.
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        maskBtmSheet.setVisibility(View.GONE);
                        more.setImageResource(R.drawable.ic_icon_more_non_aktif);
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
                maskBtmSheet.setVisibility(View.VISIBLE);
                maskBtmSheet.setAlpha(v);
            }
        });
        more.setOnClickListener(view -> toggleBottomsheet());

        // The cancel number differs from the fetch number: in pengirim mode both use
        // getNotransfer, while in masuk mode the fetch uses getNotransfer2 but cancel uses
        // getNotransfer unless it is empty, and only then getNotransfer2.
        noTrfForCancel = pengirim ? detail.getNotransfer() : (detail.getNotransfer().isEmpty() ? detail.getNotransfer2() : detail.getNotransfer());
        // Starts the first load; the presenter reports back through onStartGetDetailTransferProduk
        // and then either the success or the error callback.
        presenter.getDetailTransferProduk(pengirim ? detail.getNotransfer() : detail.getNotransfer2(), typeTrf);
    }

    /**
     * Any state other than expanded, including half-expanded or dragging, counts as closed, so a
     * tap always ends fully open or fully collapsed.
     */
    public void toggleBottomsheet() {
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void onItemLapClick(Detillaporan laporan, int parentPos, int childPos) {
        if (isTablet()) {
            detail = laporan;
            // Recomputes the cancel number with the same rule as onCreate, so a later cancel
            // targets the newly selected row.
            noTrfForCancel = pengirim ? laporan.getNotransfer() : (laporan.getNotransfer().isEmpty() ? laporan.getNotransfer2() : laporan.getNotransfer());
            presenter.getDetailTransferProduk(pengirim ? laporan.getNotransfer() : laporan.getNotransfer2(), typeTrf);
            if (pengirim) {
                LapTransferKeluarRepo.getInstance().setPos(parentPos, childPos);
                // Saves the current rows, the selection and the scroll state to the repo, so the
                // list screen and a later onCreate see the same selection.
                LapTransferKeluarRepo.getInstance().setIsiajaxList(transferKeluarAdapter.getAllList());
                LapTransferKeluarRepo.getInstance().setStateRv(Objects.requireNonNull(rvListLaporan.getLayoutManager()).onSaveInstanceState());
            } else {
                LapTransferMasukRepo.getInstance().setPos(parentPos, childPos);
                LapTransferMasukRepo.getInstance().setIsiajaxList(transferMasukAdapter.getAllList());
                LapTransferMasukRepo.getInstance().setStateRv(Objects.requireNonNull(rvListLaporan.getLayoutManager()).onSaveInstanceState());
            }
            // Keeps the side list visible while the detail area shows its progress state.
            setVisible(rvListLaporan, true);
        }
    }

    @Override
    public void onStartGetDetailTransferProduk() {
        loading = true;
        setEnableCancel(false);
        setEnableShare(false);
        setVisible(progressDetail, true);
        setVisible(kontenDetail, false);
        setVisible(noData, false);
        setVisible(noAuth, false);
    }

    @Override
    public void onSuccessGetDetailTransferProduk(DetailTrfProdukResponse data) {
        loading = false;
        setVisible(progressDetail, false);
        // A null auth from onCreate is not refreshed here, so the no-auth branch shows on every
        // load until the activity is recreated.
        if (auth != null) {
            setVisible(mainKonten, true);
            if (auth.hasAuthority("TRANSFERPRODUK")) {
                if (isTablet()) setVisible(rvListLaporan, true);
                setVisible(kontenDetail, true);
                setVisible(noAuth, false);
                setVisible(noData, false);
                datapengirim = data.getDatapengirim();
                // The pengirim status arrives as a String and is parsed to an int, while the
                // penerima status arrives as a number. A non-numeric string would throw
                // NumberFormatException here.
                statusTrfPengirim = datapengirim.getStatus() != null ? Integer.parseInt(datapengirim.getStatus()) : -1;
                // Cancel stays enabled for every status except TRF_DIBATALKAN (0), including the
                // -1 "no status" case; cancelTransfer then picks the message or silently does
                // nothing.
                setEnableCancel(statusTrfPengirim != TRF_DIBATALKAN);
                // Share is only offered in pengirim mode. For example, pengirim with status 2 gets
                // share enabled, while masuk mode with status 2 does not.
                setEnableShare(pengirim && statusTrfPengirim != TRF_DIBATALKAN);

                tvPengirimTgl.setText(getFormatDate(handleEmptyString(datapengirim.getTanggal())));
                tvPengirimOutlet.setText(handleEmptyString(datapengirim.getNamaoutlet()));
                tvPengirimNoTrf.setText(handleEmptyString(datapengirim.getNokeluar()));
                int valueStatusPengirim = datapengirim.getStatus() != null ? Integer.parseInt(datapengirim.getStatus()) : -1;
                // The status code indexes statusAktif directly: 0 shows "Batal", 1 "Belum
                // diterima", 2 "Sudah diterima", and -1 shows "-".
                tvPengirimStatus.setText(valueStatusPengirim != -1 ? statusAktif[valueStatusPengirim] : "-");
                // Cancelled and not-yet-received statuses are drawn in the highlight colour, every
                // other status in black.
                if (valueStatusPengirim == TRF_DIBATALKAN || valueStatusPengirim == TRF_BLM_DITERIMA) {
                    tvPengirimStatus.setTextColor(Color.parseColor("#F73F4B"));
                } else {
                    tvPengirimStatus.setTextColor(Color.BLACK);
                }
                tvPengirimPembuat.setText(handleEmptyString(datapengirim.getPembuat()));
                tvCatatan.setText(handleEmptyString(datapengirim.getCatatan()));

                datapenerima = data.getDatapenerima();
                // Same mapping as the pengirim side, but taken from datapenerima, whose status is
                // already numeric.
                statusTrfPenerima = datapenerima.getStatus() != null ? datapenerima.getStatus() : -1;

                tvPenerimaTgl.setText(getFormatDate(handleEmptyString(datapenerima.getTanggal())));
                tvPenerimaOutlet.setText(handleEmptyString(datapenerima.getNamaoutlet()));
                tvPenerimaNoTrf.setText(handleEmptyString(datapenerima.getNomasuk()));
                int valueStatusPenerima = datapenerima.getStatus() != null ? datapenerima.getStatus() : -1;
                tvPenerimaStatus.setText(valueStatusPenerima != -1 ? statusAktif[valueStatusPenerima] : "-");
                if (valueStatusPenerima == TRF_DIBATALKAN || valueStatusPenerima == TRF_BLM_DITERIMA) {
                    tvPenerimaStatus.setTextColor(Color.parseColor("#F73F4B"));
                } else {
                    tvPenerimaStatus.setTextColor(Color.BLACK);
                }
                tvPenerimaPembuat.setText(handleEmptyString(datapenerima.getPembuat()));

                List<Dataproduk> dataproduk = data.getDataproduk();
                segmentProduk.setAdapter(new ProdukAdapter(dataproduk));
                // Both counts come from datapenerima and are formatted with toRupiahString; a null
                // count shows as 0.
                totalProduk.setText(MyExtensionsKt.toRupiahString(handleNullInt(datapenerima.getTotaljenisprosuk()).doubleValue()));
                totalStok.setText(MyExtensionsKt.toRupiahString(handleNullInt(datapenerima.getTotalstok()).doubleValue()));
                // The total price is shown exactly as the server sent it, with no extra
                // formatting.
                totalSemua.setText(data.getTotalharga());
            } else {
                if (isTablet()) setVisible(rvListLaporan, true);
                setVisible(kontenDetail, false);
                setVisible(noAuth, false);
                setVisible(noData, true);
                noData.setText("Anda tidak bisa melihat detail laporan ...");
            }
        } else {
            setVisible(mainKonten, false);
            if (isTablet()) setVisible(rvListLaporan, false);
            setVisible(kontenDetail, false);
            setVisible(noData, false);
            setVisible(noAuth, true);
        }
        // Runs after every successful load on a tablet, but only changes the side list once a
        // cancel has set dataChanged.
        if (isTablet()) updateUiList();
    }

    /**
     * Set by onSuccessCancelTransfer and never reset in this class, so every later successful
     * tablet load also rewrites the selected side-list row.
     */
    boolean dataChanged=false;

    /**
     * Finds the selected row through the repo's parent and child positions, writes the freshly
     * loaded pengirim status into it, and redraws that parent item, so the list shows the new
     * state without a refetch.
     */
    private void updateUiList(){
        if (dataChanged) {
            if (pengirim) {
                List<Isiajax> isiajaxes = transferKeluarAdapter.getAllList();
                // Depends on the repo positions still pointing at the row being shown; onCreate
                // restores them and onItemLapClick updates them.
                Detillaporan dataPos = isiajaxes.get(LapTransferKeluarRepo.getInstance().getParentPos()).getDetillaporan().get(LapTransferKeluarRepo.getInstance().getChildPos());
                // Integer.valueOf here throws if datapengirim has no status.
                dataPos.setStatuskeaktifan(Integer.valueOf(datapengirim.getStatus()));
                transferKeluarAdapter.notifyItemChanged(LapTransferKeluarRepo.getInstance().getParentPos());
                LapTransferKeluarRepo.getInstance().setIsiajaxList(isiajaxes);
            } else {
                List<Isiajax> isiajaxes = transferMasukAdapter.getAllList();
                Detillaporan dataPos = isiajaxes.get(LapTransferMasukRepo.getInstance().getParentPos()).getDetillaporan().get(LapTransferMasukRepo.getInstance().getChildPos());
                dataPos.setStatuskeaktifan(Integer.valueOf(datapengirim.getStatus()));
                transferMasukAdapter.notifyItemChanged(LapTransferMasukRepo.getInstance().getParentPos());
                LapTransferMasukRepo.getInstance().setIsiajaxList(isiajaxes);
            }
        }
    }

    @Override
    public void onErrorGetDetailTransfer(String message) {
        loading = true;
        setEnableCancel(false);
        setEnableShare(false);
        setVisible(mainKonten, true);
        setVisible(progressDetail, false);
        if (isTablet()) setVisible(rvListLaporan, true);
        setVisible(kontenDetail, false);
        setVisible(noData, true);
        noData.setText("Gagal memuat detail laporan");
        setVisible(noAuth, false);
    }

    @Override
    public void onStartCancelTransfer() {
        showDialogProgress();
    }

    @Override
    public void onSuccessCancelTransfer(String title, String message) {
        dismisDialogProgress();
        dataChanged = true;
        // Uses the same fetch number rule as onCreate and re-reads detail, which onItemLapClick
        // may have replaced.
        presenter.getDetailTransferProduk(pengirim ? detail.getNotransfer() : detail.getNotransfer2(), typeTrf);
        presenter.syncMarketPlace(detail);
    }

    @Override
    public void onErrorCancelTransfer(String e) {
        dismisDialogProgress();
        Toast.makeText(this, e, Toast.LENGTH_SHORT).show();
    }

    /**
     * Index 1 is the share item built in onCreate.
     */
    private void setEnableShare(boolean bool) {
        bottomMenuNavigation.setEnableItem(1, bool);
    }

    /**
     * The sheet is toggled first so the menu closes whatever happens. Sharing needs pengirim mode,
     * no pending load, and the share item enabled by the last load.
     */
    private void shareTransfer() {
        toggleBottomsheet();
        // The menu listener fires even for disabled items, so these checks are what keep a
        // disabled share from acting.
        if (pengirim && !loading) {
            if (bottomMenuNavigation.isItemEnable(1)) {
                shareInvoice();
            }
        }
    }

    private void setEnableCancel(boolean bool) {
        bottomMenuNavigation.setEnableItem(0, bool);
    }

    /**
     * Checks the BATALTRANSAKSI authority before anything else, then picks a message from the mode
     * and the last loaded status. Only two of the four cases offer a real confirm button.
     */
    private void cancelTransfer() {
        toggleBottomsheet();
        // Reads auth again instead of using the field, and requireNonNull throws if the user has
        // no auth at that moment.
        if (!Objects.requireNonNull(Util.INSTANCE.getAuth()).hasAuthority("BATALTRANSAKSI")) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dilarang)
                    .setMessage(R.string.no_auth_batal_laporan_transaksi)
                    .setPositiveButton("OK", null)
                    .show();
            return;
        }
        // The status is compared with TRF_KELUAR, whose value is 1, the same as TRF_BLM_DITERIMA.
        // So a pengirim record with status 1 asks to cancel the sending, and status 2 only gets an
        // informational message.
        if (pengirim && statusTrfPengirim == TRF_KELUAR) {
            showAlert(TRF_KELUAR, "Apakah Anda akan membatalkan Pengiriman atas Transfer Produk ini?", true);
        } else if (pengirim && statusTrfPengirim == TRF_SDH_DITERIMA) {
            showAlert(TRF_KELUAR, "Transfer Keluar ini sudah diterima oleh Outlet Penerima.\nSilakan koordinasi dengan Outlet penerima untuk membatalkan transaksi ini", false);
        } else if (penerima && statusTrfPenerima == TRF_KELUAR) {
            showAlert(TRF_MASUK, "Pembatalan tidak dapat dilakukan,\nkarena belum ada penerimaan atas transaksi ini", false);
        } else if (penerima && statusTrfPenerima == TRF_SDH_DITERIMA) {
            showAlert(TRF_MASUK, "Apakah Anda akan membatalkan Penerimaan atas Transfer Produk ini?", true);
        }
    }

    /**
     * Labels indexed by the status code: 0, 1 and 2 map in order to these three strings.
     */
    private String[] statusAktif = {
            "Batal",
            "Belum diterima",
            "Sudah diterima"
    };

    /**
     * Number sent with the cancel request; set in onCreate and onItemLapClick before any cancel
     * can be confirmed.
     */
    private String noTrfForCancel = "";


    /**
     * Builds a text message from the loaded pengirim and penerima data, the client id from auth
     * and the record's send time, and hands it to a specific messaging app package.
     */
    private void shareInvoice() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.setPackage("com.whatsapp");

        String shareBody = String.format("Outlet *%s* mentransfer kan produk ke *%s*. \n\nUntuk melihat produk yang ditransfer silakan masuk ke link berikut: \n\nhttps://content.shop.example/landingpage_invoice.php?idklien=%s&code=%s\n\n*%s*\n%s %s\n*%s* Jenis Produk\nQty: *%s*",
                datapengirim.getNamaoutlet(),
                datapenerima.getNamaoutlet(),
                auth.getIdklien(),
                datapengirim.getCodeshare(),
                datapengirim.getNokeluar(),
                getFormatDate(datapengirim.getTanggal()),
                detail.getJamkirim(),
                datapengirim.getJumlahjenis(),
                datapengirim.getJumlahproduk());
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        try {
            // If the first package cannot handle the intent, a second package is tried. If that
            // one is also missing, startActivity throws and the catch below runs.
            if (shareIntent.resolveActivity(getPackageManager()) == null) {
                shareIntent.setPackage("com.whatsapp.w4b");
            }
            startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "WhatsApp belum di Install", Toast.LENGTH_SHORT).show();
            openPlayStore("com.whatsapp");
        }
    }

    /**
     * kondisi picks the confirm label and the action; opsi decides whether the dialog is a real
     * confirmation or just an OK notice.
     */
    private void showAlert(int kondisi, String tx, boolean opsi) {
        String title = detail.getNotransfer();
        String txPostive = "OK";
        if (opsi) {
            if (kondisi == TRF_KELUAR) {
                txPostive = "YA, BATALKAN PENGIRIMAN";
            } else {
                txPostive = "YA, BATALKAN PENERIMAAN";
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(tx)
                .setPositiveButton(txPostive, (dialogInterface, i) -> {
                    // Cancelling a masuk record first asks the server whether stock would go
                    // negative; cancelling a keluar record goes straight to the presenter.
                    if (opsi) {
                        if (kondisi == TRF_MASUK) {
                            cekStokMinus();
                        } else {
                            presenter.cancelTransfer(noTrfForCancel, auth.getIdpengguna(), typeTrf);
                        }
                    }
                });
        // Only confirmation dialogs get a CANCEL button; notice dialogs have just OK, which does
        // nothing.
        if (opsi) builder.setNegativeButton("CANCEL", null);
        builder.create().show();
    }

    /**
     * Asks the server whether undoing this masuk record would leave negative stock, and only calls
     * presenter.cancelTransfer when the response reports success.
     */
    private void cekStokMinus() {
        JSONObject bodyCekStok = Util.INSTANCE.createJsonPostBody("CEK_STOK_MINUS");
        try {
            bodyCekStok.put("idoutlet", Util.INSTANCE.getSelectedOutletId());
            bodyCekStok.put("rekap_mode", "transfer masuk batal");
            JSONArray listProduk = new JSONArray();
            // Sends each product variant id with its quantity from the currently shown record, so
            // the server checks exactly the stock that the cancel would remove.
            for (Detilproduk produk : detail.getDetilproduk()) {
                JSONObject obj = new JSONObject();
                obj.put("idproduk_var", produk.getIdprodukVar());
                obj.put("jumlah", produk.getJumlah());
                listProduk.put(obj);
            }
            bodyCekStok.put("listproduk", listProduk);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Dialog progressDialog = Util.INSTANCE.showProgressDialog(this, false);
        // The non-cancelable progress dialog shown above is dismissed in both the response and the
        // error callback.
        AndroidNetworking.post("https://api.shop.example/api_app_rekap.php")
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(bodyCekStok)
                .setPriority(Priority.HIGH)
                .build().getAsObject(ApiResponse.class, new ParsedRequestListener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                progressDialog.dismiss();
                // A null parsed response is reported as a generic error, and no cancel is sent.
                if (response != null) {
                    if (!response.getSuccess()) {
                        new AlertDialog.Builder(DetailLaporanTransferActivity.this)
                                .setMessage("Dilarang. Tindakan ini akan menyebabkan stok minus")
                                .setPositiveButton("OK", null)
                                .show();
                    } else {
                        // Uses the same cancel call as the keluar path; the presenter's callbacks
                        // then show its own progress dialog and reload the detail.
                        presenter.cancelTransfer(noTrfForCancel, auth.getIdpengguna(), typeTrf);
                    }
                } else {
                    new AlertDialog.Builder(DetailLaporanTransferActivity.this)
                            .setMessage("Terjadi kesalahan")
                            .setPositiveButton("OK", null)
                            .show();
                }
            }

            @Override
            public void onError(ANError anError) {
                progressDialog.dismiss();
                new AlertDialog.Builder(DetailLaporanTransferActivity.this)
                        .setMessage(anError.getMessage())
                        .setPositiveButton("OK", null)
                        .show();
            }
        });
    }

    private void setResultBack() {
        Intent intent = new Intent();
        intent.putExtra("data", datapengirim);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Back first closes an expanded menu sheet, and only closes the screen when the sheet is not
     * expanded.
     */
    @Override
    public void onBackPressed() {
        if (bottomSheet != null && sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            toggleBottomsheet();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Binds the product rows of the loaded detail; a new adapter is created on each successful
     * load instead of updating the old one.
     */
    class ProdukAdapter extends RecyclerView.Adapter<ProdukHolder> {

        private List<Dataproduk> detilprodukList;

        public ProdukAdapter(List<Dataproduk> detilproduk) {
            this.detilprodukList = detilproduk;
        }

        @NonNull
        @Override
        public ProdukHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_detail_laporan_trf_produk, viewGroup, false);
            return new ProdukHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ProdukHolder produkHolder, int i) {
            Dataproduk data = detilprodukList.get(i);
            produkHolder.produk.setText(data.getNamaproduk());
            produkHolder.varian.setText(String.format("%s, %s", data.getVarian1(), data.getVarian2()));
            produkHolder.hpp.setText(String.format("@HPP: %s", data.getHpp()));
            produkHolder.jumlah.setText(String.format("x%s", MyExtensionsKt.toRupiahString(data.getJumlah().doubleValue())));
            produkHolder.total.setText(data.getSubtotal());
        }

        @Override
        public int getItemCount() {
            // A null list from the server gives an empty section instead of a crash.
            return detilprodukList == null ? 0 : detilprodukList.size();
        }
    }

    /**
     * Caches the five text views of a product row so binding does not search the layout again.
     */
    private class ProdukHolder extends RecyclerView.ViewHolder {

        private TextView produk;
        private TextView varian;
        private TextView hpp;
        private TextView jumlah;
        private TextView total;

        public ProdukHolder(@NonNull View itemView) {
            super(itemView);
            produk = itemView.findViewById(R.id.item_produk_detail);
            varian = itemView.findViewById(R.id.item_varian_detail);
            hpp = itemView.findViewById(R.id.item_hpp_detail);
            jumlah = itemView.findViewById(R.id.item_jumlah_detail);
            total = itemView.findViewById(R.id.item_harga_detail);
        }
    }

    private AlertDialog dialogLoading;

    /**
     * Safe to call when no dialog was ever created, since both null and an already dismissed
     * dialog are skipped.
     */
    private void dismisDialogProgress() {
        if (dialogLoading != null && dialogLoading.isShowing()) {
            dialogLoading.dismiss();
        }
    }

    /**
     * Builds a small dialog in code with a spinner and a "Loading ..." label, then resizes its
     * window to wrap its content. The resize must happen after show(), because the window
     * attributes apply only once the dialog is shown.
     */
    private void showDialogProgress() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(30, 30, 30, 30);
        layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        layout.setLayoutParams(params);

        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminate(true);
        progressBar.setPadding(0, 0, 30, 0);
        progressBar.setLayoutParams(params);

        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        TextView tvText = new TextView(this);
        tvText.setText("Loading ...");
        tvText.setTextColor(Color.BLACK);
        tvText.setTextSize(16);
        tvText.setLayoutParams(params);

        layout.addView(progressBar);
        layout.addView(tvText);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The user can dismiss it with back or an outside tap; the cancel request keeps running
        // either way.
        builder.setCancelable(true);
        builder.setView(layout);
        dialogLoading = builder.create();
        dialogLoading.show();
        // Copies the current window attributes and changes only the width and height, so the other
        // attributes of the dialog window are kept.
        if (dialogLoading.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialogLoading.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogLoading.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Both null and "" become "-", so no field ever shows as blank.
     */
    private String handleEmptyString(String string) {
        return TextUtils.isEmpty(string) ? "-" : string;
    }

    /**
     * A null count becomes 0.0, so the totals line shows zero instead of failing.
     */
    private Double handleNullInt(Double i) {
        return i != null ? i : 0;
    }

    // HANDLE VISIBILTY

    private void setVisible(View v, boolean b) {
        // Fades a view in or out over 200 ms. Only GONE views are shown and only VISIBLE views are
        // hidden, so INVISIBLE views and repeated calls are left as they are.
        if (b) {
            if (v != null && v.getVisibility() == View.GONE) {
                v.setVisibility(View.VISIBLE);
                v.animate()
                        .alpha(1.0f)
                        .setDuration(200)
                        .start();
            }
        } else {
            if (v != null && v.getVisibility() == View.VISIBLE) {
                v.animate()
                        .alpha(0.0f)
                        .setDuration(200)
                        .start();
                new Handler().postDelayed(() -> v.setVisibility(View.GONE), 200);
            }
        }
    }

    /**
     * Mode values for the "type" extra.
     */
    private static final int TRF_MASUK = 0;
    private static final int TRF_KELUAR = 1;
    /**
     * Status codes from the server; they are also the indexes into statusAktif.
     */
    private static final int TRF_DIBATALKAN = 0;
    private static final int TRF_BLM_DITERIMA = 1;
    private static final int TRF_SDH_DITERIMA = 2;

    /**
     * Opens the store app for the package; if no app handles the market URI, the same page is
     * opened in a browser.
     */
    public final void openPlayStore(String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The page opens in its own task and is kept out of history, so back returns to this
        // screen.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // The browser fallback is not protected, so a device with no browser would also throw
            // here.
            uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
            startActivity(new Intent(Intent.ACTION_VIEW,uri));
        }
    }

    /**
     * Reformats a dd/MM/yyyy string as day, full month name and year in the device locale. A null
     * input comes back null, and unparsable input, such as the "-" from handleEmptyString, comes
     * back unchanged.
     */
    private String getFormatDate(String str){
        SimpleDateFormat dateFormatIn = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        try {
            if(str!=null){
                Date date = dateFormatIn.parse(str);
                str = simpleDateFormat.format(date);
            }
        } catch (ParseException e) {
            Log.d("PARSER", "parse tanggal bermasalah");
        }
        return str;
    }
}
