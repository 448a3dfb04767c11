package app.odds

import be.evvaria.meridianbet.core.modelui.SelectionUI

/**
 * selection may be null. The bet flag travels with the list of markets.
 */
data class OpenPlayerMarketChooser(
    val selection: SelectionUI?,
    val markets: List<SelectionUI>,
    val title: String,
    val gameName: String,
    val bet: Boolean,
) : BetBuilderEvent()
