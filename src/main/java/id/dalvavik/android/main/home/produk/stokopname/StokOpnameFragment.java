/*
 * Runs a stock-count screen where products are added from a picker activity, a camera scanner, a
 * Bluetooth scanner panel or an external scanner started by the host activity. Each addition looks
 * the product up in the local database on a new thread that the caller joins, narrows it to one
 * variant and passes it to the adapter, after which three totals are recomputed from the adapter.
 * The activity-scoped view model stores the adapter contents as a backup on pause and restores
 * them when the view is created or the outlet changes. Saving asks for confirmation and sends the
 * counts through the view model; an "OK" response clears the list and backup, starts
 * synchronization and opens a success screen. The host must implement StokOpnameListiner (enforced
 * in onAttach) and receives scanner start/stop and total-count callbacks.
 */
package id.dalvavik.android.main.home.produk.stokopname;

import static android.Manifest.permission.CAMERA;
import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import id.dalvavik.android.R;
import id.dalvavik.android.apotek.pilihproduk.PilihProdukActivity;
import id.dalvavik.android.common.SynchronizationWorker;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.database.AppDatabase;
import id.dalvavik.android.common.database.MasterProdukDetail;
import id.dalvavik.android.common.model.UiState;
import id.dalvavik.android.common.purchase.InAppPurchaseActivity;
import id.dalvavik.android.main.BaseFragment;
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

/**
 * Implements the adapter, torch, barcode and preference listener interfaces so that every one of
 * these event sources updates the same list and totals.
 */
