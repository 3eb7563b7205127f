/*
 * Shows a per-product recap report in one of two modes, chosen by the "type" intent extra: sales
 * (type 1, the default) or goods received (any other value). Both modes share one screen, one
 * RekapPenjualanViewModel and one RekapProdukAdapter. Once authorization is resolved, onAuthReady
 * or hideBlockerView attaches the matching LiveData observer, and refreshData requests today's
 * report. Each response is copied into daftarprodukList, sorted by name and shown with its totals.
 * A slide-in filter panel edits the date range and search-by state held in fields: showFilter
 * loads those fields from the current filter, and applyFilter builds a new filter from them and
 * requests data only when it differs from the current one.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tabrekapproduk;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eyalbira.loadingdots.LoadingDots;

import id.dalvavik.android.R;
import id.dalvavik.android.common.MyExtensionsKt;
import id.dalvavik.android.common.TextListener;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.database.AppDatabase;
import id.dalvavik.android.common.database.MasterKategoriProduk;
import id.dalvavik.android.common.database.MasterPemasok;
import id.dalvavik.android.common.database.MasterPengguna;
import id.dalvavik.android.common.view.UnAuthorizedView;
import id.dalvavik.android.login.LoginResponse;
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity;
import id.dalvavik.android.main.home.laporanpembelian.rekappenerimaan.RekapPenerimaanResponse;
import id.dalvavik.android.main.home.laporanpenjualan.BaseRekapActivity;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;
import id.dalvavik.android.main.home.laporanpenjualan.tabrekappenjualan.Daftarproduk;
import id.dalvavik.android.main.home.laporanpenjualan.tabrekappenjualan.RekapPenjualanFilter;
import id.dalvavik.android.main.home.laporanpenjualan.tabrekappenjualan.RekapPenjualanResponse;
import id.dalvavik.android.main.home.laporanpenjualan.tabrekappenjualan.RekapPenjualanViewModel;
import id.dalvavik.android.main.home.laporantransferproduk.ThreadExecutor;
import id.dalvavik.android.main.home.pemasok.PemasokActivity;
import id.dalvavik.android.main.home.penjualan.salesperson.SalesPersonActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Overrides onAuthReady and hideBlockerView from BaseRekapActivity, which decide when data loading
 * starts. It also implements OnDateSetListener, so both date pickers report back to onDateSet,
 * which uses typeDatePicker to tell them apart.
 */
public class RekapLaporanProdukActivity extends BaseRekapActivity implements DatePickerDialog.OnDateSetListener {

   private ImageView imageViewBack;
   private TextView textTitle;
   private AppCompatImageView imageFilter, imageMoreTablet;
   private TextView itemRekapTanggal, itemRekapJumlahTrx, rightTitle, itemRekapTotal, itemRekapJumlahRetur, tvColumnJual;
   private RecyclerView rvTransferMain;
   private SwipeRefreshLayout swipeRefreshing;
   private LoadingDots loading;
   private TextView txtEmpty;
   private RekapPenjualanViewModel penjualanViewModel;
   /**
    * The filter of the last request sent. showFilter reads the panel state back from it and
    * filterIsSame compares against it, so refreshData and applyFilter replace it whenever a new
    * request goes out.
    */
   private RekapPenjualanFilter filter;

   /**
    * Range dates in yyyy-MM-dd form, as the request filter carries them; the date picker and
    * applyPropertiesFilter update them.
    */
   private String tanggalawal, tanggalakhir;

   //variabel filter
   SimpleDateFormat FORMATTER1 = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
   /**
    * FORMATTER1 produces the long display text for the date fields, and FORMATTER2 the yyyy-MM-dd
    * form that is parsed and sent. Both use the device locale, so FORMATTER1's month names follow
    * it.
    */
   SimpleDateFormat FORMATTER2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
   private LinearLayout rootFilter, layoutSetDate;
   private AppCompatCheckBox radioTanggal, radioSearchBy;
   private Spinner spinnerSearchBy;

   private TextView tvStartDate, tvErrorStartDate, tvEndDate, tvErrorEndDate, etSearchBy;
   /**
    * Display texts for the date fields in FORMATTER1 form; they stay null until
    * applyPropertiesFilter or onDateSet fills them.
    */
   private String dFrom, dTo;
   /**
    * Start and end values for the date pickers; months are 0-based, as Calendar and
    * DatePickerDialog expect.
    */
   private int dayFrom, monthFrom, yearFrom;
   private int dayTo, monthTo, yearTo;

   /**
    * True while the filter panel is open; onBackPressed uses it to apply the filter instead of
    * leaving.
    */
   private boolean isFilterShow;
   // Untuk kondisi filter
   private boolean useTgl;
   /**
    * The use flags here and below are held as the strings "1" or "0", in the form the filter
    * stores them; applySpinnerSelected sets at most one of the four to "1", based on the spinner
    * position.
    */
   private String useIdKasir;
   private String idKasir, namakasir;
   private String useIdPelanggan;
   /**
    * In receipts mode, queryPemasok stores the supplier's id and name in these customer fields.
    */
   private String idPelanggan, namapelanggan;
   private String useIdSales;
   private String useIdKategoriProduk;
   private String idSales, idKategoriProduk, namasales, namaKategoriProduk;

