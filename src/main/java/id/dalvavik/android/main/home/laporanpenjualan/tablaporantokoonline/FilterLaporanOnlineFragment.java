/*
 * Edits the online sales report filter in a bottom sheet. It reads the current LaporanOnlineFilter
 * from an activity-scoped LaporanOnlineVM and mirrors it into three checkbox-guarded sections: a
 * date range, a search-by spinner with its text, and a status spinner. When the sheet is dismissed
 * it builds a new filter from the widget state and pushes it to the view model only when its JSON
 * differs from the last one observed. Customer search sends taps to the host activity through
 * FilterLapOnlineListener, and the host answers through setPelanggan and setIdPelanggan. The
 * observer set up in onActivityCreated writes to the views that setupDialog looks up.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline;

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

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import id.dalvavik.android.R;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.view.DateRangePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FilterLaporanOnlineFragment extends BottomSheetDialogFragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener {

    private FilterLapOnlineListener listener;
    private TextView tvFrom,tvErrorFrom;
    private EditText et1;
    private TextView tv1;
    private LinearLayout lpick;
    private AppCompatCheckBox rTgl,rSearchBy,rStatus;

    private Spinner spinner1,spinner3;

    /**
     * Start and end of the chosen range as Calendar fields, so months are 0-based here while the
     * filter strings use 1-based months.
     */
    private int yearFrom, monthFrom, dayFrom;
    private int yearTo, monthTo ,dayTo;

    private int typeDatePicker;
    private String dFrom,dTo;
    /**
     * FORMATTER1 gives the on-screen text with month names in the device locale. FORMATTER2 gives
     * the yyyy-MM-dd strings stored in the filter, and uses Locale.US so the digits stay ASCII.
     */
    SimpleDateFormat FORMATTER1 = new SimpleDateFormat(
            "dd MMMM yyyy", Locale.getDefault());
    SimpleDateFormat FORMATTER2 = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.US);


    private String tanggalawal,tanggalakhir,idPelanggan,idTrx,namaProduk,namaPelanggan,statustransaksi;
    /**
     * Flags stored as 0 or 1 and copied as-is into the filter; each one follows its section's
     * checkbox.
     */
    private int usetanggal,usesearchby,usestatustransaksi,usetipepembayaran;

    private boolean useNamaProduk,usePelanggan,useIdTrx;
    private int idtipepembayaran;

    private String sSpinner1Selected,sSpinner2Selected,sSpinner3Selected;
    /**
     * Last search-by position applied. applySpinnerSelected compares against it to decide whether
     * the typed text must be cleared.
     */
    private int selectedSearchBy = 0;


    private int selectedTypeBayar = 0;
    private List<TipePembayaran> pembayaranList;


    private LaporanOnlineVM laporanPesananVM;


    private DialogInterface.OnDismissListener onDismissListener;

    private TextView title;

    public static FilterLaporanOnlineFragment newInstance() {
        return new FilterLaporanOnlineFragment();
    }

    public FilterLaporanOnlineFragment() {

    }
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
    }

    /**
     * Runs the host's dismiss listener first, then publishes the filter, so the host sees the
     * dismissal before the view model changes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Handle setOnDismissListener
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
        applyFilter();
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.fragment_filter_laporan_online, null);
        dialog.setContentView(contentView);
        // The inflated view's parent is the bottom sheet container inside the dialog's
        // CoordinatorLayout, which is why its layout params can be cast here.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        if( behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        View parent = (View) contentView.getParent();
        parent.setFitsSystemWindows(true);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;

        // A peek height equal to the whole screen height makes the sheet open fully instead of
        // stopping partway up.
        bottomSheetBehavior.setPeekHeight(height);


        if (params.getBehavior() instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) params.getBehavior()).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        // The container is also forced to screen height, so the sheet covers the display even when
        // its content is shorter.
        params.height = height;
        parent.setLayoutParams(params);



        tvFrom = contentView.findViewById(R.id.tv_from);
        tvFrom.setOnClickListener(view -> {
            showDatePicker(1);
        });
        tvErrorFrom = contentView.findViewById(R.id.tv_error_from);

        et1 = contentView.findViewById(R.id.etSearchBy);

        tv1 = contentView.findViewById(R.id.tvSearchBy);
        // In customer mode tv1 is read-only, and tapping it goes to onClick, which asks the host
        // to pick a customer.
        tv1.setOnClickListener(this);
        spinner1 = contentView.findViewById(R.id.spinnerSearchBy1);
        spinner1.setOnItemSelectedListener(spinnerListener);

        spinner3 = contentView.findViewById(R.id.spinnerSearchBy3);
        spinner3.setOnItemSelectedListener(spinnerListener);

        lpick = contentView.findViewById(R.id.layout_pick);
        rTgl = contentView.findViewById(R.id.radio_tanggal);
        rTgl.setOnCheckedChangeListener((compoundButton, b) -> {
            setClickableTgl(b);
        });
        // Sets the date row's clickability for the checkbox's initial state; the listener above
        // only reacts to later changes.
        lpick.setClickable(rTgl.isChecked());


        rSearchBy = contentView.findViewById(R.id.radio_search_by);
        rSearchBy.setOnCheckedChangeListener((compoundButton, b) -> {
            setClickableSearchBy(b);
        });

        rStatus = contentView.findViewById(R.id.radio_search_status);
        rStatus.setOnCheckedChangeListener((compoundButton, b) -> {
            setClickableStatusAktif(b);
        });



        // Closing is refused while the date range is enabled but still empty; a successful dismiss
        // publishes the filter through onDismiss.
        contentView.findViewById(R.id.bt_cancel).setOnClickListener(view -> {
            Util.INSTANCE.hideKeyboard(getActivity());
            if (isTanggalMissing()) {
                setVisible(tvErrorFrom,true);
                return;
            }
            dismiss();
        });

    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity, so the report screen and this sheet share the same filter
        // LiveData.
        laporanPesananVM = ViewModelProviders.of(getActivity()).get(LaporanOnlineVM.class);

        // Defaults both range ends to today until a stored filter or a picker supplies other
        // values.
        final Calendar c = Calendar.getInstance();
        yearFrom = yearTo = c.get(Calendar.YEAR);
        monthFrom = monthTo = c.get(Calendar.MONTH);
        dayFrom = dayTo = c.get(Calendar.DAY_OF_MONTH);

        // Runs on every filter change, including the change this sheet makes itself in
        // applyFilter.
        laporanPesananVM.getFilter().observe(this, filter -> {
            this.filter = filter;
            applyPropertiesFilter();
        });
    }

    /**
     * Last filter received from the view model; isSameFilter uses it as the baseline.
     */
    private LaporanOnlineFilter filter;



    private void applyPropertiesFilter() {

        String search = "";

        usetanggal = filter.getUsetanggal();

        if(usetanggal == 1) {
            String tglFrom = filter.getCaritanggalawal();
            // Expects yyyy-MM-dd. A value that does not split into three numeric parts throws
            // here. A month part of 03 is stored as 2, because Calendar counts months from 0.
            String[] dateParts = tglFrom.split("-");
            final Calendar cFrom = Calendar.getInstance();
            yearFrom = Integer.parseInt(dateParts[0]);
            monthFrom = Integer.parseInt(dateParts[1]) - 1;
            dayFrom = Integer.parseInt(dateParts[2]);
            cFrom.set(yearFrom, monthFrom, dayFrom);
            // Reformatting through Calendar pads the parts, so a month part of 3 is written back
            // as 03.
            tanggalawal =  FORMATTER2.format(cFrom.getTime());
            dFrom = FORMATTER1.format(cFrom.getTime());

            String tglTo = filter.getCaritanggalakhir();
            String[] dateParts2 = tglTo.split("-");

            final Calendar cTo = Calendar.getInstance();
            yearTo = Integer.parseInt(dateParts2[0]);
            monthTo = Integer.parseInt(dateParts2[1]) - 1;
            dayTo = Integer.parseInt(dateParts2[2]);
            cTo.set(yearTo, monthTo, dayTo);
            tanggalakhir = FORMATTER2.format(cTo.getTime());
            dTo = FORMATTER1.format(cTo.getTime());
        } else {
            tanggalawal = "";
            tanggalakhir = "";

        }
        rTgl.setChecked(usetanggal == 1);
        rSearchBy.setChecked(filter.getUsesearchby() == 1);

        // Search-by position 0 means customer, 1 transaction number and 2 product name. The id
        // fields of the modes that are not selected are emptied.
        usePelanggan = filter.getPosSearchBy() == 0;
        idPelanggan = usePelanggan ? filter.getCariidpelanggan() : "";
        namaPelanggan = filter.getNamapelanggan();
        useIdTrx = filter.getPosSearchBy() == 1;
        idTrx = useIdTrx ? filter.getCarinopenjualan() : "";
        useNamaProduk = filter.getPosSearchBy() == 2;
        namaProduk = useNamaProduk ? filter.getCarinamaproduk() : "";

        if (usePelanggan) {
            search = namaPelanggan;
        } else if(useIdTrx) {
            search = idTrx;
        } else if( useNamaProduk) {
            search = namaProduk;
        }

        // selectedSearchBy is set to the restored position before the spinner's asynchronous
        // selection callback runs. That callback therefore sees no change and keeps the text set
        // here.
        if(rSearchBy.isChecked()) {
            spinner1.setSelection(filter.getPosSearchBy());
            selectedSearchBy = filter.getPosSearchBy();
            et1.setText(search);
            tv1.setText(search);
        }


        // Customer mode shows tv1, a pick-only label; the other modes show the editable et1.
        setVisible(et1,selectedSearchBy != 0);
        setVisible(tv1,selectedSearchBy == 0);

        rStatus.setChecked(filter.getUsestatuskeaktifan() == 1);
        if(rStatus.isChecked()) {
            spinner3.setSelection(filter.getPosStatus());
        }

        // Re-syncs enabled states and the use* flags with the checkboxes just set. It also redraws
        // the date text from dFrom and dTo.
        setClickableTgl(rTgl.isChecked());
        setClickableSearchBy(rSearchBy.isChecked());
        setClickableStatusAktif(rStatus.isChecked());
    }

    /**
     * True only when date filtering is on and no range text is shown yet.
     */
    private boolean isTanggalMissing() {
        return usetanggal == 1 && TextUtils.isEmpty(tvFrom.getText().toString());
    }

    private void setClickablePayment(boolean b) {

    }

    /**
     * Unchecking clears the shown range, but dFrom and dTo are kept, so checking again restores
     * the text.
     */
    private void setClickableTgl(boolean b) {
        lpick.setClickable(b);
        tvFrom.setEnabled(b);
        setTextFromTo();
        usetanggal = b ? 1 : 0;
    }
    /**
     * getSelectedItem needs a spinner adapter with at least one item. Turning search off also
     * forgets the chosen customer id.
     */
    private void setClickableSearchBy(boolean b) {
        spinner1.setClickable(b);
        spinner1.setEnabled(b);
        sSpinner1Selected = spinner1.getSelectedItem().toString();
        et1.setEnabled(b);
        et1.setHint(b ? "Ketik "+sSpinner1Selected : "");
        tv1.setEnabled(b);
        tv1.setHint(b ? "Pilih "+sSpinner1Selected : "");


        int pos = spinner1.getSelectedItemPosition();
        usesearchby = b ? 1 : 0;

        if(!b) {
            usePelanggan = false;
            idPelanggan = "";
        }

        applySpinnerSelected(1,pos);
    }
    /**
     * Status is taken from spinner3's current position even while disabled; applyFilter blanks it
     * when the checkbox is off.
     */
    private void setClickableStatusAktif(boolean b) {
        spinner3.setClickable(b);
        spinner3.setEnabled(b);
        usestatustransaksi = b ? 1 : 0;
        int pos = spinner3.getSelectedItemPosition();
        applySpinnerSelected(3,pos);
    }


    /**
     * Shows the range as "start - end" only when the checkbox is on and both ends have been
     * picked.
     */
    private void setTextFromTo() {
        if (!rTgl.isChecked() || dFrom == null || dTo == null) {
            tvFrom.setText("");
        } else {
            tvFrom.setText(dFrom + " - " + dTo);
        }
    }

    /**
     * One listener serves both spinners and tells them apart by view id.
     */
    private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            switch (parentView.getId()) {
                case R.id.spinnerSearchBy1 :
                    applySpinnerSelected(1,position);
                    break;
                case R.id.spinnerSearchBy2 :
                    applySpinnerSelected(2,position);
                    break;
                case R.id.spinnerSearchBy3 :
                    applySpinnerSelected(3,position);
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parentView) {
        }

    };

    /**
     * For spinner 1, switching to a different mode clears both text views, so text typed for one
     * mode never carries into another. Any other spinner number stores the position as a string,
     * so position 2 becomes "2".
     */
    private void applySpinnerSelected(int spinnerNo, int pos) {
        if(spinnerNo == 1) {
            sSpinner1Selected = spinner1.getSelectedItem().toString();
            et1.setHint("Ketik "+sSpinner1Selected);
            tv1.setHint("Pilih "+sSpinner1Selected);

            if(selectedSearchBy != pos) {
                et1.setText("");
                tv1.setText("");
            }

            selectedSearchBy = pos;
            usePelanggan = pos == 0;
            useIdTrx = pos == 1;
            useNamaProduk = pos == 2;

            setVisible(et1,pos != 0);
            setVisible(tv1,selectedSearchBy == 0);
        } else {
            statustransaksi = pos+"";
        }


    }

    /**
     * Returns without publishing while a date range is required but empty. Because this runs from
     * onDismiss, the view model then keeps its previous filter.
     */
    private void applyFilter() {

        if(usetanggal == 1) {
            if(TextUtils.isEmpty(tvFrom.getText().toString())) {
                setVisible(tvErrorFrom,true);
                return;
            }
        }
        if(!rStatus.isChecked()) {
            statustransaksi = "";
        }



        // Reads from whichever input is visible: the typed text in et1, or the picked customer
        // name in tv1.
        String s =  (et1.getVisibility() == View.VISIBLE) ? et1.getText().toString() : tv1.getText().toString();

        namaPelanggan = usePelanggan ? s : "";
        idTrx = useIdTrx ? s : "";
        // The search text goes only into the field of the active mode; the others are sent as
        // empty strings.
        namaProduk = !useNamaProduk ? "" : s;


        LaporanOnlineFilter filter = new LaporanOnlineFilter();
        // "2" marks an active search-by filter; an empty string means none.
        filter.setTipefilter(usesearchby == 1 ? "2" : "");
        filter.setCariinput("");
        // With date filtering off, the range runs from a fixed start up to today, from
        // tglSekarang.
        filter.setCaritanggalawal(usetanggal == 1 ? tanggalawal : "2018-01-01");
        filter.setCaritanggalakhir(usetanggal == 1 ? tanggalakhir : tglSekarang());
        filter.setCariidpelanggan(idPelanggan);
        filter.setCarinopenjualan(idTrx);
        filter.setCarinamaproduk(namaProduk);
        filter.setCaristatuskeaktifan(String.valueOf(statustransaksi));
        filter.setNamapelanggan(namaPelanggan);
        filter.setUsetanggal(usetanggal);
        filter.setUsesearchby(usesearchby);
        filter.setUsestatuskeaktifan(usestatustransaksi);
        filter.setPosSearchBy(spinner1.getSelectedItemPosition());
        filter.setPosStatus(spinner3.getSelectedItemPosition());

        // Publishing only real changes stops the observer from re-applying an identical filter
        // every time the sheet closes.
        if(!isSameFilter(filter)) {
            laporanPesananVM.setFilter(filter);
        }


    }

    /**
     * The range callback fills the same fields that applyPropertiesFilter fills. getMonthValue
     * counts from 1, so it is reduced by 1 for Calendar, and 3 becomes 2.
     */
    private void showDatePicker(int type) {
        DateRangePicker tpd = new DateRangePicker();
        tpd.show(getChildFragmentManager(),"dialog");
        tpd.setOnDateRangeSelectedListener((from, to) -> {
            yearFrom = from.getYear();
            monthFrom = from.getMonthValue() - 1;
            dayFrom = from.getDayOfMonth();
            yearTo = to.getYear();
            monthTo = to.getMonthValue() - 1;
            dayTo = to.getDayOfMonth();

            Log.e(getClass().getSimpleName(), "bulan:" + monthFrom);

            final Calendar cFrom = Calendar.getInstance();
            cFrom.set(Calendar.YEAR, from.getYear());
            cFrom.set(Calendar.MONTH, from.getMonthValue() - 1);
            cFrom.set(Calendar.DAY_OF_MONTH, from.getDayOfMonth());
            tanggalawal = FORMATTER2.format(cFrom.getTime());
            dFrom = FORMATTER1.format(cFrom.getTime());

            final Calendar cTo = Calendar.getInstance();
            cTo.set(Calendar.YEAR, to.getYear());
            cTo.set(Calendar.MONTH, to.getMonthValue() - 1);
            cTo.set(Calendar.DAY_OF_MONTH, to.getDayOfMonth());
            tanggalakhir = FORMATTER2.format(cTo.getTime());
            dTo = FORMATTER1.format(cTo.getTime());
            dFrom = FORMATTER1.format(cFrom.getTimeInMillis());
            dTo = FORMATTER1.format(cTo.getTimeInMillis());
            tvFrom.setText(dFrom + " - " + dTo);
            setVisible(tvErrorFrom,false);
            return null;
        });
    }


    /**
     * Single-date path: type 1 sets the start and shows it alone; any other type sets only the end
     * and leaves the text unchanged.
     */
    @Override
    public void onDateSet(DatePicker dp, int year, int month, int day) {
        final Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        if(typeDatePicker == 1) {
            yearFrom = year;
            monthFrom = month;
            dayFrom = day;
            tanggalawal = FORMATTER2.format(c.getTime());
            dFrom = FORMATTER1.format(c.getTime());
            tvFrom.setText(dFrom);
            setVisible(tvErrorFrom,false);
        }  else {
            yearTo = year;
            monthTo = month;
            dayTo = day;
            tanggalakhir = FORMATTER2.format(c.getTime());
            dTo = FORMATTER1.format(c.getTime());

        }
    }
    /**
     * Switches only between VISIBLE and GONE. An INVISIBLE view is left as it is, and a null view
     * is ignored.
     */
    private void setVisible(View v, boolean b) {

        if (b) {

            if (v != null && v.getVisibility() == View.GONE) {
                v.setVisibility(View.VISIBLE);
            }

        } else {
            if (v != null && v.getVisibility() == View.VISIBLE) {
                v.setVisibility(View.GONE);
            }


        }
    }

    /**
     * The host activity must implement FilterLapOnlineListener, or attaching fails at once.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (context instanceof FilterLapOnlineListener) {
            listener = (FilterLapOnlineListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteraction");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    // Compares filters by their JSON form
    private boolean isSameFilter(LaporanOnlineFilter filter) {
        // Before any filter has been observed, this.filter serializes as "null", so the new filter
        // always counts as different and is published.
        Gson gson = new Gson();
        return gson.toJson(this.filter).equals(gson.toJson(filter));

    }

    /**
     * Implemented by the host to open its customer search.
     */
    public interface FilterLapOnlineListener {
        void onCariPelanggan();
    }


    /**
     * Only customer mode (position 0) opens the host's customer search; taps in other modes do
     * nothing.
     */
    @Override
    public void onClick(View view) {
        if(selectedSearchBy == 0) {
            listener.onCariPelanggan();
        }
    }

    /**
     * Posted to the UI thread so the host can call it from any thread. Both views get the name, so
     * it survives a switch between et1 and tv1.
     */
    public void setPelanggan(String pelanggan) {
        requireActivity().runOnUiThread(() -> {
            et1.setText(pelanggan);
            tv1.setText(pelanggan);
        });
    }
    /**
     * The id is kept only while customer mode is active; otherwise it is stored as empty.
     */
    public void setIdPelanggan(String idpelanggan) {
        requireActivity().runOnUiThread(() -> {
            idPelanggan = !usePelanggan ? "" : idpelanggan;
        });
    }



    /**
     * Registered on the sheet's behavior in setupDialog.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Swiping the sheet to hidden dismisses it, which also publishes the filter through
            // onDismiss. While a date range is still missing, the sheet is expanded again instead.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                if (isTanggalMissing()) {
                    setVisible(tvErrorFrom,true);
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                }
                dismiss();
            }
        }
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

        }
    };
    /**
     * Today as yyyy-MM-dd with US digits, used as the end of the range when dates are not
     * filtered.
     */
    private String tglSekarang() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(System.currentTimeMillis());
    }

    /**
     * Pairs a payment type id with its display name; it is the element type of pembayaranList.
     */
    class TipePembayaran{
        Integer id;
        String nama;
        public TipePembayaran(Integer id,String nama) {
            this.id = id;
            this.nama = nama;
        }
    }
    /**
     * Maps positions 0 to 6 to fixed key strings; any other value gives an empty string.
     */
    private String getAlias(int sel) {
        if(sel == 0) {
            return "idpelanggan";
        } else if(sel == 1) {
            return "idsales";
        } else if(sel == 2) {
            return "idkasir";
        } else if(sel == 3) {
            return "nopesanan";
        } else if(sel == 4) {
            return "namaproduk";
        } else if(sel == 5) {
            return "catatan";
        } else if(sel == 6) {
            return "appcode";
        } else {
            return "";
        }
    }

}