public class StokOpnameFragment extends BaseFragment implements
  StokOpnameAdapter.Listener,
  DecoratedBarcodeView.TorchListener,
  BarcodeCallback, SharedPreferences.OnSharedPreferenceChangeListener {

  private FrameLayout header;
  private CardView simpanStok;
  private LinearLayout layoutScanner;
  private ImageView backScaner, flash, imageSearch, imageClear;
  private EditText editTextScanner;
  private RelativeLayout scan, searchLayout, layoutTotalSelected;
  private TextView textTotalJenisProduk, textTotalStok, textCountSimpan;
  private Timer timer;
  private int delay = 2000;
  private long last = 0;
  /**
   * flashOn mirrors the torch state that switchFlashlight toggles; isScanShow records whether any
   * scanner mode is active and decides what toggleScanner does.
   */
  private boolean flashOn = false, isScanShow = false;

  private AlertDialog dialogProgress, dialog;
  private StokOpnameListiner listener;
  private MediaPlayer mediaPlayer;
  private final Util util = Util.INSTANCE;

  private StokOpnameViewModel mViewModel;
  private RecyclerView recyclerViewProduk;
  private LinearLayoutManager linearLayoutManager;
  private StokOpnameAdapter adapter;
  private TextInputEditText editTextSearch;
  private AppCompatImageView imageScanBarcode;
  private DecoratedBarcodeView barcodeScanner;
  private FrameLayout framePicker;
  /**
   * Returned by getLayout and replaceable through setLayout.
   */
  private int layout = R.layout.fragment_stok_opname;
  private String query = "";

  public static StokOpnameFragment newInstance() {
    return new StokOpnameFragment();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_stok_opname, container, false);
    header = view.findViewById(R.id.headerStok);
    simpanStok = view.findViewById(R.id.simpanStok);
    textCountSimpan = view.findViewById(R.id.textCountSimpan);

    layoutScanner = view.findViewById(R.id.layoutScanner);
    backScaner = view.findViewById(R.id.backScaner);
    editTextScanner = view.findViewById(R.id.editTextScanner);
    searchLayout = view.findViewById(R.id.searchLayout);
    imageSearch = view.findViewById(R.id.imageSearch);
    framePicker = view.findViewById(R.id.framePicker);
    imageClear = view.findViewById(R.id.imageClear);
    layoutTotalSelected = view.findViewById(R.id.layoutTotalSelected);
    textTotalJenisProduk = view.findViewById(R.id.textTotalJenisProduk);
    textTotalStok = view.findViewById(R.id.textTotalStok);
    scan = view.findViewById(R.id.scan);


    recyclerViewProduk = view.findViewById(R.id.recyclerViewProduk);
    recyclerViewProduk.setNestedScrollingEnabled(false);
    linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    recyclerViewProduk.setLayoutManager(linearLayoutManager);
    // Passing this as the adapter listener routes row deletions and count edits back to
    // onDeleteClick and onCountChanged.
    adapter = new StokOpnameAdapter(getActivity(), this);
    recyclerViewProduk.setAdapter(adapter);


    editTextSearch = view.findViewById(R.id.editTextSearch);
    imageScanBarcode = view.findViewById(R.id.imageScanBarcode);
    barcodeScanner = view.findViewById(R.id.barcodeScanner);
    flash = view.findViewById(R.id.flash);

    flash.setOnClickListener(view1 -> switchFlashlight());

    // Starts in the hidden state; this already calls listener.onStopScanner, which works because
    // onAttach sets the listener before onCreateView runs.
    hideScanner();
    if (!hasFlash()) {
      flash.setVisibility(View.GONE);
    }

    if (isTablet()) {
      header.setVisibility(View.GONE);
      searchLayout.setVisibility(View.GONE);
    }
    // Sets up the camera only when permission is already granted; otherwise a request is made and
    // onRequestPermissionsResult calls this again on grant.
    initBarcode();
    return view;
  }

  private void initBarcode() {
    if (checkCameraPermission()) {
      // Only QR and Code 39 symbols are decoded; other formats are ignored by the scanner.
      List<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39);
      barcodeScanner.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
      barcodeScanner.initializeFromIntent(requireActivity().getIntent());
      barcodeScanner.setStatusText("");
      barcodeScanner.setTorchListener(this);
      // Leaves the camera paused until showScanner resumes it.
      barcodeScanner.pauseAndWait();
    }

  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Scoped to the activity, so the backup and selectedOutletId outlive this fragment's view.
    mViewModel = new ViewModelProvider(requireActivity()).get(StokOpnameViewModel.class);
    mViewModel.getProgressGetDetail().observe(this, uiState -> {
      // Every state except load-done opens a dialog; state 1 gets no OK button (see showDialog),
      // so it stays up until the response arrives.
      if (uiState.getState() != UiState.STATE_LOAD_DONE) {
        showDialog(uiState.getState(), uiState.getMessage());
      }
    });

    mViewModel.getResponseData().observe(this, response -> {
      if (dialogProgress != null && dialogProgress.isShowing()) {
        dialogProgress.dismiss();
      }
      // Any errcode other than "OK" only dismisses the progress dialog and leaves the list as it
      // was.
      if (response.getErrcode().equals("OK")) {
        adapter.clear();
        setTotalProduk();
        setTotalCountSimpan();
        setTotaljenis(0);
        SynchronizationWorker.Companion.startSyncrhronization(false);
        Intent intent = new Intent(requireActivity(), StokOpnameSuccessActivity.class);
        intent.putExtra("data", new Gson().toJson(response));
        startActivity(intent);
        // Clearing the backup after success stops the next loadBackup from bringing back the items
        // that were just saved.
        mViewModel.clearBackup();
      }
    });
    mViewModel.loadBackupState.observe(this, uiState -> {
     if (uiState != null) {
       if (uiState.getState() == UiState.STATE_LOAD_DONE) {
         if (uiState.getSuccess()) {
           // List, counts and unique-barcode map are replaced together so the rows, their counts
           // and their barcodes stay aligned.
           adapter.setList(mViewModel.produkItemBackup);
           adapter.setCounts(mViewModel.itemAddedBackup);
           adapter.setMapBarcodeUnik(mViewModel.mapBarcodeBackup);
           adapter.notifyDataSetChanged();
           // Resetting to null marks the backup as applied, so a later observation of the same
           // state skips it through the null check above.
           mViewModel.loadBackupState.postValue(null);
           setTotaljenis(adapter.getItemCount());
           setTotalCountSimpan();
           setTotalProduk();
         }
       }
     }
    });
  }

  public void openProdukPicker() {
    Intent intent = new Intent(requireActivity(), PilihProdukActivity.class);
    intent.putExtra("extra_hide_harga", true);
    intent.putExtra("extra_tampilkan_stok_nol_produk", true);
    intent.putExtra("extra_mode_stok_asli", true);
    // Request code 202 is the one matched in onActivityResult.
    startActivityForResult(intent, 202);
  }

  @Override
  public void onDeleteClick(int pos) {
    adapter.remove(pos);
    setTotaljenis(adapter.getItemCount());
    setTotalProduk();
    setTotalCountSimpan();
  }

  @Override
  public void onCountChanged(String count) {
    setTotalCountSimpan();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 202) {
      if (resultCode == RESULT_OK) {
        // With no result Intent, both ids become empty strings before addToList runs.
        String id = data != null ? data.getStringExtra("extra_result_idproduk") : "";
        String varId = data != null ? data.getStringExtra("extra_result_idproduk_var") : "";
        addToList(id, varId, null);
      }
    }
  }

  /**
   * Starts the database lookup on a new thread and joins it, so the caller waits and getValue is
   * read only after run has finished.
   */
  private void addToList(String id, String varId, String barcodeUnik) {
    GetDetailProdukFromDb getProduk = new GetDetailProdukFromDb(id, util.getSelectedOutletId());
    Thread thread = new Thread(getProduk);
    thread.start();
    try {
      thread.join();
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    ProdukItem produkItem = getProduk.getValue();
    List<MasterProdukDetail> detail = produkItem.getDetails();
    // Removes every detail whose variant id differs from varId, e.g. variants A, B, C with varId B
    // leave [B]; setTotalProduk relies on this by reading only get(0).
    for (Iterator<MasterProdukDetail> it = detail.iterator(); it.hasNext(); ) {
      MasterProdukDetail masterProdukDetail = it.next();
      if (!masterProdukDetail.getIdproduk_var().equals(varId)) {
        it.remove();
      }
    }
    produkItem.setDetails(detail);
    // barcodeUnik is null for picker additions and plain barcodes, and holds the full scanned text
    // for unique barcodes.
    adapter.addToList(produkItem, barcodeUnik);
    setTotaljenis(adapter.getItemCount());
    setTotalCountSimpan();
    setTotalProduk();
  }

  private void setTotalCountSimpan() {
    // Adds up jumlahbaru from every count, parsed as double; counts "3" and "2.5" give 5.5, shown
    // as "5.5". A non-numeric value makes parseDouble throw.
    Double totalSimpan = 0.0;
    List<ItemAdded> counts = adapter.getListCount();
    for (ItemAdded simpan : counts) {
      totalSimpan += Double.parseDouble(simpan.getJumlahbaru());
    }
    if (counts.isEmpty()) {
      totalSimpan = 0.0;
    }

    textCountSimpan.setText(String.valueOf(totalSimpan));
    // The host receives the same total as the on-screen label.
    listener.onTotalCountChanged(String.valueOf(totalSimpan));
  }

  private void setTotaljenis(int jumlah) {
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("Total " + jumlah + " ");
    // The spans run from index 6, just after "Total ", to one before the trailing space: for 12
    // the text "Total 12 " has length 9, so span 6..8 styles "12" at 20dp, black and bold.
    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(20, true), 6, spannableStringBuilder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 6, spannableStringBuilder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 6, spannableStringBuilder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // The product-type label is appended after the spans are set, so it keeps the default style.
    spannableStringBuilder.append(getString(R.string.jenis_produk));
    textTotalJenisProduk.setText(spannableStringBuilder);
  }

  private void setTotalProduk() {
    double jumlah = 0;
    List<ProdukItem> produk = adapter.getList();
    for (ProdukItem item : produk) {
      // Only the first detail is counted, which addToList leaves as the selected variant; stock
      // plus PO is summed, e.g. (10 + 2) and (5 + 0) give 17.
      MasterProdukDetail detail = item.getDetails().get(0);
      jumlah += detail.getJumlah();
      jumlah += detail.getJumlahPo();
    }

    // Uses the default locale's grouping; length() - 4 excludes the " pcs" suffix, so for "1,234
    // pcs" the span covers indices 0..5.
    String formattedJumlah = NumberFormat.getNumberInstance().format(jumlah);
    SpannableString spannableString = new SpannableString(formattedJumlah + " pcs");
    spannableString.setSpan(new AbsoluteSizeSpan(24, true), 0, spannableString.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableString.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    textTotalStok.setText(spannableString);
  }

  /**
   * Only the positive button sends the adapter counts; the outcome comes back through the
   * getResponseData observer in onCreate.
   */
  public void simpanStokOpname() {
    new AlertDialog.Builder(requireActivity())
      .setTitle(R.string.konfirmasi)
      .setMessage("Simpan stok opname")
      .setNegativeButton(R.string.cancel, null)
      .setPositiveButton("SIMPAN", (dialog, i) -> {
        List<ItemAdded> itemAddedList = adapter.getListCount();
        mViewModel.saveStokOpname(itemAddedList);
      })
      .show();
  }

  /**
   * Builds two export links that differ only in tipe (1 or 2), each carrying the outlet id and the
   * auth fields, and opens the chosen one.
   */
  public void eksporStokOpname() {
    String idoutlet = String.valueOf(util.getSelectedOutletId());
    String token = util.getAuth().getToken();
    String idklien = util.getAuth().getIdklien();
    String idpengguna = util.getAuth().getIdpengguna();

    // Returns early while the dialog is open, so repeated taps never stack a second export dialog.
    if (dialog != null && dialog.isShowing()) return;
    LayoutInflater li = getLayoutInflater();
    View v = li.inflate(R.layout.dialog_ekspor_stok, null);
    TextView textMsg = v.findViewById(R.id.textMsg);
    // Html.fromHtml with a mode flag needs API 24; older devices use the single-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      textMsg.setText(Html.fromHtml(getString(R.string.dialog_stok_ekspor), Html.FROM_HTML_MODE_COMPACT));
    } else {
      textMsg.setText(Html.fromHtml(getString(R.string.dialog_stok_ekspor)));
    }
    v.findViewById(R.id.imageClose).setOnClickListener(view -> dialog.dismiss());
    v.findViewById(R.id.eksporTemp1).setOnClickListener(view -> {
      downloadTemplate("https://member.store.example/ekspor_stokopname.php?idoutlet=" + idoutlet
        + "&token=" + token
        + "&idpengguna=" + idpengguna
        + "&idklien=" + idklien + "&tipe=1");
      dialog.dismiss();
    });
    v.findViewById(R.id.eksporTemp2).setOnClickListener(view -> {
      downloadTemplate("https://member.store.example/ekspor_stokopname.php?idoutlet=" + idoutlet
        + "&token=" + token
        + "&idpengguna=" + idpengguna
        + "&idklien=" + idklien + "&tipe=2");
      dialog.dismiss();
    });
    dialog = new AlertDialog.Builder(requireActivity()).create();
    dialog.setView(v);
    dialog.show();
  }

  private void downloadTemplate(String link) {
    // ACTION_VIEW hands the link to whichever installed app handles it, such as a browser.
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
  }

  //parse item from barcode or search. Using idproduk to get produk ,and adapter.addtolist
  public void prosesItem(String result) {
    // a unique barcode carries the product barcode before its "APS" part
    boolean isUnik = result.toLowerCase().contains("aps");
    // The text before the marker, in the case that appears, is the product barcode:
    // "8991234APS0001" gives kode "8991234".
    String kode = isUnik ? result.split(result.contains("APS") ? "APS" : "aps")[0] : result;

    // Looks up by barcode on a joined worker thread, as addToList does by id.
    GetMasterDetailFromDb getProduk = new GetMasterDetailFromDb(kode, util.getSelectedOutletId());
    Thread thread = new Thread(getProduk);
    thread.start();
    try {
      thread.join();
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    MasterProdukDetail produkItem = getProduk.getValue();

    // The previous player is released before a new one replaces it. A success sound or a not-found
    // sound then plays for every scan.
    if (mediaPlayer != null) {
      mediaPlayer.release();
    }
    if (produkItem != null) {
      mediaPlayer = MediaPlayer.create(requireContext(), R.raw.titan);
      // The full scanned text is kept only for unique barcodes; plain barcodes pass null.
      addToList(produkItem.getIdproduk(), produkItem.getIdproduk_var(), !isUnik ? null : result);
    } else {
      mediaPlayer = MediaPlayer.create(requireContext(), R.raw.doink);
      Toast.makeText(requireActivity(), "Produk tidak ditemukan", Toast.LENGTH_SHORT).show();
    }
    mediaPlayer.start();
  }

  /**
   * Also clears the backup so the next restore does not bring the removed items back.
   */
  public void clearList() {
    adapter.clear();
    setTotalProduk();
    setTotalCountSimpan();
    setTotaljenis(0);
    mViewModel.clearBackup();
  }

  /**
   * Switches only between VISIBLE and GONE; a null view is ignored and an INVISIBLE view stays
   * unchanged in both directions.
   */
  private void setVisible(View v, boolean visible) {
    if (visible) {
      if (v != null) {
        if (v.getVisibility() == View.GONE) {
          v.setVisibility(View.VISIBLE);
        }
      }
    } else {
      if (v != null) {
        if (v.getVisibility() == View.VISIBLE) {
          v.setVisibility(View.GONE);
        }
      }
    }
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

  private void switchFlashlight() {
    if (!flashOn) {
      flashOn = true;
      barcodeScanner.setTorchOn();
    } else {
      flashOn = false;
      barcodeScanner.setTorchOff();
    }
  }

  public void showScanner() {
    // Type 1 uses the embedded camera, 3 the mPOP device through the host and 2 the scanner panel;
    // any other value does nothing.
    if (Util.INSTANCE.getBarcodeReaderTipe() == 1) {
      Util.INSTANCE.hideKeyboard(requireActivity());
      if (barcodeScanner.getVisibility() == View.GONE) {
        imageScanBarcode.setSelected(true);
        barcodeScanner.setVisibility(View.VISIBLE);
        barcodeScanner.animate().translationX(0).alpha(1).setDuration(200).start();
        isScanShow = true;
        setVisible(flash, true);

        // Resume and decode wait 200 ms, the length of the slide-in animation; decodeSingle
        // delivers one result to barcodeResult.
        new Handler().postDelayed(() -> {
          barcodeScanner.resume();
          barcodeScanner.decodeSingle(StokOpnameFragment.this);
        }, 200);
      }
    } else if (Util.INSTANCE.getBarcodeReaderTipe() == 3) {
      //mpop
      if (Util.INSTANCE.getSavedStarMpopBluetoothDevice() != null) {
        listener.onRunPopScanner();
        imageScanBarcode.setSelected(true);
        // isScanShow becomes true only when a device is saved; otherwise a toast shows and the
        // state is unchanged.
        isScanShow = true;
      } else {
        Toast.makeText(requireActivity(), "Perangkat mPOP belum dipilih", Toast.LENGTH_SHORT).show();
      }
    } else if (Util.INSTANCE.getBarcodeReaderTipe() == 2) {
      setVisible(layoutScanner, true);
      new Handler().postDelayed(() -> editTextScanner.requestFocus(), 300);
      imageScanBarcode.setSelected(true);
      isScanShow = true;
      // The host starts the Bluetooth scanner after the panel is shown and editTextScanner is due
      // to take focus.
      listener.onRunBluetoothScanner();
    }
  }

  /**
   * Hides all three scanner modes whichever one was active, and always tells the host to stop.
   */
  public void hideScanner() {
    setVisible(layoutScanner, false);
    setVisible(flash, false);
    imageScanBarcode.setSelected(false);
    listener.onStopScanner();
    if (barcodeScanner.getVisibility() == View.VISIBLE) {
      imageScanBarcode.setSelected(false);
      // Slides out by its own width; after the 200 ms animation the view is set GONE and the
      // camera paused.
      barcodeScanner.animate().translationX(barcodeScanner.getWidth()).alpha(0).setDuration(200).start();
      new Handler().postDelayed(() -> {
        barcodeScanner.setVisibility(View.GONE);
        barcodeScanner.pauseAndWait();
      }, 200);
    }
    isScanShow = false;
  }

  @Override
  public void barcodeResult(BarcodeResult result) {
    // Each result is processed, then decoding is re-armed after 3 s, so no second code is read in
    // that gap; the null check covers a view that is gone by then.
    prosesItem(result.getText());
    new Handler().postDelayed(() -> {
      if (barcodeScanner != null) {
        barcodeScanner.decodeSingle(this);
      }
    }, 3000);
  }

  @Override
  public void possibleResultPoints(List<ResultPoint> resultPoints) {

  }

  public boolean isScannerShow() {
    return isScanShow;
  }

  /**
   * Any previous dialog is dismissed first so only one is shown; it cannot be cancelled, and state
   * 1 has no button, so only code closes it.
   */
  private void showDialog(int uiState, String msg) {
    if (dialogProgress != null && dialogProgress.isShowing()) dialogProgress.dismiss();
    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
    builder
      .setMessage(msg)
      .setCancelable(false);
    if (uiState != 1) builder.setPositiveButton("OK", null);
    dialogProgress = builder.create();
    dialogProgress.show();
  }

  @Override
  public void onTorchOn() {
    flash.setImageResource(R.drawable.ic_flash_on_black_24dp);
  }

  @Override
  public void onTorchOff() {
    flash.setImageResource(R.drawable.ic_flash_off_black_24dp);
  }

  //Produk item detail get from db
  private static class GetDetailProdukFromDb implements Runnable {

    /**
     * Written by run on the worker thread and read through getValue after join; stays null if run
     * has not completed.
     */
    private volatile ProdukItem produk;
    private final String idProduk;
    private final int outlet;

    public GetDetailProdukFromDb(String idProduk, int outlet) {
      this.idProduk = idProduk;
      this.outlet = outlet;
    }

    @Override
    public void run() {
      // The outlet id is passed to the DAO as a string.
      produk = AppDatabase.Companion.getInstance().commonDao().getProdukItemByIdProduk(idProduk, String.valueOf(outlet));
    }

    public ProdukItem getValue() {
      return produk;
    }
  }

  //Produk item detail get from db
  private static class GetMasterDetailFromDb implements Runnable {

    private volatile MasterProdukDetail produk;
    private final String kode;
    private final int outlet;

    public GetMasterDetailFromDb(String kode, int outlet) {
      this.kode = kode;
      this.outlet = outlet;
    }

    @Override
    public void run() {
      // A null result sends prosesItem down the not-found path with its error sound and toast.
      produk = AppDatabase.Companion.getInstance().commonDao().getProdukdetailByBarcode(kode, String.valueOf(outlet));
    }

    public MasterProdukDetail getValue() {
      return produk;
    }
  }

  @Override
  public int getLayout() {
    return layout;
  }

  @Override
  public void setLayout(int layout) {
    this.layout = layout;
  }

  @Override
  public void onAuthReady() {
    // Without addon 2 the user is sent to the purchase screen with idAddonExtra "2", and this
    // activity finishes.
    if (!getAuth().hasAddon(2)) {
      startActivity(new Intent(requireActivity(), InAppPurchaseActivity.class).putExtra("idAddonExtra", "2"));
      requireActivity().finish();
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Fails at attach time when the host lacks the callbacks the scanner and totals code call.
    if (context instanceof StokOpnameListiner) {
      listener = (StokOpnameListiner) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement StokOpnameListener");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cleared on detach; the listener is set again in the next onAttach.
    listener = null;
  }

  @Override
  public void onDestroy() {
    // Frees the last scan sound's player, which prosesItem otherwise releases only when the next
    // scan replaces it.
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
    super.onDestroy();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Shows zero totals until the backup restore fills the list.
    setTotaljenis(0);
    setTotalProduk();

    simpanStok.setOnClickListener(view1 -> simpanStokOpname());
    editTextSearch.setOnClickListener(view12 -> openProdukPicker());
    imageSearch.setOnClickListener(view13 -> openProdukPicker());

    imageScanBarcode.setOnClickListener(view14 -> {
      // While the search field has focus, a tap on the scan icon only hides the keyboard and
      // leaves the scanner state unchanged.
      if (editTextSearch.hasFocus()) {
        Util.INSTANCE.hideKeyboard(requireActivity());
      } else {
        toggleScanner();
      }
    });

    backScaner.setOnClickListener(view15 -> hideScanner());
    // The restored data arrives through the loadBackupState observer registered in onCreate.
    mViewModel.loadBackup();
  }


  @Override
  public void onPause() {
    // Saves the unsaved counts each time the screen pauses, so leaving it keeps the work in
    // progress.
    mViewModel.saveBackup(adapter.getList(), adapter.getListCount(), adapter.getMapBarcodeUnik());
    super.onPause();
  }

  //zxing permission
  private boolean checkCameraPermission() {
    // Below API 23 the camera permission is granted at install time.
    if (Build.VERSION.SDK_INT < 23) return true;
    if (ContextCompat.checkSelfPermission(requireActivity(), CAMERA) == PackageManager.PERMISSION_GRANTED) {
      return true;
    } else {
      // Request code 101 is the one handled in onRequestPermissionsResult.
      requestPermissions(new String[]{CAMERA}, 101);
      return false;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case 101:
        // An empty result array, as after an interrupted request, is treated as denied and leaves
        // the camera uninitialised.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          initBarcode();
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

  }

  @Override
  public void onStart() {
    super.onStart();
    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
    // Registered in onStart and removed in onStop, so outlet changes are seen only while the
    // fragment is started.
    sharedPrefs.registerOnSharedPreferenceChangeListener(this);
  }

  @Override
  public void onStop() {
    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
    sharedPrefs.unregisterOnSharedPreferenceChangeListener(this);
    super.onStop();
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
    if (s.equals("outlet")) {
      int newOutletId = Util.INSTANCE.getSelectedOutletId();
      // Reloads only when the outlet id really changes; rewriting the same outlet leaves the list
      // untouched.
      if (mViewModel.selectedOutletId != newOutletId) {
        mViewModel.selectedOutletId = newOutletId;
        mViewModel.loadBackup();
      }
    }
  }

  /**
   * Lets the host store the same backup that onPause stores.
   */
  public void saveBackup() {
    mViewModel.saveBackup(adapter.getList(), adapter.getListCount(), adapter.getMapBarcodeUnik());
  }
}
