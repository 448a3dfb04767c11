package be.evvaria.meridianbet.core.usecase.model

import be.evvaria.meridianbet.core.room.model.LuckySixResultModel

/**
 * Lucky Six draw results to store.
 */
data class SaveLuckySixResultValue(
    val results: List<LuckySixResultModel>
)
