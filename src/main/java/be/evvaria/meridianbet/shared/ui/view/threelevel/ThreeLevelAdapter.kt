package be.evvaria.meridianbet.shared.ui.view.threelevel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SectionHeaderBinding
import app.ui.event.AddRemoveSelection
import app.ui.event.FavoriteLeagueClicked
import app.ui.event.SportEventHolder
import be.evvaria.meridianbet.core.modelui.EventHeaderUI
import be.evvaria.meridianbet.core.modelui.LeagueItemUI
import be.evvaria.meridianbet.core.usecase.model.FavoriteLeagueValue
import be.evvaria.meridianbet.common.R
import viewholder.CasinoAdapter

/**
 * The region and outright lists of a sport: headers (a region, its id as uuid) with the leagues
 * and events under them, drawn as in [CasinoAdapter]. A tapped header opens or closes its region
 * ([AddRemoveSelection]), a tapped league opens it ([SportEventHolder]), a league's star (shown
 * selected for a favourite league) stars or unstars it ([FavoriteLeagueClicked]); all go to [onEvent].
 */
class ThreeLevelAdapter(val onEvent: (Any?) -> Any?) : CasinoAdapter(onEvent, false) {

    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is LeagueItemUI) TYPE_LEAGUE else super.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_LEAGUE) {
            HeaderViewHolder(SectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            super.onCreateViewHolder(parent, viewType)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item !is LeagueItemUI) super.onBindViewHolder(holder, position)
        when (item) {
            is LeagueItemUI -> {
                (holder as HeaderViewHolder).binding.title.text = item.displayName()
                holder.itemView.setOnClickListener { onEvent(SportEventHolder(item.leagueId, item.name)) }
                val star = holder.binding.icon
                star.setImageResource(R.drawable.league_favorite_star)
                star.isSelected = item.favorite
                // The star changes at once; the stored league follows the server's answer.
                star.setOnClickListener {
                    star.isSelected = !star.isSelected
                    onEvent(FavoriteLeagueClicked(FavoriteLeagueValue(item.leagueId, item.sportId, star.isSelected)))
                }
            }

            is EventHeaderUI -> holder.itemView.setOnClickListener { onEvent(AddRemoveSelection(item.uuid)) }
            else -> {}
        }
    }

    companion object {
        private const val TYPE_LEAGUE = 2
    }
}
