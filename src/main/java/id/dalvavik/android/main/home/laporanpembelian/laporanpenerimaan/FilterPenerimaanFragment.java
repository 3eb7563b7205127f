/*
 * Edits a purchase-receipt report filter in a bottom sheet and shares it with the host through an
 * activity-scoped LaporanPenerimaanVM. When the activity is created, the sheet observes the
 * ViewModel's filter, and applyPropertiesFilter copies each emission into the checkboxes, spinners
 * and date texts bound in setupDialog. After that, checkbox, spinner and date-picker callbacks
 * keep the use* flags, ids, date strings and status values in fields. On dismissal, applyFilter
 * builds a new LaporanPenerimaanFilter from those fields and posts it only when its Gson JSON
 * differs from the current one. Lookups for pemasok and pembuat go to the host through Listener,
 * which answers through setPemasok, setIdPemasok, setPembuat and setIdPembuat.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import id.dalvavik.android.R;
import id.dalvavik.android.common.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FilterPenerimaanFragment extends BottomSheetDialogFragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener {
    private LaporanPenerimaanVM laporanPenerimaanVM;
    private LaporanPenerimaanFilter filter;
    /**
     * FORMATTER1 gives the display text shown in tvFrom/tvTo and kept in dFrom/dTo; FORMATTER2
     * gives the yyyy-MM-dd text kept in sFrom/sTo and written into the filter.
     */
    SimpleDateFormat FORMATTER1 = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
    SimpleDateFormat FORMATTER2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private LinearLayout lpick;
    private TextView tvFrom, tvTo, tv1, tvErrorFrom, tvErrorTo;
    private EditText et1;
    private String dFrom = "", dTo = "";
    private String namaPemasok = "", namaPembuat = "", namaProduk = "", catatan = "", NoPesanan = "";
    /**
     * Months are zero-based, as Calendar and DatePickerDialog use them; typeDatePicker is 1 for
     * the start date and anything else for the end date.
     */
    private int yearFrom, monthFrom, dayFrom, yearTo, monthTo, dayTo, typeDatePicker;
    /**
     * Indexed by spinner1 position, so position 0 gives "idpemasok" and position 4 gives
     * "catatan"; applyFilter reads this array by that position directly.
     */
    private String[] searchType = {"idpemasok", "idpembuat", "nopesanan", "namaproduk", "catatan"};
    private AppCompatCheckBox rTgl, rSearchBy, rPayment, rStatus, rReturOnly;
    private Spinner spinner1, spinner2, spinner3, spinnerReturOnly;
    private String sSpinner1Selected, sSpinner2Selected, sSpinner3Selected;
    /**
     * selectedSearchBy holds the last applied spinner1 position; applySpinner1 clears the search
     * text when it changes, and onClick uses it to pick which lookup to request.
     */
    private int selectedSearchBy = 0, selectedTypeBayar = 0;
    private String sFrom = "", sTo = "";
    private TextView title;
    private Listener listener;
    /**
     * Each flag is 0 or 1 and is copied as-is into the matching filter field.
     */
    private int useStatusAktif = 0, useTgl = 0, useTipePembayaran = 0, useIdPemasok = 0, useIdPembuat = 0, useNoPesanan = 0, useNamaProduk = 0, useCatatan = 0;
    private String statusKeaktifan, statusAction, idPemasok, idPembuat, idTypePembayaran;
    /**
     * mapId turns spinner2's selected label into the payment id sent in the filter; a label that
     * is not a key gives null.
     */
    private Map<String, String> mapId;
    private String tipesearch;
    private DialogInterface.OnDismissListener onDismissListener;

    public FilterPenerimaanFragment() {}

    public static FilterPenerimaanFragment newInstance() {
        return new FilterPenerimaanFragment();
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so the host and this sheet read and write the same filter
        // LiveData.
        laporanPenerimaanVM = new ViewModelProvider(requireActivity()).get(LaporanPenerimaanVM.class);
        // The pickers default to today until a filter with dates is applied.
        Calendar calendar = Calendar.getInstance();
        yearFrom = yearTo = calendar.get(Calendar.YEAR);
        monthFrom = monthTo = calendar.get(Calendar.MONTH);
        dayFrom = dayTo = calendar.get(Calendar.DAY_OF_MONTH);
        // Every emission, including the one applyFilter posts, writes its values back into the
        // views.
        laporanPenerimaanVM.getFilter().observe(this, laporanPenerimaanFilter -> {
            this.filter = laporanPenerimaanFilter;
            applyPropertiesFilter();
        });
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * The external listener runs before applyFilter, so it sees the dismissal before any new
     * filter is posted.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
        applyFilter();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.fragment_filter_penerimaan, null);
        dialog.setContentView(contentView);

        // The inflated view's parent is the bottom sheet inside a CoordinatorLayout; its
        // BottomSheetBehavior gets the callback that dismisses the sheet once it is hidden.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if( behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        View view = (View) contentView.getParent();
        view.setFitsSystemWindows(true);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(view);
        contentView.measure(0, 0);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Peek height and layout height are both set to the full display height, so even the
        // collapsed sheet fills the screen.
        int peekHeight = displayMetrics.heightPixels;
        bottomSheetBehavior.setPeekHeight(peekHeight);

        if (layoutParams.getBehavior() instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) layoutParams.getBehavior()).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        layoutParams.height = peekHeight;
        view.setLayoutParams(layoutParams);

        tvFrom = contentView.findViewById(R.id.tv_filter_from);
        // Argument 1 edits the start date; argument 2 edits the end date.
        tvFrom.setOnClickListener(view13 -> showDatePicker(1));
        tvErrorFrom = contentView.findViewById(R.id.tv_filter_error_from);
        tvTo = contentView.findViewById(R.id.tv_filter_to);
        tvTo.setOnClickListener(view12 -> showDatePicker(2));
        tvErrorTo = contentView.findViewById(R.id.tv_filter_error_to);

        et1 = contentView.findViewById(R.id.etSearchBy);
        tv1 = contentView.findViewById(R.id.tvSearchBy);
        // A tap on tv1 goes to onClick, which asks the host for a pemasok or pembuat.
        tv1.setOnClickListener(this);

        spinner1 = contentView.findViewById(R.id.spinnerSearchBy1);
        spinner1.setOnItemSelectedListener(spinnerListener);
        spinner2 = contentView.findViewById(R.id.spinnerSearchBy2);
        spinner2.setOnItemSelectedListener(spinnerListener);
        spinner3 = contentView.findViewById(R.id.spinnerSearchBy3);
        spinner3.setOnItemSelectedListener(spinnerListener);

        lpick = contentView.findViewById(R.id.contentTanggal);

        rTgl = contentView.findViewById(R.id.radio_tanggal);
        rTgl.setOnCheckedChangeListener((compoundButton, b) -> setClickableTgl(b));
        // Sets the initial state before any filter arrives; setClickableTgl takes over once rTgl
        // changes.
        lpick.setClickable(rTgl.isChecked());

        rSearchBy = contentView.findViewById(R.id.radio_search_by);
        rSearchBy.setOnCheckedChangeListener((compoundButton, b) -> setClickableSearchBy(b));

        rPayment = contentView.findViewById(R.id.radio_search_type_payment);
        rPayment.setOnCheckedChangeListener((compoundButton, b) -> setClickablePayment(b));

        rStatus = contentView.findViewById(R.id.radio_search_status);
        rStatus.setOnCheckedChangeListener((compoundButton, b) -> setClickableStatusAktif(b));

        rReturOnly = contentView.findViewById(R.id.radioReturOnly);
        spinnerReturOnly = contentView.findViewById(R.id.spinnerTransaksiRetur);
        // The retur spinner is enabled only while its checkbox is checked.
        rReturOnly.setOnCheckedChangeListener((buttonView, isChecked) -> {
            spinnerReturOnly.setEnabled(isChecked);
        });

        mapId = new HashMap<>();
        mapId.put("Tunai", "1");
        mapId.put("Hutang", "17");

        // Blocks closing while the date filter is on and either date text is empty. Because
        // setTextFromTo shows "-" when dates are off, an empty text only occurs when dates are on
        // but no date was picked or restored.
        contentView.findViewById(R.id.btnClose).setOnClickListener(view14 -> {
            boolean noFrom = useTgl == 1 && TextUtils.isEmpty(tvFrom.getText().toString());
            boolean noTo = useTgl == 1 && TextUtils.isEmpty(tvTo.getText().toString());
            if (noFrom || noTo) {
                if (noFrom) setVisible(tvErrorFrom, true);
                if (noTo) setVisible(tvErrorTo, true);
                return;
            }
            Util.INSTANCE.hideKeyboard(requireActivity());
            dismiss();
        });
    }

    /**
     * Expects each date as year-month-day split on "-"; the month part is reduced by one, so a
     * month part of 3 becomes Calendar month 2. It needs tipesearch to be non-null and the views
     * from setupDialog to be bound.
     */
    private void applyPropertiesFilter() {
        useTgl = filter.getUsetanggal();
        tipesearch = filter.getTipesearch();

        if (useTgl == 1) {
            String[] tglawal = filter.getTanggalawal().split("-");
            Calendar c = Calendar.getInstance();
            yearFrom = Integer.parseInt(tglawal[0]);
            monthFrom = Integer.parseInt(tglawal[1]) -1;
            dayFrom = Integer.parseInt(tglawal[2]);
            c.set(yearFrom, monthFrom, dayFrom);
            sFrom = FORMATTER2.format(c.getTime());
            dFrom = FORMATTER1.format(c.getTime());

            String[] tglakhir = filter.getTanggalakhir().split("-");
            Calendar d = Calendar.getInstance();
            yearTo = Integer.parseInt(tglakhir[0]);
            monthTo = Integer.parseInt(tglakhir[1]) -1;
            dayTo = Integer.parseInt(tglakhir[2]);
            d.set(yearTo, monthTo, dayTo);
            sTo = FORMATTER2.format(d.getTime());
            dTo = FORMATTER1.format(d.getTime());
        }

        useNamaProduk = filter.getUsenamaproduk();
        useStatusAktif = filter.getUsestatuskeaktifan();
        statusKeaktifan = filter.getStatuskeaktifan();

        // An id from the filter's search field is kept only when tipesearch names that id type;
        // otherwise it is reset to "".
        useIdPemasok = tipesearch.equals(searchType[0]) ? 1 : 0;
        idPemasok = "";
        if (useIdPemasok == 1) {
            idPemasok = filter.getSearch();
        }
        namaPemasok = filter.getNamapemasok();

        useIdPembuat = tipesearch.equals(searchType[1]) ? 1 : 0;
        idPembuat = "";
        if (useIdPembuat == 1) {
            idPembuat = filter.getSearch();
        }
        namaPembuat = filter.getNamapembuat();

        // setChecked fires the checkbox listener only when the state actually changes, so the
        // setClickable* calls below re-apply the state in either case.
        rTgl.setChecked(useTgl == 1);

        rSearchBy.setChecked(useIdPemasok == 1 || useIdPembuat == 1 || filter.getUsenopesanan() == 1 ||
                filter.getUsenamaproduk() == 1 || filter.getUsecatatan() == 1);

        // For pemasok and pembuat the visible text is the stored name rather than the id held in
        // search; other search types show search itself.
        String search = useIdPembuat == 1 ? filter.getNamapembuat() : (useIdPemasok == 1 ? filter.getNamapemasok() : filter.getSearch());
        if (rSearchBy.isChecked()) {
            spinner1.setSelection(filter.getPosSearchBy());
            // Recorded right after setSelection, so that when applySpinner1 runs for this same
            // position it does not clear the restored text.
            selectedSearchBy = filter.getPosSearchBy();
            et1.setText(search);
            tv1.setText(search);
        }

        rPayment.setChecked(filter.getUsetipepembayaran() == 1);
        if (rPayment.isChecked()) {
            spinner2.setSelection(filter.getPosPayment());
        }

        rStatus.setChecked(filter.getUsestatuskeaktifan() == 1);
        if (rStatus.isChecked()) {
            spinner3.setSelection(filter.getPosStatus());
        }

        setClickableTgl(rTgl.isChecked());
        setClickableSearchBy(rSearchBy.isChecked());
        setClickablePayment(rPayment.isChecked());
        setClickableStatusAktif(rStatus.isChecked());
        // returonly 1 or 2 selects spinner position 0 or 1; 0 leaves the checkbox unchecked.
        rReturOnly.setChecked(filter.returonly == 1 || filter.returonly == 2);
        if (rReturOnly.isChecked()) {
            spinnerReturOnly.setSelection(filter.returonly - 1);
        }
    }

    /**
     * Refreshing the texts here makes an unchecked date filter show "-" and hides both date
     * errors.
     */
    private void setClickableTgl(boolean b) {
        lpick.setClickable(b);
        tvFrom.setEnabled(b);
        tvTo.setEnabled(b);
        setTextFromTo();
        useTgl = b ? 1 : 0;
    }

    /**
     * Re-applies the current spinner1 position so the one-hot search flags follow the checkbox
     * state.
     */
    private void setClickableSearchBy(boolean b) {
        spinner1.setClickable(b);
        spinner1.setEnabled(b);
        et1.setEnabled(b);
        tv1.setEnabled(b);
        applySpinner1(spinner1.getSelectedItemPosition());
    }

    /**
     * Positions 0 and 1 use the tappable tv1 filled by a host lookup; positions 2 to 4 use the
     * typed et1. Switching position clears both texts. The flags are one-hot only while rSearchBy
     * is checked: for example, position 3 sets useNamaProduk to 1 and the other four to 0.
     */
    private void applySpinner1(int pos) {
        Log.d("POS1", String.valueOf(pos));
        sSpinner1Selected = spinner1.getSelectedItem().toString();
        if (pos == 0 || pos == 1) {
            setVisible(et1, false);
            setVisible(tv1, true);
        } else {
            setVisible(et1, true);
            setVisible(tv1, false);
        }
        et1.setHint("Ketik " + sSpinner1Selected);
        tv1.setHint("Pilih " + sSpinner1Selected);

        if (selectedSearchBy != pos) {
            et1.setText("");
            tv1.setText("");
        }
        selectedSearchBy = pos;

        if (rSearchBy.isChecked()) {
            useIdPemasok = pos == 0 ? 1 : 0;
            useIdPembuat = pos == 1 ? 1 : 0;
            useNoPesanan = pos == 2 ? 1 : 0;
            useNamaProduk = pos == 3 ? 1 : 0;
            useCatatan = pos == 4 ? 1 : 0;
        } else {
            useIdPemasok = 0;
            useIdPembuat = 0;
            useNoPesanan = 0;
            useNamaProduk = 0;
            useCatatan = 0;
        }
    }

    private void setClickablePayment(boolean b) {
        spinner2.setClickable(b);
        spinner2.setEnabled(b);
        useTipePembayaran = b ? 1 : 0;
        applySpinner2(spinner2.getSelectedItemPosition());
    }

    /**
     * The payment id is looked up only while rPayment is checked; otherwise it is "".
     */
    private void applySpinner2(int pos) {
        sSpinner2Selected = spinner2.getSelectedItem().toString();
        idTypePembayaran = rPayment.isChecked() ? mapId.get(sSpinner2Selected) : "";
        selectedTypeBayar = pos;
    }

    private void setClickableStatusAktif(boolean b) {
        spinner3.setClickable(b);
        spinner3.setEnabled(b);
        useStatusAktif = b ? 1 : 0;
        setStatus();
    }

    private void setTextFromTo() {
        if (rTgl.isChecked()) {
            tvFrom.setText(dFrom);
            tvTo.setText(dTo);
        } else  {
            tvFrom.setText("-");
            tvTo.setText("-");
            setVisible(tvErrorTo, false);
            setVisible(tvErrorFrom, false);
        }
    }

    /**
     * Repeats the close-button date check, because dismissal by swipe or hiding also reaches here;
     * if a date is missing, it shows the error and posts nothing.
     */
    private void applyFilter() {
        if (useTgl == 1) {
            if (TextUtils.isEmpty(tvFrom.getText().toString())) {
                setVisible(tvErrorFrom, true);
                return;
            }
            if (TextUtils.isEmpty(tvTo.getText().toString())) {
                setVisible(tvErrorTo, true);
                return;
            }
        }

        // Reads whichever of et1 or tv1 is currently shown, as chosen by applySpinner1.
        String SEARCH = et1.getVisibility() == View.VISIBLE ? et1.getText().toString() : tv1.getText().toString();
        // For pemasok and pembuat this text is only the display name; the value searched comes
        // from the stored id through findActiveSearch.
        namaPemasok = useIdPemasok == 1 ? SEARCH : "";
        namaPembuat = useIdPembuat == 1 ? SEARCH : "";
        NoPesanan = useNoPesanan == 1 ? SEARCH : "";
        namaProduk = useNamaProduk == 1 ? SEARCH : "";
        catatan = useCatatan == 1 ? SEARCH : "";

        // With search off, tipesearch is "", and applyPropertiesFilter then sets neither id flag.
        tipesearch = rSearchBy.isChecked() ? searchType[spinner1.getSelectedItemPosition()] : "";
        setStatus();

        LaporanPenerimaanFilter filterBaru = new LaporanPenerimaanFilter();
        filterBaru.setUsetanggal(useTgl);
        filterBaru.setTanggalawal(sFrom);
        filterBaru.setTanggalakhir(sTo);
        filterBaru.setTipesearch(tipesearch);
        filterBaru.setNamapemasok(namaPemasok);
        filterBaru.setNamapembuat(namaPembuat);
        filterBaru.setUsenopesanan(useNoPesanan);
        filterBaru.setUsenamaproduk(useNamaProduk);
        filterBaru.setUsecatatan(useCatatan);
        filterBaru.setUsetipepembayaran(useTipePembayaran);
        filterBaru.setIdtipepembayaran(idTypePembayaran);
        filterBaru.setUsestatuskeaktifan(useStatusAktif);
        filterBaru.setStatuskeaktifan(statusKeaktifan);
        filterBaru.setStatusaction(statusAction);
        filterBaru.setPosSearchBy(spinner1.getSelectedItemPosition());
        filterBaru.setPosPayment(spinner2.getSelectedItemPosition());
        filterBaru.setPosStatus(spinner3.getSelectedItemPosition());

        // usesearch is 1 only when the chosen search value is non-empty, so an id lookup that was
        // never completed turns searching off.
        String search = findActiveSearch();
        filterBaru.setSearch(search);
        filterBaru.setUsesearch(!TextUtils.isEmpty(search) ? 1 : 0);

        // Spinner positions 0 and 1 become returonly 1 and 2; an unchecked box stores 0, matching
        // what applyPropertiesFilter reads back.
        if (rReturOnly.isChecked()) {
            filterBaru.returonly = spinnerReturOnly.getSelectedItemPosition() + 1;
        } else {
            filterBaru.returonly = 0;
        }

        // Skipping an identical filter avoids a needless ViewModel update and the observer round
        // trip back into applyPropertiesFilter.
        if (!isSameFilter(filterBaru)) {
            laporanPenerimaanVM.setFilter(filterBaru);
        }
    }

    /**
     * Maps spinner3 position to status values: position 1 or 2 gives statusKeaktifan "1" with
     * statusAction "1" or "2"; position 3 gives "2" with no action; any other position gives "0".
     * When status filtering is off, both are "".
     */
    private void setStatus() {
        if (useStatusAktif == 1) {
            if (spinner3.getSelectedItemPosition() == 1 || spinner3.getSelectedItemPosition() == 2) {
                statusKeaktifan = "1";
                statusAction = String.valueOf(spinner3.getSelectedItemPosition());
            } else if (spinner3.getSelectedItemPosition() == 3){
                statusKeaktifan = "2";
                statusAction = "";
            } else {
                statusKeaktifan = "0";
                statusAction = "";
            }
        } else {
            statusKeaktifan = "";
            statusAction = "";
        }
    }

    /**
     * Checks the flags in a fixed order and returns the first match. Pemasok and pembuat return
     * ids set through setIdPemasok/setIdPembuat or restored from the filter, not the typed text.
     */
    private String findActiveSearch() {
        String search;

        if (useIdPemasok == 1) {
            search = idPemasok;
        } else if (useIdPembuat == 1) {
            search = idPembuat;
        } else if (useNoPesanan == 1)  {
            search = NoPesanan;
        } else if (useNamaProduk == 1) {
            search = namaProduk;
        } else if (useCatatan == 1) {
            search = catatan;
        } else {
            search = "";
        }
        return search;
    }

    /**
     * Opens at the stored date for the chosen end; the dialog cannot be cancelled, so it closes
     * only through its buttons.
     */
    private void showDatePicker(int m) {
        typeDatePicker = m;
        int y = m == 1 ? yearFrom : yearTo;
        int M = m == 1 ? monthFrom : monthTo;
        int d = m == 1 ? dayFrom : dayTo;
        DatePickerDialog dateDialog = new DatePickerDialog(requireActivity(), this, y, M, d);
        dateDialog.setCancelable(false);
        dateDialog.setTitle("Select the date");
        dateDialog.show();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(y, m, d);
        if (typeDatePicker == 1){
            yearFrom = y;
            monthFrom = m;
            dayFrom = d;
            sFrom = FORMATTER2.format(calendar.getTime());
            dFrom = FORMATTER1.format(calendar.getTime());
            tvFrom.setText(dFrom);
            setVisible(tvErrorFrom, false);
        } else {
            yearTo = y;
            monthTo = m;
            dayTo = d;
            sTo = FORMATTER2.format(calendar.getTime());
            dTo = FORMATTER1.format(calendar.getTime());
            tvTo.setText(dTo);
            setVisible(tvErrorTo, false);
        }
    }

    /**
     * Only switches between VISIBLE and GONE; a null or INVISIBLE view is left as it is.
     */
    private void setVisible(View view, boolean b) {
        if (b) {
            if (view != null && view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Compares the Gson JSON of both filters, so any serialized field counts, spinner positions
     * included; changing only a position makes the filters differ.
     */
    private boolean isSameFilter(LaporanPenerimaanFilter filterBaru) {
        Gson gson = new Gson();
        String filter2Str = gson.toJson(filterBaru);
        return gson.toJson(filter).equals(filter2Str);
    }

    /**
     * Both texts are set so whichever view applySpinner1 left visible shows the chosen name.
     */
    public void setPemasok(String pelanggan) {
        requireActivity().runOnUiThread(() -> {
            et1.setText(pelanggan);
            tv1.setText(pelanggan);
        });
    }

    /**
     * The id is kept only while pemasok search is active, and the pembuat id is cleared so
     * findActiveSearch cannot pick a stale one.
     */
    public void setIdPemasok(String idpemasok) {
        requireActivity().runOnUiThread(() -> {
            idPemasok = useIdPemasok == 1 ? idpemasok : "";
            idPembuat = "";
        });
    }

    public void setPembuat(String user) {
        requireActivity().runOnUiThread(() -> {
            et1.setText(user);
            tv1.setText(user);
        });
    }

    /**
     * Mirrors setIdPemasok for pembuat, but assigns directly on the calling thread.
     */
    public void setIdPembuat(String idpembuat) {
        idPembuat = useIdPembuat == 1 ? idpembuat : "";
        idPemasok = "";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FilterPenerimaanFragment.Listener) {
            listener = (FilterPenerimaanFragment.Listener) context;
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
    public void onClick(View view) {
        if (selectedSearchBy == 0) {
            listener.onCariPemasok();
        } else if (selectedSearchBy == 1) {
            listener.onCariPembuat();
        }
    }

    public interface Listener {
        void onCariPemasok();

        void onCariPembuat();
    }

    /**
     * Dispatches by spinner id: spinner1 updates search mode, spinner2 updates the payment id, and
     * spinner3 recomputes status values.
     */
    private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
            switch (adapterView.getId()) {
                case R.id.spinnerSearchBy1:
                    applySpinner1(pos);
                    break;
                case R.id.spinnerSearchBy2:
                    applySpinner2(pos);
                    break;
                case R.id.spinnerSearchBy3:
                    setStatus();
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {}
    };

    /**
     * Hiding the sheet by swipe dismisses it, which goes through onDismiss and so applies the
     * filter as well.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
    };
}
