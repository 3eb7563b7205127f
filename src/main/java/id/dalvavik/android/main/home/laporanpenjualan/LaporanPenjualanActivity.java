/*
 * Hosts four report fragments in one activity and switches between them by showing one and hiding
 * the rest. The fragments are created once, added hidden under the tags "fragment0" to
 * "fragment3", and then shown or hidden. Every tab chooser (bottom navigation, horizontal buttons,
 * the Lainnya overlay) ends in switchFragment, which sets the one-based layoutPosition. The other
 * methods read layoutPosition to decide which fragment, filter dialog or menu to address. Search
 * text, scanner taps and filter taps go to the active fragment, and results from the pick screens
 * are routed back to the open filter dialog by its tag. A listener on the "outlet" preference
 * reloads every report list when the stored outlet changes.
 */
package id.dalvavik.android.main.home.laporanpenjualan;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import id.dalvavik.android.BaseLogedinActivity;
import id.dalvavik.android.R;
import id.dalvavik.android.apotek.dokter.Dokter;
import id.dalvavik.android.apotek.dokter.DokterActivity;
import id.dalvavik.android.common.MyExtensionsKt;
import id.dalvavik.android.common.SynchronizationWorker;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.database.AppDatabase;
import id.dalvavik.android.common.database.MasterDropshipper;
import id.dalvavik.android.common.database.MasterPelanggan;
import id.dalvavik.android.common.database.MasterPengguna;
import id.dalvavik.android.common.view.BottomMenuNavigation;
import id.dalvavik.android.common.view.UnAuthorizedView;
import id.dalvavik.android.dropshipper.DropshipperActivity;
import id.dalvavik.android.login.LoginActivity;
import id.dalvavik.android.login.LoginResponse;
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.FilterDialogFragment;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.LaporanPenjualanFilter;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.LaporanPenjualanFragment;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.LaporanPenjualanRepo;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.LaporanPenjualanVM;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.FilterPesananFragment;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.LaporanPesananFilter;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.LaporanPesananFragment;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.LaporanPesananRepo;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.FilterLaporanOnlineFragment;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.LaporanOnlineFragment;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.LaporanOnlineRepo;
import id.dalvavik.android.main.home.laporantransferproduk.ThreadExecutor;
import id.dalvavik.android.main.home.penjualan.salesperson.SalesPersonActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Registers itself as the listener for the search field, all three filter dialogs, dialog
 * dismissal, fragment callbacks and the horizontal tab buttons, so each of those components calls
 * back into this single instance.
 */
