package app.data.flow

import app.error.ProgressDefaults
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The error step of the loaders' flows, handed to catch (or onCompletion): when the upstream flow
 * fails it emits one ErrorResult carrying [ProgressDefaults.DEFAULT], whatever the cause, to the
 * collector it runs on, so the screen leaves its loading state. A normal completion (no cause)
 * emits nothing. [collector] is the loader's own collector and [id] tells the call sites apart;
 * neither changes what is emitted.
 */
class FlowFailureHandler(
    private val collector: FlowCollector<*>,
    private val id: Int
) : suspend (FlowCollector<Any?>, Throwable?) -> Unit {

    constructor(collector: FlowCollector<*>, continuation: Continuation<*>?, id: Int) : this(collector, id)

    override suspend fun invoke(receiver: FlowCollector<Any?>, cause: Throwable?) {
        if (cause != null) {
            receiver.emit(ErrorResult(ProgressDefaults.DEFAULT))
        }
    }
}
