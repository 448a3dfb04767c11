package be.evvaria.meridianbet.core.modelui

/**
 * One promotion's progress; a rollover promotion is shown in the casino's progress sheet.
 */
data class CasinoPromotionProgressItemUI(
    override val uuid: String,
    val name: String,
    val progress: Double,
    val isPromotionRollover: Boolean
) : CasinoPromotionProgressUI()
