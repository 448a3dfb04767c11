package be.evvaria.meridianbet.core.usecase.model

import be.evvaria.meridianbet.core.modelui.SelectionUI

/**
 * Selection toggled in the custom bet builder.
 */
data class AddCustomBetBuilderModel(
    val selection: SelectionUI
)
