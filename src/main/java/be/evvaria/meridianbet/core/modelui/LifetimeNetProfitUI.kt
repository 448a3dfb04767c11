package be.evvaria.meridianbet.core.modelui

/**
 * The player's net result over the account's lifetime, shown once in a dialog when
 * [showDialog] is set. [lastFetch] is when it was fetched (0 when it is to be fetched again on the
 * next request), and [refresh] whether it was fetched to replace a shown value.
 */
data class LifetimeNetProfitUI(
    val accountId: Long,
    val firstName: String?,
    val lifetimeNetProfit: Double,
    val currency: String?,
    val showDialog: Boolean,
    val refresh: Boolean = false,
    val lastFetch: Long = 0L
)
