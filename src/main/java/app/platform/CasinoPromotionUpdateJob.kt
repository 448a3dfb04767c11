/*
 * Coroutine block that forwards one casino-promotion progress payload to the manager's socket
 * handler, tagged with its event name.
 */
package app.platform

import be.evvaria.meridianbet.core.usecase.model.HandleSocketReponseValue
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class CasinoPromotionUpdateJob(private val manager: SocketManager, private val args: Array<out Any?>, completion: Continuation<*>? = null) :
    suspend (CoroutineScope) -> Unit {
    // Launched as a coroutine block (see SocketEventListener).
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Only the first argument is sent, as text: a null value turns into "null" and an empty
        // array throws.
        manager.socketHandler.handleSocketResponse(
            HandleSocketReponseValue(
                event = "account-casino-promotion-progress-update",
                data = args[0].toString()
            )
        )
    }
}
