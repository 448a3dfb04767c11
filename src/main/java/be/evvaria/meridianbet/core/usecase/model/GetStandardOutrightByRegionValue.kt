package be.evvaria.meridianbet.core.usecase.model

/**
 * Region whose stored outright leagues are listed.
 */
data class GetStandardOutrightByRegionValue(
    val regionId: Long
)
