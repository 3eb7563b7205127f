/*
 * A CardView that implements Checkable and shows its state through its background color and the
 * checked drawable state. setChecked stores the flag, refreshes the drawable state and repaints
 * only when the value actually changes, and toggle goes through setChecked. Every constructor runs
 * initCard, which sets the default colors and paints the first background.
 */
package id.dalvavik.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import id.dalvavik.android.R

class CheckableCardView : CardView, Checkable {

    constructor(context: Context) : super(context) {
        initCard()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initCard()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initCard()
    }

    /**
     * These hold color resource ids, not color values, and are resolved with
     * ContextCompat.getColor when painting.
     */
    private var mColorChecked: Int = 0
    private var mColorUnChecked: Int = 0
    private var mChecked: Boolean = false

    private fun initCard() {
        colorChecked(R.color.colorPrimary)
        colorUnChecked(R.color.white)
        isClickable = true
        isChecked = false
        // Needed because setting isChecked to false above does nothing when mChecked is already
        // false, so the background would otherwise stay unset.
        updateBackground()

    }

    /**
     * The new color appears only on the next updateBackground call.
     */
    fun colorChecked(color: Int) {
        mColorChecked = color
    }

    private fun colorUnChecked(color: Int) {
        mColorUnChecked = color
    }

    fun updateBackground() {
        if (isChecked) {
            setCardBackgroundColor(ContextCompat.getColor(context, mColorChecked))
        } else {
            setCardBackgroundColor(ContextCompat.getColor(context, mColorUnChecked))
        }
    }

    override fun setChecked(checked: Boolean) {
        if (mChecked != checked) {
            mChecked = checked
            refreshDrawableState()
            updateBackground()
        }
    }

    override fun isChecked(): Boolean {
        return mChecked
    }

    override fun toggle() {
        setChecked(!mChecked)
        updateBackground()
    }

    private val CHECKED_STATE_SET = intArrayOf(
        android.R.attr.state_checked
    )

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot so the checked state can be merged into the returned array.
        val drawableState: IntArray = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }
}
