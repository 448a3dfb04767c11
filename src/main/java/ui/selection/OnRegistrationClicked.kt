/*
 * UI event for a registration click, carrying an untyped list of values.
 */
package ui.selection

data class OnRegistrationClicked(val list: ArrayList<Any>) : UiEvent()
