package be.evvaria.meridianbet.core.usecase.model

import be.evvaria.meridianbet.core.room.model.SelectionModel

/**
 * Selection toggled in the custom bet builder.
 */
data class AddCustomBetBuilderModel(
    val selectionUI: SelectionModel
)
