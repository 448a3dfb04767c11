/*
 * Relays a flow of single nullable payment methods into another collector through an
 * AccountEmitLambda.
 */
package app.data.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentMethodFlowCollector(private val flow: Flow<PaymentMethod?>) {
	
	suspend operator fun invoke(collector: FlowCollector<PaymentMethod?>) =
		flow.collect(AccountEmitLambda(collector = collector, 18))
}
