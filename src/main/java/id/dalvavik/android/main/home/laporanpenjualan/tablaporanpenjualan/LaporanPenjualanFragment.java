/*
 * Shows the sales report as a paged list of day groups, each holding transaction details, with
 * typed search, barcode scan, customer pick and multi-selection actions. Most changes of criteria
 * build a LaporanPenjualanFilter, usually starting from setupDefaultFilter, and hand it to
 * LaporanPenjualanVM through setFilter. The observer of the VM's filter LiveData resets paging,
 * and 500 ms later refreshRunnable requests page 1; results arrive through the list LiveData and
 * are merged by updateListUi. Load-more, retry, customer pick and the search button call
 * getAllLaporanPenjualan directly with the shared filter, currentPage and currentLimit fields. The
 * VMs are scoped to the activity, and the detail, update and scan flows report back through
 * onActivityResult, a local broadcast or the VMs.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import id.dalvavik.android.common.database.MasterPelanggan;
import id.dalvavik.android.common.model.UiState;
import id.dalvavik.android.common.purchase.InAppPurchaseActivity;
import id.dalvavik.android.common.purchase.InAppPurchaseRepository;
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener;
import id.dalvavik.android.common.view.UnAuthorizedView;
import id.dalvavik.android.main.BaseFragment;
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity;
import id.dalvavik.android.main.home.laporanpenjualan.FragmentActionVM;
import id.dalvavik.android.main.home.laporanpenjualan.LaporanPenjualanContract;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.LaporanPenjualanDetailActivity;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.statuspengiriman.StatusPengirimanActivity;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.updateresi.UpdateResiActivity;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.LaporanOnlineVM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the list adapter's click listener and as the torch listener of the barcode view, so item
 * taps and flash state changes come back to this class.
 */
