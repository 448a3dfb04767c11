package gameadapter

import androidx.recyclerview.widget.RecyclerView

/** A list of game rows in which one row, by id, is marked selected. */
abstract class GamesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Id of the selected row; -1 when none is. */
    var selectedId: Long = -1L

    /** Marks the row with [id] as selected; the caller refreshes the list. */
    fun selectItem(id: Long) {
        selectedId = id
    }
}
