/*
 * Loads sections from sectionUseCase and posts them to cashoutLive via Clock.
 */
package app.viewmodel

import app.util.Clock

class ResultPosterTask(
    private val viewModel: TicketViewModel
) {
    suspend fun execute() {
        val sections = viewModel.sectionUseCase.load()

        Clock.post(sections, viewModel.cashoutLive)
    }
}
