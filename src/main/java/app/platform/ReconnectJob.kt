/*
 * Rebuilds the socket after a wait: it counts the attempt, detaches the channel handlers, discards
 * the old socket and reconnects with channels chosen by login state.
 */
package app.platform

import app.casino.repository.SessionRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ReconnectJob(private val manager: SocketManager, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    // Launched as a coroutine block (see SocketEventListener).
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // While retryCount is 0 to 9 the wait is 100 ms; from 10 on it is 30 s.
        delay(if (manager.retryCount > 9) 30000L else 100L)
        manager.retryCount += 1
        manager.registerChannelListeners()
        // Clearing the socket is needed because initSocket returns early while one exists.
        manager.socket = null
        manager.initSocket()
        manager.connectSocketToChannels((manager.sessionProvider.sessionRepository as SessionRepository).isLoggedIn())
    }
}
