package app.tickets

/**
 * The fast code widget's search was tapped: the ticket of the typed quick code is looked up.
 */
object ClickEvent : JalvedorEvent()
