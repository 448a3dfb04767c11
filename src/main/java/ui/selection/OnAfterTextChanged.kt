/*
 * UI event carrying a field's id and its new text, which may be null.
 */
package ui.selection

data class OnAfterTextChanged(val fieldId: String, val fieldValue: String?) : UiEvent()
