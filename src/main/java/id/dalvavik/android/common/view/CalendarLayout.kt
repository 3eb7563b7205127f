/*
 * A LinearLayout that uses the calendar drawable as its background and, when attached to a window,
 * writes today's day of month and short month name (default locale) into its first two children.
 * Padding is derived from the view's own size on every measure and size change, so both texts stay
 * inside the drawable's proportions.
 */
package id.dalvavik.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import id.dalvavik.android.R
import java.text.SimpleDateFormat
import java.util.Locale

class CalendarLayout(
    val c: Context,
    val a: AttributeSet,
    val i: Int
) : LinearLayout(c, a, i) {
    constructor(c: Context, a: AttributeSet) : this(c, a, 0)

    init {
        background = AppCompatResources.getDrawable(c, R.drawable.ic_kalender)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val day = SimpleDateFormat("dd", Locale.getDefault()).format(System.currentTimeMillis())
        val month = SimpleDateFormat("MMM", Locale.getDefault()).format(System.currentTimeMillis())

        (getChildAt(0) as TextView).text = day
        (getChildAt(1) as TextView).text = month
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        calculatePadding()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculatePadding()
    }

    /**
     * Width and height are zero before the first layout, so padding is first applied from
     * onSizeChanged. Example: a 150 by 150 view gets sides of 27 (27.99 truncated), a top of 40
     * and a bottom of 16.
     */
    private fun calculatePadding() {
        if (width != 0 && height != 0) {
            val sideding = (18.66F * this.width / 100).toInt()
            val padTop = (27.33F * this.height / 100).toInt()
            val padBot = (11F * this.height / 100).toInt()

            this.setPadding(sideding, padTop, sideding, padBot)
        }
    }

    private fun debug(msg: String?) {

    }
}
