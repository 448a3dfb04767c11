package app.viewmodel

import be.evvaria.meridianbet.core.modelui.EventUI
import be.evvaria.meridianbet.core.room.model.BraraTroEventUI

/**
 * The lists the home screen last showed, kept for the life of the process so that a new view
 * shows them at once instead of placeholders. An empty list means nothing is cached.
 */
object HomeCache {

    var featuredMatches: List<EventUI> = emptyList()

    var liveEvents: List<Any> = emptyList()

    var casinoWidgetItems: List<Any> = emptyList()

    var casinoGames: List<Any> = emptyList()

    var braraTroEvents: List<BraraTroEventUI> = emptyList()

    var defaultEvents: List<Any> = emptyList()

    var topEvents: List<Any> = emptyList()

    var homeListItems: List<Any> = emptyList()

    var sports: List<Any> = emptyList()

    var boosterEvents: List<Any> = emptyList()

    /** Events waiting to be shown; while there are some, the sections wait a moment before loading. */
    var pendingEvents: List<Any> = emptyList()
}
