/*
 * Shows the outgoing product transfer report as a paged list that a presenter fills, with a
 * delayed text search and a barcode scanner that both feed the same filter. refreshList resets the
 * paging state and asks the presenter for the first page, and the presenter answers through
 * onStartGetListTransferProduk, onSuccessGetListTransferProduk or onErrorGetListTransfer. On
 * success the fragment moves the nextTanggal cursor and decides isLastPage, and the scroll
 * listener then asks for more pages. Typing waits one second before reloading, and a scanned code
 * reloads at once with its text as the search. An item click saves the list and positions in
 * LapTransferKeluarRepo, and onResume reads them back. onCreate must run before onCreateView,
 * because the first refreshList needs the presenter and filter it sets.
 */
package id.dalvavik.android.main.home.laporantransferproduk.keluar;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eyalbira.loadingdots.LoadingDots;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import id.dalvavik.android.R;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.main.BaseFragment;
import id.dalvavik.android.main.home.laporantransferproduk.Detillaporan;
import id.dalvavik.android.main.home.laporantransferproduk.Isiajax;
import id.dalvavik.android.main.home.laporantransferproduk.LaporanTransferProdukFilter;
import id.dalvavik.android.main.home.laporantransferproduk.PagingScrollListener;
import id.dalvavik.android.main.home.laporantransferproduk.TransferContract;
import id.dalvavik.android.main.home.laporantransferproduk.TransferPresenter;
import id.dalvavik.android.main.home.laporantransferproduk.TransferProdukResponse;
import id.dalvavik.android.main.home.laporantransferproduk.detailtransfer.DetailLaporanTransferActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the presenter's view, the adapter's click target, the search box's text watcher and the
 * scanner's torch listener, so all these callbacks work on the same paging, filter and scanner
 * fields.
 */
public class TransferKeluarFragment extends BaseFragment implements TransferContract.View, TransferContract.OnItemLapTrfClick, TextWatcher, DecoratedBarcodeView.TorchListener {

    private static final String TAG = "LAPORAN_TRANSFER_KELUAR";

    /**
     * currentPage equal to this value marks a first load, which shows the full spinner and skips
     * removing the adapter's loading row.
     */
    private static final int PAGE_START = 1;

    private static int FIRST_PAGES_LIMIT = 50;

    private static int NEXT_PAGES_LIMIT = 50;

    /**
     * Starts at the first-page limit and becomes NEXT_PAGES_LIMIT once a second page is asked for.
     * A page shorter than this ends the list: with 50, a page of 30 rows sets isLastPage.
     */
    private int CURRENT_LIMIT = FIRST_PAGES_LIMIT;

    private int currentPage = PAGE_START;

    private int layout = R.layout.fragment_laporan_transfer_produk;

    /**
     * PagingScrollListener reads this flag and isLastPage, so no further page is asked for while
     * one is in flight or after the end.
     */
    private boolean isLoading = false;

    private boolean isLastPage = false;

    /**
     * Holds only the page most recently added, or the list restored in onResume, not everything in
     * the adapter. isSame searches it for repeated dates.
     */
    private List<Isiajax> isiajaxList = new ArrayList<>();

    /**
     * Date cursor sent with each request. It is emptied on refresh and set from the response's new
     * date unless the filter uses a date range.
     */
    private String nextTanggal = "";

    private TransferContract.Presenter presenter;

    private TransferKeluarAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    private boolean useTgl;

    private String query = "";
    private Timer timer;

    private LoadingDots progress;
    private RecyclerView rvTransfer;
    private TextView empty;

    private TransferContract.OnFragmentInteraction listener;

    private LaporanTransferProdukFilter filter;

    private EditText etSearch;
    private ImageView icSearch;
    private ImageView clear;
    private SwipeRefreshLayout swipeRefreshLayout;

    private DecoratedBarcodeView barcodeView;

    private BeepManager beepManager;

    private boolean flashOn = false;

    private RelativeLayout layoutScanner;

    private ImageView icQr;
    private ImageView btnFlash;
    private ProgressBar pScan;

    /**
     * Set true at once by showScanner, but false only 200 ms after hideScanner starts.
     */
    private boolean isScanShow = false;

    /**
     * These fields and the strings below hold the last filter that isFilterChanged accepted,
     * starting from 0 and empty strings.
     */
    private Integer usetanggal = 0;
    private Integer usenamaoutlet = 0;
    private Integer usenotransferproduk = 0;
    private Integer usenamaproduk = 0;
    private Integer usestatuskeaktifan = 0;
    private Integer statuskeaktifan = 0;

