package be.evvaria.meridianbet.core.modelui.limit

/**
 * A row of the transaction limits form: a header per limit type or one limit.
 */
sealed class LimitTransactionUI
