/*
 * Emits an ErrorResult that wraps ProgressDefaults.DEFAULT into the given collector.
 */
package app.data.flow

import app.error.ProgressDefaults
import kotlinx.coroutines.flow.FlowCollector
import be.evvaria.meridianbet.core.wrapper.ErrorResult

class VirtualEventLoadingEmitter {
    suspend fun emitError(collector: FlowCollector<Any?>) {
        collector.emit(ErrorResult(ProgressDefaults.DEFAULT))
    }
}
