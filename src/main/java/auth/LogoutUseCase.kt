package auth

import app.logout.LogoutHandler
import com.google.android.gms.internal.measurement.k1_2

/**
 * The local part of logging out: [localCleanup] (a local-cleanup mode LogoutHandler) deletes the
 * signed-in user's stored data.
 */
class LogoutUseCase(val localCleanup: LogoutHandler) : k1_2() {
    suspend fun execute(): Any = localCleanup.logout()
}
