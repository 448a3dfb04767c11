package app.tickets

/**
 * An event raised from the bet slip's notification widget; each one toggles the widget.
 */
sealed class TicketNotificationEvent
