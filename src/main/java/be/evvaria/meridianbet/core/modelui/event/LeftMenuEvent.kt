package be.evvaria.meridianbet.core.modelui.event

import android.view.View
import be.evvaria.meridianbet.core.modelui.NavigationItemUI

/**
 * What the side menu, the search screen and the settings dialog ask the hosting activity to do.
 */
sealed class LeftMenuEvent {
    /** A category header was tapped; its items are shown or hidden. */
    data class OnHeaderClicked(val categoryName: String) : LeftMenuEvent()

    data class OnLeftSideBarItemClicked(val item: NavigationItemUI) : LeftMenuEvent()

    data class OnLeftSideBarOpenCasinoGame(val item: NavigationItemUI) : LeftMenuEvent()

    data class OnClickLanguage(val language: String) : LeftMenuEvent()

    data class MenuItemClicked(val itemId: Int) : LeftMenuEvent()

    object CloseDrawers : LeftMenuEvent()

    data class OnOddsItemClicked(val data: ProfileDialogEvent) : LeftMenuEvent()

    data class ShowSoftKeyboard(val view: View) : LeftMenuEvent()

    data class OpenSearchEvent(val eventId: Long) : LeftMenuEvent()

    data class OpenSearchLeague(val leagueId: Long, val regionId: Long, val sportId: Long) : LeftMenuEvent()

    data class OnAntepostClicked(val leagueId: Long, val regionId: Long, val sportId: Long) : LeftMenuEvent()

    object OnSelectedOdd : LeftMenuEvent()

    object SignOut : LeftMenuEvent()

    data class DeleteFavoriteLeague(val leagueId: Long, val sportId: Long) : LeftMenuEvent()
}
