package gameadapter

import androidx.recyclerview.widget.RecyclerView

/** The header over a games list; [showHeader] says whether it is shown. */
class GameHeaderDecoration : RecyclerView.ItemDecoration() {
    var showHeader: Boolean = true
}
