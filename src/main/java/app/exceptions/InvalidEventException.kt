package app.exceptions

/**
 * Thrown when a handler receives an event of a kind it does not handle; [code] names the
 * handler's case and [handled] whether anything was done before.
 */
class InvalidEventException(val code: Int, val handled: Boolean) :
    IllegalStateException("Invalid event $code")
