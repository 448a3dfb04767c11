/*
 * Validates a payment method through securityRepository, bundling methodCode, parameters and the
 * optional betShop into ValidatePaymentMethodValue, then passes the result and profileState to
 * service.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.api.dto.request.InputParameters
import be.evvaria.meridianbet.core.modelui.BetShopUI
import be.evvaria.meridianbet.core.usecase.model.ValidatePaymentMethodValue
import kotlinx.coroutines.CoroutineScope

/**
 * betShop may be null; it goes into the request value as given.
 */
class ValidatePaymentMethodLambda constructor(private val repository : PaymentViewModel, private val methodCode: String, private val parameters: InputParameters, private val betShop: BetShopUI?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
       val _profileState = repository.profileState
       val it =  repository.securityRepository.validatePaymentMethod(ValidatePaymentMethodValue(methodCode, parameters, betShop))
       service(it, _profileState)
    }
}
