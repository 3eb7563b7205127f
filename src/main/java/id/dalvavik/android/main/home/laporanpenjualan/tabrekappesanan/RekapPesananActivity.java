/*
 * Shows an order recap: a product list with ordered amounts, a transaction count and a total for a
 * date range. It runs in sales mode when the intent extra "type" is 1 (the default) and in
 * purchase mode for any other value. Once access is granted, one of two view-model observers is
 * attached and at once requests today's recap; each response drives the loading dots, the empty
 * message or the list through fillIndex. A slide-in filter panel edits a date range and one
 * search-by choice, whose picked id and name come back through onActivityResult into plain fields.
 * applyFilter turns those fields into a new filter and requests again only when it differs from
 * the stored one, while showFilter loads the stored filter back into the fields.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tabrekappesanan;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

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
import id.dalvavik.android.common.database.MasterPemasok;
import id.dalvavik.android.common.database.MasterPengguna;
import id.dalvavik.android.common.view.UnAuthorizedView;
import id.dalvavik.android.login.LoginResponse;
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity;
import id.dalvavik.android.main.home.laporanpembelian.rekappesanan.RekapPesananPembelianResponse;
import id.dalvavik.android.main.home.laporanpenjualan.BaseRekapActivity;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;
import id.dalvavik.android.main.home.laporanpenjualan.tabrekappenjualan.RekapPenjualanFilter;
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

public class RekapPesananActivity extends BaseRekapActivity implements DatePickerDialog.OnDateSetListener {
    //views obj
    private LinearLayout layoutMain;
    private ImageView imageViewBack;
    private UnAuthorizedView blockerView;
    private LinearLayout checkAuthProgress;
    private TextView txtEmpty;
    private RelativeLayout header;
    private AppCompatImageView imageFilter, imageMoreTablet;
    private TextView textTitle;
    private RecyclerView rvTransferMain;
    private SwipeRefreshLayout swipeRefreshing;
    private LoadingDots loading;

    // indexing
    private TextView itemRekapTanggal;
    private TextView itemRekapJumlahTrx;
    private TextView itemRekapTotal;
    private TextView itemRekapJumlahRetur;

    // filter detail
    private LinearLayout rootFilter;
    private LinearLayout layoutActionMenu;
    private LinearLayout layoutSetDate;
    private AppCompatCheckBox radioTanggal;
    private AppCompatCheckBox radioSearchBy;
    private Spinner spinnerSearchBy;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView tvErrorStartDate;
    private TextView tvErrorEndDate;
    private TextView etSearchBy;
    private FrameLayout pickKasir;

    /**
     * The last filter sent to the view model; applyFilter compares against it, and showFilter
     * reads the panel state back from it.
     */
    private RekapPenjualanFilter filter;

    /**
     * The same list instance is handed to the adapter, so it is changed in place with clear and
     * addAll and never reassigned.
     */
    private List<Daftarproduk> daftarprodukList;

    private RekapPesananAdapter adapter;
    private RekapPesananViewModel pesananViewModel;
    /**
     * True in sales mode; chooses the request tag, the spinner items, the picker screens and how
     * the search type is sent.
     */
    private boolean isRekapPenjualan;
    /**
     * Request tag passed with every getLaporanRekap call, fixed once in onCreate from the mode.
     */
    private String TAG;

    /**
     * Display form used in the date fields of the filter panel.
     */
    SimpleDateFormat FORMATTER1 = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
    /**
     * Form used for tanggalawal and tanggalakhir in the filter and for parsing them back in
     * getDate.
     */
    SimpleDateFormat FORMATTER2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * The six date parts seed the date picker; months are zero-based as in Calendar, so the third
     * month is stored as 2.
     */
    private int yearFrom;
    private int monthFrom;
    private int dayFrom;
    private int yearTo;
    private int monthTo;
    private int dayTo;
    /**
     * 1 when the picker was opened for the start date, 2 for the end date; onDateSet reads it to
     * know which side to update.
     */
    private int typeDatePicker;
    /**
     * Display strings for the panel's start and end fields, shown only while the date toggle is
     * on.
     */
    private String dFrom;
    private String dTo;

    // for filtering
    private boolean useTgl;
    /**
     * Start and end of the range in FORMATTER2 form; they are updated by the picker, by
     * applyPropertiesFilter and by refreshData.
     */
    private String tanggalawal, tanggalakhir;
    /**
     * The use fields hold "1" or "0" as strings, matching the filter setters; applySpinnerSelected
     * sets at most one of the three to "1".
     */
    private String useIdKasir;
    private String idKasir;
    private String namakasir;

    /**
     * In purchase mode this group also carries the picked supplier's id and name, set by
     * queryPemasok.
     */
    private String useIdPelanggan;
    private String idPelanggan;
    private String namapelanggan;

    private String useIdSales;
    private String idSales;
    private String namasales;

    /**
     * Tracks whether the filter panel is open, so the back button applies the filter instead of
     * leaving.
     */
    private boolean isFilterShow;

    /**
     * Indexed by spinner position in purchase mode, so position 0 sends "idpembuat" and position 1
     * sends "idpemasok".
     */
    String[] tipecari = new String[]{"idpembuat", "idpemasok"};

    // handle spinner
    private int selectedSearchBy = 0;
    /**
     * Id sent as the search value; each picker result overwrites it.
     */
    private String searchAktif = "";

    @Override
    public void onAuthReady() {
        boolean diiinkan;
        Intent intent = getIntent();
        // Must match the default used in onCreate, so both places agree on the mode when the extra
        // is missing.
        int type = intent.getIntExtra("type", 1);
        if (type == 1) {
            // Access needs an auth object, addon 1 and the sales authority; if any is missing the
            // blocker stays and no data is requested.
            diiinkan = getAuth() != null && getAuth().hasAddon(1) && getAuth().hasAuthority("KONTRAKPENJUALAN");
            new Handler().postDelayed(() -> {
                setVisible(checkAuthProgress, false);
                setVisible(layoutMain, diiinkan);
                setVisible(blockerView, diiinkan ? false : true);
                if (diiinkan) observeViewModel();
            }, 500);
        } else {
            // check permission
            cekPerizinan("1", "KONTRAKPEMBELIAN");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is obtained before the listeners below, because the search field's
        // listener calls it on every edit.
        pesananViewModel = new ViewModelProvider(this).get(RekapPesananViewModel.class);
        setContentView(R.layout.activity_rekap_laporan_pesanan);
        EditText viewById = findViewById(R.id.search_field);
        View imageClose = findViewById(R.id.clear_filter);
        // The product search field filters through the view model on each edit, independent of the
        // filter panel, and the clear icon shows only while there is text.
        viewById.addTextChangedListener(new TextListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    pesananViewModel.setFilterProduk(s.toString());
                }
                if (s == null || s.length() <= 0) {
                    imageClose.setVisibility(View.GONE);
                } else {
                    imageClose.setVisibility(View.VISIBLE);
                }

            }
        });
        imageClose.setOnClickListener(view -> {
            viewById.setText("");
        });

        Intent intent = getIntent();
        // Any type other than 1 selects purchase mode.
        isRekapPenjualan = intent.getIntExtra("type", 1) == 1 ? true : false;
        TAG = isRekapPenjualan ? "GET_REKAP_PESANAN_PRODUK" : "GET_REKAP_PESANAN_PENERIMAANPRODUK";
        // A filter exists before the first request, so applyPropertiesFilter and filterIsSame
        // always have one to read.
        filter = pesananViewModel.createNewFilter();
        initView();
    }

    private void initView() {
        checkAuthProgress = findViewById(R.id.checkAuthProgress);
        layoutMain = findViewById(R.id.layout_main);
        blockerView = findViewById(R.id.unAuthorized);
        header = findViewById(R.id.header);
        imageViewBack = findViewById(R.id.arrowBack);
        imageViewBack.setOnClickListener(view -> onBackPressed());
        textTitle = findViewById(R.id.namamenu);
        imageFilter = findViewById(R.id.filter);
        imageMoreTablet = findViewById(R.id.imageMoreTablet);
        itemRekapTanggal = findViewById(R.id.item_rekap_tanggal);
        itemRekapJumlahTrx = findViewById(R.id.item_rekap_jumlah_trx);
        itemRekapTotal = findViewById(R.id.item_rekap_total);
        itemRekapJumlahRetur = findViewById(R.id.item_rekap_jumlah_retur);
        rvTransferMain = findViewById(R.id.rvTransferMain);
        rvTransferMain.setNestedScrollingEnabled(false);
        swipeRefreshing = findViewById(R.id.swipe_refreshing);
        loading = findViewById(R.id.loading);
        txtEmpty = findViewById(R.id.txt_empty);
        rootFilter = findViewById(R.id.root);
        // Makes sure the panel state starts closed; the panel is animated away only if it is
        // visible, but isFilterShow is reset either way.
        hideFilter(rootFilter, layoutMain);
        layoutSetDate = findViewById(R.id.layout_set_date);
        radioTanggal = findViewById(R.id.radio_tanggal);
        radioSearchBy = findViewById(R.id.radio_search_by);
        spinnerSearchBy = findViewById(R.id.spinnerSearchBy);
        // spinner setup
        String[] itemSpinnerFilter = isRekapPenjualan ? getResources().getStringArray(R.array.filter_rekap_search_by) : getResources().getStringArray(R.array.filter_rekap_pembelian_search_by);
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, itemSpinnerFilter);
        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSearchBy.setAdapter(stringArrayAdapter);
        spinnerSearchBy.setOnItemSelectedListener(spinnerListener);

        tvStartDate = findViewById(R.id.tvStartDate);
        tvErrorStartDate = findViewById(R.id.tvErrorStartDate);
        tvEndDate = findViewById(R.id.tvEndDate);
        tvErrorEndDate = findViewById(R.id.tvErrorEndDate);
        //handling when searchby selected
        etSearchBy = findViewById(R.id.etSearchBy);
        // Position 1 opens a customer picker in sales mode or a supplier picker in purchase mode,
        // both with request code 2. Any other position opens the salesperson picker with request
        // code 3, and only position 0 gets the cashier or creator title and hint.
        etSearchBy.setOnClickListener(v -> {
            Intent intent1;
            if (spinnerSearchBy.getSelectedItemPosition() == 1) {
                if (isRekapPenjualan) {
                    intent1 = new Intent(this, DaftarPelangganActivity.class);
                    intent1.putExtra("pick", true);
                    startActivityForResult(intent1, 2);
                } else {
                    intent1 = new Intent(this, PemasokActivity.class);
                    intent1.putExtra("acticon_pick", true);
                    startActivityForResult(intent1, 2);
                }
            } else {
                intent1 = new Intent(this, SalesPersonActivity.class);
                intent1.putExtra("pick", true);
                if (spinnerSearchBy.getSelectedItemPosition() == 0) {
                    String hint = isRekapPenjualan ? "Cari nama kasir person" : "Cari nama pembuat";
                    intent1.putExtra("title", isRekapPenjualan ? "Kasir Person" : "Pembuat");
                    intent1.putExtra("hint", hint);
                }
                startActivityForResult(intent1, 3);
            }
        });
        pickKasir = findViewById(R.id.pick_kasir);

        // handle setDate onclick
        tvStartDate.setOnClickListener(v -> showDatePicker(1));
        tvEndDate.setOnClickListener(v -> showDatePicker(2));

        imageFilter.setOnClickListener(v -> {
            Util.INSTANCE.hideKeyboard(this);
            showFilter(rootFilter, layoutMain);
        });
        findViewById(R.id.btn_want_show).setOnClickListener(v -> {
            Util.INSTANCE.hideKeyboard(this);
            // The show button goes through the same validation as the back button while the panel
            // is open.
            applyFilter();
        });

        // set listener to clickable
        layoutSetDate.setClickable(radioTanggal.isChecked());
        radioTanggal.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setClickableTgl(isChecked);
        });
        radioSearchBy.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setClickableSearchBy(isChecked);
        });

        // Both toggles start off, so the date fields show "-" and the use flags start as "0".
        setClickableTgl(false);
        setClickableSearchBy(false);

        // setup rv and swipecontainer
        daftarprodukList = new ArrayList<>();
        adapter = new RekapPesananAdapter(daftarprodukList);
        rvTransferMain.setAdapter(adapter);
        // The spinner is stopped at once, and the loading dots from the observer show progress
        // instead.
        swipeRefreshing.setOnRefreshListener(() -> {
            swipeRefreshing.setRefreshing(false);
            refreshData();
        });
        // Picker defaults are today until applyPropertiesFilter loads the stored filter.
        Calendar calendar = Calendar.getInstance();
        yearFrom = yearTo = calendar.get(Calendar.YEAR);
        monthFrom = monthTo = calendar.get(Calendar.MONTH);
        dayFrom = dayTo = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onBackPressed() {
        // applyFilter may return early when a required date is empty, which keeps the panel open
        // with its error shown.
        if (isFilterShow) applyFilter();
        else super.onBackPressed();
    }

    private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Only the search-by spinner is wired to this listener; the id check keeps other
            // spinners from changing the search flags.
            if (parent.getId() == R.id.spinnerSearchBy) {
                applySpinnerSelected(position);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current selection untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 2 comes from the customer or supplier picker; every other code, including 3
                // from the salesperson picker, is read as a user id, with 0 when the extra is
                // absent.
                case 2:
                    if (isRekapPenjualan) {
                        queryPelanggan(data.getStringExtra("idpelanggan"));
                    } else {
                        queryPemasok(data.getStringExtra("extra_id_pemasok"));
                    }
                    break;
                default:
                    queryUser(data.getIntExtra("idpengguna", 0));
                    break;
            }
        }
    }

    /**
     * Clears the cashier and sales ids, so only one search target is kept at a time.
     */
    private void queryPemasok(final String idPemasok) {
        idKasir = "";
        idSales = "";
        idPelanggan = idPemasok;
        searchAktif = idPemasok;
        ThreadExecutor.getInstance().execute(() -> {
            // The database read runs off the UI thread; a missing supplier row shows "--" instead
            // of a name.
            MasterPemasok pemasok = AppDatabase.Companion.getInstance().masterDao().getPemasokById(idPemasok);
            String namapemasok = pemasok != null ? pemasok.getNamapemasok() : "--";
            namapelanggan = namapemasok;
            namasales = "";
            namakasir = "";
            runOnUiThread(() -> etSearchBy.setText(namapemasok));
        });
    }

    private void queryUser(final int idpengguna) {
        // The picked user id becomes the cashier or the sales id, depending on which use flag
        // applySpinnerSelected set to "1".
        idKasir = useIdKasir.equals("1") ? String.valueOf(idpengguna) : "";
        idSales = useIdSales.equals("1") ? String.valueOf(idpengguna) : "";
        idPelanggan = "";
        // Takes the cashier id, so it stays empty when the sales option is the one in use.
        searchAktif = idKasir;
        // The name lookup runs on ThreadExecutor. The name fields are set from there once the row
        // is read, and the search text on the UI thread.
        ThreadExecutor.getInstance().execute(() -> {
            MasterPengguna pengguna = AppDatabase.Companion.getInstance().penggunaDao().getPengguna(String.valueOf(idpengguna));
            namapelanggan = "";
            namasales = useIdSales.equals("1") ? pengguna.getNamapengguna() : "";
            namakasir = useIdKasir.equals("1") ? pengguna.getNamapengguna() : "";
            runOnUiThread(() -> etSearchBy.setText(useIdKasir.equals("1") ? namakasir : useIdSales.equals("1") ? namasales : ""));
        });
    }

    private void queryPelanggan(final String idpelanggan) {
        idPelanggan = idpelanggan;
        idKasir = "";
        idSales = "";
        searchAktif = idpelanggan;
        ThreadExecutor.getInstance().execute(() -> {
            // Looks up the customer name by id off the UI thread and shows it in the search field.
            String namaPelanggan = AppDatabase.Companion.getInstance()
                    .commonDao().queryPelangganById(idpelanggan).getNamapelanggan();
            namapelanggan = namaPelanggan;
            namasales = "";
            namakasir = "";
            runOnUiThread(() -> etSearchBy.setText(namaPelanggan));
        });
    }

    /**
     * Purchase-mode observer. Each loading state shows the dots and hides the empty text, a
     * successful response with data fills the list, and anything else shows the server message.
     */
    private void observeNewViewModel() {
        pesananViewModel.getDataResponsePembelian().observe(this, rekapPembelianResp -> {
            if (rekapPembelianResp != null) {
                // state 1 means loading
                if (rekapPembelianResp.state == ProgressResponse.STATE_LOADING) {
                    loading.setVisibility(View.VISIBLE);
                    txtEmpty.setVisibility(View.GONE);
                } else {
                    loading.setVisibility(View.GONE);
                    // handling success response
                    if (rekapPembelianResp.success && rekapPembelianResp.data != null) {
                        txtEmpty.setVisibility(View.GONE);
                        updateUiRekapPembelian(rekapPembelianResp.data);
                        // handling error response
                    } else {
                        txtEmpty.setText(rekapPembelianResp.message);
                        txtEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Triggers the first request right after the observer is attached, so the first result
        // reaches it.
        refreshData();
    }

    /**
     * Sales-mode counterpart of observeNewViewModel, reading the sales response stream and
     * updating the same views.
     */
    private void observeViewModel() {
        pesananViewModel.getDataResponsePenjualan().observe(this, pesananResponseResponse -> {
            if (pesananResponseResponse != null) {
                // state 1 means loading
                if (pesananResponseResponse.state == ProgressResponse.STATE_LOADING) {
                    loading.setVisibility(View.VISIBLE);
                    txtEmpty.setVisibility(View.GONE);
                } else {
                    loading.setVisibility(View.GONE);
                    // handling success response
                    if (pesananResponseResponse.success && pesananResponseResponse.data != null) {
                        txtEmpty.setVisibility(View.GONE);
                        updateUiRekapPenjualan(pesananResponseResponse.data);
                        // handling error response
                    } else {
                        txtEmpty.setText(pesananResponseResponse.message);
                        txtEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        refreshData();
    }

    /**
     * Resets the screen to today: it clears the list, sets the range label, and sends a fresh
     * view-model filter with only both dates set to today. Any filter applied earlier is replaced.
     */
    private void refreshData() {
        if (!daftarprodukList.isEmpty()) {
            daftarprodukList.clear();
        }
        adapter.notifyDataSetChanged();
        String tgl = tglSekarang();
        tanggalawal = tgl;
        tanggalakhir = tgl;
        itemRekapTanggal.setText(getDate(tgl, tgl));
        filter = pesananViewModel.createNewFilter();
        filter.setTanggalawal(tglSekarang());
        filter.setTanggalakhir(tglSekarang());
        pesananViewModel.getLaporanRekap(filter, TAG);
    }

    private void updateUiRekapPenjualan(RekapPesananResponse data) {
        fillIndex(data.getDaftarproduk(), data.getJumlahtransaksi());
    }

    private void updateUiRekapPembelian(RekapPesananPembelianResponse data) {
        fillIndex(data.getDaftarproduk(), data.getJumlahtransaksi());
    }

    /**
     * The parameter shadows the field of the same name; this. selects the adapter's list. The
     * total is the sum of getJumlahpemesanan over all rows, so rows with 3 and 5 show 8 in rupiah
     * form.
     */
    private void fillIndex(List<Daftarproduk> daftarprodukList, double jumlahtransaksi) {
        boolean isEmpty = daftarprodukList.isEmpty();
        setVisible(txtEmpty, isEmpty);
        txtEmpty.setText(isEmpty ? getString(R.string.tidak_ada_hasil) : "");
        // Wraps the transaction count in a font tag so Html.fromHtml colours only the number.
        String trxs = "<font color='#01AFE4'>" + MyExtensionsKt.toRupiahString(jumlahtransaksi) + "</font> transaksi";
        itemRekapJumlahTrx.setText(Html.fromHtml(trxs), TextView.BufferType.SPANNABLE);
        this.daftarprodukList.clear();
        this.daftarprodukList.addAll(daftarprodukList);
        // Sorts by product name in natural string order, which is case-sensitive.
        Collections.sort(this.daftarprodukList, (o1, o2) -> o1.getNamaproduk().compareTo(o2.getNamaproduk()));
        adapter.notifyDataSetChanged();

        double totalHarga = 0;
        for (int i = 0; i < this.daftarprodukList.size(); i++) {
            totalHarga += this.daftarprodukList.get(i).getJumlahpemesanan();
        }
        itemRekapTotal.setText(MyExtensionsKt.toRupiahString(totalHarga));

    }

    /**
     * After enabling or disabling the controls, the spinner selection is applied again so the use
     * flags follow the toggle.
     */
    private void setClickableSearchBy(boolean isChecked) {
        spinnerSearchBy.setClickable(isChecked);
        spinnerSearchBy.setEnabled(isChecked);
        etSearchBy.setEnabled(isChecked);
        applySpinnerSelected(spinnerSearchBy.getSelectedItemPosition());
    }


    /**
     * setTextFromTo reads the checkbox itself rather than the argument, and useTgl is only stored
     * after it.
     */
    private void setClickableTgl(boolean isChecked) {
        layoutSetDate.setClickable(isChecked);
        tvStartDate.setEnabled(isChecked);
        tvEndDate.setEnabled(isChecked);
        setTextFromTo();
        useTgl = isChecked;
    }

    /**
     * With the date toggle off, the fields show "-" and both date errors are hidden.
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
     * With the toggle on, position 0 means cashier, 1 customer and 2 sales. With it off, all three
     * flags are "0" and the remembered position goes back to 0.
     */
    private void applySpinnerSelected(int pos) {
        String item_selected = spinnerSearchBy.getSelectedItem().toString();
        if (radioSearchBy.isChecked()) {
            // Text is cleared only when the position really changes, so re-applying the same
            // position keeps a picked name.
            if (selectedSearchBy != pos) {
                etSearchBy.setText("");
                etSearchBy.setHint("Cari " + item_selected);
                selectedSearchBy = pos;
            }
            useIdKasir = pos == 0 ? "1" : "0";
            useIdPelanggan = pos == 1 ? "1" : "0";
            useIdSales = pos == 2 ? "1" : "0";
        } else {
            etSearchBy.setText("");
            etSearchBy.setHint("Cari " + item_selected);
            selectedSearchBy = 0;
            useIdKasir = "0";
            useIdPelanggan = "0";
            useIdSales = "0";
        }
        etSearchBy.setEnabled(true);
        // Position 0 needs a logged-in user, since requireNonNull throws without one. Users
        // lacking the see-all-users authority are locked to themselves as cashier.
        if (pos == 0) {
            LoginResponse auth = Objects.requireNonNull(Util.INSTANCE.getAuth());
            if (!auth.hasAuthority("LIHATLAPORANSEMUAPENGGUNA")) {
                etSearchBy.setEnabled(false);
                etSearchBy.setText(auth.getNamapengguna());
                idKasir = auth.getIdpengguna();
                namakasir = auth.getNamapengguna();
            }
        }
    }

    private void applyFilter() {
        // The range label is set before validation, so it changes even when the panel stays open
        // with an error.
        itemRekapTanggal.setText(getDate(tanggalawal, tanggalakhir));
        if (useTgl) {
            // Checks the displayed text, not tanggalawal and tanggalakhir, because only the text
            // shows whether the user has a date in the field.
            if (TextUtils.isEmpty(tvStartDate.getText().toString())) {
                setVisible(tvErrorStartDate, true);
                return;
            }
            if (TextUtils.isEmpty(tvEndDate.getText().toString())) {
                setVisible(tvErrorEndDate, true);
                return;
            }
        }
        // The panel closes before the comparison, so an unchanged filter only closes it without a
        // new request.
        hideFilter(rootFilter, layoutMain);
        RekapPenjualanFilter filterNew = pesananViewModel.createNewFilter();
        filterNew.setUsetanggal(useTgl ? "1" : "0");
        filterNew.setTanggalawal(tanggalawal);
        filterNew.setTanggalakhir(tanggalakhir);

        filterNew.setUseidkasir(useIdKasir);
        filterNew.setIdkasir(idKasir);
        filterNew.setNamakasir(namakasir);

        filterNew.setUseidpelanggan(useIdPelanggan);
        filterNew.setIdpelanggan(idPelanggan);
        filterNew.setNamapelanggan(namapelanggan);

        filterNew.setUseidsales(useIdSales);
        filterNew.setIdsales(idSales);
        filterNew.setNamasales(namasales);

        filterNew.setUsesearch(radioSearchBy.isChecked() ? "1" : "0");
        filterNew.setSearch(searchAktif);

        // Sales mode sends the lowercased spinner label; purchase mode maps the position through
        // tipecari.
        if (isRekapPenjualan) {
            filterNew.setTipesearch(spinnerSearchBy.getSelectedItem().toString().toLowerCase());
        } else {
            filterNew.setTipesearch(tipecari[spinnerSearchBy.getSelectedItemPosition()]);
        }

        // Only a changed filter clears the list, shows a "..." placeholder for the count and
        // requests again; it then becomes the stored filter.
        if (!filterIsSame(filterNew)) {
            if (!daftarprodukList.isEmpty()) {
                daftarprodukList.clear();
            }
            adapter.notifyDataSetChanged();
            itemRekapJumlahTrx.setText(Html.fromHtml("<font color='#01AFE4'>... </font>transaksi"), TextView.BufferType.SPANNABLE);
            pesananViewModel.getLaporanRekap(filterNew, TAG);
            filter = filterNew;
        }

    }

    /**
     * The panel fades and slides in while the main layout fades out; after 200 ms the main layout
     * is set INVISIBLE, so it keeps its space but takes no touches.
     */
    private void showFilter(View root, View layoutMain) {
        Util.INSTANCE.hideKeyboard(this);
        if (root != null && root.getVisibility() == View.GONE) {
            root.setVisibility(View.VISIBLE);
            root.animate()
                    .translationY(0)
                    .alpha(1.0f)
                    .setDuration(200)
                    .start();
            layoutMain.animate()
                    .alpha(0.0f)
                    .setDuration(200)
                    .start();

            new Handler().postDelayed(() -> layoutMain.setVisibility(View.INVISIBLE), 200);
        }

        // Runs each time the panel opens, so unapplied edits from an earlier opening are dropped
        // in favour of the stored filter.
        applyPropertiesFilter();
        isFilterShow = true;
    }

    /**
     * Slides the panel down by its own height and sets it GONE after the 200 ms animation; the
     * main layout is shown at once and fades back in.
     */
    private void hideFilter(final View root, View layoutMain) {
        if (root != null && root.getVisibility() == View.VISIBLE) {
            root.animate()
                    .translationY(root.getHeight())
                    .alpha(0.0f)
                    .setDuration(200)
                    .start();

            new Handler().postDelayed(() -> root.setVisibility(View.GONE), 200);

            layoutMain.setVisibility(View.VISIBLE);
            layoutMain.animate()
                    .alpha(1.0f)
                    .setDuration(200)
                    .start();
        }
        isFilterShow = false;
    }

    private void applyPropertiesFilter() {
        // Splits a yyyy-MM-dd string into parts; the month part is decreased by 1 because Calendar
        // months are zero-based, so "03" becomes 2.
        String[] tgl1 = filter.getTanggalawal().split("-");
        Calendar c1 = Calendar.getInstance();
        yearFrom = Integer.parseInt(tgl1[0]);
        monthFrom = Integer.parseInt(tgl1[1]) - 1;
        dayFrom = Integer.parseInt(tgl1[2]);
        c1.set(yearFrom, monthFrom, dayFrom);
        tanggalawal = FORMATTER2.format(c1.getTime());
        dFrom = FORMATTER1.format(c1.getTime());
        String[] tgl2 = filter.getTanggalakhir().split("-");
        Calendar c2 = Calendar.getInstance();
        yearTo = Integer.parseInt(tgl2[0]);
        monthTo = Integer.parseInt(tgl2[1]) - 1;
        dayTo = Integer.parseInt(tgl2[2]);
        c2.set(yearTo, monthTo, dayTo);
        tanggalakhir = FORMATTER2.format(c2.getTime());
        dTo = FORMATTER1.format(c2.getTime());

        // The use flags and ids are restored from the filter; setClickableSearchBy below then
        // recomputes the use flags from the current spinner position.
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

        // setChecked fires the listener only on a change, so setClickableTgl is called directly
        // below to refresh the fields either way.
        radioTanggal.setChecked(useTgl);
        // The search toggle is on when any of the three use flags in the stored filter is "1".
        radioSearchBy.setChecked(useIdKasir.equals("1") || useIdPelanggan.equals("1") || useIdSales.equals("1"));
        setClickableTgl(radioTanggal.isChecked());

        setClickableSearchBy(radioSearchBy.isChecked());

    }

    /**
     * Opens the picker at the stored start date for type 1 and at the stored end date for any
     * other type; onDateSet uses typeDatePicker to know which side to update.
     */
    public void showDatePicker(int type) {
        typeDatePicker = type;
        int year, month, day;
        if (type == 1) {
            year = yearFrom;
            month = monthFrom;
            day = dayFrom;
        } else {
            year = yearTo;
            month = monthTo;
            day = dayTo;
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, this, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Acts only on a real change, from GONE to shown or from VISIBLE to hidden, and ignores null
     * views. Hiding fades out first and sets GONE after the 200 ms animation.
     */
    private void setVisible(View v, boolean visible) {
        if (visible) {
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

    private String tglSekarang() {
        // Today's date in FORMATTER2 form, the same form the filter dates use.
        return FORMATTER2.format(System.currentTimeMillis());
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar cNow = Calendar.getInstance();
        // The picker gives a zero-based month, the same as Calendar, so it is stored and used
        // without adjustment.
        cNow.set(year, month, dayOfMonth);
        if (typeDatePicker == 1) {
            yearFrom = year;
            monthFrom = month;
            dayFrom = dayOfMonth;
            // Each side keeps the API form for the filter and the display form for the field, and
            // the matching error is hidden once a date is chosen.
            tanggalawal = FORMATTER2.format(cNow.getTime());
            dFrom = FORMATTER1.format(cNow.getTime());
            tvStartDate.setText(dFrom);
            setVisible(tvErrorStartDate, false);
        } else {
            yearTo = year;
            monthTo = month;
            dayTo = dayOfMonth;
            tanggalakhir = FORMATTER2.format(cNow.getTime());
            dTo = FORMATTER1.format(cNow.getTime());
            tvEndDate.setText(dTo);
            setVisible(tvErrorEndDate, false);
        }
    }

    /**
     * Builds the range label. If parsing fails, the raw strings are joined with " s/d ".
     */
    private String getDate(String awal, String akhir) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        Date date1, date2;
        try {
            date1 = FORMATTER2.parse(awal);
            date2 = FORMATTER2.parse(akhir);
        } catch (ParseException e) {
            Log.d("PARSER", "parse tanggal bermasalah");
            return awal + " s/d " + akhir;
        }
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(date1.getTime());
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(date2.getTime());
        Calendar now = Calendar.getInstance();
        // Only the end date is compared with now. If today is the 10th, an end on the 10th gives
        // "Hari Ini" and an end on the 9th gives "Kemarin".
        boolean isSameYearMonth = now.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && now.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);
        // Both dates parse to midnight, so equal millis means the same calendar day and the label
        // shows the single word.
        boolean isSameDate = calendar1.getTimeInMillis() == calendar2.getTimeInMillis();
        if (isSameYearMonth && now.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH)) {
            return isSameDate ? "Hari Ini" : sdf.format(date1) + " s/d Hari Ini";
        } else if (isSameYearMonth && now.get(Calendar.DAY_OF_MONTH) - calendar2.get(Calendar.DAY_OF_MONTH) == 1) {
            return isSameDate ? "Kemarin" : sdf.format(date1) + " s/d Kemarin";
        } else {
            return sdf.format(date1) + " s/d " + sdf.format(date2);
        }
    }

    /**
     * Only the date toggle, the use flags, ids, names and the two dates are compared. A change to
     * just the search toggle, the search text or the search type counts as the same filter, so no
     * new request is sent.
     */
    private boolean filterIsSame(RekapPenjualanFilter filterNew) {
        return filterNew.getUsetanggal().equals(filter.getUsetanggal())
                && filterNew.getUseidsales().equals(filter.getUseidsales())
                && filterNew.getUseidkasir().equals(filter.getUseidkasir())
                && filterNew.getUseidpelanggan().equals(filter.getUseidpelanggan())
                && filterNew.getIdkasir().equals(filter.getIdkasir())
                && filterNew.getIdpelanggan().equals(filter.getIdpelanggan())
                && filterNew.getIdsales().equals(filter.getIdsales())
                && filterNew.getNamakasir().equals(filter.getNamakasir())
                && filterNew.getNamapelanggan().equals(filter.getNamapelanggan())
                && filterNew.getNamasales().equals(filter.getNamasales())
                && filterNew.getTanggalawal().equals(filter.getTanggalawal())
                && filterNew.getTanggalakhir().equals(filter.getTanggalakhir());

    }

    @Override
    public void hideBlockerView(boolean diiinkan) {
        setVisible(checkAuthProgress, false);
        setVisible(layoutMain, diiinkan);
        setVisible(blockerView, diiinkan ? false : true);
        if (diiinkan) observeNewViewModel();
    }
}
