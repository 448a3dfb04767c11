/*
 * Calls checkActivePayment with Unit, suspending until the call returns.
 */
package app.viewmodel

class DelayedSignalTask(
    private val viewModel: PaymentViewModel
) {
    suspend fun execute() {
        viewModel.playerRepository.checkActivePayment(Unit)
    }
}
