package app.ui.recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [onLoadMore] when a downward scroll shows the last row, or a row within [threshold] rows
 * of it.
 */
class EndlessScrollListener(
    private val onLoadMore: (Unit) -> Unit,
    private val threshold: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (layoutManager.findLastVisibleItemPosition() + threshold >= layoutManager.itemCount - 1) {
            onLoadMore(Unit)
        }
    }
}
