/*
 * Relays a list of casino promotion progress reports into another collector through a
 * CollectAction built around it.
 */
package app.data.flow

import app.collectors.CollectAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CasinoPromotionFlowCollector(private val flow: Flow<List<CasinoPromotionProgressReport?>>) {
	
	/**
	 * Suspends until the wrapped flow finishes; the 15 goes to CollectAction unchanged.
	 */
	suspend operator fun invoke(collector: FlowCollector<List<CasinoPromotionProgressReport?>>) =
		flow.collect(CollectAction<List<CasinoPromotionProgressReport>>(collector = collector, 15))
}
