package be.evvaria.meridianbet.core.api.dto.response

/**
 * The answer to cancelling the pending payment.
 */
class CancelPaymentResponse
