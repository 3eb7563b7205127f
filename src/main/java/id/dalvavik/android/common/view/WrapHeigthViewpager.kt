/*
 * A ViewPager that sizes its wrap_content height to its tallest page. A height spec that is not
 * exact triggers a first pass that creates the pages. Each child is then measured with an
 * unbounded height. The largest result becomes an exact height for the final measure pass.
 */
package id.dalvavik.android.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose wrap_content height is that of its tallest page.
 */
open class WrapHeigthViewpager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        // An exact height, such as a fixed dp value or match_parent, is used unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // ViewPager adds its pages while measuring: measure once so they are there to size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            var height = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // With an unbounded height each page reports its natural height. For example,
                // pages of 120px and 300px give 300px.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                height = maxOf(height, child.measuredHeight)
            }
            // With no children yet, the height stays at 0.
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}

/** The same pager under the name the grid layouts use. */
class WrapContentHeightViewPager(context: Context, attrs: AttributeSet?) : WrapHeigthViewpager(context, attrs)
