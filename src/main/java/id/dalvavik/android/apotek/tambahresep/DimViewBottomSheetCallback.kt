/*
 * Bottom sheet callback that switches the more icon between the activity's on and off drawables
 * and fades a dim overlay as the sheet slides.
 */
package id.dalvavik.android.apotek.tambahresep

import android.view.View
import android.widget.ImageView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import id.dalvavik.android.common.gone

/**
 * Class ini digunakan untuk menampilkan dim view bottom sheet dan aksi yang dilakukan ketika
 * state bottom sheet berubah.
 */
class DimViewBottomSheetCallback(
    private val imageViewMore: ImageView,
    private val activity: TambahResepActivity,
    private val dimView: View
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only the expanded and collapsed states are handled. Dragging, settling and other states
        // leave the icon and overlay unchanged.
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                imageViewMore.setImageDrawable(activity.moreDrawableOn)
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                imageViewMore.setImageDrawable(activity.moreDrawableOff)
                // The overlay is hidden only when the sheet is fully collapsed.
                dimView.gone()
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        dimView.visibility = View.VISIBLE
        // Between collapsed and expanded, slideOffset runs from 0 to 1, so the overlay's opacity
        // follows the sheet. For example, halfway gives alpha 0.5.
        dimView.alpha = slideOffset
    }
}
