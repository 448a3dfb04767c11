package app.error

/**
 * The default stake is below the configured minimum, [minimumPayin].
 */
data class MinimumPayinError(val minimumPayin: Double) : ErrorResult.Unknown()
