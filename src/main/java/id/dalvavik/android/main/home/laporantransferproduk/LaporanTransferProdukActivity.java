/*
 * Shows two product-transfer reports, outgoing (Keluar) and incoming (Masuk), each in its own
 * fragment, and lets the user search, scan and filter them. Filter-panel widgets write into flag
 * and text fields, and buildKeyHashMap copies those into the shared filter object. It then either
 * rebuilds both fragments, when the stored "outlet" preference changed, or hands the filter to the
 * visible one. Search text flows through the TextWatcher callbacks to the visible fragment, with a
 * remembered query per tab. Access is decided after authentication: add-on "2" is checked, then
 * content or a blocker is shown, or the purchase screen opens.
 */
package id.dalvavik.android.main.home.laporantransferproduk;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import id.dalvavik.android.BaseLogedinActivity;
import id.dalvavik.android.R;
import id.dalvavik.android.common.MyExtensionsKt;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.database.DataAddOn;
import id.dalvavik.android.common.purchase.InAppPurchaseActivity;
import id.dalvavik.android.common.purchase.InAppPurchaseRepository;
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener;
import id.dalvavik.android.common.view.BottomMenuNavigation;
import id.dalvavik.android.common.view.UnAuthorizedView;
import id.dalvavik.android.main.home.laporanpenjualan.ButtonsMenuHorizontal;
import id.dalvavik.android.main.home.laporantransferproduk.keluar.TransferKeluarFragment;
import id.dalvavik.android.main.home.laporantransferproduk.masuk.TransferMasukFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own listener for fragment refreshes, the date dialog, the search box, the
 * horizontal tab buttons and the add-on status check.
 */
public class LaporanTransferProdukActivity extends BaseLogedinActivity implements TransferContract.OnFragmentInteraction, DatePickerDialog.OnDateSetListener, TextWatcher, ButtonsMenuHorizontal.ClickListener, OnCheckStatusAddonListener {
    /**
     * Points at whichever of fragmentKeluar or fragmentMasuk is shown. It is set by createFragment
     * and the switch methods, and read by refresh, search and scanner routing.
     */
    private Fragment active;
    private ButtonsMenuHorizontal newNavigation;
    private TextView title;
    private List<String> titlesNewMenu;
    private CoordinatorLayout kontenMain;
    private EditText et1, etSearch;
    private ImageView icQr, icSearch, clear;
    private ImageView icMore;
    private UnAuthorizedView blockerView;
    private boolean isFilterShow;
    private RelativeLayout layoutFilter, contentMain;
    private LinearLayout lpick;
    private View maskBtmSheet;
    private CardView bottomSheet;
    private BottomMenuNavigation bottomMenuNavigation;
    private TextView tvFrom, tvTo, tvErrorFrom, tvErrorTo;
    private AppCompatCheckBox rTgl, rSearchBy, rStatus;
    private Spinner spinner1, spinner2;
    private String type1;
    /**
     * Display format for the date fields, using the device locale.
     */
    SimpleDateFormat FORMATTER1 =
            new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
    /**
     * Format for dates stored in the filter and parsed back by applyPropertiesFilter.
     */
    SimpleDateFormat FORMATTER2 =
            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private BottomSheetBehavior sheetBehavior;
    private DrawerLayout drawerLayout;
    /**
     * Month values are 0-based as in Calendar. typeDatePicker is 1 for the "from" field and 2 for
     * the "to" field, set before the dialog opens and read in onDateSet.
     */
    private int yearFrom, monthFrom, dayFrom, yearTo, monthTo, dayTo, typeDatePicker;
    /**
     * sFrom and sTo hold yyyy-MM-dd text for the filter; dFrom and dTo hold the long display text.
     * All stay null until a date is picked or loaded from a filter.
     */
    private String sFrom, sTo, dFrom, dTo;
    private SharedPreferences pref;
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Initial instances only: createFragment replaces both before any fragment is added to the
     * manager.
     */
    private Fragment fragmentKeluar = new TransferKeluarFragment();
    private Fragment fragmentMasuk = new TransferMasukFragment();
    private LaporanTransferProdukFilter filter;
    private BottomNavigationView navView;
    /**
     * Each use flag is 0 or 1 and is copied as-is into the filter. selectedSearchBy is the last
     * position chosen in spinner1, used to detect a change of search type.
     */
    private int useTgl = 0, useStatusAktif = 0, status = 0,
            useOutlet = 0, useNamaProduk = 0, useNoTransfer = 0, selectedSearchBy = 0;
    /**
     * outletChanged picks between rebuilding the fragments and refreshing the active one.
     * lastKeyPrefs is the outlet value last acted on, with -1 meaning none yet.
     */
    private boolean outletChanged = false;
    private int lastKeyPrefs = -1;
    /**
     * Last query sent to each tab, restored into the search box when that tab is shown again.
     */
    private String queryMasuk = "", queryKeluar = "", searchOutlet, searchProduk, searchNoTransfer;
    /**
     * Each flag makes the next text change for that tab skip sending a search, so clearing the box
     * during a refresh does not trigger one.
     */
    private boolean isRefreshMasuk = false, isRefreshKeluar = false;

