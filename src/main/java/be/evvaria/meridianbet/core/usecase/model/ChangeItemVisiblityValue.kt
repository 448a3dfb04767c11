package be.evvaria.meridianbet.core.usecase.model

/**
 * Side menu category whose items are shown or hidden.
 */
data class ChangeItemVisiblityValue(
    val categoryId: String
)
