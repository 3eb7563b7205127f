/*
 * Shows a paged purchase report list, grouped by date, that is driven by an activity-scoped
 * ViewModel holding a filter and a list of progress responses. Clearing, swipe refresh, debounced
 * typing and a QR or Code 39 scan each build a fresh filter with the default date range and set it
 * on the ViewModel. The filter observer then calls refreshList, which resets paging and requests
 * page 1. The list observer merges each successful page into the adapter. Tapping an item saves
 * scroll state in the LaporanPembelianRepo singleton and opens the detail screen for a result,
 * which onResume and onActivityResult use to restore the list.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.database.DataAddOn;
import id.dalvavik.android.common.view.UnAuthorizedView;
import id.dalvavik.android.main.home.laporanpembelian.BaseLaporanPembelianFragment;
import id.dalvavik.android.main.home.laporanpembelian.LaporanPembelianContract;
import id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian.detail.LaporanPembelianDetailActivity;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The host activity must implement LaporanPembelianContract.FragmentListiner, which onAttach
 * enforces. The adapter reports item taps back through onDataClick, and the barcode view reports
 * torch changes, which swap the flash icon.
 */
public class LaporanPembelianFragment extends BaseLaporanPembelianFragment implements LaporanPembelianAdapter.ItemClickListener, DecoratedBarcodeView.TorchListener {

    private TextView empty,status;
    private EditText etSearch;
    private RecyclerView recyclerView;
    private LaporanPembelianAdapter newAdapter;
    private LaporanPembelianVM laporanPesananVM;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadingDots progress;
    private ImageView icSearch, clear, btnFlash, icQr;
    private RelativeLayout layoutScanner, kontenMain;
    /**
     * Paging starts at page 1 with 50 items per page. refreshList resets currentPage and the
     * load-more listener advances it, while the progress, status, empty-text and forced-load
     * checks treat currentPage == 1 as the first load.
     */
    private static final int PAGE_START = 1;
    private static int PAGES_LIMIT = 50;
    private int currentLimit = PAGES_LIMIT;
    private int currentPage = PAGE_START;
    /**
     * Handed to the adapter at creation and afterwards only mutated in place with clear and
     * addAll, never reassigned.
     */
    private ArrayList<Datapesananpembelian> datapesananList = new ArrayList<>();
    private boolean isLastPage = false;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Adapter child count after the previous page was merged. updateListUi adds the new page's row
     * count to it to get the expected size, and refreshList zeroes it.
     */
    private int lastAdapterSize = 0;
    private String query="", tglAwal, tglAkhir;
    private DecoratedBarcodeView barcodeView;
    private BeepManager beepManager;
    private boolean flashOn = false;
    private boolean isScanShow = false;
    /**
     * Set only by the swipe gesture, so the observer keeps the swipe spinner up just for the
     * loading state that follows it. The next response clears it.
     */
    private boolean isRefreshing = false;
    private ProgressBar pScan;
    private Timer timer;
    private LaporanPembelianFilter filter;
    private LinearLayout checkAuthProgress;
    private UnAuthorizedView blockerView;
    private LaporanPembelianContract.FragmentListiner listener;

    @Override
    protected int getLayout() {
        return layout;
    }

    @Override
    protected void setLayout(int layout) {
        this.layout = layout;
    }

    /**
     * Layout resource handed to the base class through getLayout and replaceable through
     * setLayout.
     */
    private int layout = R.layout.fragment_laporan_pesanan;

