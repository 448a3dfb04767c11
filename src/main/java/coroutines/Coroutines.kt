package coroutines

import kotlinx.coroutines.CoroutineScope

/**
 * Lets Java code run a suspend block and wait for it, as kotlinx's runBlocking does.
 */
object Coroutines {

    @JvmStatic
    fun runBlocking(block: suspend CoroutineScope.() -> Unit) {
        kotlinx.coroutines.runBlocking(block = block)
    }
}
