/*
 * Hosts three fragments in one frame (balance update, update report and cash/bank report) and
 * keeps the toolbar, search box, chips, bottom navigation and a bottom-sheet menu in step with
 * whichever one is shown. Every switch goes through switchFragment, which sets the isReportKasBank
 * flag that later decides which report fragment receives filter, search text and search calls.
 * Search text is pushed to the active report fragment on every edit, while the actual search is
 * debounced by 500 ms through a Handler. The note screen is opened for a result with reqCatatan,
 * and the returned text is written back into the balance update fragment.
 */
package id.dalvavik.android.main.home.updatesaldo

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.ChipGroup
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.common.view.BottomMenuNavigation
import id.dalvavik.android.main.home.laporanpenjualan.BottomMenuBuilder
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.updatesaldo.laporan.LaporanUpdateFragment
import id.dalvavik.android.main.home.updatesaldo.laporankasbank.LaporanKasBankFragment
import id.dalvavik.android.main.home.updatesaldo.updatesaldo.UpdateSaldoFragment

class UpdateSaldoActivity : BaseLogedinActivity(),
    UpdateSaldoFragment.UpdateListener {

    /**
     * The three fragments are created once per activity instance and reused on every switch, so
     * calls such as toGetKasBank, catatan or clearRekap always reach these same objects, even when
     * they are not on screen.
     */
    private val updateLaporanFragment = LaporanUpdateFragment()
    private val updateSaldoFragment = UpdateSaldoFragment()
    private val laporanKasBankFragment = LaporanKasBankFragment()
    private val sharedViewModel: SharedViewModel by viewModels()
    /**
     * Read lazily on first use in onCreate; a missing extra gives null, which falls to the
     * cash/bank report branch.
     */
    private val posExtra by lazy { intent.getStringExtra("pos") }
    /**
     * True only while the cash/bank report is selected; toFilter, the text watcher and the delayed
     * search all branch on it.
     */
    private var isReportKasBank: Boolean = false

    companion object {
        /**
         * Request code for the note screen, matched in onActivityResult.
         */
        val reqCatatan = 12

    }

    /**
     * Holds the last argument given to buildBottomMenu: 0 for the balance update and cash/bank
     * menus, 1 for the update report menu.
     */
    private var pos: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_saldo)
        // For example, "1" opens the balance update screen and "2" opens the update report; any
        // other value, or none, opens the cash/bank report. The chip and bottom-navigation
        // listeners are attached later in onCreate, so these check calls do not trigger a second
        // switch.
        if (posExtra == "1") {
            findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.selectedItemId =
                R.id.menuUpdateSaldo
            findViewById<ChipGroup>(R.id.chipGroup)?.check(R.id.chipUpdateSaldo)
            switchFragment(updateSaldoFragment)
        } else if (posExtra == "2") {
            findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.selectedItemId =
                R.id.menuLaporanUpdate
            findViewById<ChipGroup>(R.id.chipGroup)?.check(R.id.chipLaporan)
            switchFragment(updateLaporanFragment)
        } else {
            findViewById<ChipGroup>(R.id.chipGroup)?.check(R.id.chipNew)
            switchFragment(laporanKasBankFragment)
        }
        findViewById<ImageView>(R.id.ivDrawerMenu).setOnClickListener { toggleDrawer() }
        // Initialises bSheet, which toggleBottomSheet reads, so the layout must contain the
        // bottomSheet card.
        setupBottomSheet()
        findViewById<View>(R.id.viewDim)?.setOnClickListener { toggleBottomSheet() }
        findViewById<AppCompatImageView>(R.id.icMore)?.setOnClickListener { toggleBottomSheet() }
        findViewById<AppCompatImageView>(R.id.icFilter)?.setOnClickListener { toFilter() }
        findViewById<AppCompatImageView>(R.id.ivClearRekap)?.setOnClickListener { clearRekap() }
        // The account picker belongs to the balance update fragment, even though the row sits in
        // the activity layout.
        findViewById<LinearLayout>(R.id.llChooseAccount)
            ?.setOnClickListener { updateSaldoFragment.toGetKasBank() }
        setupBottomNav()
        buildBottomMenu()
        setupChipGroup()

        // Hiding the search card also clears the text, which fires TextListener and pushes an
        // empty query to the active report.
        findViewById<ImageView>(R.id.ivSearchToggle)?.setOnClickListener {
            val searchContent = findViewById<CardView>(R.id.contentSearch)
            if (searchContent?.visibility == View.VISIBLE) {
                searchContent.visibility = View.GONE
                findViewById<EditText>(R.id.etSearch)?.setText("")
            } else {
                searchContent?.visibility = View.VISIBLE
            }
        }


        findViewById<AppCompatImageView>(R.id.ivCatatan)?.setOnClickListener { toCatatan() }
        findViewById<ImageView>(R.id.ivClear)?.setOnClickListener {
            findViewById<EditText>(R.id.etSearch)?.setText("")
        }

        findViewById<EditText>(R.id.etSearch)?.addTextChangedListener(TextListener())

    }

    /**
     * Called by UpdateSaldoFragment to show the chosen account name in the activity header.
     */
    override fun onUpdateAkun(akun: String) {
        findViewById<TextView>(R.id.tvAkun)?.text = akun
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Each branch adjusts the header icons, title and search hint for its fragment before the
     * fragment replaces whatever is in frameLayout.
     */
    private fun switchFragment(fragment: Fragment) {
        when (fragment) {
            is LaporanUpdateFragment -> {
                // The flag is set before the search text is cleared below, so the resulting
                // text-watcher call reaches the fragment being switched to.
                isReportKasBank = false
                findViewById<TextView>(R.id.textTitle).text = getString(R.string.laporan_update)
                findViewById<LinearLayout>(R.id.layoutActionMenuLaporan)?.visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.icFilter)?.visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.icMore)?.gone()
                findViewById<EditText>(R.id.etSearch)?.setText("")
                findViewById<EditText>(R.id.etSearch)?.hint = getString(R.string.cari_nama_akun_transaksi)

                // On tablets, the balance update action row is hidden in both report modes.
                if (isTablet()) {
                    findViewById<LinearLayout>(R.id.layout_action_menu)?.visibility = View.GONE
                }
                // The report menu (pos 1) has items whose taps only toggle the sheet.
                buildBottomMenu(1)
            }
            is UpdateSaldoFragment -> {
                isReportKasBank = false
                findViewById<AppCompatImageView>(R.id.icMore)?.show()
                findViewById<TextView>(R.id.textTitle).text = getString(R.string.menu_update_saldo)
                findViewById<AppCompatImageView>(R.id.icFilter)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.layout_action_menu)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.layoutActionMenuLaporan)?.visibility = View.GONE

                buildBottomMenu()
            }
            is LaporanKasBankFragment -> {
                isReportKasBank = true
                findViewById<TextView>(R.id.textTitle).text = getString(R.string.menu_kasbank)
                findViewById<AppCompatImageView>(R.id.icFilter)?.show()
                findViewById<AppCompatImageView>(R.id.icMore)?.gone()
                findViewById<EditText>(R.id.etSearch)?.setText("")
                findViewById<EditText>(R.id.etSearch)?.hint = getString(R.string.cari_nama_kasbank)
                if (isTablet()) {
                    findViewById<LinearLayout>(R.id.layout_action_menu)?.visibility = View.GONE
                }
                findViewById<LinearLayout>(R.id.layoutActionMenuLaporan)?.show()
                buildBottomMenu()
            }
        }
        // Because the fragment instances are reused, values held in their fields survive switching
        // away and back.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.frameLayout, fragment)
            .commit()

    }

    override fun onAuthReady() {
        super.onAuthReady()
        checkHasAddOn("11") { }
    }

    /**
     * Sends the fragment's current note, so the note screen starts from the existing text.
     */
    private fun toCatatan() {
        val i = Intent(this, CatatanActivity::class.java)
        i.putExtra("extra_tipe", 4)
        i.putExtra("isiCatatan", updateSaldoFragment.catatan)
        startActivityForResult(i, reqCatatan)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result that carries a non-null note replaces the fragment's note; a cancelled
        // result leaves it unchanged.
        if (requestCode == reqCatatan && resultCode == Activity.RESULT_OK) {
            val catatan = data?.getStringExtra("isiCatatan")
            catatan?.let {
                updateSaldoFragment.catatan = it
            }
        }
    }

    /**
     * The filter icon is hidden on the balance update screen, so a false flag here normally means
     * the update report is shown.
     */
    private fun toFilter() {
        if (isReportKasBank)
            laporanKasBankFragment.toFilter()
        else
            updateLaporanFragment.toFilter()
    }

    private fun clearRekap() {
        updateSaldoFragment.clearRekap()
    }

    private fun toggleDrawer() {
        if (findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(GravityCompat.START))
            findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START)
        else
            findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START)
    }

    lateinit var bSheet: BottomSheetBehavior<CardView>


    /**
     * Any state other than expanded, such as dragging or settling, leads to expanded.
     */
    private fun toggleBottomSheet() {
        Util.hideKeyboard(this@UpdateSaldoActivity)
        if (bSheet.state == BottomSheetBehavior.STATE_EXPANDED)
            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        else
            bSheet.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * The builder is a shared instance and is re-initialised with this activity on every call
     * before its menu list is read.
     */
    private fun buildBottomMenu(pos: Int = 0) {
        this.pos = pos
        findViewById<BottomMenuNavigation>(R.id.bottomNav)?.let {
            val menu = BottomMenuBuilder.getInstance()
            menu.init(this)
            val menuList = if (pos == 0) {
                menu.getBottomUpdateSaldo()
            } else {
                menu.getBottomLaporanUpdateSaldo()
            }
            it.setBackground(Color.WHITE)
                .setListMenu(menuList)
                .setSelectedMode(false)
                .setListener { position, _ ->
                    when (position) {
                        0 -> {
                            if (pos == 0) toCatatan()
                        }
                        1 -> {
                            if (pos == 0) clearRekap()
                        }
                    }
                    // The menu is tapped while the sheet is expanded, so this toggle collapses it
                    // after the action.
                    toggleBottomSheet()
                }.buildMenu()
        }
    }

    private fun setupBottomSheet() {
        findViewById<CardView>(R.id.bottomSheet)?.let { cv ->
            bSheet = BottomSheetBehavior.from(cv)
            bSheet.setBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                // Only the collapsed and expanded states change the UI; dragging and settling
                // leave it as it was.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            // The dim overlay is hidden only once the sheet is fully collapsed;
                            // onSlide shows it again as soon as the sheet moves.
                            findViewById<View>(R.id.viewDim)?.visibility = View.GONE
                            findViewById<AppCompatImageView>(R.id.icMore)?.setImageResource(
                                R.drawable.ic_icon_more_non_aktif
                            )
                        }
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            findViewById<AppCompatImageView>(R.id.icMore)?.setImageResource(
                                R.drawable.ic_icon_more_aktif
                            )
                        }
                    }
                }

                // The dim layer's opacity follows the slide offset, for example 0 when collapsed,
                // 0.5 halfway and 1 when fully expanded.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    findViewById<View>(R.id.viewDim)?.visibility = View.VISIBLE
                    findViewById<View>(R.id.viewDim)?.alpha = slideOffset
                }
            })
        }
    }

    private fun setupChipGroup() {
        findViewById<ChipGroup>(R.id.chipGroup)?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.chipUpdateSaldo -> {
                    switchFragment(updateSaldoFragment)
                }
                R.id.chipNew -> {
                    switchFragment(laporanKasBankFragment)
                }
                R.id.chipLaporan -> {
                    // Entering the report resets the account label to the "choose account" prompt.
                    findViewById<TextView>(R.id.tvAkun)?.setText(R.string.pilih_akun)
                    switchFragment(updateLaporanFragment)
                }
            }
        }
    }

    private fun setupBottomNav() {
        // A null tint list lets the menu icons keep the colours of their own drawables.
        findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.itemIconTintList = null
        findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.menuKasBank -> switchFragment(laporanKasBankFragment)
                R.id.menuUpdateSaldo -> switchFragment(updateSaldoFragment)
                R.id.menuLaporanUpdate -> switchFragment(updateLaporanFragment)
            }
            // Returning true marks the tapped item as selected, even for ids not handled above.
            true
        }
    }

    /**
     * An open drawer is closed first; back only leaves the screen when the drawer is already shut.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(GravityCompat.START)) {
            toggleDrawer()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * For example, typing "ab" quickly calls setParam with "a" and then "ab", but search runs only
     * once, 500 ms after the "b".
     */
    inner class TextListener : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun afterTextChanged(p0: Editable?) {
            val input = p0.toString().trim()
            if (isReportKasBank) {
                // Skips fragments that are detached from the activity, so only an attached report
                // receives the query.
                if (!laporanKasBankFragment.isDetached) {
                    laporanKasBankFragment.setParam(input)
                }
            } else {
                if (!updateLaporanFragment.isDetached) {
                    updateLaporanFragment.setParam(input)
                }
            }
            // Debounce: run the search 500 ms after the last change
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, 500)

            // INVISIBLE rather than GONE keeps the clear icon's space, so the field does not shift
            // as text appears.
            findViewById<ImageView>(R.id.ivClear)?.visibility =
                if (input.isEmpty()) View.INVISIBLE else View.VISIBLE
        }

        /**
         * Created together with the watcher in onCreate, so it posts to the main thread's looper.
         */
        private val handler = Handler()
        /**
         * The flag is read when the runnable runs, not when it was posted, so a switch within the
         * 500 ms sends the search to the newly shown report.
         */
        private val runnable = Runnable {
            if (isReportKasBank) {
                if (!laporanKasBankFragment.isDetached) {
                    laporanKasBankFragment.search()
                }
            } else {
                if (!updateLaporanFragment.isDetached) {
                    updateLaporanFragment.search()
                }
            }
        }
    }
}
