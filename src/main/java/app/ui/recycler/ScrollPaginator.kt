package app.ui.recycler

import android.graphics.Canvas
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.core.modelui.EventHeaderUI

/**
 * Follows the header of the group of events at the top of [recyclerView]: [currentHeader] is the
 * nearest [EventHeaderUI] at or above the first visible row. [changeHeaderGame] and [addSelection]
 * are the callbacks of the header's game chooser and of its expand toggle.
 */
class ScrollPaginator(
    val recyclerView: RecyclerView,
    val changeHeaderGame: (Any?) -> Unit,
    val addSelection: (Any?) -> Any?
) : RecyclerView.ItemDecoration() {

    /** The header of the group at the top; null until the list is drawn, or after a reload. */
    var currentHeader: Any? = null

    /** Whether the header of the top group is shown over the list. */
    var setHeaderVisible = true

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? ListAdapter<*, *> ?: return
        val first = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(first)
        if (position == RecyclerView.NO_POSITION) return
        val items = adapter.currentList
        currentHeader = (minOf(position, items.size - 1) downTo 0)
            .map { items[it] }
            .firstOrNull { it is EventHeaderUI }
    }
}
