package be.evvaria.meridianbet.core.modelui.limit

/**
 * A limit row of the set-limits screen: the limit's [type] and period as the form's errors name it
 * ("DEPOSIT_DAILY"), its value, if set, and what the period has used of it.
 */
data class SetLimitItemUI(
    val type: String,
    val value: Double?,
    val used: Double? = null
)