public class LaporanPenjualanActivity extends BaseLogedinActivity implements TextWatcher,
        FilterPesananFragment.FilterPesananListener,
        FilterLaporanOnlineFragment.FilterLapOnlineListener,
        FilterDialogFragment.Listener, DialogInterface.OnDismissListener,
        LaporanPenjualanContract.FragmentListiner, ButtonsMenuHorizontal.ClickListener {

    /**
     * Obtained when the instance is constructed; every transaction and every tag lookup in this
     * activity goes through this one manager.
     */
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * The fragment currently shown. switchFragment hides it before showing the next one, and the
     * search and scanner routing compare it by identity with the tagged fragments.
     */
    private Fragment fragmentActive;
    /**
     * Indexed 0 to 3, always one less than the matching layoutPosition; filled once in
     * createFragfment.
     */
    private Fragment[] fragments;
    private BottomNavigationView bottomNav;
    /**
     * Zero-based starting tab read from the "pos" extra, defaulting to 0. It is used once to pick
     * the first visible fragment, so it must be 0 to 3 or the array index throws.
     */
    public int intentPosition;
    /**
     * One-based: values 1 to 4 map to fragments[0] to fragments[3]. Filter, result-routing and
     * bottom-sheet code read it to choose their target.
     */
    public int layoutPosition;
    private SharedPreferences pref;
    private CoordinatorLayout kontenMain;
    private DrawerLayout drawerLayout;
    /**
     * Four titles in the same order as fragments[]; setTitleBar reads index position - 1, and the
     * horizontal buttons use the list as labels.
     */
    private List<String> titlesNewMenu;
    private RelativeLayout layMenuLainnya,icMenuMore;
    /**
     * Only the presence of this extra matters. It switches the screen into a mode where the title
     * changes, the more icon is hidden and the back icon acts as back instead of opening the
     * drawer.
     */
    public static final String ACTION_COPY_TRANSAKSI = "action_copy_transaksi";
    /**
     * From the "fromIntent" extra. When true, createFragfment moves the title and navigation to
     * the starting tab, and back finishes right away instead of first returning to tab 1.
     */
    private boolean hasIntent;
    private ButtonsMenuHorizontal newNavigation;
    /**
     * Tablet-only bar that is shown while selectionModeLD is true; it stays null when the layout
     * lacks that view.
     */
    private View layoutSelectionMode;

    //Header main
    private TextView tvTitle;
    private LaporanPenjualanVM viewModel;
    private ImageView icFilter, icSearch, icMore;
    private AppCompatImageView imageBatal,imageKonfirmasi;

    //search konten
    private ImageView clear;
    private EditText etSearch;
    private CardView kontentSearch;
    private LinearLayout layoutActionMenu;

    //BOTTOM SHEET FRAGMENT
    private BottomSheetBehavior<CardView> bSheet; //BOTTOM SHEET
    /**
     * Tab chooser inside the Lainnya overlay. switchFragment highlights an item in it, so
     * createMenu must assign it before any tab switch happens.
     */
    private BottomMenuNavigation bottomMenuNavigationLainnya;
    private UnAuthorizedView blockerView;

    /**
     * Maps each bottom-navigation item to its fragment and one-based position. An unknown id
     * returns false, which leaves that item unselected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = (@NonNull MenuItem item) -> {
        switch (item.getItemId()) {
            case R.id.menuLaporanPenjualan:
                switchFragment(fragments[0], 1);
                return true;
            case R.id.menuPesananPo:
                switchFragment(fragments[1], 2);
                return true;
            case R.id.menuPesananOnline:
                switchFragment(fragments[2], 3);
                return true;

            case R.id.menuRekapOption:
                switchFragment(fragments[3], 4);
                return true;
        }
        return false;
    };

    /**
     * lastKeyPrefs starts at -1, meaning no outlet has been seen yet, so the first reading only
     * records the value and never counts as a change.
     */
    private boolean outletChanged = false;
    private int lastKeyPrefs = -1;
    /**
     * Example: onStart reads outlet 7 while lastKeyPrefs is -1, so outletChanged is false and 7 is
     * stored. If the preference later becomes 9, then 7 != 9 and every list is refreshed; writing
     * 9 again leaves it false. Any other key is ignored, and an absent outlet reads as -1.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefListener =
            (sharedPreferences, key) -> {
                if (key.equals("outlet")) {
                    int currentKeyPrefs = pref.getInt("outlet", -1);
                    outletChanged = lastKeyPrefs == -1 ? false : lastKeyPrefs != currentKeyPrefs;
                    lastKeyPrefs = currentKeyPrefs;
                    if (outletChanged) {
                        refreshFragment();
                    }
                }
            };

    /**
     * Unregisters to pair with onStart, so outlet changes made while stopped are not heard live;
     * onStart catches up on them instead.
     */
    @Override
    public void onStop() {
        super.onStop();
        pref.unregisterOnSharedPreferenceChangeListener(prefListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        pref.registerOnSharedPreferenceChangeListener(prefListener);
        // Calls the listener by hand so that an outlet switched while this screen was stopped is
        // compared with lastKeyPrefs and triggers a refresh on return.
        prefListener.onSharedPreferenceChanged(pref, "outlet");
    }

    /**
     * Only logs; nothing in this activity waits for authentication here.
     */
    @Override
    public void onAuthReady() {
        Log.d("onAuthReady", "kasir");
    }

    /**
     * Order matters here. The view model must exist before observeViewModel and the click lambdas
     * use it. createMenu must run before createFragfment, because with fromIntent set,
     * createFragfment selects a bottom-navigation item. That selection reaches switchFragment,
     * which needs bottomMenuNavigationLainnya to be built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_laporan_penjualan);

        viewModel = new ViewModelProvider(this).get(LaporanPenjualanVM.class);
        // Checks only whether the extra is present, not its value. The flag lives on the view
        // model, where the back icon and onItemLongClick read it.
        viewModel.isActionCopyTransaksi = getIntent().hasExtra(ACTION_COPY_TRANSAKSI);

        // Tablet layouts provide a multi-selection bar. Its close button sets selection mode to
        // false, and the observer then hides the bar.
        if (isTablet()) {
            layoutSelectionMode = findViewById(R.id.layoutMultiSelectionMode);
            View ivCancel = findViewById(R.id.ivCloseMultiSelection);
            if (ivCancel != null) {
                ivCancel.setOnClickListener(v -> viewModel.selectionModeLD.setValue(false));
            }
        }
        observeViewModel();

        /*WARNING !!! HATI HATI EDIT*/
        blockerView = findViewById(R.id.menu_blocker);
        kontenMain = findViewById(R.id.konten_root);
        // Read before createFragfment uses it as an array index, so a value outside 0 to 3 throws
        // there.
        intentPosition = getIntent().getIntExtra("pos", 0);
        hasIntent = getIntent().getBooleanExtra("fromIntent", false);
        // The default preference file holds the "outlet" key that prefListener watches.
        pref = PreferenceManager.getDefaultSharedPreferences(LaporanPenjualanActivity.this);
        drawerLayout = findViewById(R.id.drawer_main);
        // The order must match fragments[] and the chooser positions, because titles are looked up
        // by position - 1.
        titlesNewMenu = new ArrayList<>();
        titlesNewMenu.add(getString(R.string.laporan_penjualan));
        titlesNewMenu.add(getString(R.string.laporan_pesanan));
        titlesNewMenu.add(getString(R.string.laporan_penjualan_toko_online));
        titlesNewMenu.add(getString(R.string.rekap_harian));

        /*HEADER*/
        tvTitle = findViewById(R.id.title_bar);
        layoutActionMenu = findViewById(R.id.layout_menu_action_bar);
        ImageView icBack = findViewById(R.id.btn_ikon_back_white);
        // In copy mode the back icon runs the normal back chain; otherwise it opens or closes the
        // drawer.
        icBack.setOnClickListener(view -> {
            if (viewModel.isActionCopyTransaksi) {
                onBackPressed();
            } else {
                toggleDrawer();
            }

        });
        icFilter = findViewById(R.id.ic_filter_white);
        // showFilterDialog picks the dialog from layoutPosition; tab 4 has none, so the tap does
        // nothing there.
        icFilter.setOnClickListener(v -> {
            showFilterDialog();
        });

        /*LAIN LAIN*/
        layMenuLainnya = findViewById(R.id.konten_lain_lain);
        bottomNav = findViewById(R.id.bottom_navigation);
        bottomNav.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Passing null keeps the icons' own colours instead of the navigation view's tint.
        bottomNav.setItemIconTintList(null);
        MyExtensionsKt.removeWindowInset(bottomNav);

        kontentSearch = findViewById(R.id.konten_search);
        // The search card starts hidden. Only on tablets does icSearch toggle it; on phones that
        // click does nothing.
        setVisible(kontentSearch, false);

        icSearch = findViewById(R.id.ic_search_frame);
        icSearch.setOnClickListener(view -> {
            if (isTablet()) {
                if (kontentSearch.getVisibility() == View.GONE) {
                    setVisible(kontentSearch, true);
                } else {
                    setVisible(kontentSearch, false);
                }
            }
        });
        etSearch = findViewById(R.id.et_cari_transaksi);
        etSearch.addTextChangedListener(this);
        // Any focus change, gained or lost, forces the active fragment's scanner closed. The
        // search icon then shows whether the field has focus.
        etSearch.setOnFocusChangeListener((view, hasFocus) -> {
            toggleScannerFragment(true);
            icSearch.setImageResource(hasFocus ? R.drawable.ic_search : R.drawable.ic_search_off);
        });

        clear = findViewById(R.id.ic_clear);
        setVisible(clear, false);

        // Setting empty text already fires onTextChanged with an empty sequence. clearSearchText
        // then sends an empty search again, with the focus flag set to true.
        clear.setOnClickListener(v -> {
            etSearch.setText("");
            clearSearchText();
        });
        // While the field is being typed in, the first tap only drops focus and hides the
        // keyboard, and the focus listener then closes the scanner. Otherwise the tap toggles the
        // scanner without forcing it hidden.
        ImageView scannerImageView = findViewById(R.id.imageScanTablet);
        if(scannerImageView !=null){
            scannerImageView.setOnClickListener(v -> {
                if (etSearch.hasFocus()) {
                    etSearch.clearFocus();
                    Util.INSTANCE.hideKeyboard(this);
                }else {
                    toggleScannerFragment(false);
                }
            });
        }

        icMenuMore = findViewById(R.id.iv_bottom_more);
        // Opens the Lainnya overlay over the main content; it is closed again by
        // onDismisMenuLainnya or by back.
        icMenuMore.setOnClickListener(view -> toggleMenuLainnya(layMenuLainnya, kontenMain, true));
        icMore = findViewById(R.id.imageMoreTablet);
        icMore.setOnClickListener(v -> toggleBottomSheet());

        imageKonfirmasi = findViewById(R.id.iv_menu_on_pilih_selesai);
        // Confirm and cancel both act on the online fragment whatever tab is shown: confirm sends
        // type 2, cancel type 1.
        imageKonfirmasi.setOnClickListener(v -> aksiFragmenLongPress(2));

        imageBatal = findViewById(R.id.iv_menu_on_singlepilih);
        imageBatal.setOnClickListener(v -> aksiFragmenLongPress(1));

        CardView bottomSheet = (CardView) findViewById(R.id.bottom_menu_more);
        bSheet = BottomSheetBehavior.from(bottomSheet);
        View viewDimm = findViewById(R.id.view_dim);
        // Tapping the dim layer behind the expanded sheet closes the sheet.
        viewDimm.setOnClickListener(view -> {
            if (bSheet != null) {
                toggleBottomSheet();
            }
        });
        // Expanding rebuilds the sheet items so they match the current tab and selection state.
        // Collapsing hides the dim layer that onSlide made visible.
        bSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        icMore.setImageResource(R.drawable.ic_icon_more_aktif);
                        buildBotomMenuFragment(layoutPosition);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        viewDimm.setVisibility(View.GONE);
                        icMore.setImageResource(R.drawable.ic_icon_more_non_aktif);
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                viewDimm.setVisibility(View.VISIBLE);
                viewDimm.setAlpha(slideOffset);
            }
        });

        newNavigation = findViewById(R.id.new_navigation);
        // createMenu builds the choosers first, then createFragfment adds the fragments and shows
        // the one chosen by intentPosition.
        createMenu();
        createFragfment(intentPosition);

        // Copy mode changes the title, swaps the back icon from drawer to back arrow and hides the
        // more icon. It also removes the navigation: the search icon too on tablets, and the
        // bottom margin of the fragment container on phones.
        if(viewModel.isActionCopyTransaksi){
            TextView title = findViewById(R.id.title_bar);
            title.setText(R.string.pilih_transaksi);
            icMore.setVisibility(View.GONE);
            ImageView icon = findViewById(R.id.btn_ikon_back_white);
            icon.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_icon_back));

            if(isTablet()){
                View navTablet = findViewById(R.id.layoutNewNav);
                navTablet.setVisibility(View.GONE);
                hideIcSearch();
            }else {
                BottomNavigationView botnavi = findViewById(R.id.bottom_navigation);
                botnavi.setVisibility(View.GONE);
                RelativeLayout stubPallete = findViewById(R.id.konten_fragment_stub_top);
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) stubPallete.getLayoutParams();
                params.bottomMargin = 0;

            }
        }

        // Hides the tablet navigation row or the phone bottom navigation in every case, so the
        // copy-mode branch above adds only its title, icon and search changes on top of this.
        if (isTablet()) {
            View nav = findViewById(R.id.layoutNewNav);
            nav.setVisibility(View.GONE);
        } else {
            BottomNavigationView botnavi = findViewById(R.id.bottom_navigation);
            botnavi.setVisibility(View.GONE);
            RelativeLayout stubPallete = findViewById(R.id.konten_fragment_stub_top);
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) stubPallete.getLayoutParams();
            params.bottomMargin = 0;
        }
    }

    /**
     * Only tablets observe selection mode to show or hide the bar; a null value counts as off.
     */
    private void observeViewModel() {
        if (isTablet()) {
            viewModel.selectionModeLD.observe(this, onOff -> {
               if (layoutSelectionMode!=null){
                   if (onOff !=null && onOff){
                       layoutSelectionMode.setVisibility(View.VISIBLE);
                   }else {
                       layoutSelectionMode.setVisibility(View.GONE);
                   }
               }
            });
        }
    }

    /**
     * Opens or closes the start drawer depending on its current state.
     */
    private void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Hides the keyboard before changing state. Any state other than EXPANDED, including dragging
     * or settling, counts as closed and expands the sheet.
     */
    private void toggleBottomSheet() {
        Util.INSTANCE.hideKeyboard(LaporanPenjualanActivity.this);
        if (bSheet != null) {
            if (bSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                icMore.setImageResource(R.drawable.ic_icon_more_non_aktif);
            } else {
                bSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                icMore.setImageResource(R.drawable.ic_icon_more_aktif);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer always takes priority and is closed before anything else is considered.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            toggleDrawer();
        } else {
            // The back chain runs in priority order: drawer, online multi-select, open scanner,
            // the more-menu overlay, the expanded sheet, then finish when opened with fromIntent.
            // Otherwise, back from any other tab returns to the first tab. Leaving, by fromIntent
            // or back from the first tab, clears the three singleton report repos.
            if (((LaporanOnlineFragment) getDisplayedFragment(2)).isModeMultiSelect()) {
                ((LaporanOnlineFragment) getDisplayedFragment(2)).clearMultiSelect();
            }else if (fragmentShowingScanner()) {
                // Passes forceHide as true, so the active fragment's scanner is closed rather than
                // toggled.
                toggleScannerFragment(true);
            }else if (layMenuLainnya.getVisibility() == View.VISIBLE) {
                toggleMenuLainnya(layMenuLainnya, kontenMain, false);
            }else if (bSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                toggleBottomSheet();
            }else if (hasIntent) {
                LaporanPesananRepo.getInstance().clearDataLaporan();
                LaporanPenjualanRepo.getInstance().clearDataLaporan();
                LaporanOnlineRepo.getInstance().clearDataLaporan();
                finish();
            }else {
                // Back from any tab other than 1 selects the first bottom-navigation item, whose
                // listener does the actual switch. The horizontal buttons are not driven by that
                // listener, so their focus is moved to button 0 by hand.
                if (layoutPosition != 1) {
                    bottomNav.setSelectedItemId(R.id.menuLaporanPenjualan);
                    newNavigation.setFocus(this, (Button) newNavigation.getChildAt(0));
                }else {
                    LaporanPesananRepo.getInstance().clearDataLaporan();
                    LaporanPenjualanRepo.getInstance().clearDataLaporan();
                    LaporanOnlineRepo.getInstance().clearDataLaporan();
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Returns true at once below API 23, where permissions are granted at install, or when camera
     * access is already granted. Otherwise it starts a request with code 1 and returns false; the
     * answer arrives later in onRequestPermissionsResult.
     */
    private boolean checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.CAMERA},
                        1);
                return false;
            }
        } else {
            return true;
        }
    }


    /**
     * Request codes match the launchers further down: 2 for a customer, 3 for a user, 4 for a
     * dropshipper, 5 for a doctor. Cancelled results and a null intent are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 2) {
                String idpelanggan = data.getStringExtra("idpelanggan");
                queryPelanggan(idpelanggan);
            } else if (requestCode == 3) {
                int idPengguna = data.getIntExtra("idpengguna", 0);
                queryUser(idPengguna);
            } else if (requestCode == 4) {
                String vldStr = data.getStringExtra("extra_result");
                // The dropshipper arrives as JSON under "extra_result"; Gson returns null for a
                // null string, which the check below skips.
                MasterDropshipper ds = new Gson().fromJson(vldStr, MasterDropshipper.class);
                if (ds != null) {
                    queryDropshipper(ds);
                }
            } else if (requestCode == 5) {
                String dokterStex = data.getStringExtra("extra_dokter");
                Dokter dokter = new Gson().fromJson(dokterStex, Dokter.class);
                queryDokter(dokter);
            }
        }
    }

    /**
     * Passes the chosen dropshipper to the filter dialog of the current tab, found by the tag used
     * in showFilterDialog. requireNonNull throws if that dialog is no longer attached. Tab 2's
     * dialog takes the id and the name separately.
     */
    private void queryDropshipper(MasterDropshipper ds) {
        if (layoutPosition == 1) {
            FilterDialogFragment dialog =
                    (FilterDialogFragment) Objects.requireNonNull(getSupportFragmentManager()
                            .findFragmentByTag("dialogPenjualan"));
            dialog.setDropshipper(ds);
        } else if (layoutPosition == 2) {
            FilterPesananFragment dialog =
                    (FilterPesananFragment) Objects.requireNonNull(getSupportFragmentManager()
                            .findFragmentByTag("dialogPesanan"));
            dialog.setIdDropshipper(ds.getIDDROPSHIPPER());
            dialog.setDropshipper(ds.getNAMADROPSHIPPER());
        } else if (layoutPosition == 3) {
            FilterLaporanOnlineFragment dialog =
                    (FilterLaporanOnlineFragment) Objects.requireNonNull(getSupportFragmentManager()
                            .findFragmentByTag("dialogOnline"));
        }
    }

    /**
     * Looks up the user on ThreadExecutor's thread, then passes it to the open dialog. Tab 1 gets
     * the whole object; tab 2 gets the name plus the id as text. Other tabs do nothing.
     */
    private void queryUser(int idPengguna) {
        ThreadExecutor.getInstance().execute(() -> {
            MasterPengguna pengguna =
                    AppDatabase.Companion.getInstance()
                            .penggunaDao().getPengguna(String.valueOf(idPengguna));

            if (layoutPosition == 1) {
                FilterDialogFragment dialog =
                        (FilterDialogFragment) Objects.requireNonNull(getSupportFragmentManager()
                                .findFragmentByTag("dialogPenjualan"));
                dialog.setUser(pengguna);
            } else if (layoutPosition == 2) {
                FilterPesananFragment dialog =
                        (FilterPesananFragment) Objects.requireNonNull(getSupportFragmentManager()
                                .findFragmentByTag("dialogPesanan"));
                dialog.setUser(pengguna.getNamapengguna());
                dialog.setIdUser(String.valueOf(idPengguna));
            }
        });
    }

    /**
     * Only tab 1's filter dialog accepts a doctor; on other tabs the result is dropped.
     */
    private void queryDokter(Dokter dokter){
        ThreadExecutor.getInstance().execute(() -> {
            if (layoutPosition == 1) {
                FilterDialogFragment dialog =
                        (FilterDialogFragment) Objects.requireNonNull(getSupportFragmentManager()
                                .findFragmentByTag("dialogPenjualan"));
                dialog.setDokter(dokter);
            }
        });
    }

    /**
     * Loads the customer by id on ThreadExecutor's thread. Tab 1's dialog takes the loaded object;
     * tabs 2 and 3 take the id passed in plus the loaded name.
     */
    private void queryPelanggan(String idPelanggan) {
        ThreadExecutor.getInstance().execute(() -> {
            MasterPelanggan pelanggan = AppDatabase.Companion.getInstance()
                    .commonDao()
                    .queryPelangganById(idPelanggan);
            String namaPelanggan = pelanggan.getNamapelanggan();
            debug(getClass(), "queryPelanggan: " + "id:" + idPelanggan + " nama:" + namaPelanggan + " layoutPos:" + layoutPosition);

            if (layoutPosition == 1) {
                FilterDialogFragment dialog =
                        (FilterDialogFragment) Objects.requireNonNull(getSupportFragmentManager()
                                .findFragmentByTag("dialogPenjualan"));
                dialog.setPelanggan(pelanggan);
            } else if (layoutPosition == 2) {
                FilterPesananFragment dialog =
                        (FilterPesananFragment) Objects.requireNonNull(getSupportFragmentManager()
                                .findFragmentByTag("dialogPesanan"));
                dialog.setIdPelanggan(idPelanggan);
                dialog.setPelanggan(namaPelanggan);
            } else if (layoutPosition == 3) {
                FilterLaporanOnlineFragment dialog =
                        (FilterLaporanOnlineFragment) Objects.requireNonNull(getSupportFragmentManager()
                                .findFragmentByTag("dialogOnline"));
                dialog.setIdPelanggan(idPelanggan);
                dialog.setPelanggan(namaPelanggan);
            }

        });
    }

    /**
     * Each tab's dialog is shown under a fixed tag ("dialogPenjualan", "dialogPesanan",
     * "dialogOnline") that the query methods look up later. The fragment's search is cleared and
     * its scanner hidden, and dismissing the dialog calls onDismiss here. Tab 4 shows no dialog.
     */
    private void showFilterDialog() {
        Util.INSTANCE.hideKeyboard(LaporanPenjualanActivity.this);
        if (layoutPosition == 1) {
            FilterDialogFragment filterDialog = FilterDialogFragment.newInstance();
            filterDialog.show(getSupportFragmentManager(), "dialogPenjualan");
            LaporanPenjualanFragment fragment = (LaporanPenjualanFragment) fragments[0];
            fragment.clearSearch();
            fragment.hideScanner();
            filterDialog.setOnDismissListener(this);
        } else if (layoutPosition == 2) {
            FilterPesananFragment filterDialog = FilterPesananFragment.newInstance();
            filterDialog.show(getSupportFragmentManager(), "dialogPesanan");
            LaporanPesananFragment fragment = (LaporanPesananFragment) fragments[1];
            fragment.clearSearch();
            fragment.hideScanner();
            filterDialog.setOnDismissListener(this);
        } else if (layoutPosition == 3) {
            FilterLaporanOnlineFragment filter = FilterLaporanOnlineFragment.newInstance();
            filter.show(getSupportFragmentManager(), "dialogOnline");
            LaporanOnlineFragment fragment = (LaporanOnlineFragment) fragments[2];
            fragment.clearSearch();
            fragment.hideScanner();
            filter.setOnDismissListener(LaporanPenjualanActivity.this);
        }
    }


    /**
     * Code 1 is the camera request from checkCameraPermission; any other code goes to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length != 0) {
                    int cameraResult = grantResults[0];
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Adds and hides all four fragments in one commitNow, so getDisplayedFragment finds them by
     * tag immediately. Showing the picked fragment is then committed normally, which runs later.
     * Example: pick 2 shows fragments[2] and sets layoutPosition to 3.
     */
    private void createFragfment(int pick) {
        fragments = new Fragment[4];
        fragments[0] = new LaporanPenjualanFragment();
        fragments[1] = new LaporanPesananFragment();
        fragments[2] = new LaporanOnlineFragment();
        fragments[3] = new OptionRekapFragment();

        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // The tag "fragment" + i is what getDisplayedFragment(i) looks up, so the index and
            // the tag stay in step.
            transaction.add(R.id.frame, fragments[i], "fragment" + i).hide(fragments[i]);
        }
        transaction.commitNow();
        fm.beginTransaction().show(fragments[pick]).commit();
        fragmentActive = fragments[pick];
        layoutPosition = pick + 1;
        outletChanged = false;
        newNavigation.setTitles(titlesNewMenu).setListener(this);

        // Only with fromIntent are the title and both navigation views moved to the starting tab.
        // bottomNav.setSelectedItemId also fires its listener, which runs switchFragment for the
        // tab already shown.
        if (hasIntent) {
            setTitleBar(layoutPosition);
            newNavigation.setFocus(this, (Button) newNavigation.getChildAt(pick));
            switch (layoutPosition){
                case 1:
                    bottomNav.setSelectedItemId(R.id.menuLaporanPenjualan);
                    break;
                case 2:
                    bottomNav.setSelectedItemId(R.id.menuPesananPo);
                    break;
                case 3:
                    bottomNav.setSelectedItemId(R.id.menuPesananOnline);
                    break;
                case 4:
                    bottomNav.setSelectedItemId(R.id.menuRekapOption);
                    break;
            }
        }

        buildBotomMenuFragment(layoutPosition);
        // The action menu is hidden on tab 4 only.
        setVisible(layoutActionMenu, layoutPosition != 4);
    }

    /**
     * Last one-based position passed to switchFragment; it is set even when the same tab is chosen
     * again.
     */
    public int positionClickMenu;

    /**
     * The four animations are chosen by whether the new position is higher than layoutPosition and
     * passed in enter, exit, pop-enter, pop-exit order. Re-selecting the active fragment skips the
     * transaction, but title, search card, action menu and selection mode are still reset.
     */
    private void switchFragment(Fragment fragment, int position) {
        positionClickMenu = position;
        if (fragmentActive != fragment) {
            int showAnim = layoutPosition < position ? R.anim.enter_from_left : R.anim.enter_from_right;
            int hideAnim = layoutPosition < position ? R.anim.exit_to_left : R.anim.exit_to_right;
            int showAnim2 = layoutPosition < position ? R.anim.exit_to_right : R.anim.exit_to_left;
            int hideAnim2 = layoutPosition < position ? R.anim.enter_from_right : R.anim.enter_from_left;
            fm.beginTransaction()
                    .setCustomAnimations(showAnim, showAnim2, hideAnim, hideAnim2)
                    .hide(fragmentActive).show(fragment).commit();
            fragmentActive = fragment;
        }
        buildBotomMenuFragment(position);
        // Updated only after the direction comparisons above, which need the previous position.
        layoutPosition = position;

        // position - 1 turns the one-based position into the zero-based item index of the Lainnya
        // chooser.
        bottomMenuNavigationLainnya.setBackgroundItem(position - 1);

        setTitleBar(position);
        setVisible(kontentSearch, false);
        setVisible(layoutActionMenu, position != 4);
        // Any tab change ends selection mode; on tablets the observer then hides the selection
        // bar.
        viewModel.selectionModeLD.setValue(false);

        if (position == 0 && isTablet()) {
            hideIcSearch();
        } else {
            showIcSearch();
        }
    }

    /**
     * Maps 1 to 4 onto titlesNewMenu[0] to [3]; any other value falls back to the first title.
     */
    private void setTitleBar(int position) {
        if (position == 1) {
            tvTitle.setText(titlesNewMenu.get(0));
        } else if (position == 2) {
            tvTitle.setText(titlesNewMenu.get(1));
        } else if (position == 3) {
            tvTitle.setText(titlesNewMenu.get(2));
        } else if (position == 4) {
            tvTitle.setText(titlesNewMenu.get(3));
        } else {
            tvTitle.setText(titlesNewMenu.get(0));
        }
    }

    /**
     * Dispatches by identity against the tagged fragments 0 to 2. Tab 4 matches none of them, so
     * search text is ignored there. The fragment also receives whether the field currently has
     * focus.
     */
    private void applySearchFragment(CharSequence s) {
        if (fragmentActive == getDisplayedFragment(0)) {
            ((LaporanPenjualanFragment) fragmentActive).applySearch(s, etSearch.isFocused());
        } else if (fragmentActive == getDisplayedFragment(1)) {
            ((LaporanPesananFragment) fragmentActive).applySearch(s, etSearch.isFocused());
        } else if (fragmentActive == getDisplayedFragment(2)) {
            ((LaporanOnlineFragment) fragmentActive).applySearch(s, etSearch.isFocused());
        }
    }

    /**
     * Passes forceHide to the active fragment's switchScanner; on tab 4 nothing is called.
     */
    private void toggleScannerFragment(boolean forceHide) {
        if (fragmentActive == getDisplayedFragment(0)) {
            ((LaporanPenjualanFragment) fragmentActive).switchScanner(forceHide);
        } else if (fragmentActive == getDisplayedFragment(1)) {
            ((LaporanPesananFragment) fragmentActive).switchScanner(forceHide);
        } else if (fragmentActive == getDisplayedFragment(2)) {
            ((LaporanOnlineFragment) fragmentActive).switchScanner(forceHide);
        }
    }

    /**
     * Sends an empty search with the focus flag set to true, whatever the field's actual focus.
     */
    private void clearSearchText() {
        if (fragmentActive == getDisplayedFragment(0)) {
            ((LaporanPenjualanFragment) fragmentActive).applySearch("", true);
        } else if (fragmentActive == getDisplayedFragment(1)) {
            ((LaporanPesananFragment) fragmentActive).applySearch("", true);
        } else if (fragmentActive == getDisplayedFragment(2)) {
            ((LaporanOnlineFragment) fragmentActive).applySearch("", true);
        }
    }

    /**
     * Does nothing without auth data. It reloads the lists of tabs 1 to 3 whether or not they are
     * visible. The first list keeps its current filter or builds its default, the second gets a
     * freshly built filter, and the third refreshes its own.
     */
    private void refreshFragment() {
        LoginResponse authData = Util.INSTANCE.getAuth();
        if (authData == null) return;

        LaporanPenjualanFragment frag0 = (LaporanPenjualanFragment) getDisplayedFragment(0);
        LaporanPenjualanFilter filter = frag0.filter;
        if (filter == null) {
            filter = frag0.setupDefaultFilter();
        }
        frag0.refreshList(filter);

        LaporanPesananFilter pesananFilter = new LaporanPesananFilter();
        // Users without LIHATLAPORANSEMUAPENGGUNA get the date filter turned on, with both bounds
        // set to today in yyyy-MM-dd form. Users with it get no date limit.
        if (!Objects.requireNonNull(authData).hasAuthority("LIHATLAPORANSEMUAPENGGUNA")) {
            pesananFilter.setUsetanggal(1);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            pesananFilter.setTanggalawal(sdf.format(System.currentTimeMillis()));
            pesananFilter.setTanggalakhir(sdf.format(System.currentTimeMillis()));
        }
        // The status filters are always switched on with status 1 and POS status 1, whatever the
        // user's rights.
        pesananFilter.setUsestatustransaksi(1);
        pesananFilter.setStatustransaksi(1);
        pesananFilter.setPosStatus(1);

        ((LaporanPesananFragment) getDisplayedFragment(1))
                .refreshList(pesananFilter);
        ((LaporanOnlineFragment) getDisplayedFragment(2)).refreshFilter();
    }

    /**
     * Always targets the fragment tagged fragment2, whichever tab is visible.
     */
    private void aksiFragmenLongPress(int type) {
        ((LaporanOnlineFragment) getDisplayedFragment(2)).onMenuTopClicked(type);
    }

    /**
     * Takes a zero-based index and looks up by tag, so it returns what the fragment manager holds
     * under that tag, or null if none is attached.
     */
    private Fragment getDisplayedFragment(int position) {
        return fm.findFragmentByTag("fragment" + position);
    }

    /**
     * Removes each array fragment whose tag is still registered. Each removal is its own
     * asynchronous commit.
     */
    private void removeFragment() {
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = getDisplayedFragment(i);
            if (fragment != null) {
                fm.beginTransaction().remove(fragments[i]).commit();
            }
        }
    }

    /**
     * Removes the four report fragments when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        removeFragment();
    }

    /**
     * Checks all three list fragments through the array, not only the active one, so back closes a
     * scanner whenever any of them reports one open.
     */
    private boolean fragmentShowingScanner() {
        return ((LaporanPenjualanFragment) fragments[0]).isScanShow() ||
                ((LaporanPesananFragment) fragments[1]).isScanShow() ||
                ((LaporanOnlineFragment) fragments[2]).isScanShow();

    }

    /**
     * Gets the shared builder and picks the item list for pos; tab 1's list depends on selection
     * mode, with null counting as false. It then rebuilds the sheet's menu view. The click
     * listener reads layoutPosition when the click happens, not pos.
     */
    private void buildBotomMenuFragment(int pos) {
        BottomMenuBuilder menuBuilder = BottomMenuBuilder.getInstance();
        menuBuilder.init(this);
        List<BottomMenuNavigation.BottomItem> itemList;
        if (pos == 1) {
            //di boolean set selected item
            Boolean isSelected = viewModel.selectionModeLD.getValue() != null ? viewModel.selectionModeLD.getValue() : false;
            itemList = menuBuilder.getBottomMainLapPenjualan(isSelected);
        } else if (pos == 2) {
            itemList = menuBuilder.getBottomMainLapPesanan();
        } else if (pos == 3) {
            itemList = menuBuilder.getBottomDetailLapOnline();
        } else {
            itemList = menuBuilder.getBottomMainLapPenjualanOri();
        }
        BottomMenuNavigation navigation = findViewById(R.id.bottom_menu_navigation);
        // Lays out four items per row on tablets and three on phones.
        navigation.setBackground(Color.WHITE)
                .setCountSpace(isTablet() ? 4 : 3)
                .setListMenu(itemList)
                .setSelectedMode(false)
                .setListener((position, item1) -> {
                    // Tabs 1 and 2 dispatch by item tag and handle "sync" here. Any other tab,
                    // including 4, dispatches by position: 0 syncs, while 1 and 2 reach the online
                    // fragment as codes 2 and 1.
                    if (layoutPosition == 1) {
                        if (item1.tag.equals("sync")) {
                            syncLaporan(true);
                        } else {
                            ((LaporanPenjualanFragment) getDisplayedFragment(0))
                                    .onMenuMoreItemClick(item1.tag);
                        }
                    } else if (layoutPosition == 2) {
                        if (item1.tag.equals("sync")) {
                            syncLaporan(true);
                        } else {
                            ((LaporanPesananFragment) getDisplayedFragment(1))
                                    .onMenuMoreItemClick(item1.tag);
                        }
                    }else {
                        if (position == 0){
                            syncLaporan(true);
                        }else if (position == 1){
                            ((LaporanOnlineFragment) getDisplayedFragment(2))
                                    .onMenuBottomClicked(2);
                        }else if (position == 2){
                            ((LaporanOnlineFragment) getDisplayedFragment(2))
                                    .onMenuBottomClicked(1);
                        }
                    }

                    // Every item click ends by toggling the sheet, which closes it from its
                    // expanded state.
                    toggleBottomSheet();
                })
                .buildMenu();
    }

    /**
     * On tablets an extra chooser is built with five items per row and selection highlighting.
     * Both choosers send clicks to onDismisMenuLainnya, which maps item positions 0 to 3 onto the
     * tabs.
     */
    private void createMenu() {
        BottomMenuBuilder menuBuilder = BottomMenuBuilder.getInstance();
        menuBuilder.init(this);

        if (isTablet()) {
            BottomMenuNavigation navFragmentPicker = findViewById(R.id.bottom_nav_tab);
            navFragmentPicker.setBackground(Color.WHITE)
                    .setCountSpace(5)
                    .setListMenu(menuBuilder.getBottomMainLapPenjualanLainnya())
                    .setSelectedMode(true)
                    .setSelectedBackgroundMode(false)
                    .setListener(this::onDismisMenuLainnya)
                    .buildMenu();
        }

        bottomMenuNavigationLainnya = findViewById(R.id.bottom_nav_lainnya);
        bottomMenuNavigationLainnya.setBackground(Color.WHITE)
                .setCountSpace(isTablet() ? 4 : 3)
                .setSelectedMode(false)
                .setSelectedBackgroundMode(true)
                .setListMenu(menuBuilder.getBottomMainLapPenjualanLainnya())
                .setListener(this::onDismisMenuLainnya)
                .buildMenu();
    }

    /**
     * Set only once and never cleared in this activity, so each instance starts at most one
     * synchronization.
     */
    boolean syncStarted = false;

    /**
     * Starts the sync worker only when the repo reports offline transactions and no sync has
     * started yet. With refresh true, as from the sheet menu, a toast is shown in the other cases.
     * Swipe-refresh passes false and stays silent.
     */
    private void syncLaporan(boolean refresh) {
        if (LaporanPenjualanRepo.getInstance().isAdaTrxOffline() &&!syncStarted) {
            syncStarted = true;
            SynchronizationWorker.Companion.startSyncrhronization(false);
        } else if (refresh){
            Toast.makeText(this, "Tidak ada transaksi offline yang perlu Sync", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs 200 ms animations. Showing slides the overlay to translation 0 and fades it in, while
     * the main content fades out and becomes INVISIBLE after 200 ms. Hiding slides the overlay
     * down by its own height, fades it and sets it GONE after 200 ms, while the main content
     * becomes visible at once and fades in. A call that asks for the current state does nothing.
     */
    public void toggleMenuLainnya(View viewMenulain, View viewMain, boolean show) {
        Util.INSTANCE.hideKeyboard(this);
        if (show) {
            if (viewMenulain != null && viewMenulain.getVisibility() == View.GONE) {
                viewMenulain.setVisibility(View.VISIBLE);
                viewMenulain.animate()
                        .translationY(0)
                        .alpha(1f)
                        .setDuration(200)
                        .start();
                viewMain.animate()
                        .alpha(0f)
                        .setDuration(200)
                        .start();
                // INVISIBLE rather than GONE keeps the main content's layout space while the
                // overlay covers it.
                new Handler().postDelayed(() -> viewMain.setVisibility(View.INVISIBLE), 200);
            }
        } else {
            if (viewMenulain != null && viewMenulain.getVisibility() == View.VISIBLE) {
                viewMenulain.animate()
                        .translationY(viewMenulain.getHeight())
                        .alpha(0f)
                        .setDuration(200)
                        .start();
                new Handler().postDelayed(() -> viewMenulain.setVisibility(View.GONE), 200);
                viewMain.setVisibility(View.VISIBLE);
                viewMain.animate()
                        .alpha(1f)
                        .setDuration(200)
                        .start();
            }
        }
    }

    /**
     * Has the public, single View parameter shape that a layout onClick handler needs; it only
     * runs the back chain.
     */
    public void onBackIkonPressed(View view) {
        onBackPressed();
    }

    /**
     * Closes the overlay and switches to the chosen tab, then selects the matching
     * bottom-navigation item. That selection fires its listener and calls switchFragment again;
     * the transaction is skipped because fragmentActive already matches.
     */
    public void onDismisMenuLainnya(int position, BottomMenuNavigation.BottomItem item) {
        //hide keyboard
        Util.INSTANCE.hideKeyboard(LaporanPenjualanActivity.this);
        toggleMenuLainnya(layMenuLainnya, kontenMain, false);
        switch (position) {
            case 0:
                switchFragment(fragments[0], 1);
                bottomNav.setSelectedItemId(R.id.menuLaporanPenjualan);
                break;
            case 1:
                switchFragment(fragments[1], 2);
                bottomNav.setSelectedItemId(R.id.menuPesananPo);
                break;
            case 2:
                switchFragment(fragments[2], 3);
                bottomNav.setSelectedItemId(R.id.menuPesananOnline);
                break;
            case 3:
                switchFragment(fragments[3], 4);
                bottomNav.setSelectedItemId(R.id.menuRekapOption);
                break;
        }
        if (isTablet()) {
            // On tablets the sheet is toggled after 400 ms, once the 200 ms overlay animation has
            // finished.
            new Handler().postDelayed(this::toggleBottomSheet, 400);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon follows whether there is text. Every edit, including a programmatic
        // setText(""), is then forwarded to the active fragment.
        if (s.length() > 0) {
            setVisible(clear, true);
        } else {
            setVisible(clear, false);
        }
        applySearchFragment(s);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Runs a 200 ms fade and acts only when the view is in the opposite state, so repeated calls
     * change nothing; a null view is ignored. Showing sets VISIBLE before the fade, while hiding
     * sets GONE after it.
     */
    private void setVisible(View v, boolean visible) {
        if (visible) {
            if (v != null && v.getVisibility() == View.GONE) {
                v.setVisibility(View.VISIBLE);
                v.animate()
                        .alpha(1f)
                        .setDuration(200)
                        .start();
            }
        } else {
            if (v != null && v.getVisibility() == View.VISIBLE) {
                v.animate()
                        .alpha(0f)
                        .setDuration(200)
                        .start();
                new Handler().postDelayed(() -> v.setVisibility(View.GONE), 200);
            }
        }
    }

    /**
     * Opens the customer list in pick mode with editing disabled. The result comes back as request
     * 2 carrying "idpelanggan".
     */
    @Override
    public void onCariPelanggan() {
        Intent intentPelanggan = new Intent(LaporanPenjualanActivity.this, DaftarPelangganActivity.class);
        intentPelanggan.putExtra("pick", true);
        intentPelanggan.putExtra("extra_is_allow_edit", false);
        startActivityForResult(intentPelanggan, 2);
    }

    /**
     * posisiLayout 2 or 3 sets the picker's title and hint; other values leave the picker's
     * defaults. The result comes back as request 3 carrying "idpengguna".
     */
    @Override
    public void onCariKasir(int posisiLayout) {
        Intent intentKasir = new Intent(LaporanPenjualanActivity.this, SalesPersonActivity.class);
        intentKasir.putExtra("pick", true);

        if (posisiLayout == 2) {
            intentKasir.putExtra("title", "Kasir");
            intentKasir.putExtra("hint", "Cari nama kasir");
        } else if (posisiLayout == 3) {
            intentKasir.putExtra("title", "Sales");
            intentKasir.putExtra("hint", "Cari nama Sales");
        }
        startActivityForResult(intentKasir, 3);
    }

    @Override
    public void onCariDropshipper(int pos) {
        Intent intentDropshipper = new Intent(LaporanPenjualanActivity.this, DropshipperActivity.class);
        intentDropshipper.putExtra("extra_pick", true);
        intentDropshipper.putExtra("extra_is_allow_edit", false);
        startActivityForResult(intentDropshipper, 4);
    }

    @Override
    public void onCariDokter(int pos) {
        Intent intentDokter = new Intent(LaporanPenjualanActivity.this, DokterActivity.class);
        intentDokter.putExtra("action_pick", true);
        startActivityForResult(intentDokter, 5);
    }

    /**
     * Emptying the field also fires onTextChanged and clears the fragment's search. A silent sync
     * is then attempted.
     */
    @Override
    public void onSwipeRefresh() {
        etSearch.setText("");
        setVisible(kontentSearch, false);
        syncLaporan(false);
    }

    @Override
    public void onItemLongClick(boolean showMenuTop) {
        if (isTablet()) {
            setVisible(imageBatal, showMenuTop);
            setVisible(imageKonfirmasi, showMenuTop);
            setVisible(icFilter, !showMenuTop);
            setVisible(icMore, !showMenuTop && !viewModel.isActionCopyTransaksi);
        }
    }

    /**
     * Kept so that a second invalid-session callback does not stack another dialog while one is
     * showing.
     */
    private AlertDialog dialogLogin;

    /**
     * The dialog cannot be cancelled, so re-login is the only way out. LoginActivity starts with
     * CLEAR_TASK plus NEW_TASK, which together clear the existing task, and auth is then cleared
     * on the UI thread.
     */
    @Override
    public void onSessionInvalid() {
        if (dialogLogin != null) {
            if (dialogLogin.isShowing()) {
                return;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.sesi_login_kadaluarsa))
                .setMessage(getString(R.string.sessi_login_kadaluarsa_silakan_))
                .setPositiveButton("Login Ulang", (dialogInterface, i) -> {
                    Intent mStartActivity = new Intent(this, LoginActivity.class);
                    mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mStartActivity);
                    runOnUiThread(Util.INSTANCE::clearAuth);
                })
                .setCancelable(false);
        dialogLogin = builder.create();
        dialogLogin.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        etSearch.setText("");
        setVisible(kontentSearch, false);
    }

    @Override
    public void onClicked(Button button, int pos) {
        switch (pos) {
            case 0:
                switchFragment(fragments[0], 1);
                break;
            case 1:
                switchFragment(fragments[1], 2);
                break;
            case 2:
                switchFragment(fragments[2], 3);
                break;
            case 3:
                switchFragment(fragments[3], 4);
                break;
        }
    }

    /**
     * Null-checked so that a call made before onCreate assigns icSearch does nothing.
     */
    public void hideIcSearch() {
        if (icSearch != null) {
            icSearch.setVisibility(View.GONE);
        }
    }

    public void showIcSearch() {
        // Shown again by switchFragment after each tab change.
        if (icSearch != null) {
            icSearch.setVisibility(View.VISIBLE);
        }
    }
}
