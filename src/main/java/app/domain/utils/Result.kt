package app.domain.utils

/** A result of any data, as the callers that cast to it without a type argument see it. */
typealias Result = be.evvaria.meridianbet.core.wrapper.Result<*>
