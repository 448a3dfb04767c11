package app.ui.extensions

import be.evvaria.meridianbet.core.modelui.EventPlaceHolderUI

/**
 * Rows shown in an event list while its events load.
 */
object PlaceholderList {

    /**
     * [count] placeholder rows; [group] goes into their ids, so lists of different groups never
     * share an id.
     */
    @JvmStatic
    fun create(count: Int, group: Int): List<EventPlaceHolderUI> =
        List(count) { index -> EventPlaceHolderUI("placeholder_${group}_$index") }
}
