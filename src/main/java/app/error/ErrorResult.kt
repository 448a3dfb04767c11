package app.error

/**
 * Base of the app's error types, which a failed [be.evvaria.meridianbet.core.wrapper.ErrorResult]
 * carries; callers tell them apart with `is` checks.
 */
abstract class ErrorResult {
    /** A failure of no more specific API kind, such as a value the app itself rejects ([MinimumPayinError]). */
    open class Unknown : ErrorResult()
}
