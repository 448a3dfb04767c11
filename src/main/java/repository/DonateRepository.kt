package repository

import app.network2.PaymentApiClient

/**
 * Donations: [remote] sends them.
 */
class DonateRepository(val remote: PaymentApiClient)
