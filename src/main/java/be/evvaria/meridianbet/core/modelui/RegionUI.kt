package be.evvaria.meridianbet.core.modelui

/**
 * A region (country or competition area) of a sport.
 */
data class RegionUI(
    val id: Long,
    val name: String
)
