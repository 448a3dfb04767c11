/*
 * Binds a league row in the search results. Items that are not leagues are ignored. Clicks on the
 * row go to the adapter through a WidgetClickListener. The title is the league name with an arrow
 * image appended, highlighted by the search query.
 */
package app.events.ui

import app.databinding.ItemSectionBinding
import app.ui.click.WidgetClickListener
import app.ui.dialogs.loadLeagueIcon
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.common.util.TextUtil
import be.evvaria.meridianbet.core.modelui.EventUI
import be.evvaria.meridianbet.core.modelui.LeagueItemUI

class LeagueViewHolder(
    val listener: SearchResultsAdapter,
    val binding: ItemSectionBinding
) : BaseEventViewHolder(binding.root) {

    override fun bind(item: EventUI, position: Int) {
        // Other item types return early and leave whatever the row showed before.
        if (item !is LeagueItemUI) {
            return
        }
        val league = item

        binding.section.setOnClickListener(WidgetClickListener(13, listener, league))
        // Without an icon name the image is cleared, so a recycled row never keeps another
        // league's icon.
        league.iconName?.let {
            binding.icon.loadLeagueIcon(it, league.leagueId)
        } ?: binding.icon.setImageDrawable(null)

        binding.title.text = TextUtil.highlightQuery(
            TextUtil.mergeTextAndImage(
                league.displayName(), R.drawable.ic_yellow_arrow_right_point, binding.root.context
            ),
            league.searchQueryHighlight
        )
    }
}
