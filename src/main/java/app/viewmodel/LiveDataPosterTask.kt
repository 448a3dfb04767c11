/*
 * Maps through casinoMapper and posts the result to printLive via Clock.
 */
package app.viewmodel

import app.util.Clock

class LiveDataPosterTask(
    private val viewModel: TicketViewModel
) {
    suspend fun execute() {
        val printLive = viewModel.printLive
        val mypos = viewModel.casinoMapper.map()

        Clock.post(mypos, printLive)
    }
}
