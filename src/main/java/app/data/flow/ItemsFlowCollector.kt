/*
 * Collects the date selection flow through a CollectAction that wraps this receiver, and returns
 * once that flow completes.
 */
package app.data.flow

import app.collectors.CollectAction
import app.facade.prematch.model.DateSelectionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<DateSelectionItem>>.collectItems(flow: Flow<List<DateSelectionItem>>) {
    flow.collect(CollectAction(this@collectItems, 8))
}
