package paymentwidget

import be.evvaria.meridianbet.core.modelui.BetShopUI

/** Sent by the bet shop input: the shop the player picked, or null when none is chosen. */
data class BetShopSelectedEvent(val betShop: BetShopUI?)
