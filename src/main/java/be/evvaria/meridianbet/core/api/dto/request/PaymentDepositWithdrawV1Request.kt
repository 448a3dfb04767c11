package be.evvaria.meridianbet.core.api.dto.request

/**
 * A withdrawal in the form the first version of the endpoint takes.
 */
class PaymentDepositWithdrawV1Request
