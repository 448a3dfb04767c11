package be.evvaria.meridianbet.core.api.dto.response

/**
 * The answer to a deposit.
 */
class PaymentDepositResponse
