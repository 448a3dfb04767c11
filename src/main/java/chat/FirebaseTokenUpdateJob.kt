/*
 * Sends one push token to the backend, wrapped in an update request, through the account
 * repository's remote data source.
 */
package chat

import be.evvaria.meridianbet.core.api.dto.request.UpdateFirebaseTokenRequest

class FirebaseTokenUpdateJob(
    private val chatProvider: SalesForceChatProvider,
    private val token: String
) {
    suspend fun run() {
        val request = UpdateFirebaseTokenRequest(token)
        chatProvider.accountRepository.remoteDataSource.updateFirebaseToken(request)
    }
}
