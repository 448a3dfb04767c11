/*
 * Data event that carries one SelectionUI as a BetBuilderEvent; equality compares the selection.
 */
package app.odds

import be.evvaria.meridianbet.core.modelui.SelectionUI

data class AddRemoveBetBuilder(val selection: SelectionUI) : BetBuilderEvent()
