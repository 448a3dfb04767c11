/*
 * Waits one second, then calls owner.attempt with the next index.
 */
package app.platform

import kotlinx.coroutines.delay

class RetryCoroutine(
    val owner:RequestCallback
    , val index: Int) {

    suspend fun retry() {
        delay(1000L)
        owner.attempt(index+1)
    }
}
