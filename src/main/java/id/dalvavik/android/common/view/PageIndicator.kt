/*
 * A custom view that draws one circle per page of a ViewPager and fills the circle for the current
 * item. The view reads the count from the pager's adapter each time it measures or draws.
 * Selecting a page triggers a redraw, and a change in the adapter's data triggers a new measure,
 * because the width depends on the count.
 */
package id.dalvavik.android.common.view

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A row of dots, one per page of the ViewPager it follows; the current page's dot is filled.
 */
class PageIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var viewPager: ViewPager? = null
    /**
     * Shared by every circle. Only its style changes per circle, switching between filled and
     * outlined.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF1E88E5.toInt() }

    fun setViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        // A page change only needs a redraw, since the width stays the same.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = invalidate()
        })
        // Only an adapter already set on the pager at this call gets the observer.
        viewPager.adapter?.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() = requestLayout()
        })
        requestLayout()
    }

    /**
     * Is 0 when there is no pager or no adapter, so nothing is drawn and only the padding is
     * measured.
     */
    private val count get() = viewPager?.adapter?.count ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The wanted height is 8dp of content plus padding; at density 2 that is 16px plus
        // padding.
        val height = resolveSize(paddingTop + paddingBottom + (8 * resources.displayMetrics.density).toInt(), heightMeasureSpec)
        // The content height is the diameter of each circle's slot.
        val dot = height - paddingTop - paddingBottom
        // Each page takes two diameters of width. For example, 5 pages at 16px each want 160px
        // plus padding.
        setMeasuredDimension(resolveSize(paddingLeft + paddingRight + count * dot * 2, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        val dot = (height - paddingTop - paddingBottom).toFloat()
        // Centres the row and points to the first circle's centre. For example, width 200, 3 pages
        // and 16px circles give a row 96px wide, so (200 - 96) / 2 + 16 = 68, and the centres fall
        // at 68, 100 and 132.
        val left = (width - count * dot * 2) / 2 + dot
        for (i in 0 until count) {
            paint.style = if (i == viewPager?.currentItem) Paint.Style.FILL else Paint.Style.STROKE
            // The radius is shrunk by 1px so the outlined circles stay inside their slot.
            canvas.drawCircle(left + i * dot * 2, paddingTop + dot / 2, dot / 2 - 1, paint)
        }
    }
}
