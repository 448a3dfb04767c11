package app.error

/**
 * The service is down for maintenance.
 */
object MaintenanceError : ErrorResult()
