package push

import app.casino.repository.AccountRepository
import be.evvaria.meridianbet.core.api.dto.request.UpdateFirebaseTokenRequest
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Registers the device's Firebase push token for the account: the given token, or with null the
 * one Firebase gives now. Nothing is sent when there is no token.
 */
class FirebaseTokenUseCase(val accountRepository: AccountRepository) {
    suspend fun updateToken(token: String?) {
        val value = token ?: suspendCancellableCoroutine<String?> { continuation ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                continuation.resume(if (task.isSuccessful) task.result else null)
            }
        }
        if (!value.isNullOrEmpty()) {
            accountRepository.remoteDataSource.updateFirebaseToken(UpdateFirebaseTokenRequest(value))
        }
    }
}
