package payment

import app.network2.PaymentApiClient

/**
 * Holds the payment-method remote source (the payment API client) for the logout pipeline;
 * [variant] tells the merged roles apart. No members are used.
 */
class PaymentMethodLoader(
    private val remoteDataSource: PaymentApiClient,
    private val variant: Int
)
