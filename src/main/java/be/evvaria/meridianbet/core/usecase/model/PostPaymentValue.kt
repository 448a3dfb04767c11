package be.evvaria.meridianbet.core.usecase.model

import be.evvaria.meridianbet.core.api.dto.request.InputParameters
import be.evvaria.meridianbet.core.modelui.BetShopUI

import java.util.ArrayList

/**
 * Only action lacks a default among the nullable fields, so callers must pass it explicitly, even
 * as null.
 */
data class PostPaymentValue(
    val paymentMethodId: String,
    val value: Double,
    val action: ArrayList<InputParameters>?,
    val selectedBetShopUI: BetShopUI? = null,
    val bankTransferType: String? = null,
    val allSecureValue: AllSecureValue? = null,
    val monriPanTokenValue: MonriPanTokenValue? = null,
    val phoneNumber: String? = null
) {
    /**
     * The deposit form's order: the input rows ([bonusTickets]), the AllSecure and Monri card data
     * and the chosen phone number ([type]); no bet shop and no bank transfer type.
     */
    constructor(
        providerId: String,
        amount: Double,
        bonusTickets: ArrayList<InputParameters>?,
        allSecureRequest: AllSecureValue?,
        panTokenRequest: MonriPanTokenValue?,
        type: String?
    ) : this(providerId, amount, bonusTickets, null, null, allSecureRequest, panTokenRequest, type)
}
