/*
 * Hosts four balance-transfer screens (send, accept, sent report, accepted report) in R.id.frame
 * and switches between them from a bottom navigation bar on phones or a horizontal button row on
 * tablets. Every switch goes through changeFragment, which records currentFragmentPos, shows or
 * hides the header controls for that tab and replaces the fragment. A persistent bottom sheet,
 * opened by the more icon, is kept in step with the dim overlays and the icon drawable by its
 * state callback, and tapping a dim, clearAllInput or Back collapses it. On tablets the search
 * field and account selector write to the shared TransferSaldoViewModel, while the preference
 * listener watches the "outlet" key between onStart and onStop.
 */
package id.dalvavik.android.main.home.transfersaldo

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.SingleEvent
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.orFalse
import id.dalvavik.android.common.show
import id.dalvavik.android.common.visibleOrGone
import id.dalvavik.android.common.view.UnAuthorizedView
import id.dalvavik.android.common.view.ViewUtil
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.laporanpenjualan.ButtonsMenuHorizontal
import id.dalvavik.android.main.home.transfersaldo.acceptbalance.AcceptBalanceFragment
import id.dalvavik.android.main.home.transfersaldo.dialog.DialogFilterReportBalance
import id.dalvavik.android.main.home.transfersaldo.reportsaccept.ReportAcceptBalanceFragment
import id.dalvavik.android.main.home.transfersaldo.reportssend.ReportSendBalanceFragment
import id.dalvavik.android.main.home.transfersaldo.sendbalance.SendBalanceFragment

class TransferSaldoActivity : BaseLogedinActivity() {

    /**
     * Assigned in onCreate and shown only while the bottom sheet is expanded.
     */
    private lateinit var dimView: View
    /**
     * Nullable because the layout may not contain it, and it is toggled only on phones.
     */
    private var dimViewHeader: View? = null

    /**
     * Lazy because property initializers run before the activity is attached, when resources
     * cannot yet be loaded through this context.
     */
    private val moreDrawableOn by lazy {
        AppCompatResources.getDrawable(this, R.drawable.ic_more_on)
    }
    private val moreDrawableOff by lazy {
        AppCompatResources.getDrawable(this, R.drawable.ic_more_off)
    }
    /**
     * Only "2" opens the sent-report tab (position 3); any other value, including a missing extra,
     * opens the send tab.
     */
    private val posExtra by lazy {
        intent.getStringExtra("pos")
    }

    /**
     * Tab number from 1 to 4, as passed to changeFragment; showDialogFilter reads it to pick the
     * report type.
     */
    private var currentFragmentPos = 1
    private lateinit var bSheet: BottomSheetBehavior<View>
    private val vm: TransferSaldoViewModel by viewModels()

