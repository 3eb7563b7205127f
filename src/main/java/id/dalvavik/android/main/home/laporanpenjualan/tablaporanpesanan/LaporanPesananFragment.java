/*
 * Shows a paged list of order-report rows grouped by date, gated behind an authorization check,
 * and lets the user narrow it by typed search, a scanned QR or Code 39 barcode, pull-to-refresh or
 * a clear button. Each of those paths builds a fresh filter through setupDefaultFilter and hands
 * it to the activity-scoped LaporanPesananVM; the fragment observes that filter and, through
 * refreshList, resets paging and requests page one. Responses arrive on a second observed LiveData
 * and are appended by updateListUi, while scrolling to the end raises currentPage and requests the
 * next page with the same filter. Tapping a row stores scroll state and positions in
 * LaporanPesananRepo before opening the detail screen, and onResume and onActivityResult restore
 * from it.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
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
import id.dalvavik.android.common.view.UnAuthorizedView;
import id.dalvavik.android.main.BaseFragment;
import id.dalvavik.android.main.home.laporanpenjualan.LaporanPenjualanContract;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail.LaporanPesananDetailActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the adapter's row-click listener and as the barcode view's torch listener, so flash icon
 * changes follow the camera's actual torch state.
 */
public class LaporanPesananFragment extends BaseFragment implements LaporanPesananAdapter.ItemClickListener, DecoratedBarcodeView.TorchListener {

    /**
     * The observer treats currentPage == 1 as the first page, so this start value and those checks
     * must stay equal.
     */
    private static final int PAGE_START = 1;

    private UnAuthorizedView blockerView;
    private LinearLayout checkAuthProgress;
    private RelativeLayout kontenMain;

    private LaporanPenjualanContract.FragmentListiner listener;

    private LoadingDots progress;
    private TextView status, empty;
    private RecyclerView recyclerView;
    private LaporanPesananAdapter newAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Page size sent with every request, both for the first page and for each load-more.
     */
    private static int PAGES_LIMIT = 50;
    private int currentLimit = PAGES_LIMIT, currentPage = PAGE_START;

    private LaporanPesananVM laporanPesananVM;
    private int layout = R.layout.fragment_laporan_pesanan;

    /**
     * The same list instance is handed to the adapter, so every add or clear here must be followed
     * by a notify call for the rows to update; each element is one date group holding its own
     * order rows.
     */
    private ArrayList <Isiajax> datapesananList=new ArrayList<>();

    private boolean isLastPage = false;
    /**
     * Number of child rows the adapter held after the previous page, used by updateListUi to tell
     * how many rows the latest page actually added.
     */
    private int lastAdapterSize = 0;

    private LaporanPesananFilter filter;

    private EditText etSearch;
    private ImageView clear, icQr, icSearch;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Debounce timer for typed search; each keystroke cancels the pending task before a new one is
     * scheduled.
     */
    private Timer timer;
    private String query = "";
    private RelativeLayout layoutScanner;
    private DecoratedBarcodeView barcodeView;

    private boolean flashOn = false;
    private ImageView btnFlash;

    private BeepManager beepManager;
    private ProgressBar pScan;
    /**
     * True while the scanner panel is showing; hideScanner clears it only after its 200 ms
     * animation, so a toggle inside that window still sees true.
     */
    private boolean isScanShow = false;

    @Override
    protected int getLayout() {
        return layout;
    }

    @Override
    protected void setLayout(int layout) {
        this.layout=layout;
    }

