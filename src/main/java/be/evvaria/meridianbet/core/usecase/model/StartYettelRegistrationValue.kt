package be.evvaria.meridianbet.core.usecase.model

/**
 * Phone number the Yettel registration starts with.
 */
data class StartYettelRegistrationValue(
    val phone: String
)
