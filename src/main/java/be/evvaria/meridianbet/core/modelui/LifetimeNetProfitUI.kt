package be.evvaria.meridianbet.core.modelui

/**
 * The player's net result over the account's lifetime, shown once in a dialog when
 * [showDialog] is set.
 */
data class LifetimeNetProfitUI(
    val accountId: Long,
    val firstName: String?,
    val lifetimeNetProfit: Double,
    val currency: String?,
    val showDialog: Boolean
)
