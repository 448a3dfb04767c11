package app.network2

import be.evvaria.meridianbet.core.wrapper.Result

/**
 * The outcome of a payment API call: a success with its data or an error; E names the error type
 * the caller expects.
 */
typealias ApiResult<T, E> = Result<T>
