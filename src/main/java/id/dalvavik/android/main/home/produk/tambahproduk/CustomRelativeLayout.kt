/*
 * A RelativeLayout that tells an optional listener whenever a touch passes through it to its
 * children, then leaves interception to the default behaviour.
 */
package id.dalvavik.android.main.home.produk.tambahproduk

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.RelativeLayout

class CustomRelativeLayout : RelativeLayout {

    var selectedListener: OnSelectedListener? = null

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        Log.i(this::class.java.simpleName, "onInterceptouchEvent")

        // Fires on each intercept call, so one gesture can trigger onSelected more than once.
        selectedListener?.onSelected()

        return super.onInterceptTouchEvent(ev)
    }

    interface OnSelectedListener {
        fun onSelected()
    }
}
