package events

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Session events the screens observe: a signal each time the user logged out.
 */
object SessionEvents {
    @JvmField
    val loggedOut = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    @JvmStatic
    fun onLoggedOut() {
        loggedOut.tryEmit(Unit)
    }
}
