package app.session

import app.casino.repository.AuthRepository

/**
 * Whether a user is signed in, by the stored authentication.
 */
class SessionManager(val authRepository: AuthRepository) {
    fun isLoggedIn(): Boolean = authRepository.isLoggedIn()
}
