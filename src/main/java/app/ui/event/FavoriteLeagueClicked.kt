/*
 * Navigation event that wraps a tapped favourite league value; toString prints it under the
 * OnFavoriteLeagueClicked label.
 */
package app.ui.event

import be.evvaria.meridianbet.core.usecase.model.FavoriteLeagueValue
import events.SearchItemEvent as NavigationEvent

data class FavoriteLeagueClicked(val value: FavoriteLeagueValue) : NavigationEvent() {

    override fun toString(): String = "OnFavoriteLeagueClicked(value=$value)"
}
