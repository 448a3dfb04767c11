package be.evvaria.distribution.android.domain.value

/**
 * Asks the distribution server whether a build newer than currentVersion is out for the
 * application.
 */
data class CheckForNewVersionValue(
    val applicationId: String,
    val currentVersion: Int
)
