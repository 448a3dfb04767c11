/*
 * Runs as a coroutine block that hands one balance-update payload to the manager's socket handler.
 */
package app.platform

import be.evvaria.meridianbet.core.usecase.model.HandleSocketReponseValue
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class BalanceUpdateJob(private val manager: SocketManager, private val args: Array<out Any?>, completion: Continuation<*>? = null) :
    suspend (CoroutineScope) -> Unit {
    // Launched as a coroutine block (see SocketEventListener).
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Only args[0] is passed on, as text: an empty array throws, and a null first argument
        // becomes the text "null".
        manager.socketHandler.handleSocketResponse(
            HandleSocketReponseValue(
                event = "account-balance-update",
                data = (args[0]).toString()
            )
        )
    }
}
