/*
 * Shows a bottom-sheet form for filtering the order report by date range, search-by target,
 * payment type and transaction status. It reads and writes its state through an activity-scoped
 * LaporanPesananVM. Each filter the ViewModel emits is copied into the fields and widgets by
 * applyPropertiesFilter. The host activity opens the customer, cashier and dropshipper pickers and
 * hands the chosen values back through the public setters. Closing the sheet in any way runs
 * applyFilter, which builds a new LaporanPesananFilter from the fields and widgets and posts it
 * only when its JSON differs from the last observed filter.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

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
import id.dalvavik.android.apotek.pilihproduk.PilihProdukActivity;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.database.AppDatabase;
import id.dalvavik.android.common.database.MasterKategoriPelanggan;
import id.dalvavik.android.common.database.MasterOutletTipePembayaran;
import id.dalvavik.android.common.view.DateRangePicker;
import id.dalvavik.android.login.LoginResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.threeten.bp.LocalDate;

/**
 * The DatePickerDialog callback has an empty body; date ranges arrive through the DateRangePicker
 * callback in showDatePicker.
 */
public class FilterPesananFragment extends BottomSheetDialogFragment implements DatePickerDialog.OnDateSetListener,
        View.OnClickListener {

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

    }

    /**
     * The host activity must implement this, or onAttach throws. The fragment calls it from
     * onClick to open a picker for the current search-by position.
     */
    public interface FilterPesananListener {
        void onCariPelanggan();

        void onCariKasir(int selectedSearchBy);

        void onCariDropshipper(int selectedSearchBy);
    }

    /**
     * Set in onAttach and cleared in onDetach, so onClick can only use it while the fragment is
     * attached.
     */
    private FilterPesananListener listener;
    /**
     * tanggalawal and tanggalakhir hold yyyy-MM-dd values for the filter, and dFrom and dTo hold
     * the FORMATTER1 form shown in tvFrom. The two dates are empty strings when date filtering is
     * off.
     */
    private String tanggalawal, tanggalakhir, dFrom, dTo;
    private Spinner spinner1, spinner2, spinner3;
    private TextView tvFrom, tvErrorFrom, tv1;
    private EditText et1;
    private AppCompatCheckBox rTgl, rSearchBy, rPayment, rStatus;
    /**
     * Display format with a full month name, so the month text follows the device locale.
     */
    SimpleDateFormat FORMATTER1 = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
    /**
     * Storage format that applyPropertiesFilter splits on "-" to read back year, month and day.
     */
    SimpleDateFormat FORMATTER2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Months are 0-based, as Calendar uses them, while the stored strings and LocalDate use
     * 1-based months.
     */
    private int yearFrom, monthFrom, dayFrom, yearTo, monthTo, dayTo;
    /**
     * Status code written to the filter: spinner3 position 0, 1, 2, 3 maps to 1, 2, 0, 3.
     */
    private int statustransaksi;
    /**
     * usetanggal, usesearchby, usetipepembayaran and usestatustransaksi are 0/1 flags that mirror
     * whether the matching checkbox is ticked.
     */
    private int usetanggal;
    private int usesearchby;
    private int usetipepembayaran;
    private int usestatustransaksi;
    private Spinner spinnerTipeTanggal;
    private int typeDatePicker;
    private LinearLayout lpick;
    /**
     * Derived from the search-by position (0 to 5), so at most one of these six flags is true at a
     * time.
     */
    private boolean usePelanggan;
    private boolean useKategoriPelanggan;
    private boolean useKasir;
    private boolean useSales;
    private boolean useProduk;
    private boolean useDropshipper;
    private String idPelanggan;
    private String namaPelanggan;
    private String namaKategoriPelanggan;
    private String idKasir;
    private String namaKasir;
    private String idSales;
    private String namaSales;
    private String idProduk;
    private String namaProduk;
    private String idDropshipper;
    private String namaDropshipper;
    /**
     * Key name for the chosen search-by target, taken from getAlias when the filter is applied.
     */
    private String searchbyopsi;
    private String search;
    private String idKategoriPelanggan;
    private String sSpinner1Selected;
    private TextView title;
    private String sSpinner2Selected;
    private String sSpinner3Selected;
    /**
     * spinner1 position the other search fields belong to. applySpinnerSelected compares it with
     * the new position to decide whether to clear the search text.
     */
    private int selectedSearchBy = 0;
    private int selectedTypeBayar = 0;
    /**
     * Id of the chosen payment type, or 0 when the payment box is unticked. onCreate uses it to
     * reselect the same entry after the payment list reloads.
     */
    private int idtipepembayaran = 0;

    /**
     * Takes no arguments, because all initial state comes from the shared ViewModel.
     */
    public static FilterPesananFragment newInstance() {
        return new FilterPesananFragment();
    }

    /**
     * Called from onDismiss before applyFilter runs.
     */
    private DialogInterface.OnDismissListener onDismissListener;
    private LaporanPesananVM laporanPesananVM;
    /**
     * Last filter the ViewModel emitted. The date checkbox listener reads it to decide on default
     * dates, and isSameFilter compares against it. It is null until the first emission.
     */
    private LaporanPesananFilter filter;
    private ArrayAdapter<TipePembayaran> adapterSpinnerTipePembayaran;
    /**
     * Backing list of adapterSpinnerTipePembayaran. It is cleared and refilled in place, so the
     * adapter sees new items after notifyDataSetChanged.
     */
    private List<TipePembayaran> pembayaranList = new ArrayList<>();

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Registers the two ViewModel observers before any view exists. LiveData delivers only while
     * the fragment is at least started, and by then setupDialog has created the spinners and text
     * views that the callbacks touch.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapterSpinnerTipePembayaran = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item,
                pembayaranList);
        // The ViewModel is scoped to the activity, so the filter is shared with the activity
        // rather than rebuilt for each sheet. NewInstanceFactory needs LaporanPesananVM to have a
        // no-argument constructor.
        laporanPesananVM = new ViewModelProvider(getActivity(), new ViewModelProvider.NewInstanceFactory()).get(LaporanPesananVM.class);
        // Both ends of the date range start at today, and showDatePicker or applyPropertiesFilter
        // later overwrite them.
        final Calendar c = Calendar.getInstance();
        yearFrom = yearTo = c.get(Calendar.YEAR); //Initiate the year
        monthFrom = monthTo = c.get(Calendar.MONTH); //Initiate the month
        dayFrom = dayTo = c.get(Calendar.DAY_OF_MONTH); //Initiate the Day of Month

        // Each emitted filter replaces the local copy and then drives every widget through
        // applyPropertiesFilter.
        laporanPesananVM.getFilter().observe(this, laporanPesananFilter -> {
            this.filter = laporanPesananFilter;
            Log.d(getClass().getSimpleName(), "liveDataChanged. filter.statusTransaksi: " + laporanPesananFilter.getStatustransaksi() + " spinnerStatus pos: " + spinner3.getSelectedItemPosition());
            statustransaksi = laporanPesananFilter.getStatustransaksi();
            filter.setStatustransaksi(laporanPesananFilter.getStatustransaksi());
            applyPropertiesFilter();
            Log.d(getClass().getSimpleName(), "spinnerStatus after applyProperties: " + spinner3.getSelectedItemPosition());
        });

        // Rebuilds the payment-type choices from the master list and leaves out entries whose
        // getApspay is true.
        laporanPesananVM.getListTipePembayaranLiveData().observe(this, masterOutletTipePembayarans -> {
            pembayaranList.clear();
            if (masterOutletTipePembayarans != null) {
                for (MasterOutletTipePembayaran m :
                        masterOutletTipePembayarans) {
                    if (!m.getApspay())
                        pembayaranList.add(new TipePembayaran(Integer.valueOf(m.getIDTIPEPEMBAYARAN()), m.getNAMATIPEPEMBAYARAN()));
                }
            }
            adapterSpinnerTipePembayaran.notifyDataSetChanged();
            // Restores the previously chosen type by id rather than by position, because positions
            // shift when the list changes. If no entry matches, the spinner keeps its current
            // selection.
            for (int i = 0; i < pembayaranList.size(); i++) {
                if (pembayaranList.get(i).id == idtipepembayaran) {
                    spinner2.setSelection(i);
                    break;
                }
            }
        });
    }

    /**
     * Every close path ends here (back button, swipe to hidden, outside touch), so the form's
     * state is always pushed to the ViewModel on close unless applyFilter returns early.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null)
            onDismissListener.onDismiss(dialog);
        applyFilter();
    }

    /**
     * Inflates the form into the dialog and stretches the sheet to the full display height. It
     * then looks up each widget and wires its listeners.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        final View contentView = View.inflate(getContext(), R.layout.fragment_filter_pesanan, null);
        dialog.setContentView(contentView);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // The same callback is set again below. Either assignment makes a swipe to the hidden
        // state dismiss the sheet.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        View parent = (View) contentView.getParent();
        parent.setFitsSystemWindows(true);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);

        contentView.measure(0, 0);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int displayHeight = metrics.heightPixels;
        // A peek height equal to the display height, together with the layout height set below,
        // opens the sheet fully expanded rather than half-peeked.
        bottomSheetBehavior.setPeekHeight(displayHeight);

        if (layoutParams.getBehavior() instanceof BottomSheetBehavior)
            ((BottomSheetBehavior) layoutParams.getBehavior()).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        layoutParams.height = displayHeight;
        parent.setLayoutParams(layoutParams);
        tvFrom = contentView.findViewById(R.id.tv_from);
        // tvFrom is the only entry to the date range picker. The argument 1 is passed to
        // showDatePicker.
        tvFrom.setOnClickListener(view -> showDatePicker(1));
        tvErrorFrom = contentView.findViewById(R.id.tv_from_error);
        et1 = contentView.findViewById(R.id.etSearchBy);
        tv1 = contentView.findViewById(R.id.tvSearchBy);
        tv1.setOnClickListener(this);
        spinner1 = contentView.findViewById(R.id.spinnerSearchBy1);
        spinner1.setOnItemSelectedListener(spinnerListener);
        spinner2 = contentView.findViewById(R.id.spinnerSearchBy2);
        spinner2.setAdapter(adapterSpinnerTipePembayaran);
        spinner2.setOnItemSelectedListener(spinnerListener);
        spinner3 = contentView.findViewById(R.id.spinnerSearchBy3);
        spinner3.setOnItemSelectedListener(spinnerListener);
        spinnerTipeTanggal = contentView.findViewById(R.id.spinnerTipeTanggal);
        // spinnerTipeTanggal shares the listener, but the switch has no case for it. Its position
        // is only read in applyFilter.
        spinnerTipeTanggal.setOnItemSelectedListener(spinnerListener);
        Log.d(getClass().getSimpleName(), "setupDialog: spinnerstatus pos: " + spinner3.getSelectedItemPosition());
        lpick = contentView.findViewById(R.id.input_date);
        rTgl = contentView.findViewById(R.id.radio_tanggal);
        // Reads this.filter, so it relies on the ViewModel having emitted a filter before the box
        // is ticked. When the stored range is empty, ticking fills in a range from 30 days ago to
        // today.
        rTgl.setOnCheckedChangeListener((compoundButton, b) -> {
            setClickableTgl(b);
            if (b) {
                if (filter.getTanggalakhir().equals("")) {
                    Calendar calendar = Calendar.getInstance();
                    dTo = FORMATTER1.format(calendar.getTimeInMillis());
                    tanggalakhir = FORMATTER2.format(calendar.getTimeInMillis());
                }
                if (filter.getTanggalawal().equals("")) {
                    Calendar calendar = Calendar.getInstance();
                    // 30L makes the product a long: 86,400,000 ms a day times 30 is 2,592,000,000,
                    // which would overflow an int.
                    calendar.setTimeInMillis(System.currentTimeMillis() - 30L * (1000 * 60 * 60 * 24));
                    dFrom = FORMATTER1.format(calendar.getTimeInMillis());
                    tanggalawal = FORMATTER2.format(calendar.getTimeInMillis());
                }
                setTextFromTo();
            }
        });
        lpick.setClickable(rTgl.isChecked());
        rSearchBy = contentView.findViewById(R.id.radio_search_by);
        rSearchBy.setOnCheckedChangeListener((compoundButton, b) -> {
            setClickableSearchBy(b);
        });
        rPayment = contentView.findViewById(R.id.radio_search_type_payment);
        rPayment.setOnCheckedChangeListener((compoundButton, b) -> {
            setClickablePayment(b);
        });
        rStatus = contentView.findViewById(R.id.radio_search_status);
        rStatus.setOnCheckedChangeListener((compoundButton, b) -> {
            setClickableStatusAktif(b);
        });
        contentView.findViewById(R.id.btnBack).setOnClickListener(view -> {
            Util.INSTANCE.hideKeyboard(getActivity());
            dismiss();
        });
    }

    /**
     * Copies a LaporanPesananFilter into the fields and widgets. It ends by calling the
     * setClickable methods so enabled states and flags match the ticked boxes.
     */
    private void applyPropertiesFilter() {
        usetanggal = filter.getUsetanggal();
        // tipetanggal is 1-based in the filter and 0-based in the spinner, so stored value 1
        // selects position 0. applyFilter adds the 1 back.
        spinnerTipeTanggal.setSelection(filter.tipetanggal - 1);
        //set tanggal
        if (usetanggal == 1) {
            // Expects yyyy-MM-dd strings whenever usetanggal is 1. A missing part or a non-numeric
            // part throws here. The month is lowered by one for Calendar, so a stored month of 3
            // becomes Calendar month 2.
            String datefrom[] = filter.getTanggalawal().split("-");
            Calendar calendarfrom = Calendar.getInstance();
            yearFrom = Integer.parseInt(datefrom[0]);
            monthFrom = Integer.parseInt(datefrom[1]) - 1;
            dayFrom = Integer.parseInt(datefrom[2]);
            calendarfrom.set(yearFrom, monthFrom, dayFrom);
            tanggalawal = FORMATTER2.format(calendarfrom.getTime());
            dFrom = FORMATTER1.format(calendarfrom.getTime());
            String dateto[] = filter.getTanggalakhir().split("-");
            Calendar calendarto = Calendar.getInstance();
            yearTo = Integer.parseInt(dateto[0]);
            monthTo = Integer.parseInt(dateto[1]) - 1;
            dayTo = Integer.parseInt(dateto[2]);
            calendarto.set(yearTo, monthTo, dayTo);
            tanggalakhir = FORMATTER2.format(calendarto.getTime());
            dTo = FORMATTER1.format(calendarto.getTime());
        } else {
            tanggalawal = "";
            tanggalakhir = "";
        }
        // Ticking the box fires the listener above. Because both dates are already set, the
        // listener leaves them alone and only refreshes the text.
        rTgl.setChecked(usetanggal == 1);

        //set search by
        rSearchBy.setChecked(filter.getUsesearchby() == 1);
        searchbyopsi = filter.getSearchbyopsi();
        // getPosSearchBy decides which one target is active. The stored search value is treated as
        // that target's id, and the other ids become empty.
        usePelanggan = filter.getPosSearchBy() == 0;
        idPelanggan = usePelanggan ? filter.getSearch() : "";
        namaPelanggan = filter.getNamapelanggan();
        useKategoriPelanggan = filter.getPosSearchBy() == 1;
        idKategoriPelanggan = useKategoriPelanggan ? filter.getSearch() : "";
        namaKategoriPelanggan = filter.namaKategoriPelanggan;
        useKasir = filter.getPosSearchBy() == 2;
        idKasir = useKasir ? filter.getSearch() : "";
        namaKasir = filter.getNamakasir();
        useSales = filter.getPosSearchBy() == 3;
        idSales = useSales ? filter.getSearch() : "";
        namaSales = filter.getNamasales();
        useProduk = filter.getPosSearchBy() == 4;
        idProduk = useProduk ? filter.getSearch() : "";
        namaProduk = filter.namaProduk;
        useDropshipper = filter.getPosSearchBy() == 5;
        idDropshipper = useDropshipper ? filter.getSearch() : "";
        namaDropshipper = filter.getNamadropshipper();
        search = filter.getSearch();
        // Each assignment overrides the previous one when its flag is true. The text therefore
        // becomes the stored name of the active target, or stays the raw search value when the
        // position is outside 0 to 5.
        String searchText = search;
        searchText = usePelanggan ? namaPelanggan : searchText;
        searchText = useKategoriPelanggan ? namaKategoriPelanggan : searchText;
        searchText = useKasir ? namaKasir : searchText;
        searchText = useSales ? namaSales : searchText;
        searchText = useProduk ? namaProduk : searchText;
        searchText = useDropshipper ? namaDropshipper : searchText;
        if (rSearchBy.isChecked()) {
            spinner1.setSelection(filter.getPosSearchBy());
            // Setting selectedSearchBy to the same position before setClickableSearchBy runs stops
            // applySpinnerSelected from clearing the text just written.
            selectedSearchBy = filter.getPosSearchBy();
            et1.setText(searchText);
            tv1.setText(searchText);
        }
        // Positions 0 to 4 are chosen from pickers through tv1, while position 5 shows the
        // editable et1. applySpinnerSelected later shows tv1 for every position.
        if (selectedSearchBy == 0 || selectedSearchBy == 1 || selectedSearchBy == 2 || selectedSearchBy == 3 || selectedSearchBy == 4) {
            setVisible(et1, false);
            setVisible(tv1, true);
        } else {
            setVisible(et1, true);
            setVisible(tv1, false);
        }
        //set payment
        rPayment.setChecked(filter.getUsetipepembayaran() == 1);
        if (rPayment.isChecked())
            spinner2.setSelection(filter.getPosPayment());
        //set status
        rStatus.setChecked(filter.getUsestatustransaksi() == 1 || filter.getStatustransaksi() == 3);
        if (rStatus.isChecked()) {
            Log.d(getClass().getSimpleName(), "applyPropertiesFilter: filterGetPostStatus: " + filter.getPosStatus() + ", statusTransaksi:" + filter.getStatustransaksi());
            // Inverse of the spinner-to-code mapping: status 1 selects position 0, 2 selects 1, 0
            // selects 2, and any other code selects 3.
            int filterStatus = filter.getStatustransaksi() == 1 ? 0 : 3;
            filterStatus = filter.getStatustransaksi() == 2 ? 1 : filterStatus;
            filterStatus = filter.getStatustransaksi() == 0 ? 2 : filterStatus;
            spinner3.setSelection(filterStatus);
        }
        setClickableTgl(rTgl.isChecked());
        setClickableSearchBy(rSearchBy.isChecked());
        setClickablePayment(rPayment.isChecked());
        setClickableStatusAktif(rStatus.isChecked());
    }


    /**
     * Enables the date field and refreshes its text. It also keeps usetanggal in step with the
     * checkbox, which applyFilter then uses.
     */
    private void setClickableTgl(boolean value) {
        lpick.setClickable(value);
        tvFrom.setEnabled(value);
        setTextFromTo();
        usetanggal = value ? 1 : 0;
    }

    /**
     * Builds the hints from the current spinner1 item text, such as "Ketik " plus that text. It
     * then re-runs the search-by selection logic, so spinner1 must have a selected item or
     * toString fails.
     */
    private void setClickableSearchBy(boolean value) {
        spinner1.setClickable(value);
        spinner1.setEnabled(value);
        sSpinner1Selected = spinner1.getSelectedItem().toString();
        et1.setEnabled(value);
        et1.setHint(value ? "Ketik " + sSpinner1Selected : "");
        tv1.setEnabled(value);
        tv1.setHint(value ? "Pilih " + sSpinner1Selected : "");
        int selectedSearchby = spinner1.getSelectedItemPosition();
        usesearchby = value ? 1 : 0;
        applySpinnerSelected(1, selectedSearchby);
    }

    /**
     * Records the payment flag and re-derives idtipepembayaran from the current spinner2 position.
     */
    private void setClickablePayment(boolean value) {
        spinner2.setClickable(value);
        spinner2.setEnabled(value);
        usetipepembayaran = value ? 1 : 0;
        applySpinnerSelected(2, spinner2.getSelectedItemPosition());
    }

    /**
     * Records the status flag. applySpinnerSelected then recomputes usestatustransaksi and
     * statustransaksi from the spinner3 position.
     */
    private void setClickableStatusAktif(boolean value) {
        spinner3.setClickable(value);
        spinner3.setEnabled(value);
        usestatustransaksi = value ? 1 : 0;
        applySpinnerSelected(3, spinner3.getSelectedItemPosition());
    }


    /**
     * When the date box is unticked, shows "-" and hides the date error. Otherwise it joins the
     * two display dates with " - ".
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
     * Routes each spinner selection to applySpinnerSelected by view id, with type 1 for search-by,
     * 2 for payment and 3 for status.
     */
    private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            Log.d(getClass().getSimpleName(), "onItemSelected: spinnerStatus pos: " + spinner3.getSelectedItemPosition());
            switch (adapterView.getId()) {
                case R.id.spinnerSearchBy1:
                    applySpinnerSelected(1, i);
                    break;
                case R.id.spinnerSearchBy2:
                    applySpinnerSelected(2, i);
                    break;
                case R.id.spinnerSearchBy3:
                    applySpinnerSelected(3, i);
                    break;
            }
            Log.d(getClass().getSimpleName(), "onItemSelected: spinnerStatus pos: " + spinner3.getSelectedItemPosition());
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Updates state for a spinner selection. type 1 handles search-by, 2 handles payment (only for
     * a valid position in a non-empty list), and the final branch handles status.
     */
    private void applySpinnerSelected(int type, int pos) {
        Log.d(getClass().getSimpleName(), "applySpinnerSelected: type:" + type + " pos:" + pos);
        if (type == 1) {
            sSpinner1Selected = spinner1.getSelectedItem().toString();
            et1.setHint("Ketik " + sSpinner1Selected);
            tv1.setHint("Pilih " + sSpinner1Selected);
            // Text typed or picked for one target is cleared only when the position actually
            // changes. Re-applying the same position keeps it.
            if (selectedSearchBy != pos) {
                et1.setText("");
                tv1.setText("");
            }
            selectedSearchBy = pos;
            usePelanggan = pos == 0;
            useKategoriPelanggan = pos == 1;
            useKasir = pos == 2;
            useSales = pos == 3;
            useProduk = pos == 4;
            useDropshipper = pos == 5;
            setVisible(et1, false);
            setVisible(tv1, true);
        } else if (type == 2 && pos >= 0 && !pembayaranList.isEmpty()) {
            // Only a ticked payment box stores a real id. Otherwise 0 is kept, so a hidden choice
            // is not sent.
            idtipepembayaran = rPayment.isChecked() ? pembayaranList.get(pos).id : 0;
            selectedTypeBayar = pos;
        } else {
            usestatustransaksi = 1;
            if (pos == 0) {
                statustransaksi = 1;
            }
            if (pos == 1) {
                statustransaksi = 2;
            }
            if (pos == 2) {
                statustransaksi = 0;
            }
            if (pos == 3) {
                statustransaksi = 3;
                usestatustransaksi = 0;
            }
        }
        // tv1 is re-enabled on every call, so the cashier lock below has to be reapplied each time
        // position 2 is selected.
        tv1.setEnabled(true);
        // When search-by pos is 2 and the signed-in user lacks LIHATLAPORANSEMUAPENGGUNA, the search is
        // pinned to that user's own id and name. tv1 is then disabled so it cannot be changed.
        // requireNonNull throws if no login is stored.
        if (type == 1 && pos == 2) {
            LoginResponse auth = Util.INSTANCE.getAuth();
            if (!Objects.requireNonNull(auth).hasAuthority("LIHATLAPORANSEMUAPENGGUNA")) {
                namaKasir = auth.getNamapengguna();
                idKasir = auth.getIdpengguna();
                tv1.setText(auth.getNamapengguna());
                tv1.setEnabled(false);
            }
        }
    }

    /**
     * Builds a fresh LaporanPesananFilter from the fields and widgets and posts it to the
     * ViewModel. It returns without posting when date filtering is on but the date text is empty,
     * and shows the error line instead.
     */
    private void applyFilter() {
        if (usetanggal == 1) {
            if (TextUtils.isEmpty(tvFrom.getText().toString())) {
                setVisible(tvErrorFrom, true);
                return;
            }
        }
        if (!rStatus.isChecked()) {
            statustransaksi = 1;
        }
        // The search text comes from whichever of et1 and tv1 is visible, because only one is
        // shown at a time.
        String sSearch1 = et1.getVisibility() == View.VISIBLE ? et1.getText().toString() : tv1.getText().toString();
        // Only the active target keeps the text as its name, and the others are written as empty.
        namaPelanggan = usePelanggan ? sSearch1 : "";
        namaSales = useSales ? sSearch1 : "";
        namaKasir = useKasir ? sSearch1 : "";
        namaDropshipper = useDropshipper ? sSearch1 : "";
        namaKategoriPelanggan = useKategoriPelanggan ? sSearch1 : "";
        // The active target's id wins. The typed text is used as the search value only when no
        // target flag is set.
        search = usePelanggan ? idPelanggan :
                useKategoriPelanggan ? idKategoriPelanggan :
                        (useKasir ? idKasir : (useSales ? idSales : (useDropshipper ? idDropshipper : (useProduk ? idProduk : sSearch1))));
        // An unticked search-by box sends an empty key, even though the positions and names are
        // still written below.
        searchbyopsi = rSearchBy.isChecked() ? getAlias(selectedSearchBy) : "";
        LaporanPesananFilter filter = new LaporanPesananFilter();
        // Converts the 0-based spinner position back to the 1-based tipetanggal that
        // applyPropertiesFilter expects.
        filter.tipetanggal = spinnerTipeTanggal.getSelectedItemPosition() + 1;
        filter.setUsetanggal(usetanggal);
        filter.setTanggalawal(tanggalawal);
        filter.setTanggalakhir(tanggalakhir);
        filter.namaProduk = namaProduk;
        filter.setUsesearchby(usesearchby);
        filter.setSearchbykey(sSearch1);
        filter.setSearchbyopsi(searchbyopsi);
        filter.setSearch(search);
        filter.setNamapelanggan(namaPelanggan);
        filter.setNamakasir(namaKasir);
        filter.setNamasales(namaSales);
        filter.setNamadropshipper(namaDropshipper);
        filter.namaKategoriPelanggan = namaKategoriPelanggan;
        filter.setUsetipepembayaran(usetipepembayaran);
        filter.setIdtipepembayaran(idtipepembayaran);
        filter.setPosSearchBy(spinner1.getSelectedItemPosition());
        filter.setPosPayment(spinner2.getSelectedItemPosition());
        Log.d(getClass().getSimpleName(), "applyFilter. filterPosStatus: " + filter.getPosStatus() + " spinnerPos: " + spinner3.getSelectedItemPosition());
        // Spinner position maps to the stored status code: 0 → 1, 1 → 2, 2 → 0, 3 → 3. Code 3
        // means no status filter, so usestatustransaksi is written as 0 for it or when the status
        // box is unticked. This must
        // stay the inverse of the mappings in applyPropertiesFilter and applySpinnerSelected.
        int spinnerStatus = spinner3.getSelectedItemPosition();
        statustransaksi = spinnerStatus == 0 ? 1 : 3;
        statustransaksi = spinnerStatus == 1 ? 2 : statustransaksi;
        statustransaksi = spinnerStatus == 2 ? 0 : statustransaksi;
        filter.setUsestatustransaksi(statustransaksi == 3 || !rStatus.isChecked() ? 0 : 1);
        filter.setStatustransaksi(statustransaksi);
        filter.setPosStatus(spinnerStatus);
        // Skipping an identical filter avoids re-posting it. A post would trigger the observer in
        // onCreate and reapply the form.
        if (!isSameFilter(filter))
            laporanPesananVM.setFilter(filter);
    }

    /**
     * The range picker is a child dialog. Its callback overwrites both ends of the range,
     * refreshes tvFrom and hides the date error.
     */
    private void showDatePicker(int typeDatePicker) {
        DateRangePicker dialog = new DateRangePicker();
        dialog.show(getChildFragmentManager(), "dialog");
        dialog.setOnDateRangeSelectedListener((LocalDate startDate, LocalDate endDate) -> {
            yearFrom = startDate.getYear();
            // LocalDate months run from 1 to 12, while Calendar months run from 0 to 11, so one is
            // taken off.
            monthFrom = startDate.getMonthValue() - 1;
            dayFrom = startDate.getDayOfMonth();
            yearTo = endDate.getYear();
            monthTo = endDate.getMonthValue() - 1;
            dayTo = endDate.getDayOfMonth();
            Log.e(getClass().getSimpleName(), "bulan:" + monthFrom);
            // getInstance keeps the current time of day. Only the year, month and day fields are
            // set, and the formatters print only the date.
            Calendar calendarFrom = Calendar.getInstance();
            calendarFrom.set(Calendar.YEAR, startDate.getYear());
            calendarFrom.set(Calendar.MONTH, startDate.getMonthValue() - 1);
            calendarFrom.set(Calendar.DAY_OF_MONTH, startDate.getDayOfMonth());
            Calendar calendarTo = Calendar.getInstance();
            calendarTo.set(Calendar.YEAR, endDate.getYear());
            calendarTo.set(Calendar.MONTH, endDate.getMonthValue() - 1);
            calendarTo.set(Calendar.DAY_OF_MONTH, endDate.getDayOfMonth());
            tanggalawal = FORMATTER2.format(calendarFrom.getTimeInMillis());
            dFrom = FORMATTER1.format(calendarFrom.getTimeInMillis());
            tanggalakhir = FORMATTER2.format(calendarTo.getTimeInMillis());
            dTo = FORMATTER1.format(calendarTo.getTimeInMillis());
            tvFrom.setText(dFrom + " - " + dTo);
            setVisible(tvErrorFrom, false);
            return null;
        });
    }

    /**
     * Toggles only between VISIBLE and GONE. A null view, or a view in the INVISIBLE state, is
     * left unchanged.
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

    /**
     * Dismisses the sheet when it is swiped to the hidden state, which leads to onDismiss and
     * applyFilter.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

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
     * Compares the two filters by their Gson JSON text, so every serialized field must match for
     * them to count as the same.
     */
    private boolean isSameFilter(LaporanPesananFilter filter) {
        Gson gson = new Gson();
        String isFilterOld = gson.toJson(this.filter);
        String isFilterNew = gson.toJson(filter);
        Log.d("isFilterOld", isFilterOld);
        Log.d("isFilterNew", isFilterNew);
        return isFilterOld.equals(isFilterNew);
    }

    /**
     * setPelanggan, setDropshipper and setUser write a display name into both et1 and tv1 on the
     * UI thread, so the value survives whichever view is visible.
     */
    public void setPelanggan(final String pelanggan) {
        requireActivity().runOnUiThread(() -> {
            et1.setText(pelanggan);
            tv1.setText(pelanggan);
        });
    }

    public void setDropshipper(final String dropshipper) {
        requireActivity().runOnUiThread(() -> {
            et1.setText(dropshipper);
            tv1.setText(dropshipper);
        });
    }

    /**
     * Keeps the customer id only while customer is the active search-by target, and clears every
     * other target id.
     */
    public void setIdPelanggan(final String idpelanggan) {
        requireActivity().runOnUiThread(() -> {
            idPelanggan = usePelanggan ? idpelanggan : "";
            idKasir = "";
            idSales = "";
            idDropshipper = "";
        });
    }

    /**
     * Called from the category list dialog. It stores the chosen category's id and name and clears
     * the other target ids.
     */
    private void setKategoriPelanggan(final MasterKategoriPelanggan kategoriPelanggan) {
        idKategoriPelanggan = kategoriPelanggan.getIdkategoripelanggan();
        namaKategoriPelanggan = kategoriPelanggan.getNamakategoripelanggan();
        useKategoriPelanggan = true;
        idPelanggan = "";
        idKasir = "";
        idSales = "";
        idDropshipper = "";
        tv1.setText(namaKategoriPelanggan);
    }

    public void setUser(final String user) {
        requireActivity().runOnUiThread(() -> {
            et1.setText(user);
            tv1.setText(user);
        });
    }

    /**
     * Stores the picked user as cashier or sales id, depending on which flag is active. Unlike the
     * other setters it writes the fields directly, without runOnUiThread.
     */
    public void setIdUser(final String iduser) {
        idKasir = useKasir ? iduser : "";
        idSales = useSales ? iduser : "";
        idPelanggan = "";
        idDropshipper = "";
    }

    /**
     * Keeps the dropshipper id only while dropshipper is the active target, and clears the other
     * ids.
     */
    public void setIdDropshipper(final String iddropshipper) {
        requireActivity().runOnUiThread(() -> {
            idPelanggan = "";
            idKasir = "";
            idSales = "";
            idDropshipper = useDropshipper ? iddropshipper : "";
        });
    }


    /**
     * Fails fast when the host does not implement FilterPesananListener, because onClick calls the
     * listener without a null check.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FilterPesananListener)
            listener = (FilterPesananListener) context;
        else
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteraction");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Handles taps on tv1. Positions 0, 2, 3 and 5 go to the host listener, 1 opens the category
     * dialog, and 4 starts the product picker.
     */
    @Override
    public void onClick(View view) {
        Log.d(getClass().getSimpleName(), "onClick: selectedSearchby:" + selectedSearchBy);
        if (selectedSearchBy == 0)
            listener.onCariPelanggan();
        if (selectedSearchBy == 1)
            dialogPilihKategoriPelanggan();
        else if (selectedSearchBy == 2 || selectedSearchBy == 3)
            listener.onCariKasir(selectedSearchBy);
        else if (selectedSearchBy == 5)
            listener.onCariDropshipper(selectedSearchBy);
        else if (selectedSearchBy == 4) {
            Intent intent = new Intent(requireContext(), PilihProdukActivity.class);
            intent.putExtra("extra_hide_harga", true);
            intent.putExtra("extra_hide_racikan_stok", true);
            intent.putExtra("extra_hide_stok_dan_harga", true);
            intent.putExtra("extra_pick_id_produk", true);
            // Request code 6 is the code that onActivityResult checks before it reads the picked
            // product.
            startActivityForResult(intent, 6);
        }
    }

    /**
     * Loads every customer category on a worker thread but joins it, so the caller waits for the
     * whole list before the adapter is built. If the wait is interrupted, the dialog shows
     * whatever was loaded so far.
     */
    private void dialogPilihKategoriPelanggan() {
        final List<MasterKategoriPelanggan> kategoriPelangganList = new ArrayList<>();
        Thread thread = new Thread(() -> kategoriPelangganList.addAll(AppDatabase.Companion.getInstance()
                .masterDao().getAllMasterKategoriPelanggan()));
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ArrayAdapter<MasterKategoriPelanggan> adapterListKategori = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_list_item_1, kategoriPelangganList);
        // Each row shows the item's toString. A tap hands the chosen category to
        // setKategoriPelanggan.
        new AlertDialog.Builder(getActivity())
                .setTitle("Pilih Kategori Pelanggan")
                .setAdapter(adapterListKategori, (dialogInterface, i) -> setKategoriPelanggan(kategoriPelangganList.get(i)))
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the picked product's id and name only for request code 6 with RESULT_OK.
        // applyFilter recomputes searchbyopsi from the spinner position.
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            idProduk = data.getStringExtra("extra_result_idproduk");
            namaProduk = data.getStringExtra("extra_result_nama_produk");
            tv1.setText(namaProduk);
            searchbyopsi = "idproduk";
        }
    }

    /**
     * Maps a search-by position to its key name: 0 gives idpelanggan and 5 gives iddropshipper.
     * Any other position gives an empty string.
     */
    private String getAlias(int spinner1Selected) {
        if (spinner1Selected == 0)
            return "idpelanggan";
        if (spinner1Selected == 1)
            return "idkategoripelanggan";
        else if (spinner1Selected == 2)
            return "idkasir";
        else if (spinner1Selected == 3)
            return "idsales";
        else if (spinner1Selected == 4)
            return "idproduk";
        else if (spinner1Selected == 5)
            return "iddropshipper";
        else
            return "";
    }

    /**
     * Item type for the payment spinner. ArrayAdapter shows each item's toString, which returns
     * the name, while id is matched against idtipepembayaran.
     */
    class TipePembayaran {
        Integer id;
        String nama;

        public TipePembayaran(Integer idTipe, String nama) {
            this.id = idTipe;
            this.nama = nama;
        }

        @Override
        public String toString() {
            return nama;
        }
    }
}