    @Override
    public void onAuthReady() {
        super.onAuthReady();
        // Requests the addon check for this screen as soon as the base class reports that
        // authentication is ready. checkAuth repeats the same check after a delay.
        checkAddon("1", "KONTRAKPEMBELIAN");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Failing fast here means listener is set from attach until detach. The swipe handler,
        // showBlockerView and onHasAddon dereference it without a null check.
        if(context instanceof LaporanPembelianContract.FragmentListiner){
            listener = (LaporanPembelianContract.FragmentListiner) context;
        }else{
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
        // Cancels a pending debounced search so its task cannot set a filter after the view is
        // gone.
        if(timer != null)
            timer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        checkAuthProgress = view.findViewById(R.id.checkAuthProgress);
        blockerView = view.findViewById(R.id.blocker_view);
        kontenMain = view.findViewById(R.id.konten_main);

        progress = view.findViewById(R.id.progress);

        recyclerView = view.findViewById(R.id.rvDataPesanan);
        recyclerView.setNestedScrollingEnabled(false); // important!
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        newAdapter = new LaporanPembelianAdapter( getActivity(), datapesananList, this);
        recyclerView.setAdapter(newAdapter);

        empty = view.findViewById(R.id.emptyText);
        status = view.findViewById(R.id.txt_state);

        View dividerVertical = view.findViewById(R.id.divide_vert);
        // The vertical divider is hidden on tablets and shown otherwise.
        dividerVertical.setVisibility(isTablet()? View.GONE : View.VISIBLE);

        icSearch = view.findViewById(R.id.imageSearch);
        etSearch = view.findViewById(R.id.etSearch);
        etSearch.setHint(requireActivity().getString(R.string.cari_pesanan_atau_pemasok));
        etSearch.clearFocus();
        etSearch.addTextChangedListener(searchTextWatcher);
        etSearch.setOnFocusChangeListener(focusChangeListener);

        clear = view.findViewById(R.id.close_icon);
        // Resets to a fresh filter with the default date range and an empty search. The filter
        // observer then reloads from page 1.
        clear.setOnClickListener(v -> {
            etSearch.setText("");
            filter =  new LaporanPembelianFilter();
            resetTgl(filter);
            filter.setSearch("");
            laporanPesananVM.setFilter(filter);
        });

        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        // The footer is reset first so an earlier load-more error does not linger. When offline,
        // the spinner is dropped at once because no load will finish. Clearing focus before
        // clearing the text makes the watcher only blank the query instead of scheduling a search.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            newAdapter.setStateLoadMore(FooterType.TYPE_SUCCESS, "");
            if(!Util.INSTANCE.isNetworkConnected())
                swipeRefreshLayout.setRefreshing(false);

            etSearch.clearFocus();
            etSearch.setText("");
            isRefreshing = true;
            listener.onSwipeRefresh();

            filter =  new LaporanPembelianFilter();
            resetTgl(filter);
            laporanPesananVM.setFilter(filter);

        });

        icQr = view.findViewById(R.id.imageQr);
        // A tap while the field has focus only dismisses the focus and keyboard. A tap without
        // focus opens or closes the scanner.
        icQr.setOnClickListener(v->{
            if(etSearch.hasFocus()){
                etSearch.clearFocus();
                Util.INSTANCE.hideKeyboard(requireActivity());
            }else
                toggleScanner();
        });

        layoutScanner = view.findViewById(R.id.scan);
        barcodeView = view.findViewById(R.id.zxing_barcode_scanner);
        btnFlash = view.findViewById(R.id.btn_flash);
        btnFlash.setOnClickListener(v-> switchFlashlight());

        // The fragment starts with the scanner closed. hideScanner only deselects the QR icon
        // unless the scanner layout is currently visible.
        hideScanner();

        boolean isHasFlash = hasFlash();
        if (!isHasFlash) {
            btnFlash.setVisibility(View.GONE);
        }