    private String tanggalawal = "";
    private String tanggalakhir = "";
    private String namaoutlet = "";
    private String notransferproduk = "";
    private String namaproduk = "";

    private String search = "";


    /**
     * Stores filter.copy() rather than the caller's object under the key "map", which onCreate
     * reads back.
     */
    public static TransferKeluarFragment newInstance(LaporanTransferProdukFilter filter) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("map", filter.copy());
        TransferKeluarFragment fragment = new TransferKeluarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The host must implement OnFragmentInteraction, because the swipe refresh calls
     * listener.onRefresh.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TransferContract.OnFragmentInteraction) {
            listener = (TransferContract.OnFragmentInteraction) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteraction");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Builds the presenter and picks the filter before any view exists, so onCreateView can load
     * the first page straight away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new TransferPresenter(getActivity(), this);

        if (getArguments()!= null)
            filter = getArguments().getParcelable("map");
        else filter = new LaporanTransferProdukFilter();

    }

    /**
     * Views are found and the adapter is built before refreshList runs, since refreshList clears
     * the adapter and reads the search box.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_laporan_transfer_produk, container, false);

        progress  = v.findViewById(R.id.progress);

        rvTransfer  = v.findViewById(R.id.rv_laporan);
        adapter     = new TransferKeluarAdapter(getActivity(), this);

        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvTransfer.setLayoutManager(linearLayoutManager);
        rvTransfer.setItemAnimator(new DefaultItemAnimator());
        rvTransfer.setAdapter(adapter);

        rvTransfer.addOnScrollListener(new PagingScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;

                // currentPage rises only to mark a later page, so the spinner stays hidden and the
                // loading row gets removed on success.
                CURRENT_LIMIT = NEXT_PAGES_LIMIT;
                currentPage ++;

                // Next page is addressed by nextTanggal, so the page argument stays at the start
                new Handler().postDelayed(() -> presenter.getListTransferProduk(filter, nextTanggal, PAGE_START, CURRENT_LIMIT, TAG), 500);
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        empty  = v.findViewById(R.id.txt_empty);
        View m_filterBtn = v.findViewById(R.id.border_btn_filter);
        // The filter button is hidden on tablets.
        m_filterBtn.setVisibility(isTablet() ? View.GONE : View.VISIBLE);

        icSearch = v.findViewById(R.id.img_search);
        etSearch = v.findViewById(R.id.et_search);
        etSearch.addTextChangedListener(this);
        // Any focus change closes the scanner, and the search icon is enabled only while the box
        // has focus.
        etSearch.setOnFocusChangeListener((v1, hasFocus) -> {
            hideScanner();
            icSearch.setEnabled(hasFocus);
        });

        clear    = v.findViewById(R.id.img_clear);
        clear.setOnClickListener(v12 ->etSearch.setText(""));

        swipeRefreshLayout = v.findViewById(R.id.swipe_refreshing);
        // Resets to a default filter and an empty search. Focus is cleared before the text, so
        // onTextChanged calls applySearch with make false and starts no delayed reload on top of
        // this refresh.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            filter = new LaporanTransferProdukFilter();
            etSearch.clearFocus();
            etSearch.setText("");
            refreshList(filter);
            listener.onRefresh();
        });

        icQr = v.findViewById(R.id.img_qr);
        // One tap either drops focus and the keyboard, or closes an open scanner, or opens a
        // closed one.
        icQr.setOnClickListener(v13 -> {
            if (etSearch.hasFocus()){
                etSearch.clearFocus();
                Util.INSTANCE.hideKeyboard(getActivity());
            } else if (isScanShow){
                hideScanner();
            } else {
                showScanner();
            }
        });


        layoutScanner = v.findViewById(R.id.scan);
        barcodeView = v.findViewById(R.id.barcode_scanner);

        btnFlash = v.findViewById(R.id.btn_flash);
        btnFlash.setOnClickListener(v14 -> switchFlashlight());

        // hideScanner only animates a visible scanner, so here it may just unselect the QR icon.
        hideScanner();

        if (!hasFlash()) {
            btnFlash.setVisibility(View.GONE);
        }

        pScan = v.findViewById(R.id.progress_scan);
        pScan.setVisibility(View.GONE);

        // The first load uses the filter read from the arguments in onCreate.
        if (filter == null) filter = new LaporanTransferProdukFilter();
        refreshList(filter);

        // The scanner is set up for QR_CODE and CODE_39 only when the camera permission is already
        // held. Otherwise beepManager stays null until prosesItem creates it.
        if (checkCameraPermission()) {
            List<BarcodeFormat> formatList = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39);
            barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formatList));
            barcodeView.initializeFromIntent(getActivity().getIntent());
            barcodeView.setStatusText("Arahkan kamera ke barcode\njarak sekitar 10cm");
            barcodeView.setTorchListener(this);
            beepManager = new BeepManager(getActivity());
        }

        // Keeps the camera stopped until showScanner resumes it.
        barcodeView.pauseAndWait();

        return v;
    }

    /**
     * showScanner passes this to decodeSingle, so each opening of the scanner handles one code.
     */
    private final BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            prosesItem(result);
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    public void toggleScanner() {
        if (isScanShow) hideScanner();
        else showScanner();
    }

    /**
     * Resets the page, the end flag, the cursor and the adapter before asking for the first page
     * with the current limit. Clearing an unfocused search box goes through onTextChanged with
     * make false, which empties query but leaves filter.search as set.
     */
    private void refreshList(LaporanTransferProdukFilter filter){
        this.filter = filter;
        currentPage = PAGE_START;
        isLastPage = false;

        if (!isiajaxList.isEmpty()) isiajaxList.clear();

        adapter.clear();

        nextTanggal = "";
        if (!etSearch.hasFocus()) etSearch.setText("");

        presenter.getListTransferProduk(filter, nextTanggal, PAGE_START, CURRENT_LIMIT, TAG);
    }

    /**
     * Reloads only when isFilterChanged finds a difference, and that check also stores the new
     * values.
     */
    public void setFilter(LaporanTransferProdukFilter filter) {
        if (isFilterChanged(filter)){
            this.filter = filter;
            refreshList(filter);
            hideScanner();
        }
    }

    @Override
    public void onErrorUpdateList(String err) { }

    @Override
    public void onSuksesUpdateList(TransferProdukResponse resp) { }

    /**
     * Later pages show the adapter's loading row instead of the full spinner.
     */
    @Override
    public void onStartGetListTransferProduk() {
        progress.setVisibility(currentPage == PAGE_START ? View.VISIBLE : View.GONE);
        empty.setVisibility(View.GONE);
    }

    /**
     * Example with limit 50: a first page of 50 rows leaves isLastPage false and adds a loading
     * row. A next page of 20 rows sets isLastLoad, replaces the loading row with the rows and adds
     * no new one. A page whose first date is already in isiajaxList sets isDataReach and adds
     * nothing.
     */
    @Override
    public void onSuccessGetListTransferProduk(TransferProdukResponse response) {
        progress.setVisibility(View.GONE);

        boolean noDate = response.getErrcode().equalsIgnoreCase("NO_DATA");
        // No data means an errcode of NO_DATA or a null list, which a response without
        // "isiajax" gives.
        boolean dateIsEmpty = noDate || response.getIsiajax() == null;

        // The list ends on an empty first page, on an already loaded date, or on a short page
        boolean isFirstLoadNoData = dateIsEmpty && currentPage == PAGE_START;
        boolean isDataReach = response.getIsiajax() != null && !response.getIsiajax().isEmpty() && isSame(response.getIsiajax().get(0).getTanggal());
        boolean isLastLoad = response.getIsiajax() != null && response.getIsiajax().size() < CURRENT_LIMIT;

        isLastPage = isFirstLoadNoData || isDataReach || isLastLoad;

        // Removes the loading row that the previous page appended.
        if (currentPage != PAGE_START) {
            adapter.removeLoading();
        }

        // With a date range, the cursor stays empty. Without one, it takes the date the response
        // returns for the next request.
        useTgl = filter.getUsetanggal() == 1;
        nextTanggal = useTgl ? "" : response.getTanggalbaru();

        // A page is added unless it repeats a known date.
        if (response.getIsiajax() != null && !isDataReach) {
            // isiajaxList is replaced by this page alone, so isSame compares the next response
            // only with these rows.
            isiajaxList = response.getIsiajax();
            adapter.addAll(isiajaxList);
        }

        Log.d("LIST_SIZE", "KELUAR "+ adapter.getAllList().size());

        empty.setVisibility(adapter.getAllList().isEmpty() ? View.VISIBLE : View.GONE);
        // The loading row sits at the end of the list while more pages may follow.
        if (!isLastPage) adapter.addLoading();

        isLoading = false;

    }

    /**
     * An error containing "Cancelled" leaves the spinner and isLoading as they are.
     */
    @Override
    public void onErrorGetListTransfer(String err) {
        if (!err.contains("Cancelled")) {
            progress.setVisibility(View.GONE);
            // Clearing this lets PagingScrollListener request the page again.
            isLoading = false;
        }
    }

    /**
     * Returns the layout kept in the field, which setLayout may change. onCreateView inflates the
     * list layout directly.
     */
    @Override
    protected int getLayout() {
        return layout;
    }

    @Override
    protected void setLayout(int layout) {
        this.layout = layout;
    }

    /**
     * Stops the camera whenever the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    /**
     * The camera restarts only if the scanner was open. When LapTransferKeluarRepo holds a saved
     * scroll state, the list saved on item click replaces the adapter's rows and the clicked
     * parent row is refreshed. Tablets also get their scroll position back.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(isScanShow)
            barcodeView.resume();
        if (LapTransferKeluarRepo.getInstance().getStateRv() != null) {
            adapter.clear();
            isiajaxList = LapTransferKeluarRepo.getInstance().getIsiajaxList();
            adapter.addAll(isiajaxList);
            adapter.notifyItemChanged(LapTransferKeluarRepo.getInstance().getParentPos());
            if (isTablet())
                Objects.requireNonNull(rvTransfer.getLayoutManager())
                        .onRestoreInstanceState(LapTransferKeluarRepo.getInstance().getStateRv());
        }
    }

    /**
     * Saves the clicked positions and the full adapter list before opening the detail screen with
     * type 1, so onResume can rebuild the same list.
     */
    @Override
    public void onItemLapClick(Detillaporan detil, int parentPos, int childPos) {
        LapTransferKeluarRepo.getInstance().setPos(parentPos, childPos);
        LapTransferKeluarRepo.getInstance().setIsiajaxList(adapter.getAllList());
        startActivity(new Intent(getActivity(), DetailLaporanTransferActivity.class).putExtra("detail", detil).putExtra("type", 1));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The clear button tracks whether there is any text. Only text typed while the box has focus
     * triggers a delayed search.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0){
            setVisible(clear, true);
        } else {
            setVisible(clear, false);
        }

        applySearch(s, etSearch.isFocused());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Each call cancels the pending timer and starts a new one. Typing "abc" quickly therefore
     * runs a single search for "abc" one second after the last key. The task runs on the timer
     * thread and moves to the UI thread because refreshList touches views. It does nothing once
     * the fragment has no activity. With make false it only empties query.
     */
    public void applySearch(CharSequence s, boolean make) {
        if (make) {
            // Runs the search one second after the text changed
            if (timer != null) timer.cancel();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity == null) return;
                    activity.runOnUiThread(() -> {
                        timer.cancel();
                        query = s.toString();
                        filter.setSearch(query);
                        refreshList(filter);
                    });
                }
            }, 1000);
        } else {
            query = "";
        }
    }

    /**
     * Keeps the flash button icon in step with the torch state that the scanner reports.
     */
    @Override
    public void onTorchOn() {
        btnFlash.setImageResource(R.drawable.ic_flash_on_black_24dp);
    }

    @Override
    public void onTorchOff() {
        btnFlash.setImageResource(R.drawable.ic_flash_off_black_24dp);
    }

    /**
     * Asks the package manager whether the device has a camera flash. When it has none,
     * onCreateView hides the flash button.
     */
    private boolean hasFlash() {
        return requireActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * flashOn is the fragment's own record of the torch and flips with each tap.
     */
    public void switchFlashlight() {
        if (!flashOn) {
            flashOn = true;
            barcodeView.setTorchOn();
        } else {
            flashOn = false;
            barcodeView.setTorchOff();
        }
    }

    /**
     * Beeps, closes the scanner and reloads with the scanned text as the search. The filter keeps
     * that text, but refreshList empties the unfocused search box.
     */
    private void prosesItem(BarcodeResult result) {

        if (beepManager == null) beepManager = new BeepManager(getActivity());
        beepManager.playBeepSoundAndVibrate();

        query = result.getText();
        hideScanner();
        filter.setSearch(query);
        refreshList(filter);

    }

    /**
     * Below Android M, install-time grants count as held. Otherwise a missing permission is
     * requested with code 1 and false is returned, so this view's scanner stays unconfigured even
     * if the user then grants it.
     */
    private boolean checkCameraPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);

        if (cameraPermission == PackageManager.PERMISSION_GRANTED)
            return true;

        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
        return false;
    }

    /**
     * Does a linear scan of isiajaxList comparing dates with equals and stops at the first match.
     * An empty list gives false.
     */
    private boolean isSame(String tanggal){
        boolean ketemu = false;
        if (!isiajaxList.isEmpty()) {
            for (int i = 0; i < isiajaxList.size(); i++) {
                if (isiajaxList.get(i).getTanggal().equals(tanggal)) {
                    ketemu = true;
                    break;
                }
            }
        }

        return ketemu;
    }

    /**
     * Acts only while the scanner is gone: it slides the scanner in, fades the list out and hides
     * it after 200 ms, then starts the camera for a single decode.
     */
    private void showScanner() {
        icQr.setSelected(true);

        Util.INSTANCE.hideKeyboard(getActivity());

        if (layoutScanner.getVisibility() == View.GONE) {
            layoutScanner.setVisibility(View.VISIBLE);
            layoutScanner.animate()
                    .translationX(0)
                    .alpha(1f)
                    .setDuration(200)
                    .start();

            swipeRefreshLayout.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .start();

            new Handler().postDelayed(() -> swipeRefreshLayout.setVisibility(View.INVISIBLE), 200);
            barcodeView.resume();
            barcodeView.decodeSingle(callback);

            isScanShow = true;
        }
    }

    /**
     * Slides the scanner out by its own width and shows the list at once. After 200 ms it hides
     * the scanner, pauses the camera and clears isScanShow.
     */
    public void hideScanner() {
        icQr.setSelected(false);

        if (layoutScanner.getVisibility() == View.VISIBLE) {
            layoutScanner.animate()
                    .translationX(layoutScanner.getWidth())
                    .alpha(0f)
                    .setDuration(200)
                    .start();

            new Handler().postDelayed(() -> {
                layoutScanner.setVisibility(View.GONE);
                barcodeView.pauseAndWait();
                icQr.setSelected(false);
                isScanShow = false;
            }, 200);

            swipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .start();
        }
    }

    /**
     * Accepts null and changes a view only from the opposite state. A hidden view fades in at
     * once, but a shown one is removed only after its 200 ms fade.
     */
    private void setVisible(View view, boolean visible) {
        if (visible) {
            if (view != null && view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
                view.animate()
                        .alpha(1f)
                        .setDuration(200)
                        .start();

            }
        } else {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                view.animate()
                        .alpha(0f)
                        .setDuration(200)
                        .start();
                new Handler().postDelayed(() -> view.setVisibility(View.GONE), 200);
            }
        }
    }

    /**
     * Compares every field with Objects.equals, which treats two nulls as equal. On any difference
     * it copies all the values, so a second call with the same filter returns false.
     */
    private boolean isFilterChanged(LaporanTransferProdukFilter f){
        if ( Objects.equals(usetanggal, f.getUsetanggal()) && Objects.equals(tanggalawal, f.getTanggalawal()) && Objects.equals(tanggalakhir, f.getTanggalakhir())
            && Objects.equals(usenamaoutlet, f.getUsenamaoutlet()) && Objects.equals(namaoutlet, f.getNamaoutlet())
            && Objects.equals(usenotransferproduk, f.getUsenotransferproduk()) && Objects.equals(notransferproduk, f.getNotransferproduk())
            && Objects.equals(usenamaproduk, f.getUsenamaproduk()) && Objects.equals(namaproduk, f.getNamaproduk())
            && Objects.equals(usestatuskeaktifan, f.getUsestatuskeaktifan()) && Objects.equals(statuskeaktifan, f.getStatuskeaktifan())
            && Objects.equals(search, f.getSearch())){
            return false;
        }else {
            usetanggal = f.getUsetanggal();
            tanggalawal = f.getTanggalawal();
            tanggalakhir = f.getTanggalakhir();

            usenamaoutlet = f.getUsenamaoutlet();
            namaoutlet = f.getNamaoutlet();

            usenotransferproduk = f.getUsenotransferproduk();
            notransferproduk = f.getNotransferproduk();

            usenamaproduk = f.getUsenamaproduk();
            namaproduk = f.getNamaproduk();

            usestatuskeaktifan = f.getUsestatuskeaktifan();
            statuskeaktifan = f.getStatuskeaktifan();

            search = f.getSearch();

            return true;
        }
    }

    /**
     * Returns the field itself, which applySearch and prosesItem change through setSearch.
     */
    public LaporanTransferProdukFilter getCurrentFilter() {
        return filter;
    }
    /**
     * Stays true for 200 ms after hideScanner starts.
     */
    public boolean isScanShow() {
        return isScanShow;
    }
}
