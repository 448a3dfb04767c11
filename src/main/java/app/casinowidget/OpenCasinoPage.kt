package app.casinowidget

import be.evvaria.meridianbet.core.modelui.HomeCasinoCategoryUI

/**
 * A category of the casino widget was tapped, to open its casino page.
 */
data class OpenCasinoPage(val item: HomeCasinoCategoryUI) : CasinoWidgetEvent()