   private List<Daftarproduk> daftarprodukList;
   private RekapProdukAdapter adapter;

   private LinearLayout checkAuthProgress, layoutMain;
   private UnAuthorizedView blockerView;
   private RelativeLayout header;
   private LinearLayout layoutActionMenu;
   private FrameLayout pickKasir;
   /**
    * True in sales mode; it switches labels, spinner options, picker targets and how tipesearch is
    * set.
    */
   private boolean isRekapPenjualan;
   /**
    * Sent with each getLaporanRekap call to select the sales or the receipts request, and also
    * used as the log tag.
    */
   private String TAG;

   /**
    * Receipts-mode search types, indexed by spinner position in applyFilter.
    */
   String[] tipecari = {"idpembuat", "idpemasok"}; // tipe search untuk rekappenerimaanproduk

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_rekap_laporan_produk);

      View imageClose = findViewById(R.id.imageClose);
      EditText etNamaProduk = (EditText) findViewById(R.id.etNamaProduk);
      // Every text change is pushed to the view model as a product-name filter. The listener reads
      // penjualanViewModel, which is assigned further down, before any user edit can fire it.
      etNamaProduk.addTextChangedListener(new TextListener() {
         @Override
         public void afterTextChanged(Editable s) {
            if (s != null) {
               penjualanViewModel.setFilterProduk(s.toString());
            }

            // The clear icon shows only while there is text; tapping it sets empty text, which
            // runs this listener again and hides the icon.
            if (s != null && s.length() > 0) {
               imageClose.setVisibility(View.VISIBLE);
            } else {
               imageClose.setVisibility(View.GONE);
            }
         }
      });

      imageClose.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            etNamaProduk.setText("");
         }
      });

      // ViewModelProvider keeps the view model across configuration changes. Its default filter is
      // replaced by refreshData before the first request.
      penjualanViewModel = new ViewModelProvider(this).get(RekapPenjualanViewModel.class);
      filter = penjualanViewModel.createNewFilter();

      Intent intent = getIntent();
      // A missing extra defaults to 1, the sales mode.
      int type = intent.getIntExtra("type", 1);
      isRekapPenjualan = type == 1;
      TAG = (isRekapPenjualan) ? "GET_REKAP_PENJUALAN_PRODUK" : "GET_REKAP_PENERIMAAN";

      checkAuthProgress = findViewById(R.id.checkAuthProgress);
      layoutMain = findViewById(R.id.layout_main);
      blockerView = findViewById(R.id.blockerView);
      header = findViewById(R.id.header);

      imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
      imageViewBack.setOnClickListener(v -> onBackPressed());
      textTitle = (TextView) findViewById(R.id.textTitle);
      imageFilter = (AppCompatImageView) findViewById(R.id.imageFilter);
      imageMoreTablet = findViewById(R.id.imageMoreTablet);
      itemRekapTanggal = (TextView) findViewById(R.id.item_rekap_tanggal);
      itemRekapJumlahTrx = (TextView) findViewById(R.id.item_rekap_jumlah_trx);

      rightTitle = findViewById(R.id.rightTitle);
      rightTitle.setText((isRekapPenjualan) ? "Stok Terjual" : "Stok Diterima");

      itemRekapTotal = (TextView) findViewById(R.id.item_rekap_total);
      itemRekapJumlahRetur = (TextView) findViewById(R.id.item_rekap_jumlah_retur);
      tvColumnJual = (TextView) findViewById(R.id.columnJual);
      tvColumnJual.setText((isRekapPenjualan) ? "Jual" : "Terima");

      rvTransferMain = (RecyclerView) findViewById(R.id.rv_transfer_main);
      rvTransferMain.setNestedScrollingEnabled(false);
      swipeRefreshing = (SwipeRefreshLayout) findViewById(R.id.swipe_refreshing);
      loading = (LoadingDots) findViewById(R.id.loading);
      txtEmpty = (TextView) findViewById(R.id.txt_empty);


      rootFilter = findViewById(R.id.root);
      // Starts with the panel closed; hideFilter animates only a visible panel, but it always
      // clears isFilterShow.
      hideFilter(rootFilter, layoutMain);

      layoutSetDate = findViewById(R.id.layout_set_date);
      radioTanggal = findViewById(R.id.radio_tanggal);
      tvStartDate = findViewById(R.id.tvStartDate);
      tvErrorStartDate = findViewById(R.id.tvErrorStartDate);
      tvEndDate = findViewById(R.id.tvEndDate);
      tvErrorEndDate = findViewById(R.id.tvErrorEndDate);

      radioSearchBy = findViewById(R.id.radio_search_by);
      spinnerSearchBy = findViewById(R.id.spinnerSearchBy);
      // Spinner positions carry meaning elsewhere: 0 is cashier or creator, 1 is customer or
      // supplier, 2 is sales person and 3 is product category, as the click handler below and
      // applySpinnerSelected assume.
      String[] opsicari;
      if (isRekapPenjualan) {
         opsicari = getResources().getStringArray(R.array.filter_rekap_search_by);
      } else {
         opsicari = getResources().getStringArray(R.array.filter_rekap_pembelian_search_by);
      }
      ArrayAdapter<String> adapterSearchBy = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, opsicari);
      adapterSearchBy.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      spinnerSearchBy.setAdapter(adapterSearchBy);
      spinnerSearchBy.setOnItemSelectedListener(spinnerListener);

      etSearchBy = (TextView) findViewById(R.id.etSearchBy);
      // Opens the picker for the chosen search type. Request code 2 returns a customer or supplier
      // and code 3 returns a user, and onActivityResult routes on those codes; categories come
      // from a local dialog instead.
      etSearchBy.setOnClickListener(v -> {

         if (spinnerSearchBy.getSelectedItemPosition() == 1) {
            if (isRekapPenjualan) { // ke daftar pelanggan
               Intent intentPel = new Intent(RekapLaporanProdukActivity.this, DaftarPelangganActivity.class);
               intentPel.putExtra("pick", true);
               startActivityForResult(intentPel, 2);
            } else { // ke daftar pemasok
               Intent intentPem = new Intent(RekapLaporanProdukActivity.this, PemasokActivity.class);
               intentPem.putExtra("acticon_pick", true);
               startActivityForResult(intentPem, 2);
            }

         } else if (spinnerSearchBy.getSelectedItemPosition() == 3) {
            pickKategoriProduk();

         } else {
            // Positions 0 and 2 both pick a user from SalesPersonActivity; only position 0 passes
            // a custom title and hint, and position 2 passes none.
            Intent intent1 = new Intent(RekapLaporanProdukActivity.this, SalesPersonActivity.class);
            intent1.putExtra("pick", true);

            if (spinnerSearchBy.getSelectedItemPosition() == 0) {
               String hint = (isRekapPenjualan) ? "Cari nama kasir person" : "Cari nama pembuat";
               String title = (isRekapPenjualan) ? "Kasir Person" : "Pembuat";
               intent1.putExtra("title", title);
               intent1.putExtra("hint", hint);
            }

            startActivityForResult(intent1, 3);
         }
      });
      pickKasir = findViewById(R.id.pick_kasir);

      // The values 1 and 2 tell showDatePicker, and later onDateSet, which end of the range is
      // being edited.
      tvStartDate.setOnClickListener(v -> showDatePicker(1));
      tvEndDate.setOnClickListener(v -> showDatePicker(2));

      imageFilter.setOnClickListener(v -> {
         Util.INSTANCE.hideKeyboard(this);
         showFilter(rootFilter, layoutMain);
      });

      findViewById(R.id.btnApplyFilter).setOnClickListener(v -> {
         Util.INSTANCE.hideKeyboard(this);
         applyFilter();
      });

      layoutSetDate.setClickable(radioTanggal.isChecked());
      radioTanggal.setOnCheckedChangeListener((compoundButton, b) -> {
         setClickableTgl(b);
      });

      radioSearchBy.setOnCheckedChangeListener((buttonView, isChecked) -> {
         setClickableSearchBy(isChecked);
      });
      // Both checkboxes start off, which sets the date fields to "-" and all use flags to "0".
      // setClickableSearchBy also runs applySpinnerSelected, which reads the selected item, so the
      // spinner adapter must be set before this point.
      setClickableTgl(false);
      setClickableSearchBy(false);

      daftarprodukList = new ArrayList<>();
      // The adapter holds this same list instance, so the list is cleared and refilled in place
      // and never reassigned.
      adapter = new RekapProdukAdapter(daftarprodukList);
      rvTransferMain.setAdapter(adapter);

      // Pull-to-refresh stops its own indicator at once while the loading dots show progress.
      // refreshData then resets the report to today, dropping any applied filter.
      swipeRefreshing.setOnRefreshListener(() -> {
         swipeRefreshing.setRefreshing(false);
         refreshData();
      });

      // Fill default values
      Calendar calendar = Calendar.getInstance();
      // Until a filter is opened, both pickers default to today.
      yearFrom = yearTo = calendar.get(Calendar.YEAR);
      monthFrom = monthTo = calendar.get(Calendar.MONTH);
      dayFrom = dayTo = calendar.get(Calendar.DAY_OF_MONTH);
   }

   /**
    * Reads all product categories off the main thread, then, on the UI thread, shows either a
    * toast when there are none or a dialog listing them. ArrayAdapter displays each item through
    * its toString.
    */
   private void pickKategoriProduk() {
      new Thread(() -> {
         List<MasterKategoriProduk> kategoriProdukList = AppDatabase.Companion.getInstance()
                 .masterDao()
                 .getAllMasterKategoriProduk();

         runOnUiThread(() -> {
            if (kategoriProdukList.isEmpty()) {
               Toast.makeText(this, "Tidak ditemukan data kategori produk", Toast.LENGTH_SHORT).show();

            } else {
               ListView lv = new ListView(this);
               ArrayAdapter<MasterKategoriProduk> listAdapter = new ArrayAdapter<MasterKategoriProduk>(this,
                       android.R.layout.simple_list_item_1,
                       kategoriProdukList);
               lv.setAdapter(listAdapter);

               AlertDialog dialog = new AlertDialog.Builder(this)
                       .setTitle("Pilih Kategori Produk")
                       .setView(lv)
                       .show();

               // Picking a category stores its id and name, makes the id the active search value
               // and closes the dialog through the captured reference.
               lv.setOnItemClickListener((adapterView, view, i, l) -> {
                  MasterKategoriProduk kategoriProduk = kategoriProdukList.get(i);

                  idKategoriProduk = kategoriProduk.getIdkategoriproduk();
                  namaKategoriProduk = kategoriProduk.getNamakategoriproduk();
                  etSearchBy.setText(namaKategoriProduk);

                  searchAktif = idKategoriProduk;

                  dialog.dismiss();
               });
            }
         });
      }).start();
   }

   /**
    * Created as a field initializer, so it exists before onCreate registers it. It checks the view
    * id and defers to applySpinnerSelected; Android also calls it once for the initial selection.
    */
   private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
         if (adapterView.getId() == R.id.spinnerSearchBy) {
            applySpinnerSelected(position);
         }
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
   };

   /**
    * While the panel is open, back applies it. If applyFilter stops on a missing date, the panel
    * stays open.
    */
   @Override
   public void onBackPressed() {
      if (isFilterShow) {
         applyFilter();
      } else {
         super.onBackPressed();
      }
   }

   /**
    * Only OK results are handled. Request 2 is a customer or supplier pick, depending on mode; any
    * other code is treated as a user pick, with 0 used if the id extra is missing.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (resultCode == RESULT_OK) {
         if (requestCode == 2) {
            if (isRekapPenjualan) {
               queryPelanggan(data.getStringExtra("idpelanggan"));
            } else {
               queryPemasok(data.getStringExtra("extra_id_pemasok"));
            }
         } else {
            queryUser(data.getIntExtra("idpengguna", 0));
         }
      }
   }

   /**
    * Stores the supplier in the customer slot and clears the cashier and sales ids at once. It
    * then looks up the name on ThreadExecutor and sets the name fields and the text on the UI
    * thread; an unknown id shows "--".
    */
   private void queryPemasok(String idpemasok) {

      idKasir = "";
      idSales = "";
      idPelanggan = idpemasok;
      searchAktif = idpemasok;

      ThreadExecutor.getInstance().execute(() -> {
         MasterPemasok masterPemasok = AppDatabase.Companion.getInstance().masterDao().getPemasokById(idpemasok);
         String namapemasok = (masterPemasok != null) ? masterPemasok.getNamapemasok() : "--";

         runOnUiThread(() -> {
            namapelanggan = namapemasok;
            namasales = "";
            namakasir = "";

            etSearchBy.setText(namapemasok);
         });
      });

   }

   /**
    * Puts the user id into idKasir or idSales, depending on which flag applySpinnerSelected set,
    * and leaves the other empty. The name is fetched in the background and shown for whichever
    * flag is on.
    */
   private void queryUser(int idPengguna) {
      idKasir = (useIdKasir.equals("1")) ? String.valueOf(idPengguna) : "";
      idSales = (useIdSales.equals("1")) ? String.valueOf(idPengguna) : "";
      idPelanggan = "";
      searchAktif = idKasir;

      ThreadExecutor.getInstance().execute(() -> {
         MasterPengguna masterPengguna = AppDatabase.Companion.getInstance().penggunaDao().getPengguna(String.valueOf(idPengguna));
         runOnUiThread(() -> {
            namapelanggan = "";
            namasales = (useIdSales.equals("1")) ? masterPengguna.getNamapengguna() : "";
            namakasir = (useIdKasir.equals("1")) ? masterPengguna.getNamapengguna() : "";

            etSearchBy.setText((useIdKasir.equals("1")) ? namakasir : (useIdSales.equals("1")) ? namasales : "");
         });
      });

   }

   /**
    * Follows the same pattern for a customer: the ids are set immediately, and the name is fetched
    * by ThreadExecutor and applied on the UI thread.
    */
   private void queryPelanggan(String idpelanggan) {
      idPelanggan = idpelanggan;
      idKasir = "";
      idSales = "";
      searchAktif = idpelanggan;

      ThreadExecutor.getInstance().execute(() -> {
         String nama = AppDatabase.Companion.getInstance().commonDao().queryPelangganById(idpelanggan).getNamapelanggan();
         runOnUiThread(() -> {
            namapelanggan = nama;
            namasales = "";
            namakasir = "";

            etSearchBy.setText(nama);
         });
      });

   }

   /**
    * Sales mode checks the KASIR authority here. After a 500 ms delay it swaps the progress view
    * for either the report or the blocker, and starts the sales observer only when access is
    * granted. Other modes hand over to cekPerizinan with their own codes.
    */
   @Override
   public void onAuthReady() {
      Intent intent = getIntent();
      int type = intent.getIntExtra("type", 1);
      if (type == 1) {
         boolean hasAccess = getAuth() != null && getAuth().hasAuthority("KASIR");
         new Handler().postDelayed(() -> {
            setVisible(checkAuthProgress, false);
            setVisible(layoutMain, hasAccess);
            setVisible(blockerView, !hasAccess);

            if (hasAccess) {
               observeViewModel();
            }
         }, 500);

      } else {
         cekPerizinan("2", "PENERIMAANPRODUK");
      }


   }

   /**
    * The id of the last picked customer, supplier, cashier or category; applyFilter sends it as
    * the search value.
    */
   private String searchAktif = "";

   /**
    * Receipts counterpart of observeViewModel. Loading shows the dots, a successful response with
    * data fills the list, and anything else shows the response message in txtEmpty. refreshData
    * follows the observe call, so the first result already has a listener.
    */
   private void observeNewViewModel() {
      penjualanViewModel.getDataResponsePenerimaan().observe(this, response -> {
         if (response != null) {
            if (response.state == ProgressResponse.STATE_LOADING) {
               loading.setVisibility(View.VISIBLE);
               txtEmpty.setVisibility(View.GONE);
            } else {
               loading.setVisibility(View.GONE);

               if (response.success && response.data != null) {
                  txtEmpty.setVisibility(View.GONE);
                  RekapPenerimaanResponse responseData = response.data;
                  updateUiRekapPenerimaan(responseData);
               } else {
                  txtEmpty.setText(response.message);
                  txtEmpty.setVisibility(View.VISIBLE);

               }
            }
         }
      });

      refreshData();
   }

   /**
    * Same flow for sales responses; it is called from onAuthReady only when access is granted.
    */
   private void observeViewModel() {
      penjualanViewModel.getDataResponsePenjualan().observe(this, response -> {
         if (response != null) {
            if (response.state == ProgressResponse.STATE_LOADING) {
               loading.setVisibility(View.VISIBLE);
               txtEmpty.setVisibility(View.GONE);
            } else {
               loading.setVisibility(View.GONE);

               if (response.success && response.data != null) {
                  txtEmpty.setVisibility(View.GONE);
                  RekapPenjualanResponse responseData = response.data;
                  updateUiRekapPenjualan(responseData);
               } else {
                  txtEmpty.setText(response.message);
                  txtEmpty.setVisibility(View.VISIBLE);

               }
            }
         }
      });

      refreshData();
   }

   /**
    * Resets to today's report. It empties the list and labels the header through getDate, which
    * yields "Hari Ini" for a one-day range ending today. It then replaces filter with a fresh one
    * whose two dates are today and sends the request for the current mode.
    */
   private void refreshData() {
      if (daftarprodukList.isEmpty() == false) {
         daftarprodukList.clear();
      }
      adapter.notifyDataSetChanged();

      String today = tglSekarang();
      tanggalawal = today;
      tanggalakhir = today;
      itemRekapTanggal.setText(getDate(today, today));

      filter = penjualanViewModel.createNewFilter();
      filter.setTanggalawal(tglSekarang());
      filter.setTanggalakhir(tglSekarang());

      penjualanViewModel.getLaporanRekap(filter, TAG);
   }

   /**
    * Copies each receipts item into the sales Daftarproduk type so the same adapter can show it,
    * passing the received quantity as the first constructor argument. The total is the received
    * stock count, formatted by toRupiahString.
    */
   private void updateUiRekapPenerimaan(RekapPenerimaanResponse response) {
      setVisible(txtEmpty, response.getDaftarproduk().isEmpty());

      daftarprodukList.clear();
      for (id.dalvavik.android.main.home.laporanpembelian.rekappenerimaan.Daftarproduk item : response.getDaftarproduk()) {
         Daftarproduk detailItem = new Daftarproduk(item.getJumlahpenerimaan(), item.getJumlahretur(), item.getNamaproduk(), item.getVarian1(), item.getVarian2());
         daftarprodukList.add(detailItem);
      }
      fillIndex(response.getJumlahtransaksi(), response.getJumlahstokretur());

      itemRekapTotal.setText(MyExtensionsKt.toRupiahString(response.getJumlahstokpenerimaan().doubleValue()));
   }

   /**
    * Sales items already have the adapter's type and are added as they arrive.
    */
   private void updateUiRekapPenjualan(RekapPenjualanResponse response) {
      Log.d(TAG, "updateUiRekapPenjualan: responseDaftarProdukSize: " + response.getDaftarproduk().size());
      setVisible(txtEmpty, response.getDaftarproduk().isEmpty());

      daftarprodukList.clear();
      daftarprodukList.addAll(response.getDaftarproduk());
      fillIndex(response.getJumlahtransaksi(), response.getJumlahstokretur());

      itemRekapTotal.setText(MyExtensionsKt.toRupiahString(response.getJumlahstokpenjualan()));
   }

   /**
    * Sorts by product name with String.compareTo, which is case-sensitive, so names starting in
    * uppercase come before lowercase ones. It then refreshes the adapter and writes the
    * transaction and returned-stock counts as colored HTML, both passed through toRupiahString.
    */
   private void fillIndex(double jumlahtransaksi, double jumlahretur) {
      // sort asc
      Collections.sort(daftarprodukList, (daftarproduk, daftarproduk1) -> daftarproduk.getNamaproduk().compareTo(daftarproduk1.getNamaproduk()));
      adapter.notifyDataSetChanged();

      Spanned rekapJumlahTrx = Html.fromHtml("<font color='#01AFE4'>" + MyExtensionsKt.toRupiahString(jumlahtransaksi) + "</font>" + " transaksi");
      itemRekapJumlahTrx.setText(rekapJumlahTrx, TextView.BufferType.SPANNABLE);

      Spanned jumlahRetur = Html.fromHtml("<font color='#F73F4B'>" + MyExtensionsKt.toRupiahString(jumlahretur) + "</font>" + " Stok Diretur");
      itemRekapJumlahRetur.setText(jumlahRetur, TextView.BufferType.SPANNABLE);
   }


   /**
    * Enables or disables the search controls, then reapplies the spinner state so the use flags
    * match the checkbox. applySpinnerSelected sets the text field's enabled state again, and its
    * setting is the one that remains.
    */
   private void setClickableSearchBy(boolean b) {
      spinnerSearchBy.setClickable(b);
      spinnerSearchBy.setEnabled(b);
      etSearchBy.setEnabled(b);
      applySpinnerSelected(spinnerSearchBy.getSelectedItemPosition());
   }

   /**
    * Enables the date fields, refreshes their text from the checkbox and records the choice in
    * useTgl, which applyFilter sends as usetanggal.
    */
   private void setClickableTgl(boolean b) {
      layoutSetDate.setClickable(b);

      tvStartDate.setEnabled(b);
      tvEndDate.setEnabled(b);
      setTextFromTo();

      useTgl = b;
   }

   /**
    * With dates off, the fields show "-" and the errors are hidden. With dates on, they show dFrom
    * and dTo; those are null until first set, which leaves the fields empty, and applyFilter
    * treats empty fields as missing.
    */
   private void setTextFromTo() {
      if (radioTanggal.isChecked()) {
         tvStartDate.setText(dFrom);
         tvEndDate.setText(dTo);
      } else {
         tvStartDate.setText("-");
         tvEndDate.setText("-");
         setVisible(tvErrorEndDate, false);
         setVisible(tvErrorStartDate, false);
      }
   }

   /**
    * The last position applied while search is on; it is used to clear the text only when the type
    * really changes.
    */
   private int selectedSearchBy = 0;

   /**
    * With search on, a change of type clears the text and updates the hint, and exactly one use
    * flag becomes "1": position 2, for example, gives useIdSales "1" and "0" for the other three.
    * With search off, the text is cleared and all flags are "0".
    */
   private void applySpinnerSelected(int position) {
      String selected = spinnerSearchBy.getSelectedItem().toString();
      if (radioSearchBy.isChecked()) {
         if (selectedSearchBy != position) {
            etSearchBy.setText("");
            etSearchBy.setHint("Cari " + selected);
            selectedSearchBy = position;
         }
         useIdKasir = position == 0 ? "1" : "0";
         useIdPelanggan = position == 1 ? "1" : "0";
         useIdSales = position == 2 ? "1" : "0";
         useIdKategoriProduk = position == 3 ? "1" : "0";
      } else {
         etSearchBy.setText("");
         etSearchBy.setHint("Cari " + selected);
         selectedSearchBy = 0;
         useIdKasir = "0";
         useIdPelanggan = "0";
         useIdSales = "0";
         useIdKategoriProduk = "0";
      }

      //   jika tidak di berikan akses maka akan diarahkan ke dirinya sendiri
      etSearchBy.setEnabled(true);
      // Position 0 needs a logged-in user, because requireNonNull throws if Util has none. Without
      // the LIHATLAPORANSEMUAPENGGUNA authority, the field is locked to the current user, whose id
      // and name become the cashier values even when search is off.
      if (position == 0) {
         LoginResponse loginResponse = Objects.requireNonNull(Util.INSTANCE.getAuth());
         if (!loginResponse.hasAuthority("LIHATLAPORANSEMUAPENGGUNA")) {
            etSearchBy.setEnabled(false);
            etSearchBy.setText(loginResponse.getNamapengguna());
            idKasir = loginResponse.getIdpengguna();
            namakasir = loginResponse.getNamapengguna();
         }
      }

   }

   /**
    * The header label is updated first, from the dates the panel last set, even if validation then
    * stops. With dates on, an empty start or end field shows its error and keeps the panel open.
    */
   private void applyFilter() {
      itemRekapTanggal.setText(getDate(tanggalawal, tanggalakhir));

      if (useTgl) {
         if (TextUtils.isEmpty(tvStartDate.getText().toString())) {
            setVisible(tvErrorStartDate, true);
            return;
         }

         if (TextUtils.isEmpty(tvEndDate.getText().toString())) {
            setVisible(tvErrorEndDate, true);
            return;
         }
      }

      hideFilter(rootFilter, layoutMain);

      // Every panel field goes into a fresh filter, and the string flags are copied as they are.
      RekapPenjualanFilter newFilter = penjualanViewModel.createNewFilter();
      newFilter.setUsetanggal(useTgl ? "1" : "0");
      newFilter.setTanggalawal(tanggalawal);
      newFilter.setTanggalakhir(tanggalakhir);

      newFilter.setUseidkasir(useIdKasir);
      newFilter.setIdkasir(idKasir);
      newFilter.setNamakasir(namakasir);

      newFilter.setUseidpelanggan(useIdPelanggan);
      newFilter.setIdpelanggan(idPelanggan);
      newFilter.setNamapelanggan(namapelanggan);

      newFilter.setUseidsales(useIdSales);
      newFilter.setIdsales(idSales);
      newFilter.setNamasales(namasales);

      newFilter.setUsesearch(radioSearchBy.isChecked() ? "1" : "0");
      newFilter.setSearch(searchAktif);

      newFilter.setUseidkategoriproduk(useIdKategoriProduk);
      newFilter.setIdkategoriproduk(idKategoriProduk);
      newFilter.setNamakategoriproduk(namaKategoriProduk);

      // Sales mode sends the lower-cased spinner label; receipts mode maps the position through
      // tipecari.
      if (isRekapPenjualan) {
         newFilter.setTipesearch(spinnerSearchBy.getSelectedItem().toString().toLowerCase());
      } else {
         newFilter.setTipesearch(tipecari[spinnerSearchBy.getSelectedItemPosition()]);
      }

      // Only a filter that differs from the current one clears the list, shows "..." for the
      // transaction count while loading, and sends a request; an unchanged filter just closes the
      // panel.
      if (!filterIsSame(newFilter)) {
         if (daftarprodukList.isEmpty() == false) {
            daftarprodukList.clear();
         }
         adapter.notifyDataSetChanged();

         Spanned rekapJumlahTrx = Html.fromHtml("<font color='#01AFE4'>" + "... " + "</font>" + "transaksi");
         itemRekapJumlahTrx.setText(rekapJumlahTrx, TextView.BufferType.SPANNABLE);

         penjualanViewModel.getLaporanRekap(newFilter, TAG);
         filter = newFilter;
      }

   }

   /**
    * Fades the panel in and the report out over 200 ms, making the report invisible once the fade
    * ends, then loads the panel state from filter. The animation runs only when the panel is gone,
    * but the state is reloaded every time, which discards unapplied edits.
    */
   private void showFilter(View root, View layoutMain) {
      Util.INSTANCE.hideKeyboard(this);
      if (root != null && root.getVisibility() == View.GONE) {
         root.setVisibility(View.VISIBLE);
         root.animate()
                 .translationY(0)
                 .alpha(1)
                 .setDuration(200)
                 .start();

         layoutMain.animate()
                 .alpha(0)
                 .setDuration(200)
                 .start();

         new Handler().postDelayed(() -> layoutMain.setVisibility(View.INVISIBLE), 200);
      }

      applyPropertiesFilter();
      isFilterShow = true;
   }

   /**
    * @param root sebagai filter content
    */
   private void hideFilter(final View root, View layoutMain) {
      // Slides the panel down by its own height while fading it, then sets it gone after the same
      // 200 ms. The report is made visible before its fade-in starts, so the fade can be seen.
      if (root != null && root.getVisibility() == View.VISIBLE) {
         root.animate()
                 .translationY(root.getHeight())
                 .alpha(0)
                 .setDuration(200)
                 .start();
         new Handler().postDelayed(() -> root.setVisibility(View.GONE), 200);

         layoutMain.setVisibility(View.VISIBLE);
         layoutMain.animate()
                 .alpha(1)
                 .setDuration(200)
                 .start();
      }

      isFilterShow = false;
   }

   /**
    * Rebuilds the panel state from filter. Each date is split on "-" as yyyy-MM-dd, so both must
    * be set and well formed or parseInt throws. The month has 1 subtracted, so a stored month 03
    * becomes Calendar month 2, the value the picker expects.
    */
   private void applyPropertiesFilter() {
      String strTanggalFrom = filter.getTanggalawal();
      String[] tglFrom = strTanggalFrom.split("-");

      Calendar calfrom = Calendar.getInstance();
      yearFrom = Integer.parseInt(tglFrom[0]);
      monthFrom = Integer.parseInt(tglFrom[1]) - 1;
      dayFrom = Integer.parseInt(tglFrom[2]);
      calfrom.set(yearFrom, monthFrom, dayFrom);
      tanggalawal = FORMATTER2.format(calfrom.getTime());
      dFrom = FORMATTER1.format(calfrom.getTime());

      String strTanggalTo = filter.getTanggalakhir();
      String[] tglTo = strTanggalTo.split("-");

      Calendar calto = Calendar.getInstance();
      yearTo = Integer.parseInt(tglTo[0]);
      monthTo = Integer.parseInt(tglTo[1]) - 1;
      dayTo = Integer.parseInt(tglTo[2]);
      calto.set(yearTo, monthTo, dayTo);
      tanggalakhir = FORMATTER2.format(calto.getTime());
      dTo = FORMATTER1.format(calto.getTime());

      // kondisi filter
      useTgl = filter.getUsetanggal().equals("1");
      useIdKasir = filter.getUseidkasir();
      idKasir = filter.getIdkasir();
      namakasir = filter.getNamakasir();

      useIdPelanggan = filter.getUseidpelanggan();
      idPelanggan = filter.getIdpelanggan();
      namapelanggan = filter.getNamapelanggan();

      useIdSales = filter.getUseidsales();
      idSales = filter.getIdsales();
      namasales = filter.getNamasales();

      useIdKategoriProduk = filter.getUseidkategoriproduk();
      idKategoriProduk = filter.getIdkategoriproduk();
      namaKategoriProduk = filter.getNamakategoriproduk();

      // init component
      radioTanggal.setChecked(useTgl);
      // The search checkbox is on when any of the four use flags is "1".
      radioSearchBy.setChecked(useIdKasir.equals("1") || useIdPelanggan.equals("1") || useIdSales.equals("1") || useIdKategoriProduk.equals("1"));

      //update component
      setClickableTgl(radioTanggal.isChecked());
      // Setting the checkboxes fires their listeners only when the state changes; these calls
      // apply the state either way.
      setClickableSearchBy(radioSearchBy.isChecked());
   }

   /**
    * Which picker is open: 1 for the start date, any other value for the end date, as onDateSet
    * reads it.
    */
   private int typeDatePicker;

   /**
    * Opens at the stored date for that end of the range, with this activity as the listener.
    */
   public void showDatePicker(int type) {
      typeDatePicker = type;

      int _year = (type == 1) ? yearFrom : yearTo;
      int _month = (type == 1) ? monthFrom : monthTo;
      int _day = (type == 1) ? dayFrom : dayTo;
      DatePickerDialog dialog = new DatePickerDialog(this, this, _year, _month, _day);
      dialog.show();
   }

   /**
    * Fades a view in or out over 200 ms. When showing it acts only on GONE views, and when hiding
    * only on VISIBLE ones, so an INVISIBLE view or a null is left alone; hiding sets GONE after
    * the fade ends.
    */
   private void setVisible(final View v, boolean b) {
      if (b) {
         if (v != null && v.getVisibility() == View.GONE) {
            v.setVisibility(View.VISIBLE);
            v.animate()
                    .alpha(1)
                    .setDuration(200)
                    .start();
         }
      } else {
         if (v != null && v.getVisibility() == View.VISIBLE) {
            v.animate()
                    .alpha(0)
                    .setDuration(200)
                    .start();
            new Handler().postDelayed(() -> v.setVisibility(View.GONE), 200);
         }
      }
   }

   private String tglSekarang() {
      // Today in yyyy-MM-dd form, in the device's default time zone.
      return FORMATTER2.format(System.currentTimeMillis());
   }

   @Override
   public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
      Calendar calendar = Calendar.getInstance();
      calendar.set(year, month, dayOfMonth);

      if (typeDatePicker == 1) {
         yearFrom = year;
         monthFrom = month;
         dayFrom = dayOfMonth;
         tanggalawal = FORMATTER2.format(calendar.getTime());
         dFrom = FORMATTER1.format(calendar.getTime());
         tvStartDate.setText(dFrom);
         setVisible(tvErrorStartDate, false);

      } else {
         yearTo = year;
         monthTo = month;
         dayTo = dayOfMonth;
         tanggalakhir = FORMATTER2.format(calendar.getTime());
         dTo = FORMATTER1.format(calendar.getTime());
         tvEndDate.setText(dTo);
         setVisible(tvErrorEndDate, false);

      }
   }

   /**
    * Builds the header label for a yyyy-MM-dd range; if either date fails to parse, it joins the
    * raw strings with " s/d ". An end date of today gives "Hari Ini" or "<start> s/d Hari Ini",
    * and an end date one day earlier in the same month gives "Kemarin" or "<start> s/d Kemarin".
    * Anything else writes both dates as dd MMM yyyy; on the first day of a month, yesterday falls
    * in the previous month, so it takes this full form.
    */
   private String getDate(String startDate, String endDate) {
      SimpleDateFormat dayFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
      Date newFrom;
      Date newTo;
      try {
         newFrom = FORMATTER2.parse(startDate);
         newTo = FORMATTER2.parse(endDate);
      } catch (ParseException ex) {
         Log.d("PARSER", "parse tanggal bermasalah");
         return startDate + " s/d " + endDate;
      }

      Calendar cFrom = Calendar.getInstance();
      cFrom.setTimeInMillis(newFrom.getTime());
      Calendar cTo = Calendar.getInstance();
      cTo.setTimeInMillis(newTo.getTime());

      Calendar today = Calendar.getInstance();

      boolean bulanSama = today.get(Calendar.YEAR) == cTo.get(Calendar.YEAR) &&
              today.get(Calendar.MONTH) == cTo.get(Calendar.MONTH);
      // Both dates parse to midnight, so equal millis means the same day.
      boolean tanggalSama = cFrom.getTimeInMillis() == cTo.getTimeInMillis();

      if (bulanSama && today.get(Calendar.DAY_OF_MONTH) == cTo.get(Calendar.DAY_OF_MONTH)) {
         return tanggalSama ? "Hari Ini" :
                 dayFormat.format(newFrom) + " s/d Hari Ini";
      } else {
         if (bulanSama && today.get(Calendar.DAY_OF_MONTH) - cTo.get(Calendar.DAY_OF_MONTH) == 1) {
            return tanggalSama ? "Kemarin" :
                    dayFormat.format(newFrom) + " s/d Kemarin";
         } else {
            return dayFormat.format(newFrom) + " s/d " + dayFormat.format(newTo);
         }
      }
   }

   /**
    * Compares the two filters by their toString text, ignoring case, and logs both; applyFilter
    * skips the request when they match.
    */
   private boolean filterIsSame(RekapPenjualanFilter newFilter) {
      //jika status sedang apply filter uang sama, maka tdk perlu diupdate
      String newJson = newFilter.toString();
      String oldJson = filter.toString();
      boolean isSame = newJson.equalsIgnoreCase(oldJson);
      Log.d("filterIsSame", isSame + "");
      Log.d("newJson", newJson);
      Log.d("oldJson", oldJson);
      return isSame;
   }

   @Override
   public void hideBlockerView(boolean diiinkan) {
      setVisible(checkAuthProgress, false);
      setVisible(layoutMain, diiinkan);
      setVisible(blockerView, !diiinkan);

      if (diiinkan) {
         observeNewViewModel();
      }
   }
}
