/*
 * Ties a dim overlay and the more icon to a bottom sheet's movement. onSlide fades dimView in with
 * the slide offset, and onStateChanged swaps the icon and, on phones with a header dim view, shows
 * that header dim only while the sheet is expanded.
 */
package id.dalvavik.android.main.home.penerimaan

import android.view.View
import android.widget.ImageView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.common.view.ViewUtil

class DimBottomSheetCallback(
        private val imageViewMore: ImageView,
        private val activity: BasePenerimaanActivity,
        private val dimViewHeader: View?,
        private val dimView: View) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(ustate: View, state: Int) {
        if (BottomSheetBehavior.STATE_EXPANDED == state) {
            imageViewMore.setImageDrawable(activity.moreDrawableOn)
            if (!activity.isTablet && dimViewHeader != null) {
                ViewUtil.setViewVisible(dimViewHeader, true)
            }
        } else {
            // Every state other than expanded, dragging and settling included, hides dimView;
            // onSlide shows it again as soon as the offset turns positive.
            dimView.gone()
            imageViewMore.setImageDrawable(activity.moreDrawableOff)
            if (!activity.isTablet && dimViewHeader != null) {
                ViewUtil.setViewVisible(dimViewHeader, false)
            }
        }
    }

    override fun onSlide(view: View, slideOffset: Float) {
        if (slideOffset > 0) {
            if (dimView.visibility != View.VISIBLE) {
                dimView.show()
            }
        }
        // Alpha follows the offset directly; for example, a sheet halfway open at 0.5 gives a
        // half-opaque overlay.
        dimView.alpha = slideOffset
    }
}
