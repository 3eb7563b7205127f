/*
 * Shows a paged list of goods-receipt reports that the user can narrow by typed text or by a
 * scanned QR or Code 39 barcode, and hides the content behind a blocker view when an add-on check
 * fails. Every search, scan, swipe, sync and return from the detail screen posts a new filter to
 * the activity-scoped LaporanPenerimaanVM. The filter observer then calls refreshList, which
 * resets paging and requests page 1. The list observer appends each returned page through
 * updateListUi, and the adapter's load-more callback asks for the next page. Scroll state, the
 * full list and the clicked positions are parked in the LaporanPenerimaanRepo singleton before the
 * detail screen opens, so onResume and the result handlers can restore them.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan;

import static android.app.Activity.RESULT_OK;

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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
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
import id.dalvavik.android.common.SynchronizationWorker;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.database.DataAddOn;
import id.dalvavik.android.common.model.UiState;
import id.dalvavik.android.common.view.UnAuthorizedView;
import id.dalvavik.android.main.home.laporanpembelian.BaseLaporanPembelianFragment;
import id.dalvavik.android.main.home.laporanpembelian.LaporanPembelianActivity;
import id.dalvavik.android.main.home.laporanpembelian.LaporanPembelianContract;
import id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.detail.LaporanPenerimaanDetailActivity;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.LaporanOnlineVM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class LaporanPenerimaanFragment extends BaseLaporanPembelianFragment implements LaporanPembelianContract.AdapterListiner, DecoratedBarcodeView.TorchListener {

    /**
     * Set from the host activity in onAttach and cleared in onDetach; used to report swipe
     * refreshes, blocking and add-on results to the host.
     */
    private LaporanPembelianContract.FragmentListiner listener;

    private RecyclerView recyclerView;
    private LaporanPenerimaanAdapter newAdapter;
    private LoadingDots progress, progressLoadMore;
    private TextView tvRetry;
    private LinearLayoutManager linearLayoutManager;

    private LinearLayout checkAuthProgress, layoutTextStatusLoadMore;
    private UnAuthorizedView blockerView;
    private RelativeLayout kontenMain;

    /**
     * Paging cursor: refreshList resets it to PAGE_START and PAGES_LIMIT, and each load-more
     * increments currentPage.
     */
    private int currentLimit = PAGES_LIMIT;
    private int currentPage = PAGE_START;
    private LaporanPenerimaanVM laporanPenerimaanVM;
    /**
     * The adapter is given this same instance, so clearing or adding here changes what it shows
     * once it is notified.
     */
    private ArrayList<Datapenerimaan> datapenerimaanList = new ArrayList<>();
    private LaporanPenerimaanFilter filter;

    /**
     * Becomes true when a filtered page holds fewer entries than currentLimit, which turns off the
     * adapter's load-more.
     */
    private boolean isLastPage = false;

    private SwipeRefreshLayout swipeRefreshLayout;

    private String query = "";
    private Timer timer;

    private ImageView clear, icSearch;
    private EditText etSearch;
    private TextView status, empty, tvStatusLoadMore;

    private ProgressBar pScan;
    private ImageView btnFlash, icQr;
    private RelativeLayout layoutScanner;

    private DecoratedBarcodeView barcodeView;
    private BeepManager beepManager;
    private boolean flashOn = false, isScanShow = false;
    private LaporanOnlineVM laporanOnlineVM;
    private int parentPos = -1, childPost = -1;
    /**
     * Set by a swipe or a sync event and consumed by the next list response, so the refresh
     * spinner appears only while that first response is still loading.
     */
    private boolean isRefreshing;
    private boolean useSearch;
    /**
     * Set when the detail screen returns mode 2; the next updateListUi restores the scroll state
     * saved before the detail opened.
     */
    private boolean isAfterPembatalan;

    /**
     * Page size; the load-more gate also uses it as a modulus.
     */
    private static int PAGES_LIMIT = 50;
    private static final int PAGE_START = 1;

    @Override
    protected void setLayout(int layout) {
        this.layout = layout;
    }

    @Override
    protected int getLayout() {
        return layout;
    }

    private int layout = R.layout.fragment_laporan_penerimaan;

    @Override
    public void onAuthReady() {
        super.onAuthReady();
        // Runs the add-on check once authentication is ready; checkAuth runs the same check after
        // a delay.
        checkAddon("2", "PENERIMAANPRODUK");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the contract, otherwise attaching fails with a RuntimeException.
        if (context instanceof LaporanPembelianContract.FragmentListiner) {
            listener = (LaporanPembelianContract.FragmentListiner) context;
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        checkAuthProgress = view.findViewById(R.id.checkAuthProgress);
        setVisible(checkAuthProgress, false);
        blockerView = view.findViewById(R.id.blocker_view);

        kontenMain = view.findViewById(R.id.konten_main);
        setVisible(kontenMain, true);

        progress = view.findViewById(R.id.progress);
        recyclerView = view.findViewById(R.id.rvDataPenjualan);
        recyclerView.setNestedScrollingEnabled(false);

        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        newAdapter = new LaporanPenerimaanAdapter(getActivity(), datapenerimaanList, recyclerView, this);
        recyclerView.setAdapter(newAdapter);

        progressLoadMore = view.findViewById(R.id.loadingMore);
        setVisible(progressLoadMore, false);

        tvRetry = view.findViewById(R.id.tvretry);
        tvStatusLoadMore = view.findViewById(R.id.tv_status);
        layoutTextStatusLoadMore = view.findViewById(R.id.layout_text_status);
        setVisible(layoutTextStatusLoadMore, false);

        empty = view.findViewById(R.id.txt_null);
        status = view.findViewById(R.id.txt_state);
        // The spacer is hidden on tablets and shown on phones.
        view.findViewById(R.id.dummy_space).setVisibility(isTablet() ? View.GONE : View.VISIBLE);

        icSearch = view.findViewById(R.id.imageSearch);
        etSearch = view.findViewById(R.id.search_view);
        etSearch.clearFocus();
        etSearch.addTextChangedListener(searchTextWatcher);
        etSearch.setOnFocusChangeListener(focusChangeListener);

        clear = view.findViewById(R.id.clear);
        // Clears the query and posts a non-search filter; the filter observer then reloads from
        // page 1.
        clear.setOnClickListener(v -> {
            etSearch.setText("");
            filter = new LaporanPenerimaanFilter();
            filter.setUsesearch(0);
            filter.setSearch("");
            laporanPenerimaanVM.setFilter(filter);
        });

        swipeRefreshLayout = view.findViewById(R.id.refresh);
        // The native spinner is stopped at once; isRefreshing lets the list observer show it again
        // while the next response is loading.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            hideLoadingMore();
            etSearch.clearFocus();
            etSearch.setText("");
            isRefreshing = true;
            swipeRefreshLayout.setRefreshing(false);
            listener.onSwipeRefresh();
            filter = new LaporanPenerimaanFilter();
            laporanPenerimaanVM.setFilter(filter);
        });

        icQr = view.findViewById(R.id.ic_qr);
        // When the search field has focus, the first tap only drops focus and the keyboard, and a
        // later tap opens the scanner.
        icQr.setOnClickListener(v -> {
            if (etSearch.hasFocus()) {
                etSearch.clearFocus();
                Util.INSTANCE.hideKeyboard(requireActivity());
            } else {
                toggleScanner();
            }
        });

        layoutScanner = view.findViewById(R.id.scan);
        barcodeView = view.findViewById(R.id.zxing_barcode_scanner);

        btnFlash = view.findViewById(R.id.btnFlash);
        btnFlash.setOnClickListener(v -> switchFlashlight());
        hideScanner();
        if (!hasFlash()) btnFlash.setVisibility(View.GONE);

        pScan = view.findViewById(R.id.progress_scan);
        pScan.setVisibility(View.GONE);

        // The decoder, status text, torch listener and beep are set up only when camera permission
        // is already granted; otherwise checkCameraPermission starts the request and returns
        // false.
        if (checkCameraPermission()) {
            List<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39);
            barcodeView.getBarcodeView()
                    .setDecoderFactory(new DefaultDecoderFactory(formats));
            barcodeView.initializeFromIntent(requireActivity().getIntent());
            barcodeView.setStatusText("Arahkan kamera ke barcode\njarak sekitar 10cm");
            barcodeView.setTorchListener(this);
            beepManager = new BeepManager(requireActivity());
        }
        // The camera stays paused until showScanner resumes it.
        barcodeView.pauseAndWait();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both ViewModels are scoped to the activity, so their state is shared with any other
        // fragment of the same activity. This method relies on onViewCreated having created
        // newAdapter and tvRetry first.
        laporanPenerimaanVM = new ViewModelProvider(requireActivity()).get(LaporanPenerimaanVM.class);
        laporanOnlineVM = new ViewModelProvider(requireActivity()).get(LaporanOnlineVM.class);
        newAdapter.setOnLoadMoreListener(() -> {
            // Another page is requested only when the list is a non-empty multiple of PAGES_LIMIT.
            // For example, 100 items gives 100 % 50 = 0, so page 3 is requested, while 73 items
            // gives 23, so loading stops. Because updateListUi drops entries without details, a
            // full page that lost entries also stops paging.
            if (datapenerimaanList == null || datapenerimaanList.isEmpty() || datapenerimaanList.size() % PAGES_LIMIT > 0)
                return;

            showLoadingMore();
            // The next page is requested one second after the footer progress appears.
            new Handler().postDelayed(() -> {
                currentPage++;
                currentLimit = PAGES_LIMIT;
                laporanPenerimaanVM.getAllLaporanPenerimaan(filter, currentPage, currentLimit);
            }, 1 * 1000);
        });

        // Retry requests the same page and limit that failed.
        tvRetry.setOnClickListener(v -> laporanPenerimaanVM.getAllLaporanPenerimaan(filter, currentPage, currentLimit));
        observeList();
    }

    /**
     * True while the sync worker reports STATE_LOADING; during that time the list observer only
     * shows progress and drops responses.
     */
    private boolean waitingSync;

    private void observeList() {
        // Each non-null sync state clears the search and notifies the host. Only STATE_LOAD_DONE
        // posts a fresh filter that reloads the list.
        SynchronizationWorker.Companion.getSyncStateLiveData().observe(getViewLifecycleOwner(), state -> {
            waitingSync = false;
            if (state == null)
                return;

            waitingSync = state.getState() == UiState.STATE_LOADING;
            // Without a view there are no widgets to update, so only waitingSync is kept.
            if (getView() == null) return;

            hideLoadingMore();
            etSearch.clearFocus();
            etSearch.setText("");
            isRefreshing = true;
            swipeRefreshLayout.setRefreshing(false);
            listener.onSwipeRefresh();

            if (state.getState() != UiState.STATE_LOAD_DONE)
                return;

            filter = new LaporanPenerimaanFilter();
            laporanPenerimaanVM.setFilter(filter);
        });

        laporanPenerimaanVM.getLaporanPenerimaanListMain().observe(getViewLifecycleOwner(), response -> {
            if (waitingSync) {
                setVisible(progress, currentPage == PAGE_START);
                return;
            }

            if (response == null) return;

            // The spinner shows only if a swipe or sync requested this load and the response is
            // still loading; the flag is cleared after the first response either way.
            swipeRefreshLayout.setRefreshing(isRefreshing && response.state == ProgressResponse.STATE_LOADING);
            isRefreshing = false;

            if (response.state == ProgressResponse.STATE_LOADING) {
                status.setText(response.message);
                setVisible(progress, currentPage == PAGE_START);
                setVisible(status, currentPage == PAGE_START);
            } else {
                setVisible(progress, false);
                // The status text is left visible only for a failed first page.
                setVisible(status, !response.success && currentPage == PAGE_START);
                status.setText(response.message);

                // With no data, the footer is hidden on success or replaced by the retry control
                // on failure, and on the first page the status text stays visible.
                if (response.data == null) {
                    setVisible(status, currentPage == PAGE_START);
                    newAdapter.finishLoading();
                    if (response.success) hideLoadingMore();
                    else errorLoadingMore();
                    return;
                }

                ArrayList<Datapenerimaan> list = response.data;
                boolean listIsEmpty = list.isEmpty();
                // The empty-list text applies only to the first page; on later pages an empty
                // result just ends paging.
                setVisible(empty, listIsEmpty && currentPage == PAGE_START);
                if (!listIsEmpty) {
                    setVisible(status, false);
                    newAdapter.finishLoading();
                    updateListUi(list);
                } else {
                    newAdapter.finishLoading();
                    if (response.success) {
                        hideLoadingMore();
                        // An empty successful page means there is nothing more to load.
                        newAdapter.setCanLoadMore(false);
                    } else {
                        errorLoadingMore();
                    }
                }
            }
        });

        // A successful confirmation in LaporanOnlineVM reloads this list with a default filter.
        laporanOnlineVM.getProgressKonfirmasi().observe(getViewLifecycleOwner(), response -> {
            if (response == null) return;
            if (response.getSuccess()) {
                filter = new LaporanPenerimaanFilter();
                laporanPenerimaanVM.setFilter(filter);
            }
        });

        // Every setFilter call in this fragment ends up here, so refreshList is the single point
        // where reloading starts.
        laporanPenerimaanVM.getFilter().observe(getViewLifecycleOwner(), laporanPenerimaanFilter -> {
            if (laporanPenerimaanFilter == null) return;
            filter = laporanPenerimaanFilter;
            refreshList(filter);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is resumed only if the scanner was open when the fragment paused.
        if (isScanShow)
            barcodeView.resume();
        // On tablets the scroll position and the selected item saved by onItemLapClick are
        // restored.
        if (isTablet()) {
            if (LaporanPenerimaanRepo.getInstance().getStateRv() != null) {
                linearLayoutManager.onRestoreInstanceState(LaporanPenerimaanRepo.getInstance().getStateRv());
                newAdapter.setSelectedItem(LaporanPenerimaanRepo.getInstance().getParentPos(), LaporanPenerimaanRepo.getInstance().getChildPos());
            }
        }
    }

    /**
     * Resets paging to page 1, empties the list and the empty-list text, and re-enables load-more.
     * It then requests the first page after 500 ms.
     */
    public void refreshList(LaporanPenerimaanFilter filter) {
        this.filter = filter;
        hideLoadingMore();
        useSearch = filter != null && filter.getUsesearch() == 1;
        currentPage = PAGE_START;//1
        currentLimit = PAGES_LIMIT;
        isLastPage = false;
        if (!datapenerimaanList.isEmpty()) {
            datapenerimaanList.clear();
            newAdapter.notifyDataSetChanged();
        }
        newAdapter.setCanLoadMore(true);
        setVisible(empty, false);
        // Clearing the text only when the field is unfocused keeps what the user is typing.
        // Because the field is unfocused, applySearch just clears query and posts no new filter.
        if (!etSearch.hasFocus())
            etSearch.setText("");
        new Handler().postDelayed(() -> laporanPenerimaanVM.getAllLaporanPenerimaan(filter, currentPage, currentLimit), 500);
    }

    /**
     * Runtime permission exists only from Android M; request code 1 is the one
     * onRequestPermissionsResult handles.
     */
    private boolean checkCameraPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) return true;

        ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, 1);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is handled here and not passed to super.
        if (requestCode == 1) {
            if (grantResults.length != 0) {
                int cameraResult = grantResults[0];
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Drops entries whose detail list is empty, then appends the rest unless the first entry's
     * date already exists in the list. For example, with a limit of 50 and 50 returned of which 3
     * are empty, 47 < 50, so isLastPage becomes true.
     */
    private void updateListUi(ArrayList<Datapenerimaan> laporanList) {
        hideLoadingMore();
        for (Iterator<Datapenerimaan> it = laporanList.iterator(); it.hasNext(); ) {
            if (it.next().getDetillaporan().isEmpty()) it.remove();
        }
        // Only the first entry's date is checked, and a match skips the whole page.
        boolean isExist = !laporanList.isEmpty() && isExist(laporanList.get(0).getTanggal());
        isLastPage = laporanList.isEmpty() || laporanList.size() < currentLimit;

        if (!isExist)
            for (int i = 0; i < laporanList.size(); i++) {
                datapenerimaanList.add(laporanList.get(i));
                newAdapter.notifyItemInserted(datapenerimaanList.size());
            }

        setVisible(empty, currentPage == PAGE_START && newAdapter.getAllList().size() == 0);
        newAdapter.setCanLoadMore(!isLastPage);

        if (isAfterPembatalan) {
            linearLayoutManager.onRestoreInstanceState(LaporanPenerimaanRepo.getInstance().getStateRv());
            isAfterPembatalan = false;
        }
    }

    /**
     * Mode 2 resets the filter, which reloads from page 1, and clears the repo's stored data. Any
     * other mode replaces the list with the returned one, first removing details whose
     * statuskeaktifan is "0" unless the current filter's own statuskeaktifan is "0".
     */
    private void updateBackgroundUi(ArrayList<Datapenerimaan> newList, int mode) {
        isAfterPembatalan = mode == 2;
        if (mode == 2) {
            filter = new LaporanPenerimaanFilter();
            laporanPenerimaanVM.setFilter(filter);
            LaporanPenerimaanRepo.getInstance().clearDataLaporan();
        } else {
            if (!filter.getStatuskeaktifan().equals("0")) {
                for (int i = 0; i < newList.size(); i++) {
                    List<Detillaporan> detillaporansList = newList.get(i).getDetillaporan();
                    for (Iterator<Detillaporan> it = detillaporansList.iterator(); it.hasNext(); ) {
                        if (it.next().getStatuskeaktifan().equals("0")) it.remove();
                    }
                }
            }

            datapenerimaanList.clear();
            datapenerimaanList.addAll(newList);
            newAdapter.notifyDataSetChanged();
            // Restores the scroll position saved before the detail screen opened, if there is one.
            if (LaporanPenerimaanRepo.getInstance().getStateRv() != null)
                linearLayoutManager.onRestoreInstanceState(LaporanPenerimaanRepo.getInstance().getStateRv());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the normal detail flow, and a missing "type" extra defaults to 0, the
        // replace branch. Code 101 is the copy-transaction flow and closes the host activity.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                if (data != null) updateBackgroundUi(
                        data.getParcelableArrayListExtra("data"),
                        data.getIntExtra("type", 0)
                );
            } else if (requestCode == 101) {
                requireActivity().finish();
            }
        }
    }

    @Override
    public void onItemLapClick(Detillaporan detil, int parentPos, int childPos) {
        this.parentPos = parentPos;
        this.childPost = childPos;
        // The layout state, the adapter's full list and the clicked positions are stored in the
        // repo before leaving, so onResume, updateListUi and updateBackgroundUi can restore them
        // afterwards.
        LaporanPenerimaanRepo.getInstance().setStateRv(Objects.requireNonNull(recyclerView.getLayoutManager()).onSaveInstanceState());
        LaporanPenerimaanRepo.getInstance().setLaporanPenerimaanListShared(newAdapter.getAllList());
        LaporanPenerimaanRepo.getInstance().setPos(parentPos, childPos);

        Intent intent = new Intent(getActivity(), LaporanPenerimaanDetailActivity.class).putExtra("detil", detil);
        // Assumes the host is a LaporanPembelianActivity; the flag chooses request code 101, which
        // closes the host on success.
        if (((LaporanPembelianActivity) requireActivity()).isActionCopyTransaksi()) {
            intent.putExtra("action_copy_transaksi", true);
            startActivityForResult(intent, 101);
        } else {
            startActivityForResult(intent, 100);
        }
    }

    /**
     * Debounces typing: each change cancels the pending timer, and afterTextChanged schedules a
     * new one only while the field has focus. Typing "abc" quickly therefore posts one search for
     * "abc", 600 ms after the last key.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                setVisible(clear, true);
            } else {
                setVisible(clear, false);
            }
            if (timer != null)
                timer.cancel();
        }

        @Override
        public void afterTextChanged(final Editable s) {
            applySearch(s, etSearch.isFocused());
        }
    };

    public void applySearch(final CharSequence s, boolean isFocus) {
        if (isFocus) {
            timer = new Timer();
            // The TimerTask runs on the timer's own thread, so the filter is posted on the UI
            // thread, and nothing happens if the fragment has lost its activity.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity == null) return;
                    activity.runOnUiThread(() -> {
                        query = s.toString();
                        filter = new LaporanPenerimaanFilter();
                        filter.setUsesearch(1);
                        filter.setSearch(query);
                        laporanPenerimaanVM.setFilter(filter);
                    });
                }
            }, 600);
        } else {
            query = "";
        }
    }

    /**
     * Any focus change closes the scanner; the search icon is enabled only while the field has
     * focus.
     */
    private View.OnFocusChangeListener focusChangeListener = (view, hasFocus) -> {
        hideScanner();
        icSearch.setEnabled(hasFocus);
    };

    /**
     * decodeSingle delivers one result to this callback, which hands it to prosesItem.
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

    /**
     * Slides the scanner in and fades the list out over 200 ms, then hides the list and starts a
     * single decode. isScanShow is set at once, so toggleScanner hides the scanner on the next
     * call.
     */
    private void showScanner() {
        icQr.setSelected(true);
        Util.INSTANCE.hideKeyboard(requireActivity());
        if (layoutScanner.getVisibility() == View.GONE) {
            layoutScanner.setVisibility(View.VISIBLE);
            layoutScanner.animate()
                    .translationX(0)
                    .alpha(1.0f)
                    .setDuration(200)
                    .start();
            swipeRefreshLayout.animate()
                    .alpha(0.0f)
                    .setDuration(200)
                    .start();
            new Handler().postDelayed(() -> {
                swipeRefreshLayout.setVisibility(View.INVISIBLE);
                barcodeView.resume();
                barcodeView.decodeSingle(callback);
            }, 200);
            isScanShow = true;
        }
    }

    /**
     * Reverses showScanner; the camera pause and the clearing of isScanShow wait for the 200 ms
     * animation.
     */
    public void hideScanner() {
        icQr.setSelected(false);
        if (layoutScanner.getVisibility() == View.VISIBLE) {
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
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.animate()
                    .alpha(1.0f)
                    .setDuration(200)
                    .start();
        }
    }

    /**
     * Switches only between VISIBLE and GONE; INVISIBLE views and null views are left as they are.
     */
    private void setVisible(View v, boolean visible) {
        if (visible) {
            if (v != null) if (v.getVisibility() == View.GONE) v.setVisibility(View.VISIBLE);
        } else {
            if (v != null) if (v.getVisibility() == View.VISIBLE) v.setVisibility(View.GONE);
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

    private boolean hasFlash() {
        return Objects.requireNonNull(requireActivity()).getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public void toggleScanner() {
        if (isScanShow) hideScanner();
        else showScanner();
    }

    /**
     * forceClose always hides the scanner; otherwise the scanner is toggled.
     */
    public void switchScanner(boolean forceClose) {
        if (forceClose) hideScanner();
        else toggleScanner();
    }

    /**
     * flashOn tracks the requested torch state, while the button icon follows the library's
     * onTorchOn and onTorchOff callbacks.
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
     * Closes the scanner and beeps, creating the BeepManager on demand if it was not set up in
     * onViewCreated. It then searches by the decoded text through the same filter path as typing.
     */
    private void prosesItem(BarcodeResult barcodeResult) {
        hideScanner();
        if (beepManager == null) beepManager = new BeepManager(requireActivity());
        beepManager.playBeepSoundAndVibrate();
        query = barcodeResult.getText();
        filter = new LaporanPenerimaanFilter();
        filter.setUsesearch(1);
        filter.setSearch(query);
        laporanPenerimaanVM.setFilter(filter);
    }

    public void clearSearch() {
        etSearch.clearFocus();
        etSearch.setText("");
    }

    private boolean adaTrxOffline = false;

    /**
     * Linear scan comparing dates by string equality.
     */
    private boolean isExist(String tanggal) {
        if (!datapenerimaanList.isEmpty()) {
            for (int i = 0; i < datapenerimaanList.size(); i++) {
                if (datapenerimaanList.get(i).getTanggal().equals(tanggal)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing on an empty list, so the footer never shows on the first page.
     */
    private void showLoadingMore() {
        if (datapenerimaanList.size() == 0) return;
        setVisible(layoutTextStatusLoadMore, false);
        setVisible(tvRetry, false);
        setVisible(progressLoadMore, true);
    }

    /**
     * Shows the retry footer after a one-second delay, and only when items are already listed.
     */
    private void errorLoadingMore() {
        if (datapenerimaanList.size() == 0) return;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisible(layoutTextStatusLoadMore, true);
                setVisible(tvRetry, true);
                setVisible(progressLoadMore, false);
            }
        }, 1 * 1000);
    }

    private void hideLoadingMore() {
        setVisible(layoutTextStatusLoadMore, false);
        setVisible(tvRetry, false);
        setVisible(progressLoadMore, false);
    }

    public boolean isScanShow() {
        return isScanShow;
    }

    /**
     * Re-runs the add-on check 500 ms later.
     */
    public void checkAuth() {
        new Handler().postDelayed(() -> {
            checkAddon("2", "PENERIMAANPRODUK");
        }, 500);
    }

    /**
     * Swaps the content and the blocker view, hides the auth progress and tells the host whether
     * the fragment is blocked.
     */
    @Override
    public void showBlockerView(boolean b) {
        Log.d("FRAG_PENERIMAAN", "showBlocker " + b);
        setVisible(kontenMain, !b);
        setVisible(blockerView, b);
        setVisible(checkAuthProgress, false);
        listener.onViewBlocked(b);
    }

    @Override
    public void onHasAddon(boolean hasAddon, DataAddOn addOn) {
        listener.onAuthFragment(0, hasAddon, addOn);
    }
}
