package id.dalvavik.android.common

import androidx.recyclerview.widget.RecyclerView

/**
 * Registers the listener on this RecyclerView and returns it so the caller keeps a reference.
 */
fun RecyclerView.onLoadMore(visibleThreshold: Int = 10, loadMore: () -> Unit): EndlessScroll {
    val endlessScroll = EndlessScroll(this, visibleThreshold, loadMore)
    addOnScrollListener(endlessScroll)
    return endlessScroll
}
