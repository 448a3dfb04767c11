package app.tasks2

/**
 * A log target that belongs to a measurement service (owner).
 */
class LogSink(@JvmField val owner: Any?)
