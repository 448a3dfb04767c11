package app.data.source

import app.data.flow.CasinoPromotionLoader
import app.data.flow.CasinoRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a loading state, then the player's progress in each casino promotion as its table changes
 * (CasinoPromotionLoader).
 */
class PromotionReportLoader(
    private val repository: CasinoRepository,
    private val argument: Any?
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        CasinoPromotionLoader(repository)(collector)
    }
}
