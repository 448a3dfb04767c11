package events

import ui.selection.UiEvent

/**
 * The player picked the address suggestion [placeId] in the street field; its address is looked up.
 */
data class AddressSelected(val placeId: String) : UiEvent()
