/*
 * Outlines a rounded rectangle in the primary colour with a 1.5dp stroke; onBoundsChange
 * recomputes the rectangle and draw strokes it.
 */
package id.dalvavik.android.common.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import id.dalvavik.android.R

class RoundRectDrawable(val c: Context): Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rectF = RectF(0f, 0f, 0f, 0f)
    private var density = 1f
    init {
        density = c.resources.displayMetrics.density
        paint.style = Paint.Style.STROKE
        paint.color = ContextCompat.getColor(c, R.color.colorPrimary)
        paint.strokeWidth = 1.5f * density;
    }
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // The right edge only moves when both sides exceed 10dp, otherwise it keeps its last
        // value, which starts at zero; with density 2 and bounds 100 by 40 the rect becomes
        // 10,4,90,36.
        if (bounds.bottom > 10 * density && bounds.right > 10 * density){
            rectF.right = bounds.right - 5 * density
        }
        rectF.bottom = bounds.bottom - 2f * density
        rectF.left = 5 * density
        rectF.top = 2f * density
    }
    override fun draw(c: Canvas) {
        if (bounds.bottom > 10 * density){
            // The radius comes from the raw bounds with integer halving, so a bottom of 40 gives
            // 20.
            c.drawRoundRect(rectF, (bounds.bottom / 2).toFloat(), (bounds.bottom / 2).toFloat(), paint)
        }
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }
}
