/*
 * Draws a white filled pill shape inset one pixel from its bounds; alpha and colour filters are
 * ignored.
 */
package id.dalvavik.android.common.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class OvalWhiteDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rectF = RectF(0f, 0f, 0f, 0f)

    init {
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL_AND_STROKE
    }

    override fun draw(c: Canvas) {
        // Nothing is drawn until the bounds have a non-zero right and bottom edge.
        if (bounds.right != 0 && bounds.bottom != 0) {
            rectF.set(bounds)
            rectF.left += 1
            rectF.top += 1
            rectF.right -= 1
            rectF.bottom -= 1
            // The radius is half the inset bottom: bounds 0,0,100,40 give rect 1,1,99,39 and
            // radius 19.5, which rounds the short sides fully.
            c.drawRoundRect(rectF, rectF.bottom / 2, rectF.bottom / 2, paint)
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
