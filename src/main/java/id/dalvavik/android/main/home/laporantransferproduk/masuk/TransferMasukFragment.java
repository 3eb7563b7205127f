/*
 * Shows a paged list of incoming product-transfer reports and narrows it with a filter, a
 * debounced search box and a camera barcode scanner. Each of these feeds refreshList, which resets
 * paging and asks the presenter for a first batch. The presenter answers through onStart,
 * onSuccess and onErrorGetListTransferProduk. Scrolling near the end makes loadMoreItems fetch the
 * next batch, keyed by nextTanggal, and onSuccess appends it and decides whether more pages
 * remain. Tapping an item saves the list and its positions in LapTransferMasukRepo before opening
 * the detail screen, and onResume rebuilds the list from that repo.
 */
package id.dalvavik.android.main.home.laporantransferproduk.masuk;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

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

public class TransferMasukFragment extends BaseFragment
    implements TransferContract.View, TransferContract.OnItemLapTrfClick, TextWatcher, DecoratedBarcodeView.TorchListener {

  private static final String TAG = "LAPORAN_TRANSFER_MASUK";

  private static final int PAGE_START = 1;

  /**
   * CURRENT_LIMIT starts at this value, and loadMoreItems switches it to NEXT_PAGES_LIMIT.
   * refreshList never switches it back, so later first pages use the next-page size; with both at
   * 50 the size stays the same.
   */
  private static int FIRST_PAGES_LIMIT = 50;

  private static int NEXT_PAGES_LIMIT = 50;

  // Data Pagination
  private int CURRENT_LIMIT = FIRST_PAGES_LIMIT;

  /**
   * Never sent to the presenter; the callbacks only compare it with PAGE_START to tell a first
   * batch from a later one.
   */
  private int currentPage = PAGE_START;

  /**
   * Read by PagingScrollListener through the isLoading override so a scroll does not start a
   * second request while one is pending.
   */
  private boolean isLoading = false;

  private boolean isLastPage = false;

  private int layout = R.layout.fragment_laporan_transfer_produk;

  private LoadingDots progress;

  private RecyclerView rvTransfer;

  private TransferMasukAdapter adapter;

  private TransferContract.Presenter presenter;

  private TransferContract.OnFragmentInteraction listener;

  private LaporanTransferProdukFilter filter;

  private TextView empty;

  private LinearLayoutManager linearLayoutManager;

  /**
   * Holds only the most recent batch, or the list restored in onResume, and isSame checks new
   * batches against it.
   */
  private List<Isiajax> isiajaxList = new ArrayList<>();

  private ImageView clear;

  private EditText etSearch;

  private Timer timer;

  /**
   * nextTanggal is the cursor for the next page: empty for a first page, otherwise the response's
   * tanggalbaru. query keeps the last typed or scanned search text.
   */
  private String nextTanggal = "", query = "";

  private BarcodeCallback callback;

  private ImageView icSearch, icQr, btnFlash;

  private DecoratedBarcodeView barcodeView;

  private ProgressBar pScan;

  private BeepManager beepManager;

  /**
   * isScanShow is set as soon as the scanner opens but cleared only 200 ms after hideScanner
   * starts, so it lags the layout's visibility.
   */
  private boolean useTgl, flashOn = false, isScanShow = false;

  private RelativeLayout layoutScanner;

  private SwipeRefreshLayout swipeRefreshLayout;

  /**
   * These twelve fields cache the last filter accepted by setFilter, for isFilterChanged. Because
   * they start at 0 and "", a first filter with those same values counts as unchanged.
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

  public TransferMasukFragment() {
    // Built in the constructor so the scanner has a callback before any view exists; showScanner
    // passes it to decodeSingle, so it fires once per opening.
    callback = new BarcodeCallback() {
      @Override
      public void barcodeResult(BarcodeResult barcodeResult) {
        prosesItem(barcodeResult);
      }

      @Override
      public void possibleResultPoints(List<ResultPoint> list) {
      }
    };
  }

  /**
   * The filter copy is stored under the "map" key, which onCreate reads back.
   */
  public static TransferMasukFragment newInstance(LaporanTransferProdukFilter filter) {
    TransferMasukFragment fragment = new TransferMasukFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("map", filter.copy());
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onAttach(Context activity) {
    super.onAttach(activity);
    // The host activity must implement OnFragmentInteraction; swipe-to-refresh calls its
    // onRefresh.
    if (activity instanceof TransferContract.OnFragmentInteraction) {
      listener = (TransferContract.OnFragmentInteraction) activity;
    } else {
      throw new RuntimeException(activity.toString() + " must implement OnFragmentInteraction");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = new TransferPresenter(getActivity(), this);
    // The stored parcelable may be missing and give null, which onCreateView replaces with a
    // default filter.
    filter = getArguments() != null ? getArguments().getParcelable("map")
        : new LaporanTransferProdukFilter();

  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_laporan_transfer_produk, container, false);

    progress = view.findViewById(R.id.progress);

    rvTransfer = view.findViewById(R.id.rv_trf_produk);

    // Inisialisasi
    adapter = new TransferMasukAdapter(getActivity(), this);
    linearLayoutManager =
        new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
    rvTransfer.setLayoutManager(linearLayoutManager);
    rvTransfer.setItemAnimator(new DefaultItemAnimator());
    rvTransfer.setAdapter(adapter);

    rvTransfer.addOnScrollListener(
        new PagingScrollListener(linearLayoutManager) {
          @Override
          protected void loadMoreItems() {
            // isLoading is set before the 500 ms delayed request so further scroll events cannot
            // queue another page meanwhile.
            isLoading = true;
            CURRENT_LIMIT = NEXT_PAGES_LIMIT;
            currentPage += 1;

            new Handler().postDelayed(
                () ->
                    presenter.getListTransferProduk(
                        filter,
                        nextTanggal,
                        0,
                        CURRENT_LIMIT,
                        TAG),
                500);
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

    empty = view.findViewById(R.id.empty);

    // The header is hidden on tablets.
    view.findViewById(R.id.header).setVisibility(isTablet() ? GONE : VISIBLE);

    icSearch = view.findViewById(R.id.img_search);

    etSearch = view.findViewById(R.id.et_search);
    etSearch.addTextChangedListener(this);
    // Focusing or leaving the search box hides the scanner, and the search icon is enabled only
    // while the box has focus.
    etSearch.setOnFocusChangeListener((v, hasFocus) -> {
      hideScanner();
      icSearch.setEnabled(hasFocus);
    });

    clear = view.findViewById(R.id.clear_src_ew);
    clear.setOnClickListener(v -> etSearch.setText(""));

    swipeRefreshLayout = view.findViewById(R.id.swipe_refreshing);
    swipeRefreshLayout.setOnRefreshListener(() -> {
      // The refresh drops the current filter for a default one. Focus is cleared before the text,
      // so the watcher takes the non-debounced branch and no second delayed search starts.
      swipeRefreshLayout.setRefreshing(false);
      filter = new LaporanTransferProdukFilter();
      etSearch.clearFocus();
      etSearch.setText("");
      refreshList(filter);
      listener.onRefresh();
    });

    icQr = view.findViewById(R.id.img_qr);
    icQr.setOnClickListener(v -> {
      // While the search box has focus, the first tap only drops focus and the keyboard (the focus
      // listener also hides the scanner); the scanner toggles on a later tap.
      if(etSearch.hasFocus()) {
        etSearch.clearFocus();
        Util.INSTANCE.hideKeyboard(getActivity());
      } else {
        toggleScanner();
      }
    });

    layoutScanner = view.findViewById(R.id.scan);

    barcodeView = view.findViewById(R.id.scanner);

    btnFlash = view.findViewById(R.id.btn_flash);
    btnFlash.setOnClickListener(v -> switchFlashlight());

    hideScanner();
    if(!hasFlash()){
      btnFlash.setVisibility(GONE);
    }

    pScan = view.findViewById(R.id.progress_scan);
    pScan.setVisibility(GONE);

    if (filter == null) filter = new LaporanTransferProdukFilter();
    refreshList(filter);

    // The decoder reads QR and Code 39 only. Without camera permission the request is made and
    // scanner setup is skipped here, so beepManager stays null.
    if (checkCameraPermission()) {
      List<BarcodeFormat> formats =
          Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39);
      barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
      barcodeView.initializeFromIntent(getActivity().getIntent());
      barcodeView.setStatusText("Arahkan kamera ke barcode\njarak sekitar 10cm");
      barcodeView.setTorchListener(
          this); // this will receive callbacks from torch state changes
      beepManager = new BeepManager(getActivity());
    }
    // Keeps the camera paused until showScanner resumes it.
    barcodeView.pauseAndWait();

    return view;
  }

  public void toggleScanner(){
    if(isScanShow) hideScanner(); else showScanner();
  }

  /**
   * Resets paging, clears both lists and the cursor, then requests page one. The search text is
   * cleared only when the box lacks focus; the filter's search value is kept, so a scanned code
   * still filters after the box empties.
   */
  private void refreshList(LaporanTransferProdukFilter filter) {
    this.filter = filter;
    currentPage = PAGE_START;
    isLastPage = false;
    if (!isiajaxList.isEmpty()) isiajaxList.clear();
    adapter.clear();
    nextTanggal = "";
    if (!etSearch.hasFocus()) etSearch.setText("");

    presenter.getListTransferProduk(
        filter,
        nextTanggal,
        0,
        CURRENT_LIMIT,
        TAG);
  }

  public void setFilter(LaporanTransferProdukFilter filter) {
    // Refreshes only when isFilterChanged finds a difference from the cached copy, not from the
    // current filter. After swipe-to-refresh resets the filter, setting the earlier filter again
    // causes no reload.
    if(isFilterChanged(filter)) {
      this.filter = filter;
      refreshList(this.filter);
      hideScanner();
    }
  }

  @Override
  public void onStartGetListTransferProduk() {
    // The spinner shows only for a first page; later pages rely on the adapter's loading row.
    progress.setVisibility(currentPage == PAGE_START ? VISIBLE : GONE);
    empty.setVisibility(GONE);
  }

  @Override
  public void onSuccessGetListTransferProduk(TransferProdukResponse transferProdukResponse) {
    progress.setVisibility(GONE);

    boolean isNoData = transferProdukResponse.getErrcode().equalsIgnoreCase("NO_DATA");
    // The response has an "isiajax" key when its list is not null.
    boolean isLinkData = transferProdukResponse.getIsiajax() != null;

    boolean intentData =
        !isNoData
            && isLinkData
            && transferProdukResponse.getIsiajax() != null;

    // A first page that returns no usable list means there is nothing more to load.
    boolean isLastPage1 =
        !intentData && currentPage == PAGE_START;

    // If the batch's first date already appears in the previous batch, the server is repeating
    // data, so paging stops and the batch is dropped.
    boolean isSamePage =
        transferProdukResponse.getIsiajax() != null
            && !transferProdukResponse.getIsiajax().isEmpty()
            && isSame(transferProdukResponse.getIsiajax().get(0).getTanggal());

    // A short batch ends paging: with a limit of 50, 37 items set this true, while exactly 50
    // leave another page to request. A null list leaves it false.
    boolean endless =
        transferProdukResponse.getIsiajax() != null
            && transferProdukResponse.getIsiajax().size() < CURRENT_LIMIT;

    isLastPage =
        isLastPage1
            || isSamePage
            || endless;

    // Removes the loading row added after the previous batch.
    if (currentPage != PAGE_START) adapter.removeLoading();

    useTgl = filter.getUsetanggal() == 1;

    // When the filter uses a date range, the cursor stays empty.
    nextTanggal = useTgl ? "" : transferProdukResponse.getTanggalbaru();

    if (transferProdukResponse.getIsiajax() != null && !isSamePage) {
      // A repeated batch is not added again. isiajaxList holds only the latest batch, not
      // everything in the adapter, so isSame compares against that batch alone.
      isiajaxList = transferProdukResponse.getIsiajax();
      adapter.addAll(isiajaxList);
    }

    Log.d("LIST_SIZE", "MASUK " + adapter.getAllList().size());

    empty.setVisibility(adapter.getAllList().isEmpty() ? VISIBLE : GONE);

    // The loading row goes back whenever more pages are expected and is removed when the next
    // batch arrives.
    if (!isLastPage) adapter.addLoading();

    // Clearing the flag lets the scroll listener request the next page.
    isLoading = false;
  }

  @Override
  public void onErrorGetListTransfer(String message) {
    // Messages containing "Cancelled" return at once, leaving the spinner and isLoading as they
    // were.
    if (message.contains("Cancelled")) return;

    progress.setVisibility(GONE);
    isLoading = false;
  }

  @Override
  public void onSuksesUpdateList(TransferProdukResponse transferProdukResponse) {

  }

  @Override
  public void onErrorUpdateList(String message) {

  }

  @Override
  protected int getLayout() {
    return layout;
  }

  @Override
  protected void setLayout(int layoutRes) {
    layout = layoutRes;
  }

  @Override
  public void onPause() {
    super.onPause();
    barcodeView.pause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The camera resumes only when the scanner panel was open.
    if(isScanShow)
      barcodeView.resume();
    // Runs only when the repo holds a saved RecyclerView state. It replaces the adapter contents
    // with the saved list and refreshes the item that was opened; scroll position is restored only
    // on tablets.
    if (LapTransferMasukRepo.getInstance().getStateRv() != null) {
      adapter.clear();
      isiajaxList = LapTransferMasukRepo.getInstance().getIsiajaxList();
      adapter.addAll(isiajaxList);
      adapter.notifyItemChanged(LapTransferMasukRepo.getInstance().getParentPos());
      if (isTablet()) Objects.requireNonNull(rvTransfer.getLayoutManager()).onRestoreInstanceState(LapTransferMasukRepo.getInstance().getStateRv());
    }
  }

  @Override
  public void onItemLapClick(Detillaporan detail, int parentPos, int childPos) {
    // Saves positions and the full adapter list so onResume can rebuild the list after the detail
    // screen; type 0 marks an incoming transfer.
    LapTransferMasukRepo.getInstance().setPos(parentPos, childPos);
    LapTransferMasukRepo.getInstance().setIsiajaxList(adapter.getAllList());
    startActivity(new Intent(getActivity(), DetailLaporanTransferActivity.class)
        .putExtra("detail", detail)
        .putExtra("type", 0));
  }

  @Override
  public void afterTextChanged(Editable s) {

  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Goes through setVisible, so the clear button animates only on the change between empty and
    // non-empty.
    if (s.length() > 0) {
      setVisible(clear, true);
    } else {
      setVisible(clear, false);
    }
    // Searching is debounced only while the box has focus, so text set in code when focus is gone
    // does not start a search.
    applySearch(s, etSearch.isFocused());
  }

  public void applySearch(CharSequence s, boolean enable) {
    // Each keystroke cancels the pending timer and starts a 1000 ms one. Typing "abc" quickly
    // sends a single search for "abc" one second after the last key.
    if(enable) {
      // Debounce: drop the search still waiting from the previous keystroke
      if (timer != null) timer.cancel();
      timer = new Timer();
      timer.schedule(
          new TimerTask() {
            @Override
            public void run() {
              // The task runs on the Timer thread and returns if the fragment is detached;
              // otherwise it switches to the UI thread and stops the timer's thread.
              Activity activity = getActivity();
              if (activity == null) return;
              activity
                  .runOnUiThread(
                      () -> {
                        timer.cancel();
                        query = s.toString();
                        filter.setSearch(query);
                        refreshList(filter);
                      });
            }
          },
          1000);
    } else {
      // Without focus only query is reset; the filter's search value is left as it was.
      query = "";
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
    return requireActivity().getApplicationContext().getPackageManager()
        .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
  }

  public void switchFlashlight() {
    // flashOn records only the last request; the torch icon changes in onTorchOn and onTorchOff,
    // which the scanner view calls back.
    if(!flashOn) {
      flashOn = true;
      barcodeView.setTorchOn();
    } else {
      flashOn = false;
      barcodeView.setTorchOff();
    }
  }

  private void prosesItem(BarcodeResult barcodeResult){
    // The beep is skipped when camera permission was missing at setup. The scanned text becomes
    // the search, and another scan needs the scanner opened again.
    if (beepManager != null) beepManager.playBeepSoundAndVibrate();
    query = barcodeResult.getText();
    hideScanner();
    filter.setSearch(query);
    refreshList(filter);
  }

  private boolean checkCameraPermission() {
    // Below Android M, camera permission is granted at install. Otherwise it returns false at once
    // after asking, without waiting for the user's answer.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
        == PackageManager.PERMISSION_GRANTED) {
      return true;
    } else {
      ActivityCompat.requestPermissions(
          getActivity(), new String[] {Manifest.permission.CAMERA}, 1);
      return false;
    }
  }

  private boolean isSame(String tanggal) {
    // A linear scan of the previous batch; an empty batch, as on a first page, never matches.
    if (!isiajaxList.isEmpty()) {
      for (int i = 0; i < isiajaxList.size(); i++) {
        if (isiajaxList.get(i).getTanggal().equals(tanggal)) return true;
      }
    }
    return false;
  }

  private void showScanner() {
    icQr.setSelected(true);
    Util.INSTANCE.hideKeyboard(getActivity());
    // Acts only when the panel is GONE. The list fades and becomes INVISIBLE after the 200 ms
    // animation, then the camera resumes for a single decode.
    if(layoutScanner.getVisibility() == GONE) {
      layoutScanner.setVisibility(VISIBLE);
      layoutScanner
          .animate()
          .translationX(0)
          .alpha(1f)
          .setDuration(200)
          .start();
      swipeRefreshLayout
          .animate()
          .alpha(0f)
          .setDuration(200)
          .start();
      new Handler().postDelayed(() -> swipeRefreshLayout.setVisibility(INVISIBLE), 200);

      barcodeView.resume();
      barcodeView.decodeSingle(callback);

      isScanShow = true;
    }
  }

  public void hideScanner() {
    icQr.setSelected(false);
    // Acts only while the panel is VISIBLE. It slides right by its own width and fades; after 200
    // ms it becomes GONE and the camera pauses. A second call inside that window still sees
    // VISIBLE and starts the animation again.
    if(layoutScanner.getVisibility() == VISIBLE) {
      layoutScanner
          .animate()
          .translationX(layoutScanner.getWidth())
          .alpha(0f)
          .setDuration(200)
          .start();
      new Handler().postDelayed(() -> {
        layoutScanner.setVisibility(GONE);
        barcodeView.pauseAndWait();
        icQr.setSelected(false);
        isScanShow = false;
      }, 200);
      swipeRefreshLayout.setVisibility(VISIBLE);
      swipeRefreshLayout
          .animate()
          .alpha(1f)
          .setDuration(200)
          .start();
    }
  }

  private void setVisible(View v, boolean visible) {
    if(visible) {
      // Null-safe, and acts only on a change of state, so repeated calls do not restart the 200 ms
      // fade.
      if (v != null && v.getVisibility() == GONE) {
        v.setVisibility(VISIBLE);
        v.animate().alpha(1f).setDuration(200).start();
      }
    } else {
      if (v != null && v.getVisibility() == VISIBLE) {
        v.animate().alpha(0f).setDuration(200).start();
        new Handler().postDelayed(() -> v.setVisibility(GONE), 200);
      }
    }
  }

  /**
   * A field counts as changed when it differs from the cached copy; a null value equals only a
   * cached null.
   */
  private boolean isFilterChanged(LaporanTransferProdukFilter filter) {
    // When anything differs, all twelve cached fields take the new values together, so an
    // immediate second call with the same filter returns false. Search text set by typing or
    // scanning edits the current filter object without updating this cache.
    if (Objects.equals(usetanggal, filter.getUsetanggal()) &&
        Objects.equals(tanggalawal, filter.getTanggalawal()) &&
        Objects.equals(tanggalakhir, filter.getTanggalakhir()) &&
        Objects.equals(usenamaoutlet, filter.getUsenamaoutlet()) &&
        Objects.equals(namaoutlet, filter.getNamaoutlet()) &&
        Objects.equals(usenotransferproduk, filter.getUsenotransferproduk()) &&
        Objects.equals(notransferproduk, filter.getNotransferproduk()) &&
        Objects.equals(usenamaproduk, filter.getUsenamaproduk()) &&
        Objects.equals(namaproduk, filter.getNamaproduk()) &&
        Objects.equals(usestatuskeaktifan, filter.getUsestatuskeaktifan()) &&
        Objects.equals(statuskeaktifan, filter.getStatuskeaktifan()) &&
        Objects.equals(search, filter.getSearch())
    ) {
      return false;
    } else {
      usetanggal = filter.getUsetanggal();
      tanggalawal = filter.getTanggalawal();
      tanggalakhir = filter.getTanggalakhir();
      usenamaoutlet = filter.getUsenamaoutlet();
      namaoutlet = filter.getNamaoutlet();
      usenotransferproduk = filter.getUsenotransferproduk();
      notransferproduk = filter.getNotransferproduk();
      usenamaproduk = filter.getUsenamaproduk();
      namaproduk = filter.getNamaproduk();
      usestatuskeaktifan = filter.getUsestatuskeaktifan();
      statuskeaktifan = filter.getStatuskeaktifan();
      search = filter.getSearch();
      return true;
    }
  }

  public LaporanTransferProdukFilter getCurrentFilter() {
    // Returns the live object, whose search value typing and scanning change in place.
    return filter;
  }

  public boolean isScanShow() {
    return isScanShow;
  }
}
