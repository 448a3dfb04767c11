package app.events.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.core.modelui.NavigationUI

/**
 * A row holder of the side menu's [NavigationAdapter]: headers, items and empty leagues. Each
 * holder decides in [bind] how to treat the item it gets.
 */
abstract class NavigationBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(ui: NavigationUI)
}
