package events

import ui.selection.UiEvent

/**
 * The street field's value is to be checked.
 */
data class FieldValidation(val value: String) : UiEvent()
