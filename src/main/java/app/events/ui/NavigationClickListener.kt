/*
 * Turns a click on a navigation row into a LeftMenuEvent sent through the adapter's listener. The
 * integer type fixed at construction chooses both the event and the subtype that item is cast to,
 * so a mismatched item throws ClassCastException on click.
 */
package app.events.ui

import android.view.View
import be.evvaria.meridianbet.core.modelui.NavigationHeaderUI
import be.evvaria.meridianbet.core.modelui.NavigationItemUI
import be.evvaria.meridianbet.core.modelui.NavigationUI
import be.evvaria.meridianbet.core.modelui.event.LeftMenuEvent

class NavigationClickListener(
    val adapter: NavigationAdapter,
    val item: NavigationUI,
    val type: Int, // 0: Header, 1: Item, 2: My League Unfavorite
) : View.OnClickListener {

    /**
     * Shorthand for a regular item click, which is type 1. Note that it takes its arguments in the
     * opposite order from the primary constructor.
     */
    constructor(item: NavigationUI, adapter: NavigationAdapter) : this(adapter, item, 1)

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                adapter.listener.invoke(
                    LeftMenuEvent.OnHeaderClicked(
                        (item as NavigationHeaderUI).categoryTitle
                    )
                )
            }

            1 -> {
                // Inside with, the unqualified name type resolves to the item's string field, not
                // to this listener's integer, so casino games get their own event.
                with(item as NavigationItemUI) {
                    if (type == "CASINO_GAME") {
                        adapter.listener.invoke(LeftMenuEvent.OnLeftSideBarOpenCasinoGame(this))
                    } else {
                        adapter.listener.invoke(LeftMenuEvent.OnLeftSideBarItemClicked(this))
                    }
                }
            }

            else -> {
                // Any type other than 0 or 1 removes the item's league from the favorites,
                // identified by leagueId and sportId.
                adapter.listener.invoke(
                    LeftMenuEvent.DeleteFavoriteLeague(
                        leagueId = (item as NavigationItemUI).leagueId,
                        sportId = item.sportId
                    )
                )
            }
        }
    }
}
