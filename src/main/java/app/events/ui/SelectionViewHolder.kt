package app.events.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A sport of the sport picker: its name and icon show whether it is the picked one. */
abstract class SelectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun applyTextState(selected: Boolean)

    abstract fun applyIconState(selected: Boolean)
}
