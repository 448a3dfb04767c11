package payment

import app.platform.PaymentMethodRemoteDataSourceInterface

/**
 * Holds the payment-method remote source for the logout pipeline; [variant] tells the merged roles
 * apart. No members are used.
 */
class PaymentMethodLoader(
    private val remoteDataSource: PaymentMethodRemoteDataSourceInterface,
    private val variant: Int
)
