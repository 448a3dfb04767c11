/*
 * Relays a flow of report lists into another collector through an AccountEmitLambda wrapping the
 * target.
 */
package app.data.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReportFlowCollector(private val flow: Flow<List<Report?>>) {
	
	suspend operator fun invoke(collector: FlowCollector<List<Report?>>) =
		flow.collect(AccountEmitLambda<List<Report>>(collector = collector, 29))
}
