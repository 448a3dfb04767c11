package be.evvaria.meridianbet.core.usecase.model

/**
 * Id of the menu item to select.
 */
data class GetSelectedItemValue(
    val id: Int
)
