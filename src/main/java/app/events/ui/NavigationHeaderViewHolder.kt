package app.events.ui

import app.ui.binding.CasinoPromotionBinding
import be.evvaria.meridianbet.core.modelui.NavigationHeaderUI
import be.evvaria.meridianbet.core.modelui.NavigationUI

/**
 * A category header of the side menu: shows the category title; a tap on it goes to the
 * adapter's listener as a header click (type 0).
 */
class NavigationHeaderViewHolder(
    val adapter: NavigationAdapter,
    val binding: CasinoPromotionBinding
) : NavigationBaseViewHolder(binding.root) {

    override fun bind(ui: NavigationUI) {
        // A non-header leaves the views as they were last bound.
        if (ui !is NavigationHeaderUI) return

        binding.title.text = ui.categoryTitle
        binding.layout.setOnClickListener(NavigationClickListener(adapter, ui, 0))
    }
}
