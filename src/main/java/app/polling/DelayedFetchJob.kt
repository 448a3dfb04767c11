/*
 * Waits one second, then returns the result of the client's secondaryRepository.launchGame().
 */
package app.polling

import app.account.AccountInteractor
import kotlinx.coroutines.delay

class DelayedFetchJob(private val client: AccountInteractor) {

    suspend fun run(): Any? {
        delay(1000L)
        return client.secondaryRepository.launchGame()
    }
}
