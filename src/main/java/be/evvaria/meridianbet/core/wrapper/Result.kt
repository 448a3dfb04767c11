package be.evvaria.meridianbet.core.wrapper

/**
 * Outcome of a use case or repository call: a [SuccessState] or an [ErrorResult] (also named
 * [ErrorState]). Covariant, so an ErrorResult, a Result of Nothing, fits any Result type.
 */
sealed class Result<out T>
