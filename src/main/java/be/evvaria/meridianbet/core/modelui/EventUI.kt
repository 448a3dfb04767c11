package be.evvaria.meridianbet.core.modelui

/**
 * A row of an event list: an event, a league, a header, a placeholder or the total-offer button.
 * Rows are told apart by [uuid]; [eq] compares their whole content. [checkOddChange] is called on
 * the new row with the row it replaces, so that moved odds can be marked.
 */
sealed class EventUI {
    abstract val uuid: String

    fun eq(other: EventUI): Boolean = this == other

    open fun checkOddChange(old: EventUI) {}
}
