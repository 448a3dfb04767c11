package app.viewmodel

import be.evvaria.meridianbet.core.modelui.KenoBallUI
import be.evvaria.meridianbet.core.usecase.model.AddVirtualGameOnTicketValue
import kotlinx.coroutines.CoroutineScope
import app.util.Clock
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.wrapper.ErrorState
import errors.CommonError

/**
 * Adds the current Keno balls to the ticket and posts the result to the Keno live data.
 */
class KenoTicketAddContinuation(
    private val viewModel: ApiRepository,
    private val ticketStake: Int,
    private val ticketId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val balls = viewModel.kenoSource.drawResult.draw.balls
        val ticketSource = balls.map { ball: KenoBallUI ->
            ball.number.toString()
        }
        // An empty ball list adds nothing to the ticket: the Keno live data gets the refusal
        // (GENERAL, as a refused virtual add), which the page shows.
        val data: List<String>? = SuccessState(ticketSource).data
        if (data != null && data.isEmpty()) return Clock.postResult(ErrorState(CommonError.GENERAL), viewModel.kenoResult)

        // A null list also returns without posting.
        val ticketData = data ?: return

        // Each ball goes in as a decimal string, so ball 7 becomes "7"; the game type is always
        // "KENO".
        val params = AddVirtualGameOnTicketValue(
            ticketData,
            false,
            ticketStake,
            "KENO",
            ticketId
        )

        val liveData = viewModel.kenoResult
        Clock.postResult(viewModel.ticketRepository.addVirtualGameOnTicket(params), liveData)
    }
}
