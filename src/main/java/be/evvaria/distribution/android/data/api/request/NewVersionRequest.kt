package be.evvaria.distribution.android.data.api.request

/**
 * Asks whether a build newer than version is out for the application.
 */
data class NewVersionRequest(
    val applicationId: String,
    val version: Int
)
