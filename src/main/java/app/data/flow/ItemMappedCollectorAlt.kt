/*
 * Same relay as ItemMappedCollector, differing only in the integer passed to AccountEmitLambda
 * (19, not 9).
 */
package app.data.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemMappedCollectorAlt<T>(private val flow: Flow<T>) {
	
	suspend operator fun invoke(collector: FlowCollector<T>) =
		flow.collect(AccountEmitLambda(collector = collector, 19))
}
