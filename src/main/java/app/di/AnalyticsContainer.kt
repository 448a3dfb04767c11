package app.di

import app.casino.repository.AuthRepository

/**
 * Hands the auth repository from the object graph to the code that checks the login state with
 * it: the support chat and the favourite leagues.
 */
class AnalyticsContainer(authRepository: AuthRepository) {

    @JvmField
    val authRepository: Any? = authRepository
}
