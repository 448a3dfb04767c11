package events

import ui.selection.UiEvent

/**
 * The player asked to fill the address from the device's location.
 */
object LocationRequest : UiEvent()
