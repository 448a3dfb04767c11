package be.evvaria.meridianbet.core.modelui.limit

/**
 * A limit row of the set-limits screen: the limit's id and its value, if set.
 */
data class SetLimitItemUI(
    val id: String,
    val value: Double?
)
