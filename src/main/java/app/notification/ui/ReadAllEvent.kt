package app.notification.ui

/**
 * The "read all" button of the notifications was tapped: every notification is to be marked read.
 */
object ReadAllEvent
