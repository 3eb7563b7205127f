/*
 * A layout that draws a white pill-shaped background with a primary-colored border behind its
 * content. The fill and the stroke share one paint and one rectangle, and both are refilled on
 * every draw.
 */
package id.dalvavik.android.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import id.dalvavik.android.R

/**
 * Every constructor needs an attribute set, so this view can only be built from XML inflation.
 */
class RoundedLinearLayout(val c: Context, val a: AttributeSet, val i: Int) : LinearLayoutCompat(c, a, i) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rectF = RectF()
    /**
     * Stands for 1 dp in pixels. It sets the stroke width, the inset and the smallest size that
     * can be drawn.
     */
    private var density = 1.0f
    private val colorPrimary = ContextCompat.getColor(c, R.color.colorPrimary)

    constructor(c: Context, a: AttributeSet) : this(c, a, 0)

    init {
        // a ViewGroup skips onDraw unless this is cleared
        setWillNotDraw(false)

        density = resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        // At density 2, a view 2 px wide or tall or smaller skips the background.
        if (this.width <= density || this.height <= density) {
            // too small to draw the rounded background
            super.onDraw(canvas)
            return
        }

        // inset by half the stroke width so the border is not clipped
        rectF.left = (density / 2) + 1
        rectF.top = (density / 2) + 1
        rectF.right = (this.width - density / 2) - 1
        rectF.bottom = (this.height - density / 2) - 1

        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        // The radius is half the height minus density minus 2. For height 48 at density 2, that is
        // 24 − 2 − 2 = 20. The inset rectangle is 44 px tall, so its ends come out close to
        // semicircles.
        canvas.drawRoundRect(rectF, this.height / 2.0f - density - 2, this.height / 2.0f - density - 2, paint)


        // The stroke uses the same rectangle and radius as the fill, so the border lies on the
        // fill's edge.
        paint.style = Paint.Style.STROKE
        paint.color = colorPrimary
        paint.strokeWidth = density.toFloat()
        canvas.drawRoundRect(rectF, this.height / 2.0f - density - 2, this.height / 2.0f - density - 2, paint)


        // Called last, so the layout's own drawing goes on top of the background.
        super.onDraw(canvas)
    }
}