public class LaporanPenjualanFragment extends BaseFragment implements LaporanPenjualanContract.AdapterListiner,
        DecoratedBarcodeView.TorchListener {

    private FragmentActionVM fragmentActionVM;
    /**
     * Page size used for every request; currentLimit is reset to it on each reload and on each
     * load-more.
     */
    private static int PAGES_LIMIT = 50;
    /**
     * Pages count from 1; several visibility checks compare currentPage with this, so progress,
     * status and empty views appear only for the first page.
     */
    private static final int PAGE_START = 1;
    /**
     * Request code for UpdateResiActivity; its result always leaves selection mode and reloads
     * through refreshData only on RESULT_OK.
     */
    private static final int UPDATE_RESI_REQUEST_CODE = 25;

    private UnAuthorizedView blockerView;
    private LinearLayout checkAuthProgress;
    private RelativeLayout kontenMain;
    private LoadingDots progress, progressLoadMore;
    private RecyclerView recyclerView;

    /**
     * Backing list of day groups, handed to the adapter at creation; the code follows each change
     * to it with an adapter notify call.
     */
    private ArrayList<Datapenjualan> datapenjualanList = new ArrayList<>();

    private LinearLayoutManager linearLayoutManager;
    private LaporanPenjualanNewAdapter newAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView empty, status;

    private ImageView clear, icSearch;
    private EditText etSearch;

    private TextView tvStatusLoadMore;
    private LinearLayout layoutTextStatusLoadMore;
    private TextView tvRetry;

    private LaporanPenjualanContract.FragmentListiner listener;
    private LaporanPenjualanVM laporanPenjualanVM;

    // Scan barcode
    private DecoratedBarcodeView barcodeView;
    private ImageView btnFlash, icQr;
    private ProgressBar pScan;
    private RelativeLayout layoutScanner;
    private BeepManager beepManager;

    // tambahan view
    private View tvCekTransaksiGagalDiHariKemarin;

    private Spinner spinnerCariBerdasarkan;
    private EditText etSearch2;

    private LaporanOnlineVM laporanOnlineVM;

    // progress dialog
    private Dialog dialogProgressBatalkanTransaksiKemarin;

    private View viewMultiSelectionMode, btSearch;
    private View viewPickPelanggan, viewContainerPelanggan, icClosePelanggan;

    private TextView tvNamaPelanggan;

    /**
     * Launcher for the customer picker; it is registered in onCreate, before the fragment starts,
     * as the activity result API requires.
     */
    private ActivityResultLauncher<Intent> pickPelangganLauncher;

    /**
     * Set by refreshData so that the swipe spinner is kept only for a user refresh that is still
     * loading; the list observer clears it on the next response.
     */
    private boolean isRefreshing;


    @Override
    protected int getLayout() {
        return layout;
    }

    @Override
    protected void setLayout(int layout) {
        this.layout = layout;
    }

    /**
     * Reads the LAPORANPENJUALAN authority once. The swap from the progress view to the content or
     * the blocker waits 500 ms, but the check for yesterday's failed transactions starts at once,
     * and only for users who hold the authority.
     */
    @Override
    public void onAuthReady() {
        Log.d("onAuthReady", "kasir");
        boolean cekAuthority = auth.hasAuthority("LAPORANPENJUALAN");
        new Handler().postDelayed(() -> {
            setVisible(kontenMain, cekAuthority);
            setVisible(blockerView, !cekAuthority);
            setVisible(checkAuthProgress, false);
        }, 500);
        if (cekAuthority) {
            laporanPenjualanVM.cekTransaksiGagalHariKemarin();
        }
    }

    /**
     * True while the sync worker reports loading; during that time the list observer ignores
     * responses and shows only the first-page progress.
     */
    private boolean waitingSync;
    /**
     * Debounce timer for typed search; it is cancelled on each keystroke and in onDestroyView.
     */
    private Timer timer;
    /**
     * These paging values are reset by refreshList and by the direct page-1 reloads. Load-more
     * changes only currentPage.
     */
    private int currentLimit = PAGES_LIMIT;
    private int currentPage = PAGE_START;
    private int layout = R.layout.fragment_laporan_penjualan;
    private boolean useSearch;
    private boolean isLastPage = false;
    /**
     * Last search text, from typing or from a scan; it is emptied when the text changes while the
     * box has no focus.
     */
    private String query = "";
    private boolean flashOn = false;
    private boolean isScanShow = false;

    private String urlLastApi = "";

    /**
     * Current criteria. setupDefaultFilter and each value from the VM's filter LiveData replace
     * it, and refreshRunnable and the direct calls read it at request time.
     */
    public LaporanPenjualanFilter filter;

    private int parentPos = -1;
    private int childPost = -1;

    /**
     * Progress dialog for the ready-for-pickup check; it is built once, on the first loading
     * state, and reused afterwards.
     */
    private Dialog dialogCekTransaksiSiapDipickup = null;

    /**
     * Set when the launching intent carries the failedOnly extra, whatever its value.
     */
    private boolean showFailedOnly = false;
    /**
     * Set when a detail screen returns type 2, so that the next updateListUi restores the saved
     * scroll position once.
     */
    private boolean isAfterPembatalan;


    /**
     * Registered only between onStart and onStop; a broadcast with action_update_status_done
     * leaves selection mode and reloads from a default filter.
     */
    private BroadcastReceiver updateStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            laporanPenjualanVM.selectionModeLD.setValue(false);
            refreshData();
        }
    };

    /**
     * Resets the screen to a default, unsearched list. Focus is cleared before the text, so
     * afterTextChanged sees no focus and schedules no search. The swipe spinner is stopped here
     * and comes back only if the next response is still loading. The host is told about the
     * refresh before the new default filter goes to the VM.
     */
    private void refreshData() {
        hideLoadingMore();
        etSearch.clearFocus();
        etSearch.setText("");
        isRefreshing = true;
        swipeRefreshLayout.setRefreshing(false);
        listener.onSwipeRefresh();
        setupDefaultFilter();
        laporanPenjualanVM.setFilter(filter);
    }

    /**
     * The host activity must implement the fragment listener; any other host fails fast here,
     * because later code calls listener without a null check.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LaporanPenjualanContract.FragmentListiner) {
            listener = (LaporanPenjualanContract.FragmentListiner) context;
        } else { // pastikan parent activity nya sudah meng implent callback nya
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteraction");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending debounced search so that it does not run against views that are being
        // destroyed.
        if (timer != null)
            timer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister call in onStop, so broadcasts are handled only while the
        // fragment is started.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(updateStatusReceiver,
                new IntentFilter("action_update_status_done"));
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(updateStatusReceiver);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_laporan_penjualan, container, false);

        checkAuthProgress = v.findViewById(R.id.checkAuthProgress);
        blockerView = v.findViewById(R.id.blockerView);
        kontenMain = v.findViewById(R.id.konten_main);
        //Inisialisasi loading widget  supaya terlihat animasi loadingnya
        progress = v.findViewById(R.id.progress);
        recyclerView = v.findViewById(R.id.rvDataPenjualan);
        recyclerView.setNestedScrollingEnabled(false);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        //Menampilkan card lihat detail
        newAdapter = new LaporanPenjualanNewAdapter(getActivity(), datapenjualanList, recyclerView, this);

        recyclerView.setAdapter(newAdapter);
        //widget untuk proses status
        progressLoadMore = v.findViewById(R.id.progressloadmore);
        setVisible(progressLoadMore, false);
        tvRetry = v.findViewById(R.id.tvretry);

        tvStatusLoadMore = v.findViewById(R.id.tvloadmore);
        layoutTextStatusLoadMore = v.findViewById(R.id.layout_text_status);

        setVisible(layoutTextStatusLoadMore, false);
        empty = v.findViewById(R.id.tvnull);

        status = v.findViewById(R.id.txt_state);

        icSearch = v.findViewById(R.id.imageSearch);

        etSearch = v.findViewById(R.id.et_search);
        etSearch.clearFocus();
        // Typing drives a debounced search, and focus changes hide the scanner.
        etSearch.addTextChangedListener(searchTextWatcher);
        etSearch.setOnFocusChangeListener(focusChangeListener);

        clear = v.findViewById(R.id.img_clear_search);
        // Empties the box and sends a default filter with search switched off, active status and
        // position 1, which brings back the unsearched list.
        clear.setOnClickListener((view1 -> {
            etSearch.setText("");
            setupDefaultFilter();
            filter.setUsesearch("0");
            filter.setSearch("");
            filter.setUsestatuskeaktifan("1");
            filter.setStatuskeaktifan("1");
            filter.setPosStatus(1);
            laporanPenjualanVM.setFilter(filter);
        }));

        swipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout);
        // Pull-to-refresh takes the same refreshData path as the status broadcast.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refreshData();
        });

        // scan barcode
        icQr = v.findViewById(R.id.ic_qr);
        // While the search box has focus, the first tap only drops focus and hides the keyboard; a
        // later tap toggles the scanner.
        icQr.setOnClickListener(view -> {
            if (etSearch.hasFocus()) {
                etSearch.clearFocus();
                Util.INSTANCE.hideKeyboard(requireActivity());
            } else
                toggleScanner();
        });

        layoutScanner = v.findViewById(R.id.scan);
        barcodeView = v.findViewById(R.id.barcode_scanner);

        // flash button
        btnFlash = v.findViewById(R.id.btn_flash);
        btnFlash.setOnClickListener((v12) -> switchFlashlight());

        // call this method to hide scan section
        hideScanner();
        // cek support flash
        if (!hasFlash()) {
            btnFlash.setVisibility(View.GONE);
        }
        pScan = v.findViewById(R.id.progress_scan);
        pScan.setVisibility(View.GONE);

        // The decoder is set up only if camera permission is already granted. Otherwise permission
        // is requested, and beepManager stays null, which prosesItem checks for.
        if (checkCameraPermission()) {
            // pembatasan jenis barcode yang akan discan
            List<BarcodeFormat> formats = Arrays.asList(
                    BarcodeFormat.QR_CODE,
                    BarcodeFormat.CODE_39);
            // Only QR and Code 39 barcodes are decoded.
            barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));

            barcodeView.initializeFromIntent(requireActivity().getIntent());
            barcodeView.setStatusText("Arahkan kamera ke barcode\njarak sekitar 10cm");
            barcodeView.setTorchListener(this);
            beepManager = new BeepManager(requireActivity());
        }
        // The camera stays paused until showScanner resumes it.
        barcodeView.pauseAndWait();


        return v;
    }

    /**
     * Replaces the shared filter with a fresh one set to active status and position 1, and returns
     * it. Users without LIHATLAPORANSEMUAPENGGUNA are limited to today: the start and end dates
     * are both today as yyyy-MM-dd in the default locale. Throws if Util has no auth object.
     * Callers that need search or other criteria set them on the returned filter afterwards.
     */
    public LaporanPenjualanFilter setupDefaultFilter() {
        filter = new LaporanPenjualanFilter();
        filter.setUsestatuskeaktifan("1");
        filter.setStatuskeaktifan("1");
        filter.setPosStatus(1);
        if (!Objects.requireNonNull(Util.INSTANCE.getAuth()).hasAuthority("LIHATLAPORANSEMUAPENGGUNA")) {
            filter.setUsetanggal("1");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            filter.setTanggalawal(simpleDateFormat.format(System.currentTimeMillis()));
            filter.setTanggalakhir(simpleDateFormat.format(System.currentTimeMillis()));
        }

        return filter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three VMs come from the activity, so their state is shared across the host activity
        // and survives recreation of this view.
        laporanPenjualanVM = new ViewModelProvider(requireActivity()).get(LaporanPenjualanVM.class);
        laporanOnlineVM = new ViewModelProvider(requireActivity()).get(LaporanOnlineVM.class);
        fragmentActionVM = new ViewModelProvider(requireActivity()).get(FragmentActionVM.class);

        showFailedOnly = requireActivity().getIntent().hasExtra("failedOnly");

        filter = setupDefaultFilter();
        // Failed-only mode starts from the default filter with statuskeaktifan 2 instead of 1.
        if (showFailedOnly) filter.setStatuskeaktifan("2");
        laporanPenjualanVM.setFilter(filter);

        // Observers attach in onCreate with the fragment as owner. LiveData delivers only once the
        // fragment is started, which is after onCreateView has found the views they touch.
        observeList();

        // A picked customer is kept in the VM so the spinner can show it again. Page 1 with the
        // default limit is requested directly, not through setFilter, after the paging values
        // are reset.
        pickPelangganLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Only RESULT_OK is handled. The id and name extras become a MasterPelanggan kept in
            // the VM, the customer chip is shown, and the list reloads from page 1 with the
            // unchanged filter.
            if (result.getResultCode() == Activity.RESULT_OK) {
                String idPelanggan = result.getData().getStringExtra("idpelanggan");
                String namaPelanggan = result.getData().getStringExtra("namapelanggan");
                MasterPelanggan masterPelanggan = new MasterPelanggan();
                masterPelanggan.setIdpelanggan(idPelanggan);
                masterPelanggan.setNamapelanggan(namaPelanggan);
                laporanPenjualanVM.selectedMasterPelanggan = masterPelanggan;

                viewPickPelanggan.setBackgroundColor(Color.WHITE);
                viewContainerPelanggan.setVisibility(View.VISIBLE);
                tvNamaPelanggan.setText(namaPelanggan);

                datapenjualanList.clear();
                newAdapter.notifyDataSetChanged();
                currentPage = PAGE_START;
                currentLimit = PAGES_LIMIT;
                laporanPenjualanVM.getAllLaporanPenjualan(filter, currentPage, currentLimit);
            }
        });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initiate view
        viewMultiSelectionMode = view.findViewById(R.id.layoutMultiSelectionMode);
        tvCekTransaksiGagalDiHariKemarin = view.findViewById(R.id.tvCektransaksiGagalDiHariKemarin);
        View ic_clear_multiselection = view.findViewById(R.id.ivCloseMultiSelection);

        // Leaves selection mode: clears the multiSelected flag on every detail of every group and
        // sets selectionModeLD to false, whose observer hides the bar and switches the adapter
        // back.
        ic_clear_multiselection.setOnClickListener((view1) -> {
            for (Datapenjualan data : datapenjualanList) {
                for (Detillaporan detil : data.getDetillaporan()) {
                    detil.multiSelected = false;
                    laporanPenjualanVM.selectionModeLD.setValue(false);
                }
            }
        });

        // Load-more runs only when the list has rows. It counts all details across the groups; if
        // currentPage × currentLimit is greater than that count, the last page was short and
        // nothing more is fetched. Example: page 1, limit 50 and 30 details gives 50 > 30, so it
        // stops; 50 details gives 50 > 50 false, so page 2 is requested.
        newAdapter.setOnLoadMoreListener(() -> {
            if (datapenjualanList != null && !datapenjualanList.isEmpty()) {

                int totalData = 0;
                for (Datapenjualan dta : datapenjualanList) {
                    totalData += dta.getDetillaporan().size();
                }

                if (currentPage * currentLimit > totalData) {
                    return;
                }

                showLoadingMore();

                // After a 1000 ms delay the page advances and the limit resets. The page number
                // advances either way, but the request is sent only when isActionCopyTransaksi is
                // set.
                new Handler().postDelayed(() -> {
                    currentPage++;
                    currentLimit = PAGES_LIMIT;

                    if (laporanPenjualanVM.isActionCopyTransaksi) {
                        laporanPenjualanVM.getAllLaporanPenjualan(filter, currentPage, currentLimit);
                    }

                }, 1000);
            }
        });

        // Retry repeats the same page and limit with the current filter.
        tvRetry.setOnClickListener(view1 -> {
            laporanPenjualanVM.getAllLaporanPenjualan(filter, currentPage, currentLimit);
        });

        // cek action copyTransaksi disable
        if (!laporanPenjualanVM.isActionCopyTransaksi) {
            setVisible(progress, false);
            view.findViewById(R.id.layoutDeprecationInfo).setVisibility(View.VISIBLE);
        }

        spinnerCariBerdasarkan = view.findViewById(R.id.spinner_cari_berdasarkan);
        etSearch2 = view.findViewById(R.id.et_search_2);
        btSearch = view.findViewById(R.id.btSearch);
        viewPickPelanggan = view.findViewById(R.id.viewPickPelanggan);
        viewContainerPelanggan = view.findViewById(R.id.viewContainerPelanggan);
        tvNamaPelanggan = view.findViewById(R.id.tvNamaPelanggan);
        icClosePelanggan = view.findViewById(R.id.ic_close_pelanggan);

        // Order matters: position 0 is customer, 1 is invoice number and 2 is transaction id, and
        // onItemSelected branches on these indexes.
        final List<String> spinnerCariBerdasarkanList = new ArrayList<>();
        spinnerCariBerdasarkanList.add("Pelanggan");
        spinnerCariBerdasarkanList.add("No invoice");
        spinnerCariBerdasarkanList.add("ID transaksi");

        spinnerCariBerdasarkan.setAdapter(new ArrayAdapter<>(getActivity(),
                R.layout.item_spinner_simple, spinnerCariBerdasarkanList));
        spinnerCariBerdasarkan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the search type in the VM and resets the customer chip before each branch
                // decides what to show. Position 0 hides the QR icon and shows the customer
                // picker, restoring a customer picked earlier; positions 1 and 2 show the QR icon
                // and hide the picker.
                laporanPenjualanVM.tipeCariBerdasarkan = position;
                viewContainerPelanggan.setVisibility(View.GONE);
                viewPickPelanggan.setBackgroundColor(Color.TRANSPARENT);

                if (position == 0) {

                    icQr.setVisibility(View.GONE);

                    etSearch2.setHint("Cari pelanggan");

                    viewPickPelanggan.setVisibility(View.VISIBLE);

                    if (laporanPenjualanVM.selectedMasterPelanggan != null) {
                        viewContainerPelanggan.setVisibility(View.VISIBLE);
                        viewPickPelanggan.setBackgroundColor(Color.WHITE);
                        tvNamaPelanggan.setText(laporanPenjualanVM.selectedMasterPelanggan.getNamapelanggan());
                    }

                } else if (position == 1) {
                    etSearch2.setHint("Cari no invoice");
                    icQr.setVisibility(View.VISIBLE);

                    viewPickPelanggan.setVisibility(View.GONE);

                } else if (position == 2) {
                    etSearch2.setHint("Cari ID transaksi");
                    icQr.setVisibility(View.VISIBLE);

                    viewPickPelanggan.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        etSearch2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change in the second search box is written straight into the VM's search
                // field; nothing is requested until btSearch is tapped.
                laporanPenjualanVM.search = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        viewPickPelanggan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the customer list in pick mode; pickPelangganLauncher handles the result.
                Intent intent = new Intent(new Intent(getActivity(), DaftarPelangganActivity.class));

                intent.putExtra("pick", true);
                pickPelangganLauncher.launch(intent);

            }
        });

        icClosePelanggan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the customer clears it in the VM and reloads page 1 with the current
                // filter, mirroring the pick path.
                laporanPenjualanVM.selectedMasterPelanggan = null;
                tvNamaPelanggan.setText("");
                viewContainerPelanggan.setVisibility(View.GONE);
                viewPickPelanggan.setBackgroundColor(Color.TRANSPARENT);
                datapenjualanList.clear();
                newAdapter.notifyDataSetChanged();
                currentPage = PAGE_START;
                currentLimit = PAGES_LIMIT;
                laporanPenjualanVM.getAllLaporanPenjualan(filter, currentPage, currentLimit);
            }
        });

        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the list and requests page 1 with the current filter, bypassing
                // setFilter and its 500 ms delay.
                datapenjualanList.clear();
                newAdapter.notifyDataSetChanged();
                currentPage = PAGE_START;
                currentLimit = PAGES_LIMIT;
                laporanPenjualanVM.getAllLaporanPenjualan(filter, currentPage, currentLimit);
            }
        });

    }

    /**
     * Wires every LiveData this fragment reacts to. The action observers reset to the default
     * filter. The filter observer turns each new filter into refreshList, and the list observer
     * drives the progress, status and empty views and merges data through updateListUi. The
     * remaining observers manage the dialogs for the pickup check and for yesterday's failed
     * transactions.
     */
    private void observeList() {
        // After an online confirmation or cancellation action, the list goes back to the default
        // filter and the action LiveData is cleared, so the same action is not applied twice.
        fragmentActionVM.getAksiKonfirmasiOnline().observe(this, list -> {
            if (list != null) {
                setupDefaultFilter();
                filter.setUsestatuskeaktifan("1");
                filter.setStatuskeaktifan("1");
                filter.setPosStatus(1);
                laporanPenjualanVM.setFilter(filter);
                fragmentActionVM.clearAksiKonfirmasiOnline();
            }
        });

        fragmentActionVM.getAksiBatalOnline().observe(this, list -> {
            if (list != null) {
                setupDefaultFilter();
                filter.setUsestatuskeaktifan("1");
                filter.setStatuskeaktifan("1");
                filter.setPosStatus(1);
                laporanPenjualanVM.setFilter(filter);
                fragmentActionVM.clearAksiBatalOnline();
            }
        });

        // waitingSync follows the sync worker. When sync finishes and the view exists, any pending
        // refresh is replaced by a new one 500 ms later, so repeated done states give a single
        // request.
        SynchronizationWorker.Companion.getSyncStateLiveData().observe(this, syncState -> {
            waitingSync = false;
            if (syncState != null) {
                waitingSync = syncState.getState() == UiState.STATE_LOADING;
                if (getView() != null && syncState.getState() == UiState.STATE_LOAD_DONE) {
                    refreshHandler.removeCallbacks(refreshRunnable);
                    refreshHandler.postDelayed(refreshRunnable, 500);
                }
            }
        });

        laporanPenjualanVM.getCheckTransaksiOffline().observe(this, (response -> {
            // True only for a non-null, successful response.
            adaTrxOffline = (response != null && response.success);
        }));

        laporanPenjualanVM.getLaporanPenjualanListMain().observe(this, listResponse -> {
            // During sync, responses are ignored and only the first-page progress is shown.
            if (waitingSync) {
                setVisible(progress, currentPage == PAGE_START);
                return;
            }
            if (listResponse != null) {
                // The swipe spinner stays only if this refresh came from refreshData and is still
                // loading. isRefreshing is then cleared, so later responses never turn the spinner
                // on.
                swipeRefreshLayout.setRefreshing(isRefreshing && listResponse.state == ProgressResponse.STATE_LOADING);
                isRefreshing = false;
                if (listResponse.state == ProgressResponse.STATE_LOADING) {
                    status.setText(listResponse.message);
                    setVisible(progress, currentPage == PAGE_START);
                    setVisible(status, currentPage == PAGE_START);
                } else {
                    setVisible(progress, false);
                    status.setText(listResponse.message);

                    // A finished response without data shows its message only on the first page
                    // and leaves the list as it is.
                    if (listResponse.data == null) { // tambahan kondisi jika response.getData() nya null
                        setVisible(status, currentPage == PAGE_START);
                    } else {
                        updateListUi(listResponse.data);
                        boolean dataIsEmpty = datapenjualanList.isEmpty();
                        // The status message shows only when the merged list is empty and the
                        // request failed; the empty view shows only when the list is empty on page
                        // 1.
                        setVisible(status, dataIsEmpty && !listResponse.success);
                        // tampilkan jika data nya null dan halaman nya=1
                        setVisible(empty, dataIsEmpty && currentPage == PAGE_START);
                    }
                }
            }
        });

        laporanPenjualanVM.getLaporanPenjualanTokenState().observe(this, listResponse -> {
            // A token state whose data equals invalid, ignoring case, tells the host that the
            // session is invalid.
            if (listResponse != null && listResponse.data != null && listResponse.data.equalsIgnoreCase("invalid")) {
                listener.onSessionInvalid();
            }
        });

        // A successful online confirmation from LaporanOnlineVM also resets to the default filter;
        // unlike the action observers, this observer does not clear the state.
        laporanOnlineVM.getProgressKonfirmasi().observe(this, state -> {
            if (state != null && state.getSuccess()) {
                setupDefaultFilter();
                filter.setUsestatuskeaktifan("1");
                filter.setStatuskeaktifan("1");
                filter.setPosStatus(1);
                laporanPenjualanVM.setFilter(filter);
            }
        });


        // Each non-null filter from the VM becomes the shared filter and restarts paging through
        // refreshList.
        laporanPenjualanVM.getFilter().observe(this, it -> {
            if (it != null) {
                filter = it;
                refreshList(filter);
            }
        });

        // Asks once, at creation, whether offline transactions exist; the result lands in
        // adaTrxOffline.
        laporanPenjualanVM.checkTransaksiOffline();

        laporanPenjualanVM.getCekTransaksiSiapDipickupLiveData().observe(this, response -> {

            if (response == null) {
                return;
            }

            // Loading shows the progress dialog. It is created on first use, with a cancel button
            // that asks the VM to stop the check, and shown again if it was dismissed.
            if (response.getState() == UiState.STATE_LOADING) {
                if (dialogCekTransaksiSiapDipickup == null) {

                    @SuppressLint("InflateParams") View v =
                            View.inflate(getContext(), R.layout.dialog_progress, null);

                    ((TextView) v.findViewById(R.id.tvStatus)).setText(R.string.mengecek_transksi_siap_dipickup);

                    dialogCekTransaksiSiapDipickup = new AlertDialog.Builder(requireActivity())
                            .setView(v)
                            .setNegativeButton(R.string.batal, (d, w) -> {
                                laporanPenjualanVM.batalCekTransaksiSiapDipickup();
                            })
                            .show();

                }

                if (!dialogCekTransaksiSiapDipickup.isShowing())
                    dialogCekTransaksiSiapDipickup.show();

            } else {
                // Any other state dismisses the dialog after 200 ms. A finished state then shows
                // either the error message or the pickup confirmation, and afterwards asks the VM
                // to empty this LiveData.
                if (dialogCekTransaksiSiapDipickup != null && dialogCekTransaksiSiapDipickup.isShowing())
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogCekTransaksiSiapDipickup.dismiss();
                        }
                    }, 200);

                if (response.getState() == UiState.STATE_LOAD_DONE) {
                    if (!response.getSuccess()) {
                        new AlertDialog.Builder(requireActivity())
                                .setTitle(R.string.terjadi_kesalahan)
                                .setMessage(response.getMessage())
                                .setPositiveButton(android.R.string.ok, null)
                                .show();
                    } else {

                        if (response.getObj() != null) {
                            dialogKonfirmasiRequestPickup((CekTransaksiSiapPickupResponse) response.getObj());
                        }
                    }

                    laporanPenjualanVM.kosongkanCekTransaksiSiapDikirimLiveData();
                }
            }

        });

        // selectionModeLD is the single switch for selection mode: true shows the selection bar
        // and puts the adapter into multi-selection, and anything else, null included, turns both
        // off.
        laporanPenjualanVM.selectionModeLD.observe(this, (it) -> {
            if (it != null && it == true) {
                viewMultiSelectionMode.setVisibility(View.VISIBLE);
                newAdapter.setMultiSelectionMode(true);

            } else {
                viewMultiSelectionMode.setVisibility(View.GONE);
                newAdapter.setMultiSelectionMode(false);

            }

        });


        laporanPenjualanVM.cekTransaksiGagalHariKemarin.observe(this, observer -> {
            // The notice about checking yesterday's transactions is visible only while that check
            // is loading.
            tvCekTransaksiGagalDiHariKemarin.setVisibility((observer != null && observer.getState() == UiState.STATE_LOADING) ?
                    View.VISIBLE :
                    View.GONE
            );

            // A finished, unsuccessful check leads to a dialog that offers to ignore, view or
            // cancel the failed transactions; the state is cleared once the dialog is shown.
            if (observer != null && observer.getState() == UiState.STATE_LOAD_DONE && !observer.getSuccess()) {
                new AlertDialog.Builder(getActivity()).setTitle("Perhatian")
                        .setMessage("Kami menemukan transaksi penjualan gagal di hari " +
                                "kemarin. Kami sarankan Anda melakukan pembatalan untuk" +
                                " transaksi tersebut.")
                        .setNeutralButton("Abaikan", null)
                        .setNegativeButton("LIHAT", (d, w) -> {
                            // The range ends yesterday and starts six days before that.
                            // 24*60*60*1000 is 86,400,000 ms, one day, and six days is 518,400,000
                            // ms, which still fits in an int. If today is day 10, the end date is
                            // day 9 and the start date is day 3, seven days in all.
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(calendar.getTimeInMillis() - (24 * 60 * 60 * 1000));
                            String tanggalAkhir = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTimeInMillis());

                            setupDefaultFilter();

                            filter.setTanggalakhir(tanggalAkhir);

                            // MINUS 7 HARI
                            calendar.setTimeInMillis(calendar.getTimeInMillis() - (6 * 24 * 60 * 60 * 1000));
                            String tanggalawal = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTimeInMillis());

                            filter.setTanggalawal(tanggalawal);
                            // Besides the dates, the filter asks for statuskeaktifan 2 at position
                            // 2, with fixed source, logistics, date type and search type values.
                            filter.sumbertransaksi = 1;
                            filter.setUsetanggal("1");
                            filter.setUsestatuskeaktifan("1");
                            filter.setStatuskeaktifan("2");
                            filter.setPosStatus(2);
                            filter.statuslogistik = 0;
                            filter.tipetanggal = 1;
                            filter.tipecariberdasarkan = 1;

                            laporanPenjualanVM.setFilter(filter);
                        })
                        .setPositiveButton("BATALKAN TRANSAKSI", (d, w) -> {
                            // panggil fungsi batal kemarin
                            laporanPenjualanVM.batalkanTransaksiGagalHariKemarin();
                        })
                        .show();

                laporanPenjualanVM.clearStateCektransaksiGagalHariKemarin();

            }
        });
        laporanPenjualanVM.batalkanTransaksiGagalHariKemarin.observe(this, observer -> {

            // The progress dialog for cancelling yesterday's failures is created once through Util
            // with its status text hidden, and shown again on later loading states if it was
            // dismissed.
            if (observer != null && observer.getState() == UiState.STATE_LOADING) {
                if (dialogProgressBatalkanTransaksiKemarin == null) {
                    dialogProgressBatalkanTransaksiKemarin =
                            Util.INSTANCE.showProgressDialog(requireActivity(), false);
                    View v = dialogProgressBatalkanTransaksiKemarin.findViewById(R.id.tvStatus);
                    v.setVisibility(View.INVISIBLE);
                } else if (!dialogProgressBatalkanTransaksiKemarin.isShowing()) {
                    dialogProgressBatalkanTransaksiKemarin.show();
                }
            } else {
                if (dialogProgressBatalkanTransaksiKemarin != null && dialogProgressBatalkanTransaksiKemarin.isShowing()) {
                    dialogProgressBatalkanTransaksiKemarin.dismiss();
                }

                // A finished state shows the VM's message as a toast and, on success, reloads the
                // default list.
                if (observer != null && observer.getState() == UiState.STATE_LOAD_DONE) { // didapatkan state success atau error
                    // jika success, refresh daftar transaksi gagal
                    Toast.makeText(requireContext(), observer.getMessage(), Toast.LENGTH_SHORT)
                            .show();

                    if (observer.getSuccess()) {
                        refreshData();
                    }

                }
            }
        });
    }

    /**
     * Shows a not-found dialog when the two pickup totals add up to less than 1; otherwise opens
     * RequestPickupDialogFragment as a child dialog. Example: totals 0 and 0 give 0 < 1, not
     * found; totals 0 and 2 open the dialog.
     */
    private void dialogKonfirmasiRequestPickup(CekTransaksiSiapPickupResponse item) {
        if (item.getTotalgosend() + item.getTotalgrab() < 1) {
            new AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.data_tidak_ditemukan)
                    .setMessage(R.string.tidak_ditemukan_transaksi_siap_dipickup)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();

            return;
        }

        RequestPickupDialogFragment dialog = RequestPickupDialogFragment.Companion.getInstance(item);
        dialog.show(getChildFragmentManager(), "dialog");

    }

    @Override
    public void onPause() {
        // The camera pauses whenever the fragment pauses, and onResume resumes it only if the
        // scanner was showing.
        barcodeView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isScanShow) {
            barcodeView.resume();
        }
        // On tablets, the scroll state and the parent and child positions saved in
        // LaporanPenjualanRepo when an item was opened are restored, and the adapter marks that
        // item as selected again.
        if (isTablet()) {
            if (LaporanPenjualanRepo.getInstance().getStateRv() != null) {
                linearLayoutManager.onRestoreInstanceState(LaporanPenjualanRepo.getInstance().getStateRv());
                Log.d("post", "parent " + LaporanPenjualanRepo.getInstance().getParentPos() + ", child " + LaporanPenjualanRepo.getInstance().getChildPos());
                newAdapter.setSelectedItem(
                        LaporanPenjualanRepo.getInstance().getParentPos(),
                        LaporanPenjualanRepo.getInstance().getChildPos()
                );
            }
        }
    }

    /**
     * Restarts paging for a filter. It hides the load-more views, records whether search is on,
     * resets the page, limit and last-page flag, empties the list, re-enables load-more and hides
     * the empty view. The box is emptied only when it has no focus, so a search being typed keeps
     * its text. The request itself goes through refreshRunnable after 500 ms.
     */
    public void refreshList(final LaporanPenjualanFilter filter) {
        hideLoadingMore();
        // A null filter counts as no search; otherwise getUsesearch must not return null, since
        // equals is called on its result.
        useSearch = (filter != null && filter.getUsesearch().equals("1"));
        currentPage = PAGE_START;
        currentLimit = PAGES_LIMIT;
        isLastPage = false;
        if (!datapenjualanList.isEmpty()) {
            datapenjualanList.clear();
            newAdapter.notifyDataSetChanged();
        }
        newAdapter.setCanLoadMore(true);
        setVisible(empty, false);

        if (!etSearch.hasFocus())
            etSearch.setText("");

        refreshHandler.removeCallbacks(refreshRunnable);
        new Handler().postDelayed(refreshRunnable, 500);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the camera permission request from checkCameraPermission; all other
        // codes go to the superclass.
        switch (requestCode) {
            case 1: {
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_DENIED) {

                } else {

                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

    /**
     * Merges one page of day groups into datapenjualanList, and an empty page marks the last page.
     * When the first loaded day already exists, its details are appended to the last group,
     * skipping any whose norekap is already there. Then days already present and days with no
     * details are dropped, and the rest are appended. Example: the list ends with day A holding 40
     * details and the page brings 10 more of day A plus day B; A grows to 50 and B is appended.
     */
    private void updateListUi(ArrayList<Datapenjualan> listLoaded) {
        int firstProdukListSize = 0;

        if (!listLoaded.isEmpty()) {
            firstProdukListSize = listLoaded.get(0).getDetillaporan().size();
        }

        debug(getClass(), "updateListUi: first produk detail size: " + firstProdukListSize);
        hideLoadingMore();
        isLastPage = listLoaded.size() == 0;

        // mengecek listLoaded.get(0) punya tanggal yg sudah ada di datapenjualanList
        if (!isLastPage && isExist(listLoaded.get(0).getTanggal())) {
            // ambil list detil dari ArrayList Datapenjualan terakhir
            ArrayList<Detillaporan> lastDetilList = datapenjualanList.get(datapenjualanList.size() - 1).getDetillaporan();

            // tambah history dari loadmore
            for (Detillaporan detilHistory : listLoaded.get(0).getDetillaporan()) {
                boolean exist = false;
                for (Detillaporan detilActive : lastDetilList) {
                    if (detilActive.getNorekap().equals(detilHistory.getNorekap())) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    lastDetilList.add(detilHistory);
                }
            }

            datapenjualanList.get(datapenjualanList.size() - 1)
                    .setDetillaporan(lastDetilList);

            newAdapter.notifyDataSetChanged();

        }

        // membuang tanggal yang sudah ada di datapenjualanList dan list detil yang kosong
        Iterator<Datapenjualan> it = listLoaded.iterator();
        while (it.hasNext()) {
            Datapenjualan dp = it.next();
            // mengecek dp sudah ada di datapenjualanList
            // (u/ mencegah muncul double tanggal)
            if (isExist(dp.getTanggal())) {
                it.remove();
            }
            // mengecek list detil kosong
            else if (dp.getDetillaporan().isEmpty()) {
                it.remove();
            }
        }

        if (!isLastPage) {
            for (int i = 0; i < listLoaded.size(); i++) { // memuat data listLoaded ke dalam datapenjualanList
                datapenjualanList.add(listLoaded.get(i));
                newAdapter.notifyItemInserted(datapenjualanList.size());
            }

        }

        if (!datapenjualanList.isEmpty()) // print ukuran detil dari tanggal pertama
            Log.d("updateListUi detil size", String.valueOf(datapenjualanList.get(0).getDetillaporan().size()));

        Log.d("updateListUi LIST_SIZE", String.valueOf(datapenjualanList.size()));
        Log.d("updateListUi ADAPTER sz", String.valueOf(newAdapter.getAllList().size()));

        if (!isLastPage) {
            newAdapter.finishLoading();
        }

        // The empty view shows only on page 1 with nothing in the adapter, and load-more stays
        // allowed until an empty page arrives.
        setVisible(empty, (currentPage == PAGE_START) && newAdapter.getAllList().size() == 0);
        newAdapter.setCanLoadMore(!isLastPage);

        // After a cancellation, the scroll position saved before the detail was opened is restored
        // once.
        if (isAfterPembatalan) {
            linearLayoutManager.onRestoreInstanceState(LaporanPenjualanRepo.getInstance().getStateRv());
            isAfterPembatalan = false;
        }
    }

    /**
     * Applies the list returned by a detail screen. Type 2 means a cancellation: the default
     * filter goes to the VM, the cancel action is cleared, and isAfterPembatalan makes the next
     * updateListUi restore the scroll position. Other types replace the list with the returned
     * one, first removing details with statuskeaktifan 0 unless the filter itself asks for 0, and
     * then restore the saved scroll state.
     */
    private void updateBackgroundUi(ArrayList<Datapenjualan> listPenjualan, int type) {
        Log.d("SIZE_LIST", String.valueOf(listPenjualan.size()));
        isAfterPembatalan = type == 2; //2 itu pembatalan

        if (type == 2) {
            setupDefaultFilter();
            filter.setUsestatuskeaktifan("1");
            filter.setStatuskeaktifan("1");
            filter.setPosStatus(1);
            laporanPenjualanVM.setFilter(filter);
            fragmentActionVM.clearAksiBatalPenjualan();
        } else {
            if (!filter.getStatuskeaktifan().equals("0")) {
                for (int i = 0; i < listPenjualan.size(); i++) {
                    Iterator it = listPenjualan.get(i).getDetillaporan().iterator();
                    while (it.hasNext()) {
                        Detillaporan dtl = (Detillaporan) it.next();
                        if (dtl.getStatuskeaktifan().equals("0")) {
                            it.remove();
                        }
                    }
                }
            }
            datapenjualanList.clear();
            datapenjualanList.addAll(listPenjualan);
            newAdapter.notifyDataSetChanged();
            if (LaporanPenjualanRepo.getInstance().getStateRv() != null)
                linearLayoutManager.onRestoreInstanceState(LaporanPenjualanRepo.getInstance().getStateRv());
        }
    }


    /**
     * Request 100 is the detail screen: on RESULT_OK the returned list, if data is present, is
     * applied, and paging restarts either way. Request 101 is the detail screen in copy mode,
     * where RESULT_OK finishes the host activity. For UPDATE_RESI_REQUEST_CODE, selection mode
     * always ends and the list reloads only on RESULT_OK. Any other code restarts paging.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    ArrayList<Datapenjualan> listPenjualan = data.getParcelableArrayListExtra("data");
                    // A missing type extra gives 0, which takes the non-cancellation path.
                    int type = data.getIntExtra("type", 0);// 2 = pembatalan
                    updateBackgroundUi(listPenjualan, type);
                }
                refreshList(filter);
            }
        } else if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                requireActivity().finish();
            }
        } else if (requestCode == UPDATE_RESI_REQUEST_CODE) {
            laporanPenjualanVM.selectionModeLD.setValue(false);
            if (resultCode == Activity.RESULT_OK) {
                refreshData();
            }
        } else {
            refreshList(filter);
        }
    }


    /**
     * In selection mode a tap toggles the detail's flag and redraws its parent row. Otherwise a
     * detail whose nopenjualan is an empty string gets a toast. Any other detail, including one
     * with a null nopenjualan, opens the detail screen after the scroll state, the adapter's full
     * list and the positions are saved in LaporanPenjualanRepo for onResume and
     * updateBackgroundUi.
     */
    @Override
    public void onItemLapClick(Detillaporan detillaporan, int posParent, int posChild) {
        if (newAdapter.isMultiSelectionMode()) {
            detillaporan.multiSelected = !detillaporan.multiSelected;
            newAdapter.notifyItemChanged(posParent);
        } else {

            if (detillaporan.getNopenjualan() != null && detillaporan.getNopenjualan().equals("")) {
                Toast.makeText(getActivity(), "Tidak ada informasi detail", Toast.LENGTH_SHORT).show();
                return;
            }

            parentPos = posParent;
            childPost = posChild;
            LaporanPenjualanRepo.getInstance().setStateRv(Objects.requireNonNull(recyclerView.getLayoutManager()).onSaveInstanceState());
            LaporanPenjualanRepo.getInstance().setLaporanPenjualanListShared(newAdapter.getAllList());
            LaporanPenjualanRepo.getInstance().setPos(posParent, posChild);
            Intent intent = new Intent(getActivity(), LaporanPenjualanDetailActivity.class).putExtra("detil", detillaporan);
            // Copy mode uses request 101, whose OK result closes the host; normal mode uses
            // request 100.
            if (laporanPenjualanVM.isActionCopyTransaksi) {
                intent.putExtra("action_copy_transaksi", true);
                startActivityForResult(intent, 101);
            } else {
                startActivityForResult(intent, 100);
            }
        }
    }

    /**
     * Outside selection mode, a long press selects this detail and turns the mode on; inside it, a
     * long press toggles the detail like a tap.
     */
    @Override
    public void onItemLapLongClick(Detillaporan detillaporan, int posParent, int posChild) {
        if (newAdapter.isMultiSelectionMode()) {
            detillaporan.multiSelected = !detillaporan.multiSelected;
            newAdapter.notifyItemChanged(posParent);
        } else {
            detillaporan.multiSelected = true;
            laporanPenjualanVM.selectionModeLD.setValue(true);
        }

    }

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear icon shows whenever the box has text. Each change cancels the pending
            // search, so only the last pause in typing triggers one.
            if (s.length() > 0) {
                setVisible(clear, true);
            } else {
                setVisible(clear, false);
            }
            if (timer != null)
                timer.cancel();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Focus is read at this point, so text set by code after clearFocus starts no search.
            applySearch(s, etSearch.isFocused());
        }
    };

    private boolean adaTrxOffline = false;

    /**
     * Debounces typed search by 600 ms. The TimerTask runs off the main thread, so it returns if
     * the fragment has no activity; otherwise it switches to the UI thread and builds a default
     * filter with search on and the typed text. Without focus, nothing is scheduled and query is
     * emptied.
     */
    public void applySearch(final CharSequence s, boolean isFocus) {
        if (isFocus) {
            timer = new Timer();
            timer.schedule(
                    new TimerTask() {
                        @Override
                        public void run() {
                            Activity activity = getActivity();
                            if (activity == null) return;
                            activity.runOnUiThread(() -> {
                                query = s.toString();
                                setupDefaultFilter();
                                filter.setUsesearch("1");
                                filter.setSearch(query);
                                laporanPenjualanVM.setFilter(filter);
                            });
                        }
                    },
                    600
            );
        } else {
            query = "";
        }
    }

    /**
     * Cek camera permission.
     *
     * @return true, jika mendapatkan ijin dan false jika tidak
     */
    @SuppressLint("ObsoleteSdkInt")
    private boolean checkCameraPermission() {

        // Below Android M, permissions are granted at install and the check passes. Otherwise, if
        // the permission is not yet granted, a request with code 1 starts and false is returned,
        // so this view is built without a configured decoder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(requireActivity(),
                        new String[]{Manifest.permission.CAMERA},
                        1);
                return false;
            }
        } else {
            return true;
        }

    }

    /**
     * Proses untuk menampilkan section scan
     */
    private void showScanner() {
        // Acts only from the hidden state. It slides the layout in over 200 ms while the list
        // fades out; after 200 ms it hides the list, resumes the camera and asks for a single
        // decode, delivered to callback.
        icQr.setSelected(true);
        Util.INSTANCE.hideKeyboard(requireActivity());

        if (layoutScanner.getVisibility() == View.GONE) {
            layoutScanner.setVisibility(View.VISIBLE);
            layoutScanner.animate().translationX(0).alpha(1)
                    .setDuration(200)
                    .start();

            swipeRefreshLayout.animate().alpha(0.0f).setDuration(200).start();

            new Handler().postDelayed(() -> {
                swipeRefreshLayout.setVisibility(View.INVISIBLE);

                barcodeView.resume();
                barcodeView.decodeSingle(callback);
            }, 200);

            // isScanShow is set at once, while hideScanner clears it only after its animation
            // ends.
            isScanShow = true;
        }
    }

    /**
     * Proses untuk menghilangkan section scan
     */
    public void hideScanner() {
        // Acts only from the visible state. The layout slides out by its own width and fades;
        // after 200 ms it is gone, the camera pauses and isScanShow clears, while the list is
        // shown and faded in at once.
        icQr.setSelected(false);
        if (layoutScanner.getVisibility() == View.VISIBLE) {
            layoutScanner.animate().translationX(layoutScanner.getWidth()).alpha(0)
                    .setDuration(200)
                    .start();

            new Handler().postDelayed(() -> {
                layoutScanner.setVisibility(View.GONE);
                barcodeView.pauseAndWait();
                icQr.setSelected(false);
                isScanShow = false;
            }, 200);

            swipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.animate().alpha(1.0f).setDuration(200).start();


        }
    }

    /**
     * Private method to handler visibility  of View
     *
     * @param v     is {@link View}
     * @param state is {@link Boolean}
     */
    private void setVisible(View v, boolean state) {
        // Switches only between GONE and VISIBLE, so an INVISIBLE view is left as it is; null
        // views are ignored.
        if (state) {
            if (v != null && v.getVisibility() == View.GONE)
                v.setVisibility(View.VISIBLE);
        } else {
            if (v != null && v.getVisibility() == View.VISIBLE)
                v.setVisibility(View.GONE);
        }
    }

    /**
     * Handle onResult
     */
    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // decodeSingle delivers one result here; the scanner must be shown again to scan
            // another code.
            prosesItem(result);
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    /**
     * Method untuk menampilkan button switch flash on/off saat flash aktiv
     */
    @Override
    public void onTorchOn() {
        // The barcode view's torch callbacks set the flash icon, so the icon follows the reported
        // torch state rather than flashOn.
        btnFlash.setImageResource(R.drawable.ic_flash_on_black_24dp);
    }

    /**
     * Method untuk menampilkan button switch flash on/off saat flash non-aktif
     */
    @Override
    public void onTorchOff() {
        btnFlash.setImageResource(R.drawable.ic_flash_off_black_24dp);
    }


    /**
     * Method untuk melakukan pengecekan device support flash atau tidak
     * Test apakah  HP mandukung flash atau tidak.
     */
    private boolean hasFlash() {
        // The package manager's camera flash feature decides whether the flash button is shown.
        return requireActivity().getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Method untuk menampilkan atau menyembunyikan section scan
     */
    private void toggleScanner() {
        if (isScanShow)
            hideScanner();
        else
            showScanner();
    }

    /**
     * true always hides the scanner; false toggles it.
     */
    public void switchScanner(boolean key) {
        if (key) {
            hideScanner();
        } else {
            toggleScanner();
        }

    }

    /**
     * Method untuk menyalakan dan mematikan flash
     */
    private void switchFlashlight() {
        // flashOn tracks the requested state, while onTorchOn and onTorchOff change the icon.
        if (!flashOn) {
            flashOn = true;
            barcodeView.setTorchOn();
        } else {
            flashOn = false;
            barcodeView.setTorchOff();
        }
    }

    /**
     * Memproses hasil scan barcode sebagai kata kunci pencarian
     *
     * @param result {@link BarcodeResult}
     */
    private void prosesItem(BarcodeResult result) {
        // A scanned code hides the scanner, beeps if camera setup created beepManager, and
        // searches for the code's text with a default filter that replaces any other criteria.
        hideScanner();
        if (beepManager != null)
            beepManager.playBeepSoundAndVibrate();

        query = result.getText();
        setupDefaultFilter();
        filter.setUsesearch("1");
        filter.setSearch(query);
        laporanPenjualanVM.setFilter(filter);

    }

    /**
     * Focus is cleared before the text, so the change schedules no search and query is emptied.
     */
    public void clearSearch() {
        etSearch.clearFocus();
        etSearch.setText("");
    }

    /**
     * Linear scan for a day group with the same tanggal; returns false for an empty list.
     */
    private boolean isExist(String tanggal) {
        if (!datapenjualanList.isEmpty()) {
            for (int i = 0; i < datapenjualanList.size(); i++) {
                if (datapenjualanList.get(i).getTanggal().equals(tanggal)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Main-thread handler for the pending page request; removing its callbacks before posting
     * keeps at most one request pending on it.
     */
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads filter, page and limit when it runs, not when it is posted, and sends nothing
            // unless isActionCopyTransaksi is set.
            if (laporanPenjualanVM.isActionCopyTransaksi) {
                laporanPenjualanVM.getAllLaporanPenjualan(filter, currentPage, currentLimit);
            }
        }
    };

    private View.OnFocusChangeListener focusChangeListener = (v, hasFocus) -> {
        // Any focus change closes the scanner, and the search icon is enabled only while the box
        // has focus.
        hideScanner();
        icSearch.setEnabled(hasFocus);
    };

    /**
     * to handler visibility view show loading more
     */
    private void showLoadingMore() {

        // With no rows there is nothing to load after, so no footer progress is shown.
        if (datapenjualanList.size() == 0) {
            return;
        }

        setVisible(layoutTextStatusLoadMore, false);
        setVisible(tvRetry, false);
        setVisible(progressLoadMore, true);
    }

    /**
     * to handler visibility view hid loading more
     */
    private void hideLoadingMore() {
        // Hides the footer's status text, retry button and progress together.
        setVisible(layoutTextStatusLoadMore, false);
        setVisible(tvRetry, false);
        setVisible(progressLoadMore, false);
    }

    public boolean isScanShow() {
        return isScanShow;
    }

    public void onMenuMoreItemClick(String action) {
        // The pickup actions first check the add-on, while the resi and status updates work on the
        // selected details; unknown actions are ignored.
        switch (action) {
            case "request_pickup":
                cekAddonDompetOutlet(action);
                break;
            case "status_pickup":
                cekAddonDompetOutlet(action);
                break;
            case "update_resi":
                updateResi();
                break;
            case "update_status":
                updateStatusOnkir();
                break;
        }
    }


    private void cekAddonDompetOutlet(String action) {

        // Add-on 14 is checked with this fragment as owner. Never subscribed is handled like
        // expired, opening the purchase screen for the same add-on. On OK, request_pickup starts
        // the ready-for-pickup check, whose states reach the observer in observeList, and
        // status_pickup opens the delivery status screen. A failed check shows a toast.
        new InAppPurchaseRepository(getActivity()).checkStatusAddOnFromJava("14", this, new OnCheckStatusAddonListener() {
            @Override
            public void onNeverSubscribe(DataAddOn dataAddOn) {
                onExpired(dataAddOn);
            }

            @Override
            public void onExpired(DataAddOn dataAddOn) {

                Intent intent = new Intent(requireActivity(), InAppPurchaseActivity.class);
                intent.putExtra("idAddonExtra", "14");
                startActivity(intent);


            }

            @Override
            public void onOK(DataAddOn dataAddOn) {
                if (action.equalsIgnoreCase("request_pickup")) {
                    laporanPenjualanVM.cekTransaksiSiapDipickup();

                } else if (action.equalsIgnoreCase("status_pickup")) {
                    Intent intent = new Intent(getContext(), StatusPengirimanActivity.class);
                    startActivity(intent);

                }
            }

            @Override
            public void onFailed() {
                Toast.makeText(getContext(), getString(R.string.terjadi_kesalahan), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateResi() {
        // Collects the selected details from every day group. If none are selected, a dialog
        // offers to enter selection mode instead; otherwise the list goes to UpdateResiActivity,
        // whose result arrives in onActivityResult.
        ArrayList<Detillaporan> listSelected = new ArrayList<>();
        for (Datapenjualan penjualan : datapenjualanList) {

            for (Detillaporan detillaporan : penjualan.getDetillaporan()) {
                if (detillaporan.multiSelected) {
                    listSelected.add(detillaporan);
                }
            }

        }

        if (listSelected.isEmpty()) {

            new AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.perhatian)
                    .setMessage(R.string.tidak_ada_transaksi_yg_dipilih)
                    .setNegativeButton(R.string.batal, null)
                    .setPositiveButton(R.string.pilih_transaksi, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            laporanPenjualanVM.selectionModeLD.setValue(true);
                        }
                    })
                    .show();

            return;
        }

        Intent intent = new Intent(requireContext(), UpdateResiActivity.class);
        intent.putParcelableArrayListExtra("penjualan_list", listSelected);
        startActivityForResult(intent, UPDATE_RESI_REQUEST_CODE);
    }

    private void updateStatusOnkir() {
        // Gathers the selection the same way as updateResi, but passes the selected details to
        // UpdateStatusDialogFragment, shown as a child dialog.
        ArrayList<Detillaporan> listSelected = new ArrayList<>();
        for (Datapenjualan penjualan : datapenjualanList) {

            for (Detillaporan detillaporan : penjualan.getDetillaporan()) {
                if (detillaporan.multiSelected) {
                    listSelected.add(detillaporan);
                }
            }

        }

        if (listSelected.isEmpty()) {

            new AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.perhatian)
                    .setMessage(R.string.tidak_ada_transaksi_yg_dipilih)
                    .setNegativeButton(R.string.batal, null)
                    .setPositiveButton(R.string.pilih_transaksi, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            laporanPenjualanVM.selectionModeLD.setValue(true);
                        }
                    })
                    .show();

            return;
        }

        UpdateStatusDialogFragment dialog = UpdateStatusDialogFragment.Companion.getInstance(listSelected);
        dialog.show(getChildFragmentManager(), "dialog");
    }

}
