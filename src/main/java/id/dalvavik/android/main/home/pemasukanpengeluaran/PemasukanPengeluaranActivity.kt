/*
 * Hosts three tab screens in one frame (outgoing, incoming and the report), and handles the
 * toolbar, search box and a bottom sheet of extra actions around them. Phones switch tabs with
 * bottom navigation, and tablets use a chip group and an inline search box. User actions reach the
 * fragments only through the shared view model, as search calls and posted clear or sync flags. A
 * change of outlet in the default shared preferences, watched only between onStart and onStop,
 * posts a sync request. On a fresh start changeFragment sets the controls and replaces the
 * fragment; after recreation only applyTabControls runs, so the restored fragment stays in place.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.content.SharedPreferences
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.orFalse
import id.dalvavik.android.common.show
import id.dalvavik.android.common.view.ViewUtil
import id.dalvavik.android.common.visibleOrGone
import id.dalvavik.android.main.home.pemasukanpengeluaran.dialog.DialogFilterLaporanInOut
import id.dalvavik.android.main.home.pemasukanpengeluaran.laporan.LaporanInOutFragment
import id.dalvavik.android.main.home.pemasukanpengeluaran.pemasukan.PemasukanFragment
import id.dalvavik.android.main.home.pemasukanpengeluaran.pengeluaran.PengeluaranFragment
import kotlinx.android.synthetic.main.activity_pemasukan_pengeluaran.*

class PemasukanPengeluaranActivity : BaseLogedinActivity() {
    // Assigned in onCreate, so onBackPressed and every click handler rely on onCreate having run
    // first.
    private lateinit var bSheet: BottomSheetBehavior<View>
    private lateinit var dimView: View
    // The layout may not contain this view, so every use checks it for null and also skips it on
    // tablets.
    private var dimViewHeader: View? = null
    // Activity-scoped, so it outlives configuration changes; it carries the search text and the
    // search, clear and sync requests sent from here.
    private val vm by viewModels<SharedVm>()

    private var outletChanged = false

    private val moreDrawableOn by lazy { AppCompatResources.getDrawable(this, R.drawable.ic_more_on) }
    private val moreDrawableOff by lazy { AppCompatResources.getDrawable(this, R.drawable.ic_more_off) }
    private var pref: SharedPreferences? = null
    // The last outlet id seen. It starts at -1, the same as the default read when no outlet is
    // stored, so a missing outlet does not count as a change. If outlet 5 is stored, the first
    // check sees 5 != -1, records 5 and posts a sync; a later check that still reads 5 posts
    // nothing.
    private var lastKeyPrefs = -1

    // Reloads the report whenever the selected outlet changes
    private val prefListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == "outlet") {
            // If pref is still null, the id is -1, which matches the initial lastKeyPrefs and so
            // triggers nothing.
            val currentOutlet = pref?.getInt("outlet", -1) ?: -1
            outletChanged = lastKeyPrefs != currentOutlet
            if (outletChanged) {
                lastKeyPrefs = currentOutlet
                refreshFragment()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pemasukan_pengeluaran)

        // When auth is present without this authority, the blocker view covers the screen and the
        // toolbar controls are disabled; with it, all of them are enabled again.
        checkHasAddOn("11"){
            auth?.run {
                if(!hasAuthority("PEMASUKKANPENGELUARAN")) {
                    blockerView.show()
                    imageViewMore.isEnabled = false
                    imageViewClear?.isEnabled = false
                    imageFilter.isEnabled = false
                    layout_action_menu?.isEnabled = false
                }else {
                    blockerView.gone()
                    layout_action_menu?.isEnabled = true
                    imageFilter.isEnabled = true
                    imageViewClear?.isEnabled = true
                    imageViewMore.isEnabled = true
                }
            }
        }

        // Set during onCreate, before onStart registers the listener and reads through it.
        pref = PreferenceManager.getDefaultSharedPreferences(this)

        imageViewMenu.setOnClickListener {
            drawer.openDrawer(GravityCompat.START)
        }


        val bottomSheet = findViewById<View>(R.id.bottomSheet)

        if (isTablet()) {
            val params = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
            // Converts 48dp to pixels, so at density 2.0 the sheet gets a 96px margin on each
            // side.
            val margin = (resources.displayMetrics.density * 48f).toInt()
            params.marginEnd = margin
            params.marginStart = margin
        }


        bSheet = BottomSheetBehavior.from(bottomSheet)

        dimView = findViewById<View>(R.id.viewDim)
        // Tapping the dim overlay only collapses the sheet; the state callback then hides the
        // overlays and resets the icon.
        dimView.setOnClickListener {
            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        dimViewHeader = findViewById(R.id.viewDimHeader)

        dimViewHeader?.setOnClickListener {
            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        imageViewMore.setOnClickListener {
            imageViewMore.setImageDrawable(moreDrawableOn)
            bSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Every state other than EXPANDED, including dragging and settling, hides the overlays and
        // shows the "off" icon, so they disappear as soon as a drag away from expanded begins.
        bSheet.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    imageViewMore.setImageDrawable(moreDrawableOn)
                    ViewUtil.setViewVisible(dimView, true)
                    if(!isTablet() && dimViewHeader != null)
                        ViewUtil.setViewVisible(dimViewHeader!!, true)

                } else {
                    ViewUtil.setViewVisible(dimView, false)
                    imageViewMore.setImageDrawable(moreDrawableOff)

                    if(!isTablet() && dimViewHeader != null)
                        ViewUtil.setViewVisible(dimViewHeader!!, false)
                }

            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

        })

        if (savedInstanceState == null) {
            changeFragment(1)

        } else {
            // Maps the fragment the manager restored back to its tab number. PengeluaranFragment,
            // or an empty frame, falls to the else branch as tab 1.
            val restoredPosition = when (supportFragmentManager.findFragmentById(R.id.frame)) {
                is PemasukanFragment -> 2
                is LaporanInOutFragment -> 3
                else -> 1
            }
            applyTabControls(restoredPosition)
        }

        if(!isTablet()){
            bottomNavigationView?.itemIconTintList = null
            setBottomNavigationListerner()
        } else {
            clearLayout.gone()
            setupChipGroup()
            // Starts with the search box hidden; the extension below only hides a view that is
            // currently VISIBLE.
            kontent_search.setVisible(false)
            main_img_search_toggle?.setOnClickListener {
                if(isTablet()){
                    // Closing the box hides the keyboard and sends sendSearch(false); opening it
                    // sends nothing until text is typed.
                    if (kontent_search?.isVisible.orFalse()) {
                        Util.hideKeyboard(this)
                        kontent_search.setVisible(false)
                        vm.sendSearch(false)
                    } else {
                        kontent_search.setVisible(true)
                    }
                }
            }

            imageViewClear?.setOnClickListener { clearAllInput() }

            // Only the IME search action is consumed; other editor actions return false and go on
            // to default handling.
            main_et_search?.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Util.hideKeyboard(this)
                    vm.sendSearch(true)
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }

            main_et_search?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Every edit, including one that empties the field, stores the text in
                    // cariInput and sends a search. Empty text is stored as "" and hides the clear
                    // button.
                    if(!s?.isEmpty().orFalse()){
                        main_clear?.visibleOrGone(true)
                        vm.cariInput = s.toString()
                    }else{
                        main_clear?.visibleOrGone(false)
                        vm.cariInput = ""
                    }

                    vm.sendSearch(true)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            })
            main_clear?.setOnClickListener {
                // Setting empty text goes through afterTextChanged, which resets cariInput to ""
                // before this call.
                main_et_search?.setText("")
                vm.sendSearch(true)
            }
        }

        clearLayout.setOnClickListener {
            clearAllInput()
        }

        // Collapses the sheet and hides the overlays directly instead of waiting for the state
        // callback, then asks for a report sync.
        syncLayout.setOnClickListener {
            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
            ViewUtil.setViewVisible(dimView, false)
            imageViewMore.setImageDrawable(moreDrawableOff)
            if(!isTablet() && dimViewHeader != null)
                ViewUtil.setViewVisible(dimViewHeader!!, false)

            vm.syncLaporan.postValue(true)
            Util.hideKeyboard(this)
        }


        imageFilter.setOnClickListener {
            showDialogFilter()
        }
    }

    override fun onStart() {
        super.onStart()
        // Calls the listener once after registering, so an outlet change made while the activity
        // was stopped is still noticed.
        pref?.registerOnSharedPreferenceChangeListener(prefListener)
        prefListener.onSharedPreferenceChanged(pref, "outlet")
    }

    override fun onStop() {
        super.onStop()
        pref?.unregisterOnSharedPreferenceChangeListener(prefListener)
    }

    private fun refreshFragment() {
        vm.syncLaporan.postValue(true)
    }


    private fun showDialogFilter() {
        val d = DialogFilterLaporanInOut.newInstance()
        d.show(supportFragmentManager, "dialogFilter")
    }


    private fun clearAllInput() {
        bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        ViewUtil.setViewVisible(dimView, false)
        imageViewMore.setImageDrawable(moreDrawableOff)
        if(!isTablet() && dimViewHeader != null)
            ViewUtil.setViewVisible(dimViewHeader!!, false)

        vm.clearAllValue.postValue(true)
    }

    private fun setupChipGroup() {
        // The choice is checked before the listener is attached, so this initial check does not
        // replace the fragment a second time.
        chipGroup?.check(R.id.choice1)
        chipGroup?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.choice1 -> changeFragment(1)
                R.id.choice2 -> changeFragment(2)
                R.id.choice3 -> changeFragment(3)
                else -> changeFragment(1)
            }
        }
    }

    private fun setBottomNavigationListerner() {

        // Returns true for any item, so the tapped item shows as selected; ids other than the
        // three tabs change nothing.
        bottomNavigationView?.setOnNavigationItemSelectedListener {
            log("Bottom navigation changed. Id:${it.itemId}")
            when(it.itemId){
                R.id.menuPengeluaran -> changeFragment(1)
                R.id.menuPemasukan -> changeFragment(2)
                R.id.menuLaporan -> changeFragment(3)
            }
            return@setOnNavigationItemSelectedListener true
        }
    }

    private fun updateTitle(titleMenu: String) {
        textTitle.text = titleMenu
    }

    // Sets the title and toolbar controls for a tab without replacing its fragment. Position 3 is
    // the report screen, and only it shows the filter and sync controls. The filter uses INVISIBLE
    // rather than GONE, so it keeps its space in the toolbar.
    private fun applyTabControls(position: Int) {
        imageFilter.visibility = if(position == 3) View.VISIBLE else View.INVISIBLE
        layout_action_menu?.visibility = if(position == 3) View.VISIBLE else View.GONE
        // Tabs 1 and 2 show the clear controls, and the report replaces them with sync. Any
        // position other than 2 or 3 gets the outgoing title.
        imageViewClear?.visibility = if(position == 3) View.GONE else View.VISIBLE
        clearLayout.visibility = if(position == 3) View.GONE else View.VISIBLE
        syncLayout.visibility = if(position == 3) View.VISIBLE else View.GONE
        when (position) {
            2 -> updateTitle(getString(R.string.menu_pemasukan))
            3 -> updateTitle(getString(if (isTablet()) R.string.menu_laporan_inout else R.string.menu_laporan))
            else -> updateTitle(getString(R.string.menu_pengeluaran))
        }
    }

    // Any position other than 2 or 3 builds a PengeluaranFragment. A new fragment instance is
    // created on each call, and the transaction adds no back stack entry.
    private fun changeFragment(position: Int) {
        applyTabControls(position)
        val fragment = when (position) {
            2 -> PemasukanFragment()
            3 -> LaporanInOutFragment()
            else -> PengeluaranFragment()
        }

        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
            .replace(R.id.frame, fragment).commit()
    }


    // Acts only on a change between GONE and VISIBLE; an INVISIBLE or null view is left alone.
    // Hiding fades alpha to 0 over 200 ms and then sets GONE after the same delay, so a later show
    // fades back from 0 to 1.
    private fun View?.setVisible(visible: Boolean) {
        when (visible) {
            true -> {
                if (this?.visibility == View.GONE) {
                    this.visibility = View.VISIBLE
                    this.animate().alpha(1f).setDuration(200).start()
                }
            }
            false -> {
                if (this?.visibility == View.VISIBLE) {
                    this.animate().alpha(0f).setDuration(200).start()
                    Handler().postDelayed({ this.visibility = View.GONE }, 200)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back first collapses an expanded sheet, and only otherwise goes to the default handling.
        if(bSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            super.onBackPressed()
        }
    }

    override fun onAuthReady() {
        super.onAuthReady()
    }

}
