package app.data.source

import app.data.flow.CasinoRepository
import app.data.flow.PromotionReportFlow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a loading state, then the player's casino promotion report as its table changes
 * (PromotionReportFlow).
 */
class PromotionReportLoader(
    private val repository: CasinoRepository,
    private val argument: Any?
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        PromotionReportFlow(repository)(collector)
    }
}
