/*
 * A FrameLayout that calls an optional listener every time it is asked whether to intercept a
 * touch event. It still returns FrameLayout's own interception decision, so touches are not
 * consumed.
 */
package id.dalvavik.android.main.home.daftarpelanggan

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class InterceptorFrameLayout : FrameLayout {

    /**
     * Only the attribute-based constructors exist, so the view is meant to be inflated from XML.
     */
    constructor(c: Context, a: AttributeSet) : this(c, a, 0)
    constructor(c: Context, a: AttributeSet, i: Int) :
            super(c, a, i)

    private var interceptListerner: OnInterceptListener? = null

    fun setInterceptListerner(listener: OnInterceptListener?) {
        interceptListerner = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        interceptListerner?.onItercepted()
        return super.onInterceptTouchEvent(ev)
    }

    interface OnInterceptListener {
        fun onItercepted()
    }
}
