package be.evvaria.meridianbet.core.usecase.model

import be.evvaria.meridianbet.core.api.dto.request.InputParameters
import be.evvaria.meridianbet.core.modelui.BetShopUI

/**
 * Payment method and the input it is validated with; a bet shop when the method pays out there.
 */
data class ValidatePaymentMethodValue(
    val paymentMethodId: String,
    val inputParam: InputParameters,
    val selectedBetShopUI: BetShopUI?
)
