/*
 * A round check view that toggles itself on each click and reports the new state through an
 * optional listener. Drawing uses the smaller side: a filled circle when checked, then a gray
 * outline of the same radius on top.
 */
package id.dalvavik.android.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import id.dalvavik.android.R
import kotlin.math.min

class CircleCheckView(
    val c: Context,
    val a: AttributeSet,
    val i: Int
) : View(
    c, a, i
), View.OnClickListener {

    constructor(c: Context, a: AttributeSet) : this(c, a, 0)

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = c.resources.displayMetrics.density

    var checked: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    init {
        fillPaint.color = ContextCompat.getColor(c, R.color.colorPrimary)
        fillPaint.style = Paint.Style.FILL

        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = 1.5f * density
        borderPaint.color = Color.LTGRAY

        // The view is its own click listener, so a later setOnClickListener call replaces this one
        // and clicks no longer toggle it.
        setOnClickListener(this)
    }

    override fun onDraw(canvas: Canvas) {
        if (width != 0 && height != 0) {
            if (checked) {
                // The radius leaves one dp of margin: a 48 by 40 pixel view at density 2 gets a
                // radius of 20 minus 2, which is 18.
                canvas.drawCircle(
                    width / 2f,
                    height / 2f,
                    min(width, height) / 2f - density,
                    fillPaint
                )
            }
            canvas.drawCircle(
                width / 2f,
                height / 2f,
                min(width, height) / 2f - density,
                borderPaint
            )
        }
    }

    interface OnCheckedListener {
        fun onChecked(checked: Boolean)
    }

    var onCheckedListener: OnCheckedListener? = null

    /**
     * Setting checked directly only redraws the view. The listener hears only changes made by
     * clicks, and only after the new value is stored.
     */
    override fun onClick(v: View?) {
        checked = !checked
        onCheckedListener?.onChecked(checked)
    }
}
