package notify

import app.casino.repository.PaymentMethodRepository

/**
 * Holds the payment-method repository for the screens that reach it through RequestData;
 * [variant] tells the merged roles apart. No members are used.
 */
class NotificationHelper(
    private val paymentMethodRepository: PaymentMethodRepository,
    private val variant: Int
)
