package be.evvaria.meridianbet.core.api.dto.response

/**
 * The payment methods available to the user.
 */
class PaymentMethodsResponse
