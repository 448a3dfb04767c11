package app.data.flow

import kotlinx.coroutines.flow.FlowCollector
import app.error.ProgressDefaults
import be.evvaria.meridianbet.core.wrapper.ErrorResult

class FlowEmitter {
    // Emits a fallback result into the collector when the upstream flow fails.
    suspend operator fun invoke(collector: FlowCollector<ErrorResult>, cause: Throwable) {
        // Every failure, whatever its cause, emits the same single default result.
        collector.emit(ErrorResult(ProgressDefaults.DEFAULT))
    }
}
