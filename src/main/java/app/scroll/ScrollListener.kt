package app.scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * Runs [onScrolled] whenever the list it is added to scrolls by any amount. [kind] tells which
 * screen's list it watches; every kind reacts the same way.
 */
class ScrollListener(private val onScrolled: () -> Unit, private val kind: Int) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dx != 0 || dy != 0) onScrolled()
    }
}
