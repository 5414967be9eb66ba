package app.scroll

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Pages a RecyclerView: calls onLoadMore when the last visible item comes within visibleThreshold
 * of the end, once per growth of the item count.
 */
abstract class EndlessScrollListener(var layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    var previousTotal = 0
    var loading = true // True if we are still waiting for the last set of data to load.
    var visibleThreshold = 5 // The minimum amount of items to have below your current scroll position before loading more.

    var currentPage = 0

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        var lastVisibleItem = 0
        when (val lm: Any = layoutManager) {
            is StaggeredGridLayoutManager -> {
                val st1 = lm as StaggeredGridLayoutManager
                // One slot per span (last visible position of every span); the result is the
                // largest last-visible position across all spans.
                val into = st1.findLastVisibleItemPositions(null)
                lastVisibleItem = into.maxOrNull() ?: 0
            }
            is GridLayoutManager -> {
                lastVisibleItem = (lm as GridLayoutManager).findLastVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                lastVisibleItem = lm.findLastVisibleItemPosition()
            }
        }

        // A shrinking count means the data was replaced, so paging restarts; with an empty list,
        // loading stays true until items arrive.
        if (totalItemCount < previousTotal) {
            this.currentPage = 0
            previousTotal = totalItemCount
            if (totalItemCount == 0) {
                loading = true
            }
        }

        // Growth past previousTotal means the requested page arrived, which re-arms loading.
        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }

        // Example: last visible 16, threshold 5, total 20 gives 21 > 20, so the next page is
        // requested and further requests wait until the count grows.
        if (!loading && lastVisibleItem + visibleThreshold > totalItemCount) {
            currentPage++
            onLoadMore()
            loading = true
        }
    }

    abstract fun onLoadMore()
}
