/*
 * Hosts the debt-management screens in a navigation host, together with a bottom navigation bar, a
 * side drawer and an expandable bottom sheet of extra options. Tapping a bottom-bar item moves the
 * NavController. Each destination change then updates the title, the toolbar icons, the option set
 * in the sheet and the bottom-bar selection, so the bar and the navigation stay in step. Clicks on
 * filter, add and sheet options are not handled here. They are passed to ManajemenHutangVM as
 * single-shot events, and the view model also records the current destination id.
 */
package id.dalvavik.android.hutangpiutang.hutang

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.GravityCompat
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
import id.dalvavik.android.databinding.ActivityManajemenHutangBinding

class ManajemenHutangActivity : BaseLogedinActivity(),
                                MoreOptionAdapter.OnMoreOptionClickListener,
                                NavController.OnDestinationChangedListener,
                                NavigationBarView.OnItemSelectedListener {

  val binding: ActivityManajemenHutangBinding by lazy {
    ActivityManajemenHutangBinding.inflate(layoutInflater)
  }
  private lateinit var bSheet: BottomSheetBehavior<View>
  val viewModel: ManajemenHutangVM by viewModels()

  private val moreDrawableOn: Drawable? by lazy {
    AppCompatResources.getDrawable(this, R.drawable.ic_more_on)
  }
  private val moreDrawableOff: Drawable? by lazy {
    AppCompatResources.getDrawable(this, R.drawable.ic_more_off)
  }
  private val navController: NavController by lazy { findNavController(R.id.nav_host_fragment) }
  private val moreOptionAdapter: MoreOptionAdapter by lazy {
    MoreOptionAdapter(this).apply { setMoreOptioType(MoreOptionType.KONTRABON) }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    // Clearing the tint list lets the bottom-bar icons show their own drawable colours.
    binding.bottomNavigationView.itemIconTintList = null
    bSheet = BottomSheetBehavior.from(binding.layoutBottomSheet.bottomSheet)
    // Only the expanded state shows the dim overlay and the "on" icon. Every other state,
    // including dragging, settling and collapsed, hides the dim layer and restores the "off" icon.
    bSheet.addBottomSheetCallback(
        object : BottomSheetBehavior.BottomSheetCallback() {
          override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
              binding.ivMore.setImageDrawable(moreDrawableOn)
              ViewUtil.setViewVisible(binding.viewDim, true)
            } else {
              ViewUtil.setViewVisible(binding.viewDim, false)
              binding.ivMore.setImageDrawable(moreDrawableOff)
            }
          }

          // The dim alpha follows the drag offset, so an offset of 0.5 gives a half-opaque
          // overlay. The view is made visible first because onStateChanged may have hidden it.
          override fun onSlide(bottomSheet: View, slideOffset: Float) {
            if (binding.viewDim.visibility != View.VISIBLE) {
              binding.viewDim.visibility = View.VISIBLE
            }
            binding.viewDim.alpha = slideOffset
          }
        }
    )
    binding.layoutBottomSheet.rvBottomSheet.apply {
      // The sheet's options are laid out four per row.
      layoutManager = GridLayoutManager(this@ManajemenHutangActivity, 4)
      adapter = moreOptionAdapter
    }
    // If the back stack already has an entry, the controller reports the current destination when
    // the listener is registered. This sets up the toolbar for the start fragment.
    navController.addOnDestinationChangedListener(this)
    setClickListener()
  }

  fun setClickListener() {
    binding.imageViewMenu.setOnClickListener { binding.drawer.openDrawer(GravityCompat.START) }
    // Tapping the dim overlay outside the sheet collapses it.
    binding.viewDim.setOnClickListener { bSheet.state = BottomSheetBehavior.STATE_COLLAPSED }
    binding.ivMore.setOnClickListener { bSheet.state = BottomSheetBehavior.STATE_EXPANDED }
    binding.bottomNavigationView.setOnItemSelectedListener(this)
    // The current destination id, or null, is passed on so observers can tell which tab asked for
    // filtering.
    binding.imageFilter.setOnClickListener { viewModel.onFilterClick(navController.currentDestination?.id) }
    binding.ivAdd.setOnClickListener { viewModel.onAddKontakClick() }
  }

  override fun onDestinationChanged(
      controller: NavController,
      destination: NavDestination,
      arguments: Bundle?
  ) {
    viewModel.fragmentId = destination.id
    binding.textTitle.text = destination.label
    log("onDestinationChanged: ${destination.label}")
    // toolbar actions and bottom nav selection are updated after a short delay
    binding.root.postDelayed(
        {
          // The pelunasan branch keeps the previous option type because the more icon is hidden
          // there. An unknown id leaves all icons as they were.
          when (destination.id) {
            R.id.hutangFragment -> {
              moreOptionAdapter.setMoreOptioType(MoreOptionType.KONTRABON)
              binding.imageFilter.show()
              binding.ivMore.show()
              binding.ivAdd.gone()
            }
            R.id.pelunasanHutangFragment -> {
              binding.ivMore.gone()
              binding.imageFilter.show()
              binding.ivAdd.gone()
            }
            R.id.hutangLainFragment -> {
              moreOptionAdapter.setMoreOptioType(MoreOptionType.HUTANG_LAINNYA)
              binding.ivMore.show()
              binding.imageFilter.gone()
              binding.ivAdd.show()
            }
            R.id.giroHutangFragment -> {
              moreOptionAdapter.setMoreOptioType(MoreOptionType.GIRO)
              binding.ivMore.show()
              binding.imageFilter.gone()
              binding.ivAdd.show()
            }
          }
          // The selection is set only when it differs, because setting selectedItemId calls
          // onNavigationItemSelected again. That navigation then hits single-top or pops to the
          // same fragment, so no duplicate entry is pushed.
          if (destination.id == R.id.hutangFragment &&
              binding.bottomNavigationView.selectedItemId != R.id.menuHutangUsaha
          ) {
            binding.bottomNavigationView.selectedItemId = R.id.menuHutangUsaha
          } else if (destination.id == R.id.pelunasanHutangFragment &&
              binding.bottomNavigationView.selectedItemId != R.id.menuPelunasan
          ) {
            binding.bottomNavigationView.selectedItemId = R.id.menuPelunasan
          } else if (destination.id == R.id.hutangLainFragment &&
              binding.bottomNavigationView.selectedItemId != R.id.menuHutangLainnya
          ) {
            binding.bottomNavigationView.selectedItemId = R.id.menuHutangLainnya
          } else if (destination.id == R.id.giroHutangFragment &&
              binding.bottomNavigationView.selectedItemId != R.id.menuGiroHutang
          ) {
            binding.bottomNavigationView.selectedItemId = R.id.menuGiroHutang
          }
        },
        200
    )
  }

  /**
   * Returning true lets the tapped item become selected. Single-top stops a re-tap from stacking a
   * second copy, while the business-debt tab pops everything above hutangFragment and keeps that
   * fragment itself.
   */
  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    log("onNavigationItemSelected id: ${item.itemId}")
    when (item.itemId) {
      R.id.menuGiroHutang ->
          navController.navigate(
              R.id.giroHutangFragment, null, NavOptions.Builder().setLaunchSingleTop(true).build()
          )
      R.id.menuHutangLainnya ->
          navController.navigate(
              R.id.hutangLainFragment, null, NavOptions.Builder().setLaunchSingleTop(true).build()
          )
      R.id.menuHutangUsaha -> navController.popBackStack(R.id.hutangFragment, false)
      R.id.menuPelunasan ->
          navController.navigate(
              R.id.pelunasanHutangFragment, null, NavOptions.Builder().setLaunchSingleTop(true).build()
          )
    }
    return true
  }

  /**
   * Back closes the whole activity instead of popping the fragment back stack.
   */
  override fun onBackPressed() {
    finish()
  }

  /**
   * postValue hands the option to observers on the main thread later, and the sheet closes at
   * once.
   */
  override fun onMoreOptionClick(moreOption: MoreOption) {
    viewModel.moreOptionClickEvent.postValue(moreOption)
    bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
  }

  /*==================================================================================================
                                          fragment action
==================================================================================================*/
  fun gotoPelunasanTabulation() {
    // This navigates without the single-top option the bottom bar uses. The destination listener
    // then moves the bar selection to menuPelunasan.
    navController.navigate(R.id.pelunasanHutangFragment)
  }
}
