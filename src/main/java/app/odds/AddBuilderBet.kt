package app.odds

import be.evvaria.meridianbet.core.modelui.SelectionUI

/**
 * A bet builder event that adds the selection to the bet builder under [id].
 */
data class AddBuilderBet(val id: String, val selection: SelectionUI) : BetBuilderEvent()