        pScan = view.findViewById(R.id.progress_scan);
        pScan.setVisibility(View.GONE);
        // The decoder is limited to QR and Code 39 and configured only when camera permission is
        // already granted. Otherwise checkCameraPermission requests it with request code 1 and
        // this setup is skipped.
        if(checkCameraPermission()){
            Collection<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39);
            barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
            barcodeView.initializeFromIntent(requireActivity().getIntent());
            barcodeView.setStatusText("Arahkan kamera ke barcode\njarak sekitar 10cm");
            barcodeView.setTorchListener(this);
            beepManager = new BeepManager(getActivity());
        }

        // The camera stays paused until showScanner resumes it.
        barcodeView.pauseAndWait();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity, so anything else in that activity asking for LaporanPembelianVM
        // gets the same instance, filter and list LiveData.
        laporanPesananVM = new ViewModelProvider(requireActivity()).get(LaporanPembelianVM.class);
        newAdapter.setStateLoadMore(FooterType.TYPE_SUCCESS, "");

        if(!Util.INSTANCE.isNetworkConnected()){
            status.setText("Internet Offline");
            setVisible(progress, false);
        }

        // The listener is ignored while the list is empty, so the first page comes only through
        // refreshList. After 500 ms the next page is requested with the current filter, and
        // currentPage is incremented inside that delayed task.
        newAdapter.setOnLoadMoreListener(recyclerView , () -> {
            if (datapesananList == null || datapesananList.isEmpty()) {
                return;
            }
             new Handler().postDelayed(() -> {
                 currentPage++;
                 currentLimit = PAGES_LIMIT;
                 laporanPesananVM.getAllLaporanPesanan(filter, currentPage, currentLimit);
             }, 500);


        });

        observeList();

        // Setting the initial filter fires the filter observer, which calls refreshList and loads
        // page 1 after its own 500 ms delay.
        filter =  new LaporanPembelianFilter();
        resetTgl(filter);
        laporanPesananVM.setFilter(filter);

    }

    private void observeList() {
        laporanPesananVM.getLaporanPesananListMain().observe(getViewLifecycleOwner(),response -> {
            if(response == null){
                return;
            }

            // The swipe spinner stays only when this response is the loading state right after a
            // swipe. Any other response turns it off.
            swipeRefreshLayout.setRefreshing(isRefreshing? response.state == ProgressResponse.STATE_LOADING : false);
            isRefreshing = false;

            // The central progress and status appear only for the first page. Later pages rely on
            // the adapter footer.
            if(response.state == ProgressResponse.STATE_LOADING){
                status.setText(response.message);
                setVisible(progress, currentPage == 1);
                setVisible(status, currentPage == 1);
            }
            else if(response.state == ProgressResponse.STATE_ERROR){
                status.setText(response.message);
                setVisible(progress, false);
                setVisible(status, currentPage == 1);

                // On later pages the error is shown in the footer instead of the central status.
                // It is posted to the RecyclerView's queue rather than applied inline.
                if(currentPage != 1) {
                    newAdapter.setLoading(false);
                    recyclerView.post(() ->newAdapter.setStateLoadMore(FooterType.TYPE_ERROR, response.message));
                }
            }
            else {
                // Any other state counts as finished. The status shows only when the response
                // reports failure, and data is merged only on success with a non-null group list.
                newAdapter.setLoading(false);
                status.setText(response.message);
                setVisible(progress, false);
                setVisible(status, !response.success);
                if(response.data != null && response.success) {
                    if(response.data.getDatapesananpembelian() != null) {
                        updateListUi(response.data);
                    }
                }
            }
        });

        // Each new filter, whether from clear, refresh, search or scan, restarts the list from
        // page 1.
        laporanPesananVM.getFilter().observe(getViewLifecycleOwner(), filter -> {
            if(filter != null){
                refreshList(filter);
            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        // The camera is paused whenever the fragment pauses, and onResume restarts it only if the
        // scanner is showing.
        barcodeView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isScanShow)
            barcodeView.resume();
        // The repo holds the scroll state and selected positions saved by onDataClick, so
        // returning from the detail screen restores the position and highlight.
        if(LaporanPembelianRepo.getInstance().getStateRv() != null) {
            linearLayoutManager.onRestoreInstanceState(LaporanPembelianRepo.getInstance().getStateRv());
            newAdapter.setSelectedItem(LaporanPembelianRepo.getInstance().getParentPos(), LaporanPembelianRepo.getInstance().getChildPos());
        }
    }

    /**
     * Resets paging to page 1 with 50 items and clears the list, footer and empty text. The search
     * text is cleared only when the field is unfocused, so live typing is not erased by the search
     * it triggered.
     */
    public void refreshList(LaporanPembelianFilter filter) {

        this.filter = filter;

        newAdapter.setStateLoadMore(FooterType.TYPE_SUCCESS, "");
        currentPage = PAGE_START;;
        currentLimit = PAGES_LIMIT;
        isLastPage = false;
        lastAdapterSize = 0;
        if (!datapesananList.isEmpty()) {
            datapesananList.clear();
            newAdapter.notifyDataSetChanged();
        }

        setVisible(empty,false);
        if (!etSearch.hasFocus()) {
            etSearch.setText("");
        }

        // The delayed task reads currentPage and currentLimit when it runs, not when it is posted.
        new Handler().postDelayed(() -> laporanPesananVM.getAllLaporanPesanan(filter, currentPage, currentLimit), 500);

    }

    /**
     * Any focus change closes the scanner. The search icon is enabled only while the field has
     * focus.
     */
    private View.OnFocusChangeListener focusChangeListener = (v, hasFocus) -> {
        hideScanner();
        icSearch.setEnabled(hasFocus);
    };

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
     * Called from decodeSingle, so each scanner opening handles one result. The scanned text
     * becomes the search term of a fresh filter with the default dates.
     */
    private void prosesItem(BarcodeResult result) {
        hideScanner();
        beepManager.playBeepSoundAndVibrate();
        query = result.getText();

        filter =  new LaporanPembelianFilter();
        resetTgl(filter);
        filter.setSearch(query);
        laporanPesananVM.setFilter(filter);
    }

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear icon is shown only while the field contains text.
            if(s.length() > 0){
                setVisible(clear, true);
            }else
                setVisible(clear, false);

            // Each keystroke cancels the pending timer before applySearch schedules a new one.
            // Only text left unchanged for 600 ms is searched.
            if(timer != null)
                timer.cancel();
            applySearch(s, etSearch.isFocused());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public void clearSearch() {
        etSearch.clearFocus();
        etSearch.setText("");
    }

    /**
     * Before Android 6.0 permissions are granted at install, so true is returned. Otherwise a
     * missing permission starts a request with code 1 and false is returned.
     */
    private boolean checkCameraPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, 1);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length != 0) {
                int cameraResult = grantResults[0];
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void updateListUi(LaporanPembelianResponse laporanPembelianResponse) {

        newAdapter.setStateLoadMore(FooterType.TYPE_SUCCESS, "");

        // cek halaman max
        isLastPage = laporanPembelianResponse.getTotalpage() == 0 || laporanPembelianResponse.getTotalpage() == currentPage;

        // Counts the child rows in this response to know the adapter size expected after the
        // merge. For example, a previous size of 0 plus groups of 4 and 3 rows gives a target of
        // 7.
        int totalDataTerparse = 0;
        for( Datapesananpembelian datapesanan : laporanPembelianResponse.getDatapesananpembelian()) {
            totalDataTerparse += datapesanan.getDatapesanan().size();
        }
        int targetAdapterSizeSetelahLoad = lastAdapterSize + totalDataTerparse;

        for(int i =0; i < laporanPembelianResponse.getDatapesananpembelian().size(); i++){
            if(!isExist(laporanPembelianResponse.getDatapesananpembelian().get(i).getTanggal()))
            {
                datapesananList.addAll(laporanPembelianResponse.getDatapesananpembelian());
                newAdapter.notifyDataSetChanged();
            }
        }

        // The empty text appears only on the first page when the adapter holds no items at all.
        setVisible(empty, (currentPage == 1 && newAdapter.getAllList().size() == 0));

        newAdapter.setCanLoadMore(!isLastPage);
        if (!isLastPage) newAdapter.setStateLoadMore(FooterType.TYPE_LOADING, "");


        // halaman pertama terlalu sedikit untuk memicu paging, paksa load more
        if (newAdapter.getChildListSize() == targetAdapterSizeSetelahLoad && currentPage == 1) {
            // For example, page 1 bringing 7 rows with the adapter at the expected 7 forces the
            // next page. With 10 or more rows, paging waits for scrolling.
            if (totalDataTerparse < 10)
                newAdapter.forceLoadMore();
        }

        int currentAdapterSize = newAdapter.getChildListSize();
        // This becomes the base for the next page's expected size.
        lastAdapterSize = currentAdapterSize;
    }

    /**
     * Replaces the whole list with the groups the detail screen returned, then restores the scroll
     * state saved in the repo.
     */
    private void updateBackgroundUi(ArrayList<Datapesananpembelian> data) {
        datapesananList.clear();
        datapesananList.addAll(data);
        newAdapter.notifyDataSetChanged();
        if(LaporanPembelianRepo.getInstance().getStateRv() != null) {
            linearLayoutManager.onRestoreInstanceState(LaporanPembelianRepo.getInstance().getStateRv());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            // Code 100 matches the request started by onDataClick.
            if(requestCode == 100) {
                if(data != null){
                    ArrayList<Datapesananpembelian> updateddatapesanans = data.getParcelableArrayListExtra("data");
                    updateBackgroundUi(updateddatapesanans);
                }
            }
        }
    }

    @Override
    public void onDataClick(Datapesanan item, int parentPos, int childPos) {

        // An empty contract number leaves nothing to open, so only a toast is shown.
        if( item.getNomorkontrak() !=null && item.getNomorkontrak().equals("") ) {
            Toast.makeText(getActivity(), "Tidak ada informasi detail", Toast.LENGTH_SHORT).show();
            return;

        }


        // Saves the scroll state, current list and tapped positions in the repo so onResume and
        // updateBackgroundUi can restore them. The detail screen is then started for a result with
        // code 100.
        LaporanPembelianRepo.getInstance().setStateRv(Objects.requireNonNull(recyclerView.getLayoutManager()).onSaveInstanceState());
        LaporanPembelianRepo.getInstance().setLaporanPesananListShared(newAdapter.getAllList());
        LaporanPembelianRepo.getInstance().setPos(parentPos, childPos);
        startActivityForResult(new Intent(getActivity(), LaporanPembelianDetailActivity.class).putExtra("nomorKontrak", item.getNomorkontrak()), 100);
    }

    /**
     * Only a focused field schedules a search. After 600 ms the Timer thread moves to the UI
     * thread and sets a fresh filter with the default dates, the typed text and an empty search
     * type. Unfocused changes, such as setText from clear or refresh, only reset query.
     */
    public void applySearch(final CharSequence s, boolean isFocused) {
        if (isFocused) {
             timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    requireActivity().runOnUiThread(() -> {

                        query = s.toString();
                        filter =  new LaporanPembelianFilter();
                        resetTgl(filter);
                        filter.setSearch(query);
                        filter.setTipesearch("");
                        laporanPesananVM.setFilter(filter);

                    });
                }
            }, 600);

        }else
            query = "";

    }

    /**
     * Runs only while the scanner is gone. It slides the scanner in and fades the list out over
     * 200 ms, then hides the list and starts the camera for a single decode. isScanShow is set at
     * once so toggleScanner sees the new state during the animation.
     */
    private void showScanner(){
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

            new Handler().postDelayed(()->{
                swipeRefreshLayout.setVisibility(View.INVISIBLE);
                barcodeView.resume();
                barcodeView.decodeSingle(callback);
            }, 200);

            isScanShow = true;
        }
    }

    /**
     * Slides the scanner out by its own width. The camera pauses and isScanShow clears only after
     * the 200 ms animation, while the list is made visible and fades in immediately.
     */
    public void hideScanner(){
        icQr.setSelected(false);
        if(layoutScanner.getVisibility() == View.VISIBLE) {
            layoutScanner.animate()
                    .translationX(layoutScanner.getWidth())
                    .alpha(0.0f)
                    .setDuration(200)
                    .start();

            new Handler().postDelayed(()->{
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
     * Switches only between VISIBLE and GONE and ignores null views. An INVISIBLE view is left as
     * it is in both directions.
     */
    private void setVisible(View v, boolean b) {
        if(b){
            if(v != null){
                if (v.getVisibility() == View.GONE)
                    v.setVisibility(View.VISIBLE);
            }
        }else{
            if(v != null){
                if (v.getVisibility() == View.VISIBLE)
                    v.setVisibility(View.GONE);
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
     * Checked once in onViewCreated to hide the flash button on devices without a camera flash.
     */
    private boolean hasFlash() {
        return requireActivity().getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public void toggleScanner() {
        if(isScanShow) hideScanner(); else showScanner();
    }

    /**
     * flashOn tracks the requested torch state locally. The icon itself is changed by the
     * onTorchOn and onTorchOff callbacks.
     */
    public void switchFlashlight(){
        if(!flashOn){
            flashOn = true;
            barcodeView.setTorchOn();
        }else{
            flashOn = false;
            barcodeView.setTorchOff();
        }
    }

    /**
     * Scans the groups linearly, comparing each date field. It returns true on the first match and
     * false for an empty list.
     */
    private boolean isExist(String date) {

        if (!datapesananList.isEmpty()) {
            for (int i = 0; i < datapesananList.size(); i++) {
                if (datapesananList.get(i).getTanggal().equals(date)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * true forces the scanner closed, and false toggles it.
     */
    public void switchScanner(boolean state){
        if(state){
            hideScanner();
        }else
            toggleScanner();
    }

    public boolean isScanShow(){
        return isScanShow;
    }

    /**
     * Each filter built here spans a fixed start date up to today, formatted yyyy-MM-dd in the
     * device locale. tglAwal and tglAkhir keep the last values set.
     */
    private void resetTgl(LaporanPembelianFilter laporanPesananFilter) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        tglAwal = "2018-01-01";
        tglAkhir = sdf.format(System.currentTimeMillis());
        laporanPesananFilter.setTanggalawal(tglAwal);
        laporanPesananFilter.setTanggalakhir(tglAkhir);
    }

    /**
     * Repeats the addon check from onAuthReady after 500 ms.
     */
    public void checkAuth() {
        new Handler().postDelayed(()->
                checkAddon("1", "KONTRAKPEMBELIAN"),500);
    }

    @Override
    public void showBlockerView(boolean state) {
        Log.d("FRAG_PEMBELIAN", "showBlocker "+ state);
        setVisible(kontenMain, !state);
        setVisible(blockerView, state);
        setVisible(checkAuthProgress, false);
        listener.onViewBlocked(state);
    }

    @Override
    public void onHasAddon(boolean hasAddon, DataAddOn dataAddon) {
        listener.onAuthFragment(1, hasAddon, dataAddon);
    }
}
