/*
 * Carries a sport header change, with its selected game, groups and type codes, as a navigation
 * event.
 */
package app.ui.event

import be.evvaria.meridianbet.core.room.model.EventPosition
import events.SearchItemEvent as NavigationEvent

data class ChangeHeaderGame(val sportId: Long, val bottomView: Int, val selectedGame: EventPosition?, val type: Int, val groups: List<Any?>, val sportType: Int): NavigationEvent() {

    /**
     * Logs under the OnChangeHeaderGame2 label rather than the class name.
     */
    override fun toString(): String =
        "OnChangeHeaderGame2(sportId=$sportId, bottomView=$bottomView, selectedGame=$selectedGame, type=$type, groups=$groups, sportType=$sportType)"
}
