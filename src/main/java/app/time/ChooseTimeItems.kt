package app.time

import be.evvaria.meridianbet.core.modelui.ChooseTimeUI

/** The times of day a limit's time frame is picked from. */
object ChooseTimeItems {
    /** The full [hour], as "hours.minutes" ("18.00"). */
    fun forHour(hour: Int): ChooseTimeUI = ChooseTimeUI("$hour.00")
}
