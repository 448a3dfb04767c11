package app.ui.click

import androidx.recyclerview.widget.RecyclerView

/** The row holder a click listener reads its row's position from. */
typealias PositionHolder = RecyclerView.ViewHolder
