/*
 * Calls observe on the owner's cryptoRepository, suspending until it returns.
 */
package app.viewmodel

internal class ObserveCoroutine(
    private val owner: PaymentViewModel,
) {
    suspend operator fun invoke() {
        owner.cryptoRepository.observe()
    }
}
