/*
 * Hosts the receivables screens: a navigation host with four destinations, kept in step with a
 * bottom navigation bar, plus a toolbar and an expandable bottom sheet of extra options.
 * Bottom-bar taps go through onNavigationItemSelected to the NavController. Each destination
 * change comes back through onDestinationChanged, which sets the toolbar title and stores the
 * destination id in the shared ManajemenPiutangVM. After a short delay it also reselects the
 * matching tab and swaps the toolbar buttons and the option set. Filter, add and option clicks are
 * not handled here; they are passed on to the view model as events.
 */
package id.dalvavik.android.hutangpiutang.piutang

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationBarView

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.show
import id.dalvavik.android.common.view.ViewUtil
import id.dalvavik.android.databinding.ActivityManajemenPiutangBinding
import id.dalvavik.android.hutangpiutang.hutang.MoreOption
import id.dalvavik.android.hutangpiutang.hutang.MoreOptionAdapter
import id.dalvavik.android.hutangpiutang.hutang.MoreOptionType

class ManajemenPiutangActivity : BaseLogedinActivity(),
    MoreOptionAdapter.OnMoreOptionClickListener, NavController.OnDestinationChangedListener,
    NavigationBarView.OnItemSelectedListener {
    /**
     * Inflated on first access; onCreate sets it as the content view before any view inside it is
     * used.
     */
    val binding: ActivityManajemenPiutangBinding by lazy {
        ActivityManajemenPiutangBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to the activity, so one instance lasts across all the destination changes on this
     * screen.
     */
    val viewModel: ManajemenPiutangVM by viewModels()
    private val moreDrawableOn: Drawable? by lazy {
        AppCompatResources.getDrawable(this, id.dalvavik.android.R.drawable.ic_more_on)
    }
    private val moreDrawableOff: Drawable? by lazy {
        AppCompatResources.getDrawable(this, id.dalvavik.android.R.drawable.ic_more_off)
    }
    /**
     * Starts with the KONTRABON option set, which matches piutangFragment; onDestinationChanged
     * switches the set for the other tabs.
     */
    private val moreOptionAdapter: MoreOptionAdapter by lazy {
        MoreOptionAdapter(this).apply {
            this.setMoreOptioType(MoreOptionType.KONTRABON)
        }
    }
    /**
     * Assigned in onCreate; the click listeners and the option callback read it, so none of them
     * may run before onCreate.
     */
    private lateinit var bSheet: BottomSheetBehavior<View>
    /**
     * Lazy because the nav host fragment only exists once setContentView has run in onCreate.
     */
    private val navController: NavController by lazy {
        findNavController(R.id.nav_host_fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Clearing the tint list shows each menu icon in its own colours instead of one shared
        // tint.
        binding.bottomNavigationView.itemIconTintList = null
        this.bSheet = BottomSheetBehavior.from(binding.layoutBottomSheet.bottomSheet)
        bSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Every state other than expanded, including dragging and settling, restores the
                // off icon and hides the dim overlay.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    binding.ivMore.setImageDrawable(moreDrawableOn)
                    ViewUtil.setViewVisible(binding.viewDim, true)
                } else {
                    ViewUtil.setViewVisible(binding.viewDim, false)
                    binding.ivMore.setImageDrawable(moreDrawableOff)
                }
            }

            // The overlay fades with the sheet: slideOffset is 0 when collapsed and 1 when
            // expanded, so a half-open sheet gives alpha 0.5.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (binding.viewDim.visibility != View.VISIBLE) {
                    binding.viewDim.visibility = View.VISIBLE
                }
                binding.viewDim.alpha = slideOffset
            }

        })
        // Lays out four option cells per row.
        binding.layoutBottomSheet.rvBottomSheet.layoutManager = GridLayoutManager(this, 4)
        binding.layoutBottomSheet.rvBottomSheet.adapter = moreOptionAdapter
        // The NavController also calls this listener at once for the current destination, so the
        // title and tab are set on start as well as on each later change.
        navController.addOnDestinationChangedListener(this)
        setClickListener()
    }


    fun setClickListener() {
        binding.imageViewMenu.setOnClickListener {
            binding.drawer.openDrawer(Gravity.START)
        }
        // Tapping the dim overlay outside the sheet collapses it.
        binding.viewDim.setOnClickListener {
            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        binding.ivMore.setOnClickListener {
            bSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
        binding.bottomNavigationView.setOnItemSelectedListener(this)
        binding.imageFilter.setOnClickListener {
            // Sends the current destination id, or null if there is none, so the filter applies to
            // the tab on screen.
            viewModel.onFilterClick(navController.currentDestination?.id)
        }
        binding.ivAdd.setOnClickListener {
            viewModel.onAddKontakClick()
        }
    }

    /**
     * postValue hands the option to observers later on the main thread, while the sheet collapses
     * right away.
     */
    override fun onMoreOptionClick(moreOption: MoreOption) {
        viewModel.moreOptionClickEvent.postValue(moreOption)
        bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Stored so other code can read which tab is on screen.
        viewModel.fragmentId = destination.id
        binding.textTitle.text = destination.label
        log("onDestinationChanged: ${destination.label}")
        // Sync the bottom navigation selection and toolbar actions with the new destination
        binding.root.postDelayed({
            // Runs 200 ms after the change. The tab is set only when it differs, because setting
            // selectedItemId calls onNavigationItemSelected again, which would navigate a second
            // time.
            when {
                destination.id == R.id.piutangFragment && binding.bottomNavigationView.selectedItemId != R.id.menuPiutangUsaha -> {
                    binding.bottomNavigationView.selectedItemId = R.id.menuPiutangUsaha
                }
                destination.id == R.id.pelunasanPiutangFragment && binding.bottomNavigationView.selectedItemId != R.id.menuPelunasan -> {
                    binding.bottomNavigationView.selectedItemId = R.id.menuPelunasan
                }
                destination.id == R.id.piutangLainFragment && binding.bottomNavigationView.selectedItemId != R.id.menuPiutangLainnya -> {
                    binding.bottomNavigationView.selectedItemId = R.id.menuPiutangLainnya
                }
                destination.id == R.id.giroPiutangFragment && binding.bottomNavigationView.selectedItemId != R.id.menuGiroPiutang -> {
                    binding.bottomNavigationView.selectedItemId = R.id.menuGiroPiutang
                }
            }
            // pelunasanPiutangFragment keeps the previous option set, since its more button is
            // hidden. Any destination not listed leaves the toolbar as it was.
            when (destination.id) {
                R.id.giroPiutangFragment -> {
                    this.moreOptionAdapter.setMoreOptioType(MoreOptionType.GIRO)
                    binding.imageFilter.gone()
                    binding.ivMore.show()
                    binding.ivAdd.show()
                }
                R.id.piutangFragment -> {
                    this.moreOptionAdapter.setMoreOptioType(MoreOptionType.KONTRABON)
                    binding.ivAdd.gone()
                    binding.ivMore.show()
                    binding.imageFilter.show()
                }
                R.id.pelunasanPiutangFragment -> {
                    binding.imageFilter.show()
                    binding.ivMore.gone()
                    binding.ivAdd.gone()
                }
                R.id.piutangLainFragment -> {
                    this.moreOptionAdapter.setMoreOptioType(MoreOptionType.PIUTANG_LAINNYA)
                    binding.imageFilter.gone()
                    binding.ivAdd.show()
                    binding.ivMore.show()
                }
            }
        }, 200)
    }

    /**
     * Always returns true, so the tapped item shows as selected. With launchSingleTop, tapping the
     * tab of the current destination does not add a second copy.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        log("onNavigationItemSelected id: ${item.itemId}")
        when (item.itemId) {
            R.id.menuGiroPiutang -> {
                navController.navigate(
                    R.id.giroPiutangFragment,
                    null,
                    NavOptions.Builder().setLaunchSingleTop(true).build()
                )
            }
            R.id.menuPiutangLainnya -> {
                navController.navigate(
                    R.id.piutangLainFragment,
                    null,
                    NavOptions.Builder().setLaunchSingleTop(true).build()
                )
            }
            R.id.menuPelunasan -> {
                // From piutangLainFragment, this returns to an existing pelunasanPiutangFragment
                // instead of adding a new one. If that fragment is not on the back stack, the pop
                // returns false and it navigates as from the other tabs.
                if (navController.currentDestination?.id == R.id.piutangLainFragment &&
                    navController.popBackStack(R.id.pelunasanPiutangFragment, false)
                ) {
                    // Returned to the existing pelunasanPiutangFragment.
                } else {
                    navController.navigate(
                        R.id.pelunasanPiutangFragment,
                        null,
                        NavOptions.Builder().setLaunchSingleTop(true).build()
                    )
                }

            }
            // This tab pops back to piutangFragment instead of navigating, dropping the entries
            // above it. If piutangFragment is not on the back stack, nothing changes.
            R.id.menuPiutangUsaha -> {
                navController.popBackStack(R.id.piutangFragment, false)
            }
        }
        return true
    }

    /**
     * Unlike the tab route, this passes no NavOptions, so each call adds a new
     * pelunasanPiutangFragment entry to the back stack.
     */
    fun gotoPelunasanTabulation() {
        navController.navigate(R.id.pelunasanPiutangFragment)
    }
}
