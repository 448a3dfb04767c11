package leagues

import android.widget.TextView
import app.ui.event.FavoriteLeagueClicked
import be.evvaria.meridianbet.core.usecase.model.FavoriteLeagueValue

/**
 * The player's favourite leagues on the search screen, one row each: the top-leagues list with
 * other clicks. A tapped row's league goes to [onLeagueClick]; a long press removes it from the
 * favourites through [onFavouriteClick], as a [FavoriteLeagueClicked].
 */
class FavouriteLeaguesAdapter(
    val onLeagueClick: (Any?) -> Unit,
    val onFavouriteClick: (Any?) -> Unit,
) : TopLeaguesAdapter(onLeagueClick) {

    override fun bindClicks(row: TextView, league: SearchLeagueItem) {
        row.setOnClickListener { onLeagueClick(league) }
        row.setOnLongClickListener {
            onFavouriteClick(FavoriteLeagueClicked(FavoriteLeagueValue(league.leagueId, league.sportId, false)))
            true
        }
    }
}
