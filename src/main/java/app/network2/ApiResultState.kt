package app.network2

import be.evvaria.meridianbet.core.wrapper.Result

/**
 * The outcome of an API call as the services hand it on: a success with its data or an error.
 */
typealias ApiResultState<T> = Result<T>
