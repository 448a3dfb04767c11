package app.events.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.core.modelui.EventUI

/**
 * A row holder of an event list. [bind] gets the row's item and its adapter position; each holder
 * leaves its views as they were for items of a type it does not show.
 */
abstract class BaseEventViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: EventUI, position: Int)
}
