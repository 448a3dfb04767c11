package events

import ui.selection.UiEvent

/**
 * The player typed in the street field; addresses matching [query] are looked up.
 */
data class AddressSearch(val query: String) : UiEvent()
