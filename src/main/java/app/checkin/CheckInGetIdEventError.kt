/*
 * Check-in event variant that carries only an error message string.
 */
package app.checkin

data class CheckInGetIdEventError(val message: String) : CheckInEvent
