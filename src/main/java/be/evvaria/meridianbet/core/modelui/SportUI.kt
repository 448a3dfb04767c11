package be.evvaria.meridianbet.core.modelui

/**
 * A sport of the sports bar with its event counts; a sport that only has outrights opens in
 * outright mode.
 */
data class SportUI(
    val id: Long,
    val name: String,
    val eventCount: Int,
    val totalEventCount: Int,
    val onlyOutrightStandard: Boolean
)
