package app.odds

import app.tickets.StateToggleClickListener
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.GameHeaderUI
import be.evvaria.meridianbet.core.modelui.MatchDetailsUI
import databinding.OddsHeaderBinding

/**
 * A game header row of the market list. Its icon shows whether the game is collapsed in
 * [colorIds]; a tap toggles the game (StateToggleClickListener kind 3), which then redraws the rows
 * [colorIds] holds for the game's collapsedId.
 */
class OddsAdapter(
    val colorIds: ColorIds,
    val binding: OddsHeaderBinding
) : BaseViewHolder(binding) {

    override fun bind(lastItem: MatchDetailsUI?, item: MatchDetailsUI, nextItem: MatchDetailsUI?) {
        // Other rows leave the holder untouched.
        if (item !is GameHeaderUI) return

        binding.collapseIcon.setImageResource(
            if (colorIds.collapsedIds.contains(item.collapsedId)) R.drawable.ui_minimize else R.drawable.ic_maximize
        )
        binding.root.setOnClickListener(StateToggleClickListener(colorIds, item, binding, this, 3))
    }
}
