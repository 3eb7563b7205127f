/*
 * Moves pages on a timer. startAutoScroll sets the flag and posts the next runnable, which moves
 * one page and posts itself again. Attaching to a window reposts the runnable, detaching removes
 * it, and a touch removes it until the finger lifts. Only moves made by the runnable set autoMove,
 * which the replaced scroller reads to stretch their duration.
 */
package id.dalvavik.android.login.slide

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that moves to the next page (back to the first after the last) every interval ms once
 * startAutoScroll is called. An automatic move lasts autoScrollDurationFactor times the usual
 * scroll time; with stopScrollWhenTouch, a touch pauses the moving until it ends.
 */
class AutoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    var interval: Long = 1500
    var autoScrollDurationFactor = 1.0
    private var stopScrollWhenTouch = true
    private var autoScrolling = false
    private var autoMove = false

    /**
     * With 3 pages, from page 2 the next item is (2+1)%3 = 0, the first page. With 0 or 1 page
     * nothing moves, but the runnable still reschedules itself.
     */
    private val next = Runnable {
        val count = adapter?.count ?: 0
        if (count > 1) {
            // autoMove is raised only around this call, so the scroller can tell the timed move
            // from a swipe.
            autoMove = true
            setCurrentItem((currentItem + 1) % count, true)
            autoMove = false
        }
        scheduleNext()
    }

    init {
        // the pager's own scroller, replaced so that automatic moves can be slowed down
        ViewPager::class.java.getDeclaredField("mScroller").apply {
            isAccessible = true
            set(this@AutoScrollViewPager, object : Scroller(context) {
                override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
                    // Example: a usual duration of 600 ms with a factor of 2.0 becomes 1200 ms.
                    super.startScroll(startX, startY, dx, dy,
                        if (autoMove) (duration * autoScrollDurationFactor).toInt() else duration)
                }
            })
        }
    }

    fun setStopScrollWhenTouch(stop: Boolean) {
        stopScrollWhenTouch = stop
    }

    fun startAutoScroll() {
        autoScrolling = true
        scheduleNext()
    }

    private fun scheduleNext() {
        // Removing first leaves at most one pending run, so calls from start, attach and touch-up
        // never stack timers.
        removeCallbacks(next)
        if (autoScrolling) postDelayed(next, interval)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (stopScrollWhenTouch && autoScrolling) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> removeCallbacks(next)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> scheduleNext()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scheduleNext()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }
}
