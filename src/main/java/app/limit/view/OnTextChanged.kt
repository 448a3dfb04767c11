/*
 * Carries a field's current text to a widget listener as a WidgetEvent.
 */
package app.limit.view

data class OnTextChanged(val data : String) : WidgetEvent()
