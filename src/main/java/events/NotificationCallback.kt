package events

/**
 * Receives what happens in a notification row (a click, an answer, a dialog opened or closed);
 * the event object tells which.
 */
typealias NotificationCallback = (Any?) -> Unit
