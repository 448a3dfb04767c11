package app.odds

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.LuckySixBallsBinding
import be.evvaria.meridianbet.core.modelui.GameHeaderUI
import be.evvaria.meridianbet.core.modelui.MatchDetailsUI
import be.evvaria.meridianbet.core.modelui.SelectionGroupUI
import be.evvaria.meridianbet.core.modelui.SelectionLuckySixGroupFirstBallColorUI
import databinding.AccountTransferItemBinding
import databinding.ExtendedSelectionBinding
import databinding.NotificationItemBinding
import databinding.OddsHeaderBinding
import databinding.PlayerMarketBinding
import databinding.ThreeSelectionBinding

/**
 * The event's market list: game headers, selection lines (one, two or three selections, a
 * combination with its limit, or a player market) and lucky six balls. Every row action goes to
 * [onPayoutInfo]. [materialTheme] and [betBuilder] tell which screen variant shows the list.
 */
open class MarketsAdapter(
    val materialTheme: Boolean,
    val betBuilder: Boolean,
    override val onPayoutInfo: (BetBuilderEvent) -> Unit,
) : ColorIds() {

    /** Whether the rows hide their favourite star. */
    var hideFavourite = false

    private var items: List<MatchDetailsUI> = emptyList()

    /** Shows [list] in place of the current rows. */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<MatchDetailsUI>?) {
        items = list ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is GameHeaderUI -> HEADER
        is SelectionLuckySixGroupFirstBallColorUI -> LUCKY_SIX
        // The SelectionBinder layout variants: 0 one selection, 1 two, 2 three, 3 a combination
        // with its limit; any other group is a player market.
        is SelectionGroupUI -> if (item.isCombination) 3 else item.selections.size.coerceIn(1, 3) - 1
        else -> 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HEADER -> OddsAdapter(this, OddsHeaderBinding.inflate(inflater, parent, false))
            LUCKY_SIX -> LuckySixBallViewHolder(this, LuckySixBallsBinding.inflate(inflater, parent, false))
            0 -> SelectionBinder(this, AccountTransferItemBinding.inflate(inflater, parent, false), 0)
            1 -> SelectionBinder(this, NotificationItemBinding.inflate(inflater, parent, false), 1)
            2 -> SelectionBinder(this, ThreeSelectionBinding.inflate(inflater, parent, false), 2)
            3 -> SelectionBinder(this, ExtendedSelectionBinding.inflate(inflater, parent, false), 3)
            else -> SelectionBinder(this, PlayerMarketBinding.inflate(inflater, parent, false), 4)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items.getOrNull(position - 1), items[position], items.getOrNull(position + 1))
    }

    private companion object {
        const val HEADER = 5
        const val LUCKY_SIX = 6
    }
}
