package events

import be.evvaria.meridianbet.core.api.dto.request.InputParameters

/**
 * An input row of the withdrawal form changed; its value is to be validated.
 */
data class ValidateInputEvent(val inputParam: InputParameters) : PaymentMethodEvent()
