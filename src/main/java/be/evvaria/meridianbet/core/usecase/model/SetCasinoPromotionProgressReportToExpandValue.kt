package be.evvaria.meridianbet.core.usecase.model

/**
 * Player promotion whose progress report is shown expanded.
 */
data class SetCasinoPromotionProgressReportToExpandValue(
    val playerPromotionId: String
)
