package be.evvaria.meridianbet.core.api.dto.response

/**
 * A sport active in the live or standard offer, and whether it has only outright events there.
 */
data class ActiveSportResponseItem(
    val sportId: Long?,
    val name: String?,
    val containsOnlyOutrightEvents: Boolean?
)
