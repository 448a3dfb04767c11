/*
 * Check-in event variant that carries only an app id string.
 */
package app.checkin

data class CheckInGetIdEventSuccess(val appId: String) : CheckInEvent
