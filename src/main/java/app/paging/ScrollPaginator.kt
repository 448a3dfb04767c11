package app.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages [recyclerView]: a downward scroll that shows a row within [threshold] rows of the end calls
 * [onLoadMore] once per list size ([lastRequest]), unless [isLoading] answers true (a page is still
 * loading). [onScrollState] gets every scroll state change.
 */
class ScrollPaginator(
    recyclerView: RecyclerView,
    private val onLoadMore: (Any?) -> Unit,
    private val isLoading: (Any?) -> Any?,
    private val onScrollState: (Any?) -> Any?,
    private val threshold: Int
) : RecyclerView.OnScrollListener() {

    /** The item count when the last page was requested; null asks again at the next end. */
    var lastRequest: Int? = null

    init {
        recyclerView.addOnScrollListener(this)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val count = layoutManager.itemCount
        if (layoutManager.findLastVisibleItemPosition() + threshold >= count - 1 && lastRequest != count &&
            isLoading(count) != true
        ) {
            lastRequest = count
            onLoadMore(count)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        onScrollState(newState)
    }
}
