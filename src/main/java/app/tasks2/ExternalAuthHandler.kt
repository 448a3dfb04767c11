package app.tasks2

/**
 * The handler that a DispatchCallable of type 1 is built with; it keeps no state.
 */
class ExternalAuthHandler