    @Override
    public void onAuthReady() {
        // Both the addon check and the KONTRAKPENJUALAN authority must pass; either missing shows
        // the blocker view instead of the content.
        boolean isAuthorized = getAuth().hasAddon(1) && getAuth().hasAuthority("KONTRAKPENJUALAN");
        // After 500 ms the auth progress placeholder is hidden and exactly one of content or
        // blocker is made visible.
        new Handler().postDelayed(() -> {
            setVisible(kontenMain, isAuthorized);
            setVisible(blockerView, !isAuthorized);
            setVisible(checkAuthProgress, false);
        }, 500);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement the fragment listener; any other host fails at attach
        // time rather than later on first use.
        if (context instanceof LaporanPenjualanContract.FragmentListiner) {
            listener = (LaporanPenjualanContract.FragmentListiner) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteraction");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_laporan_pesanan, container, false);
        checkAuthProgress = view.findViewById(R.id.checkAuthProgress);
        blockerView = view.findViewById(R.id.blockerView);
        kontenMain = view.findViewById(R.id.konten_main);

        progress = view.findViewById(R.id.progress);

        recyclerView = view.findViewById(R.id.rvDataPesanan);
        // Nested scrolling is turned off so the list scrolls on its own inside the swipe-refresh
        // container.
        recyclerView.setNestedScrollingEnabled(false);

        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        newAdapter = new LaporanPesananAdapter(getActivity(),datapesananList, this);
        recyclerView.setAdapter(newAdapter);

        empty = view.findViewById(R.id.empty);
        status = view.findViewById(R.id.txt_state);
        // The filter bar is hidden on tablets and shown on phones.
        view.findViewById(R.id.llfilter).setVisibility(isTablet() ? View.GONE : View.VISIBLE);

        icSearch = view.findViewById(R.id.imageSearch);
        etSearch = view.findViewById(R.id.etSearch);
        etSearch.clearFocus();
        etSearch.addTextChangedListener(searchTextWatcher);
        etSearch.setOnFocusChangeListener(focusChangeListener);
        clear = view.findViewById(R.id.clear);
        // Resets to the same defaults as the first load: no search-by, empty search, status
        // filters set to 1. Setting the text to empty fires the text watcher first, which
        // schedules a debounced search only if the field still has focus.
        clear.setOnClickListener(view1 -> {
            etSearch.setText("");
            setupDefaultFilter();
            filter.setUsesearchby(0);
            filter.setSearch("");
            filter.setUsestatustransaksi(1);
            filter.setStatustransaksi(1);
            filter.setPosStatus(1);
            laporanPesananVM.setFilter(filter);
        });

        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        // The footer is reset to its success state, and when offline the spinner is stopped at
        // once because no loading response will keep it running.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            newAdapter.setStateLoadMore(FooterType.TYPE_SUCCESS, "");
            if(!Util.INSTANCE.isNetworkConnected()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            etSearch.clearFocus();
            etSearch.setText("");
            // Read by the next response in observeList so the spinner stays on only while that
            // response is still loading.
            isRefreshing = true;
            listener.onSwipeRefresh();

            setupDefaultFilter();
            filter.setUsestatustransaksi(1);
            filter.setStatustransaksi(1);
            filter.setPosStatus(1);
            laporanPesananVM.setFilter(filter);
        });
        icQr = view.findViewById(R.id.qr);
        // The first tap while the search field is focused only drops focus and the keyboard; the
        // scanner toggles on a tap made without focus.
        icQr.setOnClickListener(view1 -> {
            if(etSearch.hasFocus()) {
                etSearch.clearFocus();
                Util.INSTANCE.hideKeyboard(getActivity());
            }
            else {
                toggleScanner();
            }
        });

        layoutScanner = view.findViewById(R.id.scan);
        barcodeView = view.findViewById(R.id.barcode_scanner);

        btnFlash = view.findViewById(R.id.barcode_scanner_switch_flashlight);
        btnFlash.setOnClickListener(view1 -> switchFlashlight());

        // Starts with the icon unselected; the panel is hidden only if the layout shows it as
        // visible.
        hideScanner();

        if(!hasFlash())
            btnFlash.setVisibility(View.GONE);

        pScan = view.findViewById(R.id.progress_scan);
        pScan.setVisibility(View.GONE);

        // The check also requests the permission when missing, but decoder setup, status text,
        // torch listener and beep manager are prepared only when it is already granted at view
        // creation.
        boolean isCameraPermissionGranted = checkCameraPermission();
        if(isCameraPermissionGranted) {
            // The decoder is limited to QR and Code 39 formats.
            List<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39);
            barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
            barcodeView.initializeFromIntent(getActivity().getIntent());
            barcodeView.setStatusText("Arahkan kamera ke barcode\njarak sekitar 10cm");
            barcodeView.setTorchListener(this);

            beepManager = new BeepManager(getActivity());
        }
        // Keeps the camera closed until showScanner resumes it.
        barcodeView.pauseAndWait();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progress.setVisibility(View.GONE);
        view.findViewById(R.id.layoutDeprecationInfo).setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity, so the filter and list LiveData outlive this fragment's view and
        // are the same instance for anything else that requests it from that activity.
        laporanPesananVM = ViewModelProviders.of(getActivity()).get(LaporanPesananVM.class);

