package app.checkin

/**
 * No check-in result yet; carries no state change.
 */
data object CheckInIdleEvent : CheckInEvent