    private var pref: SharedPreferences? = null
    private var outletChanged = false
    /**
     * Starts at -1, the same default used when reading "outlet", so a missing key never counts as
     * a change.
     */
    private var lastKeyPrefs = -1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_saldo)


        pref = PreferenceManager.getDefaultSharedPreferences(this)


        vm.getDropDownKasBank()

        findViewById<ImageView>(R.id.imageViewMenu).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer).openDrawer(GravityCompat.START)
        }

        val vBottomSheet = findViewById<View>(R.id.persistent_sheet)

        if (isTablet()){
            val layoutParams: CoordinatorLayout.LayoutParams =
                vBottomSheet.layoutParams as CoordinatorLayout.LayoutParams

            // Converts 48 dp to pixels, e.g. density 2.0 gives 96 px on each side.
            layoutParams.marginEnd = (48 * resources.displayMetrics.density).toInt()
            layoutParams.marginStart = (48 * resources.displayMetrics.density).toInt()
        }

        // Must run before clearAllInput or onBackPressed can be reached, since both read the
        // lateinit bSheet.
        bSheet = BottomSheetBehavior.from(vBottomSheet)

        dimView = findViewById(R.id.viewDim)
        dimView.setOnClickListener {
            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        dimViewHeader = findViewById(R.id.viewDimHeader)
        dimViewHeader?.setOnClickListener {
            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        // Switches the icon at once; the sheet callback sets it again when the expanded state is
        // reached.
        findViewById<AppCompatImageView>(R.id.imageViewMore).setOnClickListener {
            findViewById<AppCompatImageView>(R.id.imageViewMore).setImageDrawable(moreDrawableOn)
            bSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Any state other than expanded (dragging, settling, collapsed, hidden) hides the dims and
        // restores the off icon, so starting a drag from expanded clears the dim immediately.
        bSheet.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    findViewById<AppCompatImageView>(R.id.imageViewMore).setImageDrawable(
                        moreDrawableOn
                    )
                    ViewUtil.setViewVisible(dimView, true)
                    dimViewHeader?.let {
                        if (!isTablet()) {
                            ViewUtil.setViewVisible(it, true)
                        }
                    }
                } else {
                    ViewUtil.setViewVisible(dimView, false)
                    findViewById<AppCompatImageView>(R.id.imageViewMore).setImageDrawable(
                        moreDrawableOff
                    )
                    dimViewHeader?.let {
                        if (!isTablet()) {
                            ViewUtil.setViewVisible(it, false)
                        }
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })


        if (!isTablet()){
            val bottomNav = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
            // A null tint list keeps the menu icons in their own drawable colours instead of a
            // uniform tint.
            bottomNav?.itemIconTintList = null

            setBottomNavigationListerner()
        }else{
            val clearLayout = findViewById<LinearLayout>(R.id.clearLayout)
            clearLayout.gone()

            setupChipGroup()

            val searchCard = findViewById<CardView>(R.id.kontent_search)
            // The fade extension only acts on a VISIBLE view, so this hides the card only if the
            // layout shows it initially.
            searchCard?.setVisible(false)

            // changeFragment also hides this menu for every tab except 2, so the observer controls
            // it only on the accept tab.
            vm.showMenuSelectAccount.observe(this, Observer { isShow ->
                findViewById<RelativeLayout>(R.id.menuSelectAccount)?.visibleOrGone(isShow)
            })

            findViewById<RelativeLayout>(R.id.menuSelectAccount)?.setOnClickListener {
                vm.showSelectAccount.value = SingleEvent(true)
            }


            // search
            findViewById<ImageView>(R.id.main_img_search_toggle)?.setOnClickListener {
                if (isTablet()) {
                    // A missing card counts as not visible, so the first branch runs; closing the
                    // card also hides the keyboard and sends sendSearch(false).
                    if (!findViewById<CardView>(R.id.kontent_search)?.let { it.visibility == View.VISIBLE }.orFalse()) {
                        findViewById<CardView>(R.id.kontent_search)?.setVisible(true)
                    } else {
                        Util.hideKeyboard(this)
                        findViewById<CardView>(R.id.kontent_search)?.setVisible(false)
                        vm.sendSearch(false)
                    }
                }
            }

            findViewById<AppCompatImageView>(R.id.imageViewClear)?.setOnClickListener {
                clearAllInput()
            }

            // Only the IME search action is consumed; returning false for other actions leaves
            // their default handling in place.
            findViewById<EditText>(R.id.main_et_search)?.setOnEditorActionListener { _, actionId, _ ->

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Util.hideKeyboard(this)

                    vm.sendSearch(true)


                    return@setOnEditorActionListener true
                }

                return@setOnEditorActionListener false
            }

            findViewById<EditText>(R.id.main_et_search)?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Non-empty text shows the clear icon and is stored in cariInput, empty text
                    // hides the icon and stores "", and a search is sent after every edit.
                    if (!editable?.isEmpty().orFalse()) {
                        findViewById<ImageView>(R.id.main_clear)?.visibleOrGone(true)
                        vm.cariInput = editable.toString()
                    } else {
                        findViewById<ImageView>(R.id.main_clear)?.visibleOrGone(false)
                        vm.cariInput = ""
                    }
                    vm.sendSearch(true)
                }
            })

            // hapus pencarian
            findViewById<ImageView>(R.id.main_clear)?.setOnClickListener {
                // setText("") also fires the watcher above, which itself calls sendSearch(true)
                // with an empty cariInput.
                findViewById<EditText>(R.id.main_et_search)?.setText("")
                vm.sendSearch(true)
            }

            vm.accountReceiveLiveData.observe(this) {
                // A null account shows empty text.
                findViewById<TextView>(R.id.tvAccountSelected)?.text = it?.name.orEmpty()
            }

        }

        if (posExtra == "2") {
            findViewById<BottomNavigationView>(R.id.bottomNavigationView)
                ?.selectedItemId = R.id.menuReportSendBalance


            // Child index 2 is the third title set in setupChipGroup, matching fragment 3; the row
            // exists only on tablets, hence the safe calls.
            findViewById<ButtonsMenuHorizontal>(R.id.newNavigation)
                ?.setFocus(this, findViewById<ButtonsMenuHorizontal>(R.id.newNavigation)
                    ?.getChildAt(2) as Button?)

            changeFragment(3)

        } else {
            findViewById<BottomNavigationView>(R.id.bottomNavigationView)
                ?.selectedItemId = R.id.menuSendBalance


            findViewById<ButtonsMenuHorizontal>(R.id.newNavigation)
                ?.setFocus(this, findViewById<ButtonsMenuHorizontal>(R.id.newNavigation)
                    ?.getChildAt(0) as Button?)
            changeFragment(1)
        }

        findViewById<LinearLayout>(R.id.clearLayout).setOnClickListener {
            clearAllInput()
        }

        findViewById<AppCompatImageView>(R.id.imageFilter).setOnClickListener {
            showDialogFilter()
        }

    }

    /**
     * Listener is re-registered on each start and then invoked by hand, so an outlet change made
     * while stopped is still detected.
     */
    override fun onStart() {
        super.onStart()
        pref?.registerOnSharedPreferenceChangeListener(prefListener)
        prefListener.onSharedPreferenceChanged(pref, "outlet")
    }

    override fun onStop() {
        super.onStop()
        pref?.unregisterOnSharedPreferenceChangeListener(prefListener)
    }

    /**
     * Held in a field because SharedPreferences keeps only weak references to registered
     * listeners. Reads from pref rather than the callback argument. Example: lastKeyPrefs -1 and
     * stored outlet 5 gives a change, stores 5 and calls refreshFragment; a second call with 5
     * does nothing.
     */
    private val prefListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        if (key == "outlet") {
            val tmp = pref?.getInt("outlet", -1) ?: -1
            outletChanged = lastKeyPrefs != tmp
            if (outletChanged) {
                lastKeyPrefs = tmp

                refreshFragment()
            }
        }
    }

    private fun refreshFragment() {
    }

    /**
     * Only the report tabs open the filter, with 0 for sent and 1 for accepted; on other tabs the
     * filter icon is hidden by changeFragment.
     */
    private fun showDialogFilter(){
        when(currentFragmentPos){
            3 -> DialogFilterReportBalance.newInstance(0).show(supportFragmentManager, "dialogFilter")
            4 -> DialogFilterReportBalance.newInstance(1).show(supportFragmentManager,"dialogFilter")
        }
    }
    /**
     * Resets the dim and icon directly as well as through the sheet callback, so the views are
     * cleared even if the sheet is already collapsed and no state change fires.
     */
    private fun clearAllInput(){
        bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        ViewUtil.setViewVisible(dimView, false)
        findViewById<AppCompatImageView>(R.id.imageViewMore)
            .setImageDrawable(moreDrawableOff)
        dimViewHeader?.let {
            if (!isTablet()) {
                ViewUtil.setViewVisible(it, false)
            }
        }

        // postValue delivers the value to observers later on the main thread instead of
        // immediately.
        vm.clearAllValue.postValue(true)
    }

    /**
     * Button positions 0 to 3 map to fragments 1 to 4 in the same order as the titles.
     */
    private fun setupChipGroup(){
        findViewById<ButtonsMenuHorizontal>(R.id.newNavigation)
            ?.setTitles(
                listOf(
                    getString(R.string.menu_send_balance),
                    getString(R.string.menu_accept_balance),
                    getString(R.string.menu_report_send_balance),
                    getString(R.string.menu_report_accept_balance)
                )
            )
            ?.setListener { menu, position ->
                when (position) {
                    0 -> changeFragment(1)
                    1 -> changeFragment(2)
                    2 -> changeFragment(3)
                    3 -> changeFragment(4)
                }
        }
    }


    /**
     * The listener returns true for every item, so the tapped item is always shown as selected.
     */
    private fun setBottomNavigationListerner() {
        findViewById<BottomNavigationView>(R.id.bottomNavigationView)
            ?.setOnNavigationItemSelectedListener {

            when (it.itemId) {
                R.id.menuSendBalance -> {
                    changeFragment(1)
                }
                R.id.menuAcceptBalance -> {
                    changeFragment(2)
                }
                R.id.menuReportSendBalance -> {
                    changeFragment(3)
                }
                R.id.menuReportAcceptBalance -> {
                    changeFragment(4)
                }
            }

            true
        }
    }

    private fun updateTitle(titleMenu: String) {
        findViewById<TextView>(R.id.textTitle).text = titleMenu
    }

    /**
     * Example for position 3: the more and clear icons are hidden, the filter icon and action menu
     * shown, clearLayout gone and the account menu gone. For position 1 the opposite set is
     * visible.
     */
    private fun changeFragment(position: Int) {
        currentFragmentPos = position

        // Tab 2 leaves the account menu to the showMenuSelectAccount observer.
        if(position != 2){
            findViewById<RelativeLayout>(R.id.menuSelectAccount)
                ?.gone()
        }

        findViewById<AppCompatImageView>(R.id.imageViewMore)
            .isVisible = position == 1 || position == 2
        findViewById<AppCompatImageView>(R.id.imageFilter)
            .isVisible = position == 3 || position == 4
        findViewById<LinearLayout>(R.id.layout_action_menu)
            ?.isVisible = position == 3 || position == 4
        findViewById<AppCompatImageView>(R.id.imageViewClear)
            ?.isVisible = position == 1 || position == 2

        findViewById<LinearLayout>(R.id.clearLayout)
            .isGone = position == 3 || position == 4

        val fragment: BaseFragment = when (position) {
            1 -> {
                updateTitle(getString(R.string.menu_send_balance))
                SendBalanceFragment()
            }
            2 -> {
                updateTitle(getString(R.string.menu_accept_balance))
                AcceptBalanceFragment()
            }
            3 -> {
                if (isTablet()){
                    // The hint is set only on tablets, where the search field is wired up.
                    findViewById<EditText>(R.id.main_et_search)
                        ?.hint = "Cari nama akun / no kirim saldo"
                }
                updateTitle(getString(R.string.menu_report_send_balance))
                ReportSendBalanceFragment()
            }
            4 -> {
                if (isTablet()){
                    findViewById<EditText>(R.id.main_et_search)
                        ?.hint = "Cari nama akun / no terima saldo"
                }

                updateTitle(getString(R.string.menu_report_accept_balance))
                ReportAcceptBalanceFragment()
            }
            else -> SendBalanceFragment()
        }

        // No back-stack entry is added, so Back never returns to an earlier tab; it collapses the
        // sheet or leaves the activity.
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right) // stack animasi
            .replace(R.id.frame, fragment)
            .commit()
    }

    /**
     * Acts only on a real change: GONE to shown fades in over 200 ms, VISIBLE to hidden fades out
     * and sets GONE after 200 ms. An INVISIBLE view is ignored both ways, and a hidden view keeps
     * alpha 0 until the next fade in.
     */
    private fun View.setVisible(boolean: Boolean) {
        if (boolean) {
            if (visibility == View.GONE) {
                visibility = View.VISIBLE
                animate().alpha(1f).setDuration(200).start()
            }
        } else {
            if (visibility == View.VISIBLE) {
                animate().alpha(0f).setDuration(200).start()
                Handler().postDelayed({
                    visibility = View.GONE
                }, 200)
            }
        }
    }

    /**
     * Back first collapses an expanded sheet and only leaves the screen when the sheet is not
     * expanded.
     */
    override fun onBackPressed() {
        if (bSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            super.onBackPressed()
        }
    }

    override fun onAuthReady() {
        super.onAuthReady()
        // When auth is null nothing changes. Without the "PEMASUKKANPENGELUARAN" authority the
        // blocker view is shown and the header controls are disabled; with it they are all
        // re-enabled.
        checkHasAddOn("11"){
            auth?.let {
                if (!it.hasAuthority("PEMASUKKANPENGELUARAN")) {
                    findViewById<UnAuthorizedView>(R.id.blockerView).show()
                    findViewById<AppCompatImageView>(R.id.imageViewMore).isEnabled = false
                    findViewById<AppCompatImageView>(R.id.imageViewClear)?.isEnabled = false
                    findViewById<AppCompatImageView>(R.id.imageFilter).isEnabled = false
                    findViewById<LinearLayout>(R.id.layout_action_menu)?.isEnabled = false
                } else {
                    findViewById<UnAuthorizedView>(R.id.blockerView).gone()
                    findViewById<LinearLayout>(R.id.layout_action_menu)?.isEnabled = true
                    findViewById<AppCompatImageView>(R.id.imageFilter).isEnabled = true
                    findViewById<AppCompatImageView>(R.id.imageViewClear)?.isEnabled = true
                    findViewById<AppCompatImageView>(R.id.imageViewMore).isEnabled = true
                }
            }
        }
    }

}
