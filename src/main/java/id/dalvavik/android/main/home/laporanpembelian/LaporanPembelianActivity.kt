/*
 * Hosts three report pages (receipts, purchase orders and a daily recap option) as fragments that
 * stay added to one container and are swapped by hiding and showing them, driven from a bottom
 * navigation view on phones or a horizontal button bar. Search text, scanner toggling, auth checks
 * and filter dialogs are forwarded only to the first two pages, chosen by comparing fragmentActive
 * with the fragment found under tag "fragment0" or "fragment1". Results picked in the supplier and
 * user picker screens return through onActivityResult and are written into whichever filter dialog
 * is open, found by its tag. A preference listener, active between onStart and onStop, reloads
 * both report lists when the "outlet" value changes. layoutPosition and fragmentActive must always
 * describe the same page.
 */
package id.dalvavik.android.main.home.laporanpembelian

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.preference.PreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.log
import id.dalvavik.android.common.removeWindowInset
import id.dalvavik.android.common.view.BottomMenuNavigation
import id.dalvavik.android.login.LoginActivity
import id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.FilterPenerimaanFragment
import id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.LaporanPenerimaanFilter
import id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.LaporanPenerimaanFragment
import id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.LaporanPenerimaanRepo
import id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian.FilterLaporanPembelianFragment
import id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian.LaporanPembelianFilter
import id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian.LaporanPembelianFragment
import id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian.LaporanPembelianRepo
import id.dalvavik.android.main.home.laporanpenjualan.BaseRekapActivity
import id.dalvavik.android.main.home.laporanpenjualan.BottomMenuBuilder
import id.dalvavik.android.main.home.laporanpenjualan.ButtonsMenuHorizontal
import id.dalvavik.android.main.home.laporanpenjualan.OptionRekapFragment
import id.dalvavik.android.main.home.pemasok.PemasokActivity
import id.dalvavik.android.main.home.penjualan.salesperson.SalesPersonActivity
import kotlinx.android.synthetic.main.activity_laporan_pembelian.*
import kotlin.concurrent.thread

/**
 * LAPORAN PENERIMAAN & PESANAN PEMBELIAN
 * */
