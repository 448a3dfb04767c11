package app.odds

import be.evvaria.meridianbet.core.modelui.SelectionUI

/**
 * selectionUI may be null. The betBuilder flag travels with the list of selections.
 */
data class OpenPlayerMarketChooser(
    val selectionUI: SelectionUI?,
    val selections: List<SelectionUI>,
    val title: String,
    val gameName: String,
    val betBuilder: Boolean,
) : BetBuilderEvent()
