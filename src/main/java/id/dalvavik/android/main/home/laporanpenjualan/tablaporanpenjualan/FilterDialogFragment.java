/*
 * Shows a full-height bottom sheet for editing the sales-report filter that LaporanPenjualanVM
 * holds for the whole activity. Once the fragment is started, the filter observer copies each
 * filter field into this fragment's state and widgets through applyPropertiesFilter. The user then
 * toggles sections, picks a date range, or looks up a customer, cashier, salesperson, dropshipper,
 * doctor, product or category; the chosen id lands in cariBerdasarkan and the name in the matching
 * name field. On every dismissal, applyFilter builds a new LaporanPenjualanFilter from that state
 * and pushes it only if its Gson JSON differs from the current filter. Some lookups go to the host
 * activity through Listener, which answers through the public set* methods.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import id.dalvavik.android.R;
import id.dalvavik.android.apotek.dokter.Dokter;
import id.dalvavik.android.apotek.pilihproduk.PilihProdukActivity;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.database.AppDatabase;
import id.dalvavik.android.common.database.MasterDropshipper;
import id.dalvavik.android.common.database.MasterKategoriProduk;
import id.dalvavik.android.common.database.MasterLogistik;
import id.dalvavik.android.common.database.MasterOutletTipePembayaran;
import id.dalvavik.android.common.database.MasterPelanggan;
import id.dalvavik.android.common.database.MasterPengguna;
import id.dalvavik.android.common.view.DateRangePicker;
import id.dalvavik.android.login.LoginResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Acts as the click listener for tv1; a click opens the lookup that matches spinner1's current
 * position.
 */
