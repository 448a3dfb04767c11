/*
 * Collects the wrapped flow through a ContextCollector built from the constant 15, the downstream
 * collector and the GetStandardEventValue use case passed in.
 */
package app.data.flow

import be.evvaria.meridianbet.core.usecase.model.GetStandardEventValue
import collectors.ContextCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StandardEventValueCollector(
    private val flow: Flow<Any?>,
    private val standardEventValue: GetStandardEventValue
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        flow.collect(ContextCollector(15, collector, standardEventValue))
    }
}
