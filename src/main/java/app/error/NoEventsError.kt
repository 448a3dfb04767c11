package app.error

/**
 * The first page of events is empty.
 */
object NoEventsError : ErrorResult()
