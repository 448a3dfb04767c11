package be.evvaria.meridianbet.core.modelui

/**
 * A row of an event's market list: a game header or a group of selections. [collapsedId] is what
 * folding a game hides by; [gCollapsedId] ties every row to its game. [name] and
 * [gameSelectionSearchTag] are what the market search matches. Rows are told apart by [uuid];
 * [eq] compares their whole content, and [checkOddChange] marks moved odds against the row the
 * new one replaces.
 */
sealed class MatchDetailsUI {
    abstract val uuid: String
    abstract val name: String
    abstract val gameSelectionSearchTag: String
    abstract val collapsedId: String
    abstract val gCollapsedId: String

    fun eq(other: MatchDetailsUI): Boolean = this == other

    open fun checkOddChange(old: MatchDetailsUI) {}
}
