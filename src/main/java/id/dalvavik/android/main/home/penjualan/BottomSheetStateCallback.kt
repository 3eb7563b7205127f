/*
 * Bottom sheet callback that swaps the activity's more icon and shows or hides dim overlays, based
 * only on the state the sheet reports.
 */
package id.dalvavik.android.main.home.penjualan

import android.view.View
import android.widget.ImageView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import id.dalvavik.android.common.view.ViewUtil

internal class BottomSheetStateCallback(
  private val imageViewMore: ImageView,
  private val activity: BasePenjualanActivity,
  private val dimView: View,
  private val dimViewHeader: View?,
) : BottomSheetBehavior.BottomSheetCallback() {
  override fun onSlide(p0: View, p1: Float) {
  }

  /**
   * Only STATE_EXPANDED turns the dim on. Every other state turns it off, including dragging and
   * settling, so the dim drops as soon as an expanded sheet starts to move.
   */
  override fun onStateChanged(p0: View, state: Int) {
    when (state) {
      BottomSheetBehavior.STATE_EXPANDED -> {
        imageViewMore.setImageDrawable(activity.moreDrawableOn)
        ViewUtil.setViewVisible(dimView, true)
        // The header dim is changed only on non-tablet layouts, and only when one was passed in.
        if (!activity.isTablet && dimViewHeader != null)
          ViewUtil.setViewVisible(dimViewHeader, true)
      }
      else -> {
        ViewUtil.setViewVisible(dimView, false)
        imageViewMore.setImageDrawable(activity.moreDrawableOff)
        if (!activity.isTablet && dimViewHeader != null)
          ViewUtil.setViewVisible(dimViewHeader, false)
      }
    }
  }
}
