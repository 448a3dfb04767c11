package be.evvaria.meridianbet.core.usecase.model

/**
 * Sport whose standard (pre-match) events are listed, with the time filter chosen for the list.
 */
data class GetStandardEventValue(
    val sportId: Long,
    val timeFilterOption: String?,
    val hour: String?
)
