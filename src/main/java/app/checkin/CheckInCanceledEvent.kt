package app.checkin

/**
 * The user canceled the check-in; carries no data.
 */
data object CheckInCanceledEvent : CheckInEvent
