/*
 * A FrameLayout that draws a rounded outline, fills it when checked, and can pulse a red "NEW"
 * badge at its top-right corner. Setting checked redraws the view and recolors every TextView
 * child. playAnim starts an endlessly reversing animator that invalidates the view on every frame,
 * and onDraw reads the animator's current value to set the badge's opacity. stopAnim or detaching
 * from the window stops the animator. Both constructors take an AttributeSet, so one is always
 * required.
 */
package id.dalvavik.android.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.animation.ValueAnimator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import id.dalvavik.android.R

class CheckableOvalFrameLayout : FrameLayout {

    constructor(c: Context, a: AttributeSet, i: Int) : super(
        c,
        a,
        i
    ) {
        // FrameLayout skips onDraw by default, and without this neither the outline nor the badge
        // would be drawn.
        setWillNotDraw(false)
        paint.color = Color.parseColor("#CDD9EB")
        paint.strokeWidth = 2f * resources.displayMetrics.density

        // Only left and top are fixed here; right and bottom depend on the size and are set in
        // onDraw.
        rectF.left = 1.5f * density
        rectF.top = 1.5f * density

        valueAnimator.repeatMode = ValueAnimator.REVERSE
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.duration = 1000
        valueAnimator.addUpdateListener {
            invalidate()
        }
        paintAnim.style = Paint.Style.FILL
        colorTextNew = ContextCompat.getColor(context, R.color.colorPrimary)
    }

    constructor(c: Context, a: AttributeSet) : this(c, a, 0)

    private var color: Int = Color.BLACK

    var checked: Boolean = false
        set(value) {
            field = value
            invalidate()
            updateTextColor()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rectF = RectF(1f, 1f, 1f, 1f)
    private val density = resources.displayMetrics.density
    private val valueAnimator = ValueAnimator.ofFloat(.3f, 1f)
    private val paintAnim = Paint(Paint.ANTI_ALIAS_FLAG)
    private val ovalRectF = RectF()
    private var colorTextNew: Int = Color.BLUE

    private fun updateTextColor() {
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child is TextView) {
                    // color is assigned only black in this class, so setting checked turns
                    // TextView children black.
                    child.setTextColor(color)
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (width > 0 && height > 0) {
            rectF.right = width - (1.5f * density)
            rectF.bottom = height - (1.5f * density)

            paint.style = Paint.Style.STROKE
            // The corner radius is a third of the inset height: a view 48 pixels tall at density 1
            // gives a 45 pixel rect and a radius of 15.
            canvas.drawRoundRect(rectF, rectF.height() / 3f, rectF.height() / 3f, paint)

            if (checked) {
                paint.style = Paint.Style.FILL
                canvas.drawRoundRect(rectF, rectF.height() / 3f, rectF.height() / 3f, paint)
            }
        }

        super.onDraw(canvas)

        if (valueAnimator.isRunning) {
            if (width > 0 && height > 0) {
                canvas.save()
                val value = (valueAnimator.animatedValue as Float)
                // Alpha follows the animator between 0.3 and 1, so the badge's opacity moves
                // between 76 and 255 and back.
                paintAnim.color = Color.argb((value * 255).toInt(), 255, 0, 0)
                paintAnim.style = Paint.Style.FILL
                ovalRectF.left = 0f
                ovalRectF.top = 0f
                ovalRectF.right = 20f * density // ukuran lebar
                ovalRectF.bottom = 12f * density // ukuran tinggi

                // Rotates by 340 degrees, which is 20 degrees counter-clockwise, about the
                // outline's top-right corner, then moves the badge up by 85 percent of the height.
                // save and restore keep this transform out of later drawing.
                canvas.rotate(340f, rectF.right, rectF.top)
                canvas.translate(5f * density, -(height * 0.85f))
                canvas.drawOval(ovalRectF, paintAnim)

                paintAnim.textSize = 8f * density
                paintAnim.color = colorTextNew

                canvas.drawText(
                    "NEW",
                    ovalRectF.left + (2f * density),
                    ovalRectF.height() * 0.7f,
                    paintAnim
                )

                canvas.restore()
            }
        }
    }

    fun playAnim() {
        if (!valueAnimator.isRunning) {
            valueAnimator.start()
        }
    }

    fun stopAnim() {
        if (valueAnimator.isRunning) {
            valueAnimator.end()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels the infinite animator so it stops invalidating a view that is no longer shown.
        valueAnimator.cancel()
        super.onDetachedFromWindow()
    }

}
