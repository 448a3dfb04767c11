/*
 * Runs the voucher repository's Clock call for the payment view model.
 */
package app.viewmodel

suspend fun PaymentViewModel.SuspendingRefreshBlock() {
    voucherRepository.Clock()
}
