package app.error

/**
 * Base of the app's error types, which a failed [be.evvaria.meridianbet.core.wrapper.ErrorResult]
 * carries; callers tell them apart with `is` checks.
 */
abstract class ErrorResult
