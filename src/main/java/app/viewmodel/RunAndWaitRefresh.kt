/*
 * Triggers a refresh through the ticket view model's logger.
 */
package app.viewmodel

suspend fun runAndWaitRefresh(viewModel: TicketViewModel) {
    viewModel.logger.refresh()
}
