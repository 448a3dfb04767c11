package app.events.ui

import app.ui.binding.LimitAvailabilityDao
import app.ui.dialogs.setVisible
import be.evvaria.meridianbet.core.modelui.NavigationItemUI
import be.evvaria.meridianbet.core.modelui.NavigationUI

/**
 * An "EMPTY-LEAGUE" row of the side menu: shows the item's caption and has no click route, as
 * it gets no adapter.
 */
class NavigationEmptyViewHolder(
    val binding: LimitAvailabilityDao
) : NavigationBaseViewHolder(binding.root) {

    override fun bind(ui: NavigationUI) {
        // A non-item leaves the views as they were last bound.
        if (ui !is NavigationItemUI) return

        binding.group.setVisible(ui.isVisible)
        binding.label.text = ui.caption
    }
}
