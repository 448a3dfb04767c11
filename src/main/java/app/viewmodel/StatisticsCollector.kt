package app.viewmodel

import app.casino.repository.SectionsCollector
import app.flow.FlowBlock as BlockFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * Collects the casino sections on the IO dispatcher into the view model.
 */
class StatisticsCollector(
    private val viewModel: BetViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val casinoDataHandler = viewModel.casinoDataHandler
        // allocated but never used
        ArrayList<Any>()
        val casinoRepository = casinoDataHandler.casinoRepository
        // The sections are read on the IO dispatcher.
        val localFlow = BlockFlow(SectionsCollector(casinoRepository, null)).flowOn(Dispatchers.IO)
        val flowCollector = CasinoSectionsCollector(viewModel, 1)
        // collect suspends this call until the sections flow completes or the coroutine is
        // cancelled.
        localFlow.collect(flowCollector)
    }
}