        newAdapter.setStateLoadMore(FooterType.TYPE_SUCCESS, "");
        if(!Util.INSTANCE.isNetworkConnected()) {
            status.setText("Internet Offline");
            setVisible(progress, false);
        }

        // Load-more is ignored while the list is empty, so the first page always comes through
        // refreshList; otherwise after 500 ms the page advances, e.g. from 1 to 2 with limit 50,
        // reusing the current filter.
        newAdapter.setOnLoadMoreListener(recyclerView, () -> {
            if(datapesananList == null || datapesananList.isEmpty())
                return;

            new Handler().postDelayed(() -> {
                currentPage++;
                currentLimit = PAGES_LIMIT;

                laporanPesananVM.getAllLaporanPesanan(filter, currentPage, currentLimit);
            }, 500);
        });

        // The initial load is driven by the default filter set just below; it reaches refreshList
        // through the filter observer registered here.
        observeList();


        // Same default status values as the clear button and swipe refresh, so all three paths
        // start from an identical filter.
        setupDefaultFilter();
        filter.setUsestatustransaksi(1);
        filter.setStatustransaksi(1);
        filter.setPosStatus(1);
        laporanPesananVM.setFilter(filter);
    }

    /**
     * Set only by swipe refresh and cleared by the very next list response.
     */
    private boolean isRefreshing = false;
    private void observeList() {
        laporanPesananVM.getLaporanPesananListMain().observe(getViewLifecycleOwner(), response -> {
            // A null response is skipped without touching any view state.
            if(response == null) return;

            Log.d("NEW_OBSERVE_PESANAN", "page " + currentPage + ", " + response.message + " state " + response.state);

            // state 1: loading, state 0: error, otherwise: finished
            swipeRefreshLayout.setRefreshing(isRefreshing && response.state == ProgressResponse.STATE_LOADING);
            // Cleared here so later responses, such as load-more pages, never restart the swipe
            // spinner.
            isRefreshing = false;

            if(response.state == ProgressResponse.STATE_LOADING) {
                status.setText(response.message);

                // The centre progress and status text appear only for the first page; later pages
                // show their state in the adapter footer instead.
                setVisible(progress, currentPage == 1);
                setVisible(status, currentPage == 1);
            }
            else if(response.state == ProgressResponse.STATE_ERROR) {
                status.setText(response.message);

                setVisible(progress, false);
                setVisible(status, currentPage == 1);

                // On a later page the error is shown in the footer, posted to the RecyclerView so
                // it runs on a later pass of the main thread, and loading is released so a retry
                // can happen.
                if(currentPage != 1) {
                    newAdapter.setLoading(false);
                    recyclerView.post(() -> newAdapter.setStateLoadMore(FooterType.TYPE_ERROR, response.message));
                }
            }
            else {
                newAdapter.setLoading(false);
                status.setText(response.message);

                setVisible(progress, false);
                // On the finished state the status text stays visible only when the request
                // reported failure.
                setVisible(status, !response.success);

                if(response.data != null) {
                    // A successful response with groups is appended; otherwise a token state of
                    // invalid, matched case-insensitively, tells the host the session has ended.
                    if(response.success && response.data.getIsiajax() != null) {
                        updateListUi(response.data);
                    }
                    else {
                        if(response.data.getTokenstate() != null) {
                            if(response.data.getTokenstate().equalsIgnoreCase("invalid")) {
                                listener.onSessionInvalid();
                            }
                        }
                    }
                }
            }
        });

        // Every non-null filter, whichever path set it, clears the list and restarts paging from
        // page one.
        laporanPesananVM.getFilter().observe(getViewLifecycleOwner(), newFilter -> {
            if(newFilter != null) {
                refreshList(newFilter);
            }
        });
    }

    @Override
    public void onPause() {
        // The camera is released whenever the fragment pauses, even when the scanner panel is
        // hidden.
        barcodeView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is reopened only if the scanner was showing; otherwise it stays paused.
        if (isScanShow)
            barcodeView.resume();
        // Restores the scroll position and selected row that onDataClick saved before opening the
        // detail screen.
        if(LaporanPesananRepo.getInstance().getStateRv()!=null){
            linearLayoutManager.onRestoreInstanceState(LaporanPesananRepo.getInstance().getStateRv());
            Log.d("post", "parent " + LaporanPesananRepo.getInstance().getParentPos() + ", child " + LaporanPesananRepo.getInstance().getChildPos());
            newAdapter.setSelectedItem(LaporanPesananRepo.getInstance().getParentPos(), LaporanPesananRepo.getInstance().getChildPos());
        }
    }

    /**
     * Resets paging to the start page and limit, clears last-page and row-count tracking, and
     * empties the list before requesting the first page of the given filter.
     */
    public void refreshList(LaporanPesananFilter filter) {
        this.filter = filter;

        newAdapter.setStateLoadMore(FooterType.TYPE_SUCCESS, "");

        currentPage = PAGE_START;
        currentLimit = PAGES_LIMIT;

        isLastPage = false;
        lastAdapterSize = 0;

        if (!datapesananList.isEmpty()) {
            datapesananList.clear();
            newAdapter.notifyDataSetChanged();
        }
        setVisible(empty, false);

        // Clearing the text while unfocused makes the watcher reset query without searching, so a
        // scanned or default filter does not leave old text in the box.
        if(!etSearch.hasFocus()) {
            etSearch.setText("");
        }

        // The first-page request runs 500 ms later with the fields set above.
        new Handler().postDelayed(() -> laporanPesananVM.getAllLaporanPesanan(filter, currentPage, currentLimit), 500);
    }

    private boolean checkCameraPermission() {
        // Below API 23 camera permission is granted at install time, so no runtime check is
        // needed.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // Requests with code 1 and returns false at once; the answer arrives later in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
                return false;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 1 is the camera request from checkCameraPermission, and a denial takes no action;
        // other codes go to the superclass.
        switch (requestCode) {
            case 1:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // User denied ask permission
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void updateListUi(LaporanPesananResponse laporanPesananResponse) {
        newAdapter.setStateLoadMore(FooterType.TYPE_SUCCESS, "");

        // The last page is reached when the server reports no pages or the page just loaded equals
        // the total, e.g. total 3 while on page 3.
        isLastPage = laporanPesananResponse.getTotalpage() == 0 || laporanPesananResponse.getTotalpage() == currentPage;

        // Counts order rows across all groups in this response, e.g. groups of 4 and 8 rows give
        // 12.
        int tempListSize = 0;
        for(Isiajax i : laporanPesananResponse.getIsiajax()) {
            tempListSize += i.getDatapesanan().size();
        }
        int tempAdapterSize = lastAdapterSize;
        // Expected row total if every group were added, e.g. 40 rows already held plus 12 new
        // gives 52.
        int totalListSize = tempAdapterSize + tempListSize;

        // Groups are matched by tanggal through isExist; each pass that finds a tanggal not yet
        // held appends that group and notifies the adapter.
        for (int i = 0; i< laporanPesananResponse.getIsiajax().size(); i++) {
            // A group whose tanggal is already held is not added, so its rows from this page are
            // not merged into the existing group.
            if(!isExist(laporanPesananResponse.getIsiajax().get(i).getTanggal())) {
                datapesananList.add(laporanPesananResponse.getIsiajax().get(i));
                newAdapter.notifyDataSetChanged();
            }
        }

        // The empty message shows only when the first page leaves the adapter with no rows.
        setVisible(empty, currentPage == 1 && newAdapter.getAllList().size() == 0);

        // Paging stays enabled until the last page, with the footer showing its loading state
        // meanwhile.
        newAdapter.setCanLoadMore(!isLastPage);
        if(!isLastPage) {
            newAdapter.setStateLoadMore(FooterType.TYPE_LOADING, "");
        }

        Log.d("TOTAL_ADAPTER_SIZE", newAdapter.getChildListSize() + ", TOTAL_LIST_SIZE:" + totalListSize);
        // A short first page, e.g. 6 rows all added so 0 + 6 matches the adapter count and 6 < 10,
        // forces the next page at once instead of waiting for a scroll.
        if(newAdapter.getChildListSize() == totalListSize && currentPage == 1 && tempListSize < 10) {
            newAdapter.forceLoadMore();
        }

        // Saved so the next page's expected total starts from what the adapter holds now.
        lastAdapterSize = newAdapter.getChildListSize();
    }

    /**
     * Replaces the whole list with the one returned by the detail screen, then restores the saved
     * scroll position over it.
     */
    private void updateBackgroundUi(ArrayList<Isiajax> newList) {

        Log.d("SIZE_LIST_PESANAN", String.valueOf(newList.size()));
        datapesananList.clear();
        datapesananList.addAll(newList);
        newAdapter.notifyDataSetChanged();

        if(LaporanPesananRepo.getInstance().getStateRv()!=null){
            linearLayoutManager.onRestoreInstanceState(LaporanPesananRepo.getInstance().getStateRv());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the one used in onDataClick; the returned list is read from the
        // data extra and ignored when the intent is null.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 100:
                    if(data!=null){
                        ArrayList<Isiajax> newList = data.getParcelableArrayListExtra("data");
                        updateBackgroundUi(newList);
                    }
                    break;
            }
        }
    }

    /**
     * Used with decodeSingle, so each callback delivers one decoded barcode and scanning stops
     * until showScanner starts it again.
     */
    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            prosesItem(result);
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    //item click detail pesanan
    @Override
    public void onDataClick(Datapesanan datapesanan, int parentPos, int childPos) {
        // An empty contract number shows a toast instead of opening detail; a null one takes the
        // else branch and opens detail with a null extra.
        if(datapesanan.getNomorkontrak()!=null && datapesanan.getNomorkontrak().equals("")){
            Toast.makeText(getActivity(), "Tidak ada informasi detail", Toast.LENGTH_SHORT).show();
        }
        else {
            // Scroll state, the full list and the tapped positions go into the repo singleton so
            // onResume and the detail screen can read them back.
            LaporanPesananRepo.getInstance().setStateRv(Objects.requireNonNull(recyclerView.getLayoutManager()).onSaveInstanceState());
            LaporanPesananRepo.getInstance().setLaporanPesananListShared(newAdapter.getAllList());
            LaporanPesananRepo.getInstance().setPos(parentPos, childPos);

            startActivityForResult(new Intent(getActivity(), LaporanPesananDetailActivity.class)
                    .putExtra("nomorKontrak", datapesanan.getNomorkontrak()), 100);
        }
    }

    /**
     * While focused, the search runs 600 ms later on the UI thread with a fresh default filter;
     * the task returns early once the fragment has no activity. When unfocused only the stored
     * query is cleared and no filter is set.
     */
    public void applySearch(CharSequence s, boolean isFocus) {
        if (isFocus) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity == null) return;
                    activity.runOnUiThread(() -> {
                        query = s.toString();

                        setupDefaultFilter();
                        filter.setUsesearchby(0);
                        filter.setSearch(query);
                        laporanPesananVM.setFilter(filter);
                    });
                }
            }, 600);
        }
        else {
            query = "";
        }
    }

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear button is visible exactly while the field has text.
            if (s.length() > 0)
                setVisible(clear, true);
            else
                setVisible(clear, false);

            // Cancelling the previous task debounces typing, e.g. typing three letters within 600
            // ms gives one search for the full word.
            if(timer != null)
                timer.cancel();

            applySearch(s, etSearch.isFocused());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Any focus change closes the scanner, and the search icon is enabled only while the field has
     * focus.
     */
    private View.OnFocusChangeListener focusChangeListener = (view, isFocus) -> {
        hideScanner();
        icSearch.setEnabled(isFocus);
    };

    /**
     * Hides the keyboard and slides the scanner in while fading the list; the list is made
     * invisible and the camera started only after the 200 ms animation ends.
     */
    private void showScanner() {
        icQr.setSelected(true);
        Util.INSTANCE.hideKeyboard(getActivity());

        if(layoutScanner.getVisibility() == View.GONE) {
            layoutScanner.setVisibility(View.VISIBLE);
            layoutScanner.animate()
                    .translationX(0)
                    .alpha(1.0f)
                    .setDuration(200)
                    .start();

            swipeRefreshLayout
                    .animate()
                    .alpha(0.0f)
                    .setDuration(200)
                    .start();

            new Handler().postDelayed(() -> {
                swipeRefreshLayout.setVisibility(View.INVISIBLE);
                barcodeView.resume();
                barcodeView.decodeSingle(callback);
            }, 200);

            // Set immediately, unlike hideScanner, so a second tap during the opening animation
            // hides again.
            isScanShow = true;
        }
    }

    /**
     * Slides the panel out by its own width; the camera is paused and the flag cleared only after
     * the 200 ms animation.
     */
    public void hideScanner() {
        icQr.setSelected(false);
        if(layoutScanner.getVisibility() == View.VISIBLE) {
            layoutScanner.animate()
                    .translationX(layoutScanner.getWidth())
                    .alpha(0.0f)
                    .setDuration(200)
                    .start();

            new Handler().postDelayed(() -> {
                layoutScanner.setVisibility(View.GONE);
                barcodeView.pauseAndWait();
                icQr.setSelected(false);

                isScanShow = false;
            }, 200);

            // The list is made visible before its fade-in so the animation can be seen.
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout
                    .animate()
                    .alpha(1.0f)
                    .setDuration(200)
                    .start();

        }
    }

    /**
     * Only flips between VISIBLE and GONE; an INVISIBLE view is left unchanged by either call, and
     * a null view is ignored.
     */
    private void setVisible(View v, boolean visible) {
        if(visible) {
            if(v != null) {
                if(v.getVisibility() == View.GONE) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
        else {
            if(v != null) {
                if(v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onTorchOn() {
        btnFlash.setImageResource(R.drawable.ic_flash_on_black_24dp);
    }

    @Override
    public void onTorchOff() {
        btnFlash.setImageResource(R.drawable.ic_flash_off_black_24dp);
    }

    /**
     * Queries the device's camera-flash feature through the application package manager; requires
     * the fragment to be attached.
     */
    private boolean hasFlash() {
        return requireActivity().getApplicationContext().getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Chooses show or hide from isScanShow, which lags behind during the hide animation.
     */
    public void toggleScanner() {
        if (isScanShow) {
            hideScanner();
        }
        else {
            showScanner();
        }
    }

    /**
     * flashOn tracks only this fragment's own requests; the icon itself is updated by onTorchOn
     * and onTorchOff.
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
     * Closes the scanner, then beeps and vibrates, creating the beep manager here if the camera
     * permission was not granted when the view was built. The scanned text becomes the search of a
     * fresh default filter.
     */
    private void prosesItem(BarcodeResult result) {
        hideScanner();
        if (beepManager == null) beepManager = new BeepManager(getActivity());
        beepManager.playBeepSoundAndVibrate();
        query = result.getText();

        setupDefaultFilter();
        filter.setUsesearchby(0);
        filter.setSearch(query);
        laporanPesananVM.setFilter(filter);
    }

    /**
     * Focus is cleared first so the watcher sees an unfocused field and only resets query rather
     * than scheduling a search.
     */
    public void clearSearch() {
        etSearch.clearFocus();
        etSearch.setText("");
    }

    /**
     * Linear scan comparing each group's tanggal with the given value using equals.
     */
    private boolean isExist(String data) {
        if(!datapesananList.isEmpty()) {
            for (int i=0;i<datapesananList.size();i++) {
                if(datapesananList.get(i).getTanggal().equals(data)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * true always closes the scanner; false toggles it.
     */
    public void switchScanner(boolean isProcess) {
        if(isProcess) {
            hideScanner();
        }
        else {
            toggleScanner();
        }
    }

    public boolean isScanShow() {
        return isScanShow;
    }

    /**
     * Only the export tag is handled; any other tag is ignored.
     */
    public void onMenuMoreItemClick(String tag) {
        switch (tag) {
            case "export":
                exportLaporanPesanan();
                break;
        }
    }

    /**
     * Builds the export request from the filter currently held by the view model, not from the
     * local filter field.
     */
    private void exportLaporanPesanan() {
        LaporanPesananFilter filterOpsi = laporanPesananVM.getFilter().getValue();

    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat apiDateUpdate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        String tanggalMulai = "";
        String tanggalSelesai;
        try {
            // Dates stored as yyyy-MM-dd are reformatted to dd/MM/yyyy, and an empty date stays
            // empty.
            tanggalMulai = filterOpsi.getTanggalawal().isEmpty() ? "" : dateFormat.format(apiDateUpdate.parse(filterOpsi.getTanggalawal()));
            tanggalSelesai = filterOpsi.getTanggalakhir().isEmpty() ? "" : dateFormat.format(apiDateUpdate.parse(filterOpsi.getTanggalakhir()));
        } catch (ParseException e) {
            e.printStackTrace();
            tanggalSelesai = "";
        }
        String tipeCari = "";
        // Maps the search-by option to the code sent to the server; an unmatched option leaves the
        // code empty.
        switch (filterOpsi.getSearchbyopsi()) {
            case "idpelanggan":
                tipeCari = "1";
                break;
            case "idkasir":
                tipeCari = "2";
                break;
            case "idsales":
                tipeCari = "3";
                break;
            case "iddropshipper":
                tipeCari = "4";
                break;
            case "idproduk":
                tipeCari = "6";
                break;
        }

        // With code 1 the customer name is sent as the search value instead of the typed search
        // text.
        String search = tipeCari.equalsIgnoreCase("1") ? filterOpsi.getNamapelanggan() : filterOpsi.getSearch();

        // Parameters are joined to the address exactly as returned by auth, Util and the filter,
        // and the date range is sent as start, a spaced dash, then end.
        String uri = "https://member.shop.example/api_laporanpesananpelanggan_expor.php" +
                "?token=" + auth.getToken() +
                "&idklien=" + auth.getIdklien() +
                "&idpengguna=" + auth.getIdpengguna() +
                "&idoutlet=" + Util.INSTANCE.getSelectedOutletId() +
                "&tipetanggal=" + filterOpsi.tipetanggal +
                "&tanggal=" + tanggalMulai + " - " + tanggalSelesai +
                "&usecariberdasarkan=" + filterOpsi.getUsesearchby() +
                "&tipecariberdasarkan=" + tipeCari +
                "&cariberdasarkan=" + search +
                "&filtercari=" + filterOpsi.getSearchbykey() +
                "&uselogistik=0" +
                "&idlogistik=" +
                "&nomorkontrak=" +
                "&grandtotal=" +
                "&usestatuskeaktifan=" + filterOpsi.getUsestatustransaksi() +
                "&statuskeaktifan=" + filterOpsi.getStatustransaksi() +
                "&usetipepembayaran=" + filterOpsi.getUsetipepembayaran() +
                "&idtipepembayaran=" + filterOpsi.getIdtipepembayaran();

        // Hands the address to whatever app handles a view intent, which performs the download.
        Intent downloadData = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        startActivity(downloadData);
    }

    /**
     * Each call replaces the filter with a new one, discarding earlier settings. Without the
     * LIHATLAPORANSEMUAPENGGUNA authority the date range is locked to today at both ends, and a
     * missing auth object throws.
     */
    private void setupDefaultFilter() {
        filter = new LaporanPesananFilter();
        if (!Objects.requireNonNull(Util.INSTANCE.getAuth()).hasAuthority("LIHATLAPORANSEMUAPENGGUNA")) {
            filter.setUsetanggal(1);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            filter.setTanggalawal(dateFormat.format(System.currentTimeMillis()));
            filter.setTanggalakhir(dateFormat.format(System.currentTimeMillis()));
        }
    }
}
