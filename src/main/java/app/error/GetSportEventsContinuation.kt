package app.error

/**
 * There is no current ticket, or it holds no selections, so there is nothing to submit.
 */
object GetSportEventsContinuation : ErrorResult()
