package app.tasks2

/**
 * A listener of the measurement service, which it reaches through service.
 */
class RestrictProcessClickListener(@JvmField val service: MeasurementService)
