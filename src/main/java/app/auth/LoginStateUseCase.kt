package app.auth

import app.casino.repository.AuthRepository

/**
 * Whether a user is logged in, as the auth repository it holds tells.
 */
class LoginStateUseCase(val authRepository: AuthRepository)
