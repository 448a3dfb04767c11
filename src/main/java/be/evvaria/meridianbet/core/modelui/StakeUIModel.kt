package be.evvaria.meridianbet.core.modelui

/**
 * A stake for the bet slip, with whether the player typed it and whether it is the default stake.
 */
data class StakeUIModel(
    val stake: Double,
    val isFromUser: Boolean,
    val isDefaultStake: Boolean
)
