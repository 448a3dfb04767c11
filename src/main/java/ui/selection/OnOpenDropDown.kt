/*
 * UI event asking to open the drop-down for the field identified by filedId.
 */
package ui.selection

data class OnOpenDropDown(val filedId: String) : UiEvent()
