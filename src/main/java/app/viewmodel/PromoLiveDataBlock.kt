/*
 * Sends the settings repository's promo result into footerLiveData through handleResult.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.modelui.PromoModelUI

suspend fun FooterViewModel.PromoLiveDataBlock(promo: PromoModelUI) {
    settingsRepository.promoResult(promo)
        .handleResult(footerLiveData)
}