    @Override
    public void onAuthReady() {
        // The result arrives through onOK, onExpired, onNeverSubscribe or onFailed. The same id
        // "2" is passed to the purchase screen.
        new InAppPurchaseRepository(this).checkStatusAddOnFromJava("2", this, this);
    }

    @Override
    public void onStop() {
        super.onStop();
        pref.unregisterOnSharedPreferenceChangeListener(prefListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        pref.registerOnSharedPreferenceChangeListener(prefListener);
        // Invoked by hand so an outlet change made while stopped is still noticed. For example, a
        // stored outlet of 5 against lastKeyPrefs -1 counts as a change and rebuilds both
        // fragments.
        prefListener.onSharedPreferenceChanged(pref, "outlet");
    }

    /**
     * Both items hide any open scanner before switching tabs.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = item -> {
        switch (item.getItemId()) {
            case R.id.menu_transfer_produk_keluar:
                toggleScannerFragment(true);
                switchToKeluar();
                return true;
            case R.id.menu_transfer_produk_masuk:
                toggleScannerFragment(true);
                switchToMasuk();
                return true;

        }
        return false;
    };

    private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Routes by view id: spinnerSearchBy is type 1 (search field), spinnerSearchBy2 is
            // type 2 (status).
            switch (adapterView.getId()) {
                case R.id.spinnerSearchBy:
                    applySpinnerSelected(1, i);
                    break;
                case R.id.spinnerSearchBy2:
                    applySpinnerSelected(2, i);
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Only the "outlet" key matters. A value equal to lastKeyPrefs is ignored, so writing the same
     * outlet again does not rebuild the fragments.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefListener = (preferences, key) -> {
        if (key.equals("outlet")) {
            int outletchoice = pref.getInt(key, -1);
            outletChanged = lastKeyPrefs != outletchoice;
            if (outletChanged) {
                lastKeyPrefs = outletchoice;
                buildKeyHashMap();
            }
        }
    };

    /**
     * Binds views and listeners first, because the applyFilter call near the end reaches
     * layoutFilter, navView, newNavigation and title through buildKeyHashMap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laporan_transfer_produk);

        titlesNewMenu = new ArrayList<>();
        titlesNewMenu.add(getString(R.string.laporan_transfer_keluar));
        titlesNewMenu.add(getString(R.string.laporan_transfer_masuk));
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        title = findViewById(R.id.title);
        title.setSelected(true);
        title.setText("Laporan Transfer Keluar");
        drawerLayout = findViewById(R.id.drawer_layout2);
        contentMain = findViewById(R.id.conten_root);
        kontenMain = findViewById(R.id.konten_main);
        blockerView = findViewById(R.id.bloker_view);
        icSearch = findViewById(R.id.main_img_search);
        etSearch = findViewById(R.id.edt_search);
        etSearch.addTextChangedListener(this);
        // Focusing or leaving the search box closes the scanner, and the search icon is enabled
        // only while the box has focus.
        etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            toggleScannerFragment(true);
            icSearch.setEnabled(hasFocus);
        });
        clear = findViewById(R.id.clear);
        clear.setVisibility(View.GONE);
        clear.setOnClickListener(v -> {
            etSearch.setText("");
        });
        icQr = findViewById(R.id.main_img_qr);
        // While the box has focus, the first tap only drops focus and the keyboard; otherwise it
        // toggles the scanner in the active fragment. The icon's selected state then mirrors
        // whether either fragment shows a scanner.
        icQr.setOnClickListener(v -> {
            if (etSearch.hasFocus()) {
                etSearch.clearFocus();
                Util.INSTANCE.hideKeyboard(this);
            } else toggleScannerFragment(false);
            icQr.setSelected(fragmentShowingScanner());
        });


        //FILTER
        tvFrom = findViewById(R.id.value_dari);
        tvFrom.setOnClickListener(v -> showDatePicker(1));
        tvErrorFrom = findViewById(R.id.error_input_from);
        tvTo = findViewById(R.id.value_sampai);
        tvTo.setOnClickListener(v -> showDatePicker(2));
        tvErrorTo = findViewById(R.id.error_input_to);
        et1 = findViewById(R.id.etSearchBy);
        spinner1 = findViewById(R.id.spinnerSearchBy);
        spinner1.setOnItemSelectedListener(spinnerListener);
        spinner2 = findViewById(R.id.spinnerSearchBy2);
        spinner2.setOnItemSelectedListener(spinnerListener);
        findViewById(R.id.menu_main).setOnClickListener(v -> {
            Util.INSTANCE.hideKeyboard(this);
            toggleDrawer();
        });
        findViewById(R.id.menu_filter).setOnClickListener(v -> {
            Util.INSTANCE.hideKeyboard(this);
            toggleScannerFragment(true);
            showFilter(layoutFilter, contentMain);

        });
        findViewById(R.id.bt_apply).setOnClickListener(v -> {
            Util.INSTANCE.hideKeyboard(this);
            applyFilter();
        });
        lpick = findViewById(R.id.lpick);
        rTgl = findViewById(R.id.radio_tanggal);
        // Checking the date box enables the from/to fields and sets useTgl.
        rTgl.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setClickableTgl(isChecked);
        });
        lpick.setClickable(rTgl.isChecked());
        rSearchBy = findViewById(R.id.radio_search_by);
        rSearchBy.setOnCheckedChangeListener((buttonView, isChecked) -> setClickableSearchBy(isChecked));
        rStatus = findViewById(R.id.radio_search_status);
        rStatus.setOnCheckedChangeListener((buttonView, isChecked) -> setClickableStatusAktif(isChecked));
        // All three filter sections start disabled; applyPropertiesFilter later checks them again
        // from the filter.
        setClickableTgl(false);
        setClickableSearchBy(false);
        setClickableStatusAktif(false);

        //BOTTOM SHEET
        icMore = findViewById(R.id.menu_more);
        icMore.setOnClickListener(v -> toggleBottomsheet()
        );

        navView = findViewById(R.id.nav_view);
        bottomSheet = findViewById(R.id.bottom_sheet_laporan_transfer);
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // On phones the sheet starts expanded, and dragging it is pushed back to expanded.
        if (!isTablet()) sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomMenuNavigation = findViewById(R.id.bottom_menu_navigation);
        createBottomMenuTablet();
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Swaps the "more" icon by state, and hides the dim mask once the sheet is
                // collapsed.
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED: {
                        icMore.setImageResource(R.drawable.ic_icon_more_aktif);
                        break;
                    }
                    case BottomSheetBehavior.STATE_COLLAPSED: {
                        maskBtmSheet.setVisibility(View.GONE);
                        icMore.setImageResource(R.drawable.ic_icon_more_non_aktif);
                        break;
                    }
                    case BottomSheetBehavior.STATE_DRAGGING: {
                        if (!isTablet()) sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        break;
                    }
                    case BottomSheetBehavior.STATE_SETTLING: {
                        break;
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The mask's opacity follows the slide offset, from 0 when collapsed to 1 when
                // expanded.
                maskBtmSheet.setVisibility(View.VISIBLE);
                maskBtmSheet.setAlpha(slideOffset);
            }

        });

        maskBtmSheet = findViewById(R.id.contentMask);
        maskBtmSheet.setOnClickListener(v -> {
            toggleBottomsheet();
        });
        //MAIN MENU
        layoutFilter = findViewById(R.id.content_filter);
        newNavigation = findViewById(R.id.new_navigation);
        newNavigation
                .setTitles(titlesNewMenu)
                .setListener(this);

        fm = getSupportFragmentManager();
        filter = new LaporanTransferProdukFilter();

        // Forces the first buildKeyHashMap call to create both fragments, since active is still
        // null at this point.
        outletChanged = true;
        applyFilter();
        navView.setItemIconTintList(null);
        MyExtensionsKt.removeWindowInset(navView);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Date pickers default to today until a filter with dates loads other values.
        Calendar cal = Calendar.getInstance();
        yearFrom = yearTo = cal.get(Calendar.YEAR);
        monthFrom = monthTo = cal.get(Calendar.MONTH);
        dayFrom = dayTo = cal.get(Calendar.DATE);
    }

    /**
     * With dates off the fields show "-" and any error text is hidden. With dates on, a null dFrom
     * or dTo leaves the field empty, which applyFilter then reports.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        // Request code 1 is consumed here and not passed to super; other codes go to super.
        switch (requestCode) {
            case 1: {
                if (grantResults.length != 0) {
                    int result = grantResults[0];
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Besides toggling the spinner, this copies its current position into status.
     */
    private void setClickableStatusAktif(boolean b) {
        spinner2.setClickable(b);
        spinner2.setEnabled(b);
        useStatusAktif = b ? 1 : 0;
        applySpinnerSelected(2, spinner2.getSelectedItemPosition());
    }

    /**
     * Re-runs applySpinnerSelected so the three search flags match the checkbox state.
     */
    private void setClickableSearchBy(boolean b) {
        spinner1.setClickable(b);
        spinner1.setEnabled(b);
        type1 = spinner1.getSelectedItem().toString();
        et1.setEnabled(b);
        et1.setHint(b ? "Ketik " + type1 : "");
        applySpinnerSelected(1, spinner1.getSelectedItemPosition());
    }

    private void setClickableTgl(boolean b) {
        lpick.setClickable(b);
        tvFrom.setEnabled(b);
        tvTo.setEnabled(b);
        setTextFromTo();
        useTgl = b ? 1 : 0;
    }


    @Override
    public void onBackPressed() {
        if (isFilterShow) {
            applyFilter();
        } else if (fragmentShowingScanner()) {
            toggleScannerFragment(true);
        } else if (bottomSheet != null && sheetBehavior != null && isTablet() && sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            toggleBottomsheet();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * @param type 1 : searchBy, 2 : status
     * @param pos  spinner position
     */

    private void applySpinnerSelected(int type, int pos) {
        if (type == 1) {
            type1 = spinner1.getSelectedItem().toString();
            et1.setHint("Ketik " + type1);
            if (selectedSearchBy != pos) {
                et1.setText("");
            }
            selectedSearchBy = pos;
            if (rSearchBy.isChecked()) {
                useOutlet = pos == 0 ? 1 : 0;
                useNoTransfer = pos == 1 ? 1 : 0;
                useNamaProduk = pos == 2 ? 1 : 0;
            } else {
                useOutlet = 0;
                useNoTransfer = 0;
                useNamaProduk = 0;
            }
        } else {
            status = pos;

        }
    }

    /**
     * With dates on, an empty from or to field shows its error and returns, leaving the panel
     * open. The typed text goes only into the field for the chosen type. Other search texts keep
     * old values but are blanked in the filter because their flags are 0.
     */
    private void applyFilter() {
        if (useTgl == 1) {
            if (TextUtils.isEmpty(tvFrom.getText().toString())) {
                setVisible(tvErrorFrom, true);
                return;
            } else if (TextUtils.isEmpty(tvTo.getText().toString())) {
                setVisible(tvErrorTo, true);
                return;
            }
        }

        if (rSearchBy.isChecked()) {
            if (useOutlet == 1) {
                searchOutlet = et1.getText().toString();
            } else if (useNoTransfer == 1) {
                searchNoTransfer = et1.getText().toString();
            } else if (useNamaProduk == 1) {
                searchProduk = et1.getText().toString();
            }

        } else {
            useOutlet = 0;
            useNoTransfer = 0;
            useNamaProduk = 0;
        }

        // An unchecked status box always sends status 0.
        if (!rStatus.isChecked()) status = 0;

        hideFilter(layoutFilter, contentMain);
        buildKeyHashMap();
    }

    //DRAWER
    private void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else drawerLayout.openDrawer(GravityCompat.START);
    }


    public void showDatePicker(int type) {
        typeDatePicker = type;
        // The dialog opens on the date last stored for that end of the range.
        int y = type == 1 ? yearFrom : yearTo;
        int m = type == 1 ? monthFrom : monthTo;
        int d = type == 1 ? dayFrom : dayTo;
        CalendarDialogFragment kalender = new CalendarDialogFragment(y, m, d);
        kalender.show(getSupportFragmentManager(), "date-picker");
    }

    /**
     * The keyboard is hidden first so it does not cover the sheet.
     */
    public void toggleBottomsheet() {
        Util.INSTANCE.hideKeyboard(this);
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            icMore.setImageResource(R.drawable.ic_icon_more_aktif);
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            icMore.setImageResource(R.drawable.ic_icon_more_non_aktif);

        }

    }


    /**
     * Slides the panel in and fades the content out; the content becomes invisible after 200 ms,
     * matching the animation. The widgets are then reloaded from the current filter even if the
     * panel was already visible.
     */
    private void showFilter(final View filter, final View konten) {
        Util.INSTANCE.hideKeyboard(this);
        if (filter != null) {
            if (filter.getVisibility() == View.GONE) {
                filter.setVisibility(View.VISIBLE);
                filter.animate()
                        .translationY(0)
                        .alpha(1.0f)
                        .setDuration(200)
                        .start();
                konten.animate()
                        .alpha(0.0f)
                        .setDuration(200)
                        .start();
                new Handler().postDelayed(() -> konten.setVisibility(View.INVISIBLE), 200);
            }
        }
        applyPropertiesFilter();
        isFilterShow = true;
    }

    private void applyPropertiesFilter() {

        // When usetanggal is 1, both dates are expected as three dash-separated numbers,
        // year-month-day. The month is 1-based there, so 1 is subtracted: a month part of 1
        // becomes Calendar month 0.
        useTgl = filter.getUsetanggal();
        if (useTgl == 1) {
            String[] from = filter.getTanggalawal().split("-");
            Calendar cal1 = Calendar.getInstance();
            yearFrom = Integer.parseInt(from[0]);
            monthFrom = Integer.parseInt(from[1]) - 1;
            dayFrom = Integer.parseInt(from[2]);
            cal1.set(yearFrom, monthFrom, dayFrom);
            sFrom = FORMATTER2.format(cal1.getTime());
            dFrom = FORMATTER1.format(cal1.getTime());

            String[] to = filter.getTanggalakhir().split("-");
            Calendar cal2 = Calendar.getInstance();
            yearTo = Integer.parseInt(to[0]);
            monthTo = Integer.parseInt(to[1]) - 1;
            dayTo = Integer.parseInt(to[2]);
            cal2.set(yearTo, monthTo, dayTo);
            sTo = FORMATTER2.format(cal2.getTime());
            dTo = FORMATTER1.format(cal2.getTime());

        }

        useNoTransfer = filter.getUsenotransferproduk();
        searchNoTransfer = filter.getNotransferproduk();
        useOutlet = filter.getUsenamaoutlet();
        searchOutlet = filter.getNamaoutlet();
        useNamaProduk = filter.getUsenamaproduk();
        searchProduk = filter.getNamaproduk();
        useStatusAktif = filter.getUsestatuskeaktifan();
        status = filter.getStatuskeaktifan();

        // Setting the boxes fires their change listeners, and the setClickable calls below run
        // again to keep the widgets consistent with the boxes.
        rTgl.setChecked(useTgl == 1);
        rSearchBy.setChecked(useNoTransfer == 1 || useNamaProduk == 1 || useOutlet == 1);
        rStatus.setChecked(useStatusAktif == 1);
        setClickableTgl(rTgl.isChecked());
        setClickableSearchBy(rSearchBy.isChecked());
        setClickableStatusAktif(rStatus.isChecked());
    }

    /**
     * The content is shown at once while the panel slides down and is set to GONE after 200 ms.
     * isFilterShow is cleared even when the panel was already hidden.
     */
    private void hideFilter(final View filter, View konten) {
        if (filter != null) {
            if (filter.getVisibility() == View.VISIBLE) {
                filter.animate()
                        .translationY(filter.getHeight())
                        .alpha(0.0f)
                        .setDuration(200)
                        .start();
                new Handler().postDelayed(() -> filter.setVisibility(View.GONE), 200);
                konten.setVisibility(View.VISIBLE);
                konten.animate()
                        .alpha(1.0f)
                        .setDuration(200)
                        .start();

            }
        }
        isFilterShow = false;
    }

    /**
     * Acts only on a real change of visibility and ignores a null view. Hiding fades out first and
     * sets GONE after 200 ms.
     */
    private void setVisible(final View view, boolean b) {

        if (b) {
            if (view != null) {
                if (view.getVisibility() == View.GONE) {
                    view.setVisibility(View.VISIBLE);
                    view.animate()
                            .alpha(1.0f)
                            .setDuration(200)
                            .start();

                }
            }
        } else {
            if (view != null) {
                if (view.getVisibility() == View.VISIBLE) {
                    view.animate()
                            .alpha(0.0f)
                            .setDuration(200)
                            .start();
                    new Handler().postDelayed(() -> view.setVisibility(View.GONE), 200);
                }
            }

        }

    }

    @Override
    public void onRefresh() {
        // Called by a fragment after a refresh. The search is cleared without sending a query, and
        // that fragment's current filter becomes the activity's filter and is loaded into the
        // panel widgets.
        if (active.equals(fragmentKeluar)) {
            isRefreshKeluar = true;
            queryKeluar = "";
            etSearch.setText("");
            filter = ((TransferKeluarFragment) fragmentKeluar).getCurrentFilter();
            applyPropertiesFilter();
        } else {
            isRefreshMasuk = true;
            queryMasuk = "";
            etSearch.setText("");
            filter = ((TransferMasukFragment) fragmentMasuk).getCurrentFilter();
            applyPropertiesFilter();
        }
    }

    /**
     * Values for disabled criteria are sent blank; for example, useOutlet 0 sends an empty
     * namaoutlet whatever searchOutlet holds. An outlet change rebuilds both fragments and resets
     * the UI to the Keluar tab; otherwise only the visible fragment gets the filter.
     */
    private void buildKeyHashMap() {
        filter.setUsetanggal(useTgl);
        filter.setTanggalawal(useTgl == 1 ? sFrom : "");
        filter.setTanggalakhir(useTgl == 1 ? sTo : "");
        filter.setUsenamaoutlet(useOutlet);
        filter.setNamaoutlet(useOutlet == 1 ? searchOutlet : "");
        filter.setUsenotransferproduk(useNoTransfer);
        filter.setNotransferproduk(useNoTransfer == 1 ? searchNoTransfer : "");
        filter.setUsenamaproduk(useNamaProduk);
        filter.setNamaproduk(useNamaProduk == 1 ? searchProduk : "");
        filter.setUsestatuskeaktifan(useStatusAktif);
        filter.setStatuskeaktifan(status);
        if (outletChanged) {
            createFragment();
            outletChanged = false;
            navView.setSelectedItemId(R.id.menu_transfer_produk_keluar);
            newNavigation.setFocus(LaporanTransferProdukActivity.this, (Button) newNavigation.getChildAt(0));
            title.setText(titlesNewMenu.get(0));
            if (isTablet())
                createBottomMenuTablet();
        } else
            refreshFragfment(filter);

    }


    /**
     * Old fragments found by tag are removed first. Keluar is added visible as tag "1" and Masuk
     * hidden as tag "2", so active is reset to Keluar.
     */
    private void createFragment() {
        removeFragment();
        fragmentKeluar = TransferKeluarFragment.newInstance(filter);
        fragmentMasuk = TransferMasukFragment.newInstance(filter);
        active = fragmentKeluar;
        fm.beginTransaction().add(R.id.frame, fragmentKeluar, "1").commit();
        fm.beginTransaction().add(R.id.frame, fragmentMasuk, "2").hide(fragmentMasuk).commit();
    }


    /**
     * The hidden fragment is not updated here; switching tabs reads that fragment's own filter
     * instead.
     */
    private void refreshFragfment(LaporanTransferProdukFilter filter) {
        if (active.equals(fragmentKeluar))
            ((TransferKeluarFragment) fragmentKeluar).setFilter(filter);
        else ((TransferMasukFragment) fragmentMasuk).setFilter(filter);
    }

    private boolean fragmentShowingScanner() {
        return ((TransferKeluarFragment) fragmentKeluar).isScanShow() || ((TransferMasukFragment) fragmentMasuk).isScanShow();
    }

    /**
     * Does nothing until both fragments have views. Hiding closes the scanner in both, while
     * showing toggles it only in the active one.
     */
    private void toggleScannerFragment(boolean isHide) {

        if (fragmentKeluar.getView() != null && fragmentMasuk.getView() != null) {
            if (isHide) {
                ((TransferKeluarFragment) fragmentKeluar).hideScanner();
                ((TransferMasukFragment) fragmentMasuk).hideScanner();
            } else {
                if (active.equals(fragmentKeluar))
                    ((TransferKeluarFragment) fragmentKeluar).toggleScanner();
                else ((TransferMasukFragment) fragmentMasuk).toggleScanner();
            }
        }
    }

    /**
     * A search is sent only when the text differs from the last one sent to that tab. A pending
     * refresh flag is cleared instead of sending. Restoring a tab's text on switch matches its
     * stored query, so nothing is re-sent.
     */
    private void applySearchFragment(CharSequence query) {
        if (active.equals(fragmentKeluar)) {
            if (!isRefreshKeluar && !queryKeluar.equals(query.toString())) {
                queryKeluar = query.toString();
                ((TransferKeluarFragment) fragmentKeluar).applySearch(query, etSearch.isFocused());
            } else isRefreshKeluar = false;
        } else {
            if (!isRefreshMasuk && !queryMasuk.equals(query.toString())) {
                queryMasuk = query.toString();
                ((TransferMasukFragment) fragmentMasuk).applySearch(query, etSearch.isFocused());
            } else isRefreshMasuk = false;
        }

    }

    /**
     * The fragment transaction and filter pickup run only when the tab actually changes. The
     * remembered query is always restored, and an empty one disables the search icon and drops
     * focus.
     */
    private void switchToKeluar() {
        if (active != fragmentKeluar) {
            title.setText(titlesNewMenu.get(0));
            fm.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right).hide(active).show(fragmentKeluar).commit();
            active = fragmentKeluar;
            if (fragmentKeluar != null) filter = ((TransferKeluarFragment) active).getCurrentFilter();
        }
        etSearch.setText(queryKeluar);
        if (TextUtils.isEmpty(queryKeluar)) {
            icSearch.setEnabled(false);
            etSearch.clearFocus();
        } else icSearch.setEnabled(true);

    }

