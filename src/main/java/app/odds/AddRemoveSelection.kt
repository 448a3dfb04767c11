/*
 * Data event that carries only a selection id string as a BetBuilderEvent.
 */
package app.odds

data class AddRemoveSelection(val selectionId: String) : BetBuilderEvent()
