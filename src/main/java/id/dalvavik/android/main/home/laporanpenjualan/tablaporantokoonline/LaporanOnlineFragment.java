/*
 * Shows a paged report of online-store orders, grouped into parent entries by date that each hold
 * detail rows, and lets the user search it, scan a barcode into the search, and mark orders as
 * cancelled or paid. Every search, refresh or reset builds a new LaporanOnlineFilter and hands it
 * to the activity-scoped LaporanOnlineVM. The filter observer then calls refreshList, which resets
 * paging, clears the list and requests the first page. The list observer appends each arriving
 * page through updateListUi, and load-more requests reuse the stored filter. Multi-select state,
 * scroll state and the last tapped positions are shared with the LaporanOnlineRepo singleton, so
 * they can be restored after returning from the detail screen.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline;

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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eyalbira.loadingdots.LoadingDots;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import id.dalvavik.android.R;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.model.UiState;
import id.dalvavik.android.common.view.UnAuthorizedView;
import id.dalvavik.android.main.BaseFragment;
import id.dalvavik.android.main.home.laporanpenjualan.FragmentActionVM;
import id.dalvavik.android.main.home.laporanpenjualan.LaporanPenjualanContract;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.FooterType;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.detail.LaporanOnlineDetailActivity;
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the adapter's click and long-click listener and as the barcode view's torch listener.
 * The hosting activity must implement LaporanPenjualanContract.FragmentListiner, which receives
 * refresh, multi-select and session callbacks.
 */
