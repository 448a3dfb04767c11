package be.evvaria.meridianbet.core.wrapper

/**
 * The name some callers give [ErrorResult]: the same class, so `is ErrorState` and
 * `is ErrorResult` match the same results.
 */
typealias ErrorState = ErrorResult
