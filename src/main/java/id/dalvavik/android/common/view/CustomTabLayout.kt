/*
 * A tab bar that turns the material tab listener into a single position callback. One anonymous
 * listener, added at construction, forwards each newly selected tab's position. The
 * listenSelection flag gates that forwarding, so selections made while it is false are never
 * reported.
 */
package id.dalvavik.android.common.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * TabLayout that reports each selected tab position to its listener while selection is listened
 * to (the default).
 */
class CustomTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {

    interface OnTabListener {
        fun onTabSelected(i: Int)
    }

    private var listener: OnTabListener? = null
    /**
     * While false, tabs still change on screen but the listener hears nothing.
     */
    private var listenSelection = true

    init {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                // Only a change of tab reports; a reselected tab or a missing listener reports
                // nothing.
                if (listenSelection) listener?.onTabSelected(tab.position)
            }

            override fun onTabUnselected(tab: Tab) {}

            override fun onTabReselected(tab: Tab) {}
        })
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setListener(listener: OnTabListener) {
        this.listener = listener
    }

    fun setListenSelection(listen: Boolean) {
        listenSelection = listen
    }
}
