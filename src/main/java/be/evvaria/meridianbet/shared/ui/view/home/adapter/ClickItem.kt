package be.evvaria.meridianbet.shared.ui.view.home.adapter

import be.evvaria.meridianbet.core.modelui.SelectionUI

/**
 * A tap on a row of the home boost list.
 */
sealed class ClickItem

/** A whole bet boost was tapped: its [selections] go onto the ticket. */
data class BoostItem(val selections: List<SelectionUI>, val braraTroId: String) : ClickItem()

/** One selection of a boost was tapped off: [selectionId] leaves the ticket. */
data class SingleItem(val selectionId: String, val braraTroId: String) : ClickItem()

/** The boost's event was tapped: the event opens. */
data class CloseItem(val eventId: Long) : ClickItem()
