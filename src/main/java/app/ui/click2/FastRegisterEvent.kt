package app.ui.click2

/**
 * An action raised by the fast-registration widgets (a telecom registration, or a terms link
 * opened) and passed on to the fast-registration widget's listener.
 */
abstract class FastRegisterEvent
