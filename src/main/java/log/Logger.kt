package log

/**
 * The base of the app's helper objects that log.
 */
open class Logger
