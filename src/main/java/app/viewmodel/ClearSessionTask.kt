/*
 * Clears the ticket view model's session store inside a suspend function.
 */
package app.viewmodel

internal class ClearSessionTask(private val viewModel: TicketViewModel) {
    suspend fun run() {
        viewModel.sessionStore.clear()
    }
}
