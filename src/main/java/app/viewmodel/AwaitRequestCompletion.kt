/*
 * Triggers a refresh of the payment view model's deposit limits.
 */
package app.viewmodel

suspend fun awaitRequestCompletion(viewModel: PaymentViewModel) {
    viewModel.depositLimits.refresh()
}
