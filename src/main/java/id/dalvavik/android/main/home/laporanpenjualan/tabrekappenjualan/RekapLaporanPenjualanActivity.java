/*
 * Shows a payment summary report for either sales (intent extra "type" of 1, the default) or goods
 * receipts (any other type), with a slide-in filter panel for a date range and a search by person,
 * customer or supplier. Once authorization passes, one of two view-model live-data streams is
 * observed, and each response is mapped into a shared list of payment rows that the RecyclerView
 * adapter renders, along with the totals shown above it. Filter state lives in activity fields:
 * dates, "1"/"0" use-flags, ids and names. These fields are loaded from the current filter when
 * the panel opens, edited by the date dialogs and picker activities, and packed into a new filter
 * on apply. A request is sent only when that new filter differs from the last one in the compared
 * fields.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tabrekappenjualan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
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
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.database.AppDatabase;
import id.dalvavik.android.common.database.MasterPemasok;
import id.dalvavik.android.common.database.MasterPengguna;
import id.dalvavik.android.common.view.UnAuthorizedView;
import id.dalvavik.android.login.LoginResponse;
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity;
import id.dalvavik.android.main.home.laporanpembelian.rekappenerimaan.RekapPenerimaanResponse;
import id.dalvavik.android.main.home.laporanpenjualan.BaseRekapActivity;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;
import id.dalvavik.android.main.home.laporantransferproduk.ThreadExecutor;
import id.dalvavik.android.main.home.pemasok.PemasokActivity;
import id.dalvavik.android.main.home.penjualan.salesperson.SalesPersonActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Implements the date-set listener itself, so one onDateSet serves both the start and the end
 * dialog, told apart by typeDatePicker.
 */
