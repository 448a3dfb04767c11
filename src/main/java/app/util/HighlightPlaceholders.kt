package app.util

import be.evvaria.meridianbet.core.modelui.EventPlaceHolderUI
import be.evvaria.meridianbet.core.modelui.EventUI

/**
 * Empty rows shown in the home highlights list until the highlights load.
 */
object HighlightPlaceholders {

    /** [count] placeholder rows with ids "placeholder_[start]" onwards. */
    fun create(start: Int, count: Int): List<EventUI> =
        List(count) { index -> EventPlaceHolderUI("placeholder_${start + index}") }
}
