package app.casino.repository

import app.analytics.AppHelper
import app.chat.support.MeridianApiClient

/**
 * The bank accounts' data: [local] keeps the bank configuration in the database, [remote] is the
 * Meridian API client.
 */
class BankAccountRepository(
    val local: AppHelper,
    val remote: MeridianApiClient
)
