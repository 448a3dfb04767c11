package app.odds

import be.evvaria.meridianbet.core.modelui.SelectionUI

/**
 * A bet builder event that adds the selection to the ticket, or takes it out when it is there.
 */
data class AddRemoveBet(val bet: SelectionUI) : BetBuilderEvent()
