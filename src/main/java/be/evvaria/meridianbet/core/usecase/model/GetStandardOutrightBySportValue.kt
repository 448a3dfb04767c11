package be.evvaria.meridianbet.core.usecase.model

/**
 * Sport whose standard outrights are fetched.
 */
data class GetStandardOutrightBySportValue(
    val sportId: Long
)