class LaporanPembelianActivity : BaseRekapActivity()
        , TextWatcher, FilterPenerimaanFragment.Listener
        , FilterLaporanPembelianFragment.Listener, DialogInterface.OnDismissListener, LaporanPembelianContract.FragmentListiner, ButtonsMenuHorizontal.ClickListener {

    private val fm = supportFragmentManager
    // Order matters: index 0 is the receipt report, 1 the purchase-order report and 2 the recap
    // option. The same index selects titlesNewMenu entries and navigation items, and forms the
    // "fragment$i" tag, and the casts elsewhere rely on it.
    private var fragments = arrayOf<Fragment>(LaporanPenerimaanFragment(), LaporanPembelianFragment(), OptionRekapFragment.newInstance(2))
    // True only when the EXTRA_POS extra was supplied. It makes back finish the screen at once,
    // and it makes createFragfment sync the navigation views to the starting page.
    private var hasIntent: Boolean = false
    // Parsed from a string extra. A missing or non-numeric value becomes 0.
    var intentPosition: Int = 0
    private var bSheet: BottomSheetBehavior<CardView>? = null
    private var fragmentActive: Fragment? = null
    private var drawerLayout: DrawerLayout? = null
    // Set when the ACTION_COPY_TRANSAKSI extra exists. In this mode the menu icon acts as back,
    // and the more button and navigation are hidden.
    var isActionCopyTransaksi: Boolean = false
    // Kept so onSessionInvalid never stacks a second expired-session dialog on one that is still
    // showing.
    private var dialogLogin: AlertDialog? = null

    // Maps the three menu ids to fragment indices 0 to 2. Returning true marks the item as
    // selected; any other id returns false and is ignored.
    private val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {

            R.id.menuLaporanPenjualan -> {
                switchFragment(fragments[0], 0)
                return@OnNavigationItemSelectedListener true
            }

            R.id.menuPesananPo -> {
                switchFragment(fragments[1], 1)
                return@OnNavigationItemSelectedListener true
            }

            R.id.menuRekapOption -> {
                switchFragment(fragments[2], 2)
                return@OnNavigationItemSelectedListener true
            }
        }

        false
    }
    private var pref: SharedPreferences? = null
    private var outletChanged: Boolean = false
    // Starts at -1, so the first check in onStart refreshes only when a stored outlet exists. For
    // example, a stored 3 differs from -1, so both lists reload and 3 is remembered; with nothing
    // stored, getInt returns -1 and nothing reloads.
    private var lastKeyPrefs: Int = -1

    // Reacts only to the "outlet" key, and reloads only when the value really differs from the
    // last one seen.
    private val prefListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key: String ->
        if (key == "outlet") {
            val newKey = pref!!.getInt("outlet", -1)
            outletChanged = lastKeyPrefs != newKey

            if (outletChanged) {
                lastKeyPrefs = newKey
                refreshFragment()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Paired with the registration in onStart, so a stopped screen never reloads its lists.
        pref!!.unregisterOnSharedPreferenceChangeListener(prefListener)
    }

    override fun onStart() {
        super.onStart()
        pref!!.registerOnSharedPreferenceChangeListener(prefListener)
        // Runs the check by hand because a change made while the screen was stopped fired no
        // callback.
        prefListener.onSharedPreferenceChanged(pref, "outlet")
    }

    // Index (0 to 2) of the page being shown. It decides the search hint, which filter dialog
    // opens, where picker results go and what back does.
    var layoutPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setContentView(R.layout.activity_laporan_pembelian)

        // A present but unparsable value such as "abc" falls back to 0, the same as a missing
        // extra.
        intentPosition = when (val pos = intent.getStringExtra(EXTRA_POS)) {
            null -> 0
            else -> pos.toIntOrNull() ?: 0
        }

        log(this, "pos: $intentPosition")

        hasIntent = intent.getStringExtra(EXTRA_POS) != null
        isActionCopyTransaksi = intent.hasExtra(ACTION_COPY_TRANSAKSI)
        pref = PreferenceManager.getDefaultSharedPreferences(this)

        drawerLayout = findViewById(R.id.drawer_layout)
        // Titles are added in fragment index order so setTitleBar can index this list by position.
        titlesNewMenu = arrayListOf()
        titlesNewMenu.add(getString(R.string.laporan_penerimaan))
        titlesNewMenu.add(getString(R.string.laporan_pesanan_pembelian))
        titlesNewMenu.add(getString(R.string.rekap_harian_pembelian))
        findViewById<TextView>(R.id.textTitle).text = titlesNewMenu[0]

        // In copy mode the drawer is never opened; the icon behaves like the back key.
        findViewById<ImageView>(R.id.imageViewMenu).setOnClickListener {
            if (isActionCopyTransaksi){
                onBackPressed()
            }else{
                toggleDrawer()
            }
        }

        findViewById<AppCompatImageView>(R.id.imageFilter).setOnClickListener {
            showFilterDialog()
        }

        findViewById<BottomNavigationView>(R.id.bottomNavigationView).setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
        bottomNavigationView.itemIconTintList = null

        bottomNavigationView.removeWindowInset()

        setVisible(kontentSearch, false)

        // Only tablets toggle the search panel. On phones the click does nothing, because the else
        // belongs to the inner if.
        icSearch.setOnClickListener {
            if (isTablet())
                if (kontentSearch.visibility == View.GONE) {
                    setVisible(kontentSearch, true)
                } else {
                    setVisible(kontentSearch, false)
                }
        }

        etSearch.addTextChangedListener(this)
        // Any focus change, gained or lost, force-hides the active page's scanner before the icon
        // is swapped.
        etSearch.setOnFocusChangeListener { _, hasFocus ->
            toggleScannerFragment(true)
            icSearch.setImageResource(if (hasFocus) R.drawable.ic_search else R.drawable.ic_search_off)
        }

        setVisible(clear, false)
        // setText("") already sends the empty text through onTextChanged. clearSearchText then
        // applies the empty search again with the focus flag forced to true.
        clear.setOnClickListener {
            etSearch.setText("")
            clearSearchText()
        }

        // When the search field has focus, the first tap only drops focus and the keyboard. A
        // later tap toggles the scanner.
        imageScanTablet?.setOnClickListener {
            if (etSearch.hasFocus()) {
                etSearch.clearFocus()
                Util.hideKeyboard(this)
            } else {
                toggleScannerFragment(false)
            }
        }

        icMore.setOnClickListener {
            toggleBottomSheet()
        }

        // Overide Nav Bot Search
        imageKonfirmasi?.setOnClickListener {
            aksiFragmenLongPress(2)
        }

        imageBatal?.setOnClickListener {
            aksiFragmenLongPress(1)
        }

        // Tapping the dim overlay closes the expanded sheet.
        viewDim.setOnClickListener {
            if (bSheet != null) {
                toggleBottomSheet()
            }
        }

        bSheet = BottomSheetBehavior.from(bottomSheet)
        bSheet?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            // Keeps the more icon and the dim overlay in step with the sheet. The overlay is
            // hidden only when the sheet is fully collapsed.
            override fun onStateChanged(v: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED ->
                        icMore.setImageResource(R.drawable.ic_icon_more_aktif)
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        viewDim.visibility = View.GONE
                        icMore.setImageResource(R.drawable.ic_icon_more_non_aktif)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Any drag shows the overlay, with its alpha following the offset; for example, a
                // half-open sheet gives alpha 0.5.
                viewDim.visibility = View.VISIBLE
                viewDim.alpha = slideOffset
            }
        })

        // Must run before the hint is chosen, because it is what sets layoutPosition to the
        // starting page.
        createFragfment(intentPosition)
        etSearch.hint =
                when (layoutPosition) {
            0 -> getString(R.string.cari_id_transaksi_nama_pemasok)
            else -> getString(R.string.cari_pesanan_atau_pemasok)
        }

        // Copy mode collapses the navigation to zero height. On phones it also drops the content's
        // bottom margin, but only when its params are CoordinatorLayout params.
        if (isActionCopyTransaksi){
            findViewById<ImageView>(R.id.imageViewMenu).setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_icon_back))
            findViewById<AppCompatImageView>(R.id.icMore).visibility = View.GONE
            findViewById<TextView>(R.id.textTitle).text = getString(R.string.pilih_transaksi)

            if (isTablet()){
                findViewById<ButtonsMenuHorizontal>(R.id.newNavigation)?.layoutParams?.height = 0
            }else{
                findViewById<LinearLayout>(R.id.layoutNavigation)?.layoutParams?.height = 0
                val params = findViewById<RelativeLayout>(R.id.layoutContentMain)?.layoutParams
                if (params is CoordinatorLayout.LayoutParams){
                    params.bottomMargin = 0
                }
            }
        }
    }

    // Requires R.id.drawer_layout in the layout, since every call uses the non-null assertion.
    private fun toggleDrawer() {
        if (drawerLayout!!.isDrawerOpen(GravityCompat.START))
            drawerLayout!!.closeDrawer(GravityCompat.START)
        else
            drawerLayout!!.openDrawer(GravityCompat.START)
    }

    // Hides the keyboard first. Any state other than expanded, such as dragging, leads to
    // expanding.
    private fun toggleBottomSheet() {
        Util.hideKeyboard(this)

        if (bSheet != null) {
            if (bSheet!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                bSheet!!.state = BottomSheetBehavior.STATE_COLLAPSED
                icMore.setImageResource(R.drawable.ic_icon_more_non_aktif)
            } else {
                bSheet!!.state = BottomSheetBehavior.STATE_EXPANDED
                icMore.setImageResource(R.drawable.ic_icon_more_aktif)
            }
        }

    }

    override fun onBackPressed() {
        // Checked in priority order: open drawer, visible scanner, expanded sheet, a screen
        // started with a position (closes at once), a non-first page (returns to page 0), and
        // finally the cached report data in both repositories is cleared before leaving.
        when {
            drawerLayout!!.isDrawerOpen(GravityCompat.START) -> toggleDrawer()
            fragmentShowingScanner() -> toggleScannerFragment(true)
            bSheet!!.state == BottomSheetBehavior.STATE_EXPANDED -> toggleBottomSheet()
            hasIntent -> finish()
            layoutPosition != 0 -> {
                // Selecting the menu item sends the change through the navigation listener. The
                // horizontal button bar is focused separately, so both navigation styles stay in
                // sync.
                bottomNavigationView.selectedItemId = R.id.menuLaporanPenjualan
                newNavigation.setFocus(this, newNavigation.getChildAt(0) as Button)
            }
            else -> {
                LaporanPenerimaanRepo.getInstance().clearDataLaporan()
                LaporanPembelianRepo.getInstance().clearDataLaporan()
                super.onBackPressed()
            }
        }
    }

    // On API 23 and above, a missing camera grant starts a request with code 1 and returns false.
    // Otherwise it returns true.
    private fun checkCameraPermission(): Boolean {
        var status = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.CAMERA),
                        1
                )
                status = false
            }
        }

        return status
    }

    companion object {

        /**
         * Read with getStringExtra, so callers must put the position as a string, for example "1".
         */
        const val EXTRA_POS = "pos"
        const val ACTION_COPY_TRANSAKSI: String = "action_copy_transaksi"
    }

    // Code 2 is the supplier pick started by onCariPemasok, and code 3 is the creator pick started
    // by onCariPembuat. Only RESULT_OK results are handled.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                2 -> {
                    if (data != null) {
                        val idpemasok = data.getStringExtra("extra_id_pemasok")
                        if (idpemasok != null) {
                            queryPelanggan(idpemasok)
                        }
                    }
                }
                3 -> {
                    if (data != null) {
                        // A missing id arrives as 0 and is still looked up.
                        val idpengguna = data.getIntExtra("idpengguna", 0)
                        queryUser(idpengguna)
                    }
                }
            }
        }
    }

    // Runs the database lookup on a worker thread. The user must exist and the "dialogPenerimaan"
    // dialog must be attached, because both are asserted non-null. Only page 0 uses the result.
    private fun queryUser(idpengguna: Int) {
        thread {
            val pengguna = AppDatabase.getInstance().penggunaDao().getPengguna(idpengguna.toString())!!
            when(layoutPosition){
                0 -> {
                    val fragment = supportFragmentManager.findFragmentByTag("dialogPenerimaan")!! as FilterPenerimaanFragment
                    fragment.setPembuat(pengguna.namapengguna)
                    fragment.setIdPembuat(idpengguna.toString())
                }
            }
        }
    }

    // Sends the supplier id and name to the filter dialog of the current page, found by the tag
    // that showFilterDialog used. Page 2 gets nothing.
    private fun queryPelanggan(idpelanggan: String) {
        thread {
            val pemasok = AppDatabase.getInstance().masterDao().getPemasokById(idpelanggan)!!
            val nama_pemasok = pemasok.namapemasok

            when (layoutPosition) {
                0 -> {
                    val fragment = supportFragmentManager.findFragmentByTag("dialogPenerimaan")!! as FilterPenerimaanFragment
                    fragment.setIdPemasok(idpelanggan)
                    fragment.setPemasok(nama_pemasok)
                }
                1 -> {
                    val fragment = supportFragmentManager.findFragmentByTag("dialogPesanan")!! as FilterLaporanPembelianFragment
                    fragment.setIdPemasok(idpelanggan)
                    fragment.setPemasok(nama_pemasok)
                }
            }
        }
    }

    // Dialog tags must match the ones that queryUser and queryPelanggan look up. Opening a filter
    // clears the page's search and hides its scanner, and the dismiss listener resets the search
    // box afterwards. Page 2 has no filter.
    private fun showFilterDialog() {
        Util.hideKeyboard(this)

        when (layoutPosition) {
            0 -> {
                val dialogFragment = FilterPenerimaanFragment.newInstance()
                dialogFragment.show(supportFragmentManager, "dialogPenerimaan")
                (fragments[0] as LaporanPenerimaanFragment).run {
                    clearSearch()
                    hideScanner()
                }

                dialogFragment.setOnDismissListener(this)
            }
            1 -> {
                val dialogFragment = FilterLaporanPembelianFragment.newInstance()
                dialogFragment.show(supportFragmentManager, "dialogPesanan")
                (fragments[1] as LaporanPembelianFragment).run {
                    clearSearch()
                    hideScanner()
                }

                dialogFragment.setOnDismissListener(this)
            }
        }
    }

    // Code 1 is the camera request from checkCameraPermission. All other codes are passed to
    // super.
    @SuppressLint("MissingSuperCall")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            1 -> if (grantResults.size > 0) {
                val cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    // Adds all three fragments hidden, with tags fragment0 to fragment2, then shows the requested
    // one. Every lookup by tag depends on these tags, and fragmentActive is non-null from here on.
    private fun createFragfment(posFragment: Int) {
        val max = fragments.size

        for (i in 0 until max) {
            fm.beginTransaction().add(R.id.frame, fragments[i], "fragment$i")
                    .hide(fragments[i]).commit()
        }

        fm.beginTransaction().show(fragments[posFragment]).commit()
        fragmentActive = fragments[posFragment]
        layoutPosition = posFragment
        outletChanged = false

        newNavigation.setTitles(titlesNewMenu).setListener(this)

        // Without a start position the navigation views keep their default selection, which
        // matches page 0.
        if (hasIntent) {
            setTitleBar(layoutPosition)
            newNavigation.setFocus(this, newNavigation.getChildAt(posFragment) as Button)
            when (layoutPosition) {
                0 -> bottomNavigationView.selectedItemId = R.id.menuLaporanPenjualan
                1 -> bottomNavigationView.selectedItemId = R.id.menuPesananPo
                2 -> bottomNavigationView.selectedItemId = R.id.menuRekapOption
            }
        }

        buildBotomMenuFragment(layoutPosition)

        // The recap page (2) hides the search and filter action bar.
        setVisible(layoutActionMenu, layoutPosition != 2)

    }

    // Animation direction follows the index change. Moving from 0 to 2 uses the left-entry set;
    // moving from 2 to 0 uses the mirrored set. Reselecting the current page skips the transaction
    // but still rebuilds the menu, updates the title, hides search and re-checks auth.
    private fun switchFragment(fragment: Fragment, pos: Int) {
        if (fragmentActive !== fragment) {
            val begin: FragmentTransaction
            begin = if (layoutPosition < pos) {
                fm.beginTransaction().setCustomAnimations(
                        R.anim.enter_from_left,
                        R.anim.exit_to_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_right
                )
            } else {
                fm.beginTransaction().setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.exit_to_right,
                        R.anim.enter_from_left
                )
            }

            begin.hide(fragmentActive!!).show(fragment).commit()
            fragmentActive = fragment
        }

        buildBotomMenuFragment(pos)
        layoutPosition = pos
        setTitleBar(pos)
        setVisible(kontentSearch, false)

        setVisible(layoutActionMenu, pos != 2)

        checkFragmentAuth()
    }

    // Identifies the page by comparing fragments found by tag. The recap page has no auth check.
    private fun checkFragmentAuth() {
        when {
            fragmentActive == getDisplayedFragment(0) -> (fragmentActive as LaporanPenerimaanFragment?)!!.checkAuth()
            fragmentActive == getDisplayedFragment(1) -> (fragmentActive as LaporanPembelianFragment?)!!.checkAuth()
        }
    }

    private var titlesNewMenu: MutableList<String> = ArrayList()

    // The button bar's position indexes fragments directly, so it must use the same 0 to 2 order.
    override fun onClicked(button: Button, position: Int) {
        val fragment = fragments[position]
        switchFragment(fragment, position)
    }

    private fun setTitleBar(posFragment: Int) {
        findViewById<TextView>(R.id.textTitle)!!.text = titlesNewMenu[posFragment]
    }

    // Passes whether the search field has focus along with the text, so the page can tell typed
    // input from other input.
    private fun applySearchFragment(cl: CharSequence) {
        when {
            fragmentActive == getDisplayedFragment(0) -> (fragmentActive as LaporanPenerimaanFragment?)!!.applySearch(cl, etSearch.isFocused)
            fragmentActive == getDisplayedFragment(1) -> (fragmentActive as LaporanPembelianFragment?)!!.applySearch(cl, etSearch.isFocused)
        }
    }

    private fun toggleScannerFragment(forceHide: Boolean) {
        when {
            fragmentActive == getDisplayedFragment(0) -> (fragmentActive as LaporanPenerimaanFragment?)!!.switchScanner(forceHide)
            fragmentActive == getDisplayedFragment(1) -> (fragmentActive as LaporanPembelianFragment?)!!.switchScanner(forceHide)
        }
    }

    private fun clearSearchText() {
        when {
            fragmentActive == getDisplayedFragment(0) -> (fragmentActive as LaporanPenerimaanFragment?)!!.applySearch("", true)
            fragmentActive == getDisplayedFragment(1) -> (fragmentActive as LaporanPembelianFragment?)!!.applySearch("", true)
        }
    }

    // Reloads both report lists whichever page is shown. Receipts use a filter for active status
    // "1" with posStatus 1; purchase orders use a default filter. Both tagged fragments must
    // already be added.
    private fun refreshFragment() {
        val filter = LaporanPenerimaanFilter()
        filter.usestatuskeaktifan = 1
        filter.statuskeaktifan = "1"
        filter.posStatus = 1

        val laporanPenerimaanFragment = getDisplayedFragment(0) as LaporanPenerimaanFragment?
        laporanPenerimaanFragment!!.refreshList(filter)

        val filterPembelian = LaporanPembelianFilter()

        val laporanPembelianFragment = getDisplayedFragment(1) as LaporanPembelianFragment?
        laporanPembelianFragment!!.refreshList(filterPembelian)
    }

    private fun getDisplayedFragment(fragPos: Int): Fragment? {
        return fm.findFragmentByTag("fragment$fragPos")
    }

    // Removes only the fragments still registered under their tags, one transaction each.
    private fun removeFragment() {
        val max = fragments.size
        for (i in 0 until max) {
            if (getDisplayedFragment(i) != null) {
                fm.beginTransaction().remove(fragments[i]).commit()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        removeFragment()
    }

    private fun syncLaporan(syncMenuClicked: Boolean) {
    }

    // True when either report page, active or hidden, shows its scanner.
    private fun fragmentShowingScanner(): Boolean {
        return !(!(fragments[0] as LaporanPenerimaanFragment).isScanShow() && !(fragments[1] as LaporanPembelianFragment).isScanShow())
    }

    // Uses the detail menu list only when pos is 3, otherwise the main list. The grid has 4
    // columns on tablets and 3 on phones. Every item tap toggles the sheet, and item 0 also calls
    // syncLaporan first.
    private fun buildBotomMenuFragment(pos: Int) {
        val builder = BottomMenuBuilder.getInstance()
        builder.init(this)
        val list: List<BottomMenuNavigation.BottomItem>
        list = if (pos == 3) builder.bottomDetailLapOnline else builder.bottomMainLapPenjualanOri
        bottomNav.setBackground(Color.WHITE)
                .setCountSpace(if (isTablet()) 4 else 3)
                .setListMenu(list)
                .setSelectedMode(false)
                .setListener { position, _ ->
                    if (position == 0) syncLaporan(true)
                    toggleBottomSheet()
                }.buildMenu()
    }

    fun onBackIkonPressed(view: View?) {
        onBackPressed()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    // The clear button is shown only for non-empty text, and every change is forwarded to the
    // active page.
    override fun onTextChanged(cl: CharSequence, start: Int, before: Int, count: Int) {
        if (cl.isNotEmpty())
            setVisible(clear, true)
        else
            setVisible(clear, false)

        applySearchFragment(cl)
    }

    override fun afterTextChanged(cl: Editable) {}


    // Acts only on GONE to VISIBLE or VISIBLE to GONE changes; null and INVISIBLE views are left
    // alone. Hiding fades over 200 ms and sets GONE after a matching 200 ms delay, so the fade can
    // finish first.
    private fun setVisible(v: View?, status: Boolean) {
        if (status) {
            if (v != null && v.visibility == View.GONE) {
                v.visibility = View.VISIBLE
                v.animate().alpha(1.0f).setDuration(200).start()
            }
        } else {
            if (v != null && v.visibility == View.VISIBLE) {
                v.animate().alpha(0.0f).setDuration(200).start()
                Handler().postDelayed({ v.visibility = View.GONE }, 200)
            }
        }
    }

    // Clearing the text also sends an empty search to the active page through onTextChanged.
    override fun onDismiss(dialog: DialogInterface) {
        etSearch.setText("")
        setVisible(kontentSearch, false)
    }

    override fun onCariPemasok() {
        val intent = Intent(this, PemasokActivity::class.java)
        // The extra key is used exactly as spelled. The result returns with request code 2.
        intent.putExtra("acticon_pick", true)
        startActivityForResult(intent, 2)
    }

    override fun onCariPembuat() {
        val intent = Intent(this, SalesPersonActivity::class.java)
        intent.putExtra("pick", true)
        intent.putExtra("title", "Pembuat")
        intent.putExtra("hint", "Cari nama pembuat")
        // The result returns with request code 3 and carries "idpengguna".
        startActivityForResult(intent, 3)
    }

    // Resets the search box and panel before calling syncLaporan.
    override fun onSwipeRefresh() {
        etSearch.setText("")
        setVisible(kontentSearch, false)
        syncLaporan(false)
    }

    // Only tablets switch their toolbar between multi-select actions and filter or more. The more
    // button stays hidden in copy mode.
    override fun onItemLongClick(modeMultiSelect: Boolean) {

        if (isTablet()) {
            setVisible(imageBatal, modeMultiSelect)
            setVisible(imageKonfirmasi, modeMultiSelect)
            setVisible(imageFilter, !modeMultiSelect)
            setVisible(icMore, !(modeMultiSelect || isActionCopyTransaksi))
        }
    }

    // While the page shows its blocker view, search and the action bar are hidden.
    override fun onViewBlocked(showBlockerView: Boolean) {
        setVisible(kontentSearch, !showBlockerView)
        setVisible(layoutActionMenu, !showBlockerView)
    }

    override fun hideBlockerView(needShowBlocker: Boolean) {}

    override fun onAuthReady() {}

    // Shows at most one dialog at a time, and it cannot be cancelled. Its button restarts at login
    // and clears stored auth on a worker thread.
    override fun onSessionInvalid() {
        if (dialogLogin != null && dialogLogin!!.isShowing) {
            return
        }
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.sesi_login_kadaluarsa))
                .setMessage(getString(R.string.sessi_login_kadaluarsa_silakan_))
                .setPositiveButton("Login Ulang") { _, _ ->
                    val intent = Intent(this, LoginActivity::class.java)
                    // Assigning flags replaces any earlier flags. CLEAR_TASK takes effect only
                    // together with NEW_TASK, which is added next, so the old task is cleared.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    thread {
                        Util.clearAuth()
                    }
                }.setCancelable(false)
        dialogLogin = builder.create()
        dialogLogin!!.show()
    }

    // Ignored unless the fragment that reports is the one on screen. A null add-on returns without
    // opening anything.
    override fun onAuthFragment(id: Int, hasAddonn: Boolean, it: DataAddOn?) {
        if (fragmentActive == getDisplayedFragment(id)) {
            openInAppActivity(it ?: return)
        }
    }

    // A tap outside the focused text field clears its focus and hides the keyboard. For the search
    // field, losing focus also hides the scanner through its focus listener. The event is still
    // passed on as usual.
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun aksiFragmenLongPress(i: Int) {}
}