    private void switchToMasuk() {
        if (active != fragmentMasuk) {
            title.setText(titlesNewMenu.get(1));
            // The animation direction is the reverse of switchToKeluar's.
            fm.beginTransaction().setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.exit_to_left, R.anim.enter_from_right).hide(active).show(fragmentMasuk).commit();
            active = fragmentMasuk;
            if (fragmentMasuk != null) filter = ((TransferMasukFragment) active).getCurrentFilter();
        }
        etSearch.setText(queryMasuk);
        if (TextUtils.isEmpty(queryMasuk)) {
            icSearch.setEnabled(false);
            etSearch.clearFocus();
        } else icSearch.setEnabled(true);
    }

    /**
     * Shows a DatePickerDialog whose result goes to the host activity, which it casts to this
     * activity, so it works only when hosted here. bln is a 0-based month as in Calendar.
     */
    public static class CalendarDialogFragment extends AppCompatDialogFragment {
        private int thn, bln, tgl;

        // Used by the system to restore the dialog; the picker then restores its own date.
        public CalendarDialogFragment() {
        }

        public CalendarDialogFragment(int thn, int bln, int tgl) {
            this.thn = thn;
            this.bln = bln;
            this.tgl = tgl;

        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new DatePickerDialog(getActivity(), (LaporanTransferProdukActivity)
                    getActivity(), thn, bln, tgl);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar cal1 = Calendar.getInstance();
        cal1.set(year, monthOfYear, dayOfMonth);
        if (typeDatePicker == 1) {
            yearFrom = year;
            monthFrom = monthOfYear;
            dayFrom = dayOfMonth;
            sFrom = FORMATTER2.format(cal1.getTime());
            dFrom = FORMATTER1.format(cal1.getTime());
            tvFrom.setText(dFrom);
            setVisible(tvErrorFrom, false);
        } else {
            yearTo = year;
            monthTo = monthOfYear;
            dayTo = dayOfMonth;
            sTo = FORMATTER2.format(cal1.getTime());
            dTo = FORMATTER1.format(cal1.getTime());
            tvTo.setText(dTo);
            setVisible(tvErrorTo, false);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also removes the fragments by tag.
        removeFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Removes the fragments tagged "1" and "2", also those the system restored after a rotation,
     * which the fields do not hold.
     */
    private void removeFragment() {
        if (fm.findFragmentByTag("1") != null)
            fm.beginTransaction().remove(fm.findFragmentByTag("1")).commit();
        if (fm.findFragmentByTag("2") != null)
            fm.beginTransaction().remove(fm.findFragmentByTag("2")).commit();

    }

    /**
     * Builds the two-item menu with Keluar selected, so calling it again after an outlet change
     * resets the selection. It uses 5 spaces on tablets and 4 otherwise. A tap closes any scanner,
     * switches tab and toggles the sheet after 500 ms.
     */
    private void createBottomMenuTablet() {
        List<BottomMenuNavigation.BottomItem> listMenu = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            BottomMenuNavigation.BottomItem item = new BottomMenuNavigation.BottomItem();
            item.setTitle(getString(i == 0 ? R.string.footer_transfer_produk_keluar : R.string.footer_transfer_produk_masuk));
            item.setResDrawable(i == 0 ? R.drawable.selector_ic_footer_transfer_produk_keluar : R.drawable.selector_ic_footer_transfer_produk_masuk);
            item.setSelected(i == 0);
            item.setEnabled(true);
            listMenu.add(item);

        }
        bottomMenuNavigation
                .setBackground(Color.WHITE)
                .setCountSpace(isTablet() ? 5 : 4)
                .setListMenu(listMenu)
                .setSelectedMode(true)
                .setListener((position, menuItem) -> {
                    if (position == 0) {
                        toggleScannerFragment(true);
                        switchToKeluar();
                        new Handler().postDelayed(this::toggleBottomsheet, 500);
                    } else {
                        toggleScannerFragment(true);
                        switchToMasuk();
                        new Handler().postDelayed(this::toggleBottomsheet, 500);
                    }

                })
                .buildMenu();
    }

    /**
     * The clear button is shown only while the box has text, and every change is forwarded to the
     * active tab's search.
     */
    @Override
    public void onTextChanged(CharSequence query, int start, int before, int count) {
        if (query.length() > 0) {
            setVisible(clear, true);
        } else {
            setVisible(clear, false);
        }
        applySearchFragment(query);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Horizontal tab buttons: 0 is Keluar, 1 is Masuk.
     */
    @Override
    public void onClicked(Button v, int position) {
        switch (position) {
            case 0:
                switchToKeluar();
                break;
            case 1:
                switchToMasuk();
                break;
        }
    }

    @Override
    public void onOK(DataAddOn dataAddOn) {
        boolean ada = getAuth().hasAuthority("TRANSFERPRODUK");
        setVisible(kontenMain, ada);
        setVisible(blockerView, !ada);
    }

    @Override
    public void onExpired(DataAddOn dataAddOn) {
        Intent intent = new Intent(this, InAppPurchaseActivity.class);
        intent.putExtra("idAddonExtra", "2");
        startActivity(intent);
        finish();
    }

    @Override
    public void onNeverSubscribe(DataAddOn dataAddOn) {
        Intent intent = new Intent(this, InAppPurchaseActivity.class);
        intent.putExtra("idAddonExtra", "2");
        startActivity(intent);
        finish();
    }

    @Override
    public void onFailed() {

    }

}
