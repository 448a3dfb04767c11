package app.checkin

/**
 * What the check-in (identity verification) flow reports back: idle, canceled, an app id to
 * start with, or an error message.
 */
sealed interface CheckInEvent
