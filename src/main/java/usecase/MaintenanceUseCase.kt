package usecase

import app.casino.repository.AuthRepository

/**
 * The maintenance and verification checks the session view model holds; its [repository] is the
 * user's session with the token server, which the session's timed refresh renews.
 */
class MaintenanceUseCase(val repository: AuthRepository) {

    /**
     * Checks the session with the token server: a signed-in player's token is renewed at once
     * (the refresh grant), so a token stored at the last run is current again; a guest's is left.
     */
    suspend fun verify() {
        if (repository.isLoggedIn()) repository.refresh()
    }
}
