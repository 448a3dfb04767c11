package usecase

import app.casino.repository.AuthRepository

/**
 * The maintenance and verification checks the session view model holds; its [repository] is the
 * user's session with the token server, which the session's timed refresh renews.
 */
class MaintenanceUseCase(val repository: AuthRepository)