public class FilterDialogFragment extends BottomSheetDialogFragment implements
        DatePickerDialog.OnDateSetListener, View.OnClickListener {

    /**
     * Each checkbox switches one filter section on or off: date range, search-by, payment type and
     * active status.
     */
    private AppCompatCheckBox rTgl, rSearchBy, rPayment, rStatus;

    private Handler handler;

    private DialogInterface.OnDismissListener onDismissListener;

    private LinearLayout lpick;
    private TextView tvFrom, tvErrorFrom, title;
    /**
     * sFrom and sTo hold the range as yyyy-MM-dd for the filter; dFrom and dTo hold the same days
     * as "dd MMMM yyyy" for display. An empty sFrom or sTo makes the date checkbox fill in a
     * default range.
     */
    private String sFrom = "", sTo = "", dFrom, dTo;

    /**
     * applyFilter fills only the one text search whose use flag is "1" and blanks the others;
     * findActiveSearch later picks from these.
     */
    private String searchNoRekap, searchNoPenjualan, searchKontrakPenjualan, searchProduk,
            searchCatatan, searchApproval;

    /**
     * FORMATTER1 formats for display and FORMATTER2 for storage; both use the device locale, so
     * the month names in FORMATTER1 follow the device language.
     */
    SimpleDateFormat FORMATTER1 = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
    SimpleDateFormat FORMATTER2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * typeDatePicker is never assigned or read in the code shown here.
     */
    private int typeDatePicker;

    private String sSpinner1Selected, sSpinner2Selected, sSpinner3Selected;

    /**
     * Id of the chosen payment type as a string, or empty while the payment section is off; the
     * payment-type observer uses it to reselect the item after the list reloads.
     */
    private String sIdTypePembayaran;

    private EditText et1;
    private TextView tv1;
    private Spinner spinner1, spinner2, spinner3, spinnerTipeTanggal;
    private RadioGroup rgTipeTanggal;

    /**
     * Month fields are zero-based like Calendar.MONTH, so they are one less than the month in
     * yyyy-MM-dd strings.
     */
    private int yearFrom, monthFrom, dayFrom;
    private int yearTo, monthTo, dayTo;

    private LaporanPenjualanFilter filter;

    /**
     * Last spinner1 position seen by applySpinner1; a different position clears tv1 so that a name
     * found for one kind of lookup isn't kept for another.
     */
    private int selectedSearchBy = 0;

    /**
     * Names shown in tv1 and written back into the filter; ids are filled only when the matching
     * use flag is "1" in the loaded filter.
     */
    private String idPelanggan, namaPelanggan;
    private String idKasir, namaKasir;
    private String idSales, namaSales;
    private String idDropshipper, namaDropshipper;
    private String idDokter, namaDokter;
    private String idKategoriProduk, namaKategoriProduk;

    /*USE*/
    private String
            useTgl = "0",
            useIdPelanggan,
            useIdKasir,
            useIdSales,
            useIdDropshipper,
            useNoRekap = "0",
            useNoPenjualan = "0",
            useNoKontrakPenjualan = "0",
            useNamaProduk = "0",
            useCatatan = "0",
            useApproval = "0";

    /**
     * Extra sections; each checkbox enables its spinner, and applyFilter turns the checkbox into a
     * 0/1 int and the spinner into a position-based value.
     */
    private AppCompatCheckBox rLogistik, rStatusLogistik, rSumberTransaksi, rReturOnly;
    private Spinner spinnerLogistik, spinnerStatusLogistik, spinnerSumberTransaksi, spinnerReturOnly;

    /**
     * Flags kept as strings "1" or "0" because the filter's setters take strings; the
     * setClickable* methods keep them in step with their checkboxes.
     */
    private String useTipePembayaran = "0";
    private ArrayAdapter<MasterOutletTipePembayaran> adapterSpinnerTipePembayaran;
    private String useStatusAktif = "0";

    private LaporanPenjualanVM laporanPenjualanVM;

    private Map<String, String> mapId;

    /**
     * Position of spinner3 as a string; applyFilter blanks it when the status section is off.
     */
    private String status = "0";
    private String namaproduk = "";

    /**
     * Index 0 always holds a GoSend entry built in code; the view-model list follows it, so
     * spinner positions are offset by one from that list.
     */
    private List<MasterLogistik> listMasterLogistik = new ArrayList<>();

    /**
     * Backs adapterSpinnerTipePembayaran and is changed in place followed by notifyDataSetChanged,
     * so the adapter must keep pointing at this same list instance.
     */
    private List<MasterOutletTipePembayaran> listTipePembayaran = new ArrayList<>();

    /**
     * Shared by spinner1, spinner2, spinner3 and spinnerTipeTanggal and dispatched by view id;
     * spinnerTipeTanggal has no case, and applyFilter reads its position directly.
     */
    private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            switch (parent.getId()) {
                case R.id.spinnerSearchBy1: {
                    applySpinner1(position);
                    break;
                }
                case R.id.spinnerSearchBy2: {
                    applySpinner2(position);
                    break;
                }
                case R.id.spinnerSearchBy3: {
                    applySpinner3(position);
                    break;
                }


            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * Swiping the sheet to hidden dismisses the fragment, so onDismiss, and with it applyFilter,
     * runs here too.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            };

    /**
     * One slot shared by every lookup kind: the id of the last customer, user, dropshipper,
     * doctor, product or category picked, copied into filter.cariberdasarkan.
     */
    private String cariBerdasarkan = "";

    /**
     * Takes no arguments; all initial state comes from the shared view model's filter.
     */
    public static FilterDialogFragment newInstance() {
        FilterDialogFragment fragment = new FilterDialogFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created before the views so that setupDialog can attach it to spinner2
        // while the list is still empty.
        adapterSpinnerTipePembayaran = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, listTipePembayaran);
        // Scoped to the activity, so this sheet and the report screen share the same filter
        // LiveData.
        laporanPenjualanVM = new ViewModelProvider(requireActivity()).get(LaporanPenjualanVM.class);

        // Today is the starting point for the date fields until a loaded filter or a picked range
        // replaces it.
        Calendar calendar = Calendar.getInstance();
        yearTo = yearFrom = calendar.get(Calendar.YEAR);
        monthTo = monthFrom = calendar.get(Calendar.MONTH);
        dayTo = dayFrom = calendar.get(Calendar.DAY_OF_MONTH);

        // Bound to the fragment lifecycle, so LiveData delivers only once the fragment is started,
        // after setupDialog has created the widgets that applyPropertiesFilter writes to.
        laporanPenjualanVM.getFilter().observe(this, laporanPenjualanFilter -> {
            filter = laporanPenjualanFilter;
            applyPropertiesFilter();
        });
    }

    /**
     * Lets a caller react after applyFilter has run for a dismissal.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs before super, so every dismissal, whether from Cancel, a swipe or back, tries to
        // push the current state. If the date check fails, applyFilter only shows the error, and
        // the sheet still closes.
        applyFilter();

        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Set in onStart and cleared in onStop; the code shown does not read it.
     */
    private boolean isStarted = false;

    /**
     * Inflates the layout, stretches the sheet to the full screen height, then finds each widget
     * and wires its listener.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.fragment_filter_dialog, null);

        if (Util.INSTANCE.isTablet()) {
            ScrollView scrollView = contentView.findViewById(R.id.scrollView);
            scrollView.setVerticalScrollBarEnabled(false);
        }
        dialog.setContentView(contentView);
        // The cast holds because BottomSheetDialog places the content inside a CoordinatorLayout
        // child that carries the BottomSheetBehavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        View parent = (View) contentView.getParent();
        parent.setFitsSystemWindows(true);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);
        contentView.measure(0, 0);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Screen height in pixels is used both as the peek height and as the sheet height, so the
        // sheet opens fully expanded and fills the screen.
        int height = displaymetrics.heightPixels;

        bottomSheetBehavior.setPeekHeight(height);
        if (layoutParams.getBehavior() instanceof BottomSheetBehavior) {

            BottomSheetBehavior behavior1 = (BottomSheetBehavior) layoutParams.getBehavior();
            behavior1.setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        layoutParams.height = height;
        parent.setLayoutParams(layoutParams);

        tvFrom = contentView.findViewById(R.id.tvFromTo);
        tvFrom.setOnClickListener(v -> showDatePicker(1));
        tvErrorFrom = contentView.findViewById(R.id.tvErrorFrom);

        // et1 takes free text and tv1 shows a lookup result; applyFilter reads et1 when it is
        // visible and tv1 otherwise, so both receive restored text.
        et1 = contentView.findViewById(R.id.etSearchBy);
        tv1 = contentView.findViewById(R.id.tvSearchBy);
        tv1.setOnClickListener(this);
        spinner1 = contentView.findViewById(R.id.spinnerSearchBy1);
        spinner1.setOnItemSelectedListener(spinnerListener);
        // With addon 17, the doctor label is appended as the last spinner entry; onClick treats
        // position 6 as the doctor lookup and applyFilter maps position 6 to type 5.
        if (Util.INSTANCE.getAuth(getContext()).hasAddon(17)) {
            {
                // Copies the resource array into one that is a slot longer, leaving the last slot
                // for the doctor label.
                String[] array = getResources().getStringArray(R.array.lap_jual_filter_serach_by);
                String[] arrays = new String[array.length + 1];
                for (int i = 0; i < array.length; i++) {
                    arrays[i] = array[i];
                }
                arrays[arrays.length - 1] = getString(R.string.dokter);
                spinner1.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, arrays));
            }
        }
        spinner2 = contentView.findViewById(R.id.spinnerSearchBy2);
        spinner2.setAdapter(adapterSpinnerTipePembayaran);
        spinner2.setOnItemSelectedListener(spinnerListener);

        spinner3 = contentView.findViewById(R.id.spinnerSearchBy3);
        spinner3.setOnItemSelectedListener(spinnerListener);

        // Date type spinner; its position plus one becomes filter.tipetanggal.
        spinnerTipeTanggal = contentView.findViewById(R.id.spinnerTipeTanggal);
        spinnerTipeTanggal.setOnItemSelectedListener(spinnerListener);

        lpick = contentView.findViewById(R.id.lpick);

        rTgl = contentView.findViewById(R.id.radio_tanggal);
        // Turning the date filter on with no loaded or picked dates defaults the range to 30 days
        // ago through today.
        rTgl.setOnCheckedChangeListener((group, isChecked) -> {
            setClickableTgl(isChecked);
            if (isChecked) {
                if (TextUtils.isEmpty(sTo)) {
                    Calendar calendar = Calendar.getInstance();
                    dTo = FORMATTER1.format(calendar.getTimeInMillis());
                    sTo = FORMATTER2.format(calendar.getTimeInMillis());
                }
                if (TextUtils.isEmpty(sFrom)) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis() - (24 * 60 * 60 * 1000 * 30L));
                    dFrom = FORMATTER1.format(calendar.getTimeInMillis());
                    sFrom = FORMATTER2.format(calendar.getTimeInMillis());
                }
                setTextFromTo();
            }
        });
        // Makes the picker area match the checkbox before any change listener has fired.
        lpick.setClickable(rTgl.isChecked());

        rSearchBy = contentView.findViewById(R.id.radio_search_by);
        rSearchBy.setOnCheckedChangeListener((group, isChecked) -> {
            setClickableSearchBy(isChecked);
        });

        rPayment = contentView.findViewById(R.id.radio_search_type_payment);
        rPayment.setOnCheckedChangeListener((group, isChecked) -> setClickablePayment(isChecked));

        rStatus = contentView.findViewById(R.id.radio_search_status);
        rStatus.setOnCheckedChangeListener((group, isChecked) -> setClickableStatusAktif(isChecked));

        rLogistik = contentView.findViewById(R.id.rbLogistik);
        spinnerLogistik = contentView.findViewById(R.id.spinnerSearchByLogistik);
        // These spinners start disabled and follow their checkboxes from then on.
        spinnerLogistik.setEnabled(false);
        rLogistik.setOnCheckedChangeListener((buttonView, isChecked) -> {
            spinnerLogistik.setEnabled(isChecked);
        });

        rStatusLogistik = contentView.findViewById(R.id.rbStatusLogistik);
        spinnerStatusLogistik = contentView.findViewById(R.id.spinnerSearchByStatusLogistik);
        spinnerStatusLogistik.setEnabled(false);
        rStatusLogistik.setOnCheckedChangeListener((buttonView, isChecked) -> {
            spinnerStatusLogistik.setEnabled(isChecked);
        });

        rSumberTransaksi = contentView.findViewById(R.id.rbSumberTransaksi);
        spinnerSumberTransaksi = contentView.findViewById(R.id.spinnerSearchBySumberTransaksi);
        spinnerSumberTransaksi.setEnabled(false);
        rSumberTransaksi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            spinnerSumberTransaksi.setEnabled(isChecked);
        });

        rReturOnly = contentView.findViewById(R.id.radioReturOnly);
        spinnerReturOnly = contentView.findViewById(R.id.spinnerTransaksiRetur);
        rReturOnly.setOnCheckedChangeListener((buttonView, isChecked) -> {
            spinnerReturOnly.setEnabled(isChecked);
        });

        // Cancel still goes through onDismiss, so it applies the current state rather than
        // discarding it.
        contentView.findViewById(R.id.btnCancel)
                .setOnClickListener(v -> {
                    Util.INSTANCE.hideKeyboard(getActivity());
                    dismiss();
                });

    }

    /**
     * Besides the widget state, this also sets the useTgl flag, which applyFilter and the date
     * check rely on.
     */
    private void setClickableTgl(boolean clickable) {
        lpick.setClickable(clickable);
        tvFrom.setEnabled(clickable);
        setTextFromTo();
        useTgl = clickable ? "1" : "0";
    }

    /**
     * Re-runs applySpinner1 so the hint, and the lock on the logged-in cashier, are refreshed
     * whenever the section is toggled.
     */
    private void setClickableSearchBy(boolean clickable) {
        spinner1.setClickable(clickable);
        spinner1.setEnabled(clickable);
        et1.setEnabled(clickable);
        tv1.setEnabled(clickable);
        applySpinner1(spinner1.getSelectedItemPosition());
    }

    /**
     * Sets the hint to "Pilih " plus the spinner label, and clears tv1 when the position changed.
     * At position 1 (cashier), a user without LIHATLAPORANSEMUAPENGGUNA is locked to themselves:
     * useIdKasir becomes "1", the id and name come from the login, and tv1 is disabled. For
     * example, moving from 0 to 1 clears tv1 and then fills it with the user's own name.
     */
    private void applySpinner1(int position) {
        sSpinner1Selected = spinner1.getSelectedItem().toString();
        tv1.setHint("Pilih " + sSpinner1Selected);

        {
            if (selectedSearchBy != position) tv1.setText("");
            selectedSearchBy = position;
        }

        tv1.setEnabled(true);
        if (position == 1) {
            // requireNonNull throws if there is no login response, so this path assumes a
            // logged-in user.
            LoginResponse auth = Util.INSTANCE.getAuth();
            if (!Objects.requireNonNull(auth).hasAuthority("LIHATLAPORANSEMUAPENGGUNA")) {
                useIdKasir = "1";
                namaKasir = auth.getNamapengguna();
                cariBerdasarkan = auth.getIdpengguna();
                idKasir = cariBerdasarkan;

                tv1.setText(auth.getNamapengguna());
                tv1.setEnabled(false);
            }
        }
    }

    /**
     * Also stores the flag and re-derives sIdTypePembayaran from the current spinner item.
     */
    private void setClickablePayment(boolean clickable) {
        spinner2.setClickable(clickable);
        spinner2.setEnabled(clickable);
        useTipePembayaran = clickable ? "1" : "0";
        applySpinner2(spinner2.getSelectedItemPosition());
    }

    /**
     * The bounds check covers an empty list before the LiveData delivers and position -1 when
     * nothing is selected; in those cases the earlier values are kept.
     */
    private void applySpinner2(int position) {
        if (position >= 0 && position < listTipePembayaran.size()) {
            MasterOutletTipePembayaran tipePembayaran = listTipePembayaran.get(position);
            sSpinner2Selected = tipePembayaran.toString();
            sIdTypePembayaran = rPayment.isChecked() ?
                    tipePembayaran.getIDTIPEPEMBAYARAN() + "" :
                    "";
        }
    }

    /**
     * Stores the status flag and refreshes status from spinner3's position.
     */
    private void setClickableStatusAktif(boolean clickable) {
        spinner3.setClickable(clickable);
        spinner3.setEnabled(clickable);
        useStatusAktif = clickable ? "1" : "0";
        applySpinner3(spinner3.getSelectedItemPosition());
    }

    /**
     * The position is the status code itself; for example, position 2 becomes "2".
     */
    private void applySpinner3(int position) {
        status = String.valueOf(position);
    }

    /**
     * When the date section is off, the label shows "-" and any date error is hidden.
     */
    private void setTextFromTo() {
        if (rTgl.isChecked()) {
            tvFrom.setText(dFrom + " - " + dTo);
        } else {
            tvFrom.setText("-");
            setVisible(tvErrorFrom, false);
        }
    }

    /**
     * Copies every field of the current filter into this fragment's state and widgets; it runs
     * again each time the view model publishes a filter.
     */
    private void applyPropertiesFilter() {
        //inisialisasi tanggal
        useTgl = filter.getUsetanggal();
        // tipetanggal is 1-based and the spinner is 0-based, so type 2 selects position 1.
        spinnerTipeTanggal.setSelection(filter.tipetanggal - 1);
        if (useTgl.equals("1")) {
            // Dates are stored as year-month-day; the month part is reduced by one for Calendar,
            // so a middle part of 03 gives monthFrom 2. The date is then reformatted into both
            // sFrom and dFrom.
            String[] arr = filter.getTanggalawal().split("-");

            Calendar calendarFrom = Calendar.getInstance();
            yearFrom = Integer.parseInt(arr[0]);
            monthFrom = Integer.parseInt(arr[1]) - 1;
            dayFrom = Integer.parseInt(arr[2]);
            calendarFrom.set(yearFrom, monthFrom, dayFrom);
            sFrom = FORMATTER2.format(calendarFrom.getTime());
            dFrom = FORMATTER1.format(calendarFrom.getTime());

            arr = filter.getTanggalakhir().split("-");

            Calendar calendarTo = Calendar.getInstance();
            yearTo = Integer.parseInt(arr[0]);
            monthTo = Integer.parseInt(arr[1]) - 1;
            dayTo = Integer.parseInt(arr[2]);
            calendarTo.set(yearTo, monthTo, dayTo);
            sTo = FORMATTER2.format(calendarTo.getTime());
            dTo = FORMATTER1.format(calendarTo.getTime());
        }

        useNamaProduk = filter.getUsenamaproduk();

        //inisialisasi status aktif
        useStatusAktif = filter.getUsestatuskeaktifan();

        status = filter.getStatuskeaktifan();

        // setChecked fires the checkbox listeners only when the state changes; the rTgl listener
        // fills a default range only if sFrom or sTo is still empty.
        rTgl.setChecked(useTgl.equals("1"));
        rSearchBy.setChecked(filter.usecariberdasarkan == 1);
        {
            //set id dan nama hasil dari fitur cari sales/pelanggan/kasir
            useIdPelanggan = filter.getUseidpelanggan();
            idPelanggan = useIdPelanggan.equals("1") ? filter.getSearch() : "";
            namaPelanggan = filter.getNamapelanggan();
            useIdKasir = filter.getUseidkasir();
            idKasir = useIdKasir.equals("1") ? filter.getSearch() : "";
            namaKasir = filter.getNamakasir();
            useIdSales = filter.getUseidsales();
            idSales = useIdSales.equals("1") ? filter.getSearch() : "";
            namaSales = filter.getNamasales();
            useIdDropshipper = filter.useiddropshipper;
            idDropshipper = useIdDropshipper.equals("1") ? filter.getSearch() : "";
            idDokter = filter.idDokter;
            namaDokter = filter.namaDokter;
            namaKategoriProduk = filter.namaKategoriProduk;

        }
        // sTemp becomes the name shown for the saved search kind: 1 customer, 2 cashier, 3
        // salesperson, 4 dropshipper, 5 doctor, 9 product, 10 category. Only product and category
        // restore cariBerdasarkan, and types 6 to 8 leave sTemp empty.
        String sTemp = "";
        if (filter.usecariberdasarkan == 1) {
            switch (filter.tipecariberdasarkan) {
                case 1:
                    sTemp = filter.getNamapelanggan();
                    namaPelanggan = filter.getNamapelanggan();
                    break;
                case 2:
                    sTemp = filter.getNamakasir();
                    namaKasir = filter.getNamakasir();
                    break;
                case 3:
                    sTemp = filter.getNamasales();
                    namaSales = filter.getNamasales();
                    break;
                case 4:
                    sTemp = filter.namaDropshipper;
                    namaDropshipper = filter.namaDropshipper;
                    break;
                case 5:
                    sTemp = filter.namaDokter;
                    namaDokter = filter.namaDokter;
                    break;
                case 9:
                    sTemp = filter.namaproduk;
                    namaproduk = filter.namaproduk;
                    cariBerdasarkan = filter.cariberdasarkan;
                    break;
                case 10:
                    sTemp = filter.namaKategoriProduk;
                    namaKategoriProduk = filter.namaKategoriProduk;
                    cariBerdasarkan = filter.cariberdasarkan;
                    break;
            }
        }
        if (rSearchBy.isChecked()) {
            int index = 0;
            Log.d(getClass().getSimpleName(), "applyPropertiesFilter:" +
                    " filter.tipeCariBerdasarkan: " + filter.tipecariberdasarkan);
            // The inverse of applyFilter's mapping: types 1 to 4 go to positions 0 to 3, 5 to 6, 9
            // to 5, 10 to 4, and 6 to 8 to 0. For example, type 10 selects position 4, which
            // applyFilter turns back into 10.
            if (filter.tipecariberdasarkan <= 4) index = filter.tipecariberdasarkan - 1;
            else if (filter.tipecariberdasarkan == 5) index = 6;
            else if (filter.tipecariberdasarkan == 6
                    || filter.tipecariberdasarkan == 7
                    || filter.tipecariberdasarkan == 8)
                index = 0;
            else if (filter.tipecariberdasarkan == 9) index = 5;
            else if (filter.tipecariberdasarkan == 10) index = 4;

            spinner1.setSelection(index);
            // selectedSearchBy is set right away, so when the spinner later reports this position,
            // applySpinner1 sees no change and keeps the restored text in tv1.
            selectedSearchBy = index;

            et1.setText(sTemp);
            tv1.setText(sTemp);
        }
        rPayment.setChecked(filter.getUsetipepembayaran().equals("1"));
        if (rPayment.isChecked()) spinner2.setSelection(filter.getPosPayment());
        rStatus.setChecked(filter.getUsestatuskeaktifan().equals("1"));
        if (rStatus.isChecked()) spinner3.setSelection(filter.getPosStatus());

        // Called directly because setChecked skips the listeners when the state is unchanged; this
        // makes sure the use flags and enabled states always match the checkboxes.
        setClickableTgl(rTgl.isChecked());
        setClickableSearchBy(rSearchBy.isChecked());
        setClickablePayment(rPayment.isChecked());
        setClickableStatusAktif(rStatus.isChecked());
        rLogistik.setChecked(filter.uselogistik == 1);

        // Rebuilds the logistics list with GoSend first, then reselects the saved idlogistik
        // ignoring case. filter.idlogistik must be non-null here.
        laporanPenjualanVM.getListMasterLogistikLiveData().observe(this, masterLogistiks -> {
            if (masterLogistiks != null) {
                listMasterLogistik.clear();
                MasterLogistik masterLogistik = new MasterLogistik();
                masterLogistik.setIdlogistik("gosend");
                masterLogistik.setNamalogistik("GoSend");
                listMasterLogistik.add(masterLogistik);
                listMasterLogistik.addAll(masterLogistiks);
                ArrayAdapter<MasterLogistik> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, listMasterLogistik);
                spinnerLogistik.setAdapter(adapter);
                if (rLogistik.isChecked() && !listMasterLogistik.isEmpty() && !filter.idlogistik.isEmpty())
                    for (int i = 0; i < listMasterLogistik.size(); i++) {
                        if (listMasterLogistik.get(i).getIdlogistik().equalsIgnoreCase(filter.idlogistik)) {
                            spinnerLogistik.setSelection(i);
                            break;
                        }
                    }
            }
        });

        rStatusLogistik.setChecked(filter.usestatuslogistik == 1);
        // statuslogistik is stored as the raw position, while sumbertransaksi is stored 1-based,
        // hence the minus one.
        if (rStatusLogistik.isChecked()) spinnerStatusLogistik.setSelection(filter.statuslogistik);

        rSumberTransaksi.setChecked(filter.usesumbertransaksi == 1);
        if (rSumberTransaksi.isChecked()) spinnerSumberTransaksi.setSelection(filter.sumbertransaksi - 1);

        // Payment types flagged by getApspay are left out. The previous choice is then found again
        // by id, because positions can shift after the reload.
        laporanPenjualanVM.getListTipePembayaranLiveData().observe(this, masterOutletTipePembayarans -> {
            listTipePembayaran.clear();
            if (masterOutletTipePembayarans != null) {
                for (MasterOutletTipePembayaran tipePembayaran : masterOutletTipePembayarans) {
                    if (!tipePembayaran.getApspay()) {
                        listTipePembayaran.add(tipePembayaran);
                    }
                }
            }
            adapterSpinnerTipePembayaran.notifyDataSetChanged();
            if (sIdTypePembayaran != null && !sIdTypePembayaran.isEmpty())
                for (int i = 0; i < listTipePembayaran.size(); i++) {
                    if ((listTipePembayaran.get(i).getIDTIPEPEMBAYARAN() + "")
                            .equals(sIdTypePembayaran)) {
                        spinner2.setSelection(i);
                        break;
                    }
                }
        });
        // returonly 0 means off, and 1 or 2 select spinner positions 0 or 1; for example, 2
        // selects position 1.
        rReturOnly.setChecked(filter.returonly == 1 || filter.returonly == 2);
        if (rReturOnly.isChecked()) spinnerReturOnly.setSelection(filter.returonly - 1);
    }

    /**
     * Returns the value for the first flag equal to "1", in this order: customer, salesperson,
     * cashier, rekap, sale number, contract, product, note, approval, dropshipper; otherwise "".
     * useIdPelanggan, useIdSales and useIdDropshipper start null and are filled only by
     * applyPropertiesFilter, so this needs a filter to have been applied first.
     */
    private String findActiveSearch() {
        return useIdPelanggan.equals("1") ? idPelanggan :
                (useIdSales.equals("1") ? idSales :
                        (useIdKasir.equals("1") ? idKasir :
                                (useNoRekap.equals("1") ? searchNoRekap :
                                        (useNoPenjualan.equals("1") ? searchNoPenjualan :
                                                (useNoKontrakPenjualan.equals("1") ? searchKontrakPenjualan :
                                                        (useNamaProduk.equals("1") ? searchProduk :
                                                                (useCatatan.equals("1") ? searchCatatan :
                                                                        (useApproval.equals("1") ? searchApproval : (useIdDropshipper.equals("1") ? idDropshipper : "")))))))));
    }

    /**
     * Opens the range picker; on selection it stores the year, month and day fields, both string
     * forms of each end, and the label. The picker's months are 1-based, so one is subtracted for
     * Calendar.
     */
    private void showDatePicker(int type) {
        DateRangePicker picker = new DateRangePicker();
        picker.show(getChildFragmentManager(), "dialog");
        picker.setOnDateRangeSelectedListener((startDate, endDate) -> {
            yearFrom = startDate.getYear();
            monthFrom = startDate.getMonthValue() - 1;
            dayFrom = startDate.getDayOfMonth();

            yearTo = endDate.getYear();
            monthTo = endDate.getMonthValue() - 1;
            dayTo = endDate.getDayOfMonth();
            Log.e(getClass().getSimpleName(),
                    "bulan:" + monthFrom);

            // Only the date is formatted, so the time of day left by getInstance does not affect
            // sFrom or dFrom.
            Calendar temp1 = Calendar.getInstance();
            temp1.set(Calendar.YEAR, startDate.getYear());
            temp1.set(Calendar.MONTH, startDate.getMonthValue() - 1);
            temp1.set(Calendar.DAY_OF_MONTH, startDate.getDayOfMonth());

            Calendar temp2 = Calendar.getInstance();
            temp2.set(Calendar.YEAR, endDate.getYear());
            temp2.set(Calendar.MONTH, endDate.getMonthValue() - 1);
            temp2.set(Calendar.DAY_OF_MONTH, endDate.getDayOfMonth());

            sFrom = FORMATTER2.format(temp1.getTimeInMillis());
            dFrom = FORMATTER1.format(temp1.getTimeInMillis());
            sTo = FORMATTER2.format(temp2.getTimeInMillis());
            dTo = FORMATTER1.format(temp2.getTimeInMillis());
            tvFrom.setText(dFrom + " - " + dTo);
            setVisible(tvErrorFrom, false);
            return null;
        });
    }

    /**
     * Nothing happens here; date ranges arrive through the DateRangePicker callback instead.
     */
    @Override
    public void onDateSet(DatePicker view,
                          int year, int month, int dayOfMonth) {
    }

    /**
     * Only switches between GONE and VISIBLE; INVISIBLE views and null are left as they are.
     */
    private void setVisible(@Nullable View view, boolean visibel) {
        if (visibel) {
            if (view != null && view.getVisibility() == View.GONE)
                view.setVisibility(View.VISIBLE);
        } else {
            if (view != null && view.getVisibility() == View.VISIBLE)
                view.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the two filters by their Gson JSON, so every serialized field must match. This
     * keeps an unchanged filter from being republished to the report's observers.
     */
    private boolean isSameFilter(LaporanPenjualanFilter inputFilter) {
        Gson gson = new Gson();
        String isFilterNew = gson.toJson(inputFilter);
        String isFilterOld = gson.toJson(filter);
        Log.d("isFilterNew", isFilterNew);
        Log.d("isFilterOld", isFilterOld);

        return isFilterOld.equals(isFilterNew);
    }

    /**
     * Called by the host after a customer lookup; only cariBerdasarkan and the name change. tv1 is
     * updated through runOnUiThread, so the caller may be on any thread.
     */
    public void setPelanggan(MasterPelanggan pelanggan) {
        cariBerdasarkan = pelanggan.getIdpelanggan();
        namaPelanggan = pelanggan.getNamapelanggan();
        requireActivity().runOnUiThread(() -> tv1.setText(pelanggan.getNamapelanggan()));
    }

    /**
     * Unlike the other setters, this also stores idDokter.
     */
    public void setDokter(Dokter dokter) {
        cariBerdasarkan = dokter.getIddokter();
        namaDokter = dokter.getNamadokter();
        idDokter = dokter.getIddokter();
        requireActivity().runOnUiThread(() -> tv1.setText(dokter.getNamadokter()));
    }

    /**
     * Stores the dropshipper's id in the shared slot and shows its name.
     */
    public void setDropshipper(MasterDropshipper dropshipper) {
        cariBerdasarkan = dropshipper.getIDDROPSHIPPER();
        namaDropshipper = dropshipper.getNAMADROPSHIPPER();
        requireActivity().runOnUiThread(() -> tv1.setText(namaDropshipper));
    }

    /**
     * Spinner position 1 stores the name as cashier and 2 as salesperson, clearing the other; any
     * other position stores only the id.
     */
    public void setUser(MasterPengguna user) {
        cariBerdasarkan = user.getIdpengguna() + "";
        if (spinner1.getSelectedItemPosition() == 1) {
            namaKasir = user.getNamapengguna();
            namaSales = "";
        } else if (spinner1.getSelectedItemPosition() == 2) {
            namaKasir = "";
            namaSales = user.getNamapengguna();
        }
        requireActivity().runOnUiThread(() -> tv1.setText(user.getNamapengguna()));
    }


    /**
     * Lookups the host activity must perform. onClick passes 2 for the cashier position, 1 for
     * salesperson, 3 for dropshipper and 5 for doctor.
     */
    public interface Listener {
        void onCariPelanggan();

        void onCariDropshipper(int requestCode);

        void onCariKasir(int requestCode);

        void onCariDokter(int code);
    }

    private Listener listener;

    /**
     * Throws if the host activity does not implement Listener, so every host of this sheet must
     * provide the lookups.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteraction");
        }
    }

    @Override
    public void onDetach() {
        // Drops the reference so the fragment does not hold the activity after detaching.
        super.onDetach();
        listener = null;
    }

    /**
     * Positions 0 to 3 and 6 go to the host; 4 (category) and 5 (product) are handled inside this
     * fragment.
     */
    @Override
    public void onClick(View view) {
        switch (spinner1.getSelectedItemPosition()) {
            case 0:
                listener.onCariPelanggan();
                break;
            case 1:
                listener.onCariKasir(2);
                break;
            case 2:
                listener.onCariKasir(1);
                break;
            case 3:
                listener.onCariDropshipper(3);
                break;
            case 4:
                onCariKategoriProduk();
                break;
            case 5:
                onCariProduk();
                break;
            case 6:
                listener.onCariDokter(5);
                break;
        }
    }

    /**
     * Turns the fragment's state into a new filter. When the date section is on and the label is
     * empty, it shows the error and returns without pushing anything.
     */
    private void applyFilter() {
        if (useTgl.equals("1")) {
            if (TextUtils.isEmpty(tvFrom.getText().toString())) {
                setVisible(tvErrorFrom, true);
                return;
            }
        }

        // et1 is read when it is visible and tv1 otherwise, so the same text feeds whichever text
        // search is active.
        String cari = "";
        if (et1.getVisibility() == View.VISIBLE) {
            cari = et1.getText().toString();
        } else {
            cari = tv1.getText().toString();
        }
        searchNoRekap = useNoRekap.equals("1") ? cari : "";
        searchNoPenjualan = useNoPenjualan.equals("1") ? cari : "";
        searchKontrakPenjualan = useNoKontrakPenjualan.equals("1") ? cari : "";
        searchProduk = useNamaProduk.equals("1") ? cari : "";
        searchCatatan = useCatatan.equals("1") ? cari : "";
        searchApproval = useApproval.equals("1") ? cari : "";

        // When the status section is off, status is cleared.
        if (rStatus.isChecked()) {
        } else {
            status = "";
        }

        LaporanPenjualanFilter inputFilter = new LaporanPenjualanFilter();
        inputFilter.setUsetanggal(useTgl);
        inputFilter.setTanggalawal(sFrom);
        inputFilter.setTanggalakhir(sTo);
        // The name-based customer, sales and cashier flags are always "0"; the id-based flags
        // carry the selection.
        inputFilter.setUsepelanggan("0");
        inputFilter.setUseidpelanggan(useIdPelanggan);
        inputFilter.setNamapelanggan(namaPelanggan);
        inputFilter.setUsesales("0");
        inputFilter.setUseidsales(useIdSales);
        inputFilter.setNamasales(namaSales);
        inputFilter.setUsekasir("0");
        inputFilter.setUseidkasir(useIdKasir);
        inputFilter.setNamakasir(namaKasir);
        inputFilter.setUsenorekap(useNoRekap);
        inputFilter.setUsenopenjualan(useNoPenjualan);
        inputFilter.setUsenokontrakpenjualan(useNoKontrakPenjualan);
        inputFilter.setUsenamaproduk(useNamaProduk);
        inputFilter.setUsecatatan(useCatatan);
        inputFilter.setUseapprcode(useApproval);
        inputFilter.useiddropshipper = useIdDropshipper;
        inputFilter.namaDropshipper = namaDropshipper;
        inputFilter.setUsetipepembayaran(useTipePembayaran);
        // A position of -1 is clamped to 0, and an id is set only when the payment list is
        // non-empty.
        int selectedItemPosition = spinner2.getSelectedItemPosition();
        if (selectedItemPosition < 0) selectedItemPosition = 0;
        if (!listTipePembayaran.isEmpty()) {
            inputFilter.setIdtipepembayaran(listTipePembayaran.get(
                    selectedItemPosition).getIDTIPEPEMBAYARAN() + "");
        }
        // Off is written as "" rather than "0" for this flag.
        inputFilter.setUsestatuskeaktifan(rStatus.isChecked() ? "1" : "");
        inputFilter.setStatuskeaktifan(spinner3.getSelectedItemPosition() + "");
        inputFilter.usecariberdasarkan = (rSearchBy.isChecked() ? 1 : 0);

        int idx = spinner1.getSelectedItemPosition();
        // Positions 0 to 3 become types 1 to 4, 4 becomes 10, 5 becomes 9, 6 becomes 5, and any
        // other position becomes 1; for example, position 5 (product) gives type 9.
        inputFilter.tipecariberdasarkan = idx <= 3 ? (idx + 1) :
                (idx == 4 ? 10 : (idx == 5 ? 9 : (idx == 6 ? 5 : 1)));

        inputFilter.cariberdasarkan = (cariBerdasarkan);
        inputFilter.namaproduk = (namaproduk);
        inputFilter.namaDokter = namaDokter;
        inputFilter.namaKategoriProduk = namaKategoriProduk;
        inputFilter.setUsesearch("0");
        inputFilter.setPosSearchBy(spinner1.getSelectedItemPosition());
        inputFilter.setPosPaymrnt(spinner2.getSelectedItemPosition());
        inputFilter.setPosStatus(spinner3.getSelectedItemPosition());
        inputFilter.setSearch(findActiveSearch());
        // The date type is saved 1-based, matching the minus one in applyPropertiesFilter.
        inputFilter.tipetanggal = (spinnerTipeTanggal.getSelectedItemPosition() + 1);
        inputFilter.usestatuslogistik = (rStatusLogistik.isChecked() ? 1 : 0);
        inputFilter.statuslogistik = (spinnerStatusLogistik.getSelectedItemPosition());
        inputFilter.usesumbertransaksi = (rSumberTransaksi.isChecked() ? 1 : 0);
        inputFilter.sumbertransaksi = (spinnerSumberTransaksi.getSelectedItemPosition() + 1);
        inputFilter.uselogistik = (rLogistik.isChecked() ? 1 : 0);
        // Position 0 is the GoSend entry added in code, so choosing it saves "gosend".
        inputFilter.idlogistik = (!listMasterLogistik.isEmpty()) ? listMasterLogistik.get(
                spinnerLogistik.getSelectedItemPosition()).getIdlogistik() :
                "";
        if (rReturOnly.isChecked()) {
            // Saved as 1 or 2; 0 means the section is off.
            inputFilter.returonly = (spinnerReturOnly.getSelectedItemPosition() + 1);
        } else {
            inputFilter.returonly = 0;
        }

        // Publishes only a changed filter; an identical one leaves the LiveData untouched.
        if (!isSameFilter(inputFilter)) {
            laporanPenjualanVM.setFilter(inputFilter);
        }


    }

    /**
     * Opens the product picker with price and stock hidden and asks it to return the product id;
     * the result comes back in onActivityResult under request code 6.
     */
    void onCariProduk() {
        Intent intent = new Intent(requireContext(), PilihProdukActivity.class);
        intent.putExtra("extra_hide_harga", true);
        intent.putExtra("extra_hide_racikan_stok", true);
        intent.putExtra("extra_hide_stok_dan_harga", true);
        intent.putExtra("extra_pick_id_produk", true);

        startActivityForResult(intent, 6);
    }

    /**
     * Reads the categories on a background thread, then shows the result on the UI thread: a toast
     * when the list is empty, otherwise a list dialog. Tapping an item stores its id and name,
     * shows the name in tv1 and closes the dialog.
     */
    void onCariKategoriProduk() {
        new Thread(() -> {
            AppDatabase db = AppDatabase.Companion.getInstance();
            List<MasterKategoriProduk> allMasterKategoriProduk = db.masterDao().getAllMasterKategoriProduk();
            requireActivity().runOnUiThread(() -> {
                if (allMasterKategoriProduk.isEmpty())
                    Toast.makeText(requireActivity(), "Tidak ditemukan data kategori produk", Toast.LENGTH_SHORT).show();
                else {
                    ListView listView = new ListView(requireActivity());
                    ArrayAdapter adapter = new ArrayAdapter(
                            requireActivity(),
                            android.R.layout.simple_list_item_1, allMasterKategoriProduk
                    );
                    listView.setAdapter(adapter);
                    AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                            .setTitle("Pilih Kategori Produk")
                            .setView(listView)
                            .show();
                    listView.setOnItemClickListener((parent, view, position, id) -> {
                        MasterKategoriProduk item = allMasterKategoriProduk.get(position);
                        cariBerdasarkan = item.getIdkategoriproduk();
                        namaKategoriProduk = item.getNamakategoriproduk();
                        tv1.setText(namaKategoriProduk);
                        dialog.dismiss();
                    });
                }
            });
        }).start();
    }

    /**
     * Only request code 6 with RESULT_OK is handled: the product id goes to cariBerdasarkan and
     * the name to namaproduk and tv1. A cancelled pick leaves the earlier selection unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 6: {
                if (resultCode == Activity.RESULT_OK) {
                    cariBerdasarkan = data.getStringExtra("extra_result_idproduk");
                    namaproduk = data.getStringExtra("extra_result_nama_produk");
                    tv1.setText(namaproduk);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // isStarted marks the span between onStart and onStop.
        isStarted = true;
    }

    @Override
    public void onStop() {
        isStarted = false;
        super.onStop();
    }
}
