package app.data.flow

import kotlinx.coroutines.flow.FlowCollector
import app.error.ProgressDefaults
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import kotlin.coroutines.Continuation

class FlowEmitter(
    private val owner: FlowCollector<*>,
    continuation: Continuation<*>?,
    private val id: Int
) : suspend (FlowCollector<ErrorResult>, Throwable) -> Unit {
    // Emits a fallback result into the collector when the upstream flow fails.
    override suspend operator fun invoke(collector: FlowCollector<ErrorResult>, cause: Throwable) {
        // Every failure, whatever its cause, emits the same single default result.
        collector.emit(ErrorResult(ProgressDefaults.DEFAULT))
    }
}
