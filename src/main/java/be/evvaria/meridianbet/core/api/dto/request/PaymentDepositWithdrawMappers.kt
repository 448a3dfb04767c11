package be.evvaria.meridianbet.core.api.dto.request

/**
 * The request in the form the first version of the withdrawal endpoint takes. That form carries
 * none of this request's fields.
 */
fun PaymentDepositWithdrawV2Request.mapToV1(): PaymentDepositWithdrawV1Request = PaymentDepositWithdrawV1Request()
