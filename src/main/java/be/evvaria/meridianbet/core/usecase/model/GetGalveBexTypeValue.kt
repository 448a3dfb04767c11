package be.evvaria.meridianbet.core.usecase.model

/**
 * Selection type of a racing game ("Forecast" or another).
 */
data class GetGalveBexTypeValue(
    val selectionType: String
)
