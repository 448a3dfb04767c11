package app.usecase

/**
 * The player's limits: refreshing the balance limits loads the limits again.
 */
class LimitUseCases(val transactionLimitUseCase: TransactionLimitUseCase) {
    suspend fun refreshBalanceLimits() {
        transactionLimitUseCase.fetchLimits()
    }
}
