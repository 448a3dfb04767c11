package app.tickets

/**
 * A bet slip value was changed; the keyboard is hidden.
 */
object ValueChangedEvent : JalvedorEvent()
