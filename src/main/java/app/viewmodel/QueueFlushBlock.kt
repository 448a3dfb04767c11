package app.viewmodel

/**
 * Coroutine body that requests an access update from the PaymentViewModel's deposit repository.
 */
class QueueFlushBlock(
    private val owner: PaymentViewModel
) {
    suspend fun invoke() {
        // A single suspending call; this block posts no result of its own.
        owner.depositRepository.requestAccessUpdate()
    }
}