public class LaporanOnlineFragment extends BaseFragment
        implements LaporanOnlineAdapter.ItemClickListener,
        LaporanOnlineAdapter.ItemLongClickListener,
        DecoratedBarcodeView.TorchListener {
    /**
     * Locale.US keeps the date digits Latin whatever the device locale is; the end date of every
     * search filter comes from this formatter.
     */
    private SimpleDateFormat FORMATTER = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private RecyclerView recyclerView;
    private LoadingDots progress;
    private ImageView icSearch, icQr, clear;
    private EditText etSearch;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView status;
    /**
     * Page size used as the last-page threshold: a response with fewer entries than this ends
     * paging.
     */
    private static int PAGES_LIMIT = 50;
    private static final int PAGE_START = 1;
    /**
     * Reset to PAGE_START by refreshList and incremented by the load-more listener; the list
     * observer compares it with PAGE_START to choose between full-screen status and footer state.
     */
    private int currentLimit = PAGES_LIMIT;
    private int currentPage = PAGE_START;
    private int layout = R.layout.fragment_laporan_pesanan;
    /**
     * Backing rows of the report, one per date group; the fragment clears and appends to this list
     * and then notifies the adapter.
     */
    private ArrayList<Laporanapsonline> datapesananList = new ArrayList<>();
    private LaporanOnlineVM laporanOnlineVM;
    private FragmentActionVM fragmentActionVM;
    private boolean isLastPage = false;
    private LaporanOnlineAdapter newAdapter;
    /**
     * Reset to zero on every refresh and afterwards taken from the adapter's child row count after
     * each page is merged.
     */
    private int lastAdapterSize = 0;
    /**
     * Last search text, either typed or scanned; it is reset to empty when the search field loses
     * focus.
     */
    private String query = "";
    private LaporanPenjualanContract.FragmentListiner listener;
    private LinearLayoutManager linearLayoutManager;
    private RelativeLayout layoutScanner;
    private DecoratedBarcodeView barcodeView;
    private BeepManager beepManager;
    private ImageView btnFlash;
    private ProgressBar pScan;
    private boolean flashOn = false;
    private boolean isScanShow = false;
    private Gson gson = new Gson();
    /**
     * Registered through decodeSingle, so each time the scanner is shown at most one result is
     * delivered, and that result goes straight into prosesItem.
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
    private AlertDialog dialogProgress;
    /**
     * Toggles the clear icon on every edit and cancels any pending debounced search before
     * scheduling a new one. A search is scheduled only while the field has focus, so calling
     * setText("") from code on an unfocused field just resets query.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence query, int i, int i1, int i2) {
            if (query.length() > 0) {
                setVisible(clear, true);
            } else {
                setVisible(clear, false);
            }

            if (timer != null) {
                timer.cancel();
            }
            applySearch(query, etSearch.isFocused());
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    /**
     * The filter of the current listing; load-more requests pass this same object again.
     */
    private LaporanOnlineFilter filter;
    /**
     * Set just before a filter reset from swipe-to-refresh or the success dialog. The list
     * observer reads it once so the swipe spinner shows only while that reset is loading, and then
     * clears it.
     */
    private boolean isRefreshing = false;
    private boolean modeMultiSelect = false;
    /**
     * Gaining or losing focus on the search field always hides the scanner, and the search icon is
     * enabled only while the field has focus.
     */
    private View.OnFocusChangeListener focusChangeListener = (view, isHasFocus) -> {
        hideScanner();
        icSearch.setEnabled(isHasFocus);
    };
    private UnAuthorizedView blockerView;
    private TextView empty;
    private LinearLayout checkAuthProgress,opsiBatal,opsiKonfirmasi,optionSelect;
    private RelativeLayout kontenMain;
    /**
     * Debounce timer for typed searches; it is replaced on every scheduled search and cancelled on
     * each edit and in onDestroyView.
     */
    private Timer timer;
    /**
     * Date range copied into every rebuilt filter, running from a fixed start date to today's date
     * as it was when the view was created.
     */
    private String tglAwal, tglAkhir;
    /**
     * Positions computed by isDisableCheckbox and consumed by onMenuBottomClicked to pick which
     * row enters multi-select.
     */
    private int parent ,child;
    private static final int REQUEST_CODE_PICK_CATATAN_PEMBATALAN = 11;

    @Override
    protected int getLayout() {
        return layout;
    }

    @Override
    protected void setLayout(int layout) {
        this.layout = layout;
    }

    /**
     * The report content appears only when the auth object has addon 4 and the GOONLINE authority;
     * otherwise the blocker view is shown. The swap waits 500 ms, and the auth-check progress is
     * hidden either way.
     */
    @Override
    public void onAuthReady() {
        boolean isShow = getAuth().hasAddon(4) && getAuth().hasAuthority("GOONLINE");
        new Handler().postDelayed(() -> {
            setVisible(kontenMain, isShow);
            setVisible(blockerView, !isShow);
            setVisible(checkAuthProgress, false);
        }, 500);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails immediately, so later
        // calls through listener can assume a host.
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
        // A pending debounce task calls requireActivity, so cancelling it here keeps it from
        // running once the view is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_laporan_trx_online, container, false);
        // The fixed start date sets the lower bound of every report query built by this fragment.
        tglAwal = "2018-01-01";
        tglAkhir = tglSekarang();
        checkAuthProgress = root.findViewById(R.id.checkAuthProgress);
        blockerView = root.findViewById(R.id.unauth_laporan_pembelian);
        kontenMain = root.findViewById(R.id.konten_main);
        progress = root.findViewById(R.id.dot_laporanpesanan);
        opsiKonfirmasi = root.findViewById(R.id.opsi_konfirmasi);
        opsiBatal = root.findViewById(R.id.opsi_batal);
        optionSelect = root.findViewById(R.id.option_select);
        recyclerView = root.findViewById(R.id.rvDataLaporan);
        recyclerView.setNestedScrollingEnabled(false);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        empty = root.findViewById(R.id.empty);
        status = root.findViewById(R.id.txt_state);
        View v = root.findViewById(R.id.view_option_sales);
        // The sales option view is hidden on tablets, where the multi-select option bar is also
        // never hidden by refreshFilter.
        v.setVisibility(isTablet() ? View.GONE : View.VISIBLE);
        icSearch = root.findViewById(R.id.imageSearch);
        etSearch = root.findViewById(R.id.et_search);
        etSearch.setHint(R.string.cari_nama_konsumen_no_pesanan);
        // Focus is cleared before the watcher and focus listener are attached, so the field starts
        // unfocused and typing only searches after the user focuses it.
        etSearch.clearFocus();
        etSearch.addTextChangedListener(searchTextWatcher);
        etSearch.setOnFocusChangeListener(focusChangeListener);
        clear = root.findViewById(R.id.clear);
        swipeRefreshLayout = root.findViewById(R.id.sr_laporanpesanan);
        icQr = root.findViewById(R.id.icQr);
        // The QR icon starts hidden, so the scanner is normally opened through the public
        // toggleScanner or switchScanner methods.
        icQr.setVisibility(View.GONE);
        layoutScanner = root.findViewById(R.id.scan);
        barcodeView = root.findViewById(R.id.decorated_barcode_view);
        btnFlash = root.findViewById(R.id.btnFlash);
        pScan = root.findViewById(R.id.progress_scan);
        pScan.setVisibility(View.GONE);

        // When the camera permission is missing, it is requested and decoder setup is skipped;
        // beepManager then stays null until prosesItem creates it. Decoding is limited to QR_CODE
        // and CODE_39.
        if (checkCameraPermission()) {
            List<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39);
            barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
            barcodeView.initializeFromIntent(requireActivity().getIntent());
            barcodeView.setStatusText("Arahkan kamera ke barcode\njarak sekitar 10cm");
            barcodeView.setTorchListener(this);
            beepManager = new BeepManager(requireActivity());
        }

        // Keeps the camera stopped until showScanner resumes it.
        barcodeView.pauseAndWait();
        return root;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both view models are scoped to the activity, so their LiveData, including the filter and
        // action results, is shared with other fragments of that activity.
        laporanOnlineVM = new ViewModelProvider(getActivity()).get(LaporanOnlineVM.class);
        fragmentActionVM  = new ViewModelProvider(getActivity()).get(FragmentActionVM.class);
        // Clearing resets the search to an unfiltered listing over the full date range;
        // setText("") runs first so the watcher hides the clear icon.
        clear.setOnClickListener(view -> {
            etSearch.setText("");
            filter = new LaporanOnlineFilter();
            filter.setUsesearchby(0);
            filter.setCaritanggalawal(tglAwal);
            filter.setCaritanggalakhir(tglAkhir);
            laporanOnlineVM.setFilter(filter);
        });
        // Type 1 means cancel and type 2 means confirm payment throughout the dialog helpers.
        opsiBatal.setOnClickListener(view -> {
            showDialogConfirm(1);
        });
        opsiKonfirmasi.setOnClickListener(view -> {
            showDialogConfirm(2);
        });

        // A pull to refresh resets the footer, search and filter. When offline, the spinner is
        // stopped at once, but the filter is still reset and a request is still made.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            newAdapter.setStateLoadMore(FooterType.TYPE_SUCCESS,"");
            if (!Util.INSTANCE.isNetworkConnected())
                swipeRefreshLayout.setRefreshing(false);

            etSearch.clearFocus();
            etSearch.setText("");
            isRefreshing = true;
            // Tells the host about the refresh before the new filter triggers a reload through the
            // filter observer.
            listener.onSwipeRefresh();
            filter = new LaporanOnlineFilter();
            filter.setCaritanggalawal(tglAwal);
            filter.setCaritanggalakhir(tglAkhir);
            laporanOnlineVM.setFilter(filter);
        });
        icQr.setOnClickListener(view -> {
            if (etSearch.hasFocus()) {
                etSearch.clearFocus();
                Util.INSTANCE.hideKeyboard(getActivity());
            } else {
                toggleScanner();
            }
        });
        btnFlash.setOnClickListener(view -> switchFlashlight());
        // Hides the scanner panel if the layout left it visible, so the list is shown first.
        hideScanner();
        if (!hasFlash()) {
            btnFlash.setVisibility(View.GONE);
        }
        newAdapter = new LaporanOnlineAdapter(getActivity(), datapesananList, this, this);
        recyclerView.setAdapter(newAdapter);
        newAdapter.setStateLoadMore(FooterType.TYPE_SUCCESS,"");

        if (!Util.INSTANCE.isNetworkConnected()) {
            status.setText("Internet Offline");
            setVisible(progress, false);
        }

        // Load-more does nothing on an empty list. Otherwise, after 500 ms, it advances
        // currentPage and requests again with the stored filter, so the observer treats the next
        // loading or error state as a footer state rather than a full-screen state.
        newAdapter.setOnLoadMoreListener(recyclerView, () -> {
            if (null == datapesananList || datapesananList.isEmpty()) return;
            new Handler().postDelayed(() -> {
                currentPage += 1;
                currentLimit = PAGES_LIMIT;
                laporanOnlineVM.getLaporanOnlineIndex(filter);
            }, 500);
        });
        observeList();
        // This first filter carries no dates; setting it fires the filter observer, which calls
        // refreshList and requests the first page.
        filter = new LaporanOnlineFilter();
        laporanOnlineVM.setFilter(filter);
    }

    private void observeList() {

        // Another screen signals a finished cancellation through the shared FragmentActionVM. The
        // value is cleared after use because LiveData redelivers its latest value to a new
        // observer, which would otherwise repeat the refresh.
        fragmentActionVM.getAksiBatalPenjualan().observe(getViewLifecycleOwner(), aksiBatal -> {
            if(aksiBatal != null){
                refreshFilter();
                fragmentActionVM.clearAksiBatalPenjualan();
            }
        });
        // Maps the cancellation progress onto a single dialog slot: a loading state shows a
        // blocking dialog, state 0 shows the error dialog with the message, and any other state
        // shows the success dialog. Each new dialog dismisses the previous one.
        laporanOnlineVM.getProgressPembatalan().observe(getViewLifecycleOwner(), pembatalan -> {
            if (pembatalan != null) {
                if (pembatalan.getState() == UiState.STATE_LOADING) {
                    showDialogLoading(1);
                } else if (pembatalan.getState() == 0) {
                    showDialogError(1,pembatalan.getMessage());
                }else {
                    showDialogSukses(1);
                }
            }
        });

        // Same mapping as for cancellation, but for payment confirmation (type 2).
        laporanOnlineVM.getProgressKonfirmasi().observe(getViewLifecycleOwner(), konfirmasi -> {
            if (konfirmasi != null) {
                if (konfirmasi.getState() == UiState.STATE_LOADING) {
                    showDialogLoading(2);
                } else if (konfirmasi.getState() == 0) {
                    showDialogError(2,konfirmasi.getMessage());
                }else {
                    showDialogSukses(2);
                }
            }
        });


        // Handles every list response. On the first page, loading and errors use the full-screen
        // dots and status text; on later pages they only change the adapter footer. A successful
        // response with entries is merged through updateListUi; any other response with data shows
        // the empty view.
        laporanOnlineVM.getLaporanOnlineListMain().observe(getViewLifecycleOwner(), response -> {
            if (response == null) return;
            Log.d("RESPON_TRX_ONLINE", "page "+currentPage+", "+response.message+" state "+response.state);
            // The swipe spinner stays on only while a refresh started by the user is still
            // loading; the flag is consumed here in all cases.
            swipeRefreshLayout.setRefreshing(isRefreshing && response.state == ProgressResponse.STATE_LOADING);
            isRefreshing = false;

            if (response.state == ProgressResponse.STATE_LOADING) {
                status.setText(response.message);
                setVisible(progress, (currentPage == PAGE_START));
                setVisible(status, (currentPage == PAGE_START));
            } else if (response.state == ProgressResponse.STATE_ERROR) {
                status.setText(response.message);
                setVisible(progress, false);
                setVisible(status, currentPage == PAGE_START);

                if (currentPage != PAGE_START) {
                    newAdapter.setLoading(false);
                    // The footer error is posted to the RecyclerView's queue, so it is applied
                    // after the current pass instead of inside the observer call.
                    recyclerView.post(()->newAdapter.setStateLoadMore(FooterType.TYPE_ERROR, response.message));

                }
            } else {
                newAdapter.setLoading(false);
                status.setText(response.message);
                setVisible(progress, false);
                setVisible(status, !response.success);

                if (response.data != null) {
                    if (response.success&&response.data.getLaporanapsonline()!=null) {
                        updateListUi(response.data);
                    } else {
                        setVisible(empty, true);
                        // A data payload whose tokenstate is "invalid" (case ignored) is passed to
                        // the host as an expired session.
                        if (response.data.getTokenstate() != null
                                &&response.data.getTokenstate().equalsIgnoreCase("invalid"))
                            listener.onSessionInvalid();
                    }
                } else {
                    // A response without data hides the status text and shows the empty view,
                    // whatever its message.
                    setVisible(status, false);
                    setVisible(empty, true);
                }
            }
        });

        // Any open dialog is dismissed whenever a new filter arrives, and then the list is
        // reloaded from page one.
        laporanOnlineVM.getFilter().observe(getViewLifecycleOwner(), filter -> {
            if (dialogProgress != null && dialogProgress.isShowing()) {
                dialogProgress.dismiss();
            }
            if (filter != null) {
                refreshList(filter);
            }
        });
    }

    @Override
    public void onPause() {
        // Stops the camera whenever the fragment is not in the foreground; onResume restarts it
        // only if the scanner panel is open.
        barcodeView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isScanShow)
            barcodeView.resume();
        // A saved scroll state means the user left through an item tap. The list is then rebuilt
        // from the repo's last list response and the saved scroll position is restored.
        LaporanOnlineRepo repo = LaporanOnlineRepo.getInstance();
        if (repo.getStateRv() != null) {
            datapesananList.clear();
            ProgressResponse<LaporanOnlineResponse> resonse = repo.laporanOnlineListMain.getValue();
            if (resonse != null && resonse.data != null) {
                List<Laporanapsonline> selected = resonse.data.getLaporanapsonline();
                if (selected != null) {
                    datapesananList.addAll(selected);
                }
            }
            newAdapter.notifyDataSetChanged();
            linearLayoutManager.onRestoreInstanceState(LaporanOnlineRepo.getInstance().getStateRv());
        }

    }

    /**
     * Resets the listing to the full date range and leaves multi-select mode. Positions -1, -1
     * tell the adapter that no row is anchored.
     */
    public void refreshFilter(){
        filter = new LaporanOnlineFilter();
        filter.setCaritanggalawal(tglAwal);
        filter.setCaritanggalakhir(tglAkhir);
        laporanOnlineVM.setFilter(filter);
        modeMultiSelect = false;
        if(!isTablet()) setVisible(optionSelect,false);
        swipeRefreshLayout.setEnabled(true);
        listener.onItemLongClick(modeMultiSelect);
        newAdapter.setMultipleSelect(modeMultiSelect,-1, -1 , false);
        newAdapter.notifyDataSetChanged();
    }

    /**
     * Every new filter goes through here: paging, last-page flag and footer are reset and the rows
     * are cleared before page one is requested 500 ms later.
     */
    private void refreshList(LaporanOnlineFilter filter) {
        this.filter = filter;
        newAdapter.setStateLoadMore(FooterType.TYPE_SUCCESS,"");
        currentPage = PAGE_START;
        currentLimit = PAGES_LIMIT;
        isLastPage = false;
        lastAdapterSize = 0;
        if (!datapesananList.isEmpty()) {
            datapesananList.clear();
            newAdapter.notifyDataSetChanged();
        }
        setVisible(empty, false);
        // The search text is kept while the user is typing, so a search fired from the field does
        // not wipe what they entered.
        if (!etSearch.hasFocus()) {
            etSearch.setText("");
        }
        // The request takes the filter argument, not the field, so a later change to this.filter
        // does not alter this pending request.
        new Handler().postDelayed(() -> laporanOnlineVM.getLaporanOnlineIndex(filter), 500);
    }

    /**
     * Before API 23 (M), permissions are granted at install time. On newer versions, a missing
     * camera grant starts a request with code 1 and returns false.
     */
    private boolean checkCameraPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, 1);
            return false;
        }
    }

    /**
     * Code 1 matches the camera request above; decoder setup happens only in onCreateView, so a
     * grant applies the next time the view is created.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Merges one page into the list. For example, a page with 50 entries keeps paging open and
     * shows a loading footer, while a page with 37 or 0 entries marks the last page. An incoming
     * group whose tanggal equals one already listed is not added.
     */
    private void updateListUi(LaporanOnlineResponse laporanOnlineResponse) {
        newAdapter.setStateLoadMore(FooterType.TYPE_SUCCESS,"");
        isLastPage = laporanOnlineResponse.getLaporanapsonline().size() == 0 || laporanOnlineResponse.getLaporanapsonline().size() < PAGES_LIMIT;
        List<Laporanapsonline> laporanOnlines = laporanOnlineResponse.getLaporanapsonline();
        for (int i = 0; i < laporanOnlines.size(); i++) {
            if (!isExist(laporanOnlines.get(i).getTanggal())) {
                datapesananList.add(laporanOnlines.get(i));
                newAdapter.notifyDataSetChanged();
            }
        }
        // The empty view follows the adapter's full list, so it stays hidden when earlier pages
        // already produced rows.
        setVisible(empty, (newAdapter.getAllList().size() == 0));
        newAdapter.setCanLoadMore(!isLastPage);
        if (!isLastPage)
            newAdapter.setStateLoadMore(FooterType.TYPE_LOADING,"");
        // Re-applies any scroll state saved on an item tap, so the position survives the reload
        // that follows.
        if (LaporanOnlineRepo.getInstance().getStateRv() != null)
            linearLayoutManager.onRestoreInstanceState(LaporanOnlineRepo.getInstance().getStateRv());
        lastAdapterSize = newAdapter.getChildListSize();
    }

    /**
     * Rows with status "Batal" or "Lunas" (case ignored) cannot be selected: multi-select is
     * switched off and an info dialog explains why. Any other row enters multi-select with itself
     * selected.
     */
    @Override
    public void onDataLongClick(Detillaporan datapesanan, int pos, int pos2) {
        if (datapesanan.getStatuskeaktifan().equalsIgnoreCase("Batal")){
            switchClickMode(false,pos, pos2,false);
            showDialogInfoSudahBatal();
        }else if(datapesanan.getStatuskeaktifan().equalsIgnoreCase("Lunas")){
            switchClickMode(false,pos, pos2,false);
            showDialogInfoSudahLunas();
        }else {
            switchClickMode(true,pos, pos2,true);
        }
    }

    @Override
    public void onDataClick(Detillaporan datapesanan, int pos, int pos2) {
        // Scroll state and tapped positions are stored in the repo before anything else, so
        // onResume and the menu actions can use them after returning from the detail screen.
        LaporanOnlineRepo.getInstance().setStateRv(Objects.requireNonNull(recyclerView.getLayoutManager()).onSaveInstanceState());
        LaporanOnlineRepo.getInstance().setPos(pos, pos2);
        if (modeMultiSelect) {
            // In multi-select mode, taps on cancelled or paid rows are ignored. Tapping the last
            // selected row deselects it and leaves multi-select mode.
            boolean isDisable = datapesanan.getStatuskeaktifan().equalsIgnoreCase("Batal") || datapesanan.getStatuskeaktifan().equalsIgnoreCase("Lunas");

            if (!isDisable){
                newAdapter.setSelectedItem(pos,pos2);
                if (newAdapter.getSelectedList().isEmpty()){
                    switchClickMode(false,pos, pos2,true);
                }
            }

        } else {
            // Only an empty sale number blocks the detail screen; a null number still opens it.
            if (datapesanan.getNopenjualan() != null && datapesanan.getNopenjualan().equals("")){
                Toast.makeText(getActivity(), "Tidak ada informasi detail", Toast.LENGTH_SHORT).show();
                return;
            }
            // pos indexes the date group and datapesanan is its detail row. The detail is sent as
            // Gson JSON together with the group's date and subtotal.
            Laporanapsonline lapPesananParent = datapesananList.get(pos);
            startActivity(new Intent(getActivity(), LaporanOnlineDetailActivity.class)
                    .putExtra("detil", gson.toJson(datapesanan))
                    .putExtra("nomorPenjualan", datapesanan.getNopenjualan())
                    .putExtra("tanggal", lapPesananParent.getTanggal())
                    .putExtra("total", lapPesananParent.getSubtotal()));
        }
    }

    private void showDialogInfoSudahBatal() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(requireActivity());
            dialog.setTitle("Info")
                    .setMessage("\nTransaksi ini sudah dibatalkan sehingga tidak bisa dikonfirmasi pembayarannya\n")
                    .setCancelable(true)
                    .setPositiveButton("OK", null);
            dialog.show();
    }

    private void showDialogInfoSudahLunas() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(requireActivity());
            dialog.setTitle("Info")
                    .setMessage("\nTransaksi ini sudah dikonfirmasi pembayarannya. dan sudah tercatat ke penjualan.\nJika Anda ingin membatalkan silakan batalkan melalui laporan penjualan\n")
                    .setCancelable(true)
                    .setPositiveButton("OK", null);
            dialog.show();
    }


    /**
     * Debounces typed searches by 600 ms. Typing "abc" quickly cancels the timers for "a" and "ab"
     * in the watcher, so one filter is set with the input "abc". The timer fires on a background
     * thread, so the filter is built on the UI thread.
     */
    public void applySearch(CharSequence s ,boolean isFocus){
        if (isFocus) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                requireActivity().runOnUiThread(()->{
                        query = s.toString();
                        filter = new LaporanOnlineFilter();
                        filter.setUsesearchby(0);
                        // A non-empty query sets filter type "1"; an empty query leaves the type
                        // blank, which gives an unfiltered listing.
                        filter.setTipefilter(!query.equals("") ? "1" : "");
                        filter.setCariinput(query);
                        filter.setCaritanggalawal(tglAwal);
                        filter.setCaritanggalakhir(tglAkhir);
                        laporanOnlineVM.setFilter(filter);
                });
                }
            }, 600);
        } else {
            query = "";
        }
    }

    /**
     * Acts only when the panel is gone. It slides the panel in and fades the list out, then after
     * the 200 ms animation hides the list, resumes the camera and waits for a single decode.
     * isScanShow becomes true at once, before the camera starts.
     */
    private void showScanner() {
        icQr.setSelected(true);
        Util.INSTANCE.hideKeyboard(requireActivity());
        if (layoutScanner.getVisibility() == View.GONE) {
            layoutScanner.setVisibility(View.VISIBLE);
            layoutScanner.animate().translationX(0).alpha(1f).setDuration(200).start();
            swipeRefreshLayout.animate().alpha(0f).setDuration(200).start();
            new Handler().postDelayed(() -> {
                swipeRefreshLayout.setVisibility(View.INVISIBLE);
                barcodeView.resume();
                barcodeView.decodeSingle(callback);
            }, 200);
            isScanShow = true;
        }
    }

    /**
     * Reverses showScanner. The list is restored at once, but the camera pause and the reset of
     * isScanShow wait 200 ms, so a toggle during that window still sees the scanner as shown.
     */
    public void hideScanner() {
        icQr.setSelected(false);
        if (layoutScanner.getVisibility() == View.VISIBLE) {
            layoutScanner.animate().translationX(layoutScanner.getWidth()).alpha(0f).setDuration(200).start();
            new Handler().postDelayed(() -> {
                layoutScanner.setVisibility(View.GONE);
                barcodeView.pauseAndWait();
                icQr.setSelected(false);
                isScanShow = false;
            }, 200);

            swipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.animate().alpha(1f).setDuration(200).start();
        }
    }

    /**
     * Switches only between VISIBLE and GONE: INVISIBLE views are left as they are, and a null
     * view is ignored.
     */
    private void setVisible(View v, boolean isShow) {
        if (isShow) {
            if (null != v && v.getVisibility() == View.GONE)
                v.setVisibility(View.VISIBLE);
        } else {
            if (null != v && v.getVisibility() == View.VISIBLE)
                v.setVisibility(View.GONE);
        }
    }

    /**
     * Torch callbacks from the barcode view keep the flash icon in step with the actual torch
     * state.
     */
    @Override
    public void onTorchOn() {
        btnFlash.setImageResource(R.drawable.ic_flash_on_black_24dp);
    }

    @Override
    public void onTorchOff() {
        btnFlash.setImageResource(R.drawable.ic_flash_off_black_24dp);
    }

    private boolean hasFlash() {
        return requireActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public void toggleScanner() {
        if (isScanShow) {
            hideScanner();
        } else {
            showScanner();
        }
    }

    /**
     * flashOn records the last request made from this button and is not updated by the torch
     * callbacks.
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
     * Closes the scanner, plays the beep, and runs the scanned text as a search of type "1" over
     * the full date range. The search field text is left unchanged.
     */
    private void prosesItem(BarcodeResult result) {
        hideScanner();
        if (beepManager == null) {
            beepManager = new BeepManager(requireActivity());
        }
        beepManager.playBeepSoundAndVibrate();
        query = result.getText();
            filter = new LaporanOnlineFilter();
            filter.setUsesearchby(0);
            filter.setTipefilter("1");
            filter.setCariinput(query);
            filter.setCaritanggalawal(tglAwal);
            filter.setCaritanggalakhir(tglAkhir);
            laporanOnlineVM.setFilter(filter);
    }

    /**
     * Focus is cleared before the text is emptied, so the watcher sees an unfocused field and only
     * resets query instead of scheduling a search.
     */
    public void clearSearch() {
        etSearch.clearFocus();
        etSearch.setText("");
    }


    /**
     * Linear scan by tanggal, so merging a page costs the page size times the current list size.
     */
    private boolean isExist(String tanggal) {
        boolean isExist = false;
        if (!datapesananList.isEmpty()) {
            for (int i = 0; i < datapesananList.size(); i++) {
                if (datapesananList.get(i).getTanggal().equals(tanggal)) {
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

    /**
     * Non-cancelable. Its OK button clears the repo response, leaves multi-select, and starts a
     * refresh with the spinner over the full date range.
     */
    private void showDialogSukses(int type) {
        if (dialogProgress != null && dialogProgress.isShowing()) {
            dialogProgress.dismiss();
        }
        String title = type == 1? "Status Pembatalan":"Status Konfirmasi";
        String msg = type == 1? "Pembatalan berhasil":"Konfirmasi pembayaran berhasil";
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(title)
                .setMessage(msg)
                .setPositiveButton("OK", (dialogInterface, i) -> {
                    LaporanOnlineRepo.getInstance().clearResponse();
                    switchClickMode(false,0,0,false);
                    swipeRefreshLayout.setRefreshing(true);
                    isRefreshing = true;
                    filter = new LaporanOnlineFilter();
                    filter.setCaritanggalawal(tglAwal);
                    filter.setCaritanggalakhir(tglAkhir);
                    laporanOnlineVM.setFilter(filter);
                })
                .setCancelable(false);
        dialogProgress = builder.create();
        dialogProgress.show();
    }

    /**
     * The repo response is cleared as soon as the dialog appears and again on OK, so the error is
     * not redelivered when the dialog is dismissed in another way.
     */
    private void showDialogError(int type,String err) {
        if (dialogProgress != null && dialogProgress.isShowing()) {
            dialogProgress.dismiss();
        }
        String title = type == 1? "Status Pembatalan":"Status Konfirmasi";
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(title)
                .setMessage(err)
                .setPositiveButton("OK", (dialogInterface, i) -> {
                    LaporanOnlineRepo.getInstance().clearResponse();
                })
                .setCancelable(true);
        dialogProgress = builder.create();
        dialogProgress.show();
        LaporanOnlineRepo.getInstance().clearResponse();
    }

    /**
     * Blocking dialog that stays until the next progress state or a new filter dismisses it.
     */
    private void showDialogLoading(int type) {
        if (dialogProgress != null && dialogProgress.isShowing()) {
            dialogProgress.dismiss();
        }
        String title = type == 1? "Batalkan transaksi":"Konfirmasi pembayaran";
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(title)
                .setMessage("Sedang diproses, harap tunggu...")
                .setCancelable(false);
        dialogProgress = builder.create();
        dialogProgress.show();
    }

    /**
     * The selection is read when the dialog opens. With nothing selected, the dialog only prompts
     * and its button does nothing. For a cancellation, a note is collected first through
     * CatatanActivity (extra_tipe 9) and sent from onActivityResult; a payment confirmation is
     * sent straight away.
     */
    private void showDialogConfirm(int type){
        List<String> selected = newAdapter.getSelectedList();
        if (dialogProgress != null && dialogProgress.isShowing()) {
            dialogProgress.dismiss();
        }
        String title = type == 1? "Batalkan Transaksi":"Konfirmasi Pembayaran";
        String msg,positive;
        if (selected.isEmpty()){
            msg = type==1?"Silahkan pilih transaksi yang ingin dibatalkan":"Silahkan pilih transaksi yang ingin dikonfirmasi pembayarannya";
            positive = "OK";
        }else {
            msg = type==1?"Apakah Anda yakin akan membatalkan transaksi ini?":"Apakah Anda yakin telah menerima pembayaran untuk transaksi ini?";
            positive = type==1? "YA, LANJUTKAN BATAL" : "YA, VALIDASI PEMBAYARAN";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(title)
                .setMessage(msg)
                .setPositiveButton(positive, (dialog, wicth) -> {
                    if (!selected.isEmpty()) {
                        if (type == 1){
                            Intent intent = new Intent(getContext(),CatatanActivity.class);
                            intent.putExtra("extra_tipe", 9);
                            startActivityForResult(intent,REQUEST_CODE_PICK_CATATAN_PEMBATALAN);
                        }else {
                            laporanOnlineVM.sendListKonfirmasi(selected);
                        }
                    }
                }).setNegativeButton("CANCEL", null)
                .setCancelable(true);
        dialogProgress = builder.create();
        dialogProgress.show();
    }

    /**
     * Single switch for multi-select: it informs the host, disables pull-to-refresh while
     * selecting, and anchors the adapter at the given row, selecting it when withSelectItem is
     * true.
     */
    private void switchClickMode(boolean active,int parentPos, int childPos, boolean withSelectItem) {
        listener.onItemLongClick(active);
        modeMultiSelect = active;
        swipeRefreshLayout.setEnabled(!active);
        newAdapter.setMultipleSelect(active,parentPos,childPos, withSelectItem);
        newAdapter.notifyDataSetChanged();
    }
    /**
     * Hides the scanner when asked, otherwise toggles it open or closed.
     */
    public void switchScanner(boolean isHide) {
        if (isHide) hideScanner();
        else toggleScanner();
    }

    public boolean isScanShow() {
        return isScanShow;
    }

    /**
     * Formatted as yyyy-MM-dd with Latin digits.
     */
    private String tglSekarang() {
        return FORMATTER.format(System.currentTimeMillis());
    }

    public boolean isModeMultiSelect() {
        return modeMultiSelect;
    }

    /**
     * Leaves multi-select using the positions last stored in the repo by an item tap.
     */
    public void clearMultiSelect() {
        switchClickMode(false,LaporanOnlineRepo.getInstance().getParentPos(),LaporanOnlineRepo.getInstance().getChildPos(),true);
    }

    /**
     * The top menu always opens the confirm dialog for the given type, even with an empty
     * selection.
     */
    public void onMenuTopClicked(int type) {
        showDialogConfirm(type);
    }

    /**
     * The bottom menu confirms when already selecting; otherwise it enters multi-select at the row
     * found by isDisableCheckbox, selecting that row only if it is neither cancelled nor paid.
     */
    public void onMenuBottomClicked(int type) {
        if (modeMultiSelect){
            showDialogConfirm(type);
        }else {
            if (isDisableCheckbox()){
                switchClickMode(true,parent,child,false);
            }else {
                switchClickMode(true,parent,child,true);
            }
        }
    }

    /**
     * Stored positions of -1 become 0; for example, a parent of -1 with a child of 2 checks group
     * 0, row 2. With an empty list it returns false but still sets parent and child.
     */
    private boolean isDisableCheckbox() {
        boolean isDisable = false;
        parent = LaporanOnlineRepo.getInstance().getParentPos() == -1? 0 : LaporanOnlineRepo.getInstance().getParentPos();
        child = LaporanOnlineRepo.getInstance().getChildPos() == -1? 0 : LaporanOnlineRepo.getInstance().getChildPos();
        List<Laporanapsonline> allList = newAdapter.getAllList();
        if (!allList.isEmpty()){
            if(allList.get(parent).getDetillaporan().get(child).getStatuskeaktifan().equalsIgnoreCase("Batal") ||
                    allList.get(parent).getDetillaporan().get(child).getStatuskeaktifan().equalsIgnoreCase("Lunas")){
                    isDisable = true;
            }
        }

        if (isDisable){
            // parent/child end on the first cancelled or paid item, or on the last item
            for (int i = 0; i < allList.size(); i++){
                Laporanapsonline laporanapsonline = allList.get(i);
                for (int j = 0; j < laporanapsonline.getDetillaporan().size(); j++){
                    parent = i;
                    child = j;
                    Detillaporan detillaporan = laporanapsonline.getDetillaporan().get(j);
                    if (detillaporan.getStatuskeaktifan().equalsIgnoreCase("Batal") ||
                            detillaporan.getStatuskeaktifan().equalsIgnoreCase("Lunas")){
                        return true;
                    }
                }
            }
        }
        return isDisable;
    }


    /**
     * Only an OK result for the cancellation note request is handled. The note comes from the
     * isiCatatan extra and is sent with the adapter's selection as it stands when the result
     * arrives.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK_CATATAN_PEMBATALAN ) {
                String catatan = data.getStringExtra("isiCatatan");
                List<String> noPesanan = newAdapter.getSelectedList();
                laporanOnlineVM.sendListBatal(noPesanan,catatan);
            }
        }
    }
}
