package app.session

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that hands [event] to the handler kept by [dispatcher].
 */
fun sessionEventBlock(
    dispatcher: SessionEventDispatcher,
    event: SessionEvent
): suspend CoroutineScope.() -> Unit = {
    SessionEventHandler.handle(dispatcher.handlerHolder.value as SessionEventHandler, event)
}
