/*
 * Binds one navigation item row: the visibility of its labels and badges, the caption, an icon
 * chosen by the kind of item, and click listeners that reach the adapter's listener through
 * NavigationClickListener. Non-item models leave the row untouched.
 */
package app.events.ui

import android.net.Uri
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.NavigationItemUI
import be.evvaria.meridianbet.core.modelui.NavigationUI
import app.ui.binding.GradientHolder
import app.ui.dialogs.LeagueIconLoader
import app.ui.dialogs.setVisible
import app.ui.image.SVGHelper
import util.ResourceHelper

class NavigationItemViewHolder(
    val adapter: NavigationAdapter,
    val binding: GradientHolder
) : NavigationBaseViewHolder(binding.root) {

    override fun bind(ui: NavigationUI) {
        if (ui !is NavigationItemUI) return

        binding.group.setVisible(ui.isVisible)
        // The new label appears only on items that are both visible and flagged isNew.
        binding.newLabel.setVisible(ui.isVisible && ui.isNew)
        binding.newLabel.text =
            ResourceHelper.getString(R.string.side_new, binding.contentLayout.context)
        binding.caption.text = ui.caption
        binding.leagueBadge.setVisible(ui.leagueId.toLong() == 174685L)

        val item = ui
        val isLeague = item.type == "LEAGUE"
        val icon = binding.icon
        if (isLeague) {
            // Clearing the tint is needed because holders are recycled. A view that last showed a
            // tinted icon would otherwise tint this league icon too.
            icon.colorFilter = null
            LeagueIconLoader.load(icon, item.regionIconName, item.leagueId.toLong(), true)
        } else if (item.imageSvg.isNotEmpty()) {
            SVGHelper.setImage(
                adapter.fragmentManager,
                Uri.parse(item.imageSvg),
                icon
            )
            icon.setColorFilter(binding.layout.context.getColor(R.color.my_custom_white_color))
        } else {
            icon.setImageResource(item.icon)
            icon.setColorFilter(binding.layout.context.getColor(R.color.my_custom_white_color))
        }

        binding.clickArea.setOnClickListener(NavigationClickListener(ui, adapter))
        binding.premiumLabel.setVisible(item.isPremium)
        binding.premiumLabel.text =
            ResourceHelper.getString(R.string.premium, binding.contentLayout.context)

        val myLeagueIcon = binding.myLeagueIcon
        // The favorite-league icon appears only for visible items whose itemId starts with
        // "my-league". A click on it uses type 2, which sends DeleteFavoriteLeague.
        myLeagueIcon.setVisible(item.itemId.startsWith("my-league") && ui.isVisible)

        myLeagueIcon.setOnClickListener(
            NavigationClickListener(
                adapter,
                item,
                2
            )
        )
    }
}
