package be.evvaria.meridianbet.core.usecase.model

/**
 * Keno ball picked, and how many balls may be picked at most.
 */
data class AddSelectedKenoBallValue(
    val selectedNumber: Int,
    val maxSelectedBalls: Int
)
