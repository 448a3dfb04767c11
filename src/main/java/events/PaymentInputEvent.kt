package events

import be.evvaria.meridianbet.core.api.dto.request.InputParameters

/**
 * An input row of the deposit form changed; its value is to be validated.
 */
data class PaymentInputEvent(val inputParameters: InputParameters) : PaymentMethodEvent()
