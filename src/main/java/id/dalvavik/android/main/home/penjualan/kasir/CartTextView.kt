/*
 * A text view that paints its own pill-shaped green background behind white text and ignores every
 * background set through the standard setters. The shape is a rounded rectangle whose corner
 * radius is half its height, recomputed from the view's size on each draw.
 */
package id.dalvavik.android.main.home.penjualan.kasir

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class CartTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {

    }
    /**
     * Paint for the pill, set to fill plus a stroke one density unit wide.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bgColor = Color.GREEN
    private val density = resources.displayMetrics.density
    private val rectF = RectF()

    init {
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = density
        paint.color = Color.parseColor("#8ec63f")
        // Makes sure onDraw runs so the pill is painted.
        setWillNotDraw(false)
        // Insetting the rectangle by half the stroke width keeps the stroke inside the view
        // bounds.
        rectF.left = density / 2
        rectF.top = density / 2
        setTextColor(Color.WHITE)
    }

    override fun onDraw(canvas: Canvas?) {
        if(width > 0 && height > 0) {
            rectF.right = width - density / 2
            rectF.bottom = height - density / 2
            // A corner radius of half the height gives semicircular ends; with density 2 and
            // height 40, the rectangle spans 1..39 and the radius is 19.
            canvas?.drawRoundRect(rectF, rectF.height() / 2, rectF.height() / 2, paint)
        }
        // The text is drawn after the pill so it sits on top.
        super.onDraw(canvas)
    }

    /**
     * These background setters are left empty, so any background passed in is dropped and only the
     * painted pill shows.
     */
    override fun setBackgroundResource(resid: Int) {

    }


    override fun setBackgroundDrawable(background: Drawable?) {

    }

    override fun setBackgroundColor(color: Int) {

    }

    override fun setBackground(background: Drawable?) {

    }
}
