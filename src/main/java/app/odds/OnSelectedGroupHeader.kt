/*
 * Data event carrying one GroupGameHeaderUI as a BetBuilderEvent.
 */
package app.odds

import be.evvaria.meridianbet.core.modelui.GroupGameHeaderUI

data class OnSelectedGroupHeader(val header: GroupGameHeaderUI) : BetBuilderEvent()
