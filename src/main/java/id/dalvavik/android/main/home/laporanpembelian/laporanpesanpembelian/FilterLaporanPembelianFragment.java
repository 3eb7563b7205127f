/*
 * Shows a full-height bottom-sheet dialog that edits a LaporanPembelianFilter held in an
 * activity-scoped LaporanPembelianVM. When the activity is created, it observes the view model's
 * filter and copies its values into three checkbox-guarded sections: a date range, a search field
 * whose kind is chosen by spinner1, and a status picked by spinner3. Date picker, spinner and
 * checkbox callbacks keep private fields in step with the widgets. On dismiss, applyFilter builds
 * a new filter from those fields and pushes it to the view model only when its Gson JSON differs
 * from the current one. The host must implement Listener, which the supplier text view calls, and
 * it returns its picks through setPemasok and setIdPemasok.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian;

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
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import id.dalvavik.android.R;
import id.dalvavik.android.common.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class FilterLaporanPembelianFragment extends BottomSheetDialogFragment implements
    DatePickerDialog.OnDateSetListener,
    View.OnClickListener {

  /**
   * Optional extra callback, run inside onDismiss just before the form is committed.
   */
  private DialogInterface.OnDismissListener onDismissListener;

  /**
   * Latest filter from the view model; applyPropertiesFilter reads it and isSameFilter compares
   * new filters against it.
   */
  private LaporanPembelianFilter filter;
  private String sSpinner1Selected;
  private LaporanPembelianVM laporanPenerimaanVM;

  TextView tvFrom, tvTo, tv1;

  EditText et1;

  AppCompatCheckBox rTgl, rSearchBy, rStatus;
  Spinner spinner1, spinner3;
  TextView tvErrorFrom, tvErrorTo;
  LinearLayout lpick;

  /**
   * Picker values use Calendar numbering, so months are zero-based, while the yyyy-MM-dd strings
   * use months 1 to 12.
   */
  private int yearFrom;
  private int monthFrom;
  private int dayFrom;
  private int yearTo;
  private int monthTo;
  private int dayTo;

  /**
   * Dates as yyyy-MM-dd strings written into the filter; dFrom and dTo hold the same dates as
   * display text.
   */
  private String tanggalawal;
  private String tanggalakhir;

  /**
   * FORMATTER1 builds display text (day, full month name, year in the default locale); FORMATTER2
   * builds the filter's yyyy-MM-dd form.
   */
  SimpleDateFormat FORMATTER1 = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
  SimpleDateFormat FORMATTER2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
  private String dFrom;
  private String dTo;
  private String tipesearch;
  private int statustransaksi;

  /**
   * 1 sends the next onDateSet result to the start date; any other value sends it to the end date.
   */
  private int typeDatePicker;
  /**
   * Flags are 0 or 1 and are copied as-is into the new filter.
   */
  private int usetanggal;
  private int useIdPemasok;
  private int useNoPesanan;

  private int usestatustransaksi;

  private TextView title;

  /**
   * Indexed by spinner1 position in applyFilter: position 0 gives "idpemasok" and position 1 gives
   * "nopesanan".
   */
  private String[] searchType = new String[]{"idpemasok", "nopesanan"};
  /**
   * Last applied spinner1 position; a change clears the search text, and only position 0 lets tv1
   * open the supplier picker.
   */
  private int selectedSearchBy = 0;

  private String namaPemasok;

  private String noPesanan;

  private String idPemasok;

  private Listener listener;

  public interface Listener {
    void onCariPemasok();
  }

  public static FilterLaporanPembelianFragment newInstance() {
    return new FilterLaporanPembelianFragment();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Scoped to the activity, so other components of that activity get this same view model
    // instance.
    laporanPenerimaanVM = new ViewModelProvider(requireActivity()).get(LaporanPembelianVM.class);
    // Both pickers default to today until a filter with a real date range arrives.
    Calendar c = Calendar.getInstance();
    yearFrom = yearTo = c.get(Calendar.YEAR);
    monthFrom = monthTo = c.get(Calendar.MONTH);
    dayFrom = dayTo = c.get(Calendar.DAY_OF_MONTH);
    // Each emitted filter overwrites the form, which needs the views bound in setupDialog
    // beforehand.
    laporanPenerimaanVM.getFilter().observe(this, aLongLaporanPenerimaanFilter -> {
      filter = aLongLaporanPenerimaanFilter;
      applyPropertiesFilter();
    });
  }

  public void setOnDismissListener(final DialogInterface.OnDismissListener onDismissListener) {
    this.onDismissListener = onDismissListener;
  }

  /**
   * The close button and the hidden sheet state both lead here, so the form is committed after the
   * external listener has run.
   */
  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (onDismissListener != null) {
      onDismissListener.onDismiss(dialog);
    }
    applyFilter();
  }

  /**
   * Sets peek height and layout height to the display height in pixels, so the sheet opens fully
   * expanded.
   */
  @Override
  public void setupDialog(Dialog dialog, int style) {
    View contentView = View.inflate(getContext(), R.layout.fragment_filter_pembelian, null);
    dialog.setContentView(contentView);
    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent())
        .getLayoutParams();
    CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
    if (behavior instanceof BottomSheetBehavior) {
      ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
    }
    View rootView = (View) contentView.getParent();
    rootView.setFitsSystemWindows(true);
    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(rootView);
    contentView.measure(0, 0);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    int deviceHeight = displayMetrics.heightPixels;
    bottomSheetBehavior.setPeekHeight(deviceHeight);
    if (layoutParams.getBehavior() instanceof BottomSheetBehavior) {
      ((BottomSheetBehavior) layoutParams.getBehavior()).setBottomSheetCallback(mBottomSheetBehaviorCallback);
    }
    layoutParams.height = deviceHeight;
    rootView.setLayoutParams(layoutParams);

    tvFrom = contentView.findViewById(2131364485);
    tvFrom.setOnClickListener(v -> showDatePicker(1));
    tvErrorFrom = contentView.findViewById(2131364195);
    tvTo = contentView.findViewById(2131364192);
    tvTo.setOnClickListener(v -> showDatePicker(2));
    tvErrorTo = contentView.findViewById(2131364194);
    et1 = contentView.findViewById(id.dalvavik.android.R.id.etSearchBy);
    tv1 = contentView.findViewById(id.dalvavik.android.R.id.tvSearchBy);
    // tv1 is the non-typed search field; onClick reacts only when the supplier option is selected.
    tv1.setOnClickListener(this);

    spinner1 = contentView.findViewById(id.dalvavik.android.R.id.spinnerSearchBy1);
    // Both spinners share one listener, which tells them apart by view id.
    spinner1.setOnItemSelectedListener(spinnerListener);
    spinner3 = contentView.findViewById(id.dalvavik.android.R.id.spinnerSearchBy3);
    spinner3.setOnItemSelectedListener(spinnerListener);

    lpick = contentView.findViewById(2131363033);

    rTgl = contentView.findViewById(id.dalvavik.android.R.id.radio_tanggal);
    rTgl.setOnCheckedChangeListener((buttonView, isChecked) -> setClickableTgl(isChecked));
    // Syncs the date area before any checkbox event has fired.
    lpick.setClickable(rTgl.isChecked());

    rSearchBy = contentView.findViewById(id.dalvavik.android.R.id.radio_search_by);
    rSearchBy.setOnCheckedChangeListener((buttonView, isChecked) -> setClickableSearchBy(isChecked));
    rStatus = contentView.findViewById(id.dalvavik.android.R.id.radio_search_status);
    rStatus.setOnCheckedChangeListener((buttonView, isChecked) -> setClickableStatusAktif(isChecked));

    View close = contentView.findViewById(2131362594);
    // With the date box on, an empty start or end text shows its error label and keeps the sheet
    // open; otherwise the keyboard is hidden and dismiss() triggers applyFilter.
    close.setOnClickListener(v -> {
      boolean noFrom = rTgl.isChecked() && TextUtils.isEmpty(tvFrom.getText().toString());
      boolean noTo = rTgl.isChecked() && TextUtils.isEmpty(tvTo.getText().toString());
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
   * Copies this.filter into the fields and widgets; a start date of exactly "2018-01-01" means the
   * date section is off.
   */
  private void applyPropertiesFilter() {
    boolean useFrom = !filter.getTanggalawal().equals("2018-01-01");
    usetanggal = useFrom ? 1 : 0;
    if (usetanggal == 1) {
      String[] from = filter.getTanggalawal().split("-");
      Calendar cFrom = Calendar.getInstance();
      yearFrom = Integer.parseInt(from[0]);
      // Converts the 1-based text month to Calendar's zero-based month, e.g. "03" becomes 2.
      monthFrom = Integer.parseInt(from[1]) - 1;
      dayFrom = Integer.parseInt(from[2]);
      cFrom.set(yearFrom, monthFrom, dayFrom);
      tanggalawal = FORMATTER2.format(cFrom.getTime());
      dFrom = FORMATTER1.format(cFrom.getTime());

      String[] to = filter.getTanggalakhir().split("-");
      Calendar cTo = Calendar.getInstance();
      yearTo = Integer.parseInt(to[0]);
      monthTo = Integer.parseInt(to[1]) - 1;
      dayTo = Integer.parseInt(to[2]);
      cTo.set(yearTo, monthTo, dayTo);
      tanggalakhir = FORMATTER2.format(cTo.getTime());
      dTo = FORMATTER1.format(cTo.getTime());
    } else {
      // With dates off, the range runs from the fixed start value to today.
      tanggalawal = "2018-01-01";
      tanggalakhir = tglSekarang();
    }
    rTgl.setChecked(usetanggal == 1);

    tipesearch = filter.getTipesearch();
    // The search box is ticked for a supplier search type, or when the order-number flag is 1.
    rSearchBy.setChecked(tipesearch.equals(searchType[0]) || filter.getUsenopesanan() == 1 ? true : false);
    useIdPemasok = tipesearch.equals(searchType[0]) ? 1 : 0;
    idPemasok = useIdPemasok == 1 ? filter.getSearch() : "";
    namaPemasok = filter.getNamapemasok();
    useNoPesanan = tipesearch.equals(searchType[1]) ? 1 : 0;
    noPesanan = useNoPesanan == 1 ? filter.getSearch() : "";

    // For a supplier search, the visible text is the supplier name, while the id stays in
    // idPemasok.
    String search = useIdPemasok == 1 ? filter.getNamapemasok() : filter.getSearch();

    if (rSearchBy.isChecked()) {
      spinner1.setSelection(filter.getPosSearchBy());
      selectedSearchBy = filter.getPosSearchBy();
      et1.setText(search);
      tv1.setText(search);
    }

    statustransaksi = filter.getStatuskeaktifan();
    rStatus.setChecked(filter.getUsestatuskeaktifan() == 1);
    if (rStatus.isChecked()) {
      spinner3.setSelection(filter.getPosStatus());
    }
    // Calling the three setters syncs enabled state and flags even when setChecked left a box
    // unchanged and so fired no listener.
    setClickableTgl(rTgl.isChecked());
    setClickableSearchBy(rSearchBy.isChecked());
    setClickableStatusAktif(rStatus.isChecked());
  }

  private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
    // For spinner3, the position itself is stored as the status value.
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      if (parent.getId() == R.id.spinnerSearchBy1) {
        applySpinner1(position);
      } else if (parent.getId() == R.id.spinnerSearchBy3) {
        statustransaksi = position;
      }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
  };

  /**
   * Enables the date views, refreshes their text and mirrors the box into usetanggal.
   */
  private void setClickableTgl(boolean isChecked) {
    lpick.setClickable(isChecked);
    tvFrom.setEnabled(isChecked);
    tvTo.setEnabled(isChecked);
    setTextFromTo();
    usetanggal = isChecked ? 1 : 0;
  }

  /**
   * Re-runs applySpinner1 so the search flags reflect the new checkbox state.
   */
  private void setClickableSearchBy(boolean isChecked) {
    spinner1.setClickable(isChecked);
    spinner1.setEnabled(isChecked);
    et1.setEnabled(isChecked);
    tv1.setEnabled(isChecked);
    applySpinner1(spinner1.getSelectedItemPosition());
  }

  /**
   * Reads the current spinner3 position, so the status is right even when no selection event has
   * fired.
   */
  private void setClickableStatusAktif(boolean isChecked) {
    spinner3.setClickable(isChecked);
    spinner3.setEnabled(isChecked);
    usestatustransaksi = isChecked ? 1 : 0;
    statustransaksi = spinner3.getSelectedItemPosition();
  }

  /**
   * When off, shows "-" and hides both errors; when on with no date picked, dFrom is null, the
   * text is empty and the close check catches it.
   */
  private void setTextFromTo() {
    if (rTgl.isChecked()) {
      tvFrom.setText(dFrom);
      tvTo.setText(dTo);
    } else {
      tvFrom.setText("-");
      tvTo.setText("-");
      setVisible(tvErrorTo, false);
      setVisible(tvErrorFrom, false);
    }
  }

  /**
   * Position 0 shows the tap-to-pick tv1; any other position shows the typed et1, and both hints
   * append the selected item label.
   */
  private void applySpinner1(int pos) {
    Log.d("POS1", String.valueOf(pos));
    sSpinner1Selected = spinner1.getSelectedItem().toString();
    if (pos == 0) {
      setVisible(et1, false);
      setVisible(tv1, true);
    } else {
      setVisible(et1, true);
      setVisible(tv1, false);
    }

    et1.setHint("Ketik " + sSpinner1Selected);
    tv1.setHint("Pilih " + sSpinner1Selected);

    // Switching search kind drops text that belonged to the previous kind.
    if (selectedSearchBy != pos) {
      et1.setText("");
      tv1.setText("");
    }
    selectedSearchBy = pos;
    // Flags follow the position only while searching is ticked, e.g. position 1 gives useIdPemasok
    // 0 and useNoPesanan 1.
    if (rSearchBy.isChecked()) {
      useIdPemasok = pos == 0 ? 1 : 0;
      useNoPesanan = pos == 1 ? 1 : 0;
    } else {
      useIdPemasok = 0;
      useNoPesanan = 0;
    }
  }

  /**
   * Builds the new filter from the fields; a missing date shows its error and returns without
   * touching the view model.
   */
  private void applyFilter() {
    // usetanggal follows the date checkbox.
    usetanggal = rTgl.isChecked() ? 1 : 0;
    String search = "";
    if (usetanggal == 1) {
      if (TextUtils.isEmpty(tvFrom.getText().toString())) {
        setVisible(tvErrorFrom, true);
        return;
      } else if (TextUtils.isEmpty(tvTo.getText().toString())) {
        setVisible(tvErrorTo, true);
        return;
      }
    }
    // Reads whichever search widget applySpinner1 left visible.
    if (et1.getVisibility() == View.VISIBLE) {
      search = et1.getText().toString();
    } else {
      search = tv1.getText().toString();
    }
    namaPemasok = useIdPemasok == 1 ? search : "";
    noPesanan = useNoPesanan == 1 ? search : "";
    // An unticked search box gives an empty search type.
    tipesearch = rSearchBy.isChecked() ? searchType[spinner1.getSelectedItemPosition()] : "";

    LaporanPembelianFilter newfilter = new LaporanPembelianFilter();
    // An unticked date box resets the range to the fixed start value and today.
    newfilter.setTanggalawal(usetanggal == 1 ? tanggalawal : "2018-01-01");
    newfilter.setTanggalakhir(usetanggal == 1 ? tanggalakhir : tglSekarang());
    newfilter.setTipesearch(tipesearch);
    newfilter.setNamapemasok(namaPemasok);
    newfilter.setUsenopesanan(useNoPesanan);
    newfilter.setUsenamapemasok(useIdPemasok);
    newfilter.setUsestatuskeaktifan(usestatustransaksi);
    newfilter.setStatuskeaktifan(statustransaksi);
    // The stored search value is the supplier id for a supplier search and the order number for an
    // order search; usesearch is 1 only when that value is non-empty.
    String activeSearch = findActiveSearch();
    newfilter.setSearch(activeSearch);
    newfilter.setUsesearch(TextUtils.isEmpty(activeSearch) ? 0 : 1);
    newfilter.setPosSearchBy(spinner1.getSelectedItemPosition());
    newfilter.setPosStatus(spinner3.getSelectedItemPosition());
    // Pushing only on change avoids re-emitting an identical filter to observers.
    if (!isSameFilter(newfilter)) {
      laporanPenerimaanVM.setFilter(newfilter);
    }
  }

  /**
   * Opens at the stored values of the chosen end; setCancelable(false) keeps back and outside
   * touches from closing the picker.
   */
  private void showDatePicker(int dateType) {
    typeDatePicker = dateType;
    int year = dateType == 1 ? yearFrom : yearTo;
    int month = dateType == 1 ? monthFrom : monthTo;
    int day = dateType == 1 ? dayFrom : dayTo;
    DatePickerDialog dpd = new DatePickerDialog(getActivity(), this, year, month, day);
    dpd.setCancelable(false);
    dpd.setTitle("Select the date");
    dpd.show();
  }

  /**
   * Calendar.set keeps the current time of day, but only the date part is formatted.
   */
  @Override
  public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    Calendar c = Calendar.getInstance();
    c.set(year, monthOfYear, dayOfMonth);
    if (typeDatePicker == 1) {
      yearFrom = year;
      monthFrom = monthOfYear;
      dayFrom = dayOfMonth;
      tanggalawal = FORMATTER2.format(c.getTime());
      dFrom = FORMATTER1.format(c.getTime());
      tvFrom.setText(dFrom);
      setVisible(tvErrorFrom, false);
    } else {
      yearTo = year;
      monthTo = monthOfYear;
      dayTo = dayOfMonth;
      tanggalakhir = FORMATTER2.format(c.getTime());
      dTo = FORMATTER1.format(c.getTime());
      tvTo.setText(dTo);
      setVisible(tvErrorTo, false);
    }
  }

  /**
   * Supplier id wins over order number; with both flags 0 the result is "".
   */
  private String findActiveSearch() {
    return useIdPemasok == 1 ? idPemasok : useNoPesanan == 1 ? noPesanan : "";
  }

  /**
   * Today in yyyy-MM-dd, used as the end of an unrestricted range.
   */
  private String tglSekarang() {
    SimpleDateFormat formatTgl = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    return formatTgl.format(System.currentTimeMillis());
  }

  /**
   * Switches only between VISIBLE and GONE; null and INVISIBLE views are left as they are.
   */
  private void setVisible(View v, boolean visible) {
    if (visible) {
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
   * Compares Gson JSON, so any field change counts as new, including a spinner position alone.
   */
  private boolean isSameFilter(LaporanPembelianFilter filter) {
    Gson gson = new Gson();
    String sFilterNew = gson.toJson(filter);
    String sFilterOld = gson.toJson(this.filter);
    Log.d("isFilterNew", sFilterNew);
    Log.d("isFilterOld", sFilterOld);
    return sFilterOld.equals(sFilterNew);
  }

  /**
   * Runs on the UI thread and fills both search widgets, so whichever one is visible shows the
   * name.
   */
  public void setPemasok(String pelanggan) {
    requireActivity().runOnUiThread(() -> {
      et1.setText(pelanggan);
      tv1.setText(pelanggan);
    });
  }

  /**
   * Keeps the id only if supplier search is active when the posted runnable runs.
   */
  public void setIdPemasok(String idpemasok) {
    requireActivity().runOnUiThread(() -> {
      idPemasok = useIdPemasok == 1 ? idpemasok : "";
    });
  }

  /**
   * Throws unless the host implements Listener, so onClick can call it without a null check.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof Listener) {
      listener = (Listener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement OnFragmentInteraction");
    }
  }

  /**
   * Clearing the reference stops the fragment from holding the detached host.
   */
  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  /**
   * Opens the host's supplier picker only for search kind 0.
   */
  @Override
  public void onClick(View v) {
    if (selectedSearchBy == 0) {
      listener.onCariPemasok();
    }
  }

  /**
   * A sheet dragged to hidden is dismissed, so onDismiss and applyFilter still run.
   */
  private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
    @Override
    public void onStateChanged(View bottomSheet, int newState) {
      if (newState == BottomSheetBehavior.STATE_HIDDEN) {
        dismiss();
      }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
  };
}
