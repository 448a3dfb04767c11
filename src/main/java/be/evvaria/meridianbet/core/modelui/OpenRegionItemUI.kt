package be.evvaria.meridianbet.core.modelui

/**
 * A region to open, with its sport.
 */
data class OpenRegionItemUI(
    val regionId: Int,
    val sportId: Long
)