public class RekapLaporanPenjualanActivity extends BaseRekapActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * Request tag passed to the view model with every report request, chosen in onCreate from the
     * report type.
     */
    private String TAG;
    /**
     * True when intent extra "type" is 1. It selects the observed stream, the spinner labels, the
     * picker activity for position 1 and how tipesearch is filled.
     */
    private boolean isRekapPenjualan;

    private RekapPenjualanViewModel penjualanViewModel;

    private TextView textTitle;
    private ImageView imageViewBack;
    private AppCompatImageView imageFilter;
    private AppCompatImageView imageMoreTablet;
    private TextView itemRekapTanggal;
    private TextView itemRekapJumlahTrx;
    private TextView itemRekapTotal;
    private RecyclerView rvTransferMain;
    private SwipeRefreshLayout swipeRefreshing;

    /**
     * Backing list of the adapter, which is built over this same instance. It is cleared and
     * refilled in place rather than replaced, followed by notifyDataSetChanged.
     */
    private List<Daftarpembayaran> daftarpembayaranList;
    private RekapPenjualanAdapter adapter;
    private TextView itemRekapDpTotal;
    private LinearLayout layoutDP;
    private LoadingDots loading;
    private TextView txtEmpty;

    //---Filter---
    private LinearLayout rootFilter;
    /**
     * The last filter sent. applyFilter compares against it, and applyPropertiesFilter reads the
     * panel fields back out of it.
     */
    private RekapPenjualanFilter filter;
    private LinearLayout layoutSetDate;
    private AppCompatCheckBox radioTanggal;
    private TextView tvStartDate;
    private TextView tvErrorStartDate;

    private TextView tvEndDate;
    private TextView tvErrorEndDate;


    /**
     * tanggalawal and tanggalakhir hold the chosen start and end dates in yyyy-MM-dd form
     * (FORMATTER2), which is the form put into the filter and parsed by getDate.
     */
    @SuppressLint("DefaultLocale")
    private String tanggalawal;//FORMATTER2
    @SuppressLint("DefaultLocale")
    private String tanggalakhir;//FORMATTER2

    private AppCompatCheckBox radioSearchBy;
    private FrameLayout pickKasir;
    private TextView etSearchBy;

    private String namakasir;
    private String idKasir;
    private String namapelanggan;
    private String idPelanggan;
    private String namasales;
    private String idSales;
    /**
     * Search-kind flags as "1"/"0" strings. applySpinnerSelected sets at most one of them to "1",
     * by spinner position 0, 1 or 2.
     */
    private String useIdKasir;
    private String useIdPelanggan;
    private String useIdSales;
    private boolean useTgl;

    /**
     * Display text of the chosen dates in "dd MMMM yyyy" form, written into the date fields only
     * while the date checkbox is checked.
     */
    private String dFrom;
    private String dTo;

    /**
     * FORMATTER1 produces display text and FORMATTER2 the request form. Both use the device
     * locale, so month names follow the device language.
     */
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat FORMATTER1 = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat FORMATTER2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * True while the filter panel is open; onBackPressed then applies the filter instead of
     * leaving the screen.
     */
    private boolean isFilterShow;
    //picker
    private int typeDatePicker;

    /**
     * Picker state for the start date. The month is zero-based, as Calendar and DatePickerDialog
     * expect, so a month part "03" in the filter becomes monthFrom 2.
     */
    private int yearFrom;
    private int monthFrom;
    private int dayFrom;

    private int yearTo;
    private int monthTo;
    private int dayTo;

    private LinearLayout checkAuthProgress;
    private LinearLayout layoutMain;
    private UnAuthorizedView blockerView;
    private RelativeLayout header;

    private Spinner spinnerSearchBy;
    private LinearLayout layoutActionMenu;
    /**
     * Search-type values for the receipts report, indexed by spinner position; the sales report
     * sends the lowercased spinner label instead.
     */
    String[] tipecari = {"idpembuat", "idpemasok"};

    /**
     * Id of the last picked person, customer or supplier, sent as the filter's search value.
     */
    private String searchAktif = "";

    @Override
    public void onBackPressed() {
        // With the panel open, back runs applyFilter. This closes the panel only when the date
        // fields pass validation, so an empty date keeps the user on the panel.
        if (isFilterShow) {
            applyFilter();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 comes from the customer or supplier picker; any other OK result is treated as the
        // person picker, which is started with code 3. Cancelled results are ignored and the
        // earlier choice stays.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                if (isRekapPenjualan) {
                    queryPelanggan(data.getStringExtra("idpelanggan"));
                } else {
                    queryPemasok(data.getStringExtra("extra_id_pemasok"));
                }
            } else {
                // Falls back to id 0 when the extra is absent.
                queryUser(data.getIntExtra("idpengguna", 0));
            }
        }
    }

    /**
     * Stores a supplier in the customer fields, so it reaches the filter as idpelanggan and
     * namapelanggan. The name lookup runs on the background executor, and the text field is then
     * updated on the UI thread, showing "--" when no supplier matches.
     */
    private void queryPemasok(String idPemasok) {
        idKasir = "";
        idSales = "";
        idPelanggan = idPemasok;
        searchAktif = idPemasok;

        ThreadExecutor.getInstance().execute(() -> {
            MasterPemasok pemasok = AppDatabase.Companion.getInstance().masterDao().getPemasokById(idPemasok);
            namapelanggan = pemasok != null ? pemasok.getNamapemasok() : "--";
            namasales = "";
            namakasir = "";

            runOnUiThread(() -> etSearchBy.setText(pemasok != null ? pemasok.getNamapemasok() : "--"));
        });
    }

    /**
     * Routes the picked user id into the kasir or sales id according to the flags
     * applySpinnerSelected set, so that method must have run before a pick. The other id fields
     * are blanked.
     */
    private void queryUser(int idPengguna) {
        idKasir = useIdKasir.equals("1") ? String.valueOf(idPengguna) : "";
        idSales = useIdSales.equals("1") ? String.valueOf(idPengguna) : "";
        idPelanggan = "";
        searchAktif = idKasir;

        ThreadExecutor.getInstance().execute(() -> {
            // The DAO takes the id as a string, so the int is converted here.
            MasterPengguna pengguna = AppDatabase.Companion.getInstance().penggunaDao().getPengguna(String.valueOf(idPengguna));
            namasales = useIdSales.equals("1") ? pengguna.getNamapengguna() : "";
            namakasir = useIdKasir.equals("1") ? pengguna.getNamapengguna() : "";
            namapelanggan = "";

            runOnUiThread(() -> etSearchBy.setText((useIdKasir.equals("1") || useIdSales.equals("1")) ? pengguna.getNamapengguna() : ""));
        });
    }

    /**
     * Same pattern as queryPemasok, but resolves the customer name through the common DAO and
     * shows it directly.
     */
    private void queryPelanggan(String idPelanggan) {
        this.idPelanggan = idPelanggan;
        idKasir = "";
        idSales = "";
        searchAktif = idPelanggan;

        ThreadExecutor.getInstance().execute(() -> {
            String namaPelanggan = AppDatabase.Companion.getInstance().commonDao().queryPelangganById(idPelanggan)
                    .getNamapelanggan();
            namapelanggan = namaPelanggan;
            namasales = "";
            namakasir = "";

            runOnUiThread(() -> etSearchBy.setText(namaPelanggan));
        });
    }

    /**
     * Reacts only to the search-by spinner, matched by view id, and defers to
     * applySpinnerSelected.
     */
    private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
            switch (parentView.getId()) {
                case R.id.spinnerSearchBy: {
                    applySpinnerSelected(position);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parentView) {
        }
    };
    /**
     * Position last applied while search was on. It lets applySpinnerSelected clear the text only
     * when the position actually changes.
     */
    private int selectedSearchBy = 0;

    @Override
    public void onAuthReady() {
        Intent intent = getIntent();
        // Sales (type 1) is checked locally for the "KASIR" authority and the screen is revealed
        // after 500 ms. Other types delegate to cekPerizinan with "2" and "PENERIMAANPRODUK".
        int type = intent.getIntExtra("type", 1);
        if (type == 1) {
            boolean yes = false;
            if (getAuth() != null) {
                if (getAuth().hasAuthority("KASIR")) {
                    yes = true;
                }
            }
            // Copied into an effectively final local so the delayed lambda can capture it.
            boolean finalYes = yes;
            new Handler().postDelayed(() -> {
                setVisible(checkAuthProgress, false);
                setVisible(layoutMain, finalYes);
                setVisible(blockerView, !finalYes);

                // Observing, and therefore the first request, starts only for an authorized user.
                if (finalYes) observeViewModel();
            }, 500);
        } else {
            cekPerizinan("2", "PENERIMAANPRODUK");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rekap_laporan_penjualan);
        // The view model is scoped to this activity through ViewModelProvider, and the filter
        // starts as a fresh default from it.
        penjualanViewModel = new ViewModelProvider(this).get(RekapPenjualanViewModel.class);
        filter = penjualanViewModel.createNewFilter();

        int type = getIntent().getIntExtra("type", 1);
        isRekapPenjualan = type == 1;

        TAG = isRekapPenjualan ? "GET_REKAP_PENJUALAN_PEMBAYARAN" : "GET_REKAP_PENERIMAAN";

        checkAuthProgress = findViewById(R.id.checkAuthProgress);
        layoutMain = findViewById(R.id.layout_main);
        blockerView = findViewById(R.id.layout_blocker);

        header = findViewById(R.id.header);
        imageViewBack = findViewById(R.id.imageViewBack);
        imageViewBack.setOnClickListener(view -> RekapLaporanPenjualanActivity.this.onBackPressed());
        textTitle = findViewById(R.id.textTitle);

        imageFilter = findViewById(R.id.imageFilter);
        imageMoreTablet = findViewById(R.id.imageMoreTablet);

        itemRekapTanggal = findViewById(R.id.item_rekap_tanggal);
        itemRekapJumlahTrx = findViewById(R.id.item_rekap_jumlah_trx);
        itemRekapTotal = findViewById(R.id.item_rekap_total);
        rvTransferMain = findViewById(R.id.rv_transfer_main);
        rvTransferMain.setNestedScrollingEnabled(false);
        swipeRefreshing = findViewById(R.id.swipe_refreshing);

        itemRekapDpTotal = findViewById(R.id.item_rekap_dp_total);
        layoutDP = findViewById(R.id.layout_DP);
        // The down-payment row stays hidden until a sales response carries a nonzero down payment.
        setVisible(layoutDP, false);

        loading = findViewById(R.id.loading);
        txtEmpty = findViewById(R.id.txt_empty);

        rootFilter = findViewById(R.id.root);
        // Hides the panel at start. hideFilter animates only a visible view, but it clears
        // isFilterShow in every case.
        hideFilter(rootFilter, layoutMain);

        layoutSetDate = findViewById(R.id.layout_set_date);
        radioTanggal = findViewById(R.id.radio_tanggal);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvErrorStartDate = findViewById(R.id.tv_error_start_date);

        tvEndDate = findViewById(R.id.tv_end_date);
        tvErrorEndDate = findViewById(R.id.tv_error_end_date);
        radioSearchBy = findViewById(R.id.radio_search_by);

        spinnerSearchBy = findViewById(R.id.spinnerSearchBy);
        // Labels differ per report type, but positions 0, 1 and 2 keep the same meaning
        // everywhere: person, customer or supplier, and sales.
        String[] searchByList = isRekapPenjualan ? getResources().getStringArray(R.array.filter_rekap_search_by) :
                getResources().getStringArray(R.array.filter_rekap_pembelian_search_by);

        ArrayAdapter<String> mAdapterSpinner = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, searchByList);
        mAdapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSearchBy.setAdapter(mAdapterSpinner);
        spinnerSearchBy.setOnItemSelectedListener(spinnerListener);

        etSearchBy = findViewById(R.id.etSearchBy);
        etSearchBy.setOnClickListener(v -> {
            // Position 1 opens the customer picker (sales) or the supplier picker (receipts) with
            // code 2. Other positions open the person picker with code 3, and a custom title and
            // hint are sent only for position 0.
            if (spinnerSearchBy.getSelectedItemPosition() == 1) {
                if (isRekapPenjualan) {
                    Intent intent = new Intent(this, DaftarPelangganActivity.class);
                    intent.putExtra("pick", true);
                    startActivityForResult(intent, 2);
                } else {
                    Intent intent = new Intent(this, PemasokActivity.class);
                    intent.putExtra("acticon_pick", true);
                    startActivityForResult(intent, 2);
                }
            } else {
                Intent intent = new Intent(this, SalesPersonActivity.class);
                intent.putExtra("pick", true);
                if (spinnerSearchBy.getSelectedItemPosition() == 0) {
                    String title = isRekapPenjualan ? "Kasir Person" : "Pembuat";
                    String hint = isRekapPenjualan ? "Cari nama kasir person" : "Cari nama pembuat";

                    intent.putExtra("title", title);
                    intent.putExtra("hint", hint);
                }

                startActivityForResult(intent, 3);
            }
        });

        pickKasir = findViewById(R.id.pick_kasir);

        tvStartDate.setOnClickListener(v -> showDatePicker(1));
        tvEndDate.setOnClickListener(v -> showDatePicker(2));

        imageFilter.setOnClickListener(v -> {
            Util.INSTANCE.hideKeyboard(this);
            showFilter(rootFilter, layoutMain);
        });

        findViewById(R.id.button_apply).setOnClickListener(v -> {
            Util.INSTANCE.hideKeyboard(this);
            applyFilter();
        });

        layoutSetDate.setClickable(radioTanggal.isChecked());
        radioTanggal.setOnCheckedChangeListener((buttonView, isChecked) -> setClickableTgl(isChecked));
        radioSearchBy.setOnCheckedChangeListener((buttonView, isChecked) -> setClickableSearchBy(isChecked));

        // Both sections start disabled. setClickableSearchBy also runs applySpinnerSelected, which
        // sets all use-flags to "0" while search is unchecked, so the flags are never null
        // afterwards.
        setClickableTgl(false);
        setClickableSearchBy(false);

        daftarpembayaranList = new ArrayList<>();
        adapter = new RekapPenjualanAdapter(daftarpembayaranList);
        rvTransferMain.setAdapter(adapter);

        swipeRefreshing.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once because progress is shown by the loading dots;
            // the refresh reloads today's data.
            swipeRefreshing.setRefreshing(false);

            refreshData();
        });

        Calendar calendar = Calendar.getInstance();

        // Dialog defaults are today until the panel opens, which overwrites them from the current
        // filter.
        yearFrom = yearTo = calendar.get(Calendar.YEAR);
        monthFrom = monthTo = calendar.get(Calendar.MONTH);
        dayFrom = dayTo = calendar.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * Observes the receipt stream. STATE_LOADING shows the dots; any other state hides them and
     * either renders the data on success or shows the response message. The first request follows
     * immediately through refreshData.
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
                        updateUiRekapPenerimaan(response.data);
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
     * Sales counterpart of observeNewViewModel, rendering through updateUiRekapPenjualan.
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
                        updateUiRekapPenjualan(response.data);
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
     * Resets to a default filter covering today only, discarding earlier panel choices. It also
     * clears the list, updates the header label and sends the request.
     */
    private void refreshData() {
        if (!daftarpembayaranList.isEmpty()) daftarpembayaranList.clear();
        adapter.notifyDataSetChanged();

        String date = tglSekarang();
        tanggalakhir = tanggalawal = date;
        itemRekapTanggal.setText(getDate(date, date));

        filter = penjualanViewModel.createNewFilter();
        filter.setTanggalawal(tglSekarang());
        filter.setTanggalakhir(tglSekarang());

        penjualanViewModel.getLaporanRekap(filter, TAG);
    }

    @SuppressLint("SetTextI18n")
    private void updateUiRekapPenjualan(RekapPenjualanResponse data) {
        // The list counts as empty when it has no rows or when the total payment is zero; the
        // empty text then shows the no-result string.
        boolean noData = data.getDaftarpembayaran().isEmpty() || data.getTotalpembayaran() == 0;
        setVisible(txtEmpty, noData);
        txtEmpty.setText(noData ? getString(R.string.tidak_ada_hasil) : "");

        // The down payment is compared as text, and "" or "0.00" hide the row. Otherwise it is
        // parsed as a double, for example "150000.00" becomes 150000.0, then formatted as rupiah
        // and shown in orange.
        boolean dpEmpty = data.getDPUangMuka().equals("") || data.getDPUangMuka().equals("0.00");
        setVisible(layoutDP, !dpEmpty);

        fillIndex(data.getDaftarpembayaran(), data.getTotalkembalian(), data.getJumlahtransaksi(), data.getTotalgrandtotal());
        if (!dpEmpty) {
            double dpUangMuka = Double.parseDouble(data.getDPUangMuka());
            itemRekapDpTotal.setText(MyExtensionsKt.toRupiahString(dpUangMuka));
            itemRekapDpTotal.setTextColor(Color.parseColor("#E69500"));
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateUiRekapPenerimaan(RekapPenerimaanResponse data) {
        setVisible(layoutDP, false);

        // Receipt totals may be null. A null total counts as no data here, and each null value is
        // passed as 0 to fillIndex.
        boolean noData = data.getDaftarpembayaran().isEmpty() || data.getTotalpembayaran() == null || data.getTotalpembayaran() == 0;
        setVisible(txtEmpty, noData);
        txtEmpty.setText(noData ? getString(R.string.tidak_ada_hasil) : "");

        // Receipt rows use another class carrying the same amount and type name. They are copied
        // into the sales row type so both reports share one adapter.
        List<Daftarpembayaran> daftarpembayarans = new ArrayList<>();
        for (id.dalvavik.android.main.home.laporanpembelian.rekappenerimaan.Daftarpembayaran
                daftarpembayaran : data.getDaftarpembayaran()) {
            daftarpembayarans.add(new Daftarpembayaran(daftarpembayaran.getJumlahpembayaran(),
                    daftarpembayaran.getNamatipepembayaran()));
        }

        fillIndex(daftarpembayarans, data.getTotalkembalian() == null ? 0 : data.getTotalkembalian(),
                data.getJumlahtransaksi() == null ? 0 : data.getJumlahtransaksi(),
                data.getTotalpembayaran() != null ? data.getTotalpembayaran() : 0);
    }

    /**
     * Rebuilds the shared list, skipping rows whose amount text is exactly "0.00". A nonzero
     * change amount adds a "Kembalian" row. For example, rows "50000.00" and "0.00" with change
     * 2000 give two rows: "50000.00" and "2000.0" from String.valueOf.
     */
    private void fillIndex(List<Daftarpembayaran> data, double totalkembalian, double jumlahtransaksi,
                           double totalgrandtotal) {
        daftarpembayaranList.clear();
        for (Daftarpembayaran pembayaran : data) {
            if (!pembayaran.getJumlahpembayaran().equals("0.00")) daftarpembayaranList.add(pembayaran);
        }
        if (totalkembalian != 0) {
            daftarpembayaranList.add(new Daftarpembayaran(String.valueOf(totalkembalian), "Kembalian"));
        }

        debug(getClass(), "FillIndex input listSize:" + data.size() + " resultSize:" + daftarpembayaranList.size());
        adapter.notifyDataSetChanged();

        // The transaction count also goes through the rupiah formatter and is shown as a blue span
        // followed by "transaksi".
        itemRekapJumlahTrx.setText(Html.fromHtml("<font color='#01AFE4'>" + (MyExtensionsKt.toRupiahString
                (jumlahtransaksi)) + "</font> transaksi"), TextView.BufferType.SPANNABLE);
        itemRekapTotal.setText(MyExtensionsKt.toRupiahString(totalgrandtotal));
    }

    /**
     * Enables or disables the search controls, then re-applies the spinner selection so the
     * use-flags and text follow the checkbox state.
     */
    @SuppressLint("SetTextI18n")
    private void setClickableSearchBy(boolean clickable) {
        spinnerSearchBy.setClickable(clickable);
        spinnerSearchBy.setEnabled(clickable);

        etSearchBy.setEnabled(clickable);
        applySpinnerSelected(spinnerSearchBy.getSelectedItemPosition());
    }


    /**
     * Enables the date fields and refreshes their text; useTgl mirrors the checkbox and decides
     * the usetanggal flag.
     */
    @SuppressLint("SetTextI18n")
    private void setClickableTgl(boolean clickable) {
        layoutSetDate.setClickable(clickable);
        tvStartDate.setEnabled(clickable);
        tvEndDate.setEnabled(clickable);
        setTextFromTo();
        useTgl = clickable;
    }

    @SuppressLint("SetTextI18n")
    private void setTextFromTo() {
        // dFrom and dTo are null until applyPropertiesFilter or onDateSet sets them, so a field
        // may show empty text, which applyFilter reports as an error.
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
     * With search on, moving to a new position clears the text, sets the hint "Cari <label>" and
     * sets exactly one flag by position. With search off, all flags become "0" and the remembered
     * position resets to 0.
     */
    @SuppressLint("SetTextI18n")
    private void applySpinnerSelected(int selection) {
        String value = spinnerSearchBy.getSelectedItem().toString();
        if (radioSearchBy.isChecked()) {
            if (selectedSearchBy != selection) {
                etSearchBy.setText("");
                etSearchBy.setHint("Cari " + value);
                selectedSearchBy = selection;
            }

            useIdKasir = selection == 0 ? "1" : "0";
            useIdPelanggan = selection == 1 ? "1" : "0";
            useIdSales = selection == 2 ? "1" : "0";
        } else {
            etSearchBy.setText("");
            etSearchBy.setHint("Cari " + value);
            selectedSearchBy = 0;

            useIdKasir = "0";
            useIdPelanggan = "0";
            useIdSales = "0";
        }

        etSearchBy.setEnabled(true);
        // For position 0, a user without "LIHATLAPORANSEMUAPENGGUNA" is locked to their own
        // account: the field is disabled and the kasir id and name come from the login.
        // requireNonNull throws when there is no login.
        if (selection == 0) {
            LoginResponse auth = Objects.requireNonNull(Util.INSTANCE.getAuth());
            boolean hasAuthority = auth.hasAuthority("LIHATLAPORANSEMUAPENGGUNA");
            if (!hasAuthority) {
                etSearchBy.setEnabled(false);

                idKasir = auth.getIdpengguna();
                namakasir = auth.getNamapengguna();

                etSearchBy.setText(auth.getNamapengguna());
            }
        }
    }

    /**
     * The header label is set before validation. When dates are on, an empty start or end field
     * shows its error and returns with the panel still open and no request sent.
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

        RekapPenjualanFilter tmpFilter = penjualanViewModel.createNewFilter();
        tmpFilter.setUsetanggal(useTgl ? "1" : "0");
        tmpFilter.setTanggalawal(tanggalawal);
        tmpFilter.setTanggalakhir(tanggalakhir);

        tmpFilter.setUseidkasir(useIdKasir);
        tmpFilter.setIdkasir(idKasir);
        tmpFilter.setNamakasir(namakasir);

        tmpFilter.setUseidpelanggan(useIdPelanggan);
        tmpFilter.setIdpelanggan(idPelanggan);
        tmpFilter.setNamapelanggan(namapelanggan);

        tmpFilter.setUseidsales(useIdSales);
        tmpFilter.setIdsales(idSales);
        tmpFilter.setNamasales(namasales);
        tmpFilter.setUsesearch(radioSearchBy.isChecked() ? "1" : "0");
        tmpFilter.setSearch(searchAktif);

        // Sales sends the lowercased spinner label as the search type, while receipts maps the
        // position through tipecari.
        if (isRekapPenjualan) {
            tmpFilter.setTipesearch(spinnerSearchBy.getSelectedItem().toString().toLowerCase());
        } else {
            tmpFilter.setTipesearch(tipecari[spinnerSearchBy.getSelectedItemPosition()]);
        }

        // An unchanged filter sends nothing. Otherwise the list is cleared, the count shows "..."
        // until the response arrives, and the new filter becomes the reference for the next
        // comparison.
        if (!filterIsSame(tmpFilter)) {
            if (!daftarpembayaranList.isEmpty()) daftarpembayaranList.clear();
            adapter.notifyDataSetChanged();
            itemRekapJumlahTrx.setText(Html.fromHtml("<font color='#01AFE4'>" + "..." + " </font>" + "transaksi"),
                    TextView.BufferType.SPANNABLE);

            penjualanViewModel.getLaporanRekap(tmpFilter, TAG);
            filter = tmpFilter;
        }
    }

    /**
     * Fades the panel in and sets the main layout INVISIBLE once its 200 ms fade ends. The panel
     * fields are reloaded from the current filter even if the panel was already visible.
     */
    private void showFilter(View rootFilter, View layoutMain) {
        Util.INSTANCE.hideKeyboard(this);

        if (rootFilter != null && rootFilter.getVisibility() == View.GONE) {
            rootFilter.setVisibility(View.VISIBLE);
            rootFilter.animate().translationY(0).alpha(1).setDuration(200).start();

            layoutMain.animate().alpha(0).setDuration(200).start();
            new Handler().postDelayed(() -> layoutMain.setVisibility(View.INVISIBLE), 200);
        }

        applyPropertiesFilter();
        isFilterShow = true;
    }

    /**
     * Slides the panel down by its own height and sets it GONE after 200 ms, while the main layout
     * is made visible and faded back in.
     */
    private void hideFilter(final View rootFilter, View layoutMain) {
        if (rootFilter != null && rootFilter.getVisibility() == View.VISIBLE) {
            rootFilter.animate().translationY(rootFilter.getHeight()).alpha(0).setDuration(200).start();
            new Handler().postDelayed(() -> rootFilter.setVisibility(View.GONE), 200);

            layoutMain.setVisibility(View.VISIBLE);
            layoutMain.animate().alpha(1).setDuration(200).start();
        }

        isFilterShow = false;
    }

    /**
     * Splits the filter dates on "-" as year, month and day, subtracting one from the month for
     * Calendar; for example, a month part "07" gives monthTo 6. Both text forms are then rebuilt.
     * A date not in that form throws NumberFormatException.
     */
    private void applyPropertiesFilter() {
        String[] bFrom = filter.getTanggalawal().split("-");
        Calendar tFrom = Calendar.getInstance();
        yearFrom = Integer.parseInt(bFrom[0]);
        monthFrom = Integer.parseInt(bFrom[1]) - 1;
        dayFrom = Integer.parseInt(bFrom[2]);
        tFrom.set(yearFrom, monthFrom, dayFrom);
        tanggalawal = FORMATTER2.format(tFrom.getTime());
        dFrom = FORMATTER1.format(tFrom.getTime());

        String[] bTo = filter.getTanggalakhir().split("-");
        Calendar tTo = Calendar.getInstance();
        yearTo = Integer.parseInt(bTo[0]);
        monthTo = Integer.parseInt(bTo[1]) - 1;
        dayTo = Integer.parseInt(bTo[2]);
        tTo.set(yearTo, monthTo, dayTo);
        tanggalakhir = FORMATTER2.format(tTo.getTime());
        dTo = FORMATTER1.format(tTo.getTime());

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

        radioTanggal.setChecked(useTgl);
        radioSearchBy.setChecked(useIdKasir.equals("1") || useIdPelanggan.equals("1") || useIdSales.equals("1"));

        // Called explicitly because setChecked does not fire the listeners when the checked state
        // is unchanged, and the flags and text must still be refreshed.
        setClickableTgl(radioTanggal.isChecked());
        setClickableSearchBy(radioSearchBy.isChecked());
    }

    /**
     * Type 1 edits the start date and any other type the end date. The dialog opens at the stored
     * values, and onDateSet uses typeDatePicker to route the result.
     */
    public void showDatePicker(int type) {
        typeDatePicker = type;
        int year = (type == 1) ? yearFrom : yearTo;
        int month = (type == 1) ? monthFrom : monthTo;
        int day = (type == 1) ? dayFrom : dayTo;
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, this, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Acts only on GONE-to-VISIBLE or VISIBLE-to-GONE changes, so an INVISIBLE or null view is
     * left as it is. Hiding fades first and sets GONE after 200 ms.
     */
    private void setVisible(final View view, boolean isVisible) {
        if (isVisible) {
            if (view != null && view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
                view.animate().alpha(1).setDuration(200).start();
            }
        } else
        {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                view.animate().alpha(0).setDuration(200).start();
                new Handler().postDelayed(() -> view.setVisibility(View.GONE), 200);
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private String tglSekarang() {
        // Today in yyyy-MM-dd, using the device clock and default time zone.
        return FORMATTER2.format(System.currentTimeMillis());
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar tanggalPilih = Calendar.getInstance();
        tanggalPilih.set(year, month, day);

        if (typeDatePicker == 1) {
            yearFrom = year;
            monthFrom = month;
            dayFrom = day;
            tanggalawal = FORMATTER2.format(tanggalPilih.getTime());
            dFrom = FORMATTER1.format(tanggalPilih.getTime());
            tvStartDate.setText(dFrom);
            setVisible(tvErrorStartDate, false);
        } else {
            yearTo = year;
            monthTo = month;
            dayTo = day;
            tanggalakhir = FORMATTER2.format(tanggalPilih.getTime());
            dTo = FORMATTER1.format(tanggalPilih.getTime());
            tvEndDate.setText(dTo);
            setVisible(tvErrorEndDate, false);
        }
    }

    /**
     * Builds the header label by comparing the end date with today. If the end date is today, the
     * label is "Hari Ini", or "<start> s/d Hari Ini" when the start differs. If it is one day
     * earlier in the same month, the label uses "Kemarin" the same way. Otherwise both dates are
     * written out.
     */
    private String getDate(String tgl1, String tgl2) {
        SimpleDateFormat FORMATTER3 = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

        Date date1;
        Date date2;
        try {
            date1 = (FORMATTER2.parse(tgl1));
            date2 = (FORMATTER2.parse(tgl2));
        } catch (ParseException e) {
            Log.d("PARSER", "parse tanggal bermasalah");
            // Unparseable input falls back to the raw strings joined by " s/d ".
            return tgl1 + " s/d " + tgl2;
        }

        Calendar calOne = Calendar.getInstance();
        calOne.setTimeInMillis(date1.getTime());

        Calendar calTwo = Calendar.getInstance();
        calTwo.setTimeInMillis(date2.getTime());

        Calendar cal = Calendar.getInstance(); // today

        boolean sameMonth = (cal.get(Calendar.YEAR) == calTwo.get(Calendar.YEAR)) && (cal.get(Calendar.MONTH) == calTwo.get(Calendar.MONTH));
        // Both dates parse to midnight, so equal millis mean the same calendar day.
        boolean sameDay = calOne.getTimeInMillis() == calTwo.getTimeInMillis();

        if (sameMonth && (cal.get(Calendar.DAY_OF_MONTH) == calTwo.get(Calendar.DAY_OF_MONTH))) {
            return sameDay ? "Hari Ini" : (FORMATTER3.format(date1) + " s/d Hari Ini");
        } else if (sameMonth && ((cal.get(Calendar.DAY_OF_MONTH) - calTwo.get(Calendar.DAY_OF_MONTH)) == 1)) {
            return sameDay ? "Kemarin" : (FORMATTER3.format(date1) + " s/d Kemarin");
        } else {
            return FORMATTER3.format(date1) + " s/d " + FORMATTER3.format(date2);
        }
    }

    /**
     * Usesearch, search and tipesearch are not compared. A change limited to those does not
     * trigger a new request.
     */
    private boolean filterIsSame(RekapPenjualanFilter filter) {
        // Compares each remaining field with String.equals, so any difference in text, including
        // letter case, counts as a change.
        return filter.getUsetanggal().equals(this.filter.getUsetanggal())
                && filter.getUseidsales().equals(this.filter.getUseidsales()) && filter.getUseidkasir().equals(this.filter.getUseidkasir())
                && filter.getUseidpelanggan().equals(this.filter.getUseidpelanggan()) && filter.getIdkasir().equals(this.filter.getIdkasir())
                && filter.getIdpelanggan().equals(this.filter.getIdpelanggan()) && filter.getIdsales().equals(this.filter.getIdsales())
                && filter.getNamakasir().equals(this.filter.getNamakasir()) && filter.getNamapelanggan().equals(this.filter.getNamapelanggan())
                && filter.getNamasales().equals(this.filter.getNamasales()) && filter.getTanggalawal().equals(this.filter.getTanggalawal())
                && filter.getTanggalakhir().equals(this.filter.getTanggalakhir());
    }

    /**
     * Shows the main layout or the blocker according to the flag, and starts the receipt observer
     * only when the layout is shown.
     */
    @Override
    public void hideBlockerView(boolean visible) {
        setVisible(checkAuthProgress, false);
        setVisible(layoutMain, visible);
        setVisible(blockerView, !visible);

        if (visible) observeNewViewModel();
    }
}
