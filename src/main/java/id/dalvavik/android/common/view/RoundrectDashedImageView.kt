/*
 * An image view whose picture is clipped to rounded corners and framed by a dashed gray border.
 * Paint, path and rectangles are set up once and reused. On each draw, the image is clipped inside
 * save and restore, and the border is drawn after that, outside the clip.
 */
package id.dalvavik.android.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RoundrectDashedImageView(val c: Context, attrs: AttributeSet, defStyle: Int) : AppCompatImageView(c, attrs, defStyle) {
    constructor(c: Context, attrs: AttributeSet) : this(c, attrs, 0)

    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var density = 1.0f
    private val rectF = RectF()
    private val strokeRectF = RectF()

    init {
        density = c.resources.displayMetrics.density
        paint.style = Paint.Style.STROKE
        paint.color = Color.DKGRAY
        paint.strokeWidth = density
        // The dash pattern is 4 dp drawn, then 2 dp of gap. It is set once here, so changing the
        // density later would not rescale it.
        paint.pathEffect = DashPathEffect(floatArrayOf(4 * density, 2 * density), 0f)

        // make sure onDraw is called to draw the dashed border
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        if (width <= 0 || height <= 0) {
            // nothing to clip or outline
            super.onDraw(canvas)
            return
        }
        // The save and restore limit the rounded clip to the image. Without them the border would
        // be clipped as well.
        canvas.save()

        // Inset by 1 px. The corners use 5 dp, the same as the border.
        rectF.set(1f, 1f, width - 1f, height - 1f)
        // clip the image to rounded corners
        path.reset()
        path.addRoundRect(rectF, 5 * density, 5 * density, Path.Direction.CW)

        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()

        // The stroke is centered on this rectangle and is density wide. An inset of density keeps
        // the whole dash half a stroke inside the view.
        strokeRectF.set(density, density, width - density, height - density)
        canvas.drawRoundRect(strokeRectF, 5 * density, 5 * density, paint)
    }
}
