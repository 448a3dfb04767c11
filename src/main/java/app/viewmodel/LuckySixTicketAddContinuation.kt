package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.AddVirtualGameOnTicketValue
import kotlinx.coroutines.CoroutineScope
import app.util.Clock

/**
 * Adds the selected Lucky 6 numbers to the ticket and posts the result to the Lucky 6 live data.
 */
class LuckySixTicketAddContinuation(
    private val viewModel: ApiRepository,
    private val postValueSource: ArrayList<String>,
    private val totalStake: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.luckySixResult
        // The numbers are not checked for emptiness here. The game type is always "LUCKY6" and the
        // ticket id is fixed.
        val input = AddVirtualGameOnTicketValue(
            postValueSource,
            false,
            totalStake,
            "LUCKY6",
            2655
        )
        // Observers of luckySixResult receive the repository result.
        Clock.postResult(
            viewModel.ticketRepository.addVirtualGameOnTicket(input),
            result
        )
    }
}
