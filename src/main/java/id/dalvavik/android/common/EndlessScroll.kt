package id.dalvavik.android.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Registers the listener on this RecyclerView and returns it so the caller keeps a reference.
 */
fun RecyclerView.onLoadMore(visibleThreshold: Int = 10, loadMore: () -> Unit): EndlessScroll {
    val endlessScroll = EndlessScroll(this, visibleThreshold, loadMore)
    addOnScrollListener(endlessScroll)
    return endlessScroll
}

/**
 * Calls loadMore when the list is scrolled to within visibleThreshold items of its end. It waits
 * for the item count to grow before it calls again.
 */
class EndlessScroll(
    private val recyclerView: RecyclerView,
    private val visibleThreshold: Int,
    private val loadMore: () -> Unit
) : RecyclerView.OnScrollListener() {
    private var previousTotal = 0
    private var loading = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = this.recyclerView.layoutManager as? LinearLayoutManager ?: return
        val total = layoutManager.itemCount
        if (total < previousTotal) previousTotal = total
        if (loading && total > previousTotal) {
            loading = false
            previousTotal = total
        }
        if (!loading && layoutManager.findLastVisibleItemPosition() + visibleThreshold >= total) {
            loading = true
            loadMore()
        }
    }
}
