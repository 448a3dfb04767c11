package be.evvaria.meridianbet.core.modelui

/**
 * One condition a ticket must meet to be played from the bonus account, as listed under the
 * stake.
 */
data class BonusConstrainsForBonusAccountItem(
    val description: String
)
