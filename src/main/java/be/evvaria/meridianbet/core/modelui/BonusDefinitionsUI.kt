package be.evvaria.meridianbet.core.modelui

/**
 * The bonus that applies to the bet slip; [activeBonusValue] is the percentage shown next to the
 * bonus label.
 */
data class BonusDefinitionsUI(
    val activeBonusValue: Int
)
