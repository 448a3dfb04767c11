package app.config

/**
 * Process-wide settings of the app's REST handling.
 */
object AppConfig {

    /**
     * Whether an HTTP 403 answer is reported as Forbidden instead of being read as an error body.
     */
    @JvmField
    var handleForbidden: Boolean = true
}
